/*
 * Abstract base for list items: each subclass reports its kind through getTypeItem, returning one
 * of the integer constants declared here, which run 1 to 8 and then 11.
 */
package com.pririmex.ui.fragments.home_swipe;

public abstract class Item {
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_COMMERCIAL = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_BANNER_VIDEO = 4;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_HEADER = 6;
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;            // Ads large banner
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;           // Ads video banner
    public static final int TYPE_NEWS_FOOTER = 11;
    public abstract  int getTypeItem();
}
