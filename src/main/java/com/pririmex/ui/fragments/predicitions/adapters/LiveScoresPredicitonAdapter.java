/*
 * Builds the RecyclerView list for a prediction screen from a map of category keys to tournaments.
 * refreashList flattens that map into a list of banner rows, category header rows and tournament
 * rows, and each item's type value picks the layout and the bind method used for it. Tapping a
 * tournament that has games slides its row, shows a loading indicator and downloads a gzipped
 * schedule on a background task. The parser leaves its results in the shared MyApplication store
 * under "historyGames", which the callback filters and then reads: remaining games open a details
 * fragment, and otherwise the row shakes. Banner lists and link settings are read from the same
 * shared store.
 */
package com.pririmex.ui.fragments.predicitions.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.pririmex.R;
import com.pririmex.models.parsers.ParseLiveScores;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.Category;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.Tournament;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.adapters.LivescoreItemHolder;
import com.pririmex.ui.adapters.liveScoresAdapter.BannerVideoItem;
import com.pririmex.ui.adapters.liveScoresAdapter.ChildItemLS;
import com.pririmex.ui.adapters.liveScoresAdapter.HeaderItemLS;
import com.pririmex.ui.adapters.liveScoresAdapter.Item;
import com.pririmex.ui.fragments.predicitions.LiveScoresPredictionDetailsFragment;
import com.pririmex.util.ImagesUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LiveScoresPredicitonAdapter extends RecyclerView.Adapter<LivescoreItemHolder> {

    /**
     * Flat backing list whose order is the display order; each item's getTypeItem value decides
     * which layout and bind method it gets.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private RecyclerView recyclerView;
    private final FragmentManager fragmentManager;

    /**
     * Replaced with a new instance every time a picture banner row binds.
     */
    private Commercial pictureCommercial;
    /**
     * The single video commercial. It is created on the first bind of a video row and reused after
     * that until it is reset to null.
     */
    private Commercial commercial;

    private boolean videoCreated = false;
    private boolean rowAnimated = false;
    /**
     * Set on the first accepted tap and cleared in onPostExecute, so taps on any tournament row
     * are ignored while a schedule download is pending.
     */
    private boolean rowClicked = false;
    private Fragment fragment;
    /**
     * Built in downloadData and handed to the details fragment; each new download overwrites it.
     */
    private Bundle bundle;

    private ArrayList<Banner> banners;

    private VideoBanner videoBanner;

    private AllLinks allLinks;
    private MyApplication myApp = MyApplication.getInstance();

    /**
     * The banner list is taken from the shared store and must be non-null, since its size is read
     * straight away.
     */
    public LiveScoresPredicitonAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, RecyclerView recyclerView) {

        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;

        //Get all same page banner elements
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);


        // Starting at null makes the first bind of a video row build the commercial.
        commercial = null;

        // Records an impression for each banner with page index "50" whose type is not "3".
        // Banners of any type other than "1" at position "0" are skipped first. For example, a
        // type "2" banner at position "0" gets no impression, while a type "1" banner at position
        // "0" does.
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals("50") && !banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0")) {
                continue;
            }

            if (banners.get(i).getAppPageIndex().equals("50") && !banners.get(i).getBannerType().equals("3")) {
                //Add impression
                Util.collectImpressionsOrClicks(context, banners.get(i), "3");
            }
        }
    }

    /**
     * Passes the item's type through when it is 0, 1, 3 or 4; any other value maps to -1, which no
     * layout or bind branch handles.
     */
    @Override
    public int getItemViewType(int position) {
        if (mItemList.get(position).getTypeItem() == 0) {
            return 0;
        } else if (mItemList.get(position).getTypeItem() == 1) {
            return 1;
        } else if (mItemList.get(position).getTypeItem() == 3) {
            return 3;
        } else if (mItemList.get(position).getTypeItem() == 4) {
            return 4;
        }

        return -1;
    }

    @Override
    public LivescoreItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;

        // 0 is a category header, 1 is a tournament row, 3 is a picture banner and 4 is a video
        // banner.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_header, parent, false);
        } else if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.livescoresleagues_childs, parent, false);
        } else if (viewType == 3) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
        } else if (viewType == 4) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_view, parent, false);
        }

        return new LivescoreItemHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(LivescoreItemHolder holder, final int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                bindHeaderItem(holder, position);
                break;
            case 1:
                bindGridItem(holder, position);
                break;
            case 3:
                bindPictureBanner(holder, position);
                break;
            case 4:
                bindVideoBanner(holder, position);
                break;
        }
    }

    /**
     * Reuses the existing commercial, reloading it from Util.stopPosition only when its click flag
     * is set and then clearing that flag. If there is no commercial yet, one is built.
     */
    private void bindVideoBanner(LivescoreItemHolder holder, int position) {
        View view = holder.itemView;

        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial(view);
        }

        // Without a network connection the commercial is dropped, so the next bind of this row
        // builds a fresh one.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    /**
     * Uses only the first banner with page index "50" and type "2". The context must be a
     * MainActivity, because its openWeb and mainActivity members are passed on. If the list has
     * banners but none match, commercial stays null and the row keeps its height.
     */
    private void setupVideoCommercial(View view) {
        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);

        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {

                if (!banners.get(i).getAppPageIndex().equals("50") || !banners.get(i).getBannerType().equals("2")) {
                    continue;
                }

                commercial = new Commercial(mContext, banners.get(i), videoBanner, ((MainActivity) mContext).openWeb, recyclerView,
                        ((MainActivity) mContext).mainActivity, Util.stopPosition);
                commercial.loadData(1);
                break;
            }
        } else {
            // With no banners at all, the row collapses to zero height.
            view.getLayoutParams().height = 0;
        }
    }


    /**
     * The item at this position must be a BannerVideoItem. A new Commercial is made and loaded on
     * every bind, including when a recycled view is bound again.
     */
    private void bindPictureBanner(LivescoreItemHolder holder, int position) {

        View view = holder.itemView;

        PictureBanner picture_banner = (PictureBanner) view.findViewById(R.id.banner_picture);

        BannerVideoItem ls_item = (BannerVideoItem) mItemList.get(position);

        pictureCommercial = new Commercial(mContext, ls_item.banner, picture_banner, ((MainActivity) mContext).openWeb);
        pictureCommercial.loadData(5);
    }

    /**
     * Returns the commercial's isAddClicked value, or false when no video commercial exists yet.
     */
    public boolean getAddClickedFlag() {

        if (commercial != null) {
            return commercial.isAddClicked() ? commercial.isAddClicked() : false;
        } else {
            return false;
        }
    }

    /**
     * Forwards the value to the commercial's setAddVisible; it does nothing while commercial is
     * null.
     */
    public void setAddClickdFlag(boolean addControl_flag) {

        if (commercial != null) {
            commercial.setAddVisible(addControl_flag);
        }
    }


    /**
     * Binds one tournament row: the icon, a fixed-size arrow and the name. Rows with games get a
     * click handler that starts the schedule download, and rows without games are dimmed.
     */
    private void bindGridItem(final LivescoreItemHolder holder, final int position) {

        View view = holder.itemView;

        final ChildItemLS ls_item = (ChildItemLS) mItemList.get(position);

        final ImageView arrowRight = holder.arrowRight;
        final ImageView tournamentImageIcon = holder.tournamentImageIcon;

        final TextView tournamentName = holder.tournamentName;
        tournamentName.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        final RelativeLayout row = holder.row;
        final AVLoadingIndicatorView animation = holder.animation;

        String imageURL = "";

        // An icon URL is built only when the club icons setting is "2" or "3". Otherwise Glide
        // receives an empty URL, and the trophy drawable serves as both placeholder and error
        // image.
        if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))
            imageURL = "http://www.esports-feed.example/esports/gfx/app_icons/tournaments_unique/" + ls_item.getTourObject().getTourUID() + ".png?pic=" + ls_item.getTourObject().getTs();

        // The signature is the tournament's ts value, so a new ts makes Glide skip its cached copy
        // rather than reuse a stale icon.
        Glide.with(mContext).load(imageURL)
                .placeholder(R.drawable.icon_trophy)
                .error(R.drawable.icon_trophy)
                .signature(new StringSignature(ls_item.getTourObject().getTs()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(tournamentImageIcon);

        // Sizes the arrow to 5% of the screen width stored under "sWidth"; a width of 1080 gives a
        // 54 px square.
        Glide.with(mContext).load(R.drawable.arrow_list).override((int) (0.05 * (int) MyApplication.getInstance().get("sWidth")), (int) (0.05 * (int) MyApplication.getInstance().get("sWidth"))).into(arrowRight);

        tournamentName.setText(ls_item.getTourObject().getTournamentName());

        // Only tournaments whose game count is non-zero get a click listener. The others are drawn
        // at 0.2 alpha and marked not clickable.
        if (ls_item.getTourObject().getGameCount() != 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!rowClicked) {
                            rowClicked = true;

                            // Slides the row left by movePxAnim over 200 ms. fillAfter keeps it
                            // shifted while the indicator spins.
                            TranslateAnimation translate = new TranslateAnimation(0.0f, -ImagesUtil.movePxAnim(mContext), 0.0f, 0.0f);
                            translate.setDuration(200);
                            translate.setFillAfter(true);
                            row.startAnimation(translate);
                            animation.setVisibility(View.VISIBLE);

                            // The schedule address is built from the tournament UID.
                            downloadData("https://www.esports-feed.example/esports/content/schedule1/schedule_" + ls_item.getTourObject().getTourUID() + ".gz", ls_item, row, animation);
                            rowAnimated = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            arrowRight.setAlpha((float) 1);
            tournamentImageIcon.setAlpha((float) 1);
            tournamentName.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray_color_bet));

        } else {
            arrowRight.setAlpha((float) 0.2);
            tournamentImageIcon.setAlpha((float) 0.2);
            tournamentName.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray_color_bet));
            view.setClickable(false);
        }
    }

    /**
     * Slides the row back from -movePx to rest over 300 ms and hides the indicator. It then posts
     * four 100 ms moves at 300, 400, 500 and 600 ms that go left, back, left and back, so the row
     * ends in place after a short shake.
     */
    public void noDataAvailable(final RelativeLayout row, final AVLoadingIndicatorView animation) {

        rowAnimated = true;

        TranslateAnimation translateBack = new TranslateAnimation(-ImagesUtil.movePx(mContext), 0.0f, 0.0f, 0.0f);

        translateBack.setDuration(300);
        translateBack.setFillAfter(true);
        row.startAnimation(translateBack);
        animation.setVisibility(View.INVISIBLE);

        rowAnimated = false;

        //Animate row to notify user that there's no data available
        new Handler().postDelayed(new Runnable() {
            public void run() {
                TranslateAnimation translate1 = new TranslateAnimation(0, -ImagesUtil.movePxAnim(mContext), 0, 0);
                translate1.setDuration(100);
                translate1.setFillAfter(true);
                row.startAnimation(translate1);

            }
        }, 300);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                TranslateAnimation translate1 = new TranslateAnimation(-ImagesUtil.movePxAnim(mContext), 0, 0, 0);
                translate1.setDuration(100);
                translate1.setFillAfter(true);
                row.startAnimation(translate1);

            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                TranslateAnimation translate1 = new TranslateAnimation(0, -ImagesUtil.movePxAnim(mContext), 0, 0);
                translate1.setDuration(100);
                translate1.setFillAfter(true);
                row.startAnimation(translate1);

            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                TranslateAnimation translate1 = new TranslateAnimation(-ImagesUtil.movePxAnim(mContext), 0, 0, 0);
                translate1.setDuration(100);
                translate1.setFillAfter(true);
                row.startAnimation(translate1);

            }
        }, 600);

    }

    /**
     * The bundle carries the link, league name and league id for the details fragment.
     * doInBackground returns "OK" only when the download, decompression and parsing all finish
     * without an exception; any failure leaves "Error", which makes the row shake.
     */
    private void downloadData(final String url, final ChildItemLS ls_item, final RelativeLayout row, final AVLoadingIndicatorView animation) {
        bundle = new Bundle();
        bundle.putString("link", "https://www.esports-feed.example/esports/content/schedule1/schedule_" + ls_item.getTourObject().getTourUID() + ".gz");
        bundle.putString("league_name", ls_item.getTourObject().getTournamentName());
        bundle.putString("league_id", String.valueOf(ls_item.getTourObject().getTourUID()));

        AsyncTask<Void, Void, String> mTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(Void... params) {
                String resp = "Error";

                try {
                    URL url_cats = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) url_cats.openConnection();

                    // 15 s to connect and 10 s per read; exceeding either throws and lands in the
                    // empty catch.
                    connection.setReadTimeout(10000);
                    connection.setConnectTimeout(15000);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("http.agent", "Unknown");
                    connection.setDoInput(true);
                    connection.connect();

                    StringBuffer sb = new StringBuffer();

                    InputStream is = connection.getInputStream();
                    // The body is gzip-compressed, so it is decompressed before reading. Lines are
                    // appended without separators, so the parser sees one continuous string.
                    BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
                    String line = "";

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    is.close();
                    br.close();

                    ParseLiveScores parseLiveScores = new ParseLiveScores();
                    // The parser returns nothing here; its output is read back from the shared
                    // store under "historyGames" in onPostExecute.
                    parseLiveScores.ParseScores(sb);

                    resp = "OK";
                } catch (Exception e) {
                }

                return resp;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Runs on the main thread. Games whose flag is 0 are dropped and the filtered list
                // is written back to the store. For flags [0, 2, 0] one game remains and the
                // details fragment opens; for all zeros, a missing list or an empty list, the row
                // shakes instead.
                if (result.equals("OK")) {
                    animation.setVisibility(View.GONE);
                    if (MyApplication.getInstance().get("historyGames") != null) {
                        if (((ArrayList<Games>) MyApplication.getInstance().get("historyGames")).size() > 0) {

                            ArrayList<Games> sGames = new ArrayList<>();

                            for (int i = 0; i < ((ArrayList<Games>) MyApplication.getInstance().get("historyGames")).size(); i++) {
                                if (((ArrayList<Games>) MyApplication.getInstance().get("historyGames")).get(i).getFlag() != 0) {
                                    sGames.add(((ArrayList<Games>) MyApplication.getInstance().get("historyGames")).get(i));
                                }
                            }

                            // Overwriting the stored list means the details fragment only sees
                            // games with a non-zero flag.
                            MyApplication.getInstance().set("historyGames", sGames);

                            if (sGames.size() > 0) {
                                fragment = new LiveScoresPredictionDetailsFragment();
                                fragment.setArguments(bundle);

                                // Added to the back stack so back returns to this list.
                                // commitAllowingStateLoss lets the transaction run even if the
                                // activity state has already been saved.
                                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commitAllowingStateLoss();
                            } else {
                                noDataAvailable(row, animation);
                            }
                        } else {
                            noDataAvailable(row, animation);
                        }
                    } else {
                        noDataAvailable(row, animation);
                    }
                } else {
                    noDataAvailable(row, animation);
                }

                // Reset in every outcome so the next tap is accepted.
                rowClicked = false;
            }
        };

        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows the category name and loads a 32 px flag image chosen by the nation code, with a
     * placeholder until it arrives.
     */
    private void bindHeaderItem(LivescoreItemHolder holder, int position) {

        View view = holder.itemView;
        ImageView countryFlag = (ImageView) view.findViewById(R.id.nation_flag);

        HeaderItemLS ls_item = (HeaderItemLS) mItemList.get(position);
        holder.headerText.setText(ls_item.getHeaderText());

        Glide.with(mContext)
                .load("http://www.esports-feed.example/esports/gfx/flags/32/" + ls_item.getNationCode() + ".png")
                .placeholder(R.drawable.placeholder_country_flags)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(countryFlag);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Notifies the whole data set on each call, so every visible row rebinds.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;

    /**
     * Rebuilds the list in key insertion order. For each key index i, banners with page index "50"
     * whose position equals i come first, then the category header, then the tournaments. For keys
     * [A, B] and a type "1" banner at position 1, the order is A header, A tournaments, banner, B
     * header, B tournaments. Banners whose position is at or beyond the key count never appear.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> leagueMapList) {
        this.mItemList.clear();

        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        //Getting current banner list
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // Category names and codes come from this stored map, which must be present because its
        // keys are iterated for every league.
        LinkedHashMap<String, Category> map = (LinkedHashMap<String, Category>) MyApplication.getInstance().get("completedTournamentses");

        this.liveScoresLeagues = leagueMapList;

        if (!this.liveScoresLeagues.isEmpty()) {

            List<String> list = new ArrayList<String>();
            for (String key : this.liveScoresLeagues.keySet()) {
                list.add(key);
            }

            for (int i = 0; i < list.size(); i++) {
                // Scans the entries for the one matching the i-th key, so each key is handled
                // once, at index i.
                for (Map.Entry<String, ArrayList<Tournament>> entry : this.liveScoresLeagues.entrySet()) {

                    if (entry.getKey().equals(list.get(i))) {

                        //Picture and video banners
                        for (int pos_x = 0; pos_x < banners.size(); pos_x++) {
                            if (banners.get(pos_x).getAppPageIndex().equals("50") && banners.get(pos_x).getBannerType().equals("1")) {
                                // Positions are parsed as integers, so a non-numeric position
                                // throws NumberFormatException.
                                if (i == Integer.parseInt(banners.get(pos_x).getPosition())) {
                                    addItem(new BannerVideoItem(banners.get(pos_x)));
                                }
                            }

                            if (banners.get(pos_x).getAppPageIndex().equals("50") && banners.get(pos_x).getBannerType().equals("2")) {
                                // Adds a video banner item; its type value must be 4 for
                                // bindVideoBanner to handle it.
                                if (i == Integer.parseInt(banners.get(pos_x).getPosition())) {
                                    addItem(new com.pririmex.ui.adapters.liveScoresAdapter.VideoBanner(banners.get(pos_x)));
                                }
                            }
                        }

                        ArrayList<Tournament> listItem = entry.getValue();

                        Category allCat;

                        // A header is added only when the category map has the same key; otherwise
                        // the tournaments appear with no header above them.
                        for (String key : map.keySet()) {
                            if (entry.getKey().equals(key)) {
                                allCat = map.get(key);
                                mItemList.add(new HeaderItemLS(allCat.getCategoryName(), allCat.getCategoryCode()));
                            }
                        }

                        fillChildData(listItem);
                    }
                }
            }
        }

        // Restarts video playback position tracking from zero for the rebuilt list, then passes
        // true to the existing commercial's setAddVisible.
        Util.stopPosition = 0;
        setAddClickdFlag(true);

        notifyDataSetChanged();
    }

    /**
     * Adds one ChildItemLS per tournament in list order, each created with 0 as its second
     * argument.
     */
    private void fillChildData(ArrayList<Tournament> list) {
        for (Tournament child : list) {
            if (null != mItemList) {
                mItemList.add(new ChildItemLS(child, 0));
            }
        }
    }

    /**
     * Removes the first item equal to the given one and redraws everything.
     */
    public void removeItem(Item item) {
        mItemList.remove(item);
        notifyDataSetChanged();
    }
}
