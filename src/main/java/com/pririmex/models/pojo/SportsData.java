/*
 * Bundles three styled Spanned texts with an int index, each kept behind a plain getter and setter
 * that store the passed reference unchanged.
 */
package com.pririmex.models.pojo;

import android.text.Spanned;

public class SportsData {
    private Spanned childText1;
    private Spanned childText2;
    private Spanned childText3;
   /**
    * index defaults to 0 until setIndex runs, so an unset object and one set to 0 look the same.
    */
   private int index;

    public Spanned getChildText1() {
        return childText1;
    }

    public void setChildText1(Spanned childText1) {
        this.childText1 = childText1;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Spanned getChildText2() {
        return childText2;
    }

    public void setChildText2(Spanned childText2) {
        this.childText2 = childText2;
    }

    public Spanned getChildText3() {
        return childText3;
    }

    public void setChildText3(Spanned childText3) {
        this.childText3 = childText3;
    }
}
