/*
 * Callback interface with one method per KKDialog button (neutral, negative, positive), each
 * handed the clicked dialog.
 */
package com.obmemex.dialog.listener;

import com.obmemex.dialog.KKDialog;

public interface IKKDialogOnClickListener {
    void onClickKKDialogNeutralButton(KKDialog kkd);
    void onClickKKDialogNegativeButton(KKDialog kkd);
    void onClickKKDialogPositiveButton(KKDialog kkd);
}
