package com.pririmex.ui.adapters.managers;

/**
 * Base for rows of the managers grid; the type decides header or cell layout.
 */
public abstract class Item {
    public static final int TYPE_HEADER = 0; //Type indicator for header.
    static final int TYPE_ITEM = 1; //Type indicator for list item.
    private String itemTitle;

    Item() {
    }

    public abstract int getTypeItem();
}
