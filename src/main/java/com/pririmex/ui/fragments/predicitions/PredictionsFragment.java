/*
 * Builds a tabbed screen whose tab strip is a TabHost kept in step with a ViewPager fed by
 * PredictionsPageSelectAdapter. onCreateView reads tab labels from the application's "appTerms"
 * map and link settings from "allLinks". It then adds an account tab only for logged-in users, a
 * matches tab, a ranking tab, and a sponsor tab when the real-bet flag, login and start date allow
 * it. Tapping a tab moves the pager through onTabChanged, and scrolling the pager moves the tab
 * through the page listener; both paths restyle the indicators so the selected tab is red and
 * bold. onResume reports a stats event each time the fragment resumes.
 */
package com.pririmex.ui.fragments.predicitions;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.fragments.predicitions.adapters.PredictionsPageSelectAdapter;
import com.pririmex.ui.fragments.rankings.DummyTabContent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class PredictionsFragment extends Fragment implements TabHost.OnTabChangeListener {

    /**
     * Read once in the constructor from the application store; its real-bet flag, start date and
     * sponsor title decide whether the sponsor tab is added.
     */
    private AllLinks allLinks;

    private TabHost tabHost;

    private ViewPager viewPager;

    private PredictionsPageSelectAdapter tabsPagerAdapter;

    private TabSpec picks;

    private TabSpec matches;

    private TabSpec predictions;

    private TabSpec sponsor;

    /**
     * Taken from the inflated view in onCreateView and reused by onResume, which runs after the
     * view has been created.
     */
    private Context context;

    /**
     * Fetches allLinks at construction, so the value used is whatever the application store held
     * when the fragment was instantiated, not when its view is built.
     */
    public PredictionsFragment() {
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    }

    /**
     * Tab order follows the order of the addTab calls, so index 0 is the account tab for a
     * logged-in user and the matches tab otherwise; pager positions are treated as the same
     * indices as tabs throughout.
     */
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_predictions, container, false);
        context = v.getContext();

        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);

        // Falls back to the literal title when the terms map has no entry for the key.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuBetPredictions") == null) {
            tvTitle.setText("PREDICTIONS");
        } else {
            tvTitle.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuBetPredictions").getTerm());
        }

        tabHost = (TabHost) v.findViewById(R.id.tabHost);
        // setup must run before addTab on a TabHost obtained with findViewById, because it binds
        // the tab widget and content frame from the layout.
        tabHost.setup();
        tabHost.getTabWidget();

        viewPager = (ViewPager) v.findViewById(R.id.viewPager);

        LayoutInflater lif = LayoutInflater.from(context);
        View inflatedView = lif.inflate(R.layout.tab_layout, null);

        // Each tab gets its own freshly inflated tab_layout indicator, since a view can have only
        // one parent.
        ImageView imageIndicator = (ImageView) inflatedView.findViewById(R.id.image);
        Drawable image = ContextCompat.getDrawable(context, R.drawable.account_black_x4);
        imageIndicator.setImageDrawable(image);
        TextView textIndicator = (TextView) inflatedView.findViewById(R.id.text);

        if (Settings.isLoggedIn(context)) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("accountTxt") != null) {
                // The spec tag and the visible label are the same term text, with "Account" used
                // when the term is missing.
                picks = tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("accountTxt").getTerm());
                textIndicator.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("accountTxt").getTerm());
            } else {
                picks = tabHost.newTabSpec("Account");
                textIndicator.setText("Account");
            }

            picks.setIndicator(inflatedView);
            picks.setContent(new DummyTabContent(v.getContext()));
            tabHost.addTab(picks);
        }

        View matchesView = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        ImageView matchesImage = (ImageView) matchesView.findViewById(R.id.image);
        Drawable matchesDrawable = ContextCompat.getDrawable(context, R.drawable.matches_x4);
        matchesImage.setImageDrawable(matchesDrawable);
        TextView matchesText = (TextView) matchesView.findViewById(R.id.text);

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("matchesTxt") != null) {
            matches = tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("matchesTxt").getTerm());
            matchesText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("matchesTxt").getTerm());
        } else {
            matches = tabHost.newTabSpec("Matches");
            matchesText.setText("Matches");
        }

        matches.setIndicator(matchesView);
        matches.setContent(new DummyTabContent(v.getContext()));
        tabHost.addTab(matches);

        // The ranking tab is held in the field named predictions.
        View rankingView = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        ImageView rankingImage = (ImageView) rankingView.findViewById(R.id.image);
        Drawable rankingDrawable = ContextCompat.getDrawable(context, R.drawable.ranking_black_x3);
        rankingImage.setImageDrawable(rankingDrawable);
        TextView rankingText = (TextView) rankingView.findViewById(R.id.text);

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingsTxt") != null) {
            predictions = tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingsTxt").getTerm());
            rankingText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingsTxt").getTerm());
        } else {
            predictions = tabHost.newTabSpec("Rank");
            rankingText.setText("Rank");
        }

        predictions.setIndicator(rankingView);
        predictions.setContent(new DummyTabContent(v.getContext()));
        tabHost.addTab(predictions);

        // The sponsor tab needs both the real-bet flag equal to "1" and a logged-in user.
        if (allLinks.getDroidRealBet().equals("1") && Settings.isLoggedIn(context)) {

            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
            Date fromDate = new Date();
            Calendar.getInstance();
            Date nowDate = new Date();
            try {
                // The string is parsed as the start of that day in the default time zone; if
                // parsing throws, the exception is printed and fromDate keeps its initial value.
                fromDate = sd.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty start date passes straight through this check. Otherwise the tab appears
            // only once the current time is after the parsed day start; a start string naming
            // tomorrow, for example, hides the tab until that day begins.
            if (allLinks.getActiveRealBetFromDate().equals("") || nowDate.after(fromDate)) {

                View sponsorView = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
                ImageView sponsorImage = (ImageView) sponsorView.findViewById(R.id.image);
                Drawable sponsorDrawable = ContextCompat.getDrawable(context, R.drawable.sponsor_black_x4);
                sponsorImage.setImageDrawable(sponsorDrawable);
                TextView sponsorText = (TextView) sponsorView.findViewById(R.id.text);

                if (allLinks != null) {
                    // Both the tag and the label use the sponsor title, or an empty string when
                    // the title is null.
                    sponsor = tabHost.newTabSpec(allLinks.getSponsorTitle() != null ? allLinks.getSponsorTitle() : "");
                    sponsorText.setText(allLinks.getSponsorTitle() != null ? allLinks.getSponsorTitle() : "");
                }

                sponsor.setIndicator(sponsorView);
                sponsor.setContent(new DummyTabContent(v.getContext()));
                tabHost.addTab(sponsor);

            }
        }

        // Registered only after all tabs are added. addTab selects index 0 when the first tab
        // arrives, and with the listener already set that would call onTabChanged before the pager
        // has an adapter.
        tabHost.setOnTabChangedListener(this);

        FragmentManager fm = getChildFragmentManager();
        tabsPagerAdapter = new PredictionsPageSelectAdapter(fm, context);

        // Captured once for the page listener, so a login change while this view exists is not
        // seen there.
        final boolean isLoggedIn = Settings.isLoggedIn(context);

        viewPager.setAdapter(tabsPagerAdapter);

        // Sets the initial styling: index 0 gets the arrow, bold font and red tint, and the rest
        // get the default font and black tint. Child indices 0, 1 and 2 assume the indicator root
        // holds the arrow, image and text in that order.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {

            ViewGroup tabLayout = (ViewGroup) tabHost.getTabWidget().getChildAt(i);

            TextView tv = (TextView) tabLayout.getChildAt(2).findViewById(R.id.text);
            ImageView iv = (ImageView) tabLayout.getChildAt(0).findViewById(R.id.arrow);
            ImageView ivT = (ImageView) tabLayout.getChildAt(1).findViewById(R.id.image);

            if (i == 0) {
                iv.setVisibility(View.VISIBLE);
                // Fonts are Typeface objects looked up in the application store by the names
                // "BariolBold" and "BariolDefault".
                tv.setTypeface(((Typeface) MyApplication.getInstance().get("BariolBold")));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_red));
                ivT.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_color_red));
            } else {
                iv.setVisibility(View.INVISIBLE);
                tv.setTypeface(((Typeface) MyApplication.getInstance().get("BariolDefault")));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black_color));
                ivT.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_black_color));
            }
        }

        viewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // Each scroll callback makes the tab follow the pager's current item.
                    // setCurrentTab calls onTabChanged only when the index actually changes, and
                    // that call resets the other tabs' styling.
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        int pos = viewPager.getCurrentItem();
                        tabHost.setCurrentTab(pos);

                    }

                    public void onPageScrollStateChanged(int state) {

                    }

                    // Highlights only the newly selected tab. Resetting the other tabs is left to
                    // onTabChanged, which is reached through the scroll sync above or a tab tap.
                    public void onPageSelected(int tabPosition) {

                        ViewGroup tabLayout = (ViewGroup) tabHost.getTabWidget().getChildAt(tabPosition);

                        TextView tv = (TextView) tabLayout.getChildAt(2).findViewById(R.id.text);
                        ImageView iv = (ImageView) tabLayout.getChildAt(0).findViewById(R.id.arrow);
                        ImageView ivT = (ImageView) tabLayout.getChildAt(1).findViewById(R.id.image);

                        iv.setVisibility(View.VISIBLE);
                        tv.setTypeface(((Typeface) MyApplication.getInstance().get("BariolBold")));
                        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_red));
                        ivT.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_color_red));

                        // Setting the same adapter again makes the pager destroy and rebuild its
                        // pages. This happens for logged-in users whenever the first page is
                        // selected.
                        if (isLoggedIn) {
                           if (tabPosition == 0) {
                                viewPager.setAdapter(tabsPagerAdapter);
                            }
                        }

                    }
                });

        return v;
    }


    /**
     * Drops the pager and adapter references when the fragment is destroyed; onCreateView creates
     * both again.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        viewPager = null;
        tabsPagerAdapter = null;
    }

    /**
     * Moving the pager to the tapped index fires onPageSelected first, which highlights that tab.
     * The loop then resets every other tab to the unselected look.
     */
    public void onTabChanged(String tabId) {

        int pos = tabHost.getCurrentTab();
        viewPager.setCurrentItem(pos);
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            if (i != pos) {

                ViewGroup tabLayout = (ViewGroup) tabHost.getTabWidget().getChildAt(i);

                TextView tv = (TextView) tabLayout.getChildAt(2).findViewById(R.id.text);
                ImageView iv = (ImageView) tabLayout.getChildAt(0).findViewById(R.id.arrow);
                ImageView ivT = (ImageView) tabLayout.getChildAt(1).findViewById(R.id.image);

                iv.setVisibility(View.INVISIBLE);
                tv.setTypeface(((Typeface) MyApplication.getInstance().get("BariolDefault")));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black_color));
                ivT.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_black_color));

            }
        }

    }

    /**
     * Reports the stats event with getUserR when the user is logged in and getUserD otherwise; the
     * two fixed string arguments are the same in both branches.
     */
    @Override
    public void onResume() {

        super.onResume();

        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "620");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "620");
        }
    }
}
