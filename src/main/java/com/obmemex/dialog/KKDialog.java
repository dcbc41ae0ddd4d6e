/*
 * Base for the app's alert dialogs, built on an AlertDialog.Builder. init must run first because
 * it creates the builder. Subclasses then add title, content, listener and buttons, and show
 * builds and displays the dialog. Tag and arguments are caller data, kept and returned unchanged.
 */
package com.obmemex.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.obmemex.dialog.listener.IKKDialogOnClickListener;
import com.obmemex.mobile.sip02.R;

public abstract class KKDialog {

    int tag;

    Bundle args;

    AlertDialog.Builder builder;

    EnumKKDialogType dialogType;

    Activity activity;

    /**
     * Until this runs, builder is null, and setTitle, setContent, setButton and show all throw
     * NullPointerException.
     */
    void init(Activity activity){
        this.builder = new AlertDialog.Builder(activity);
        this.activity = activity;
    }

    abstract void setContent();

    abstract void setButton();

    abstract void setListener(IKKDialogOnClickListener listener);

    void setTitle(){
        builder.setTitle(R.string.app_name)
                .setIcon(R.drawable.ic_logo);
    }

    /**
     * Builder.show creates a new AlertDialog on every call, so calling this twice shows two
     * dialogs.
     */
    public void show(){
        builder.show();
    }

    public Bundle getArguments() {
        return args;
    }

    public EnumKKDialogType getDialogType() {
        return dialogType;
    }

    public int getTag() {
        return tag;
    }

    public void setArguments(Bundle args) {
        this.args = args;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
