/*
 * List item that marks an AdMob video ad slot, typed TYPE_AD_MOB_VIDEO_BANNER.
 */
package com.pririmex.ui.adapters.standingsLeaguesAdapter;

public class AdMobVideoBanner extends Item{

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }

}
