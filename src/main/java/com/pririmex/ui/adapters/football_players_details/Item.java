package com.pririmex.ui.adapters.football_players_details;

abstract class Item {

    /**
     * Here the plain item type is 0, unlike the football_players Item where 0 means header.
     */
    static final int TYPE_ITEM = 0;
    private  String itemTitle;
    // you can have several types of item, header, child, leaf node
    public abstract int getTypeItem();

}
