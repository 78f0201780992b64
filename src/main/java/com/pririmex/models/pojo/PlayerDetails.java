package com.pririmex.models.pojo;

/**
 * One row of the player detail list. recyclerType 1 is the position row, 0 (default) an info row.
 */
public class PlayerDetails {

    private String key = "";
    private String description = "";
    /**
     * Left at 0 unless set, so every row is an info row until it is explicitly marked 1.
     */
    private int recyclerType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(int recyclerType) {
        this.recyclerType = recyclerType;
    }
}
