/*
 * Shows a screen of fifteen sponsor images under a title, and each listed image opens a fixed web
 * address when tapped. The title comes from the "appTerms" map in the shared MyApplication store
 * and falls back to a literal when the key is missing. Every image routes its tap through the one
 * onClick, which maps the view id to an address and calls openWeb. On API 24 and above, openWeb
 * launches a Custom Tab; on older versions it swaps in a WebSocialFragment inside the host
 * MainActivity. Each resume also reports a usage event through Util.collectUserStats.
 */
package com.pririmex.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.MainActivity;

import java.util.LinkedHashMap;

/**
 * The fragment is itself the click listener, so one onClick serves all fifteen images and tells
 * them apart by view id.
 */
public class SponsorsFragment extends Fragment implements View.OnClickListener {

    /**
     * Both fields are set in onCreateView and stay null until then; onResume and openWeb read
     * context, so they rely on the view having been created first.
     */
    private View view = null;
    /**
     * Taken from the inflated view rather than from getActivity(), and kept for the click and
     * stats calls made later.
     */
    private Context context;

    private ImageView ivSponsor01,
            ivSponsor02,
            ivSponsor03,
            ivSponsor04,
            ivSponsor05,
            ivSponsor06,
            ivSponsor07,
            ivSponsor08,
            ivSponsor09,
            ivSponsor10,
            ivSponsor11,
            ivSponsor12,
            ivSponsor13,
            ivSponsor14,
            ivSponsor15;

    /**
     * Term keys mapped to AppTerm values, read from the shared store; the LinkedHashMap keeps the
     * order in which terms were inserted.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sponsors_new, container, false);
        context = view.getContext();

        // Unchecked cast. The store must already hold a map under "appTerms", because a null here
        // would throw at the first get below.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // A missing "menuPartners1" term falls back to a literal; both branches upper-case the
        // text before showing it.
        if (appTerms.get("menuPartners1") == null) {
            tvTitle.setText("ALIADOS".toUpperCase());
        } else {
            tvTitle.setText(appTerms.get("menuPartners1").getTerm().toUpperCase());
        }

        ivSponsor01 = (ImageView) view.findViewById(R.id.ivSponsor01);
        ivSponsor02 = (ImageView) view.findViewById(R.id.ivSponsor02);
        ivSponsor03 = (ImageView) view.findViewById(R.id.ivSponsor03);
        ivSponsor04 = (ImageView) view.findViewById(R.id.ivSponsor04);
        ivSponsor05 = (ImageView) view.findViewById(R.id.ivSponsor05);
        ivSponsor06 = (ImageView) view.findViewById(R.id.ivSponsor06);
        ivSponsor07 = (ImageView) view.findViewById(R.id.ivSponsor07);
        ivSponsor08 = (ImageView) view.findViewById(R.id.ivSponsor08);
        ivSponsor09 = (ImageView) view.findViewById(R.id.ivSponsor09);
        ivSponsor10 = (ImageView) view.findViewById(R.id.ivSponsor10);
        ivSponsor11 = (ImageView) view.findViewById(R.id.ivSponsor11);
        ivSponsor12 = (ImageView) view.findViewById(R.id.ivSponsor12);
        ivSponsor13 = (ImageView) view.findViewById(R.id.ivSponsor13);
        ivSponsor14 = (ImageView) view.findViewById(R.id.ivSponsor14);
        ivSponsor15 = (ImageView) view.findViewById(R.id.ivSponsor15);

        // Every image gets the same listener, so adding a sixteenth image needs a field, a
        // findViewById, a registration here and a case in onClick.
        ivSponsor01.setOnClickListener(this);
        ivSponsor02.setOnClickListener(this);
        ivSponsor03.setOnClickListener(this);
        ivSponsor04.setOnClickListener(this);
        ivSponsor05.setOnClickListener(this);
        ivSponsor06.setOnClickListener(this);
        ivSponsor07.setOnClickListener(this);
        ivSponsor08.setOnClickListener(this);
        ivSponsor09.setOnClickListener(this);
        ivSponsor10.setOnClickListener(this);
        ivSponsor11.setOnClickListener(this);
        ivSponsor12.setOnClickListener(this);
        ivSponsor13.setOnClickListener(this);
        ivSponsor14.setOnClickListener(this);
        ivSponsor15.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user identifier is chosen by login state (getUserR when logged in, getUserD
        // otherwise), while the other two arguments stay the same in both branches.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "70");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "70");
        }
    }

    @Override
    public void onClick(View view) {

        // Each case sends a fixed address to openWeb; an id with no case falls out of the switch
        // and nothing happens.
        switch (view.getId()) {
            case R.id.ivSponsor01:
                openWeb("https://www.mobil.com.mx/es-mx/gasolina", context);
                break;
            case R.id.ivSponsor02:
                openWeb("https://www.lacervezamasfina.com/", context);
                break;
            case R.id.ivSponsor03:
                openWeb("https://www.cesantoni.com.mx/", context);
                break;
            case R.id.ivSponsor04:
                openWeb("http://www.fresnilloplc.com/", context);
                break;
            case R.id.ivSponsor05:
                openWeb("https://www.vinostierraadentro.net/", context);
                break;
            case R.id.ivSponsor06:
                openWeb("https://renaulteuro.com", context);
                break;
            case R.id.ivSponsor07:
                openWeb("https://cemozac.com.mx/", context);
                break;
            case R.id.ivSponsor08:
                openWeb("https://www.facebook.com/IsloGasZacatecas", context);
                break;
            case R.id.ivSponsor11:
                openWeb("https://gasislo.com/", context);
                break;
            case R.id.ivSponsor12:
                openWeb("http://www.redcola.mx/institucional/empresa.html", context);
                break;
            case R.id.ivSponsor13:
                openWeb("https://spiro.mx/#", context);
                break;
            case R.id.ivSponsor14:
                openWeb("https://www.mediotiempo.com/", context);
                break;
            case R.id.ivSponsor15:
                openWeb("https://www.vivaaerobus.com/mx", context);
                break;
        }
    }

    /**
     * Method to open web address
     */
    public void openWeb(String link, Context context) {
        // Devices on API 24 (N) or newer get a Custom Tab; older ones stay inside the app and use
        // the WebSocialFragment path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Stores true under webSocialBool in the shared store before the tab is launched.
            com.pririmex.models.storage.MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The tab toolbar takes the app's main blue color; the start and exit animation pairs
            // set how the tab slides in over the app and back out.
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_blue_color));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            builder.setExitAnimations(this.context, android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));
        } else {
            // The address travels in the "link" argument, which WebSocialFragment reads when it
            // creates its view. No "flag" argument is set, so getBoolean returns false and that
            // fragment's progress bar stays visible until the first page finishes.
            Bundle bundle = new Bundle();
            Fragment fragment = new WebSocialFragment();

            bundle.putString("link", link);
            // The cast requires the host to be MainActivity. The new fragment replaces the content
            // of fragment_main and is added to the back stack, so Back returns to this sponsors
            // screen.
            fragment.setArguments(bundle);

            ((MainActivity) this.context).fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

}
