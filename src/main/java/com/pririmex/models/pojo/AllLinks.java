/*
 * Holds a flat set of app-wide settings as plain fields, each with its own getter and setter: link
 * targets, sponsor artwork and text, feature switches, timestamps and a few integer limits. No
 * method validates, parses or ties one field to another. Each setter replaces one field and each
 * getter returns it as stored. Every String field starts as the empty string, so getters return ""
 * rather than null until a setter runs. The four int fields start at 0, except topNewsLimit, which
 * starts at -1. Instances share no state and need no call order.
 */
package com.pririmex.models.pojo;

/**
 * There is no explicit constructor, so the implicit no-argument constructor is what leaves every
 * field at the defaults declared below.
 */
public class AllLinks {

    /**
     * This empty-string default applies to each String field here. A setter given null overwrites
     * the default with null, because no setter checks its argument.
     */
    private String gcmApiKey = "";
    private String guest_affiliate_url1 = "";
    private String guest_affiliate_url2 = "";
    /**
     * This field is capitalised, unlike its neighbours, but its accessors are still named
     * getFacebookURL and setFacebookURL.
     */
    private String FacebookURL = "";
    private String twitterURL = "";
    private String instagramURL = "";
    private String storeURL = "";
    private String magazineUrl = "";
    private String arn_url = "";
    private String ticketsURL = "";
    /**
     * appVersionProtect and appMaintenance have no initialiser, so both start at 0, Java's default
     * for int fields.
     */
    private int appVersionProtect;
    /**
     * appMaintenance is held as an int, while app_maintenance_off_android below is a String;
     * nothing in this class converts between the two.
     */
    private int appMaintenance;
    private String app_maintenance_off_android = "";
    private String youtubeUrl = "";
    private String homeMatchID = "";
    private String clubIcons = "";
    /**
     * This is the only numeric field with a non-zero default: -1 keeps it apart from an explicitly
     * set limit of 0. No code in this class reads or enforces the limit.
     */
    private int topNewsLimit = -1;
    private String dimQuiz = "";
    /**
     * Fields whose names end in TimeStamp or Ts, such as this one, bannerTimeStamp,
     * droidGameTurtorialImgTs and sponsorBannerLinkTimeStamp, are kept as raw strings. No parsing
     * or comparison happens here, so their format is whatever the code that fills them supplies.
     */
    private String dimQuizTimeStamp = "";
    private String sponsorId = "";
    private String sponsorTitle = "";
    private String sponsorName = "";
    private String sponsorUrl = "";
    private String sponsorBannerLink = "";
    /**
     * Switch-like values such as this one, droidBetGameEnabled and betGameDollarEnabled are
     * Strings, not booleans. Nothing here converts them, so callers must compare the text, and the
     * empty default carries no built-in meaning.
     */
    private String droidRealBet = "";
    private String activeRealBetSafary = "";
    private String activeRealBetFromDate = "";
    private String homeTournamentName = "";
    private String droidBetPopup = "";
    private String droidConfBetPopup = "";
    private String droidGameTurtorialImg = "";
    private String droidGameIcons = "";
    private String droidGameUnreg = "";
    private String droidGameTurtorialImgTs = "";
    private String eclecticaLink = "";
    private String betGameDollarEnabled = "";
    private String betGameBirthScroll = "";
    /**
     * oddBoost is initialised to 0 explicitly, which is the same value Java would assign without
     * an initialiser.
     */
    private int oddBoost = 0;
    private String sponsor24Dialog = "";
    private String sponsorDlgTopIcon = "";
    private String sponsorDlgButton = "";
    private String sponsorHomeBg = "";
    private String sponsorHomeLogo = "";
    private String bannerTimeStamp = "";
    private String droidBetGameEnabled = "";
    private String homeMatchTourId = "";
    private String sponsorBannerLinkTimeStamp = "";

    /**
     * Returns the stored reference unchanged. Like every getter here it does no copying or
     * defaulting, so a null set earlier comes straight back.
     */
    public String getGcmApiKey() {
        return gcmApiKey;
    }

    public void setGcmApiKey(String gcmApiKey) {
        this.gcmApiKey = gcmApiKey;
    }

    public String getGuest_affiliate_url1() {
        return guest_affiliate_url1;
    }

    public void setGuest_affiliate_url1(String guest_affiliate_url1) {
        this.guest_affiliate_url1 = guest_affiliate_url1;
    }

    public String getGuest_affiliate_url2() {
        return guest_affiliate_url2;
    }

