/*
 * Section header entry for the live scores list. It holds a header text and a nation code, both
 * changeable through setters, and it always reports TYPE_HEADER (0).
 */
package com.pririmex.ui.adapters.liveScoresAdapter;

public class HeaderItemLS extends Item {

    private String HeaderText;
    private String nationCode;

    public HeaderItemLS(String HeaderText, String nationCode) {
        this.HeaderText = HeaderText;
        this.nationCode = nationCode;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        // No this. is needed here: the field is HeaderText with a capital H, so the lowercase
        // parameter does not hide it.
        HeaderText = headerText;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
