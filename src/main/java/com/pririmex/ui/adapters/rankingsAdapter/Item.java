/*
 * Base for rankings list rows; each subclass reports whether it is a header or a team row.
 */
package com.pririmex.ui.adapters.rankingsAdapter;

public abstract class Item {
    
    static final int TYPE_ITEM = 1;
    public static final int TYPE_HEADER = 0;
    private String itemTitle;

    Item() {}

    abstract public int getTypeItem();

}
