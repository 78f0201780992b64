/*
 * Marks a header row in the predictions list; it carries no data.
 */
package com.pririmex.ui.adapters.predictions;

public class HeaderItem extends Item {
    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }
}
