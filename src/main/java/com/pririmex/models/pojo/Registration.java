/*
 * Carries the sign-up and login fields as a Parcelable. writeToParcel writes the six strings in
 * one fixed order, and the Parcel constructor reads them back in that same order. Adding, removing
 * or reordering a field must therefore change both places together, or values shift into the wrong
 * fields.
 */
package com.pririmex.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sign-up and login data passed between the registration, recovery and login screens as the
 * "Registration" extra. response carries the server's message shown on the login screen.
 */
public class Registration implements Parcelable {

    private String email;
    private String pass;
    private String firstN;
    private String lastN;
    private String mPhone;
    private String response;

    public Registration() {
    }

    /**
     * Protected, so code outside the class reaches it through CREATOR. readString gives back null
     * for a string written as null, so unset fields are still null after the round trip.
     */
    protected Registration(Parcel in) {
        email = in.readString();
        pass = in.readString();
        firstN = in.readString();
        lastN = in.readString();
        mPhone = in.readString();
        response = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild the object from a Parcel;
     * without it, unparcelling fails.
     */
    public static final Creator<Registration> CREATOR = new Creator<Registration>() {
        @Override
        public Registration createFromParcel(Parcel in) {
            return new Registration(in);
        }

        @Override
        public Registration[] newArray(int size) {
            return new Registration[size];
        }
    };

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(pass);
        dest.writeString(firstN);
        dest.writeString(lastN);
        dest.writeString(mPhone);
        dest.writeString(response);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getFirstN() {
        return firstN;
    }

    public void setFirstN(String firstN) {
        this.firstN = firstN;
    }

    public String getLastN() {
        return lastN;
    }

    public void setLastN(String lastN) {
        this.lastN = lastN;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
