/*
 * Holds one league-table row as a bean: an id, a position, a name, and whole numbers in three
 * groups of seven (total, home and away). Each group has points, played, won, drawn, lost, scored
 * and conceded. The class computes nothing. It does not check that home plus away equals total, or
 * that won plus drawn plus lost equals played, so these hold only as far as the feed supplies
 * them.
 */
package com.pririmex.models.pojo;

import java.io.Serializable;

/**
 * One league-table row from a Standing element. teamID and position stay -1 when the feed leaves
 * them out. Serializable because it is passed in a Bundle ("Standing").
 */
public class Standing implements Serializable {

    /**
     * The value -1 separates a missing value from a parsed one, so a reader has to test for it
     * before using the value as a rank or an id.
     */
    private int teamID = -1;
    private int position = -1;
    /**
     * With no default, teamName is null rather than "" when the feed gives none. Only ints and
     * this String are stored, so default Java serialization covers every field.
     */
    private String teamName;
    /**
     * All counters default to 0, so a missing value cannot be told apart from a real zero, unlike
     * teamID and position.
     */
    private int totalPoints;
    private int totalPlayed;
    private int totalWon;
    private int totalDraw;
    private int totalLost;
    private int totalScored;
    private int totalConceded;
    /**
     * Goal difference is not stored; a reader derives it within one group. For example, homeScored
     * 30 and homeConceded 12 give +18.
     */
    private int homePoints;
    private int homePlayed;
    private int homeWon;
    private int homeDraw;
    private int homeLost;
    private int homeScored;
    private int homeConceded;
    private int awayPoints;
    private int awayPlayed;
    private int awayWon;
    private int awayDraw;
    private int awayLost;
    private int awayScored;
    private int awayConceded;

    public int getTeamID() {
        return teamID;
    }

    /**
     * Accepts any int, including -1 again; nothing here restricts the range.
     */
    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getTotalPlayed() {
        return totalPlayed;
    }

    public void setTotalPlayed(int totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    public int getTotalWon() {
        return totalWon;
    }

    public void setTotalWon(int totalWon) {
        this.totalWon = totalWon;
    }

    public int getTotalDraw() {
        return totalDraw;
    }

    public void setTotalDraw(int totalDraw) {
        this.totalDraw = totalDraw;
    }

    public int getTotalLost() {
        return totalLost;
    }

    public void setTotalLost(int totalLost) {
        this.totalLost = totalLost;
    }

    public int getTotalScored() {
        return totalScored;
    }

    public void setTotalScored(int totalScored) {
        this.totalScored = totalScored;
    }

    public int getTotalConceded() {
        return totalConceded;
    }

    public void setTotalConceded(int totalConceded) {
        this.totalConceded = totalConceded;
    }

    public int getHomePoints() {
        return homePoints;
    }

    public void setHomePoints(int homePoints) {
        this.homePoints = homePoints;
    }

    public int getHomePlayed() {
        return homePlayed;
    }

    public void setHomePlayed(int homePlayed) {
        this.homePlayed = homePlayed;
    }

    public int getHomeWon() {
        return homeWon;
    }

    public void setHomeWon(int homeWon) {
        this.homeWon = homeWon;
    }

    public int getHomeDraw() {
        return homeDraw;
    }

    public void setHomeDraw(int homeDraw) {
        this.homeDraw = homeDraw;
    }

    public int getHomeLost() {
        return homeLost;
    }

    public void setHomeLost(int homeLost) {
        this.homeLost = homeLost;
    }

    public int getHomeScored() {
        return homeScored;
    }

    public void setHomeScored(int homeScored) {
        this.homeScored = homeScored;
    }

    public int getHomeConceded() {
        return homeConceded;
    }

    public void setHomeConceded(int homeConceded) {
        this.homeConceded = homeConceded;
    }

    public int getAwayPoints() {
        return awayPoints;
    }

    public void setAwayPoints(int awayPoints) {
        this.awayPoints = awayPoints;
    }

    public int getAwayPlayed() {
        return awayPlayed;
    }

    public void setAwayPlayed(int awayPlayed) {
        this.awayPlayed = awayPlayed;
    }

    public int getAwayWon() {
        return awayWon;
    }

    public void setAwayWon(int awayWon) {
        this.awayWon = awayWon;
    }

    public int getAwayDraw() {
        return awayDraw;
    }

    public void setAwayDraw(int awayDraw) {
        this.awayDraw = awayDraw;
    }

    public int getAwayLost() {
        return awayLost;
    }

    public void setAwayLost(int awayLost) {
        this.awayLost = awayLost;
    }

    public int getAwayScored() {
        return awayScored;
    }

    public void setAwayScored(int awayScored) {
        this.awayScored = awayScored;
    }

    public int getAwayConceded() {
        return awayConceded;
    }

    public void setAwayConceded(int awayConceded) {
        this.awayConceded = awayConceded;
    }
}
