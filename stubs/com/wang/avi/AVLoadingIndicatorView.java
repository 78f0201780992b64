// Stand-in for AVLoadingIndicatorView (com.wang.avi), a loading-spinner view that no registry serves:
// a plain view that the app shows and hides; it draws no spinner.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, as is the colour below; the library switches the spinner's animation and
     * colour.
     */
    public void setIndicator(String indicatorName) {
    }

    public void setIndicatorColor(int color) {
    }
}
