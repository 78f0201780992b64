/*
 * Wraps one Banner as a list row; getTypeItem returns VIDEO_BANNER, which marks this row's view
 * type.
 */
package com.pririmex.ui.adapters.liveScoresAdapter;

import com.dorberel.pojo.Banner;

/**
 * Row holding a video banner.
 */
public class VideoBanner extends Item {

    public Banner banner;

    public VideoBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return VIDEO_BANNER;
    }
}
