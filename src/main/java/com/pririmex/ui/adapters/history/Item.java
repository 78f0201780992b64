package com.pririmex.ui.adapters.history;

// you can have several types of item, header, child, leaf node
public abstract class Item {

    // you can define more type of items
    public static final int TYPE_HEADER = 1;
    /**
     * Values 1 and 2 are what HistoryAdapter.getItemViewType checks against.
     */
    public static final int TYPE_FIRST_CHILD = 2;

    //abstract methods
    public abstract int getTypeItem();

}
