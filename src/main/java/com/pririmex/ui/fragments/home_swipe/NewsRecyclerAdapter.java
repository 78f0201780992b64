/*
 * Binds the home-screen feed in a RecyclerView by choosing a row layout from each item's numeric
 * recycler type string and filling it as a news card, a picture or video banner, a stream
 * thumbnail, an AdMob slot, a store link or a footer. The constructor precomputes day and month
 * for type "1" news and records impressions for page "1" banners. Bind methods match feed items to
 * the banner list from the MyApplication store by position, banner type and page index. The video
 * banner's Commercial lives in a field across binds, and its flags are read and set through
 * getAddClickedFlag and setAddClickdFlag. refresh reloads both lists from the store and rebinds
 * every row.
 */
package com.pririmex.ui.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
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
import com.pririmex.util.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every bind method indexes homeScreenNewses by adapter position, so the list and the reported
 * item count must stay in step until notifyDataSetChanged runs.
 */
public class NewsRecyclerAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Replaced by refresh with a new list copied from the store, so changes to the store list
     * after that call do not reach the adapter.
     */
    private ArrayList<HomeScreenNews> homeScreenNewses;
    private int whiteColor, blackColor;
    private Context context;
    private FragmentManager fragmentManager;
    private NestedScrollView scrollView;
    private VideoBanner videoBanner;
    private ArrayList<Banner> banners;
    private View view;
    private Commercial commercial;
    private Commercial videoCommercial;
    private WebView wvWeb;
    private String gcmKey = "";
    FragmentTransaction ft;
    private SwipeAdapter swipeAdapter;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private Fragment fragment;
    private String timeFinal = "";
    private String TAG = "smart_ad";
    private boolean videoCreated = false;
    /**
     * hasStarted limits stream setup to the first bind after a stream row is created.
     * commercialExists holds the result of the last pre-roll search made by a YouTube click.
     */
    private boolean commercialExists = false,hasStarted = false;

    /**
     * Passed to loadData for picture banners and YouTube pre-rolls, while the video banner calls
     * loadData with 0.
     */
    private int NON_VIDEO_COMMERCIAL = 5;

    public NewsRecyclerAdapter(ArrayList<HomeScreenNews> homeScreenNewses, Context context, FragmentManager fragmentManager, NestedScrollView scrollView) {
        this.homeScreenNewses = homeScreenNewses;
        this.context = context;
        this.fragmentManager = fragmentManager;
        // This transaction is created here. A FragmentTransaction can be committed only once, so
        // the commercial row's click handler begins a new one before each commit.
        ft = fragmentManager.beginTransaction();
        if (homeScreenNewses.size() >= 0) {
            // Only news whose type is "1" get a precomputed day and month name, and items with a
            // null type are skipped.
            for (int i = 0; i < homeScreenNewses.size(); i++) {
                HomeScreenNews homeScreenNews = homeScreenNewses.get(i);
                if (null!=homeScreenNews.getNewsType()&&homeScreenNews.getNewsType().equals("1")) {
                    homeScreenNews.setDayOfMonth(getDayOfMonth(homeScreenNews));
                    homeScreenNews.setNameOfMonth(getNameOfMonth(homeScreenNews));
                }
            }
        }
        this.scrollView = scrollView;
        commercial = null;
        videoCommercial = null;

        // The store must hold a banner list under this key before the adapter is built, because
        // its size is read with no null check.
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // A banner is recorded with "3" only when it is on page "1", is not a non-"1" type at
        // position "0", and is not of type "3". For example, page "1", type "2", position "0" is
        // skipped; page "1", type "1", position "0" is recorded; page "1", type "3", position "4"
        // passes the first two checks but not the last.
        for (int j = 0; j < banners.size(); j++) {
            if (!banners.get(j).getAppPageIndex().equals("1")){
                continue;
            }
            if (!banners.get(j).getBannerType().equals("1") && banners.get(j).getPosition().equals("0")){
                continue;
            }
            if (banners.get(j).getAppPageIndex().equals("1")&&!banners.get(j).getBannerType().equals("3")){
                Util.collectImpressionsOrClicks(context,banners.get(j),"3");
            }
        }
        whiteColor = ContextCompat.getColor(context, R.color.white_color);
        blackColor = ContextCompat.getColor(context, R.color.main_black_color);

        // When no links are stored, gcmKey stays empty and is still passed to the stream and
        // pre-roll Commercials.
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (null != links) {
            gcmKey = links.getGcmApiKey();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each branch parses the same string again, and a non-numeric value throws
        // NumberFormatException. Numbers outside the listed set, such as 9, map to -1, which gets
        // a blank view and no binding.
        if (Integer.parseInt(homeScreenNewses.get(position).getRecyclerType()) == 1)
            return 1;
        else if (Integer.parseInt(homeScreenNewses.get(position).getRecyclerType()) == 2)
            return 2;
        else if (Integer.parseInt(homeScreenNewses.get(position).getRecyclerType()) == 3)
            return 3;
        else if (Integer.parseInt(homeScreenNewses.get(position).getRecyclerType()) == 4)
            return 4;
        else if (Integer.parseInt(homeScreenNewses.get(position).getRecyclerType()) == 6)
            return 6;
        else if (Integer.parseInt(homeScreenNewses.get(position).getRecyclerType()) == 8)
            return 8;
        else if (Integer.parseInt(homeScreenNewses.get(position).getRecyclerType()) == 7)
            return 7;
        else if (Integer.parseInt(homeScreenNewses.get(position).getRecyclerType()) == 5)
            return 5;
        else if (Integer.parseInt(homeScreenNewses.get(position).getRecyclerType()) == 11)
            return 11;
        else
            return -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view is kept in a shared field, and the last inflated row is returned. For
        // an unknown viewType (-1) an empty view is created, so each holder gets its own view.
        if (viewType == 1)
            view = LayoutInflater.from(context).inflate(R.layout.listrow_normal_news, parent, false);
        else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.home_commercial, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_view, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == 6) {
            view = LayoutInflater.from(context).inflate(R.layout.header_home_news, parent, false);
        } else if (viewType == 8) {
            // Types 8 and 7 inflate the same holder layout, and the ad view is added to it only
            // when the ad loads.
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == 7) {
            view = LayoutInflater.from(context).inflate(R.layout.ad_mob_holder, parent, false);
        }else if (viewType==5){
            view = LayoutInflater.from(context).inflate(R.layout.banner_stream, parent, false);
            // Clearing the flag lets the next bind of this newly created stream row set up its
            // thumbnail.
            hasStarted = false;
        }else if (viewType==11)
            view = LayoutInflater.from(context).inflate(R.layout.home_footer, parent, false);
        else
            view = new View(context);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // The view type is derived again from the item at bind time rather than taken from the
        // holder.
        int viewType = getItemViewType(position);
        // Type -1 matches no case, so those rows are left as created.
        switch (viewType) {
            case 1:
                bindNewsItem(holder, position);
                break;
            case 2:
                //showing commercial
                bindCommercialItem(holder, position);
                break;
            case 3:
                bindBannerItem(holder, position);
                break;
            case 4:
                bindVideoBannerItem(holder, position);
                break;
            case 5:
                bindStreamVideo(holder,position);
                break;
            case 6:
                bindHeaderItem(holder, position);
                break;
            case 7:
                bindAdMobLargeItem(holder, position);
                break;
            case 8:
                bindAdMobVideoItem(holder, position);
                break;
            case 11:
                bindNewsFooter(holder,position);
                break;
        }
    }

    /**
     * Sets the same fixed text whatever the position.
     */
    private void bindNewsFooter(Holder holder, int position) {
        View view = holder.itemView;
        TextView tvFooter = (TextView) view.findViewById(R.id.newsFooter);
        tvFooter.setText("Sample Club App - Todos los derechos reservados ®");
    }

    private void bindStreamVideo(Holder holder, int position) {
        View view = holder.itemView;
        Banner banner;
        // Once set, later binds skip setup until another stream row is created, so a recycled
        // stream holder keeps whatever it showed before.
        if (!hasStarted){
            hasStarted = true;
            HomeScreenNews preRoll = homeScreenNewses.get(position);
            YouTubeThumbnailView youtubeView = (YouTubeThumbnailView)view.findViewById(R.id.stream_youtube);
            if (banners.size()>0){
                for (int j = 0; j < banners.size(); j++) {
                    // The first banner whose position equals the item's ad id, with type "5" on
                    // page "1", is handed to a Commercial together with the thumbnail view and
                    // gcmKey, and the search stops there.
                    if (banners.get(j).getPosition().equals(preRoll.getAdMobId()) && banners.get(j).getBannerType().equals("5") && banners.get(j).getAppPageIndex().equals("1")) {
                        banner = banners.get(j);
                        new Commercial(context,banner,youtubeView,gcmKey);
                        return;
                    }
                }
            }else {

                // The row collapses only when the banner list is empty. A non-empty list with no
                // matching banner leaves the row at its layout height.
                view.getLayoutParams().height = 0;
            }
        }
    }
    /**
     * A new AdView is built on every bind, using the item's ad id as the unit id. It enters the
     * holder only in onAdLoaded, which first removes earlier children, so a failed load leaves the
     * holder as it was. Any exception is printed, and the row stays unfilled.
     */
    private void bindAdMobLargeItem(Holder holder, int position) {
        View view = holder.itemView;
        HomeScreenNews preRollBanner = homeScreenNewses.get(position);
        try {
            String id = preRollBanner.getAdMobId();
            final RelativeLayout adViewHolder = (RelativeLayout) view.findViewById(R.id.ad_view_holder);
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(id);
            // When the unit id reads back as null, a fixed unit id string is used instead.
            if (adView.getAdUnitId()==null){
                adView.setAdUnitId("YOUR_LARGE_BANNER_AD_UNIT_ID");
            }
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adViewHolder.removeAllViews();
                    adViewHolder.addView(adView);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Uses a fixed unit id and a muted start. The lifecycle callback and the ad listener are
     * attached before loadAd, and on load the holder's children are swapped for the ad view.
     */
    private void bindAdMobVideoItem(Holder holder, int position) {
        View view = holder.itemView;
        final RelativeLayout adViewHolder = (RelativeLayout)view.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("YOUR_NATIVE_VIDEO_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());

        final VideoController mVideoController = adView.getVideoController();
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
        adView.loadAd(adRequest);
    }
    /**
     * The first banner of type "1" on page "1" whose position equals the item's ad id goes to a
     * Commercial built with the PictureBanner view and the activity's openWeb. The context must be
     * a MainActivity for that cast, and each matching bind overwrites videoCommercial.
     */
    private void bindBannerItem(Holder holder, int position) {
        View view = holder.itemView;
        HomeScreenNews preRollBanner = homeScreenNewses.get(position);
        PictureBanner pictureBanner = (PictureBanner)view.findViewById(R.id.banner_picture);
        Banner banner;
        if (banners.size()>0){
            for (int j = 0; j < banners.size(); j++) {
                if (banners.get(j).getPosition().equals(preRollBanner.getAdMobId()) && banners.get(j).getBannerType().equals("1") && banners.get(j).getAppPageIndex().equals("1")) {
                    banner = banners.get(j);
                    videoCommercial = new Commercial(context, banner, pictureBanner,((MainActivity)context).openWeb);
                    videoCommercial.loadData(NON_VIDEO_COMMERCIAL);
                    return;
                }
            }
        }else {

            view.getLayoutParams().height = 0;
        }
    }

    /**
     * The video Commercial is built only once. Later binds refresh it from Util.stopPosition only
     * when its ad-clicked flag is set, and then clear its visibility flag.
     */
    private void bindVideoBannerItem(Holder holder, int position) {
        View view = holder.itemView;
        if (null != commercial) {
            if(getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        } else {
            setupVideoCommercial(view, position);
        }

        // Dropping the Commercial when offline makes the next bind build it anew through
        // setupVideoCommercial.
        if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            commercial = null;
        }
    }

    /**
     * Finds the first type "2" banner on page "1" whose position equals the item's ad id and loads
     * it with 0. With no match, commercial stays null, so the search is retried on the next bind.
     */
    private void setupVideoCommercial(View view, int position) {
        HomeScreenNews preRollBanner;
        Banner banner;
        videoBanner = (VideoBanner) view.findViewById(R.id.video_banner);
        preRollBanner = homeScreenNewses.get(position);
        if (banners.size()>0){
            for (int j = 0; j < banners.size(); j++) {
                if (banners.get(j).getPosition().equals(preRollBanner.getAdMobId()) && banners.get(j).getBannerType().equals("2") && banners.get(j).getAppPageIndex().equals("1")) {
                    banner = banners.get(j);
                    commercial = new Commercial(context,
                            banner,
                            videoBanner,
                            ((MainActivity)context).openWeb,
                            scrollView,
                            ((MainActivity)context).mainActivity,
                            Util.stopPosition);
                    commercial.loadData(0);
                    videoCreated = true;
                    break;
                }
            }
        }else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * A click reads the store link from the stored AllLinks, which must be present at click time,
     * and shows it in a WebSocialFragment. The replace is added to the back stack, so Back returns
     * to the feed.
     */
    private void bindCommercialItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView ivCommercial = (ImageView) view.findViewById(R.id.commercial);
        Glide.with(context).load("").crossFade().into(ivCommercial);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
                bundle.putString("link", links.getStoreURL());
                fragment = new WebSocialFragment();
                fragment.setArguments(bundle);
                if (fragment != null) {
                    // Insert the fragment by replacing any existing fragment
                    ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.fragment_main, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });
    }

    /**
     * Rows of type 6 get no data here and show the inflated layout unchanged.
     */
    private void bindHeaderItem(Holder holder, int position) {

    }

    private void bindNewsItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView ivBackgroundPicture = (ImageView) view.findViewById(R.id.image);
        TextView tvTitleHomeScreen = (TextView) view.findViewById(R.id.tvTitleHomeScreen);
        TextView date = (TextView) view.findViewById(R.id.date);
        ImageView mediaImg = (ImageView) view.findViewById(R.id.media_image);

//cargar imagenes de la noticia
        if (!homeScreenNewses.get(position).getNewsPictures().isEmpty()) {
            int bestImageIndex = ImagesUtil.bestImageIndex(homeScreenNewses.get(position).getNewsPictures());
            String url = homeScreenNewses.get(position).getNewsPictures().get(bestImageIndex).getPicURL() + "?pic=" + homeScreenNewses.get(position).getNewsPictures().get(bestImageIndex).getPicChangeTime();
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.home_placeholder).signature(new StringSignature(homeScreenNewses.get(position).getNewsPictures().get(bestImageIndex).getPicChangeTime())).crossFade().priority(Priority.IMMEDIATE)
                    .into(ivBackgroundPicture);
        }

        // Built from the news date through DateConverterUtil, not from the day and month fields
        // precomputed in the constructor.
        date.setText(DateConverterUtil.getDayOfMonth(homeScreenNewses.get(position).getNewsDate()) + "/" + DateConverterUtil.getNameOfMonth(homeScreenNewses.get(position).getNewsDate()));

        // A null news type throws here. Types other than "1" to "3" get no new listener, title or
        // icon, so a recycled row keeps those from its previous binding.
        switch (homeScreenNewses.get(position).getNewsType()) {
            case "1":
                //noticia normal
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new HomeScreenDetailsFragment();
                        Bundle bn = new Bundle();
                        bn.putSerializable("newsKey", homeScreenNewses.get(position));
                        fragment.setArguments(bn);
                        // add rather than replace keeps the feed fragment under the details
                        // screen, and the back-stack entry lets Back remove the details.
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                .add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .commit();

                    }
                });
                Glide.with(context).load(R.drawable.home_news_img).into(mediaImg);
                tvTitleHomeScreen.setText(homeScreenNewses.get(position).getNewsTitle());
                tvTitleHomeScreen.setTextColor(whiteColor);
                break;
            case "2":
                //noticia facebook
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new HomeScreenDetailsFragment();
                        Bundle bn = new Bundle();
                        bn.putSerializable("newsKey", homeScreenNewses.get(position));
                        fragment.setArguments(bn);
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                .add(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .commit();
                    }
                });
                Glide.with(context).load(R.drawable.facebook_news).into(mediaImg);

                // Facebook items show an upper-cased title in black text, while the other two
                // types use white.
                tvTitleHomeScreen.setText(homeScreenNewses.get(position).getNewsTitle().toUpperCase());
                tvTitleHomeScreen.setTextColor(blackColor);
                break;
            case "3":
                //noticia youtube, al hacer click se muestra un comercial o el video

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoId = StringUtils.youtubeVideoId(homeScreenNewses.get(position).getNewsYoutubeURL());
                        // This local list is read fresh from the store on each click and hides the
                        // banners field.
                        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
                        // The pre-roll cadence comes from the first banner. With a count of 3,
                        // list positions 0, 3 and 6 look for a pre-roll, and 1, 2 and 4 play at
                        // once; a count of 0 always plays at once and also avoids division by
                        // zero.
                        final int preRollBetweenCount;
                        if (banners.size() <=0){
                            runYoutubeScreen(videoId);
                        }else if (banners.size() >0){

                            preRollBetweenCount = Integer.parseInt(banners.get(0).getPreRollBetwenCount());
                            if (preRollBetweenCount==0){
                                runYoutubeScreen(videoId);
                                return;
                            }
                            int youtubeCount = Integer.parseInt(homeScreenNewses.get(position).getYoutubeListPosition()),counter = 0;
                            if (youtubeCount%preRollBetweenCount!=0){
                                runYoutubeScreen(videoId);
                                return;
                            }
                            // Only the first type "3" banner on page "1" is used. It is built with
                            // the video id and loaded, and the video banner's visible flag is set.
                            // If no banner matches, the video starts directly.
                            for(counter=0; counter<banners.size();counter++){
                                if (banners.get(counter).getAppPageIndex().equals("1")&&banners.get(counter).getBannerType().equals("3")) {
                                    new Commercial(context,banners.get(counter),((MainActivity)context).mainActivity,gcmKey,videoId).loadData(NON_VIDEO_COMMERCIAL);
                                    setAddClickdFlag(true);
                                    commercialExists = true;
                                    break;
                                }
                                commercialExists = false;
                            }
                            if (!commercialExists){
                                runYoutubeScreen(videoId);
                            }
                        }


                    }
                });
                Glide.with(context).load(R.drawable.home_video_play_icon).into(mediaImg);
                tvTitleHomeScreen.setText(homeScreenNewses.get(position).getNewsTitle());
                tvTitleHomeScreen.setTextColor(whiteColor);
                break;

        }
    }

    /**
     * Starts YouTubeActivity with the video id under KEY_VIDEO_ID, from the adapter's context.
     */
    public void runYoutubeScreen(String videoId){
        Intent mIntent = new Intent(context, YouTubeActivity.class);
        mIntent.putExtra("KEY_VIDEO_ID", videoId);
        context.startActivity(mIntent);
    }
    @Override
    public int getItemCount() {
        return homeScreenNewses.size();
    }

    /**
     * Ignores the argument and always passes true to the superclass.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    /**
     * If the stored feed list is null, the copy throws and the exception is printed. By then the
     * banners field already holds the new list, but the feed list is unchanged and no rebind
     * happens.
     */
    public void refresh() {
        ArrayList<HomeScreenNews> tempList = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        try{
            banners = (ArrayList<Banner>)  MyApplication.getInstance().get(SingletoneMapKeys.banner);
            homeScreenNewses = new ArrayList<>(tempList);
            // The visible flag is set and the stored stop position reset before rebinding, so a
            // video banner refresh that follows starts from 0.
            setAddClickdFlag(true);
            Util.stopPosition = 0;
            // The header is refreshed through the fragment kept in the store, but only when that
            // fragment is a NewsHomeFragment.
            if (MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment){
                ((NewsHomeFragment)(MyApplication.getInstance().get("fragment"))).refreshHeader();
            }

            this.notifyDataSetChanged();
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Parses the date as yyyy-MM-dd. If parsing fails, date keeps the current time, so today's day
     * is returned. A day field of 07 gives 7.
     */
    public int getDayOfMonth(HomeScreenNews homeScreenNews) {
        String dayOfMonth = homeScreenNews.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(dayOfMonth);
        } catch (Exception e) {

        }
        String formattedDate = (String) DateFormat.format("dd", date);
        return Integer.parseInt(formattedDate);

    }
    /**
     * The month number is turned into a name by DateConverterUtil and cut to its first three
     * characters, so month 03 gives the first three letters of that name. A name shorter than
     * three characters would throw.
     */
    public String getNameOfMonth(HomeScreenNews homeScreenNews) {
        String nameOfMonth = homeScreenNews.getNewsDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(nameOfMonth);
        } catch (Exception e) {

        }

        String formattedDate = (String) DateFormat.format("MM", date);
        String finalDate = DateConverterUtil.getNameOfMonthFromInteger(Integer.parseInt(formattedDate)).substring(0,3);
        return finalDate;
    }
    /**
     * Returns true only when a video Commercial exists and reports that its ad was clicked.
     */
    public boolean getAddClickedFlag(){
        if (null != commercial && commercial.isAddClicked()){
            return commercial.isAddClicked();
        }
        return false;
    }
    /**
     * Does nothing until bindVideoBannerItem has created the video Commercial.
     */
    public void setAddClickdFlag(boolean flag){
        if (commercial != null) {
            this.commercial.setAddVisible(flag);
        }
    }
}
