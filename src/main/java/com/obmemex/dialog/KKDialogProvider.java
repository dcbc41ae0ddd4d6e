/*
 * Turns a dialog type into a ready-to-show dialog for one activity. It asks the builder for an
 * instance, then runs the setup steps in a fixed order.
 */
package com.obmemex.dialog;

import android.app.Activity;

import com.obmemex.dialog.listener.IKKDialogOnClickListener;

public class KKDialogProvider {
    private KKDialogBuilder builder;

    private Activity activity;

    public KKDialogProvider(KKDialogBuilder builder, Activity activity){
        this.builder = builder;
        this.activity = activity;
    }

    /**
     * init must come first because it creates the AlertDialog.Builder that the later steps write
     * to. The caller still has to call show on the result.
     */
    public KKDialog requestDialog(EnumKKDialogType type, IKKDialogOnClickListener listener){
        KKDialog newDialog = builder.createDialog(type);
        newDialog.init(activity);
        newDialog.setTitle();
        newDialog.setContent();
        newDialog.setListener(listener);
        newDialog.setButton();
        return newDialog;
    }
}
