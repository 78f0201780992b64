/*
 * Builds and shows a flat, scrollable list of live-score categories for a RecyclerView: each
 * category gets a header row (name and flag) followed by one row per tournament, with banner and
 * AdMob rows inserted between categories. refreashList turns a category-to-tournaments map plus
 * the banner list, both read from the MyApplication store, into typed Item rows in mItemList.
 * getItemViewType passes each item's type code straight through, and onCreateViewHolder and
 * onBindViewHolder dispatch on that same code. Tapping an active tournament row slides it aside,
 * downloads and parses that tournament's gzipped schedule on a background thread, then opens
 * LiveScoresDetailsFragment or, on failure, shakes the row back. The rowClicked flag and the
 * shared bundle field link the tap handler, downloadData and its completion callback.
 */
package com.pririmex.ui.adapters.liveScoresAdapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.Commercial;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.pririmex.R;
import com.pririmex.models.parsers.ParseLiveScores;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.Category;
import com.pririmex.models.pojo.Tournament;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.adapters.Holder;
import com.pririmex.ui.fragments.WebSocialFragment;
import com.pririmex.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.pririmex.ui.fragments.livescores.LiveScoresFragment;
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
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class LiveScoresAdapter extends RecyclerView.Adapter<Holder> {
    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * The single source of rows: position N on screen is mItemList.get(N), and every bind method
     * casts the item at its position to the subclass that its type code implies.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private LiveScoresFragment liveScoresFragment;
    private Fragment fragment;
    private Bundle bundle;
    private AllLinks allLinks;
    private RecyclerView mRecyclerView;
    private ArrayList<Banner> banners;
    /**
     * Created at most once, on the first bind of a stream row, and then reused on every later
     * bind.
     */
    private Commercial streamCommercial;
    /**
     * The video commercial row's controller; it is set to null when the device is offline so the
     * next bind builds a new one.
     */
    private Commercial commercial = null;
    private int youtubeCounter = 0;
    /**
     * Restored from the app-wide "livescoreOrRankingsFirstScreen" value, which the row tap handler
     * stores and refreashList resets to 0.
     */
    private int lastPosition;
    private boolean rowAnimated = false;
    /**
     * Guards the row tap handler so only one schedule download runs at a time; onPostExecute
     * clears it whether or not the download succeeded.
     */
    private boolean rowClicked = false;
    /**
     * The highest position that has played the slide-in animation; it starts at -1 so that
     * position 0 animates.
     */
    private int lastPositionAnimation = -1;
    /**
     * Stays empty unless an AllLinks object is in the store when the adapter is built; it is
     * passed to the stream Commercial.
     */
    private String gcmKey = "";
    private com.dorberel.bannners.VideoBanner videoBanner;
    /**
     * The last inflated or bound view, shared between onCreateViewHolder, bindVideoBannerItem and
     * setupVideoCommercial; setupVideoCommercial reads the video banner widget from whatever view
     * this holds when it is called.
     */
    private View view;
    private MyApplication myApp;
    private boolean animateRecyclerView;

    /**
     * Reads the saved tap position and the AllLinks object from the MyApplication store, so both
     * must be set there before construction for them to take effect; the layout manager argument
     * is not stored.
     */
    public LiveScoresAdapter(final Context context, final GridLayoutManager mLayoutManager, FragmentManager fragmentManager, LiveScoresFragment liveScoresFragment, RecyclerView mRecyclerView, boolean animateRecyclerView) {
        myApp = MyApplication.getInstance();
        if (myApp.get("livescoreOrRankingsFirstScreen") != null) {
            lastPosition = (int) myApp.get("livescoreOrRankingsFirstScreen");
        }
        this.liveScoresFragment = liveScoresFragment;
        this.mContext = context;
        this.mRecyclerView = mRecyclerView;
        this.fragmentManager = fragmentManager;
        this.animateRecyclerView = animateRecyclerView;
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();

        }
    }

    private boolean isHeaderType(int itemPosition) {
        return mItemList.get(itemPosition).getTypeItem() == 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The viewType values match the type codes that getItemViewType returns: 0 header, 1
        // tournament, 2 store commercial, 3 picture banner, 4 video banner, 5 stream, 7 and 8
        // AdMob.
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_scores_header, viewGroup, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.livescoresleagues_childs, viewGroup, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_commercial, viewGroup, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_view, viewGroup, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_video_view, viewGroup, false);
            // Runs right after view is assigned, because setupVideoCommercial finds the video
            // banner widget inside the view field.
            setupVideoCommercial();
        } else if (viewType == 7) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_mob_holder, viewGroup, false);

        } else if (viewType == 8) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_mob_holder, viewGroup, false);

        } else if (viewType == 5) {
            //youtube player
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_stream, viewGroup, false);

        }
        return new Holder(view);

    }


    /**
     * Maps each item's type code to the same number for the codes that have a layout; any other
     * code gives -1, which no case in onCreateViewHolder or onBindViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (mItemList.get(position).getTypeItem() == 0) {
            viewType = 0;
        } else if (mItemList.get(position).getTypeItem() == 1) {
            viewType = 1;
        } else if (mItemList.get(position).getTypeItem() == 4) {
            viewType = 4;
        } else if (mItemList.get(position).getTypeItem() == 3) {
            viewType = 3;
        } else if (mItemList.get(position).getTypeItem() == 2) {
            viewType = 2;
        } else if (mItemList.get(position).getTypeItem() == 7) {
            viewType = 7;
        } else if (mItemList.get(position).getTypeItem() == 8) {
            viewType = 8;
        } else if (mItemList.get(position).getTypeItem() == 5) {
            viewType = 5;
        } else {
            viewType = -1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindHeaderItem(holder, position);
                // Each header bind overwrites this store entry, so it holds the holder of the most
                // recently bound header.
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
            case 5:
                bindStreamVideo(holder, position);
                break;
            case 8:
                bindAdMobVideoItem(holder, position);
                break;
            case 7:
                bindAdMobLargeItem(holder, position);
                break;
        }
    }

    /**
     * Wires the stream row to the first banner whose type is "5" on page index "50"; when the
     * stored banner list is empty, the row's height is set to 0 so it takes no space.
     */
    private void bindStreamVideo(Holder holder, int position) {
        View view = holder.itemView;
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);
        if (banners.size() <= 0) {
            view.getLayoutParams().height = 0;
        } else {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getBannerType().equals("5") && banners.get(i).getAppPageIndex().equals("50")) {

                    // Because the Commercial is kept in a field, later binds of a stream row,
                    // including on a recycled holder, do not create it again or attach it to the
                    // new thumbnail view.
                    if (streamCommercial == null) {
                        streamCommercial = new Commercial(mContext, banners.get(i), youTubeThumbnailView, gcmKey);
                    }
                    break;
                }
            }
        }
    }


    /**
     * Builds a new LARGE_BANNER AdView on every bind and only places it in the holder once an ad
     * has loaded, so the row keeps its old content until then.
     */
    private void bindAdMobLargeItem(Holder holder, final int position) {
        RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);

        AdMobLargeBanner adMobLargeBanner = (AdMobLargeBanner) mItemList.get(position);
        AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);

        //Set ad id
        adView.setAdUnitId(adMobLargeBanner.getUnitId());
        // A fallback unit id is used when the item gives none.
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/LARGE_UNIT_ID_1");
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing first keeps only one ad view in the holder when the row is bound again
                // and a second ad loads.
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });

    }


    /**
     * Same load-then-insert pattern as the large banner, but with a native express ad whose video
     * starts muted; the video callbacks only log.
     */
    private void bindAdMobVideoItem(Holder holder, final int position) {

        RelativeLayout adViewHolder = (RelativeLayout) holder.itemView.findViewById(R.id.ad_view_holder);

        NativeExpressAdView mAdView = new NativeExpressAdView(mContext);
        mAdView.setAdSize(AdSize.LARGE_BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/VIDEO_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Set the options for the ad's video playback.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

// Assign video options to the ad view
        mAdView.setVideoOptions(videoOptions);

        // The controller comes from this ad view, so the listener below can ask whether the loaded
        // ad carries video.
        final VideoController mVideoController = mAdView.getVideoController();


// The VideoController will call methods on this object when events occur in the video
// lifecycle.
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();

            }
        });
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewHolder.removeAllViews();
                adViewHolder.addView(mAdView);
                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }
        });
        mAdView.loadAd(adRequest);
    }

    /**
     * Reuses the existing video commercial when there is one and restarts it from
     * Util.stopPosition only when its ad-clicked flag is set, clearing the flag afterwards; with
     * no commercial, it builds one.
     */
    private void bindVideoBannerItem(Holder holder, int position) {
        // Assigned before setupVideoCommercial can run, because that method reads the banner
        // widget from this field.
        view = holder.itemView;

        if (commercial != null) {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial();
        }

        // Dropping the commercial while offline makes the next bind rebuild it through
        // setupVideoCommercial instead of reusing a stale one.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {
            commercial = null;
        }


    }

    /**
     * Creates the video commercial from the first banner on page index "50" with type "2" and
     * starts it with loadData(1). The context must be a MainActivity, because its openWeb and
     * mainActivity fields are passed on.
     */
    private void setupVideoCommercial() {
        videoBanner = view.findViewById(R.id.video_banner);
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // An empty banner list sets the current view's height to 0, so the video row is hidden.
        if (banners.size() <= 0) {
            view.getLayoutParams().height = 0;
        } else {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("50")) {
                    if (banners.get(i).getBannerType().equals("2")) {
                        commercial = new Commercial(mContext, banners.get(i), videoBanner, ((MainActivity) mContext).openWeb, mRecyclerView, ((MainActivity) mContext).mainActivity, 0);
                        commercial.loadData(1);
                        break;
                    }
                }
            }

        }
    }

    private Commercial videoCommercial = null;

    /**
     * Returns the commercial's isAddClicked value, or false when there is no commercial.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null) {
            if (commercial.isAddClicked()) {
                return commercial.isAddClicked();
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Forwards the flag to the commercial's setAddVisible; it does nothing while no commercial
     * exists.
     */
    public void setAddClickdFlag(boolean addClicked) {
        if (commercial != null) {
            commercial.setAddVisible(addClicked);
        }
    }

    /**
     * Binds a picture banner row. The loop only checks that some page-"50", type-"1" banner with a
     * position other than "0" exists; the Commercial itself is built from the banner stored in the
     * BannerVideoItem at this position.
     */
    private void bindPictureBanner(Holder holder, int position) {
        View view = holder.itemView;
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        com.dorberel.bannners.PictureBanner pictureBannerView = view.findViewById(R.id.banner_picture);
        if (banners.size() <= 0) {
            view.getLayoutParams().height = 0;
        } else {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("50")) {
                    if (!banners.get(i).getPosition().equals("0")) {
                        if (banners.get(i).getBannerType().equals("1")) {
                            // The item at this position must be a BannerVideoItem, which
                            // refreashList adds for type "1" banners; videoCommercial is replaced
                            // on each bind.
                            videoCommercial = new Commercial(mContext, ((BannerVideoItem) mItemList.get(position)).banner, pictureBannerView, ((MainActivity) mContext).openWeb);
                            videoCommercial.loadData(5);
                            break;
                        }
                    }
                }
            }

        }
    }

    /**
     * Opens a URL in a Custom Tab on API 24 and up, marking openedWebTab on the MainActivity; on
     * older versions it shows the page in WebSocialFragment inside fragment_main instead. Either
     * way mContext must be a MainActivity.
     */
    public void openWeb(String url, Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            ((MainActivity) mContext).openedWebTab = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));

