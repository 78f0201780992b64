package com.pririmex.ui.adapters.football_players;

/**
 * Section header of the players grid, one per position.
 */
public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    @Override
    public int getTypeItem() {
        // Marks the position titles between the player cells.
        return TYPE_HEADER;
    }
}
