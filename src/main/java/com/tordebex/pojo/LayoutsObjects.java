/*
 * Mutable holder that pairs a cell's views, its layout, image and loading indicator, with its
 * click flag, two positions and an index tag. Nothing is computed or checked: each getter returns
 * the reference or value the matching setter last stored, and an unset field reads as false, 0 or
 * null.
 */
package com.tordebex.pojo;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Book-keeping for one square cell view of the pull menu.
 */
public class LayoutsObjects {

    /**
     * Starts false, so a new holder reports the cell as not clickable until setCanClick(true) is
     * called.
     */
    private boolean canClick;
    private RelativeLayout relativeObject;
    private int cellPosition;
    private String indexTag;
    private int parentPosition;
    private ImageView image;
    /**
     * Stays null until setAnim is called, like the other two view fields.
     */
    private AVLoadingIndicatorView anim;

    public boolean getCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public RelativeLayout getRelativeObject() {
        return relativeObject;
    }

    public void setRelativeObject(RelativeLayout relativeObject) {
        this.relativeObject = relativeObject;
    }

    public int getCellPosition() {
        return cellPosition;
    }

    public void setCellPosition(int cellPosition) {
        this.cellPosition = cellPosition;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public AVLoadingIndicatorView getAnim() {
        return anim;
    }

    public void setAnim(AVLoadingIndicatorView anim) {
        this.anim = anim;
    }
}
