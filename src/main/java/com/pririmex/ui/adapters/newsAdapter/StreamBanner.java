package com.pririmex.ui.adapters.newsAdapter;

import com.pririmex.models.pojo.HomeScreenNews;

/**
 * Row for a stream banner shown in a YouTube thumbnail, matched by AdMob id to a banner of type
 * "5".
 */
public class StreamBanner extends Item {


    private HomeScreenNews hsnObject;

    public StreamBanner(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
