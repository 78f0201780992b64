package com.tordebex.pojo;

import android.widget.LinearLayout;

/**
 * Book-keeping for one sub cell view of the pull menu.
 */
public class ChildLayoutObjects {

    private String index;
    private LinearLayout childLayout;

    /**
     * Index of the sub cell that this view belongs to.
     */
    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setChildLayout(LinearLayout childLayout) {
        this.childLayout = childLayout;
    }
}
