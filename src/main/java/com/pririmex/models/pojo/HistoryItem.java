/*
 * Carries an array of image resource ids, a description and a title between Android components by
 * implementing Parcelable. writeToParcel writes the int array and then the two strings, and the
 * Parcel constructor reads them back in that same order. The platform rebuilds instances through
 * CREATOR, so the field order in both methods must change together.
 */
package com.pririmex.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryItem implements Parcelable {

    /**
     * There are no setters, so fields are fixed once a constructor runs. The exception is the
     * array contents: getDrawableResource hands out the stored array itself.
     */
    private int[] drawableResource;
    private String textDescription, title;

    public HistoryItem(int[] drawableResource, String textDescription, String title) {
        this.drawableResource = drawableResource;
        this.textDescription = textDescription;
        this.title = title;
    }

    public int[] getDrawableResource() {
        return drawableResource;
    }

    public String getTextDescription() {
        return textDescription;
    }

    public String getTitle() {
        return title;
    }

    protected HistoryItem(Parcel in) {
        // Important NOTE: The order need to be same as that in writeToParcel method
        drawableResource = in.createIntArray();
        textDescription = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        // Important NOTE: The order need to be same as that in constructor - protected HistoryItem(Parcel in) {
        dest.writeIntArray(drawableResource);
        dest.writeString(textDescription);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<HistoryItem> CREATOR = new Parcelable.Creator<HistoryItem>() {
        @Override
        public HistoryItem createFromParcel(Parcel source) {
            return new HistoryItem(source);
        }

        @Override
        public HistoryItem[] newArray(int size) {
            return new HistoryItem[size];
        }
    };

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {return 0;}
}
