package com.pririmex.ui.adapters.history;

// class child item extend from Item class
public class ChildItem extends Item {

    /**
     * Index of this entry; the item has no other data.
     */
    private int position ;


    public ChildItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }


    @Override
    public int getTypeItem() {
        // Always a child row, so adapters bind it with the child layout.
        return TYPE_FIRST_CHILD;
    }

}
