package com.pririmex.ui.adapters.homeNewsAdapter;

//This is a space holder class for a Video banner
public class VideoBanner extends Item {
    @Override
    public int getTypeItem() {
        return VIDEO_BANNER;
    }
}
