package com.tordebex.pojo;

import android.graphics.Typeface;

/**
 * The regular and the bold typeface of the menu.
 */
public class Fonts {

    /**
     * The adapters use bariol for the font name PontanoSans-Regular and bariolBold for any other
     * name.
     */
    private Typeface bariol;
    private Typeface bariolBold;

    public Fonts(Typeface bariol, Typeface bariolBold) {
        this.bariol = bariol;
        this.bariolBold = bariolBold;
    }

    public Typeface getBariol() {
        return bariol;
    }

    public Typeface getBariolBold() {
        return bariolBold;
    }
}
