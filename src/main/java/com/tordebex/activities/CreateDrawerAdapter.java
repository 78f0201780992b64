/*
 * Sets up a navigation drawer's menu from parsed header settings. The constructor loads two
 * typefaces, wraps them in Fonts and builds the Util helpers, and only then calls choseAdapter,
 * because every adapter that call may create takes those objects. choseAdapter branches on the
 * menu type, then on the menu dialog mode, and for one square mode also on sub-row scrolling. Each
 * branch that sets up a menu looks up the menu containers in the activity, shows exactly one,
 * hides the rest and gives the shown one its adapter. Finally the menu background colour and
 * picture are applied from the same header.
 */
package com.tordebex.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.adapters.AnimatedExListViewSquareP;
import com.tordebex.adapters.AnimatedExpandableListView;
import com.tordebex.adapters.SquareDialogAdapter;
import com.tordebex.adapters.SquarePullAdapter;
import com.tordebex.adapters.SquarePullNoScrollAdapter;
import com.tordebex.adapters.TablePullAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.UtilSqarePull;
import com.tordebex.pojo.WraperParser;

import java.util.LinkedHashMap;

public class CreateDrawerAdapter {

    /**
     * Menu terms keyed by string; LinkedHashMap keeps insertion order, and the map is handed to
     * the adapters as it is.
     */
    private LinkedHashMap<String, AppTerm> terms;
    private WraperParser wraperParser;
    private ExpandableListView listView;
    private SquarePullAdapter sqPullAdapter;
    private DrawerLayout drawer;
    /**
     * Typefaces loaded from the app's assets in the constructor. bariolBold holds the bold file
     * and bariol the regular one, and both go to the adapters and into fonts.
     */
    private Typeface bariol;
    private Typeface bariolBold;
    private Util util;
    private UtilSqarePull utilSqarePull;
    private Fonts fonts;
    private HandleFragments delegate;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Activity activity;
    private RecyclerView recyclerView;
    private RelativeLayout blur;
    private SquareDialogAdapter squareDialogAdapter;
    private AnimatedExpandableListView animatedList;
    private SquarePullNoScrollAdapter squarePullNoScrollAdapter;
    private TablePullAdapter tablePullAdapter;
    private AnimatedExListViewSquareP animatedListPull;
    private RelativeLayout menuBackgorund;
    private ImageView backgroundImage;

