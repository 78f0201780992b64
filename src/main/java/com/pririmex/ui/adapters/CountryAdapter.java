/*
 * Renders a spinner of country names. The collapsed view and each dropdown row both go through
 * getCustomView. That method inflates the country_spinner layout, applies a typeface taken from
 * the application store, and sets black text. Row 0 always shows a fixed default-country string
 * resource in place of its own list entry.
 */
package com.pririmex.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pririmex.R;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.RegisterSecondActivity;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private ArrayList data;
    public Resources res;
    String tempValues=null;
    LayoutInflater inflater;
    private MyApplication myApp = MyApplication.getInstance();
    /**
     * Read once per adapter from the MyApplication store under "BariolDefault". The cast assumes
     * that key holds a Typeface; a null value leaves the TextView on its default font.
     */
    private Typeface barioldDefault = (Typeface) myApp.get("BariolDefault");;


    public CountryAdapter(RegisterSecondActivity activity, int

            textViewResourceId,ArrayList objects,Resources resLocal)
    {
        // ArrayAdapter receives the same list as data, so its getCount matches data.size() and
        // every position handed to getCustomView is a valid index into data.
        super( activity, textViewResourceId, objects );
        this.activity  = activity;
        data = objects;
        res = resLocal;
        inflater = ( LayoutInflater )this.activity.
                getSystemService( Context.LAYOUT_INFLATER_SERVICE );

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown rows and the collapsed selection share one rendering, so both look
        // identical.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // This funtion called for each row ( Called data.size() times )

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        View row = inflater.inflate( R.layout.country_spinner, parent, false);

        TextView country;

        tempValues=null;
        // data is a raw list, so every element must be a String or this cast throws
        // ClassCastException. This holds even for position 0, whose value is read but not shown.
        tempValues = (String) data.get(position);
        country = (TextView) row.findViewById( R.id.country );
        country.setTypeface(barioldDefault);

        // For a list such as [x, A, B], the rows show the default-country resource, then A, then
        // B.
        if(position==0){
            // Default selected Spinner item
            country.setText(res.getString(R.string.default_country_name_brazil));
            country.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black_color));
        }else
        {
            // Set values for spinner each row
            country.setText(tempValues);
            country.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black_color));
        }
        return row;
    }
}