    public void setGuest_affiliate_url2(String guest_affiliate_url2) {
        this.guest_affiliate_url2 = guest_affiliate_url2;
    }

    /**
     * The sponsor dialog, icon, button, background and logo accessors that follow are identical
     * pass-throughs, and the class does not require any of them to be set together.
     */
    public String getSponsor24Dialog() {
        return sponsor24Dialog;
    }

    public void setSponsor24Dialog(String sponsor24Dialog) {
        this.sponsor24Dialog = sponsor24Dialog;
    }

    public String getSponsorDlgTopIcon() {
        return sponsorDlgTopIcon;
    }

    public void setSponsorDlgTopIcon(String sponsorDlgTopIcon) {
        this.sponsorDlgTopIcon = sponsorDlgTopIcon;
    }

    public String getSponsorDlgButton() {
        return sponsorDlgButton;
    }

    public void setSponsorDlgButton(String sponsorDlgButton) {
        this.sponsorDlgButton = sponsorDlgButton;
    }

    public String getSponsorHomeBg() {
        return sponsorHomeBg;
    }

    public void setSponsorHomeBg(String sponsorHomeBg) {
        this.sponsorHomeBg = sponsorHomeBg;
    }

    public String getSponsorHomeLogo() {
        return sponsorHomeLogo;
    }

    public void setSponsorHomeLogo(String sponsorHomeLogo) {
        this.sponsorHomeLogo = sponsorHomeLogo;
    }

    public String getBannerTimeStamp() {
        return bannerTimeStamp;
    }

    public void setBannerTimeStamp(String bannerTimeStamp) {
        this.bannerTimeStamp = bannerTimeStamp;
    }

    public String getEclecticaLink() {
        return eclecticaLink;
    }

    public void setEclecticaLink(String eclecticaLink) {
        this.eclecticaLink = eclecticaLink;
    }

    public String getBetGameDollarEnabled() {
        return betGameDollarEnabled;
    }

    public void setBetGameDollarEnabled(String betGameDollarEnabled) {
        this.betGameDollarEnabled = betGameDollarEnabled;
    }

    public String getBetGameBirthScroll() {
        return betGameBirthScroll;
    }

    public void setBetGameBirthScroll(String betGameBirthScroll) {
        this.betGameBirthScroll = betGameBirthScroll;
    }

    /**
     * Accepts and returns any int, including negatives, because no range is enforced.
     */
    public int getOddBoost() {
        return oddBoost;
    }

    public void setOddBoost(int oddBoost) {
        this.oddBoost = oddBoost;
    }

    /**
     * Returns -1 until setTopNewsLimit runs, and afterwards whatever int was passed, unchecked.
     */
    public int getTopNewsLimit() {
        return topNewsLimit;
    }

    public void setTopNewsLimit(int topNewsLimit) {
        this.topNewsLimit = topNewsLimit;
    }

    public String getDroidGameTurtorialImg() {
        return droidGameTurtorialImg;
    }

    public void setDroidGameTurtorialImg(String droidGameTurtorialImg) {
        this.droidGameTurtorialImg = droidGameTurtorialImg;
    }

    public String getDroidGameIcons() {
        return droidGameIcons;
    }

    public void setDroidGameIcons(String droidGameIcons) {
        this.droidGameIcons = droidGameIcons;
    }

    public String getDroidGameUnreg() {
        return droidGameUnreg;
    }

    public void setDroidGameUnreg(String droidGameUnreg) {
        this.droidGameUnreg = droidGameUnreg;
    }

    public String getDroidGameTurtorialImgTs() {
        return droidGameTurtorialImgTs;
    }

    public void setDroidGameTurtorialImgTs(String droidGameTurtorialImgTs) {
        this.droidGameTurtorialImgTs = droidGameTurtorialImgTs;
    }

    /**
     * The matching setter, setArn_url, sits much later in the class, after setYoutubeUrl, but both
     * work on the same arn_url field.
     */
    public String getArn_url() {
        return arn_url;
    }

    public String getDimQuiz() {
        return dimQuiz;
    }

    public void setDimQuiz(String dimQuiz) {
        this.dimQuiz = dimQuiz;
    }

    public String getDimQuizTimeStamp() {
        return dimQuizTimeStamp;
    }

