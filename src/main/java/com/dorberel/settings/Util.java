package com.dorberel.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorberel.pojo.Banner;
import com.veldanor.service.main.UserService;
import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Utils;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Connectivity check, the shared stop position of the video banner, and the counters of screen
 * views and banner impressions/clicks. The counters live in SharedPreferences until
 * SendUserStat and SendUserImpressionsAndClicks have sent them.
 */
public class Util {

    /** Playback position (ms) of the video banner when it last paused. */
    public static int stopPosition = 0;

    /** Counter file of screen views; keys are "appId;userId;pageCode". */
    public static final String USER_STATS = "dorberel_user_stats";
    /** Counter file of banner events; keys are "bannerId;appPageIndex;eventCode". */
    public static final String IMPRESSIONS_AND_CLICKS = "dorberel_impressions_clicks";
    /**
     * Ids and codes must not contain ";", or splitting the key shifts its fields.
     */
    public static final String SEPARATOR = ";";

    public static boolean isNetworkConnected(Context context) {
        return Utils.isNetworkConnected(context);
    }

    /**
     * Counts one view of the screen pageCode by userId.
     */
    public static void collectUserStats(Context context, String appId, String userId, String pageCode) {
        count(context, USER_STATS, appId + SEPARATOR + userId + SEPARATOR + pageCode);
    }

    /**
     * Counts one event of the banner: "3" an impression, "4" a click.
     */
    public static void collectImpressionsOrClicks(Context context, Banner banner, String eventCode) {
        count(context, IMPRESSIONS_AND_CLICKS, banner.getBannerId() + SEPARATOR + banner.getAppPageIndex() + SEPARATOR + eventCode);
    }

    /**
     * synchronized so that a read-increment-write is never interleaved with another count or
     * removeCounts in this process. commit() writes synchronously, so this blocks on disk.
     */
    private static synchronized void count(Context context, String file, String key) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).commit();
    }

    /**
     * The counts collected in file so far, by key.
     */
    public static synchronized Map<String, Integer> getCounts(Context context, String file) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().entrySet()) {
            // The cast holds because count() only ever writes ints to these files.
            counts.put(entry.getKey(), (Integer) entry.getValue());
        }
        return counts;
    }

    /**
     * Takes sent counts off file. What was counted while they were being sent stays for the next
     * upload.
     */
    public static synchronized void removeCounts(Context context, String file, Map<String, Integer> sent) {
        SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Integer> entry : sent.entrySet()) {
            // Example: 5 sent, 7 stored now (2 counted during the upload), so 2 are kept. Zero or
            // less removes the key.
            int left = preferences.getInt(entry.getKey(), 0) - entry.getValue();
            if (left > 0) {
                editor.putInt(entry.getKey(), left);
            } else {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }

    /**
     * Posts stats to the user service as the form fields key, p, app_id and stats (a JSON array)
     * and returns the reply.
     */
    public static String sendStats(String p, String appId, JSONArray stats) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
        params.add(new BasicNameValuePair("p", p));
        params.add(new BasicNameValuePair("app_id", appId));
        params.add(new BasicNameValuePair("stats", stats.toString()));
        // Returns whatever reply the service gives; callers treat only "OK" as success.
        return UserService.post(Constants.userCommon, params);
    }
}
