package com.pririmex.ui.adapters.homeNewsAdapter;

//This a space holder class for a picture banner
public class PictureBanner extends Item {

    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }
}
