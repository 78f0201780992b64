/*
 * Base class for live-scores entries: each subclass returns one of these int codes from
 * getTypeItem. No code uses 6, so the values run 0 to 5 and then 7 to 8.
 */
package com.pririmex.ui.adapters.liveScoresAdapter;

public abstract class Item {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int CLUB_COMMERCIAL = 2;
    public static final int PICTURE_BANNER = 3;
    public static final int VIDEO_BANNER = 4;
    public static final int TYPE_STREAM_BANNER = 5;

    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;

    public abstract int getTypeItem();
}
