/*
 * Persists per-user app state as key/value pairs in one private SharedPreferences file, with one
 * static getter and setter per key. Each getter supplies a fixed default when its key was never
 * written. Each setter opens an editor, writes a single value and saves it, some with commit() and
 * some with apply(). The live-score list is the only structured value: it is stored as a Gson JSON
 * string and parsed back into a list of Games. The class keeps no state of its own, and each call
 * looks up the preferences through the Context it is given.
 */
package com.pririmex.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pririmex.models.pojo.Games;

import java.util.ArrayList;
import java.util.List;

public class Settings {

	/**
	 * Name passed to getSharedPreferences; every key below lives in this one file, so key strings
	 * must stay distinct across the class.
	 */
	private static final String XML_FILE = "prefs.xml";
	private static final String KEY_FIRST_TIME_IN_APP = "first_time_in_register_app";
	private static final String KEY_LOGGED_WITH_FACEBOOK = "logged_with_facebook";
	private static final String KEY_PUSH_TOKEN = "push_token";
	private static final String KEY_USER_NAME = "key_user_name";
	private static final String KEY_BIRTHDAY = "key_birthday";
	private static final String KEY_GENDER = "key_gender";
	private static final String KEY_LOCATION = "key_location";
	private static final String KEY_SCREEN_WIDTH = "screen_width";    
	private static final String TEAM_ICON_URL = "team_icon_url";
	private static final String KEY_FACEBOOK_PROFILE_PICTURE = "facebook_profile_picture";
	private static final String KEY_NUMBER_USER_BETS = "number_user_bets";
	/**
	 * Public so other code can refer to these entries directly; their values are stored as
	 * strings, so reading them through getInt or getFloat would throw ClassCastException.
	 */
	public static final String KEY_USER_WON_GAMES = "user_won_games";
	public static final String KEY_USER_LOST_GAMES = "user_lost_games";
	public static final String KEY_USER_DRAW_GAMES = "user_draw_games";
	private static final String KEY_WALLET = "key_wallet";
	private static final String KEY_BONUS_AMOUNT = "key_bonus_amount";




	private static final String KEY_DIALOG_TIME= "dialog_time";

	public static final String LIVE_SCORES = "live_scores";
	private static final String DEFAULT_LOCATION = "";
	private static final String DEFAULT_ADVERTISING_ID = "0";
	private static final String DEFAULT_NUMBER_USER_BETS= "0";
	public static final String DEFAULT_USER_WON_GAMES= "";
	public static final String DEFAULT_USER_LOST_GAMES= "";
	public static final String DEFAULT_USER_DRAW_GAMES= "";

	public static final String DEFAULT_FACEBOOK_PROFILE_PICTURE = "0";
	private static final String DEFAULT_PUSH_TOKEN = "0";
	private static final String DEFAULT_GENDER = "";
	private static final String DEFAULT_BIRTHDAY = "";
	private static final String DEFAULT_USER_NAME = "";
	private static final boolean DEFAULT_FIRST_TIME_IN_APP = true;
	private static final boolean DEFAULT_LOGGED_WITH_FACEBOOK = false;
	/**
	 * Returned by getDialogTime while no time has been stored.
	 */
	private static final long DIALOG_TIME_DEFAULT  = -1;
	/**
	 * MODE_PRIVATE keeps the file private to this app, and any Context of the app reaches the same
	 * preferences.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(XML_FILE, Context.MODE_PRIVATE);
	}
	/**
	 * An int, widened to 2000.0f when used as the getFloat default, so a wallet that was never
	 * written reads as 2000.
	 */
	public static final int DEFAULT_WALLET = 2000;
	private static final int DEFAULT_BONUS_AMOUNT = 0;

