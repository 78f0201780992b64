/*
 * Holds one user's betting standing as seven text fields (rank count, rank, score, wallet,
 * nickname and two ids), each with a plain getter and setter. Numeric-looking values such as score
 * and rank are Strings, so no arithmetic or ordering happens here. All fields start as "" until
 * set.
 */
package com.pririmex.models.pojo;

public class BetUsers {

  private String rankCount = "";
  private String userRank ="";
    private String score = "";
    private String userWallet = "";
    private String userNick = "";
    private String appId = "";
    private String userId = "";

    public String getRankCount() {
        return rankCount;
    }

    public void setRankCount(String rankCount) {
        this.rankCount = rankCount;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    /**
     * Returns the score text as stored; comparing scores numerically requires parsing by the
     * caller.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUserWallet() {
        return userWallet;
    }

    public void setUserWallet(String userWallet) {
        this.userWallet = userWallet;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
