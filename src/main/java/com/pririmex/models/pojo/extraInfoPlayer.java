package com.pririmex.models.pojo;

import java.io.Serializable;

/**
 * One extra player attribute from an eInfo element; termID names it (e.g. "player_height").
 * Serializable because it travels inside Player.
 */
public class extraInfoPlayer implements Serializable {

    private String infoID = "";
    private String infoValue = "";
    /**
     * Defaults to "" so looking up an unnamed attribute uses an empty key rather than null.
     */
    private String termID = "";

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }
}
