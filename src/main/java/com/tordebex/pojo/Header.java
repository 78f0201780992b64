/*
 * Holds the menu settings as plain strings, most with a getter and a setter and a few with a
 * setter only. It converts nothing, so each reader parses the text and handles the "#" and ""
 * markers itself. As every field is a String, the whole object can be serialised.
 */
package com.tordebex.pojo;

import java.io.Serializable;

/**
 * Settings of the menu from the feed's menuHeader. Every value is the feed text: colours come
 * prefixed with "#" ("#" alone means none), sizes and offsets are dp numbers, ratios and alphas
 * are decimals, and an empty text means the value is not set.
 */
public class Header implements Serializable {

    private String menuVersion;
    private String menuType;
    private String menuDialog;
    private String menuBgColor;
    /**
     * The table menu derives its separator height from this through Util; an empty value leaves
     * the separators at zero height.
     */
    private String menuOffset;
    /**
     * "#" keeps the separator colour the layout gives it.
     */
    private String menuSeparatorColor;
    private String menuSelectedColor;
    private String menuPicture;
    private String menuPictureTs;
    private String menuExtendedPicUrl;
    private String menuExtendedPicUrlTs;
    /**
     * Cell labels are upper-cased only when this is exactly "1"; any other text, an empty one too,
     * keeps the case of the term.
     */
    private String menuFontUpperCase;
    private String cellRatio;
    /**
     * Exactly "PontanoSans-Regular" selects the regular typeface for cells; every other value, an
     * empty one too, selects the bold one.
     */
    private String cellFont;
    /**
     * "#" keeps the layout's text colour and an empty size keeps its text size; otherwise
     * Color.parseColor reads the colour and Float.parseFloat the size, which setTextSize takes in
     * sp.
     */
    private String cellFontColor;
    private String cellFontSize;
    /**
     * The grid popup gets a background only when both this and subrowBgAlpha are set, merged by
     * SquarePullNoScrollAdapter.addAlpha; the table menu applies each one on its own to sub rows.
     */
    private String subRowBgColor;
    private String subrowBgAlpha;
    private String subrowFontColor;
    /**
     * Same rule as cellFont, for the sub rows of the table menu.
     */
    private String subrowFont;
    private String subrowFontSize;
    private String subrowScroll;
    private String subrowIconNr;
    private String subRowIconOffset;
    private String subrowRatio;
    private String subrowOffset;
    private String subrowSeperatorColor;
    private String subrowFontUpperCase;

    public void setMenuVErsion(String menuVersion) {
        this.menuVersion = menuVersion;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getMenuDialog() {
        return menuDialog;
    }

    public void setMenuDialog(String menuDialog) {
        this.menuDialog = menuDialog;
    }

    public String getMenuBgColor() {
        return menuBgColor;
    }

    public void setMenuBgColor(String menuBgColor) {
        this.menuBgColor = menuBgColor;
    }

    public String getMenuOffset() {
        return menuOffset;
    }

    public void setMenuOffset(String menuOffset) {
        this.menuOffset = menuOffset;
    }

    public String getMenuSeparatorColor() {
        return menuSeparatorColor;
    }

    public void setMenuSeparatorColor(String menuSeparatorColor) {
        this.menuSeparatorColor = menuSeparatorColor;
    }

    public void setMenuSelectedColor(String menuSelectedColor) {
        this.menuSelectedColor = menuSelectedColor;
    }

    public String getMenuPicture() {
        return menuPicture;
    }

    public void setMenuPicture(String menuPicture) {
        this.menuPicture = menuPicture;
    }

    public String getMenuPictureTs() {
        return menuPictureTs;
    }

    public void setMenuPictureTs(String menuPictureTs) {
        this.menuPictureTs = menuPictureTs;
    }

    public void setMenuExtendedPicUrl(String menuExtendedPicUrl) {
        this.menuExtendedPicUrl = menuExtendedPicUrl;
    }

    public void setMenuExtendedPicUrlTs(String menuExtendedPicUrlTs) {
        this.menuExtendedPicUrlTs = menuExtendedPicUrlTs;
    }

    public String getMenuFontUpperCase() {
        return menuFontUpperCase;
    }

    public void setMenuFontUpperCase(String menuFontUpperCase) {
        this.menuFontUpperCase = menuFontUpperCase;
    }

    public String getCellRatio() {
        return cellRatio;
    }

    public void setCellRatio(String cellRatio) {
        this.cellRatio = cellRatio;
    }

    public String getCellFont() {
        return cellFont;
    }

    public void setCellFont(String cellFont) {
        this.cellFont = cellFont;
    }

    public String getCellFontColor() {
        return cellFontColor;
    }

    public void setCellFontColor(String cellFontColor) {
        this.cellFontColor = cellFontColor;
    }

    public String getCellFontSize() {
        return cellFontSize;
    }

    public void setCellFontSize(String cellFontSize) {
        this.cellFontSize = cellFontSize;
    }

    public String getSubRowBgColor() {
        return subRowBgColor;
    }

    public void setSubRowBgColor(String subRowBgColor) {
        this.subRowBgColor = subRowBgColor;
    }

    /**
     * Read with Float.parseFloat for a view's alpha in the table menu and with Double.parseDouble
     * for the grid popup's colour.
     */
    public String getSubrowBgAlpha() {
        return subrowBgAlpha;
    }

    public void setSubrowBgAlpha(String subrowBgAlpha) {
        this.subrowBgAlpha = subrowBgAlpha;
    }

    public String getSubrowFontColor() {
        return subrowFontColor;
    }

    public void setSubrowFontColor(String subrowFontColor) {
        this.subrowFontColor = subrowFontColor;
    }

    public String getSubrowFont() {
        return subrowFont;
    }

    public void setSubrowFont(String subrowFont) {
        this.subrowFont = subrowFont;
    }

    public String getSubrowFontSize() {
        return subrowFontSize;
    }

    public void setSubrowFontSize(String subrowFontSize) {
        this.subrowFontSize = subrowFontSize;
    }

    public String getSubrowScroll() {
        return subrowScroll;
    }

    public void setSubrowScroll(String subrowScroll) {
        this.subrowScroll = subrowScroll;
    }

    /**
     * Integer.parseInt reads this as the column count of the grid popup, so it has to hold a whole
     * number.
     */
    public String getSubrowIconNr() {
        return subrowIconNr;
    }

    public void setSubrowIconNr(String subrowIconNr) {
        this.subrowIconNr = subrowIconNr;
    }

    public String getSubRowIconOffset() {
        return subRowIconOffset;
    }

    public void setSubRowIconOffset(String subRowIconOffset) {
        this.subRowIconOffset = subRowIconOffset;
    }

    public String getSubrowRatio() {
        return subrowRatio;
    }

    public void setSubrowRatio(String subrowRatio) {
        this.subrowRatio = subrowRatio;
    }

    public void setSubrowOffset(String subrowOffset) {
        this.subrowOffset = subrowOffset;
    }

    public void setSubrowSeperatorColor(String subrowSeperatorColor) {
        this.subrowSeperatorColor = subrowSeperatorColor;
    }

    /**
     * Same "1" rule as getMenuFontUpperCase, for the labels of the table menu's sub rows.
     */
    public String getSubrowFontUpperCase() {
        return subrowFontUpperCase;
    }

    public void setSubrowFontUpperCase(String subrowFontUpperCase) {
        this.subrowFontUpperCase = subrowFontUpperCase;
    }
}