    public void setDimQuizTimeStamp(String dimQuizTimeStamp) {
        this.dimQuizTimeStamp = dimQuizTimeStamp;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorTitle() {
        return sponsorTitle;
    }

    public void setSponsorTitle(String sponsorTitle) {
        this.sponsorTitle = sponsorTitle;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSponsorUrl() {
        return sponsorUrl;
    }

    public void setSponsorUrl(String sponsorUrl) {
        this.sponsorUrl = sponsorUrl;
    }

    public String getSponsorBannerLink() {
        return sponsorBannerLink;
    }

    public void setSponsorBannerLink(String sponsorBannerLink) {
        this.sponsorBannerLink = sponsorBannerLink;
    }

    public String getSponsorBannerLinkTimeStamp() {
        return sponsorBannerLinkTimeStamp;
    }

    public void setSponsorBannerLinkTimeStamp(String sponsorBannerLinkTimeStamp) {
        this.sponsorBannerLinkTimeStamp = sponsorBannerLinkTimeStamp;
    }

    public String getDroidRealBet() {
        return droidRealBet;
    }

    public void setDroidRealBet(String droidRealBet) {
        this.droidRealBet = droidRealBet;
    }

    public String getActiveRealBetSafary() {
        return activeRealBetSafary;
    }

    public void setActiveRealBetSafary(String activeRealBetSafary) {
        this.activeRealBetSafary = activeRealBetSafary;
    }

    public String getActiveRealBetFromDate() {
        return activeRealBetFromDate;
    }

    public void setActiveRealBetFromDate(String activeRealBetFromDate) {
        this.activeRealBetFromDate = activeRealBetFromDate;
    }

    public String getHomeTournamentName() {
        return homeTournamentName;
    }

    public void setHomeTournamentName(String homeTournamentName) {
        this.homeTournamentName = homeTournamentName;
    }

    public String getDroidBetPopup() {
        return droidBetPopup;
    }

    public void setDroidBetPopup(String droidBetPopup) {
        this.droidBetPopup = droidBetPopup;
    }

    public String getDroidConfBetPopup() {
        return droidConfBetPopup;
    }

    public void setDroidConfBetPopup(String droidConfBetPopup) {
        this.droidConfBetPopup = droidConfBetPopup;
    }

    public String getDroidBetGameEnabled() {
        return droidBetGameEnabled;
    }

    public void setDroidBetGameEnabled(String droidBetGameEnabled) {
        this.droidBetGameEnabled = droidBetGameEnabled;
    }

    public String getHomeMatchTourId() {
        return homeMatchTourId;
    }

    public void setHomeMatchTourId(String homeMatchTourId) {
        this.homeMatchTourId = homeMatchTourId;
    }

    /**
     * Accessor names keep the field's underscores, as getGuest_affiliate_url1 and getArn_url also
     * do.
     */
    public String getApp_maintenance_off_android() {
        return app_maintenance_off_android;
    }

    public void setApp_maintenance_off_android(String app_maintenance_off_android) {
        this.app_maintenance_off_android = app_maintenance_off_android;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public void setStoreURL(String storeURL) {
        this.storeURL = storeURL;
    }

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public void setMagazineUrl(String magazineUrl) {
        this.magazineUrl = magazineUrl;
    }

    public String getTicketsURL() {
        return ticketsURL;
    }

    public void setTicketsURL(String ticketsURL) {
        this.ticketsURL = ticketsURL;
    }


    public int getAppMaintenance() {
        return appMaintenance;
    }

    public void setAppMaintenance(int appMaintenance) {
        this.appMaintenance = appMaintenance;
    }

    public int getAppVersionProtect() {
        return appVersionProtect;
    }

    public void setAppVersionProtect(int appVersionProtect) {
        this.appVersionProtect = appVersionProtect;
    }

    public String getHomeMatchID() {
        return homeMatchID;
    }

    public void setHomeMatchID(String homeMatchID) {
        this.homeMatchID = homeMatchID;
    }


    public String getFacebookURL() {
        return FacebookURL;
    }

    /**
     * The parameter is the lower-case facebookURL, so the capitalised field FacebookURL can be
     * assigned without this. Giving the parameter the field's exact name would turn this line into
     * a self-assignment.
     */
    public void setFacebookURL(String facebookURL) {
        FacebookURL = facebookURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public void setInstagramURL(String instagramURL) {
        this.instagramURL = instagramURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public void setTwitterURL(String twitterURL) {
        this.twitterURL = twitterURL;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    /**
     * setArn_url stores the argument as given, including null or the empty string.
     */
    public void setArn_url(String arn_url) {
        this.arn_url = arn_url;
    }


    public String getClubIcons() {
        return clubIcons;
    }

    public void setClubIcons(String clubIcons) {
        this.clubIcons = clubIcons;
    }
}
