/*
 * Holds a header label and reports TYPE_HEADER, which makes RankingsAdapter inflate and bind the
 * column-title layout instead of a team row.
 */
package com.pririmex.ui.adapters.rankingsAdapter;

public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String headerText) {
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
