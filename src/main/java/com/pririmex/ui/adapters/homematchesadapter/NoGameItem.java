package com.pririmex.ui.adapters.homematchesadapter;

/**
 * Row with the "no data" text shown when a section has no matches.
 */
public class NoGameItem extends Item {

    private final String header;

    /**
     * The text is passed in ready to show; this row holds no match.
     */
    public NoGameItem(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        return TYPE_NO_GAME;
    }
}
