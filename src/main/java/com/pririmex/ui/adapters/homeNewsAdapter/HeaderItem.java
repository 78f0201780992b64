/*
 * Holds the text of a section header row in the home news list and reports TYPE_HEADER as its view
 * type.
 */
package com.pririmex.ui.adapters.homeNewsAdapter;

public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String headerText){
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem(){
        return TYPE_HEADER;
    }
}
