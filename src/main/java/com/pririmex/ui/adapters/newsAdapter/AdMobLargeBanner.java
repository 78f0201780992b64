/*
 * Wraps one news record as a large AdMob banner row; the adapter uses the record's ad id as the
 * banner's ad unit id.
 */
package com.pririmex.ui.adapters.newsAdapter;

import com.pririmex.models.pojo.HomeScreenNews;

public class AdMobLargeBanner extends Item{

    private HomeScreenNews hsnObject;

    public AdMobLargeBanner(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
