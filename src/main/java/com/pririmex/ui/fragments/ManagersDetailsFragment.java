/*
 * Shows the detail screen for one manager. onCreateView inflates the layout, looks up every label
 * and value view, reads the Managers object passed under the "managersObj" argument and loads its
 * photo with Glide. setTerms then fills the row labels from the shared "appTerms" map in
 * MyApplication, and setData fills the values, hiding each optional row whose value is an empty
 * string. getDiffYears turns the birth date string into a whole-year age for the position line.
 * The manager argument must be in place before the view is created, because both the image step
 * and setData read it.
 */
package com.pririmex.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Managers;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.util.ImagesUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ManagersDetailsFragment extends Fragment {

    private View view;
    private ImageView iv1, iv2;
    private TextView nationality, nationality2, position, position2, managerName, birth1, birth2, tvNumber, tvBirthPlaceTerm, tvBirthPlaceValue,
            tvHeightTerm, tvHeightValue, tvWeightTerm, tvWeightValue, tvManagerNameLong;
    private Managers manager;
    private RelativeLayout rlNation, rlPosition, rlAge, rlBirth, rlBirthPlace, rl_weight, rl_height;
    /**
     * Localized labels keyed by term name, read from the application singleton; a missing key
     * means that term was not loaded.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_managers_details_new, container, false);

        // Terms are shared application state, so this fragment reads them rather than owning them;
        // a missing "menuManag" entry leaves the title blank below.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        // if navigation bar title is null (Terms wasn't loaded)
        if (appTerms.get("menuManag") == null)
        {
            tvTitle.setText("");
            Log.d("Display","term is null");
        }
        else
            tvTitle.setText(appTerms.get("menuManag").getTerm());

        iv2 = view.findViewById(R.id.iv_manager_img);
        nationality = view.findViewById(R.id.tv_nation);
        nationality2 = view.findViewById(R.id.tv_nation2);
        position = view.findViewById(R.id.tv_position);
        position2 = view.findViewById(R.id.tv_position2);
        managerName = view.findViewById(R.id.tv_manager_name);
        birth1 = view.findViewById(R.id.tv_birth);
        birth2 = view.findViewById(R.id.tv_birth2);
        tvWeightTerm = view.findViewById(R.id.tv_weight);
        tvWeightValue = view.findViewById(R.id.tv_weight2);
        tvHeightTerm = view.findViewById(R.id.tv_height);
        tvHeightValue = view.findViewById(R.id.tv_height2);
        tvNumber = view.findViewById(R.id.tv_player_number);
        tvManagerNameLong = view.findViewById(R.id.tv_manager_nameLong);
        rlNation = view.findViewById(R.id.rl_nation);
        rlPosition = view.findViewById(R.id.rl_position);
        rlAge = view.findViewById(R.id.rl_age);
        rlBirth = view.findViewById(R.id.rl_birth);
        rlBirthPlace = view.findViewById(R.id.rl_birth_place);
        rl_weight = view.findViewById(R.id.rl_weight);
        rl_height = view.findViewById(R.id.rl_height);
        tvBirthPlaceTerm = view.findViewById(R.id.tv_birth_place);
        tvBirthPlaceValue = view.findViewById(R.id.tv_birth_place2);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The manager arrives as a Serializable in the arguments, and every later step in this
            // method and in setData reads this field.
            manager = (Managers) bundle.getSerializable("managersObj");
        }

        if (manager.getManagerPictures().isEmpty()) {
            Glide.with(getContext()).load(R.drawable.placeholder_player).into(iv2);
        } else {
            // Only one picture is shown, the one at the index ImagesUtil.bestImageIndex returns
            // for the list.
            int index = ImagesUtil.bestImageIndex(manager.getManagerPictures());
            // The picture's change time is appended as a query parameter and also used as the
            // Glide signature, so a new change time yields a new URL and a new cache key, and a
            // fresh copy is loaded instead of the cached one. For example, change time "123" turns
            // ".../m.jpg" into ".../m.jpg?pic=123".
            String s = manager.getManagerPictures().get(index).getPicURL() + "?pic=" + manager.getManagerPictures().get(index).getPicChangeTime();
            Log.d("", "");
            Glide.with(getContext()).load(s).placeholder(R.drawable.placeholder_player).signature(new StringSignature(manager.getManagerPictures().get(index).getPicChangeTime())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv2);
        }

        // Labels come from the terms and values come from the manager, and both methods write into
        // the views looked up above.
        setTerms();
        setData();

        return view;
    }

    private void setData() {
        managerName.setText(manager.getManagerName());
        tvNumber.setText(manager.getManagerNumber());
        tvManagerNameLong.setText(manager.getManagerName());
        // Each optional row follows the same rule: an empty string sets the whole RelativeLayout
        // to GONE so it takes no space, and any other value shows the row and sets its value text.
        if (manager.getManagernation().equals("")) {
            rlNation.setVisibility(View.GONE);
        } else {
            rlNation.setVisibility(View.VISIBLE);
            nationality2.setText(manager.getManagernation());
        }
        // The age is computed even when the birth string is empty. Parsing "" then fails in
        // getDiffYears and the date stays the current one, so the line reads, for example, "Coach
        // / 0 años".
        position2.setText(manager.getManagerPosition() + " / " + getDiffYears(manager.getManagerBirth()) + " años");
        if (manager.getManagerBirth().equals("")) {
            rlBirth.setVisibility(View.GONE);
        } else {
            rlBirth.setVisibility(View.VISIBLE);
            birth2.setText(manager.getManagerBirth());
        }

        if (manager.getManagerBirthPlace().equals("")) {
            rlBirthPlace.setVisibility(View.GONE);
        } else {
            rlBirthPlace.setVisibility(View.VISIBLE);
            tvBirthPlaceValue.setText(manager.getManagerBirthPlace());
        }

        if (manager.getManagerHeight().equals("")) {
            rl_height.setVisibility(View.GONE);
        } else {
            rl_height.setVisibility(View.VISIBLE);
            tvHeightValue.setText(manager.getManagerHeight());

        }

        if (manager.getManagerWeight().equals("")) {
            rl_weight.setVisibility(View.GONE);
        } else {
            rl_weight.setVisibility(View.VISIBLE);
            tvWeightValue.setText(manager.getManagerWeight());
        }
    }

    private void setTerms() {

        // Every label follows one pattern: look up the term key in the shared map, use a fixed
        // fallback text when the key is absent, and otherwise use the term text followed by a
        // colon.
        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_nationality") == null) {
            nationality.setText("Natonality: ");
        } else {
            nationality.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_nationality")).getTerm() + ":");
        }

        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_position") == null) {
            position.setText("Natonality: ");
        } else {
            position.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_position")).getTerm() + ":");
        }

        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth") == null) {
            birth1.setText("Natonality: ");
        } else {
            birth1.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth")).getTerm() + ":");
        }

        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth_place") == null) {
            tvBirthPlaceTerm.setText("Birth place: ");
        } else {
            tvBirthPlaceTerm.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_birth_place")).getTerm() + ":");
        }

        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_height") == null) {
            tvHeightTerm.setText("Height: ");
        } else {
            tvHeightTerm.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_height")).getTerm() + ":");
        }

        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_weight") == null) {
            tvWeightTerm.setText("Weight: ");
        } else {
            tvWeightTerm.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("player_weight")).getTerm() + ":");
        }

    }

    /**
     * Returns the number of full years between the parsed date and now. The date pattern is picked
     * by the first separator found, checked in order: slash, then dot, then dash.
     */
    public static int getDiffYears(String afirst) {

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        // A slash is read as day first, so "05/03/1980" is March 5th; the "dd/MM/yyyy" default is
        // used only when no separator matches.
        if (afirst.contains("/"))
            format = new SimpleDateFormat("dd/MM/yyyy");
        else if (afirst.contains("."))
            format = new SimpleDateFormat("dd.MM.yyyy");
        else if (afirst.contains("-"))
            format = new SimpleDateFormat("dd-MM-yyyy");

        // Starting from the current date means a failed parse leaves first equal to now (the stack
        // trace is printed), so the age comes out as 0.
        Date first = new Date();

        try {
            first = format.parse(afirst);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date last = new Date();
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        // Starts from the year difference and subtracts one when this year's birthday has not yet
        // arrived. For example, a birth date of 15/08/1980 checked on 10/03/2024 gives 2024 - 1980
        // = 44; August (MONTH 7) is after March (MONTH 2), so the result is 43.
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Wraps a Date in a new default-locale Calendar so that the year, month and day fields can be
     * compared.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }

}
