/*
 * Setting a text size records it as the ceiling and marks the view for a new fit, as do text and
 * box changes; the next onLayout turns that mark into one resize over the box inside the compound
 * padding. The resize tries sizes downwards from the ceiling, and fits accepts a size only when no
 * single word is wider than the line and the wrapped text is no taller than the box.
 */
package com.tordebex.customcontrols;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text, one pixel at a time from the size that was set, until the text
 * fits its box without breaking a word, or the size reaches MIN_TEXT_SIZE.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * In pixels, as getTextSize reports; the loop stops once the size is not above it, so text
     * that never fits ends at 8, or just under when the ceiling has a fraction, as 20.5 steps down
     * to 7.5.
     */
    private static final float MIN_TEXT_SIZE = 8;

    /**
     * Ceiling of the search in pixels: the size read from the attributes at construction or last
     * set through setTextSize.
     */
    private float maxTextSize;
    private boolean needsResize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        needsResize = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsResize = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needsResize = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needsResize) {
            // Cleared before the search so one change leads to one search; a box with no room
            // skips it until the next change sets the mark again.
            needsResize = false;
            int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
            if (width > 0 && height > 0) {
                resize(width, height);
            }
        }
    }

    private void resize(int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // From 20 px with text that first fits at 17, the checks run at 20, 19, 18 and 17.
        while (size > MIN_TEXT_SIZE && !fits(paint, size, width, height)) {
            size--;
        }
        if (size != getTextSize()) {
            // The parent's setter keeps maxTextSize, so a longer text can grow back to it.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        CharSequence text = getText();
        // A word wider than the line would be broken by the layout, so any such word rejects the
        // size before the height is measured.
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getHeight() <= height;
    }
}
