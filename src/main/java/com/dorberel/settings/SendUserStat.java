/*
 * Background task that reads every screen-view counter, keeps the keys whose first field equals
 * appId, and posts them as JSON objects holding user, page and count. It returns the reply, an
 * empty string when no key matched, or "Error" when the JSON can't be built.
 */
package com.dorberel.settings;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uploads the screen views Util.collectUserStats counted for appId (p=userstats) and takes them
 * off the counters once the service answers "OK". Params are ignored; callers pass an executor.
 */
public class SendUserStat extends AsyncTask<Object, Void, String> {

    private Context context;
    private String appId;

    public SendUserStat(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Object... params) {
        // Holds exactly the entries put into the JSON, so only those are removed after a
        // successful upload.
        Map<String, Integer> sent = new LinkedHashMap<String, Integer>();
        JSONArray stats = new JSONArray();
        try {
            for (Map.Entry<String, Integer> entry : Util.getCounts(context, Util.USER_STATS).entrySet()) {
                String[] parts = entry.getKey().split(Util.SEPARATOR, -1);
                // With appId "7", the key "7;42;10" is sent and "8;42;10" is skipped; counters of
                // other app ids stay for their own upload.
                if (!parts[0].equals(appId)) {
                    continue;
                }
                JSONObject stat = new JSONObject();
                stat.put("user_id", parts[1]);
                stat.put("page", parts[2]);
                stat.put("count", entry.getValue());
                stats.put(stat);
                sent.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "Error";
        }
        if (sent.isEmpty()) {
            return "";
        }

        String result = Util.sendStats("userstats", appId, stats);
        // Any reply but "OK" keeps the counters, so they go again next time.
        if (result.equals("OK")) {
            Util.removeCounts(context, Util.USER_STATS, sent);
        }
        return result;
    }
}
