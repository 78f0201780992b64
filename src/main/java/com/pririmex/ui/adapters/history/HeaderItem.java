/*
 * Holds one header row for the history list: its title, position, arrow drawable id and collapsed
 * flag, plus an optional attached ChildItem. getTypeItem reports TYPE_HEADER, which HistoryAdapter
 * turns into the header layout.
 */
package com.pririmex.ui.adapters.history;

public class HeaderItem extends Item {

    private String headerTitle;
    private int position ;
    private int arrowResource;
    private boolean setCollapsed = false;
    private ChildItem item;


    /**
     * collapsed is unboxed into a boolean, so passing null throws a NullPointerException.
     */
    public HeaderItem(String headerTitle, int position, int arrowResource, Boolean collapsed) {
        this.headerTitle = headerTitle;
        this.position = position;
        this.arrowResource = arrowResource;
        this.setCollapsed = collapsed;
    }

    public ChildItem getItem() {
        return item;
    }

    public void setItem(ChildItem item) {
        this.item = item;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public int getPosition() {
        return position;
    }

    public int getArrowResource() {
        return arrowResource;
    }

    public boolean isSetCollapsed() {
        return setCollapsed;
    }

    public void setSetCollapsed(boolean setCollapsed) {
        this.setCollapsed = setCollapsed;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }

}
