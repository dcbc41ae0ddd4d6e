/*
 * Shows a centred popup with a title, a description and OK/Cancel buttons, and dims the host
 * window while the popup is open. The constructor makes both buttons dismiss it. showWithInit
 * fills in the texts, can hide Cancel, shows the popup over the given view and dims the window.
 * The window is kept in a field so that dismiss can restore full opacity before closing. A caller
 * that replaces a button's listener takes over closing for that button.
 */
package com.obmemex.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmemex.mobile.sip02.R;

public class NormalPopup extends PopupWindow {
    private Context context;
    private Window window;

    public NormalPopup(Context context) {
        this.context = context;
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this.context).inflate(R.layout.popupwindow_normal, null);
        setContentView(view);
        // This is the default for both buttons. setCancelListener and setOkListener replace it
        // rather than add to it, so a custom listener must call dismiss itself to close the popup
        // and undim the window.
        View.OnClickListener listener = v -> dismiss();
        view.findViewById(R.id.cancel_btn).setOnClickListener(listener);
        view.findViewById(R.id.ok_btn).setOnClickListener(listener);

        // With no background, and with outside touches and focus turned off, the popup is meant to
        // close through its buttons rather than through taps around it.
        setBackgroundDrawable(null);
        setOutsideTouchable(false);
        setFocusable(false);
    }

    /**
     * Returns quietly for a null activity. Otherwise it anchors the popup to the activity's root
     * view and dims that activity's window.
     */
    public void showWithInit(String title, String des, Activity activity,boolean isShowOk) {
        if (activity == null) {
            return;
        }
        showWithInit(title, des, activity.getWindow().getDecorView().getRootView(), activity.getWindow(),isShowOk);

    }

    public void showWithInit(String title, String des,  View parentView, Window window) {
        showWithInit(title, des, parentView, window,false);
    }


    public void showWithInit(String title, String des,  View parentView, Window window,boolean isShowOk) {
        this.window = window;
        ((TextView) getContentView().findViewById(R.id.title_txt)).setText(title);
        ((TextView) getContentView().findViewById(R.id.des_txt)).setText(des);

        // Only Cancel is hidden; OK stays. Nothing here makes Cancel visible again, so once hidden
        // it stays hidden on later calls on the same instance.
        if (isShowOk){
            getContentView().findViewById(R.id.cancel_btn).setVisibility(View.GONE);
        }
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
        // With a null window the popup shows without dimming, and dismiss then skips the restore
        // too.
        if (window != null) {
            bgToDark(window, true);
        }
    }

    @Override
    public void dismiss() {
        // The remembered window is undimmed before closing, so calling dismiss is the one path
        // that restores the window.
        if (window != null) {
            bgToDark(window, false);
        }
        super.dismiss();
    }

    public void setCancelListener(View.OnClickListener listener) {
        getContentView().findViewById(R.id.cancel_btn).setOnClickListener(listener);
    }

    public void setOkListener(View.OnClickListener listener) {
        getContentView().findViewById(R.id.ok_btn).setOnClickListener(listener);
    }


    /**
     * Sets the alpha of the whole host window, content included: 0.3 while the popup is open and 1
     * afterwards. The guide popups repeat the same helper.
     */
    private void bgToDark(Window window, boolean dark) {
        WindowManager.LayoutParams lp = window.getAttributes();
        if (dark) {
            lp.alpha = 0.3f;
        } else {
            lp.alpha = 1f;
        }
        window.setAttributes(lp);
    }
}
