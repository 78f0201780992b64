package com.dorberel.pojo;

import java.io.Serializable;

/**
 * One of the club's own commercials from the main feed (read by CommercialParser). It is
 * Serializable because InterstitialBanner receives it in its arguments.
 */
public class Banner implements Serializable {

    /**
     * String fields start as "", so a missing attribute reads as empty, never as null.
     */
    private String bannerId = "";
    /** "1" picture, "2" video, "3" pre-roll video, "4" interstitial, "5" YouTube stream. */
    private String bannerType = "";
    /** Code of the screen the banner belongs to ("1" home, "10" news, "20" videos, ...). */
    private String appPageIndex = "";
    /** "0" is the screen's header slot, otherwise the row index in the screen's list. */
    private String position = "";
    /**
     * Stays 0 when the feed omits it; sizing then divides by zero in float, which does not throw.
     */
    private int width;
    private int height;
    private String sourceUrl = "";
    private String targetUrl = "";
    private String urlTimeStamp = "";
    /** "1" opens the target inside the app, anything else in the browser. */
    private String openInApp = "";
    /**
     * Interstitials only. Above 100 the banner shows (closeDelay - 100) seconds after the screen
     * opens, e.g. "105" means 5 seconds; otherwise it shows on a tap.
     */
    private String closeDelay = "";
    /** "1" lets AdMob fill the places no own banner takes. */
    private String googleAdMobStatus = "";
    /** A pre-roll plays before every N-th YouTube video; "0" turns pre-rolls off. */
    private String preRollBetwenCount = "";

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getAppPageIndex() {
        return appPageIndex;
    }

    public void setAppPageIndex(String appPageIndex) {
        this.appPageIndex = appPageIndex;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getUrlTimeStamp() {
        return urlTimeStamp;
    }

    public void setUrlTimeStamp(String urlTimeStamp) {
        this.urlTimeStamp = urlTimeStamp;
    }

    public String getOpenInApp() {
        return openInApp;
    }

    public void setOpenInApp(String openInApp) {
        this.openInApp = openInApp;
    }

    public String getCloseDelay() {
        return closeDelay;
    }

    public void setCloseDelay(String closeDelay) {
        this.closeDelay = closeDelay;
    }

    public String getGoogleAdMobStatus() {
        return googleAdMobStatus;
    }

    public void setGoogleAdMobStatus(String googleAdMobStatus) {
        this.googleAdMobStatus = googleAdMobStatus;
    }

    public String getPreRollBetwenCount() {
        return preRollBetwenCount;
    }

    public void setPreRollBetwenCount(String preRollBetwenCount) {
        this.preRollBetwenCount = preRollBetwenCount;
    }
}
