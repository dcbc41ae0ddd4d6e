/*
 * Fills a KKDialog's builder with the off message and two buttons, and forwards each tap to the
 * listener set through setListener. Both button callbacks read the listener field only when
 * tapped, so a listener set after setButton still gets the taps. With no listener set, taps call
 * nothing.
 */
package com.obmemex.dialog;

import com.obmemex.dialog.listener.IKKDialogOnClickListener;
import com.obmemex.mobile.sip02.R;

/**
 * Dialog telling that the service is off, with a turn_on button and a cancel button.
 */
public class AlertKKisOffDialog extends KKDialog {

    IKKDialogOnClickListener listener;

    public AlertKKisOffDialog() {
        // Identifies this dialog to the KKDialog base class.
        this.dialogType = EnumKKDialogType.AlertKKisOffDialog;
    }

    @Override
    void setContent() {
        builder.setMessage(R.string.kk_is_off_description);
    }

    @Override
    void setButton() {
        builder.setPositiveButton(R.string.turn_on, (dialog, which) -> {
            if (listener != null) {
                listener.onClickKKDialogPositiveButton(AlertKKisOffDialog.this);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if (listener != null) {
                listener.onClickKKDialogNegativeButton(AlertKKisOffDialog.this);
            }
        });
    }

    @Override
    void setListener(IKKDialogOnClickListener listener) {
        this.listener = listener;
    }
}
