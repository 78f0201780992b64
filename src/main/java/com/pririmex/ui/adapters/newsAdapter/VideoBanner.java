/*
 * Wraps one HomeScreenNews object as a news list row whose getTypeItem always reports the fixed
 * code 4.
 */
package com.pririmex.ui.adapters.newsAdapter;

import com.pririmex.models.pojo.HomeScreenNews;

public class VideoBanner extends Item {

    private HomeScreenNews hsnObject;

    public VideoBanner(HomeScreenNews hsnObject) {
        this.hsnObject = hsnObject;
    }

    public HomeScreenNews getHsnObject() {
        return hsnObject;
    }

    @Override
    public int getTypeItem() {
        return 4;
    }
}
