package com.pririmex.models.pojo;

import java.util.List;

/**
 * One row of the team ranking table: a label and its home, total and away values. The position
 * row is marked with positionInfo.
 */
public class PointData {

    private String description;
    /**
     * Defaults to false, so only a row explicitly marked is the position row. pointsList stays
     * null until set.
     */
    private boolean positionInfo;
    private List<Integer> pointsList;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPositionInfo() {
        return positionInfo;
    }

    public void setPositionInfo(boolean positionInfo) {
        this.positionInfo = positionInfo;
    }

    public List<Integer> getPointsList() {
        return pointsList;
    }

    public void setPointsList(List<Integer> pointsList) {
        this.pointsList = pointsList;
    }
}
