/*
 * Reads the bundled menu_indexes.json asset as UTF-8 text and returns the value string of each
 * object in its menu_indexes array, in array order. parseJson calls loadJSONFromAsset itself, so a
 * caller needs only the Context-taking constructor and parseJson.
 */
package com.pririmex.models.parsers;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuIndexesParser {

    private List<String> menuIndexes;

    private Context context;

    public MenuIndexesParser(Context context) throws JSONException {
        this.context = context;
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("menu_indexes.json");
            // The buffer is sized from available() and filled by a single read; on IOException the
            // trace is printed and null is returned.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Each call builds a new list. A JSONException inside the loop returns the entries read so
     * far, while one thrown before the loop returns the previous list, which is null on a first
     * call.
     */
    public List<String> parseJson() {
        try {
            JSONObject mainJSONobject = new JSONObject(loadJSONFromAsset());
            JSONArray jObject = mainJSONobject.getJSONArray("menu_indexes");
            menuIndexes = new ArrayList<>();
            for(int i = 0; i < jObject.length(); i++) {
                JSONObject jObj = jObject.getJSONObject(i);
                Log.d("Details", jObj.getString("value"));
                    String menuId =  jObj.getString("value");
                    menuIndexes.add(menuId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return menuIndexes;
    }

}
