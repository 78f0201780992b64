/*
 * Holds six Bitmap references, one field each with a getter and setter that store and return the
 * reference as it is, with no copying or null check.
 */
package com.pririmex.models.pojo;

import android.graphics.Bitmap;

public class Partners {

    /**
     * All six start as null until their setter runs, so code reading a getter first must handle
     * null.
     */
    private Bitmap banural,claro,demos,orbit,pepsi,zGas;

    public Bitmap getBanural() {
        return banural;
    }

    public void setBanural(Bitmap banural) {
        this.banural = banural;
    }

    public Bitmap getClaro() {
        return claro;
    }

    public void setClaro(Bitmap claro) {
        this.claro = claro;
    }

    public Bitmap getDemos() {
        return demos;
    }

    public void setDemos(Bitmap demos) {
        this.demos = demos;
    }

    public Bitmap getOrbit() {
        return orbit;
    }

    public void setOrbit(Bitmap orbit) {
        this.orbit = orbit;
    }

    public Bitmap getPepsi() {
        return pepsi;
    }

    public void setPepsi(Bitmap pepsi) {
        this.pepsi = pepsi;
    }

    public Bitmap getzGas() {
        return zGas;
    }

    public void setzGas(Bitmap zGas) {
        this.zGas = zGas;
    }
}
