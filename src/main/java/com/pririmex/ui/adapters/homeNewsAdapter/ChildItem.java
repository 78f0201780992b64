/*
 * Wraps one HomeScreenNews object as an entry of the home news list and reports TYPE_ITEM, so the
 * adapter can tell it apart from headers and banners. It is Serializable, and its position and
 * click flag stay at 0 and false until they are set.
 */
package com.pririmex.ui.adapters.homeNewsAdapter;

import com.pririmex.models.pojo.HomeScreenNews;

import java.io.Serializable;

public class ChildItem extends Item implements Serializable {

    private HomeScreenNews hsnObject;
    private int position;
    private boolean activateClick;

    public ChildItem(HomeScreenNews hsnObject){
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
    public int getTypeItem(){
        return TYPE_ITEM;
    }
}
