/*
 * Immutable value for one list row, carrying a row type plus an optional title, drawable id and
 * two descriptions. It implements Parcelable so it can travel inside a Bundle.
 */
package com.pririmex.ui.fragments.aboutUs.legionNecaxa;

import android.os.Parcel;
import android.os.Parcelable;

public class LegionItem implements Parcelable {
    /**
     * These row type constants must equal the adapter's constants of the same names, since items
     * are built with one set and checked against the other.
     */
    public static final int FIRST_ITEM = 1;
    public static final int HEADER = 2;
    public static final int PEOPLE_ITEM = 3;
    private int type = 0;
    private String title = "";
    private int drawableResource = 0;
    private String description1 = "";
    private String description2 = "";

    /**
     * Creates a type-only item whose strings stay empty and whose drawable id stays 0.
     */
    public LegionItem(int type) {
        this.type = type;
    }

    public LegionItem(int type, String title, int drawableResource, String description1, String description2) {
        this.type = type;
        this.title = title;
        this.drawableResource = drawableResource;
        this.description1 = description1;
        this.description2 = description2;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other scrambles the fields.
     */
    protected LegionItem(Parcel in) {
        type = in.readInt();
        title = in.readString();
        drawableResource = in.readInt();
        description1 = in.readString();
        description2 = in.readString();
    }

    public static final Creator<LegionItem> CREATOR = new Creator<LegionItem>() {
        @Override
        public LegionItem createFromParcel(Parcel in) {
            return new LegionItem(in);
        }

        @Override
        public LegionItem[] newArray(int size) {
            return new LegionItem[size];
        }
    };

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string survives the round trip, because Parcel's writeString and readString both
        // carry null.
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(drawableResource);
        dest.writeString(description1);
        dest.writeString(description2);
    }
}
