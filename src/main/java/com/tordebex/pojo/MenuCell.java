package com.tordebex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One menu cell. The index is the menu code the host opens, the term is a key into the terms map,
 * and colours arrive prefixed with "#" ("#" alone means none).
 */
public class MenuCell implements Serializable {

    private String index;
    private String term;
    private String iconUrl;
    private String iconTs;
    /**
     * Kept as the text received, "#" prefix included; turning it into a colour happens where it is
     * used.
     */
    private String cellBgColor;
    private String cellBgAlpha;
    /**
     * Starts empty, never null, and has no setter, so sub cells are added through the list the
     * getter returns.
     */
    private ArrayList<SubMenuCell> subMenuCells = new ArrayList<>();

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconTs() {
        return iconTs;
    }

    public void setIconTs(String iconTs) {
        this.iconTs = iconTs;
    }

    public String getCellBgColor() {
        return cellBgColor;
    }

    public void setCellBgColor(String cellBgColor) {
        this.cellBgColor = cellBgColor;
    }

    public String getCellBgAlpha() {
        return cellBgAlpha;
    }

    public void setCellBgAlpha(String cellBgAlpha) {
        this.cellBgAlpha = cellBgAlpha;
    }

    /**
     * Returns the live list, not a copy; changes go straight into this cell.
     */
    public ArrayList<SubMenuCell> getSubMenuCells() {
        return subMenuCells;
    }
}
