package com.pririmex.ui.adapters.football_players;

// you can have several types of item, header, child, leaf node
public abstract class Item {

    // you can define more type of items
    public static final int TYPE_HEADER = 0;
    /**
     * Package-private, so only classes in this package can name the plain item type.
     */
    static final int TYPE_ITEM = 1;

    private  String itemTitle;

    /**
     * Package-private constructor: only subclasses in this package can create items.
     */
    Item() {}

    //abstract methods
    public abstract int getTypeItem();
}
