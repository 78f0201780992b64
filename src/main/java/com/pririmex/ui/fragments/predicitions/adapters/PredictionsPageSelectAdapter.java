/*
 * Supplies the pages of the predictions pager, choosing them by login state. Logged-out users get
 * two pages, matches then ranking. Logged-in users get picks, matches and ranking, plus a sponsor
 * page when the real-bet setting is "1" and its start date is empty or already past. The link
 * settings are read once from the shared store when the adapter is created.
 */
package com.pririmex.ui.fragments.predicitions.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.veldanor.service.settings.Settings;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.fragments.predicitions.MatchesFragment;
import com.pririmex.ui.fragments.predicitions.PicksFragment;
import com.pririmex.ui.fragments.predicitions.PredictionsRankingFragment;
import com.pririmex.ui.fragments.predicitions.SponsorPredictionFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PredictionsPageSelectAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

    public PredictionsPageSelectAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        // Page order differs by login state, so matches is at index 1 when logged in and index 0
        // when logged out.
        if (Settings.isLoggedIn(context)) {
            if (position == 0) {
               return new PicksFragment();
            } else if (position == 1) {
                return new MatchesFragment();
            } else if (position == 2) {
                return new PredictionsRankingFragment();
            } else if (position == 3) {
                return new SponsorPredictionFragment();
            }
        } else {
            if (position == 0) {
                return new MatchesFragment();
            } else if (position == 1) {
                return new PredictionsRankingFragment();
            }
        }

        // Reached only for positions with no page, and null is returned for them.
        notifyDataSetChanged();
        return null;
    }

    @Override
    public int getCount() {
        if (!Settings.isLoggedIn(context))
            return 2;

        // The date is parsed as yyyy-MM-dd, which gives midnight of that day, so the sponsor page
        // counts from that day on. If parsing fails, active_date keeps the time it was created.
        if (allLinks.getDroidRealBet().equals("1")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date active_date = new Date();

            Calendar c = Calendar.getInstance();
            Date date_total = new Date();
            try {
                active_date = formatter.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty start date also shows the sponsor page, making four pages; a start date
            // still in the future gives three.
            if (allLinks.getActiveRealBetFromDate().equals("") || date_total.after(active_date)) {
                return 4;
            }
        }

        return 3;
    }
}