    public CreateDrawerAdapter(WraperParser wraperParser, Activity activity, DrawerLayout drawer, LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager, HandleFragments delegate) {
        this.wraperParser = wraperParser;
        this.listView = listView;
        this.drawer = drawer;
        this.activity = activity;
        this.terms = terms;
        this.fragmentManager = fragmentManager;
        // createFromAsset fails at runtime if the font file is missing from assets, so these paths
        // must match the bundled files.
        bariolBold = Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans_Bold.ttf");
        bariol = Typeface.createFromAsset(activity.getAssets(), "fonts/PontanoSans_Regular.ttf");
        fonts = new Fonts(bariol, bariolBold);
        this.delegate = delegate;
        util = new Util(wraperParser, activity);
        utilSqarePull = new UtilSqarePull(wraperParser, activity);
        // Must come after the font and Util setup above, because the adapters built here are
        // handed fonts, util, utilSqarePull, bariol and bariolBold.
        choseAdapter();

        menuBackgorund=(RelativeLayout)activity.findViewById(R.id.menu_background);
        backgroundImage=(ImageView)activity.findViewById(R.id.background_image);

        // A colour of just "#" means none is set, and the layout's own background is kept. Any
        // other value must be a colour string that Color.parseColor accepts, or it throws.
        if(!wraperParser.getHeader().getMenuBgColor().equals("#"))
        {
            menuBackgorund.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuBgColor()));
        }

        // Any exception while building the image request is printed and swallowed, so a bad
        // picture setting leaves the background image unset without stopping construction.
        try{
            // The timestamp in both the query string and the signature forces a reload when the
            // picture changes. SOURCE caches the original download on disk, and centerCrop fills
            // the image view.
            Glide.with(activity).load(wraperParser.getHeader().getMenuPicture()+"?pic="+wraperParser.getHeader().getMenuPictureTs()).priority(Priority.IMMEDIATE).signature(new StringSignature(wraperParser.getHeader().getMenuPictureTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(backgroundImage);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }


    private void choseAdapter() {
        // Menu type "1" goes to the table setup and "2" to the square setup. "0" or any other
        // value configures no menu container, so the layout's default visibility stays.
        switch (wraperParser.getHeader().getMenuType()) {
            case "0":

                break;
            case "1":
                checkTableDialog();
                break;
            case "2":
                checkSquareDialog();
                break;
        }

    }

    private void checkTableDialog() {
        // Only dialog mode "1" does any work: it shows the expandable table list and hides both
        // square lists, the grid and the blur overlay. Modes "0" and "2" leave the views
        // untouched.
        switch (wraperParser.getHeader().getMenuDialog()) {
            case "0":

                break;
            case "1":

                listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                listView.setVisibility(View.VISIBLE);

                animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                animatedList.setVisibility(View.GONE);

                recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                recyclerView.setVisibility(View.GONE);

                blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                blur.setVisibility(View.GONE);


                animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                animatedListPull.setVisibility(View.GONE);

                tablePullAdapter = new TablePullAdapter(activity, util, drawer, fonts, wraperParser, terms, delegate);
                listView.setAdapter(tablePullAdapter);

                break;

            case "2":
                break;
        }


    }

    /**
     * As in the table setup, the blur overlay is hidden in every branch that acts, and only one
     * menu container ends up visible.
     */
    private void checkSquareDialog() {
        switch (wraperParser.getHeader().getMenuDialog()) {
            case "0":

                break;
            case "1":
                // Sub-row scrolling "0" uses the animated square list with a no-scroll adapter,
                // and "1" uses the pull variant of the square list. Any other value sets up
                // nothing.
                switch (wraperParser.getHeader().getSubrowScroll()) {
                    //no scroll
                    case "0":

                        listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                        listView.setVisibility(View.GONE);

                        animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                        animatedListPull.setVisibility(View.GONE);

                        recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                        recyclerView.setVisibility(View.GONE);

                        blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                        blur.setVisibility(View.GONE);


                        animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                        animatedList.setVisibility(View.VISIBLE);

                        squarePullNoScrollAdapter = null;
                        this.squarePullNoScrollAdapter = new SquarePullNoScrollAdapter(wraperParser, activity, util, animatedList, terms, fragmentManager, bariol, bariolBold, delegate);
                        animatedList.setAdapter(squarePullNoScrollAdapter);

                        break;
                    //scroll
                    case "1":

                        // A fresh UtilSqarePull is built here and replaces the constructor's
                        // instance before it is passed to the pull adapter.
                        utilSqarePull = new UtilSqarePull(wraperParser, activity);

                        listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                        listView.setVisibility(View.GONE);


                        animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                        animatedList.setVisibility(View.GONE);

                        recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                        recyclerView.setVisibility(View.GONE);

                        blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                        blur.setVisibility(View.GONE);


                        animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                        animatedListPull.setVisibility(View.VISIBLE);


                        sqPullAdapter = new SquarePullAdapter(activity, utilSqarePull, wraperParser, animatedListPull, drawer, fonts, terms, fragmentManager, delegate);
                        animatedListPull.setAdapter(sqPullAdapter);


                        break;
                }
                break;

            case "2":
                // Dialog mode "2" shows a grid of squares in the RecyclerView and hides both kinds
                // of expandable list and the blur overlay.
                listView = (ExpandableListView) activity.findViewById(R.id.menu_list);

                listView.setVisibility(View.GONE);

                animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);

                animatedList.setVisibility(View.GONE);

                blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);

                blur.setVisibility(View.GONE);


                animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                animatedListPull.setVisibility(View.GONE);

                recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                recyclerView.setVisibility(View.VISIBLE);

                // The column count comes from util.getNumberOfCells(); a value of 3, for example,
                // lays the menu items out three to a row.
                GridLayoutManager mLayoutManager = new GridLayoutManager(activity.getApplicationContext(), util.getNumberOfCells());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                squareDialogAdapter = new SquareDialogAdapter(activity, util, wraperParser, activity, recyclerView, bariol, bariolBold, delegate, terms);
                recyclerView.setAdapter(squareDialogAdapter);

                break;
        }
    }
}
