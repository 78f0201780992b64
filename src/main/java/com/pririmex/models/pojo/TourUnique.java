package com.pririmex.models.pojo;

/**
 * The TourUniqueID element MainXmlDataParser is currently inside; name is filled from the
 * "tournamentUnique" terms when the uid is known there.
 */
public class TourUnique {

    private int tourUID;
    /**
     * Both stay null until set; name stays null when the uid is not in "tournamentUnique".
     */
    private String ts;
    private String name;

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
