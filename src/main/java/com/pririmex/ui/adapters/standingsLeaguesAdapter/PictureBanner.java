/*
 * Wraps one Banner as a standings row; getTypeItem returns PICTURE_BANNER, which separates it from
 * the video banner row.
 */
package com.pririmex.ui.adapters.standingsLeaguesAdapter;

import com.dorberel.pojo.Banner;

/**
 * Row holding a picture banner.
 */
public class PictureBanner extends Item {

    public Banner banner;

    public PictureBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
