/*
 * Builds a dialog that asks about Wi-Fi, with a button for going to Wi-Fi settings and a cancel
 * button. Neither button does more than pass the click and this dialog on to the listener. What
 * happens next, including any navigation, is up to the listener.
 */
package com.obmemex.dialog;

import android.content.DialogInterface;

import com.obmemex.dialog.listener.IKKDialogOnClickListener;
import com.obmemex.mobile.sip02.R;

public class AlertNoWifiDialog extends KKDialog{

    /**
     * When no listener has been set this stays null, and a button click then only closes the
     * dialog in the AlertDialog's default way.
     */
    IKKDialogOnClickListener listener;

    public AlertNoWifiDialog(){
        // KKDialogBuilder's own switch already picks this class, but this field is what
        // getDialogType reports to listeners.
        this.dialogType = EnumKKDialogType.AlertNoWifiDialog;
    }

    @Override
    public void setContent() {
        builder.setMessage(R.string.ask_wifi);

    }

    @Override
    void setButton() {
        setPositiveButton();
        setNegativeButton();
    }

    private void setPositiveButton(){
        builder.setPositiveButton(R.string.go_to_wifi_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(listener != null){
                    listener.onClickKKDialogPositiveButton(AlertNoWifiDialog.this);
                }
            }
        });
    }

    private void setNegativeButton(){
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(listener != null){
                    listener.onClickKKDialogNegativeButton(AlertNoWifiDialog.this);
                }
            }
        });
    }

    @Override
    void setListener(IKKDialogOnClickListener listener) {
        this.listener = listener;
    }
}