	/**
	 * The bet count is kept as a string and nothing here checks that it is numeric; commit()
	 * writes synchronously on the calling thread, and its success flag is discarded.
	 */
	public static void setNumberUserBets(Context context, 
			String string) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_NUMBER_USER_BETS, 
				string);
		editor.commit();
		
	}
	/**
	 * Returns the string "0" until setNumberUserBets has run.
	 */
	public static String getNUmberUserBets(Context context) {
		return getPreferences(context).getString(KEY_NUMBER_USER_BETS, 
				DEFAULT_NUMBER_USER_BETS);
	}

	/**
	 * Won, lost and draw tallies are free-form strings that read as an empty string until first
	 * set, unlike the bet count, whose default is "0".
	 */
	public static String getUserWonGames(Context context) {
		return getPreferences(context).getString(KEY_USER_WON_GAMES,
				DEFAULT_USER_WON_GAMES);
	}
	public static void setUserWonGames(Context context,
									   String string) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_USER_WON_GAMES,
				string);
		editor.commit();

	}
	public static String getUserLostGames(Context context) {
		return getPreferences(context).getString(KEY_USER_LOST_GAMES,
				DEFAULT_USER_LOST_GAMES);
	}
	public static void setUserLostGames(Context context,
									   String string) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_USER_LOST_GAMES,
				string);
		editor.commit();

	}
	public static String getUserDrawGames(Context context) {
		return getPreferences(context).getString(KEY_USER_DRAW_GAMES,
				DEFAULT_USER_DRAW_GAMES);
	}
	public static void setUserDrawGames(Context context,
										String string) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_USER_DRAW_GAMES,
				string);
		editor.commit();

	}

	public static String getFacebookProfilePicture(Context context) {
		return getPreferences(context).getString(KEY_FACEBOOK_PROFILE_PICTURE, 
				DEFAULT_FACEBOOK_PROFILE_PICTURE);
	}

	public static void setFacebookProfilePicture(Context context, 
			String string) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_FACEBOOK_PROFILE_PICTURE, 
				string);
		// apply() queues the disk write and returns at once, and a getter called right after still
		// sees the new value from the in-memory copy.
		editor.apply();
	}

	public static void setFirebasetToken(Context context, 
			String firebasetoken) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_PUSH_TOKEN, 
				firebasetoken);
		editor.apply();
	}
	public static String getFirebasetToken(Context context) {
		return getPreferences(context).getString(KEY_PUSH_TOKEN, 
				DEFAULT_PUSH_TOKEN);

	}
    /**
     * The balance is a float, which keeps only about seven significant digits: 123456.78 is stored
     * as 123456.78125, so large balances can lose cents.
     */
    public static void setWallet(Context context,
                                 float balance) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putFloat(KEY_WALLET,
                balance);
        editor.commit();
    }

    public static float getWallet(Context context) {
        return getPreferences(context).getFloat(KEY_WALLET,
        		DEFAULT_WALLET);
    }


	/**
	 * A bonus that was never written reads back as 0.0f, the int default widened to float.
	 */
	public static void setBonusAmount(Context context,
								 float Amount) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putFloat(KEY_BONUS_AMOUNT,
				Amount);
		editor.commit();
	}

	public static float getBonusAmount(Context context) {
		return getPreferences(context).getFloat(KEY_BONUS_AMOUNT,
				DEFAULT_BONUS_AMOUNT);
	}

	public static void setFirstTimeRegisterInApp(Context context,
			boolean isFirstTime){

		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putBoolean(KEY_FIRST_TIME_IN_APP, 
				isFirstTime);
		editor.commit();
	}

	/**
	 * Reads true until some value is stored, so before any write it reports a first run.
	 */
	public static boolean isFirstTimeRegisterInApp(Context context){
		return getPreferences(context).getBoolean(KEY_FIRST_TIME_IN_APP, 
				DEFAULT_FIRST_TIME_IN_APP);
	}

	public static void setLoggedInWithFacebook(Context context,
			boolean isLoggedWithFacebook) {

		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putBoolean(KEY_LOGGED_WITH_FACEBOOK, 
				isLoggedWithFacebook);
		editor.commit();
	}

	public static boolean isLoggedInWithFacebook(Context context) {
		return getPreferences(context).getBoolean(KEY_LOGGED_WITH_FACEBOOK, 
				DEFAULT_LOGGED_WITH_FACEBOOK);
	}	

	public static void setUserName(Context context,
			String userName) {

		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_USER_NAME, 
				userName);
		editor.commit();
	}

	public static String getuserName(Context context) {
		return getPreferences(context).getString(KEY_USER_NAME, 
				DEFAULT_USER_NAME);
	}	

	public static void setBirthDay(Context context,
			String birthdayFacebook) {

		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_BIRTHDAY, 
				birthdayFacebook);
		editor.commit();

	}

	public static String getBirthDay(Context context) {
		return getPreferences(context).getString(KEY_BIRTHDAY, 
				DEFAULT_BIRTHDAY);
	}

	public static void setGender(Context context,
			String gender) {

		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_GENDER, 
				gender);
		editor.commit();

	}

	public static String getGender(Context context) {
		return getPreferences(context).getString(KEY_GENDER, 
				DEFAULT_GENDER);
	}

	public static void setLocation(Context context,
			String location) {

		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(KEY_LOCATION, 
				location);
		editor.commit();

	}

	public static String getLocation(Context context) {
		return getPreferences(context).getString(KEY_LOCATION, 
				DEFAULT_LOCATION);
	}

	public static void setScreenWidth(Context context,
			int screenWidth) {

		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putInt(KEY_SCREEN_WIDTH, 
				screenWidth);
		editor.commit();

	}

	/**
	 * Returns 0 until setScreenWidth has stored a width.
	 */
	public static int getScreenWidth(Context context) {
		return getPreferences(context).getInt(KEY_SCREEN_WIDTH, 
				0);
	}

	/**
	 * Returns whatever Gson parses from the stored JSON, rebuilding Games objects from the text
	 * written by setLiveGames.
	 */
	public static List<Games> getLiveGames(Context context) {

		Gson gson = new Gson();
		List<Games> mGamesList = new ArrayList<>();
		// The anonymous TypeToken subclass preserves the generic element type, so Gson builds
		// Games objects rather than maps. When the key is unset, Gson receives the empty default
		// and returns null, so callers get null, not the ArrayList created above.
		mGamesList = gson.fromJson(getPreferences(context).getString(LIVE_SCORES, ""),
				new TypeToken<List<Games>>(){}.getType());
		return mGamesList;
	}
	public static void setLiveGames(Context context,List<Games> games){
		SharedPreferences.Editor editor = getPreferences(context).edit();
		Gson gson = new Gson();
		// The whole list is serialized on every call and replaces the previous JSON; it is not
		// merged with it.
		String json = gson.toJson(games);
		editor.putString(LIVE_SCORES,json);
		editor.commit();
	}

	public static void setTeamIconURL(Context context,
			String logoURL) {

		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(TEAM_ICON_URL, 
				logoURL);
		editor.commit();

	}

	public static String getTeamIconURL(Context context) {
		return getPreferences(context).getString(TEAM_ICON_URL, "");
	}


	/**
	 * Uses apply() rather than commit(), so the write does not block the caller.
	 */
	public static void setDialogTime(Context context, long timestamp){

		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putLong(KEY_DIALOG_TIME,timestamp);
		editor.apply();

	}

	public static long getDialogTime(Context context){

		// A result of -1 means no time was stored, unless setDialogTime itself wrote -1.
		long timestamp = getPreferences(context).getLong(KEY_DIALOG_TIME,DIALOG_TIME_DEFAULT);
		return timestamp;
	}


}
