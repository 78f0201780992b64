/*
 * A list entry of view type 0 that carries a header string. The text can be replaced through the
 * setter after construction.
 */
package com.pririmex.ui.adapters.videoAdapter;

public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String HeaderText) {
        this.HeaderText = HeaderText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HEADER;
    }
}
