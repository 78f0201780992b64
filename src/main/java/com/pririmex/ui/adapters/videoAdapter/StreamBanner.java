/*
 * Carries no data and only reports the stream banner view type, 5.
 */
package com.pririmex.ui.adapters.videoAdapter;

public class StreamBanner extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_STREAM_BANNER;
    }

}
