package com.pririmex.ui.adapters.homeNewsAdapter;

/**
 * View type ids below must stay distinct, since the adapter tells rows apart by getTypeItem.
 */
public abstract class Item {

  //This class is the parent class of the header item, news item, club commercial, video banner,
    //and picture banner, all of which are needed for the Home Screen News RecyclerView
    private String itemTitle;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int CLUB_COMMERCIAL = 2;
    public static final int PICTURE_BANNER = 3;
    public static final int VIDEO_BANNER = 4;
    /**
     * TYPE_STREAM_BANNER has no subclass in this package.
     */
    public static final int TYPE_STREAM_BANNER = 5;

    abstract public int getTypeItem();
}
