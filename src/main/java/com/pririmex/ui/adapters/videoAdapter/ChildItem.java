/*
 * A list entry of view type 1 that wraps one HomeScreenNews object. It also carries a position and
 * a click flag, which callers set through the setters after construction.
 */
package com.pririmex.ui.adapters.videoAdapter;

import com.pririmex.models.pojo.HomeScreenNews;

public class ChildItem extends Item {

    private HomeScreenNews hsnObject;
    /**
     * position stays 0 and activateClick stays false until they are set.
     */
    private int position;
    private String playerImage;
    private boolean activateClick;


    public ChildItem(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    public void setHsnObject(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public boolean isActivateClick() {
        return activateClick;
    }

    public void setActivateClick(boolean activateClick) {
        this.activateClick = activateClick;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_ITEM;
    }
}
