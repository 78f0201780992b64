/*
 * Video banner row item; type code 4 routes it to bindVideoBannerItem.
 */
package com.pririmex.ui.adapters.videoAdapter;

public class VideoBanner extends Item {


    @Override
    public int getTypeItem() {
        return 4;
    }
}
