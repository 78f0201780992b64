/*
 * Backs a RecyclerView that mixes news rows with a hidden header and several kinds of banner and
 * ad rows. refresh() turns a HomeScreenNews list into Item objects, and each item's type code
 * picks both the layout in onCreateViewHolder and the binder in onBindViewHolder. Banner rows
 * carry no data of their own: each binder reads the banner list from the application singleton and
 * keeps entries whose app page index is "20", filtering further by banner type string. The `view`
 * and `commercial` fields are shared between binds, so setupVideoCommercial depends on
 * bindVideoBannerItem assigning `view` first.
 */
package com.pririmex.ui.adapters.videoAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.YouTubeActivity;
import com.pririmex.ui.adapters.Holder;
import com.pririmex.ui.fragments.HomeScreenDetailsFragment;
import com.pririmex.ui.fragments.WebSocialFragment;
import com.pririmex.util.DateConverterUtil;
import com.pririmex.util.ImagesUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.NewsDateConverter;
import com.pririmex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<Holder> {


    private final Context mContext;
    private final List<Item> mItemList = new ArrayList<>();
    private final AllLinks allLinks;
    private final FragmentManager fragmentManager;
    private final NewsDateConverter ndc = new NewsDateConverter();
    private Bundle bundle;
    private Fragment fragment;
    private FragmentActivity activity;
    /**
     * First page-"20" banner of type "3", found by addPreRollVideo; stays null when there is none,
     * and video clicks then play without a pre-roll.
     */
    private Banner preRollVideo;
    /**
     * Incremented each time a pre-roll commercial is started from a video click.
     */
    private int youtubeCounter = 0;
    /**
     * Empty until the constructor finds AllLinks; handed to stream and pre-roll Commercial
     * objects.
     */
    private String gcmKey = "";
    private com.dorberel.bannners.VideoBanner videoBanner;
    /**
     * Holds the Commercial built for the picture banner row in bindPictureBanner.
     */
    private Commercial videoCommercial = null;
    /**
     * Commercial for the video banner row; null means it has not been built yet, so the next video
     * banner bind creates it.
     */
    private Commercial commercial = null;
    /**
     * Set by onCreateViewHolder and by bindVideoBannerItem; setupVideoCommercial reads it, so it
     * must point at the video banner row before that call.
     */
    private View view;
    private RecyclerView mRecyclerView;
    private int pos;
    /**
     * Reloaded from the singleton on each stream banner bind.
     */
    ArrayList<com.dorberel.pojo.Banner> banners;






    /**
     * The singleton must already hold a banner list under SingletoneMapKeys.banner, since its size
     * is read without a null check. The context is later cast to MainActivity by several binders.
     */
    public VideoAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fm, FragmentActivity activity, RecyclerView recyclerView) {

        this.mContext = context;
        this.activity = activity;
        this.mRecyclerView = recyclerView;
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        fragmentManager = fm;

        ArrayList<HomeScreenNews> list = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);


        // Looks up the pre-roll banner once at construction; refresh repeats the lookup after a
        // data change.
        addPreRollVideo();

        videoCommercial = null;
        // Records an impression, passing "3" to Util, for each page-"20" banner except pre-roll
        // ones (type "3"). The first check also skips any non-picture banner at position "0": a
        // type "2" banner at position "0" gets no impression, but a type "1" banner at position
        // "0" does.
        for (int a = 0; a < banners.size(); a++) {
            // skip non-picture banners at position 0
            if (banners.get(a).getAppPageIndex().equals("20") && !banners.get(a).getBannerType().equals("1") && banners.get(a).getPosition().equals("0")) {
                continue;
            }
            if (banners.get(a).getAppPageIndex().equals("20") && !banners.get(a).getBannerType().equals("3")) {

                Util.collectImpressionsOrClicks(context, banners.get(a), "3");
            }
        }
        // gcmKey stays empty when no AllLinks object is stored.
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    /**
     * Keeps the first match and stops. It never clears preRollVideo when nothing matches, which is
     * why refresh nulls it before calling.
     */
    private void addPreRollVideo() {
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        for (int b = 0; b < banners.size(); b++) {
            // if this is preRoll video
            if (banners.get(b).getAppPageIndex().equals("20") && banners.get(b).getBannerType().equals("3")) {


                preRollVideo = banners.get(b);
                break;


            }

        }
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Header and news rows inflate from the parent's context and the other rows from mContext.
        // Types 7 and 8 share the ad_mob_holder layout and differ only in their binders.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_header, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_video_screen, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_commercial, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);


        } else if (viewType == 4) {
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == 8) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == 7) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == 5) {
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_stream, parent, false);
        }

        return new Holder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type code when it is one of the eight known codes (0-5, 7, 8);
        // any other code gives -1, which onBindViewHolder's switch ignores.
        if (mItemList.get(position).getTypeItem() == 0) {
            return 0;
        } else if (mItemList.get(position).getTypeItem() == 1) {
            return 1;
        } else if (mItemList.get(position).getTypeItem() == 4) {
            return 4;
        } else if (mItemList.get(position).getTypeItem() == 3) {
            return 3;
        } else if (mItemList.get(position).getTypeItem() == 2) {
            return 2;
        } else if (mItemList.get(position).getTypeItem() == 8) {
            return 8;
        } else if (mItemList.get(position).getTypeItem() == 7) {
            return 7;
        } else if (mItemList.get(position).getTypeItem() == 5) {
            return 5;
        }

        return -1;
    }

    /**
     * Takes the first page-"20" banner of type "2", wraps it in a Commercial bound to the
     * VideoBanner widget and MainActivity members, and loads it with mode 1. With a non-empty list
     * but no type "2" banner, `commercial` stays null and the next bind tries again.
     */
    private void setupVideoCommercial() {


        videoBanner = (com.dorberel.bannners.VideoBanner) view.findViewById(R.id.video_banner);

        // get the banners from the singleton
        ArrayList<com.dorberel.pojo.Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if (banners.size() > 0) {
            for (int b = 0; b < banners.size(); b++) {
                // if there is video banner
                if (banners.get(b).getAppPageIndex().equals("20") && banners.get(b).getBannerType().equals("2")) {
                    commercial = new Commercial(mContext, banners.get(b), videoBanner, ((MainActivity) mContext).openWeb, mRecyclerView, ((MainActivity) mContext).mainActivity, 0);
                    commercial.loadData(1);
                    break;
                }
            }
        } else {
            // No banners at all: the row is collapsed to zero height instead of left blank.
            view.getLayoutParams().height = 0;
        }


    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindHeaderItem(holder, position);
                // Stores the header holder in the singleton each time the header is bound, so the
                // latest bound header holder is the one kept.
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
            case 8:
                bindAdMobVideoItem(holder, position);
                break;
            case 7:
                bindAdMobLargeItem(holder, position);
                break;
            case 5:
                bindStreamVideo(holder, position);
                break;
        }
    }

    /**
     * The feed item is read from "homeYoutubeFeed" at the adapter position, so that list must line
     * up with the adapter's items. A banner matches when its position string equals the feed
     * item's AdMob id, its type is "5" and its page is "20"; only the first match is used.
     */
    private void bindStreamVideo(Holder holder, int position) {
        View v = holder.itemView;
          banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
         final HomeScreenNews news = ((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed")).get(position);
        YouTubeThumbnailView thumbnail = v.findViewById(R.id.stream_youtube);

        if (banners.size() > 0) {
            for (int b = 0; b < banners.size(); b++) {
                // if there is a stream banner for this feed item
                if (banners.get(b).getPosition().equals(news.getAdMobId()) && banners.get(b).getBannerType().equals("5") && banners.get(b).getAppPageIndex().equals("20")) {
                    // The Commercial is given the thumbnail view and the key; no reference to it
                    // is kept by the adapter.
                    new Commercial(mContext,banners.get(b),thumbnail,gcmKey);


                    break;
                }
            }
        } else {
            v.getLayoutParams().height = 0;
        }

    }

    /**
     * Builds a fresh large banner AdView on every bind and remembers it in the holder's tag so the
     * next bind of this holder can find it.
     */
    private void bindAdMobLargeItem(Holder holder, int position) {
        View v = holder.itemView;
        ArrayList<HomeScreenNews> list = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed");
        final RelativeLayout adViewHolder = (RelativeLayout) v.findViewById(R.id.ad_view_holder);
        final AdView adView = new AdView(mContext);
        Object previousAd = adViewHolder.getTag(R.id.ad_view_holder);
        // An earlier AdView with no parent was never attached to the holder, so it is destroyed
        // here; an attached one is destroyed later in onAdLoaded.
        if (previousAd instanceof AdView && ((AdView) previousAd).getParent() == null) {
            ((AdView) previousAd).destroy();
        }
        adViewHolder.setTag(R.id.ad_view_holder, adView);
        adView.setAdSize(AdSize.LARGE_BANNER);
        // The ad unit comes from the feed item at this position, with a fixed unit used when that
        // id is null.
        adView.setAdUnitId(list.get(position).getAdMobId());
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Destroys every other AdView in the holder before swapping in the new one, so the
                // old ad stays visible until the replacement has loaded.
                for (int i = 0; i < adViewHolder.getChildCount(); i++) {
                    if (adViewHolder.getChildAt(i) instanceof AdView && adViewHolder.getChildAt(i) != adView) {
                        ((AdView) adViewHolder.getChildAt(i)).destroy();
                    }
                }
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });


    }

    /**
     * Each bind creates a new native express ad with a fixed unit id, and its video starts muted.
     * The holder's content is replaced only once the ad loads.
     */
    private void bindAdMobVideoItem(Holder holder, int position) {
        View v = holder.itemView;

        final RelativeLayout adViewHolder = (RelativeLayout) v.findViewById(R.id.ad_view_holder);

        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        AdRequest adRequest = new AdRequest.Builder().build();

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(videoOptions);


        final VideoController mVideoController = adView.getVideoController();
        // The video lifecycle callback only logs the end of playback.
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
                if (mVideoController.hasVideoContent()) {
                    Log.d("mobile_ADS", "Received an ad that contains a video asset.");
                } else {
                    Log.d("mobile_ADS", "Received an ad that does not contain a video asset.");
                }
            }
        });
        // The request is sent after the listener is attached, so onAdLoaded is received for this
        // load.
        adView.loadAd(adRequest);

    }

    /**
     * Assigns `view` first because setupVideoCommercial reads that field. An existing commercial
     * is refreshed from Util.stopPosition only when it reports a click, and
     * setAddClickdFlag(false) is then passed to it.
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

        // Offline, the commercial is dropped so the next bind rebuilds it through
        // setupVideoCommercial.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {


            commercial = null;
        }

    }


    /**
     * Reports the commercial's isAddClicked() value, or false when no video banner commercial
     * exists yet.
     */
    public boolean getAddClickedFlag() {
        boolean addClicked = false;
        if (commercial != null) {


            if (commercial.isAddClicked()) {
                addClicked = commercial.isAddClicked();
            }
        }
        return addClicked;

    }

    /**
     * Forwards the value to the commercial's setAddVisible; does nothing before the video banner
     * row has built its commercial.
     */
    public void setAddClickdFlag(boolean visibile) {
        if (commercial != null) {
            commercial.setAddVisible(visibile);
        }


    }

    /**
     * Uses the first page-"20" picture banner (type "1") whose position is not "0" and loads it
     * with mode 5. Picture banners at position "0" are never shown by this row. The context must
     * be a MainActivity for openWeb.
     */
    private void bindPictureBanner(Holder holder, int position) {
        View v = holder.itemView;


        // get the banners from the singleton
        ArrayList<com.dorberel.pojo.Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        com.dorberel.bannners.PictureBanner pictureBanner = (com.dorberel.bannners.PictureBanner) v.findViewById(R.id.banner_picture);
        // if there is photos banner on this page
        if (banners.size() > 0) {
            for (int b = 0; b < banners.size(); b++) {
                // if there is picture banner
                if (banners.get(b).getAppPageIndex().equals("20") && !banners.get(b).getPosition().equals("0") && banners.get(b).getBannerType().equals("1")) {
                    videoCommercial = new Commercial(mContext, banners.get(b), pictureBanner, ((MainActivity) mContext).openWeb);
                    videoCommercial.loadData(5);
                    break;
                }
            }
        } else {
            v.getLayoutParams().height = 0;
        }


    }

    private void bindCommercialItem(Holder holder, int position) {
        View v = holder.itemView;
        ImageView image = (ImageView) v.findViewById(R.id.commercial);

        Glide.with(mContext).load("").crossFade().into(image);

        // A tap opens the store URL from the stored AllLinks through openWeb.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openWeb(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(), mContext);
            }

        });

    }

    private void bindGridItem(Holder holder, int position) {

        View v = holder.itemView;
        // Type 1 rows come from refresh's fallback branch, which wraps each non-banner feed entry
        // in a ChildItem.
        final ChildItem item = (ChildItem) mItemList.get(position);

        ImageView image = (ImageView) v.findViewById(R.id.image);
        TextView title = (TextView) v.findViewById(R.id.tvTitleHomeScreen);
        TextView date = (TextView) v.findViewById(R.id.date);

        title.setText(item.getHsnObject().getNewsTitle());
        // Shows the news date as day of month, a slash, then the month name.
        date.setText(DateConverterUtil.getDayOfMonth(item.getHsnObject().getNewsDate()) + "/" + DateConverterUtil.getNameOfMonth(item.getHsnObject().getNewsDate()));


        if (item.getHsnObject().getNewsPictures() != null) {

            if (item.getHsnObject().getNewsPictures().size() > 0) {
                // ImagesUtil picks which picture to show. Its change time is added as a query
                // parameter and as the Glide signature, so a changed picture gets a new cache key:
                // URL ".../a.jpg" with change time "123" loads ".../a.jpg?pic=123".
                int bestImage = ImagesUtil.bestImageIndex(item.getHsnObject().getNewsPictures());
                String urlToDisplayMedium = item.getHsnObject().getNewsPictures().get(bestImage).getPicURL() + "?pic=" + item.getHsnObject().getNewsPictures().get(bestImage).getPicChangeTime();

                Log.d("", "");
                Glide.with(mContext).load(urlToDisplayMedium).placeholder(R.drawable.home_placeholder).signature(new StringSignature(item.getHsnObject().getNewsPictures().get(bestImage).getPicChangeTime())).crossFade().into(image);

            }

        }

        else {
            // A null picture list shows the placeholder; a non-null empty list loads nothing into
            // the image.
            Glide.with(mContext).load(R.drawable.home_placeholder).into(image);
        }



        title.setText(item.getHsnObject().getNewsTitle());

        // set the click action by news type
        switch (item.getHsnObject().getNewsType()) {

            // if this is pure news
            case "1":
                // News type "1" opens the detail fragment with the news object serialized under
                // "newsKey", replacing fragment_main and adding to the back stack. Types other
                // than "1" and "3" get no listener here.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeScreenDetailsFragment detail = new HomeScreenDetailsFragment();

                        Bundle detailBundle = new Bundle();
                        detailBundle.putSerializable("newsKey", item.getHsnObject());

                        detail.setArguments(detailBundle);
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                .replace(R.id.fragment_main, detail)
                                .addToBackStack(null).commit();
                    }
                });
                break;
            // if this is youtube video
            case "3":

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        String id = StringUtils.youtubeVideoId(item.getHsnObject().getNewsYoutubeURL());

                        // check if preroll video stream is on
                        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
                        // With no banners loaded, the video plays straight away.
                        if (banners.size() <= 0) {
                            runYoutubeScreen(id);
                        } else {
                            if (banners.size() > 0 && preRollVideo != null) {
                                // The pre-roll spacing is read from the first banner in the list,
                                // not from preRollVideo, and must parse as a non-zero integer.
                                // With a value of "3", positions 0, 3 and 6 show the pre-roll and
                                // positions 1 and 2 play directly.
                                int preRoll = Integer.parseInt(banners.get(0).getPreRollBetwenCount());
                                // check if the right video
                                if (position % preRoll == 0) {
                                    // The pre-roll Commercial gets the video id and is loaded with
                                    // mode 5; setAddClickdFlag(true) is then applied to the video
                                    // banner commercial.
                                    Commercial commercial = new Commercial(mContext, preRollVideo, ((MainActivity) mContext).mainActivity, gcmKey, id);
                                    commercial.loadData(5);
                                    setAddClickdFlag(true);
                                    youtubeCounter++;
                                } else {
                                    runYoutubeScreen(id);
                                }
                            } else {
                                runYoutubeScreen(id);
                            }
                        }
                    }
                });

                break;

        }

    }

    /**
     * Starts YouTubeActivity with the id under "KEY_VIDEO_ID"; it runs from click handlers and
     * from non-pre-roll paths.
     */
    public void runYoutubeScreen(String id) {
        Intent intent = new Intent(mContext, YouTubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", id);
        mContext.startActivity(intent);
    }


    private void bindHeaderItem(Holder holder, int position) {

        View v = holder.itemView;
        // Get current header
        HeaderItem item = (HeaderItem) mItemList.get(position);
        TextView title = (TextView) v.findViewById(R.id.tvNewsheader);
        // The header text is set but the view is hidden, so header rows show no title.
        title.setVisibility(View.GONE);
        title.setText(item.getHeaderText());


    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends and redraws the whole list instead of notifying a single insertion.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    public void clearItem() {

        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every item from the feed, mapping recycler types "3", "4", "8", "7" and "5" to
     * banner items and every other value to a ChildItem. For example, types ["1", "3", "1"] become
     * ChildItem, PictureBanner, ChildItem. An empty list leaves the adapter empty.
     */
    public void refresh(ArrayList<HomeScreenNews> tempList) {
        mItemList.clear();
        if (tempList.size() > 0) {
            for (HomeScreenNews item : tempList) {
                if (item.getRecyclerType().equals(String.valueOf(3))) {
                    mItemList.add(new PictureBanner());

                } else if (item.getRecyclerType().equals(String.valueOf(4))) {
                    mItemList.add(new VideoBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(8))) {

                    mItemList.add(new AdMobVideoBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(7))) {
                    mItemList.add(new AdMobLargeBanner());
                } else if (item.getRecyclerType().equals(String.valueOf(5))) {
                    mItemList.add(new StreamBanner());

                } else {
                    mItemList.add(new ChildItem(item));
                }
            }
        }
        // Cleared first because addPreRollVideo only assigns on a match; otherwise a pre-roll
        // banner no longer in the list would be kept.
        preRollVideo = null;
        addPreRollVideo();
        setAddClickdFlag(true);

        notifyDataSetChanged();
    }


    /**
     * On Android N and later, opens the link in a Custom Tab with the app's red toolbar and sets
     * MainActivity's openedWebTab flag. Earlier versions push a WebSocialFragment with the link
     * under "link".
     */
    public void openWeb(String link, Context context) {
        // if the android version is Nougat or higher
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) mContext).openedWebTab = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(link));

        } else {


            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", link);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            // Closes the drawer 100 ms later, after the fragment transaction has been committed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).closeDrawer(null, null);
                }
            }, 100);
        }
    }
}
