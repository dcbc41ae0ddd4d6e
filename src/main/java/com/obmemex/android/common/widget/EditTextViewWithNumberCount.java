/*
 * Draws the current character count over the bottom-right corner of an edit text, after the normal
 * text. The constructor builds a smaller, hint-colored paint once from the field's own text paint,
 * and onDraw measures and places the count against the right and bottom padding on every redraw.
 */
package com.obmemex.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that shows, at its bottom end, how many characters it holds.
 */
public class EditTextViewWithNumberCount extends AppCompatEditText {

    private final Paint countPaint;

    public EditTextViewWithNumberCount(Context context) {
        this(context, null);
    }

    public EditTextViewWithNumberCount(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextViewWithNumberCount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Copying the text paint keeps its typeface and antialiasing, and setting size and color
        // afterwards leaves the field's own paint unchanged.
        countPaint = new Paint(getPaint());
        // Example: with 20px text the count is drawn at 14px.
        countPaint.setTextSize(getTextSize() * 0.7f);
        // Read once here, so a later change of hint color does not reach the count.
        countPaint.setColor(getCurrentHintTextColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String count = String.valueOf(length());
        // Adding the scroll offsets keeps the count in the visible corner after the text scrolls.
        // Subtracting the measured width right-aligns it, so "123" ends at the right padding just
        // as "5" does.
        float x = getScrollX() + getWidth() - getPaddingRight() - countPaint.measureText(count);
        // y is the text baseline, placed at the top edge of the bottom padding.
        float y = getScrollY() + getHeight() - getPaddingBottom();
        canvas.drawText(count, x, y, countPaint);
    }
}
