/*
 * Holds one row of the news lists as a bean. Its string fields start as "", so anything the feed
 * omits reads as empty rather than null. It also owns a picture list that is created with the
 * object and never replaced, so the parser adds size variants through getNewsPictures() directly.
 * A separately set idealNewsPicture holds a single chosen variant.
 */
package com.pririmex.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the news feeds (home page, YouTube, news) or a banner/AdMob placeholder row.
 * newsType: "1" picture news, "2" club commercial, "3" YouTube, "6" banner. recyclerType picks the
 * row layout. adMobId holds an AdMob unit id or a banner position. Serializable because it is
 * passed in a Bundle ("newsKey"); the picture list is created here and filled by the parser.
 */
public class HomeScreenNews implements Serializable {

    private String newsID = "";
    private String newsDate = "";
    private String newsTime = "";
    /**
     * The type is held as a string, so checks against the type codes are string comparisons, e.g.
     * "3" rather than 3.
     */
    private String newsType = "";
    private String newsViews = "";
    private String newsTitle = "";
    private String newsBodyURL = "";
    private String newsYoutubeURL = "";
    private String newsArticleURL = "";
    /**
     * The row layout code is also text, so choosing a layout means comparing strings.
     */
    private String recyclerType = "";
    private String adMobId = "";
    private String youtubeListPosition = "";
    private int dayOfMonth;
    private String nameOfMonth;
    /**
     * Final and created here, so it is never null. getNewsPictures hands out this same list, so
     * anything added to the returned list changes this news item.
     */
    private final ArrayList<NewsPicture> newsPictures = new ArrayList<NewsPicture>();
    /**
     * Null until setIdealNewsPicture is called, because unlike the list it has no default. It is
     * serialized with the item along with the list, which works because NewsPicture is
     * Serializable too.
     */
    private NewsPicture idealNewsPicture;

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsViews() {
        return newsViews;
    }

    public void setNewsViews(String newsViews) {
        this.newsViews = newsViews;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsBodyURL() {
        return newsBodyURL;
    }

    public void setNewsBodyURL(String newsBodyURL) {
        this.newsBodyURL = newsBodyURL;
    }

    public String getNewsYoutubeURL() {
        return newsYoutubeURL;
    }

    public void setNewsYoutubeURL(String newsYoutubeURL) {
        this.newsYoutubeURL = newsYoutubeURL;
    }

    public String getNewsArticleURL() {
        return newsArticleURL;
    }

    public void setNewsArticleURL(String newsArticleURL) {
        this.newsArticleURL = newsArticleURL;
    }

    public String getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(String recyclerType) {
        this.recyclerType = recyclerType;
    }

    public String getAdMobId() {
        return adMobId;
    }

    public void setAdMobId(String adMobId) {
        this.adMobId = adMobId;
    }

    public String getYoutubeListPosition() {
        return youtubeListPosition;
    }

    public void setYoutubeListPosition(String youtubeListPosition) {
        this.youtubeListPosition = youtubeListPosition;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setNameOfMonth(String nameOfMonth) {
        this.nameOfMonth = nameOfMonth;
    }

    /**
     * Returns the live list, not a copy. With no setter, the parser fills it through this getter.
     */
    public ArrayList<NewsPicture> getNewsPictures() {
        return newsPictures;
    }

    public NewsPicture getIdealNewsPicture() {
        return idealNewsPicture;
    }

    public void setIdealNewsPicture(NewsPicture idealNewsPicture) {
        this.idealNewsPicture = idealNewsPicture;
    }
}
