/*
 * List item that marks a stream banner slot, typed TYPE_STREAM_BANNER.
 */
package com.pririmex.ui.adapters.standingsLeaguesAdapter;

public class StreamBanner extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
