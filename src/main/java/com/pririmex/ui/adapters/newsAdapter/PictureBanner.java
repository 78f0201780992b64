package com.pririmex.ui.adapters.newsAdapter;

import com.pririmex.models.pojo.HomeScreenNews;

/**
 * Row for a picture banner placed by matching its news object's AdMob id to a banner position.
 */
public class PictureBanner extends Item {

    private HomeScreenNews hsnObject;


    public PictureBanner(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
