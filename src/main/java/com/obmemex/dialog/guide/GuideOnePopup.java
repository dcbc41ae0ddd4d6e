/*
 * Runs the first step of a two-step guide. It shows a head badge popup over one anchor view and a
 * guide card just below it, with the host window dimmed. Closing the card through its close image
 * dismisses the badge and opens GuideTwoPopup on the second anchor with the same window. The
 * dimming therefore carries over into step two, and this class never restores the window's alpha
 * itself. showGuide creates and shows a step in one call.
 */
package com.obmemex.dialog.guide;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obmemex.mobile.sip02.R;

public class GuideOnePopup extends PopupWindow {
    private Context context;

    private View anchorView;
    private View otherAnchorView;

    /**
     * Kept only so it can be handed on to the second step, which undims it.
     */
    private Window window;


    private HeadPopup headPopup;

    public GuideOnePopup(Context context) {
        this.context = context;
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_guide_status, null);
        setContentView(contentView);
        contentView.findViewById(R.id.close_img).setOnClickListener(view -> dismiss());

        setBackgroundDrawable(null);
        setOutsideTouchable(false);
        // Focusable, so the card takes input while shown; it is closed through the close image
        // wired above.
        setFocusable(true);
    }

    public static void showGuide(View anchorView, View otherAnchorView, Context context, Window window) {
        GuideOnePopup guideOnePopup = new GuideOnePopup(context);
        guideOnePopup.showWithInit(anchorView, otherAnchorView, window);
    }

    /**
     * Must run before dismiss. dismiss dereferences headPopup, otherAnchorView and window, which
     * are set here, so dismissing an instance that was never shown throws NullPointerException.
     */
    public void showWithInit(View anchorView, View otherAnchorView, Window window) {
        this.anchorView = anchorView;
        this.otherAnchorView = otherAnchorView;
        this.window = window;
        bgToDark(window, true);
        headPopup = new HeadPopup();
        int[] location = new int[2];
        // getLocationInWindow gives the anchor's top-left corner in window coordinates. With
        // START|TOP gravity the badge's top-left lands on that point: an anchor at (40, 120) puts
        // the badge at (40, 120), over the anchor.
        anchorView.getLocationInWindow(location);
        headPopup.showAtLocation(anchorView, Gravity.START | Gravity.TOP, location[0], location[1]);
        // The gap is 10 dp converted to pixels and truncated: density 2.0 gives 20 px, and density
        // 1.5 gives 15 px.
        showAsDropDown(anchorView, 0, (int) (10 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void dismiss() {
        // Both step-one popups close before step two opens. Each call of this override starts a
        // new second step, so it should happen once per guide.
        super.dismiss();
        headPopup.dismiss();
        // Continue with the second guide step
        GuideTwoPopup guideTwoPopup = new GuideTwoPopup(context);
        guideTwoPopup.showWithInit(otherAnchorView, window);
    }

    /**
     * An inner, non-static class, so it can inflate its layout with the outer popup's context.
     */
    private class HeadPopup extends PopupWindow {
        public HeadPopup() {
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(context).inflate(R.layout.popup_head, null);
            setContentView(view);
            setBackgroundDrawable(null);
            setOutsideTouchable(false);
            setFocusable(true);
        }
    }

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
