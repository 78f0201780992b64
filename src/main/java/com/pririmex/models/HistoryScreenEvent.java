/*
 * Mutable holder that pairs one HistoryItem with an int position; the constructor sets both, and
 * each has a plain getter and setter, so a receiver can replace either value after creation.
 */
package com.pririmex.models;

import com.pririmex.models.pojo.HistoryItem;

public class HistoryScreenEvent {

    private HistoryItem historyItem;
    private int position;

    public HistoryScreenEvent(HistoryItem historyItem, int position) {
        this.historyItem = historyItem;
        this.position = position;
    }

    public HistoryItem getHistoryItem() {
        return historyItem;
    }

    public void setHistoryItem(HistoryItem historyItem) {
        this.historyItem = historyItem;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
