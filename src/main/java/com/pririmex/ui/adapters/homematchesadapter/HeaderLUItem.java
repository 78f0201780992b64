/*
 * Holds a fixed text set at construction; getTypeItem returns TYPE_LIVE_UPCOMING, which gives the
 * adapter this row's view type.
 */
package com.pririmex.ui.adapters.homematchesadapter;

/**
 * Header above the live and upcoming matches.
 */
public class HeaderLUItem extends Item {

    private final String header;

    public HeaderLUItem(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LIVE_UPCOMING;
    }
}
