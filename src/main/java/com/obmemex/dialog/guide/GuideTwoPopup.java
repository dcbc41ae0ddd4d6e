/*
 * Runs the second guide step. It shows a phone badge whose pointer is flipped, plus a guide card
 * 280 dp wide. Both are placed from the bottom-left of the anchor's window using fractions of the
 * screen width and dp offsets. Dismissing it closes the badge and restores the window alpha that
 * step one dimmed. It then stores has_show_guide as true through PrefHelper, which marks the whole
 * guide as shown. Unlike step one, its dismiss opens nothing further.
 */
package com.obmemex.dialog.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.obmemex.mobile.sip02.R;
import com.obmemex.pref.PrefHelper;

public class GuideTwoPopup extends PopupWindow {

    private final Context context;
    private PhonePopup phonePopup;

    private Window window;

    public GuideTwoPopup(Context context) {
        this.context = context;
        // The width is fixed at 280 dp in pixels and truncated, so density 3.0 gives 840 px; the
        // height wraps the content.
        setWidth((int) (280 * context.getResources().getDisplayMetrics().density));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_guide_phone, null);
        setContentView(view);
        view.findViewById(R.id.close_img).setOnClickListener(v -> dismiss());
        setBackgroundDrawable(null);
        setOutsideTouchable(false);
        setFocusable(true);
    }

    public void showWithInit(View anchorView, Window window) {
        this.window = window;
        // Dimming again is harmless when step one already dimmed the window: the value is the same
        // 0.3.
        bgToDark(window, true);
        phonePopup = new PhonePopup();

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        float density = context.getResources().getDisplayMetrics().density;

        // With START|BOTTOM gravity, x is measured from the left and y upwards from the bottom. On
        // a screen 1080 px wide at density 3.0, the badge sits at x = 1080*9/16 = 607 (integer
        // division) and y = 75. The card sits at x = 270 and y = 291, above the badge and further
        // left. Multiplying before dividing keeps the fraction exact up to the last pixel.
        phonePopup.showAtLocation(anchorView, Gravity.START | Gravity.BOTTOM, screenWidth * 9 / 16, (int) (25 * density));
        showAtLocation(anchorView,Gravity.START | Gravity.BOTTOM, screenWidth /4, (int) (97 * density));

    }

    @Override
    public void dismiss() {
        // Needs showWithInit to have run first, because phonePopup and window are set there;
        // otherwise this throws NullPointerException.
        super.dismiss();
        phonePopup.dismiss();
        bgToDark(window, false);
        // The flag is written on every dismiss. Writing true again has no further effect on the
        // stored value.
        PrefHelper.Companion.putBoolean("has_show_guide", true);
    }

    private class PhonePopup extends PopupWindow {


        public PhonePopup() {
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_phone, null);
            setContentView(contentView);

            // Turn the pointer triangle upside down
            ImageView triangleImage = contentView.findViewById(R.id.guide_triangle);
            // The cast requires the ImageView's drawable to be a BitmapDrawable; any other
            // drawable type throws ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) triangleImage.getDrawable()).getBitmap();
            Matrix matrix = new Matrix();
            matrix.setRotate(180);
            // A 180° rotation turns the bitmap upside down and mirrors it left to right, so the
            // pointer faces the other way. Turning by an exact half-turn maps each pixel onto
            // another pixel, so no filtering is needed.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            triangleImage.setImageBitmap(rotatedBitmap);

            setBackgroundDrawable(null);
            setOutsideTouchable(false);
            setFocusable(true);

        }
    }


    /**
     * Shares step one's dim level of 0.3. Called with false from dismiss, it returns the window to
     * full opacity for both steps.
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
