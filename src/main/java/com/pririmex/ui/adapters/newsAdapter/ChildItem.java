/*
 * Represents an ordinary news row: the adapter reads the wrapped record's title, date, pictures
 * and news type to fill the card and choose its click action. The record can be swapped through
 * its setter. The position and the click flag are plain stored values with accessors, and the
 * adapter does not read them.
 */
package com.pririmex.ui.adapters.newsAdapter;

import com.pririmex.models.pojo.HomeScreenNews;

public class ChildItem extends Item {

    private HomeScreenNews hsnObject;
    private String playerImage;

    private boolean activateClick;

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ChildItem(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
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
        return TYPE_ITEM;
    }
}
