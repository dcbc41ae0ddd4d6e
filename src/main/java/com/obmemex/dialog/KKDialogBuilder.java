/*
 * Maps each dialog type to a new, not yet set up, instance of its class.
 */
package com.obmemex.dialog;

public class KKDialogBuilder {

    public KKDialogBuilder(){

    }

    /**
     * A fresh object on every call. All three enum values have a case, so null comes back only for
     * a value with no case. A null type throws NullPointerException at the switch.
     */
    public KKDialog createDialog(EnumKKDialogType type){
        KKDialog newDialog = null;
        switch (type){
            case AlertKKisOffDialog:
                newDialog = new AlertKKisOffDialog();
                break;
            case AlertNoWifiDialog:
                newDialog = new AlertNoWifiDialog();
                break;
            case AlertSMSConsumeDialog:
                newDialog = new AlertSMSConsumeDialog();
                break;
        }
        return newDialog;
    }

}