// slide the next page in from the right
            final int enter = R.anim.enter_from_right;
// slide the current page out towards the left
            final int exit = R.anim.exit_to_left;
            builder.setStartAnimations(context, enter, exit);

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            // The fragment receives the URL under the "link" argument and goes on the back stack,
            // so Back returns to the list.
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", url);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            // Closes the drawer 100 ms after the fragment commit has been queued.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).closeDrawer(null, null);
                }
            }, 100);
        }
    }

    /**
     * Binds the store commercial row; the click reads AllLinks from the store at tap time, not
     * from the field cached in the constructor.
     */
    private void bindCommercialItem(Holder holder, final int position) {
        View view = holder.itemView;
        ImageView clubCommercial = (ImageView) view.findViewById(R.id.commercial);
       Glide.with(mContext)
                .load("")
                .crossFade()
                .into(clubCommercial);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(), mContext);

            }
        });
    }

    /**
     * Binds one tournament row: icon, name and, when the tournament has games, a tap handler that
     * starts the schedule download; otherwise the row is shown dimmed and not clickable.
     */
    private void bindGridItem(Holder holder, int position) {
        View view = holder.itemView;
        final ChildItemLS childItemLS = ((ChildItemLS) mItemList.get(position));
        final ImageView leaguesImg = (ImageView) view.findViewById(R.id.iv_livescoresleagues);
        ImageView elevationIcon = (ImageView) view.findViewById(R.id.iv_nd_arrow);
        final TextView leagueName = (TextView) view.findViewById(R.id.tv_livescoresleagues);
        final RelativeLayout row = view.findViewById(R.id.row);
        final AVLoadingIndicatorView anim = view.findViewById(R.id.animation);

        String imagesUrl = "";

        // A tournament icon URL is built only for clubIcons values "2" and "3".
        if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
            imagesUrl = "http://www.scores-cdn.example/esports/gfx/app_icons/tournaments_unique/" + childItemLS.getTourObject().getTourUID() + ".png" + "?pic=" + childItemLS.getTourObject().getTs();
        }
        // The signature is the tournament's ts value, so a new ts makes Glide treat the image as a
        // different cache entry and fetch it again, even though the source data is kept on disk.
        Glide.with(mContext)
                .load(imagesUrl)
                .placeholder(R.drawable.icon_trophy)
                .signature(new StringSignature(childItemLS.getTourObject().getTs()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(leaguesImg);


        leagueName.setText(childItemLS.getTourObject().getTournamentName());
        if (childItemLS.getTourObject().getGameCount() != 0) {

            view.setEnabled(true);
            // The tapped position is saved app-wide, so a later adapter instance can read it back
            // into lastPosition.
            view.setOnClickListener(v -> {
                myApp.set("livescoreOrRankingsFirstScreen", position);
                // Disabling the view blocks repeated taps on this row; onPostExecute enables it
                // again when the download finishes.
                view.setEnabled(false);
                try {
                    if (!rowClicked) {
                        rowClicked = true;


                        // Slides the row left by movePx over 200 ms, and fillAfter keeps it
                        // shifted while the loading indicator is shown; noDataAvailable slides it
                        // back from that same offset.
                        TranslateAnimation slide = new TranslateAnimation(0, -ImagesUtil.movePx(mContext), 0, 0);
                        slide.setDuration(200);
                        slide.setFillAfter(true);
                        row.startAnimation(slide);
                        anim.setVisibility(View.VISIBLE);

                        // The URL is built from the tournament UID, and downloadData builds the
                        // same URL again for the details fragment's "link" argument.
                        downloadData("https://www.scores-cdn.example/esports/content/schedule1/schedule_" + childItemLS.getTourObject().getTourUID() + ".gz", childItemLS, row, anim, view);
                        rowAnimated = true;

                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

            });

            elevationIcon.setVisibility(View.VISIBLE);
            leaguesImg.setAlpha((float) 1);
            leagueName.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
        } else {
            leaguesImg.setAlpha((float) 0.2);
            elevationIcon.setVisibility(View.INVISIBLE);
            leagueName.setTextColor(Color.parseColor("#30c7c7c7"));
            view.setClickable(false);
        }

        // Row animation runs only when the fragment asked for it at construction.
        if (animateRecyclerView) setAnimation(holder.itemView, position);
    }

    /**
     * Plays the slide-in only for positions past the highest one already animated, so scrolling
     * back up does not replay it. For example, after positions 0 to 5 have animated,
     * lastPositionAnimation is 5: rebinding 3 does nothing, while binding 6 animates and sets it
     * to 6.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPositionAnimation) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right);
            viewToAnimate.startAnimation(animation);
            lastPositionAnimation = position;

        }

    }


    /**
     * Clearing the animation when a row leaves the window, and again on recycle, keeps a running
     * slide-in from carrying over to the row that reuses this holder.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull Holder holder) {
        super.onViewDetachedFromWindow(holder);
        if (animateRecyclerView) {
            holder.itemView.clearAnimation();
        }
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
        if (animateRecyclerView) {
            holder.itemView.clearAnimation();
        }
    }

    /**
     * Sets the category name and loads the country flag from the header's nation code, showing a
     * placeholder until the image arrives.
     */
    private void bindHeaderItem(Holder holder, int pos) {
        View view = holder.itemView;
        TextView titleHeader = (TextView) view.findViewById(R.id.liveSHeader);
        ImageView imageView = (ImageView) view.findViewById(R.id.nation_flag);
        final HeaderItemLS headerItemLS = ((HeaderItemLS) mItemList.get(pos));
        titleHeader.setText(headerItemLS.getHeaderText());
        Glide.with(mContext)
                .load("http://www.scores-cdn.example/esports/gfx/flags/64/" + headerItemLS.getNationCode() + ".png")
                .placeholder(R.drawable.placeholder_country_flags)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends one row and refreshes the whole list; refreashList also uses it for AdMob rows in
     * the middle of a rebuild.
     */
    public void addItem(Item dataItem) {
        mItemList.add(dataItem);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every row from the category map. Categories are walked in the map's key order, and
     * for category index i the page-"50" banners whose position equals i are inserted first, then
     * any AdMob row, then the header and the tournaments. For example, a type "1" banner with
     * position "2" lands just before the third category's header.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues) {
        mItemList.clear();
        // Both the banner list and the completed-categories map come from the MyApplication store,
        // and both must be present before this runs.
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        LinkedHashMap<String, Category> completedTournamentSites = (LinkedHashMap<String, Category>) MyApplication.getInstance().get("completedTournamentses");
        this.liveScoresLeagues = liveScoresLeagues;
        // An empty map leaves mItemList empty and lets the fragment show its no-list state.
        if (this.liveScoresLeagues.isEmpty()) {
            liveScoresFragment.noListErr();
        } else {
            // The keys are copied into a list so that each category has a numeric index i to
            // compare with the banner positions.
            List<String> categories = new ArrayList<String>();
            Set<String> categoriesToLink = this.liveScoresLeagues.keySet();
            for (String cat : categoriesToLink) {
                categories.add(cat);
            }
            // For each index, the inner loop scans every entry for the matching key, so each
            // category is processed once, in key order.
            for (int i = 0; i < categories.size(); i++) {
                for (Map.Entry<String, ArrayList<Tournament>> entry : this.liveScoresLeagues.entrySet()) {
                    if (entry.getKey().equals(categories.get(i))) {
                        ArrayList<Tournament> tournament = entry.getValue();
                        String googleAdMobStatus = "";

                        for (int j = 0; j < banners.size(); j++) {
                            // Overwritten on every pass, so after the loop it holds the AdMob
                            // status of the last banner in the list.
                            googleAdMobStatus = banners.get(j).getGoogleAdMobStatus();
                            if (banners.get(j).getAppPageIndex().equals("50")) {
                                if (banners.get(j).getBannerType().equals("1")) {//picture banners
                                    // Integer.parseInt throws on a position that is not a number,
                                    // which ends the rebuild. Position "0" never adds a row.
                                    if (i == Integer.parseInt(banners.get(j).getPosition())) {
                                        if (!banners.get(j).getPosition().equals("0")) {
                                            mItemList.add(new BannerVideoItem(banners.get(j)));
                                        }
                                    }
                                }

                                // Video banners become VideoBanner rows, which are bound with the
                                // shared video commercial.
                                if (banners.get(j).getBannerType().equals("2")) {//video banners
                                    if (i == Integer.parseInt(banners.get(j).getPosition())) {
                                        if (!banners.get(j).getPosition().equals("0")) {

                                            mItemList.add(new VideoBanner(banners.get(j)));
                                        }
                                    }
                                }
                                // Stream banners add a StreamBanner row; which banner it plays is
                                // chosen later, in bindStreamVideo.
                                if (banners.get(j).getBannerType().equals("5")) {//stream banner
                                    if (i == Integer.parseInt(banners.get(j).getPosition())) {
                                        if (!banners.get(j).getPosition().equals("0")) {
                                            mItemList.add(new StreamBanner());
                                        }
                                    }
                                }
                            }
                        }
                        // add google admob banner
                        if (banners != null) {
                            if (banners.size() > 0) {
                                // With AdMob on, fixed category indexes get an ad: i = 1 gets the
                                // video ad and i = 3, 5 and 8 get a large banner, each with its
                                // own unit id.
                                if (googleAdMobStatus.equals("1")) {

                                    // Each check looks at the last row added so far and skips the
                                    // ad when a banner of that kind was just inserted, so two ad
                                    // rows do not sit next to each other.
                                    if (i == 1) {//video
                                        if (mItemList.get(getItemCount() - 1).getTypeItem() != 4 && mItemList.get(getItemCount() - 1).getTypeItem() != 5)
                                            addItem(new AdMobVideoBanner());
                                    } else if (i == 3) {//large
                                        if (mItemList.get(getItemCount() - 1).getTypeItem() != 3)
                                            addItem(new AdMobLargeBanner("ca-app-pub-XXXXXXXXXXXXXXXX/LARGE_UNIT_ID_1"));
                                    } else if (i == 5) {
                                        if (mItemList.get(getItemCount() - 1).getTypeItem() != 3)
                                            addItem(new AdMobLargeBanner("ca-app-pub-XXXXXXXXXXXXXXXX/LARGE_UNIT_ID_2"));
                                    } else if (i == 8) {
                                        if (mItemList.get(getItemCount() - 1).getTypeItem() != 3)
                                            addItem(new AdMobLargeBanner("ca-app-pub-XXXXXXXXXXXXXXXX/LARGE_UNIT_ID_3"));
                                    }
                                }
                            }
                        }
                        // The header's name and code come from the completed-categories map; a
                        // category key missing from that map gets its tournaments without a
                        // header.
                        for (String categoryKey : completedTournamentSites.keySet()) {
                            if (entry.getKey().equals(categoryKey)) {
                                mItemList.add(new HeaderItemLS(completedTournamentSites.get(categoryKey).getCategoryName(), completedTournamentSites.get(categoryKey).getCategoryCode()));

                            }
                        }
                        // The tournaments follow the header in the order of the list.
                        fillChildData(tournament);
                    }
                }

            }
        }
        // Resetting the saved tap position and the video stop position makes the next video
        // commercial start from the beginning; the flag set next makes bindVideoBannerItem refresh
        // an existing commercial.
        myApp.set("livescoreOrRankingsFirstScreen", 0);
        Util.stopPosition = 0;
        setAddClickdFlag(true);
        notifyDataSetChanged();

    }

    /**
     * Adds one tournament row per entry, each a ChildItemLS built with 0 as its second argument.
     */
    private void fillChildData(ArrayList<Tournament> tournament) {
        for (Tournament leagueMember : tournament) {
            if (mItemList != null) {
                mItemList.add(new ChildItemLS(leagueMember, 0));

            }
        }

    }


    /**
     * Returns the type code of the row at index, or 0 for an index past the end; 0 is also the
     * header code, so a caller cannot tell those two cases apart. A negative index throws.
     */
    public int getItem(int index) {
        if (index > mItemList.size() - 1) {
            return 0;
        } else {
            int itemType = mItemList.get(index).getTypeItem();
            return itemType;
        }
    }


    /**
     * Called when a schedule download fails: it slides the row back from the movePx offset over
     * 300 ms and hides the indicator, then runs four 100 ms moves by movePxAnim as a short shake.
     */
    public void noDataAvailable(final RelativeLayout row, com.wang.avi.AVLoadingIndicatorView anim) {
        rowAnimated = true;

        // The start offset matches the slide in the tap handler, so the row returns to where it
        // was without a jump.
        TranslateAnimation slide = new TranslateAnimation(-ImagesUtil.movePx(mContext), 0, 0, 0);
        slide.setDuration(300);
        slide.setFillAfter(true);
        row.startAnimation(slide);
        anim.setVisibility(View.INVISIBLE);
        rowAnimated = false;

        // The delays of 300, 400, 500 and 600 ms start each move as the previous one ends; they
        // alternate left and back, so the last one leaves the row at offset 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation slide = new TranslateAnimation(0, -ImagesUtil.movePxAnim(mContext), 0, 0);
                slide.setDuration(100);
                slide.setFillAfter(true);
                row.startAnimation(slide);
            }
        }, 300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation slide = new TranslateAnimation(-ImagesUtil.movePxAnim(mContext), 0, 0, 0);
                slide.setDuration(100);
                slide.setFillAfter(true);
                row.startAnimation(slide);
            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation slide = new TranslateAnimation(0, -ImagesUtil.movePxAnim(mContext), 0, 0);
                slide.setDuration(100);
                slide.setFillAfter(true);
                row.startAnimation(slide);
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation slide = new TranslateAnimation(-ImagesUtil.movePxAnim(mContext), 0, 0, 0);
                slide.setDuration(100);
                slide.setFillAfter(true);
                row.startAnimation(slide);
            }
        }, 600);
    }

    /**
     * Fetches and parses one tournament's schedule off the main thread, then opens the details
     * screen. The Url parameter is what gets downloaded, while the bundle uses a URL rebuilt from
     * the same tournament UID.
     */
    private void downloadData(final String Url, final ChildItemLS childItemLS, final RelativeLayout row, final com.wang.avi.AVLoadingIndicatorView anim, final View view) {
        // The bundle is kept in a field and read again in onPostExecute; rowClicked stops a second
        // row tap from starting a new download, and so from replacing the bundle, until this one
        // finishes.
        bundle = new Bundle();
        bundle.putString("link", "https://www.scores-cdn.example/esports/content/schedule1/schedule_" + childItemLS.getTourObject().getTourUID() + ".gz");
        bundle.putString("league_name", childItemLS.getTourObject().getTournamentName());
        bundle.putString("league_id", String.valueOf(childItemLS.getTourObject().getTourUID()));
        // executeOnExecutor with the thread pool lets this task run alongside other AsyncTasks
        // instead of waiting behind them on the serial executor.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {

                // The result stays "Error" unless every step, parsing included, completes, because
                // any exception skips the assignment of "OK".
                String res = "Error";
                try {
                    URL url = new URL(Url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    //Define connection timeout and read timeout of the connection
                    conn.setReadTimeout(10000 /*milliseconds*/);
                    conn.setConnectTimeout(15000 /* milliseconds */);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("http.agent", "Unknown");
                    conn.setDoInput(true);
                    conn.connect();
                    StringBuffer buffer = new StringBuffer();
                    InputStream is = conn.getInputStream();

                    // The response is read as gzip data, so a body that is not gzip throws and the
                    // task reports "Error".
                    BufferedReader br = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
                    String line = null;

                    while ((line = br.readLine()) != null) {
                        buffer.append(line);
                    }
                    is.close();
                    br.close();
                    // Lines are joined without separators before parsing, and the parsed data is
                    // handed over through ParseLiveScores rather than returned; only the status
                    // string reaches onPostExecute.
                    new ParseLiveScores().ParseScores(buffer);
                    res = "OK";
                } catch (Exception e) {

                }


                return res;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The row is enabled again once the result is handled, so a failed download can be
                // retried; the rowClicked flag is reset below.
                view.setEnabled(true);
                // On success the details fragment replaces fragment_main with slide animations and
                // goes on the back stack; commitAllowingStateLoss lets the commit go ahead even if
                // the activity has already saved its state.
                if (s.equals("OK")) {
                    fragment = new LiveScoresDetailsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();


                } else {
                    // On failure the row slides back and shakes, and the user stays on the list.
                    noDataAvailable(row, anim);
                }
                // Cleared on both outcomes, so the next tap on any active row can start a new
                // download.
                rowClicked = false;

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


}
