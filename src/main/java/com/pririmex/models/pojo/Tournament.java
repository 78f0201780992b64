package com.pririmex.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tournament of the live-scores and standings lists. Serializable because it is passed in a
 * Bundle ("Standings"); the standings list is created here and filled by the parser.
 */
public class Tournament implements Serializable {

    private int tournamentID;
    private int tourUID;
    private String tournamentName;
    private String ts;
    /**
     * Stays 0 when never set.
     */
    private int gameCount;
    /**
     * Final and created with the object, so it is never null. The parser adds rows through
     * getStandings(), and a tournament without a table keeps the list empty.
     */
    private final ArrayList<Standing> standings = new ArrayList<Standing>();

    public void setTournamentID(int tournamentID) {
        this.tournamentID = tournamentID;
    }

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public ArrayList<Standing> getStandings() {
        return standings;
    }
}
