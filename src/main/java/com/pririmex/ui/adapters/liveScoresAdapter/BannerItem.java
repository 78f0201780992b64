/*
 * List entry that carries one Banner in a public field and reports the type code CLUB_COMMERCIAL
 * (2).
 */
package com.pririmex.ui.adapters.liveScoresAdapter;

import com.dorberel.pojo.Banner;

public class BannerItem extends Item {

    public Banner banner;

    public BannerItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return CLUB_COMMERCIAL;
    }
}
