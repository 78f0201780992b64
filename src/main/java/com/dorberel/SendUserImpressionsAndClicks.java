/*
 * Runs as an AsyncTask: on its background thread it snapshots the banner counters, turns each key
 * into a JSON object with its count, posts the array, and returns the reply, an empty string when
 * nothing was counted, or "Error" when the JSON can't be built.
 */
package com.dorberel;

import android.content.Context;
import android.os.AsyncTask;

import com.dorberel.settings.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Uploads the banner impressions and clicks Util.collectImpressionsOrClicks counted
 * (p=bannerstats) and takes them off the counters once the service answers "OK".
 */
public class SendUserImpressionsAndClicks extends AsyncTask<Void, Void, String> {

    private Context context;
    private String appId;

    public SendUserImpressionsAndClicks(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    protected String doInBackground(Void... voids) {
        Map<String, Integer> sent = Util.getCounts(context, Util.IMPRESSIONS_AND_CLICKS);
        if (sent.isEmpty()) {
            return "";
        }
        JSONArray stats = new JSONArray();
        try {
            for (Map.Entry<String, Integer> entry : sent.entrySet()) {
                // The limit -1 keeps empty fields at the end, so a three-field key still yields
                // three parts when the last field is empty.
                String[] parts = entry.getKey().split(Util.SEPARATOR, -1);
                JSONObject stat = new JSONObject();
                stat.put("banner_id", parts[0]);
                stat.put("page", parts[1]);
                stat.put("event", parts[2]);
                stat.put("count", entry.getValue());
                stats.put(stat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "Error";
        }

        String result = Util.sendStats("bannerstats", appId, stats);
        // Only the snapshot's counts are subtracted; any other reply removes nothing, so the same
        // counts are sent again next time.
        if (result.equals("OK")) {
            Util.removeCounts(context, Util.IMPRESSIONS_AND_CLICKS, sent);
        }
        return result;
    }
}
