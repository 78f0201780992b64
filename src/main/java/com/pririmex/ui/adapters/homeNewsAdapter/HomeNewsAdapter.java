/*
 * Drives the home screen list: refresh turns server news records into a flat list of typed items,
 * and each type is bound to its own layout. The types are a live-game header (match widget
 * WebView, 1X2 odds buttons and a top picture banner), news cards, a club commercial image, a
 * picture banner and a video banner. Most data is read fresh from the MyApplication map (links,
 * terms, banners, match odds, placed bets), so binds reflect whatever was last stored there.
 * Clicks swap fragments into R.id.fragment_main or start activities, and the context is cast to
 * MainActivity throughout, so the adapter must be built with one.
 */
package com.pririmex.ui.adapters.homeNewsAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.Commercial;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.pririmex.ui.adapters.Holder;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.fantasygame.FantasyLoginDialog;
import com.pririmex.fantasygame.GameBetDialog;
import com.pririmex.fantasygame.PlaceBetDialog;
import com.pririmex.fantasygame.Verification18Dialog;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.models.pojo.NewsPicture;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.YouTubeActivity;
import com.pririmex.ui.fragments.HomeScreenDetailsFragment;
import com.pririmex.ui.fragments.WebSocialFragment;
import com.pririmex.ui.fragments.sports_radar.HomeScreenSR;
import com.pririmex.util.ImagesUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Bet-type codes passed through placeBet into the bet dialogs: 1 home, 2 away, 3 draw (away
     * and draw are not in table order).
     */
    private static int HOME_BET = 1;
    private static int AWAY_BET = 2;
    private static int DRAW_BET = 3;
    /**
     * Backing list for every position; refresh rebuilds it and addItem appends to it, and
     * getItemViewType reads each item's typeItem from it.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * Handed to the video Commercial so it can work with the list it sits in.
     */
    RecyclerView mRecyclerView;
    /**
     * Last inflated or bound item view, shared with setupVideoCommercial, which looks up the video
     * banner inside it; it must be assigned before that method is called.
     */
    private View view;
    private boolean hasBanner;
    /**
     * One fade from full opacity to 0.2, shared by all three odds buttons and started on each tap.
     */
    private AlphaAnimation animation;
    private Fragment fragment;
    private Bundle bundle;
    /**
     * Cached header WebView; while non-null, addSportsRadarView skips all setup, and refresh and
     * refreshHome null it so the next header bind loads the widget again.
     */
    private WebView wvWeb;
    private AllLinks allLinks;
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    /**
     * Set true by refresh and false whenever setupOdds hides the odds row.
     */
    private boolean visibility = false;
    private LinkedHashMap<String, AppTerm> appTerms;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private Verification18Dialog verification18Dialog;

    private RelativeLayout homeOdd, xOdd, awayOdd, relative;
    private TextView homeOddTxt, xOddTxt, awayOddTxt;
    private LinearLayout betOdds;
    private com.dorberel.bannners.VideoBanner videoBanner;
    private com.dorberel.bannners.PictureBanner pictureBanner;
    /**
     * Despite the names, videoCommercial holds the last picture-banner Commercial (header or list
     * row), while commercial holds the video-banner one whose clicked flag the video row checks.
     */
    private Commercial videoCommercial = null, commercial = null;

    /**
     * Loads links, terms and banners from the application map and reports an impression for each
     * home-page banner. The banner list must already be stored under SingletoneMapKeys.banner,
     * because size() is called on it without a null check.
     */
    public HomeNewsAdapter(Context context, GridLayoutManager layoutManager, FragmentManager manager, RecyclerView recyclerView) {
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        mContext = context;
        mRecyclerView = recyclerView;
        fragmentManager = manager;
        videoCommercial = null;
        animation = new AlphaAnimation(1.0f, 0.2f);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        ArrayList<Banner> imageBanners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // Only banners with page index "1" count; among those, every type except "3" gets an
        // impression call with "3" as the action argument. Example: page-1 banners of types "1",
        // "2", "3" produce two calls.
        for (int j = 0; j < imageBanners.size(); j++) {
            if (!imageBanners.get(j).getAppPageIndex().equals("1"))
                continue;
            if (!imageBanners.get(j).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context, imageBanners.get(j), "3");
            }
        }
        // Field initializers run before the constructor body, so this value replaces the ""
        // default of gcmKey; without links it stays "".
        if (allLinks != null)
            gcmKey = allLinks.getGcmApiKey();
    }


    /**
     * View types 0 to 4 map one-to-one to the header, news card, club commercial, picture banner
     * and video banner layouts.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_live_game, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home, parent, false);

        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_commercial, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_video_view, parent, false);
            // Builds the video Commercial right away against the view inflated on the line above,
            // which is why the field view is assigned first.
            setupVideoCommercial();
        }
        return new Holder(view);
    }

    /**
     * Dispatches on the same type codes as onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(final Holder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                bindHeaderItem(holder);
                // The header holder is published in the application map so code outside the
                // adapter can reach the live-game row.
                MyApplication.getInstance().set(SingletoneMapKeys.homeScreenAdapHolder, holder);
                break;
            case 1:
                bindGridItem(holder, position);
                break;
            case 2:
                bindCommercialItem(holder, position);
                break;

            case 3:
                bindPictureBanner(holder, position);
                break;

            case 4:
                bindVideoBannerItem(holder, position);
                break;
        }

    }

    /**
     * Item types 0 to 4 pass through unchanged; any other value yields -1, which no bind case
     * handles.
     */
    @Override
    public int getItemViewType(int position) {
        if (mItemList.get(position).getTypeItem() == 0)
            return 0;
        else if (mItemList.get(position).getTypeItem() == 1)
            return 1;
        else if (mItemList.get(position).getTypeItem() == 4)
            return 4;
        else if (mItemList.get(position).getTypeItem() == 3)
            return 3;
        else if (mItemList.get(position).getTypeItem() == 2)
            return 2;
        else
            return -1;
    }


    /**
     * Passed to the pre-roll Commercial built when a video news card is tapped.
     */
    private String gcmKey = "";

    /**
     * Fills the club commercial image and makes the whole row open the store URL; that URL is read
     * from the application map at click time, not at bind time.
     */
    private void bindCommercialItem(final Holder holder, int position) {
        View view = holder.itemView;
        ImageView commercial = (ImageView) view.findViewById(R.id.commercial);

        Glide.with(mContext)
                .load("")
                .crossFade()
                .into(commercial);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(), mContext);
            }
        });
    }

    /**
     * On API 24 and up opens the link in a Chrome Custom Tab with a red toolbar and slide-in
     * animation, flagging MainActivity.openedWebTab first. Older versions instead push a
     * WebSocialFragment carrying the link under "link" onto the back stack.
     */
    public void openWeb(String web, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) mContext).openedWebTab = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));

            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);

            CustomTabsIntent customTabsIntent = builder.build();

            customTabsIntent.launchUrl(context, Uri.parse(web));
        } else {
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", web);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            // The drawer is closed 100 ms later on a main-thread Handler, after the fragment
            // transaction has been committed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).closeDrawer(null, null);
                }
            }, 100);

        }
    }

    /**
     * If a video Commercial exists and reports a click, it restarts from Util.stopPosition and the
     * flag is cleared so the next bind does not restart it again; with no Commercial yet, one is
     * built.
     */
    private void bindVideoBannerItem(Holder holder, int position) {
        view = holder.itemView;


        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial();
        }

        // Without a network the reference is dropped, so the next bind goes through
        // setupVideoCommercial and builds a new one.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext))
            commercial = null;
    }

    /**
     * Uses the first home-page banner of type "2" as the video commercial, bound to the
     * VideoBanner in the current view and loaded with argument 5. An empty banner list collapses
     * the row to height 0; a non-empty list with no match leaves commercial and the row height
     * unchanged.
     */
    private void setupVideoCommercial() {
        videoBanner = (com.dorberel.bannners.VideoBanner) view.findViewById(R.id.video_banner);
        ArrayList<Banner> homeScreenCommercials = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if (homeScreenCommercials.size() > 0) {
            for (int i = 0; i < homeScreenCommercials.size(); i++) {
                if (homeScreenCommercials.get(i).getAppPageIndex().equals("1") && homeScreenCommercials.get(i).getBannerType().equals("2")) {
                    commercial = new Commercial(mContext, (Banner) homeScreenCommercials.get(i), videoBanner, ((MainActivity) mContext).openWeb, mRecyclerView, ((MainActivity) mContext).mainActivity, Util.stopPosition);
                    commercial.loadData(5);
                    break;
                }
            }

        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * True only when a video Commercial exists and reports isAddClicked.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null && commercial.isAddClicked())
            return commercial.isAddClicked();
        else
            return false;
    }

    /**
     * Writes the value through setAddVisible; does nothing when no video Commercial has been
     * built.
     */
    public void setAddClickdFlag(boolean clicked) {
        if (commercial != null)
            commercial.setAddVisible(clicked);
    }

    /**
     * Shows the first home-page banner of type "1" whose position is not "0"; position "0" is
     * taken by addHeaderCommercial for the header. The result overwrites videoCommercial, and an
     * empty banner list collapses the row to height 0.
     */
    private void bindPictureBanner(Holder holder, int position) {
        View view = holder.itemView;
        ArrayList<Banner> homeScreenCommercials = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        com.dorberel.bannners.PictureBanner pictureBanner = (com.dorberel.bannners.PictureBanner) view.findViewById(R.id.banner_picture);
        if (homeScreenCommercials.size() > 0) {
            for (int i = 0; i < homeScreenCommercials.size(); i++) {
                if (homeScreenCommercials.get(i).getAppPageIndex().equals("1") && !homeScreenCommercials.get(i).getPosition().equals("0") && homeScreenCommercials.get(i).getBannerType().equals("1")) {
                    videoCommercial = new Commercial(mContext, (Banner) homeScreenCommercials.get(i), pictureBanner, ((MainActivity) mContext).openWeb);
                    videoCommercial.loadData(5);
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Fills a news card with picture, date, title and a type badge, and attaches a click action
     * that depends on the news type.
     */
    private void bindGridItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView mediaImage = (ImageView) view.findViewById(R.id.media_image);
        TextView title = (TextView) view.findViewById(R.id.tvTitleHomeScreen);
        TextView tvDate = (TextView) view.findViewById(R.id.date);

        // The cast holds because refresh wraps every record whose recycler type is not 0, 3 or 4
        // in a ChildItem.
        final ChildItem item = (ChildItem) mItemList.get(position);


        // A null picture list shows the placeholder; an empty, non-null list loads nothing, so the
        // ImageView keeps whatever it last showed.
        if (item.getHsnObject().getNewsPictures() != null) {

            if (item.getHsnObject().getNewsPictures().size() > 0) {

                // The picture change time is both appended to the URL and used as the Glide
                // signature, so a new time means a new cache key. Example: time "123" gives
                // "…?pic=123" with signature "123"; when the server reports "124", the cached copy
                // no longer matches and the image is fetched again.
                int bestIndex = ImagesUtil.bestImageIndex(item.getHsnObject().getNewsPictures());
                String url = item.getHsnObject().getNewsPictures().get(bestIndex).getPicURL() + "?pic=" + item.getHsnObject().getNewsPictures().get(bestIndex).getPicChangeTime();
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.drawable.home_placeholder)
                        .signature(new StringSignature(item.getHsnObject().getNewsPictures().get(bestIndex).getPicChangeTime()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .crossFade()
                        .into(image);
            }
        } else {
            Glide.with(mContext)
                    .load(R.drawable.home_placeholder)
                    .into(image);
        }

        tvDate.setText(StringUtils.splitDate(item.getHsnObject().getNewsDate()));

        title.setText(item.getHsnObject().getNewsTitle());


        // Types "1" and "2" both open HomeScreenDetailsFragment with the news serialized under
        // "newsKey" and differ only in badge icon. Type "3" plays a YouTube video, and any other
        // type gets no click listener here.
        switch (item.getHsnObject().getNewsType()) {

            case "1":

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        fragment = new HomeScreenDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newsKey", item.getHsnObject());
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                        fragmentTransaction.replace(R.id.fragment_main, fragment).addToBackStack(null).commit();


                    }
                });
                Glide.with(mContext)
                        .load(R.drawable.home_news_img)
                        .into(mediaImage);

                break;

            case "2":

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        fragment = new HomeScreenDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newsKey", item.getHsnObject());
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                        fragmentTransaction.replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });

                Glide.with(mContext)
                        .load(R.drawable.facebook_news)
                        .into(mediaImage);

                break;

            case "3":

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A URL that yields no video ID makes the tap do nothing.
                        String videoId = StringUtils.youtubeVideoId(item.getHsnObject().getNewsYoutubeURL());
                        if (videoId == null)
                            return;
                        ArrayList<Banner> imageBanners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
                        // every n-th video in the list gets a pre-roll commercial, if one is configured
                        if (imageBanners.size() > 0 && Integer.parseInt(imageBanners.get(0).getPreRollBetwenCount()) != 0) {
                            // The count comes from the first banner in the list. Example: count 3
                            // puts a pre-roll before videos at list positions 0, 3 and 6, while
                            // position 4 opens the player at once. Both values go through
                            // Integer.parseInt, which throws NumberFormatException on non-numeric
                            // text.
                            if (Integer.parseInt(item.getHsnObject().getYoutubeListPosition()) % Integer.parseInt(imageBanners.get(0).getPreRollBetwenCount()) == 0) {
                                // The first home-page banner of type "3" is built as a pre-roll
                                // Commercial carrying gcmKey and the video ID. Each non-matching
                                // pass sets commercialExists false and a match sets it true before
                                // breaking, so after the loop it tells whether any match was
                                // found.
                                for (int j = 0; j < imageBanners.size(); j++) {
                                    if (imageBanners.get(j).getAppPageIndex().equals("1") && imageBanners.get(j).getBannerType().equals("3")) {
                                        Commercial commercial = new Commercial(mContext, (Banner) imageBanners.get(j), ((MainActivity) mContext).mainActivity, gcmKey, videoId);
                                        commercial.loadData(5);
                                        // Raises the video-banner Commercial's flag through
                                        // setAddVisible(true).
                                        setAddClickdFlag(true);
                                        commercialExists = true;
                                        break;
                                    } else
                                        commercialExists = false;
                                }
                                // With no pre-roll banner configured, the video is opened
                                // directly.
                                if (!commercialExists) {
                                    runYoutubeScreen(videoId);
                                }

                            } else {
                                runYoutubeScreen(videoId);
                            }
                        } else {
                            runYoutubeScreen(videoId);
                        }
                    }

                });

                Glide.with(mContext)
                        .load(R.drawable.play_news)
                        .into(mediaImage);

                break;
        }

    }

    /**
     * Written and read only by the video-card click handler, to carry the loop's result.
     */
    private boolean commercialExists = false;

    /**
     * Starts YouTubeActivity with the video ID under the "KEY_VIDEO_ID" extra.
     */
    public void runYoutubeScreen(String id) {
        Intent intent = new Intent(mContext, YouTubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", id);
        mContext.startActivity(intent);

    }

    /**
     * Dropping the cached WebView makes the header rebind (assumed at position 0) set up and load
     * the match widget again.
     */
    public void refreshHome() {
        wvWeb = null;
        notifyItemChanged(0);

    }

    /**
     * Rebuilds the whole list from server records: recycler type "0" becomes the header, "3" a
     * picture banner, "4" a video banner, and anything else a news card. Null or empty data leaves
     * the list empty.
     */
    public void refresh(ArrayList<HomeScreenNews> data) {
        visibility = true;
        wvWeb = null;
        mItemList.clear();


        // Links are replaced only when present, so a missing entry keeps the previous ones; the
        // terms maps are always re-read, even if null.
        if (MyApplication.getInstance().get("allLinks") != null)
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");

        if (data != null && !data.isEmpty())
            for (HomeScreenNews news : data) {

                if (news.getRecyclerType().equals(String.valueOf(0)))
                    mItemList.add(new HeaderItem("test1"));
                else if (news.getRecyclerType().equals(String.valueOf(3)))
                    mItemList.add(new PictureBanner());
                else if (news.getRecyclerType().equals(String.valueOf(4))) {
                    mItemList.add(new VideoBanner());
                } else {
                    ChildItem item = new ChildItem(news);
                    mItemList.add(item);
                }
            }
        // Resets the shared playback position to 0 and raises the video Commercial's flag, which
        // bindVideoBannerItem checks before calling refresh(Util.stopPosition).
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }

    /**
     * The pictureBanner field must be looked up before addHeaderCommercial runs, because that
     * method shows or hides it.
     */
    private void bindHeaderItem(Holder holder) {
        View view = holder.itemView;
        pictureBanner = (com.dorberel.bannners.PictureBanner) view.findViewById(R.id.banner_picture);
        addSportsRadarView(view);
        setupOdds(view);
        addHeaderCommercial(view);
    }

    /**
     * Runs only when no WebView is cached. A home match ID other than "0" turns on DOM storage and
     * JavaScript and loads the live-match widget for that match; "0" hides the WebView instead.
     */
    private void addSportsRadarView(View view) {

        if (wvWeb == null) {
            wvWeb = (WebView) view.findViewById(R.id.wvWeb);

            if (!((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0")) {
                wvWeb.setWebViewClient(new MyWebViewClient());
                wvWeb.getSettings().setDomStorageEnabled(true);
                wvWeb.getSettings().setJavaScriptEnabled(true);

                // a tap (not a drag) on the widget opens the live game screen
                wvWeb.setOnTouchListener(new View.OnTouchListener() {

                    private final static int FINGER_RELEASED = 0;
                    private final static int FINGER_TOUCHED = 1;
                    private final static int FINGER_DRAGGING = 2;
                    private final static int FINGER_UNDEFINED = 3;
                    // Tracks one gesture: DOWN sets TOUCHED and MOVE turns TOUCHED into DRAGGING.
                    // On UP, a drag just resets, while anything else opens HomeScreenSR with the
                    // match ID under "livegame". Example: DOWN, UP opens the screen; DOWN, MOVE,
                    // UP only scrolls.
                    private int fingerState = FINGER_RELEASED;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                fingerState = FINGER_TOUCHED;
                                break;

                            case MotionEvent.ACTION_MOVE:
                                if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING) {
                                    fingerState = FINGER_DRAGGING;
                                } else {
                                    fingerState = FINGER_UNDEFINED;
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                if (fingerState != FINGER_DRAGGING) {
                                    fingerState = FINGER_RELEASED;

                                    Bundle bundle = new Bundle();
                                    bundle.putString("livegame", allLinks.getHomeMatchID());

                                    fragment = new HomeScreenSR();
                                    fragment.setArguments(bundle);
                                    fragmentManager.beginTransaction().replace(
                                            R.id.fragment_main,
                                            fragment).addToBackStack(null).commit();
                                    break;
                                } else if (fingerState == FINGER_DRAGGING) {
                                    fingerState = FINGER_RELEASED;
                                    // Returning false on every path leaves the event to the
                                    // WebView, so scrolling inside the widget keeps working.
                                    return false;
                                } else {
                                    fingerState = FINGER_UNDEFINED;

                                }


                                break;

                            default:
                                fingerState = FINGER_UNDEFINED;
                        }

                        return false;
                    }
                });
                // Alpha 0, so the row's own background shows through until the page draws.
                wvWeb.setBackgroundColor(0x00FFFFFF);
                String dayLightSavingTime = Utils.dayLightSavingTime();
                // The query carries the match ID, the daylight-saving suffix from Utils and the
                // app language from Settings.
                String webUrl = "https://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match=" + allLinks.getHomeMatchID() + dayLightSavingTime + "&apid=YOUR_APP_ID&lang=" + Settings.getLanguage(mContext);
                wvWeb.getSettings().setJavaScriptEnabled(true);
                wvWeb.loadUrl(webUrl);
            } else if ((((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0")) || (((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("")))
                wvWeb.setVisibility(View.GONE);
        }


    }

    /**
     * Shows the first banner with position "0", type "1" and page index "1" in the header's
     * picture banner; with no such banner, or an empty list, the banner is hidden.
     */
    private void addHeaderCommercial(View view) {
        ArrayList<Banner> homeScreenCommercials = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        hasBanner = false;
        if (homeScreenCommercials.size() > 0) {
            for (int i = 0; i < homeScreenCommercials.size(); i++) {

                if (homeScreenCommercials.get(i).getPosition().equals("0") && homeScreenCommercials.get(i).getBannerType().equals("1") && homeScreenCommercials.get(i).getAppPageIndex().equals("1")) {

                    pictureBanner.setVisibility(View.VISIBLE);
                    videoCommercial = new Commercial(mContext, (Banner) homeScreenCommercials.get(i), pictureBanner, ((MainActivity) mContext).openWeb);
                    videoCommercial.loadData(5);
                    hasBanner = true;
                    break;

                }
            }

        }
        if (!hasBanner) {
            pictureBanner.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the 1X2 odds row in the header. The labels come from appTerms with English
     * fallbacks, applied only when the map is non-empty. The row is shown only when home-match
     * odds are stored and droidBetGameEnabled is "1", and it hides again when the home odd is "-".
     */
    private void setupOdds(View view) {
        betOdds = (LinearLayout) view.findViewById(R.id.live_odds);
        homeOdd = (RelativeLayout) view.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) view.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) view.findViewById(R.id.away_odd_button);

        homeOddTxt = (TextView) view.findViewById(R.id.odd_home);
        xOddTxt = (TextView) view.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) view.findViewById(R.id.odd_away);

        relative = (RelativeLayout) view.findViewById(R.id.relative);

        TextView explain = (TextView) view.findViewById(R.id.explain);
        TextView home = (TextView) view.findViewById(R.id.home_txt);
        TextView draw = (TextView) view.findViewById(R.id.draw_txt);
        TextView away = (TextView) view.findViewById(R.id.away_txt);
        LinkedHashMap<String, AppTerm> appTerms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        if (!appTerms.isEmpty()) {
            explain.setText(appTerms.get("homeGameBetInfo") != null ? appTerms.get("homeGameBetInfo").getTerm() : "Select the game results");
            home.setText(appTerms.get("btnHomeTitle") != null ? appTerms.get("btnHomeTitle").getTerm() : "HOME");
            draw.setText(appTerms.get("btnDrawTitle") != null ? appTerms.get("btnDrawTitle").getTerm() : "DRAW");
            away.setText(appTerms.get("btnAwayTitle") != null ? appTerms.get("btnAwayTitle").getTerm() : "AWAY");
        }
        String matchId = "";
        if (MyApplication.getInstance().get("homeMatchOdds") != null) {
            // The match ID is turned into a String so it can be looked up in betMatchIds, whose
            // keys are strings.
            matchId = String.valueOf(((Games) MyApplication.getInstance().get("homeMatchOdds")).getMatchID());
            if (((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {
                relative.setVisibility(View.VISIBLE);
                betOdds.setVisibility(View.VISIBLE);
                homeOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd());
                xOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd());
                awayOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd());
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")) {
                    betOdds.setVisibility(View.GONE);
                } else {
                    if ((LinkedHashMap<String, Integer>) MyApplication.getInstance().get("betMatchIds") != null) {
                        LinkedHashMap<String, Integer> betMatchIds = (LinkedHashMap<String, Integer>) MyApplication.getInstance().get("betMatchIds");
                        Log.d("", "");
                        // If this match already has a bet, all three texts are dimmed to 0.4 and
                        // every button only shows the "already placed" message.
                        if (((LinkedHashMap<String, Integer>) MyApplication.getInstance().get("betMatchIds")).containsKey(matchId)) {
                            homeOddTxt.setAlpha(0.4f);
                            homeOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    placedBet();
                                }
                            });
                            awayOddTxt.setAlpha(0.4f);
                            awayOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    placedBet();
                                }
                            });
                            xOddTxt.setAlpha(0.4f);
                            xOdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    placedBet();
                                }
                            });
                        } else {
                            setupAvailableOdds();
                        }
                    } else {
                        setupAvailableOdds();
                    }
                }
            } else {
                relative.setVisibility(View.GONE);
                betOdds.setVisibility(View.GONE);
                visibility = false;
            }
        } else {
            relative.setVisibility(View.GONE);
            betOdds.setVisibility(View.GONE);
            visibility = false;
        }
    }

    /**
     * Shows the "bet already placed" term, or an English fallback when the term is missing.
     */
    private void placedBet() {
        showDefaultNotification(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null
                ? "Bet already placed!" :
                ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
    }

    /**
     * Makes all three buttons clickable at full opacity. Each tap plays the fade and re-reads the
     * stored odds at click time, so a value that has become "-" shows the no-odds message instead
     * of opening a bet. A draw or away odd of "-" already present at setup hides the whole row.
     */
    private void setupAvailableOdds() {
        homeOdd.setAlpha(1f);
        homeOdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(HOME_BET);
                }
            }
        });
        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")) {
            betOdds.setVisibility(View.GONE);
        }
        xOdd.setAlpha(1f);
        xOdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(DRAW_BET);
                }
            }
        });
        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")) {
            betOdds.setVisibility(View.GONE);
        }
        awayOdd.setAlpha(1f);
        awayOdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(AWAY_BET);
                }
            }
        });
    }

    /**
     * Shows the "no odds" term, or an English fallback when the term is missing.
     */
    private void noOdds() {
        showDefaultNotification(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null
                ? "No odds to bet!" :
                ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm());
    }

    /**
     * Picks the bet flow. A user ID of "0" gets the login dialog, and an empty nickname gets the
     * age check. A match with flag 1 is live and only shows a message. Otherwise droidRealBet "0"
     * opens PlaceBetDialog, and "1" chooses between dialogs by the active-from date and
     * droidBetPopup; any other value does nothing.
     */
    private void placeBet(int type) {
        if (Settings.getUserR(mContext).equals("0")) {
            new FantasyLoginDialog(((MainActivity) mContext)).showDialog();
        } else if (!Settings.getUserR(mContext).equals("0")) {
            if (Settings.getNickName(mContext).equals("")) {
                verification18Dialog = new Verification18Dialog(((MainActivity) mContext), ((Games) MyApplication.getInstance().get("homeMatchOdds")), teamTerms, type, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                verification18Dialog.showDialog();
            } else {
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
                    if (allLinks.getDroidRealBet().equals("1")) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        Date date = new Date();
                        Date fromRealBets = new Date();
                        try {
                            // A parse failure is swallowed, leaving fromRealBets as a Date made
                            // just after date, so date.after() is false and a non-empty,
                            // unparsable date falls through to PlaceBetDialog.
                            fromRealBets = format.parse(allLinks.getActiveRealBetFromDate());
                        } catch (Exception e) {

                        }
                        if (allLinks.getActiveRealBetFromDate().equals("") || date.after(fromRealBets)) {
                            // "1" and "0" choose a dialog directly; any other value is compared
                            // with the user's bet count. Example: popup "5" with 7 bets gives
                            // GameBetDialog, and with 3 bets gives PlaceBetDialog.
                            if (allLinks.getDroidBetPopup().equals("1")) {
                                gameBetDialog = new GameBetDialog(((MainActivity) mContext), ((Games) MyApplication.getInstance().get("homeMatchOdds")), teamTerms, type, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                gameBetDialog.showDialog();
                            } else if (allLinks.getDroidBetPopup().equals("0")) {
                                placeBetDialog = new PlaceBetDialog(((MainActivity) mContext), ((Games) MyApplication.getInstance().get("homeMatchOdds")), teamTerms, type, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();


                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(mContext))) {

                                gameBetDialog = new GameBetDialog(((MainActivity) mContext), ((Games) MyApplication.getInstance().get("homeMatchOdds")), teamTerms, type, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                gameBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(mContext))) {
                                placeBetDialog = new PlaceBetDialog(((MainActivity) mContext), ((Games) MyApplication.getInstance().get("homeMatchOdds")), teamTerms, type, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();
                            }
                        } else {
                            new PlaceBetDialog(((MainActivity) mContext), ((Games) MyApplication.getInstance().get("homeMatchOdds")), teamTerms, type, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                        }
                    } else if (allLinks.getDroidRealBet().equals("0")) {
                        new PlaceBetDialog(((MainActivity) mContext), ((Games) MyApplication.getInstance().get("homeMatchOdds")), teamTerms, type, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID()).showDialog();
                    }
                } else {
                    showDefaultNotification(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet") == null
                            ? "Cannot bet on match that is live." :
                            ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveMatchBet").getTerm()
                    );
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    //Add a child to our list
    public void addItem(Item item) {
        // Notifies a full data-set change, so every visible row rebinds, the header included.
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Shows a 2.5-second error banner in MainActivity's notification view, with height and text
     * size taken from the application map. While one is visible, further messages are dropped
     * rather than queued.
     */
    public void showDefaultNotification(String message) {
        if (((MainActivity) mContext).notification.getVisibility() == View.GONE) {
            ((MainActivity) mContext).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(
                    GFMinimalNotificationStyle.ERROR, mContext, message,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity) mContext).notification, 2000, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }


    /**
     * Keeps the widget WebView's visibility in step with page loading and replaces DNS failures
     * with a short message.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only host-lookup failures are replaced; other errors keep the WebView's default
            // handling.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        private void hideErrorPage(WebView view) {

            // Loads the "networkProblem" term as inline HTML, or "No data" when the term is
            // missing.
            if (appTerms.get("networkProblem") != null) {
                view.loadData("<html>" + appTerms.get("networkProblem").getTerm() + "</html>", "text/html; charset=utf-8", "UTF-8");
            } else {
                view.loadData("<html>" + "No data" + "</html>", "text/html; charset=utf-8", "UTF-8");
            }

        }

    }
}
