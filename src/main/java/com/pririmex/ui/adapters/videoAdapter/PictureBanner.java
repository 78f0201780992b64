/*
 * Carries no data and only reports the picture banner view type, 3.
 */
package com.pririmex.ui.adapters.videoAdapter;

public class PictureBanner extends Item {

    @Override
    public int getTypeItem() {
        return Item.PICTURE_BANNER;
    }
}
