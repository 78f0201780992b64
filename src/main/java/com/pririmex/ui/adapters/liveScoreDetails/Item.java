/*
 * Base class for match-detail entries: each subclass returns one of the four codes declared here,
 * 0 to 3.
 */
package com.pririmex.ui.adapters.liveScoreDetails;

public abstract class Item {

    public static final int TYPE_HISTORY_GAME = 0;
    public static final int TYPE_LIVE_GAME = 1;
    public static final int TYPE_UPCOMING_GAME = 2;
    public static final int TYPE_BANNER = 3;

    public abstract int getTypeItem();

}
