/*
 * Wraps one news record as an AdMob video row, type 8, which the adapter fills with a muted native
 * express ad.
 */
package com.pririmex.ui.adapters.newsAdapter;

import com.pririmex.models.pojo.HomeScreenNews;

public class AdMobVideoBanner extends Item{

    private HomeScreenNews hsnObject;

    public AdMobVideoBanner(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
