/*
 * Pairs a text string with an int index; they hold null and 0 until their setters run.
 */
package com.pririmex.models.pojo;

public class HistoryData {

    private String childText;
    private int index;

    public String getChildText() {
        return childText;
    }

    public void setChildText(String childText) {
        this.childText = childText;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
