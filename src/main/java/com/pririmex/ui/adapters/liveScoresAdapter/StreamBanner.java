/*
 * List entry with no data that only reports the type code TYPE_STREAM_BANNER (5).
 */
package com.pririmex.ui.adapters.liveScoresAdapter;

public class StreamBanner extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
