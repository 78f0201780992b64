package com.pririmex.models.pojo;

/**
 * Tournament name from the terms feed, keyed by tournament id in "tournamentTerms".
 */
public class TournamentTerms {

    /**
     * Defaults to "" so a name that is never read from the feed is empty, not null.
     */
    private String term = "";

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
