/*
 * Serializable holder of four strings for a sub cell, each with a plain getter and setter; all
 * start null.
 */
package com.tordebex.pojo;

import java.io.Serializable;

/**
 * One sub-menu cell, shown when its parent cell is opened.
 */
public class SubMenuCell implements Serializable {

    /**
     * UtilSqarePull counts only sub cells whose index is non-empty into a strip, and it calls
     * equals on the index, so the index must be set before that count.
     */
    private String subMenuIndex;
    private String subMenuTerm;
    private String subMenuIconUrl;
    private String subMenuIconTs;

    public String getSubMenuIndex() {
        return subMenuIndex;
    }

    public void setSubMenuIndex(String subMenuIndex) {
        this.subMenuIndex = subMenuIndex;
    }

    public String getSubMenuTerm() {
        return subMenuTerm;
    }

    public void setSubMenuTerm(String subMenuTerm) {
        this.subMenuTerm = subMenuTerm;
    }

    public String getSubMenuIconUrl() {
        return subMenuIconUrl;
    }

    public void setSubMenuIconUrl(String subMenuIconUrl) {
        this.subMenuIconUrl = subMenuIconUrl;
    }

    public String getSubMenuIconTs() {
        return subMenuIconTs;
    }

    public void setSubMenuIconTs(String subMenuIconTs) {
        this.subMenuIconTs = subMenuIconTs;
    }
}
