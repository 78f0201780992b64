/*
 * A list entry for an AdMob video banner, with view type 8.
 */
package com.pririmex.ui.adapters.videoAdapter;

public class AdMobVideoBanner extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_AD_MOB_VIDEO_BANNER;
    }
}
