/*
 * Holds the text for a header row, type 0; the adapter sets this text on a view that it keeps
 * hidden.
 */
package com.pririmex.ui.adapters.newsAdapter;

public class HeaderItem extends Item{

    private String HeaderText;

    public HeaderItem( String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
