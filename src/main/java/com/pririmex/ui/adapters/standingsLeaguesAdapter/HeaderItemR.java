/*
 * Row item for a country heading in the standings leagues list. It holds the display text and
 * nation code given at construction, which the adapter reads back to show the name and load the
 * flag, and it reports TYPE_HEADER.
 */
package com.pririmex.ui.adapters.standingsLeaguesAdapter;

public class HeaderItemR extends Item{

    private String HeaderText;
    private String nationCode;


    public HeaderItemR(String HeaderText, String nationCode) {
        this.HeaderText = HeaderText;
        this.nationCode=nationCode;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
