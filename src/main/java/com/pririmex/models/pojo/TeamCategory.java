package com.pririmex.models.pojo;

/**
 * Category (country) entry of the terms feed, keyed by category id in "teamCategory". The code
 * names the flag file.
 */
public class TeamCategory {

    private String term = "";
    /**
     * Defaults to "" so a category without a code never returns null.
     */
    private String categoryCode = "";

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
