package com.pririmex.models.pojo;

import java.io.Serializable;

/**
 * Team entry of the terms feed, keyed by team id in "teamTerms". ts is the icon's change time,
 * used as "?pic=" parameter and Glide signature. Serializable because FileStreamingUtil keeps a
 * copy for the widget.
 */
public class TeamTerms implements Serializable {

    private String term = "";
    private String shortName = "";
    /**
     * Defaults to "" so a team without a change time still builds a "?pic=" URL and a signature,
     * never from null.
     */
    private String ts = "";

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
