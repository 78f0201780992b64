/*
 * Feeds the home news list, mixing news cards with a hidden header and several kinds of banner and
 * ad rows. refresh turns each HomeScreenNews into an Item subclass by its recycler type.
 * getItemViewType hands that item's type to onCreateViewHolder to pick a layout, and
 * onBindViewHolder dispatches to one bind method per type. Banner rows are filled from the banner
 * list kept in the MyApplication store, matched by page index, banner type and a position equal to
 * the row's ad id. The video banner commercial and the pre-roll banner are adapter-wide state that
 * refresh and the video card clicks update.
 */
package com.pririmex.ui.adapters.newsAdapter;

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
import com.pririmex.models.pojo.NewsPicture;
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

import static com.pririmex.ui.adapters.newsAdapter.Item.CLUB_COMMERCIAL;
import static com.pririmex.ui.adapters.newsAdapter.Item.PICTURE_BANNER;
import static com.pririmex.ui.adapters.newsAdapter.Item.TYPE_AD_MOB_LARGE_BANNER;
import static com.pririmex.ui.adapters.newsAdapter.Item.TYPE_AD_MOB_VIDEO_BANNER;
import static com.pririmex.ui.adapters.newsAdapter.Item.TYPE_HEADER;
import static com.pririmex.ui.adapters.newsAdapter.Item.TYPE_ITEM;
import static com.pririmex.ui.adapters.newsAdapter.Item.TYPE_STREAM_BANNER;
import static com.pririmex.ui.adapters.newsAdapter.Item.VIDEO_BANNER;

