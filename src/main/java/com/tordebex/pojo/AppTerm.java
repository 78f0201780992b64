package com.tordebex.pojo;

/**
 * A translated text of the menu, looked up by the term key of a cell.
 */
public class AppTerm {

    private String termID;
    private String term;

    public void setTermID(String termID) {
        this.termID = termID;
    }

    /**
     * The text the menus show instead of the cell's term key.
     */
    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
