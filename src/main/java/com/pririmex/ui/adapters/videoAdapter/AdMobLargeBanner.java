/*
 * A list entry for a large AdMob banner, with view type 7.
 */
package com.pririmex.ui.adapters.videoAdapter;

public class AdMobLargeBanner extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_AD_MOB_LARGE_BANNER;
    }
}
