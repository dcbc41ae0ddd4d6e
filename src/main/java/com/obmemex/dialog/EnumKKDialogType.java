/*
 * Names the dialog kinds; KKDialogBuilder maps each one to its own class.
 */
package com.obmemex.dialog;

public enum EnumKKDialogType {
    AlertKKisOffDialog,
    AlertSMSConsumeDialog,
    AlertNoWifiDialog
}
