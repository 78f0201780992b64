package com.pririmex.models.pojo;

/**
 * Unique-tournament name from the terms feed, keyed in "tournamentUnique" by the same uid as
 * String.valueOf(tourUID).
 */
public class TournamentUnique {

    /**
     * The int form of the map key: String.valueOf(tourUID) must equal the key.
     */
    private int tourUID;
    private String term = "";

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
