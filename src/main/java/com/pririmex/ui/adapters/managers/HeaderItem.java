/*
 * Holds the header text given at construction; getTypeItem returns TYPE_HEADER so the grid can
 * tell headers from other rows.
 */
package com.pririmex.ui.adapters.managers;

/**
 * Section header of the managers grid.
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
        return TYPE_HEADER;
    }
}
