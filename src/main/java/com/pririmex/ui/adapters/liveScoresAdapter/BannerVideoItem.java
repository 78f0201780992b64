/*
 * List entry that carries one Banner in a public field and reports the type code PICTURE_BANNER
 * (3) to the adapter.
 */
package com.pririmex.ui.adapters.liveScoresAdapter;

import com.dorberel.pojo.Banner;

public class BannerVideoItem extends Item {

    public Banner banner;

    public BannerVideoItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