public class NewsAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Cast to MainActivity by several binders and click handlers, so the adapter must be built
     * with a MainActivity as its context.
     */
    private Context mContext;
    /**
     * Rows in display order; an adapter position is an index into this list, and each bind method
     * casts the entry to the class its type implies.
     */
    private List<Item> mItemList = new ArrayList<>();
    private final FragmentManager fragmentManager;
    private FragmentActivity activity;
    private final NewsDateConverter ndc;
    private RecyclerView mRecyclerView;
    /**
     * Last view inflated or bound; onCreateViewHolder and bindVideoBannerItem both overwrite it,
     * so it only holds the most recent one.
     */
    private View view;
    /**
     * Counts pre-roll commercials launched from video news clicks.
     */
    private int youtubeCounter =0;
    private Bundle bundle;
    private Fragment fragment;
    /**
     * Banner list read once from the store at construction; the video news click handler reads the
     * store again instead.
     */
    private ArrayList<Banner> banners;
    /**
     * Latest picture banner commercial; each picture banner bind replaces it.
     */
    private Commercial videoCommercial = null;
    /**
     * Stays empty when no AllLinks object is stored; passed to stream and pre-roll commercials.
     */
    private String gcmKey ="";
    private final AllLinks allLinks;
    /**
     * First stored banner with page index "10" and type "3", or null when none exists; a non-null
     * value enables pre-rolls before YouTube news.
     */
    private Banner preRollVideo;
    /**
     * The single video banner commercial: created on the first video banner bind, reused after
     * that, and set back to null whenever a bind finds the device offline.
     */
    private Commercial commercial = null;
    private com.dorberel.bannners.VideoBanner videoBanner;
    private int pos;


    /**
     * Reads AllLinks and the banner list from the MyApplication store; the banner list must be
     * present, since its size is read without a null check. The pre-roll banner is resolved before
     * the impression loop runs.
     */
    public NewsAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, FragmentActivity activity, RecyclerView recyclerView) {
        ndc = new NewsDateConverter();
        mContext = context;
        this.activity = activity;
        this.mRecyclerView = recyclerView;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.fragmentManager = fragmentManager;
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        addPreRollVideo();
        videoCommercial = null;

        // Each page "10" banner not of type "3" gets an impression recorded with code "3", except
        // those at position "0" whose type is not "1". Example: type "2" at position "0" hits the
        // empty first branch, type "1" at position "0" is recorded, and type "2" at position "4"
        // is recorded.
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals("10") && !banners.get(i).getBannerType().equals("1") && banners.get(i).getPosition().equals("0")) {
            } else if (banners.get(i).getAppPageIndex().equals("10") && !banners.get(i).getBannerType().equals("3")) {
                Util.collectImpressionsOrClicks(context, banners.get(i), "3");
            }
        }

        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }
    }

    /**
     * Scans the stored banner list afresh and keeps the first match, stopping at the break. When
     * nothing matches, preRollVideo keeps its previous value.
     */
    private void addPreRollVideo() {

        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getAppPageIndex().equals("10") && banners.get(i).getBannerType().equals("3")) {
                preRollVideo = banners.get(i);
                break;
            }
        }

    }

    /**
     * Inflates the layout for the type that getItemViewType returned; each Holder wraps that
     * single view.
     */
    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_header, parent, false);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_news_screen, parent, false);
        } else if (viewType == CLUB_COMMERCIAL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_commercial, parent, false);
        } else if (viewType == PICTURE_BANNER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
        } else if (viewType == VIDEO_BANNER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.banner_video_view, parent, false);
        } else if (viewType == 8) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == 7) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder, parent, false);
        } else if (viewType == TYPE_STREAM_BANNER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_stream, parent, false);
        }

        return new Holder(view);

    }

    /**
     * Fills a stream row by creating a Commercial over the YouTube thumbnail view for the first
     * page "10" banner of type "5" whose position equals the row's ad id. The Commercial reference
     * is not kept; the row relies on what its constructor does with the view. With no banners
     * stored at all the row collapses to zero height, while with banners but no match it keeps its
     * layout height.
     */
    private void bindStreamVideo(Holder holder, final int i) {

        View view = holder.itemView;

        StreamBanner item = (StreamBanner) mItemList.get(i);

        HomeScreenNews hnObject = item.getHsnObject();
        YouTubeThumbnailView youTubeThumbnailView = (YouTubeThumbnailView) view.findViewById(R.id.stream_youtube);

        if (banners.size() > 0) {

            for (int j = 0; j < banners.size(); j++) {
                if (banners.get(j).getPosition().equals(hnObject.getAdMobId()) && banners.get(j).getBannerType().equals("5") && banners.get(j).getAppPageIndex().equals("10")) {
                    Commercial commercial = new Commercial(mContext, banners.get(j), youTubeThumbnailView, gcmKey);
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Dispatches by view type to the matching bind method; the switch has no default, so an
     * unknown type binds nothing.
     */
    @Override
    public void onBindViewHolder(Holder holder, int i) {

        int type = getItemViewType(i);

        switch (type) {
            case TYPE_HEADER:
                bindHeaderItem(holder, i);

                // Publishes the header holder in the application store so code outside the adapter
                // can reach it.
                MyApplication.getInstance().set(SingletoneMapKeys.homeScreenAdapHolder, holder);


                break;
            case TYPE_ITEM:
                bindGridItem(holder, i);
                break;
            case CLUB_COMMERCIAL:
                bindCommercialItem(holder, i);
                break;
            case PICTURE_BANNER:
                bindPictureBanner(holder, i);
                break;
            case VIDEO_BANNER:
                bindVideoBannerItem(holder, i);
                break;
            case TYPE_STREAM_BANNER:
                bindStreamVideo(holder, i);

                break;
            case TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder, i);
                break;
            case TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder, i);
                break;
        }
    }

    /**
     * Builds a fresh large-banner AdView on every bind, using the row's ad id as the ad unit id.
     */
    private void bindAdMobLargeItem(Holder holder, int i) {

        final RelativeLayout adViewHolder = holder.itemView.findViewById(R.id.ad_view_holder);
        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(((AdMobLargeBanner)mItemList.get(i)).getHsnObject().getAdMobId());
        if (adView.getAdUnitId() == null) {
            adView.setAdUnitId("YOUR_LARGE_BANNER_AD_UNIT_ID");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The ad view enters the container only after a successful load; removeAllViews first
        // drops any ad left in the recycled holder, so the container never shows two ads.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewHolder.removeAllViews();
                adViewHolder.addView(adView);
            }
        });
    }

    /**
     * Builds a new native express ad on every bind, sized as a large banner and set to start
     * muted. Options, lifecycle callbacks and the load listener are all set before loadAd, which
     * runs last.
     */
    private void bindAdMobVideoItem(Holder holder, int i) {
        // The VideoController can be used to get lifecycle events and info about an ad's video
        // asset. One will always be returned by getVideoController, even if the ad has no video
        // asset.
        final RelativeLayout adViewHolder = holder.itemView.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("YOUR_VIDEO_AD_UNIT_ID");
        final AdRequest adRequest = new AdRequest.Builder().build();
        VideoOptions vo = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        adView.setVideoOptions(vo);
        VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        // On load the ad replaces whatever the recycled container held, and the controller's video
        // check only goes to the log.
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
     * The first bind finds the page "10" banner of type "2" whose position equals the row's ad id.
     * It wraps the video_banner view in a Commercial tied to MainActivity's web opener and the
     * recycler view, then starts it with loadData(1). Later binds reuse that Commercial and only
     * refresh it at Util.stopPosition when the clicked flag is set, clearing the flag afterwards.
     */
    private void bindVideoBannerItem(Holder holder, int i) {

        view = holder.itemView;
        final VideoBanner item = (VideoBanner) mItemList.get(i);

        if (commercial == null) {
            videoBanner = (com.dorberel.bannners.VideoBanner) view.findViewById(R.id.video_banner);
            if (banners.size() > 0) {
                for (int j = 0; j < banners.size(); j++) {
                    if (banners.get(j).getAppPageIndex().equals("10") && banners.get(j).getPosition().equals(item.getHsnObject().getAdMobId()) && banners.get(j).getBannerType().equals("2")) {
                        commercial = new Commercial(mContext, banners.get(j), videoBanner, ((MainActivity) mContext).openWeb, mRecyclerView, ((MainActivity) mContext).mainActivity, 0);
                        commercial.loadData(1);
                        break;
                    }
                }
            } else {
                // No stored banners: the row collapses to zero height.
                view.getLayoutParams().height = 0;
            }
        } else {
            if (getAddClickedFlag()) {
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        }

        // Dropping the commercial while offline means each bind made offline builds a new one, and
        // so does the first bind made online again.
        if (!NetworkConnectionUtil.isNetworkConnected(mContext)) {
            commercial = null;
        }
    }

    /**
     * Reports the video banner commercial's clicked state, or false when no such commercial exists
     * yet.
     */
    public boolean getAddClickedFlag() {
        if (commercial != null) {
            if (commercial.isAddClicked()) {
                return commercial.isAddClicked();
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Forwards to the video banner commercial's setAddVisible and does nothing when none exists;
     * refresh and the pre-roll click pass true, and bindVideoBannerItem passes false after its
     * refresh.
     */
    public void setAddClickdFlag(boolean isClicked) {
        if (commercial != null) {
            commercial.setAddVisible(isClicked);
        }
    }

    /**
     * Fills a picture row from the first page "10" banner of type "1" whose position equals the
     * row's ad id, loading it with loadData(5). Each bind builds a new Commercial and keeps only
     * the latest in videoCommercial. No stored banners collapses the row to zero height.
     */
    private void bindPictureBanner(Holder holder, int pos) {
        View view = holder.itemView;
        final PictureBanner item = (PictureBanner) mItemList.get(pos);

        com.dorberel.bannners.PictureBanner pictureBannerView = (com.dorberel.bannners.PictureBanner) view.findViewById(R.id.banner_picture);

        if (banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).getAppPageIndex().equals("10") && banners.get(i).getPosition().equals(item.getHsnObject().getAdMobId()) && banners.get(i).getBannerType().equals("1")) {

                    videoCommercial = new Commercial(mContext, banners.get(i), pictureBannerView, ((MainActivity) mContext).openWeb);
                    videoCommercial.loadData(5);
                    break;
                }
            }
        } else {
            view.getLayoutParams().height = 0;
        }
    }

    /**
     * Binds the club commercial row; its click reads AllLinks from the store at click time and
     * opens the store URL through openWeb.
     */
    private void bindCommercialItem(Holder holder, int i) {
        View view = holder.itemView;
        ImageView commercial = (ImageView) view.findViewById(R.id.commercial);

        Glide.with(mContext).load("").crossFade().into(commercial);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                openWeb(allLinks.getStoreURL(), mContext);
            }
        });
    }

    /**
     * Fills a news card with its title and a day/month-name date, loads its chosen picture and
     * picks the click action from the news type.
     */
    private void bindGridItem(final Holder holder, final int i) {
        View view = holder.itemView;
        final ChildItem item = (ChildItem) mItemList.get(i);

        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        final TextView txtTitle = (TextView) view.findViewById(R.id.tvTitleHomeScreen);

        final TextView tvDate = (TextView) view.findViewById(R.id.date);

        txtTitle.setText(item.getHsnObject().getNewsTitle());
        tvDate.setText(DateConverterUtil.getDayOfMonth(item.getHsnObject().getNewsDate()) + "/" + DateConverterUtil.getNameOfMonth(item.getHsnObject().getNewsDate()));
        if (item.getHsnObject().getNewsPictures() != null) {
            if (item.getHsnObject().getNewsPictures().size() > 0 && item.getHsnObject().getNewsPictures() !=null) {
                // ImagesUtil picks the picture index. The picture's change time goes both into the
                // pic query parameter and into the Glide signature, so a changed picture misses
                // the cache. Example: change time T gives the picture URL plus "?pic=T" and
                // signature T.
                int index = ImagesUtil.bestImageIndex(item.getHsnObject().getNewsPictures());
                String proper16x9ImageUrl = ((NewsPicture) item.getHsnObject().getNewsPictures().get(index)).getPicURL() + "?pic=" + ((NewsPicture) item.getHsnObject().getNewsPictures().get(index)).getPicChangeTime();
                Log.d("","");
                Glide.with(mContext)
                        .load(proper16x9ImageUrl)
                        .placeholder(R.drawable.home_placeholder)
                        .signature(new StringSignature(((NewsPicture) item.getHsnObject().getNewsPictures().get(index)).getPicChangeTime()))
                        .crossFade()
                        .into(imageView);
            }
        }else {
            // Records without a picture list get the placeholder.
            Glide.with(mContext).load(R.drawable.home_placeholder).into(imageView);
        }
        txtTitle.setText(item.getHsnObject().getNewsTitle());


        // Only news types "3" and "1" get a click listener here.
        switch (item.getHsnObject().getNewsType()) {
            case "3":
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        String videoID = StringUtils.youtubeVideoId(item.getHsnObject().getNewsYoutubeURL());
                        // Reads the banner list from the store at click time, which can differ
                        // from the copy taken at construction.
                        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
                        if (banners.size() <= 0) {
                            runYoutubeScreen(videoID);
                        } else if (banners.size() > 0 && preRollVideo != null) {
                            // Shows a pre-roll when the row position is a multiple of the first
                            // banner's between-count, which must be a positive integer string or
                            // this line throws. Example: with count "3", rows 0, 3 and 6 get a
                            // pre-roll while row 4 plays directly.
                            if (i % Integer.parseInt(banners.get(0).getPreRollBetwenCount()) == 0) {
                                // The video id goes to the pre-roll Commercial instead of to
                                // runYoutubeScreen.
                                new Commercial(mContext, preRollVideo, ((MainActivity) mContext).mainActivity, gcmKey, videoID).loadData(5);
                                setAddClickdFlag(true);
                                youtubeCounter++;
                            } else {
                                runYoutubeScreen(videoID);
                            }
                        } else {
                            runYoutubeScreen(videoID);
                        }

                    }
                });
                break;
            case "1":
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the details screen with the whole record serialized under
                        // "newsKey", replacing fragment_main and adding to the back stack so Back
                        // returns to the list.
                        HomeScreenDetailsFragment fragment = new HomeScreenDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newsKey", item.getHsnObject());
                        fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
                break;
        }
    }

    /**
     * Starts YouTubeActivity with the video id passed under "KEY_VIDEO_ID".
     */
    public void runYoutubeScreen(String videoID) {
        Intent intent = new Intent(mContext, YouTubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", videoID);
        mContext.startActivity(intent);
    }

    /**
     * Sets the header text on a view that stays hidden with GONE, so the header row shows nothing.
     */
    private void bindHeaderItem(Holder holder, int i) {
        View view = holder.itemView;

        HeaderItem item = (HeaderItem) mItemList.get(i);
        TextView textView = (TextView) view.findViewById(R.id.tvNewsheader);
        textView.setVisibility(View.GONE);
        textView.setText(item.getHeaderText());
    }

    /**
     * Returns the item's own type when it is one of the eight known constants, and -1 otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;

        if (mItemList.get(position).getTypeItem() == TYPE_HEADER) {
            type = TYPE_HEADER;
        } else if (mItemList.get(position).getTypeItem() == TYPE_ITEM) {
            type = TYPE_ITEM;

        } else if (mItemList.get(position).getTypeItem() == VIDEO_BANNER) {
            type = VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == PICTURE_BANNER) {
            type = PICTURE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == CLUB_COMMERCIAL) {
            type = CLUB_COMMERCIAL;
        } else if (mItemList.get(position).getTypeItem() == TYPE_AD_MOB_VIDEO_BANNER) {
            type = TYPE_AD_MOB_VIDEO_BANNER;
        } else if (mItemList.get(position).getTypeItem() == TYPE_AD_MOB_LARGE_BANNER) {
            type = TYPE_AD_MOB_LARGE_BANNER;
        } else if (mItemList.get(position).getTypeItem() == TYPE_STREAM_BANNER) {
            type = TYPE_STREAM_BANNER;
        }

        return type;

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends one row and rebinds the whole list.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and rebinds; the pre-roll and video banner state stay as they were.
     */
    public void clearItem() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds all rows from newNotes, which must be non-null. Recycler types "3", "4", "7", "8"
     * and "5" map to the banner classes, and every other value, including "0" and "2", becomes a
     * ChildItem, so no header or club rows come from here. Afterwards the pre-roll is resolved
     * again and the video banner flag is set before the full rebind.
     */
    public void refresh(ArrayList<HomeScreenNews> newNotes) {

        mItemList.clear();


        if (newNotes.size() > 0) {
            for (HomeScreenNews newNote : newNotes) {
                if (newNote.getRecyclerType().equals(String.valueOf(PICTURE_BANNER))) {
                    mItemList.add(new PictureBanner(newNote));
                } else if (newNote.getRecyclerType().equals(String.valueOf(VIDEO_BANNER))) {
                    mItemList.add(new VideoBanner(newNote));
                } else if (newNote.getRecyclerType().equals(String.valueOf(TYPE_AD_MOB_LARGE_BANNER))) {
                    mItemList.add(new AdMobLargeBanner(newNote));
                } else if (newNote.getRecyclerType().equals(String.valueOf(TYPE_AD_MOB_VIDEO_BANNER))) {
                    mItemList.add(new AdMobVideoBanner(newNote));
                } else if (newNote.getRecyclerType().equals(String.valueOf(TYPE_STREAM_BANNER))) {
                    mItemList.add(new StreamBanner(newNote));
                } else {
                    mItemList.add(new ChildItem(newNote));
                }
            }
        }

        // Cleared first because addPreRollVideo leaves the old value in place when no banner
        // matches.
        preRollVideo = null;
        addPreRollVideo();
        setAddClickdFlag(true);
        notifyDataSetChanged();
    }

    /**
     * On API 24 and up this marks MainActivity.openedWebTab and opens the URL in a Custom Tab with
     * the red toolbar and slide-in animation. On older versions it shows WebSocialFragment in
     * fragment_main, with the URL under "link" and added to the back stack. The toolbar colour
     * uses the passed context, while the MainActivity cast uses mContext.
     */
    public void openWeb(String url, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            ((MainActivity) mContext).openedWebTab = true;

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));

        } else {
            //Open old webviewFragment
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link",url);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            // The drawer is closed 100 ms later through a Handler on the calling thread's looper,
            // after the fragment transaction has been committed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mContext).closeDrawer(null,null);
                }
            },100);
        }
    }

}
