package com.pririmex.models.pojo;

import java.io.Serializable;

/**
 * One size variant of a picture ("prevPicture"). The image is loaded from picURL + "?pic=" +
 * picChangeTime. Serializable because it travels inside HomeScreenNews.
 */
public class NewsPicture implements Serializable {

    /**
     * Only width has a getter, so width is the one dimension that readers of this class can
     * compare.
     */
    private int picWidth;
    private int picHeight;
    /**
     * Both default to "" so the picURL + "?pic=" + picChangeTime load URL never contains the text
     * "null".
     */
    private String picURL = "";
    private String picChangeTime = "";

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public void setPicChangeTime(String picChangeTime) {
        this.picChangeTime = picChangeTime;
    }
}
