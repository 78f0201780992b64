/*
 * Plain holder of one school's display texts, filled through its setters. No value is checked or
 * defaulted, so a string that is never set stays null and image stays 0.
 */
package com.pririmex.ui.adapters.escuela;

/**
 * One football school. A null court means the school is shown with its address instead; image is
 * a drawable resource id.
 */
public class Escuelas {

    private String header;
    private String time;
    private String representative;
    private String court;
    private String address;
    private String contact;
    /**
     * Stays 0 until setImage is called; 0 is never a valid resource id, so set this before the row
     * is bound.
     */
    private int image;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRepresentative() {
        return representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public String getCourt() {
        return court;
    }

    /**
     * Accepts null; that is how a school without a court is marked.
     */
    public void setCourt(String court) {
        this.court = court;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
