/*
 * Groups tournaments under one category along with a name, an int id and a code. The tournament
 * list is created once and exposed directly, so callers fill it through its getter. The name and
 * code start as null.
 */
package com.pririmex.models.pojo;

import java.util.ArrayList;

public class Category{
    private  String categoryName;
    private int categoryId;
    /**
     * final fixes only the reference; the list itself stays mutable through getTournamentUniques.
     */
    private final ArrayList<Tournament> tournamentUniques = new ArrayList<Tournament>();
    public String getCategoryName() {
        return categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryID(int categoryID) {
        this.categoryId = categoryID;
    }

    public ArrayList<Tournament> getTournamentUniques() {
        return tournamentUniques;
    }
    private String categoryCode;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
