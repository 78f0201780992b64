/*
 * List entry with no data that only reports the type code TYPE_AD_MOB_VIDEO_BANNER (8).
 */
package com.pririmex.ui.adapters.liveScoresAdapter;

public class AdMobVideoBanner extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
