package com.pririmex.models.pojo;

import java.io.Serializable;

/**
 * One localised text of the terms feed. The "appTerms" map is keyed by termID, so both hold the
 * same name (e.g. "menuHome"). Serializable because FileStreamingUtil keeps a copy for the widget.
 */
public class AppTerm implements Serializable {

    /**
     * Both fields default to "" so a term that is never set reads as empty rather than null.
     */
    private String termID = "";
    private String term = "";

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
