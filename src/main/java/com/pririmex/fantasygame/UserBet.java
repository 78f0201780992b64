/*
 * Serializable holder for one bet and its match: teams, scores, tournament, odd, amount, result
 * and a history flag. Most String fields start as empty strings, isHistory starts at -1, and
 * tournamentName and matchTime start as null. Setting the decimal odd also recomputes betOddUS,
 * which has no setter of its own. The two values therefore stay in step only through setBetOdd.
 */
package com.pririmex.fantasygame;

import java.io.Serializable;
import java.util.Date;

public class UserBet implements Serializable {
    private int isHistory;
    private Date matchTime;
    private String tournamentName, betAmount, betOdd, betOddUS, betValue, betPercent;
    private String betWin, betResult, matchId, homeTeamName, awayTeamName, homeScore, awayScore, tournamentId,
            homeTeamId, awayTeamId;

    /**
     * Getters for the fields set here return "" rather than null until their setters run.
     */
    public UserBet() {
        this.betOddUS = "";
        this.awayScore = "";
        this.homeScore = "";
        this.betAmount = "";
        this.awayTeamName = "";
        this.homeTeamName = "";
        this.tournamentId = "";
        this.betResult = "";
        this.betWin = "";
        this.betOdd = "";
        this.betValue = "";
        this.betPercent = "";
        this.awayTeamId = "";
        this.homeTeamId = "";
        this.matchId = "";
        this.isHistory = -1;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return this.awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getBetAmount() {
        return this.betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getTournamentName() {
        return this.tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getHomeTeamName() {
        return this.homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return this.awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getTournamentId() {
        return this.tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getHomeTeamId() {
        return this.homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getAwayTeamId() {
        return this.awayTeamId;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public Date getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(Date matchTime) {
        this.matchTime = matchTime;
    }

    public String getBetPercent() {
        return this.betPercent;
    }

    public void setBetPercent(String betPercent) {
        this.betPercent = betPercent;
    }

    public String getMatchId() {
        return this.matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getBetValue() {
        return this.betValue;
    }

    public void setBetValue(String betValue) {
        this.betValue = betValue;
    }

    public String getBetOdd() {
        return this.betOdd;
    }

    public void setBetOdd(String betOdd) {
        this.betOdd = betOdd;
        // Keeps betOddUS derived from the odd just stored; an odd that cannot be parsed leaves it
        // as "".
        this.betOddUS = convertToAmericanOddType(betOdd);
    }

    public String getBetWin() {
        return this.betWin;
    }

    public void setBetWin(String betWin) {
        this.betWin = betWin;
    }

    public String getBetResult() {
        return this.betResult;
    }

    public void setBetResult(String betResult) {
        this.betResult = betResult;
    }

    public int getIsHistory() {
        return this.isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    // Converts a decimal odd into the American (moneyline) format
    private static String convertToAmericanOddType(String value) {

        // Returned as "" when nothing below assigns it, for example when value is null or not a
        // number.
        String aus = "";
        try {
            double oddTyp = Double.valueOf(value).doubleValue();
            // Odds at or below 1 give "+100". Odds below 2 give a negative value: 1.5 gives 100 /
            // 0.5 = 200, so "-200", and 1.25 gives "-400".
            if(oddTyp <= 1)aus = "+100";
            else if(oddTyp < 2) aus = "-" + String.valueOf(Math.round(100.0d / (oddTyp - 1.0d)));
            // A separate if rather than else-if; it can only be true when the branches above did
            // not match. 2.0 gives "+100", and 2.5 gives 1.5 * 100, so "+150".
            if(oddTyp >= 2) aus = "+"+ Math.round((oddTyp - 1.0d) * 100.0d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aus;
    }

    /**
     * Changed only through setBetOdd; it is "" until then.
     */
    public String getBetOddUS() {
        return betOddUS;
    }
}
