/*
 * Holds one match as a plain bean whose only logic is the odds conversion. Each of the three
 * decimal-odd setters stores its string and at once recomputes the matching American string
 * through convertToAmericanOddType. The US fields have no setters, so they change only through
 * those three setters, and each side's decimal and American values stay in step as long as odds
 * are set that way. Every other field is stored and returned unchanged.
 */
package com.pririmex.models.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * One match of the schedule feeds. flag: 0 history, 1 live, 2 upcoming, 3 the marker row before
 * the first upcoming game (no teams, its ids empty). Odds are decimal strings, "-" when there is
 * none; the American form is derived whenever an odd is set. Serializable for Bundles ("game"),
 * and kept as plain fields because Settings stores lists of it as Gson JSON.
 */
public class Games implements Serializable {

    private int matchID;
    private int flag;
    /**
     * These start as "" rather than null, so a row whose ids are never set, such as the marker
     * row, still returns empty strings.
     */
    private String homeID = "";
    private String awayID = "";
    private String homeName;
    private String awayName;
    private String homeShortName;
    private String awayShortName;
    private Date dtime;
    private String homeScore;
    private String awayScore;
    private String min;
    private String matchState;
    private String tournamentId;
    private String leagueName;
    /**
     * The two sets of defaults agree: "-" fails to parse and converts to "", so a game whose odds
     * are never set reads the same as one whose odds were set to "-".
     */
    private String homeOdd = "-";
    private String xOdd = "-";
    private String awayOdd = "-";
    private String homeOddUS = "";
    private String drawOddUS = "";
    private String awayOddUS = "";
    private String percentHome;
    private String percentX;
    private String percentAway;

    public int getMatchID() {
        return matchID;
    }

    public void setMatchID(int matchID) {
        this.matchID = matchID;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getAwayID() {
        return awayID;
    }

    public void setAwayID(String awayID) {
        this.awayID = awayID;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public void setAwayShortName(String awayShortName) {
        this.awayShortName = awayShortName;
    }

    public Date getDtime() {
        return dtime;
    }

    public void setDtime(Date dtime) {
        this.dtime = dtime;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getHomeOdd() {
        return homeOdd;
    }

    /**
     * For example, setHomeOdd("2.5") keeps "2.5" and sets homeOddUS to "+150", while setting "-"
     * clears homeOddUS back to "".
     */
    public void setHomeOdd(String homeOdd) {
        this.homeOdd = homeOdd;
        this.homeOddUS = convertToAmericanOddType(homeOdd);
    }

    public String getxOdd() {
        return xOdd;
    }

    /**
     * The draw odd is called x here, but its American form is written to drawOddUS, which
     * getDrawOddUS returns.
     */
    public void setxOdd(String xOdd) {
        this.xOdd = xOdd;
        this.drawOddUS = convertToAmericanOddType(xOdd);
    }

    public String getAwayOdd() {
        return awayOdd;
    }

    public void setAwayOdd(String awayOdd) {
        this.awayOdd = awayOdd;
        this.awayOddUS = convertToAmericanOddType(awayOdd);
    }

    /**
     * Read-only: this is whatever the last setHomeOdd call derived, or "" if it was never called.
     */
    public String getHomeOddUS() {
        return homeOddUS;
    }

    public String getDrawOddUS() {
        return drawOddUS;
    }

    public String getAwayOddUS() {
        return awayOddUS;
    }

    public String getPercentHome() {
        return percentHome;
    }

    public void setPercentHome(String percentHome) {
        this.percentHome = percentHome;
    }

    public String getPercentX() {
        return percentX;
    }

    public void setPercentX(String percentX) {
        this.percentX = percentX;
    }

    public String getPercentAway() {
        return percentAway;
    }

    public void setPercentAway(String percentAway) {
        this.percentAway = percentAway;
    }

    // Decimal odd to American (moneyline) form, the same rule as UserBet: up to 1 gives "+100",
    // below 2 "-100/(d-1)", from 2 on "+(d-1)*100". A value that is not a number ("-") gives "".
    private static String convertToAmericanOddType(String value) {
        String aus = "";
        try {
            double oddTyp = Double.parseDouble(value);
            // Worked values: 1.0 gives "+100". 1.5 gives 100/0.5 = 200, so "-200". 1.8 gives
            // 100/0.8 = 125, so "-125". 2.0 falls to the last branch, (2-1)*100 = 100, so "+100".
            // 3.25 gives 2.25*100 = 225, so "+225". Math.round returns a long, so no decimals
            // appear.
            if (oddTyp <= 1) aus = "+100";
            else if (oddTyp < 2) aus = "-" + Math.round(100.0d / (oddTyp - 1.0d));
            else aus = "+" + Math.round((oddTyp - 1.0d) * 100.0d);
        } catch (NumberFormatException e) {
            // no odd: stays ""
        }
        // When it returns, the result is either a sign followed by a whole number or the "" it
        // started as.
        return aus;
    }
}
