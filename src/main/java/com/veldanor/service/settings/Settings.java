/*
 * Every accessor opens the same private preferences file through getPreferences, and each setter
 * writes with commit, which blocks until the file is written, so a value UserAdd stores on its
 * background thread is already there for the next request that reads it. Defaults live only in the
 * getters: a key never written reads as its default, never null.
 */
package com.veldanor.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static getters and setters over the user service's own SharedPreferences file. A fresh install
 * reads as a guest: no registered user ("0"), not logged in, Spanish, one sign-up page.
 */
public class Settings {

    /**
     * Changing this name points the getters at a new, empty file, so every stored id falls back to
     * its default.
     */
    private static final String XML_FILE = "user_settings";
    /**
     * Keys inside the file; renaming one leaves its old value unread, and the getter returns its
     * default instead.
     */
    private static final String KEY_USER_R = "user_r";
    private static final String KEY_USER_D = "user_d";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_NAME = "name";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_ADVERTISING_ID = "advertising_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_SIGN_UP_PAGES = "sign_up_pages";
    private static final String KEY_TIME_IN_APP = "time_in_app";

    /**
     * Looked up on each call rather than kept; MODE_PRIVATE keeps the file to this app.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(XML_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Shared by the string setters; the boolean that commit returns is not passed on to the
     * caller.
     */
    private static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Id of the registered (logged-in) user; "0" means none.
     */
    public static String getUserR(Context context) {
        return getPreferences(context).getString(KEY_USER_R, "0");
    }

    public static void setUserR(Context context, String userR) {
        putString(context, KEY_USER_R, userR);
    }

    /**
     * Id the user service gave this install (UserAdd); "0" until the first reply.
     */
    public static String getUserD(Context context) {
        // UserAdd, UserRegister and SendToken read this and send it as user_d, so any request
        // before UserAdd's first successful reply sends "0".
        return getPreferences(context).getString(KEY_USER_D, "0");
    }

    public static void setUserD(Context context, String userD) {
        putString(context, KEY_USER_D, userD);
    }

    /**
     * Stored apart from user_r; nothing in this class keeps the two in step.
     */
    public static boolean isLoggedIn(Context context) {
        return getPreferences(context).getBoolean(KEY_LOGGED_IN, false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        getPreferences(context).edit().putBoolean(KEY_LOGGED_IN, loggedIn).commit();
    }

    public static String getLanguage(Context context) {
        return getPreferences(context).getString(KEY_LANGUAGE, "ES");
    }

    public static void setLanguage(Context context, String language) {
        putString(context, KEY_LANGUAGE, language);
    }

    public static String getName(Context context) {
        return getPreferences(context).getString(KEY_NAME, "");
    }

    public static void setName(Context context, String name) {
        putString(context, KEY_NAME, name);
    }

    public static String getNickName(Context context) {
        return getPreferences(context).getString(KEY_NICK_NAME, "");
    }

    public static void setNickName(Context context, String nickName) {
        putString(context, KEY_NICK_NAME, nickName);
    }

    public static String getAdvertisingId(Context context) {
        return getPreferences(context).getString(KEY_ADVERTISING_ID, "0");
    }

    /**
     * Device id the user service gave this install (UserAdd); "0" until the first reply.
     */
    public static String getDeviceId(Context context) {
        return getPreferences(context).getString(KEY_DEVICE_ID, "0");
    }

    public static void setDeviceId(Context context, String deviceId) {
        putString(context, KEY_DEVICE_ID, deviceId);
    }

    /**
     * "number_of_pages" of the sign-up form, "1" or "2", as the user service last answered.
     */
    public static String getSignUpPages(Context context) {
        // UserAdd stores its fourth reply line here as it comes, without checking that it is "1"
        // or "2".
        return getPreferences(context).getString(KEY_SIGN_UP_PAGES, "1");
    }

    public static void setSignUpPages(Context context, String pages) {
        putString(context, KEY_SIGN_UP_PAGES, pages);
    }

    /**
     * Package-private counter in seconds; reads 0 until setTimeInApp first writes it.
     */
    static long getTimeInApp(Context context) {
        return getPreferences(context).getLong(KEY_TIME_IN_APP, 0);
    }

    static void setTimeInApp(Context context, long seconds) {
        getPreferences(context).edit().putLong(KEY_TIME_IN_APP, seconds).commit();
    }
}
