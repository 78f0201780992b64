package com.dorberel;

import com.dorberel.pojo.Banner;

/**
 * Implemented by the host activity: opens the target page of a banner that was tapped.
 */
public interface OpenWeb {

    /**
     * VideoBanner calls this after pausing and counting the click.
     */
    void openLink(Banner banner);
}
