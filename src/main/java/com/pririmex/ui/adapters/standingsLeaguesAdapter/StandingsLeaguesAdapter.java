/*
 * Feeds a RecyclerView with one flat list of rows: country headers, tournament rows, and banner or
 * AdMob ad slots. refreashLSList rebuilds that list from tournaments grouped by key, inserting
 * stored banners and AdMob slots by group index, then notifies the view. getItemViewType maps each
 * item's code to a view type, onCreateViewHolder inflates one layout per type, and
 * onBindViewHolder hands each position to a bind method for its type. Tapping a tournament that
 * has standings saves its position in the shared application store and opens a RankingsFragment;
 * the constructor and bindGridItem read that saved position back.
 */
package com.pririmex.ui.adapters.standingsLeaguesAdapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.pririmex.ui.adapters.Holder;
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
import com.pririmex.models.pojo.Category;
import com.pririmex.models.pojo.Tournament;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.fragments.WebSocialFragment;
import com.pririmex.ui.fragments.rankings.LeaguesFragment;
import com.pririmex.ui.fragments.rankings.RankingsFragment;
import com.pririmex.util.NetworkConnectionUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandingsLeaguesAdapter extends RecyclerView.Adapter<Holder> {


    /**
     * Cast to MainActivity in openWeb and in the banner bind methods, so any context that is not a
     * MainActivity makes those paths throw ClassCastException.
     */
    private final Context mContext;

    /**
     * The only source of rows, and adapter positions index straight into it. refreashLSList
     * rebuilds it and addItem appends to it.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final FragmentManager fragmentManager;
    /**
     * Reassigned on every navigation by openWeb and by the tournament click listener; it holds
     * only the latest fragment and its arguments.
     */
    private Fragment fragment;
    private Bundle bundle;
    private AllLinks allLinks;
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;
    private ArrayList<Banner> banners;
    /**
     * Shared between onCreateViewHolder and bindVideoBannerItem. setupVideoCommercial reads it, so
     * it must hold the video banner holder's itemView when that method runs.
     */
    private View view;
    /**
     * Holds only the Commercial built by the most recent bindPictureBanner call.
     */
    private Commercial videoCommercial = null;
    /**
     * The single video banner Commercial. It is built once by setupVideoCommercial and reused
     * while non-null, and set back to null when the device is offline so the next bind builds it
     * again.
     */
    private Commercial commercial = null;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate; it is only ever
     * raised, never reset.
     */
    private int lastPositionAnimation =-1;
    private int lastPosition;
    private RecyclerView mRecyclerView;
    /**
     * When false, bindGridItem skips the slide-in animation entirely.
     */
    private boolean animateRecyclerView;
    /**
     * Passed to the stream banner's Commercial. It starts empty and is filled in the constructor
     * from the stored AllLinks.
     */
    private String gcmKey="";
    private LeaguesFragment leaguesFragment;
    private com.dorberel.bannners.VideoBanner videoBanner;
    /**
     * Shared key-value store read for the saved position, links, banners, nations and screen
     * width.
     */
    private MyApplication myApp=MyApplication.getInstance();


    public StandingsLeaguesAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager, LeaguesFragment leaguesFragment, RecyclerView mRecyclerView, boolean animateRecyclerView) {
        // Restores the position saved by a previous tap, if one has been stored.
        if(myApp.get("livescoreOrRankingsFirstScreen")!=null){
            this.lastPosition = (int) myApp.get("livescoreOrRankingsFirstScreen");
        }
        this.leaguesFragment=leaguesFragment;
        this.mRecyclerView=mRecyclerView;
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.animateRecyclerView=animateRecyclerView;
        // allLinks may be null here, in which case gcmKey stays empty; bindGridItem then
        // builds no icon URL.
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks!=null)
            gcmKey = allLinks.getGcmApiKey();
    }


    /**
     * Checks the item's code against the seven known codes one by one and returns the matching
     * code, or -1 for any other. For example, a HeaderItemR yields TYPE_HEADER (0).
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
         if (mItemList.get(position).getTypeItem() == Item.TYPE_HEADER) {
            type = Item.TYPE_HEADER;
        } else if (mItemList.get(position).getTypeItem() == Item.TYPE_ITEM) {
            type = Item.TYPE_ITEM;
        } else if (mItemList.get(position).getTypeItem() == Item.PICTURE_BANNER) {
             type = Item.PICTURE_BANNER;
         } else if (mItemList.get(position).getTypeItem() == Item.VIDEO_BANNER) {
             type = Item.VIDEO_BANNER;
         }else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_VIDEO_BANNER) {
             type = Item.TYPE_AD_MOB_VIDEO_BANNER;
         }else if (mItemList.get(position).getTypeItem() == Item.TYPE_AD_MOB_LARGE_BANNER) {
             type = Item.TYPE_AD_MOB_LARGE_BANNER;
         }else if (mItemList.get(position).getTypeItem() == Item.TYPE_STREAM_BANNER) {
             type = Item.TYPE_STREAM_BANNER;
         }

        return type;
    }

    /**
     * Inflates one layout per view type and also stores it in the shared view field. Both AdMob
     * types share ad_mob_holder, and the stream layout is inflated from mContext rather than the
     * parent's context.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = null;

        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_scores_header, parent, false);

        } else if (viewType == Item.TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livescoresleagues_childs, parent, false);
        } else if (viewType == Item.PICTURE_BANNER) {
             view=LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view,parent,false);
        }else if (viewType == Item.VIDEO_BANNER) {
             view=LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_video_view,parent,false);
        }else if (viewType == Item.TYPE_AD_MOB_VIDEO_BANNER) {
             view=LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder,parent,false);
        }else if (viewType == Item.TYPE_AD_MOB_LARGE_BANNER) {
             view=LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_mob_holder,parent,false);
        }else if (viewType == Item.TYPE_STREAM_BANNER) {
             view = LayoutInflater.from(mContext).inflate(R.layout.banner_stream, parent, false);
         }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // The type is worked out again from the item at this position, so the bind method always
        // matches the item now stored there.
        switch (getItemViewType(position)) {
            case Item.TYPE_HEADER:
                bindHeaderItem(holder, position);
                break;
            case Item.TYPE_ITEM:
                bindGridItem(holder, position);
                break;
            case Item.PICTURE_BANNER:
                bindPictureBanner(holder, position);
                break;
            case Item.VIDEO_BANNER:
                bindVideoBannerItem(holder,position);
                break;
            case Item.TYPE_AD_MOB_VIDEO_BANNER:
                bindAdMobVideoItem(holder,position);
                break;
            case Item.TYPE_AD_MOB_LARGE_BANNER:
                bindAdMobLargeItem(holder,position);
                break;
            case Item.TYPE_STREAM_BANNER:
                bindStreamVideo(holder,position);
                break;
            default:
                break;
        }
    }


    /**
     * Reads the stored banner list on every bind and gives the first banner with type "5" and page
     * index "740" to a new Commercial, together with the YouTube thumbnail view and gcmKey. An
     * empty list collapses the row to height 0. If banners exist but none match, nothing loads and
     * the row keeps its height.
     */
    private void bindStreamVideo(Holder holder ,int position) {
        View view = holder.itemView;
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        YouTubeThumbnailView stream =view.findViewById(R.id.stream_youtube);
        if(banners.size()>0) {
            for (int k = 0; k < banners.size(); k++) {
                if (banners.get(k).getBannerType().equals("5") && banners.get(k).getAppPageIndex().equals("740")){
                    new Commercial(mContext,banners.get(k),stream,gcmKey);
                    // Stops after the first match, so at most one Commercial is created per bind.
                    break;
                }
            }
        }else view.getLayoutParams().height=0;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull Holder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any slide-in animation started by setAnimation, so it does not keep running on a
        // detached view.
        holder.itemView.clearAnimation();
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
        // Clears the animation before the holder is reused for another position, so the next item
        // does not inherit it.
        holder.itemView.clearAnimation();
    }

    /**
     * Builds a fresh LARGE_BANNER AdView on every bind, using the unit id carried by the
     * AdMobLargeBanner item and a fixed id when the view reports none. The ad view is put into the
     * holder only once a load succeeds, replacing any earlier child, so a failed load leaves the
     * previous content in place.
     */
    private  void  bindAdMobLargeItem(Holder holder,int position){
        final RelativeLayout adViewHolder=holder.itemView.findViewById(R.id.ad_view_holder);
        AdMobLargeBanner adMobLargeBanner=(AdMobLargeBanner)mItemList.get(position);
        final AdView adView=new AdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(adMobLargeBanner.getUnitId());
        if(adView.getAdUnitId()==null) adView.setAdUnitId("YOUR_ADMOB_LARGE_BANNER_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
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
     * Builds a fresh NativeExpressAdView with a fixed unit id and video that starts muted. The
     * video callbacks and ad listener are attached before loadAd, so the load event reaches the
     * listener. On load the view replaces the holder's children, and the log records whether the
     * ad carried video content.
     */
    private void bindAdMobVideoItem(Holder holder, int position) {
        final RelativeLayout adViewHolder=holder.itemView.findViewById(R.id.ad_view_holder);
        final NativeExpressAdView adView=new NativeExpressAdView(mContext);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("YOUR_ADMOB_VIDEO_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();adView.setVideoOptions(videoOptions);
        final VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d("mobile_ADS", "Video playback is finished.");
                super.onVideoEnd();
            }});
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
     * Sets the shared view field first because setupVideoCommercial reads it. An existing
     * commercial is reused and only refreshed from Util.stopPosition after its ad was clicked; the
     * code then calls setAddClickdFlag(false), which passes false to setAddVisible. Without an
     * existing commercial, a new one is built.
     */
    private void bindVideoBannerItem(Holder holder, int position) {
        view=holder.itemView;
        if(commercial!=null){
            if(getAddClickedFlag()){
                commercial.refresh(Util.stopPosition);
                setAddClickdFlag(false);
            }
        }else {
            setupVideoCommercial();
        }
        // Offline, the reference is dropped so the next bind builds a new Commercial instead of
        // reusing this one.
        if(!NetworkConnectionUtil.isNetworkConnected(mContext)){
            commercial=null;
        }
    }

    /**
     * Finds the first stored banner with page index "740" and type "2". It builds the Commercial
     * with the video banner view, MainActivity's openWeb and mainActivity fields and the recycler
     * view, then calls loadData(1). An empty banner list collapses the row to height 0 instead.
     */
    private void setupVideoCommercial() {
        videoBanner=view.findViewById(R.id.video_banner);
        ArrayList<Banner> bannersm=(ArrayList<Banner>)MyApplication.getInstance().get(SingletoneMapKeys.banner);
        if(bannersm.size()>0) {
            for (int k = 0; k < bannersm.size(); k++) {
                if(bannersm.get(k).getAppPageIndex().equals("740")) {
                    if(bannersm.get(k).getBannerType().equals("2")){
                        commercial=new Commercial(mContext,bannersm.get(k),videoBanner,((MainActivity)mContext).openWeb,mRecyclerView,((MainActivity)mContext).mainActivity, 0);
                        commercial.loadData(1);
                        break;
                    }
                }
            }
        }else view.getLayoutParams().height=0;
    }

    /**
     * True only when a commercial exists and reports isAddClicked. It returns false in every other
     * case, including when there is no commercial yet.
     */
    public boolean getAddClickedFlag(){
        if((commercial!=null)){
            if(commercial.isAddClicked()){
                return  commercial.isAddClicked();
            }
        }
        return  false;
    }
    /**
     * Forwards the value to setAddVisible; does nothing when no commercial exists.
     */
    public void setAddClickdFlag(boolean bol){
        if((commercial!=null)){
            commercial.setAddVisible(bol);
        }
    }

    /**
     * Two different PictureBanner types meet here: the view comes from the banner library, and the
     * list item comes from this package. The item's banner is loaded into the view through a new
     * Commercial with loadData(5).
     */
    private void bindPictureBanner(Holder holder, int position) {
        com.dorberel.bannners.PictureBanner pictureBanner=holder.itemView.findViewById(R.id.banner_picture);
        PictureBanner pictureBanner1=(PictureBanner) mItemList.get(position);
        videoCommercial=new Commercial(mContext,pictureBanner1.banner,pictureBanner,((MainActivity)mContext).openWeb);
        videoCommercial.loadData(5);
    }

    private void bindCommercialItem(Holder holder, int position) {
        View view = holder.itemView;
        ImageView image=view.findViewById(R.id.commercial);
        Glide.with(mContext)
                    .load("")
                    .crossFade()
                    .into(image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                openWeb(allLinks.getStoreURL(), mContext);
            }
        });
    }

    /**
     * On API 24 (N) and above, opens the URL in a Custom Tab with a red toolbar and slide
     * animations and sets MainActivity.openedWebTab. On older versions it replaces fragment_main
     * with a WebSocialFragment that receives the URL under "link", adds the change to the back
     * stack, and closes the drawer 100 ms later through a Handler on the current thread.
     */
    public void openWeb(String url, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity)mContext).openedWebTab=true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            bundle=new Bundle();
            fragment=new WebSocialFragment();
            bundle.putString("link",url);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)mContext).closeDrawer(null,null);
                }
            }, 100);

        }
    }

    /**
     * Binds one tournament row from a ChildItemR. It loads the icon, sizes the arrow, sets the
     * name, and then enables or dims the row depending on whether the tournament has standings.
     */
    private void bindGridItem(final Holder holder, final int position) {
        View view = holder.itemView;
        final ChildItemR item = (ChildItemR) mItemList.get(position);
        RelativeLayout relativeLogin_mail = view.findViewById(R.id.relative_login_mail);
        final ImageView image = view.findViewById(R.id.iv_livescoresleagues);
        ImageView ndArrow=view.findViewById(R.id.iv_nd_arrow);
        TextView tourName=view.findViewById(R.id.tv_livescoresleagues);
        String tourIconLink="";
        // The icon URL is built from the tournament UID and its ts only when links are stored and
        // the club icon setting is "2" or "3". Otherwise the empty string makes Glide show the
        // trophy drawable.
        if(allLinks!=null && (allLinks.getClubIcons().equals("2")|| allLinks.getClubIcons().equals("3"))){
            tourIconLink="http://www.sports-media.example/esports/gfx/app_icons/tournaments_unique/"+
                    String.valueOf(item.getTourObject().getTourUID())+".png?pic="+ item.getTourObject().getTs();
        }
        // Using ts as the cache signature makes Glide fetch the icon again whenever the
        // tournament's ts changes, even if the URL stays the same.
        Glide.with(mContext)
                .load(tourIconLink)
                .error(R.drawable.icon_trophy)
                .placeholder(R.drawable.icon_trophy)
                .signature(new StringSignature(item.getTourObject().getTs()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image);

        // The arrow is drawn as a square 5% of the stored screen width; for example, an sWidth of
        // 1080 gives 54 by 54 pixels.
        Glide.with(mContext)
                .load(R.drawable.arrow_list)
                .override((int) ((int) MyApplication.getInstance().get("sWidth") * .05), (int)((int) MyApplication.getInstance().get("sWidth") * .05)).into(ndArrow);
        tourName.setText(item.getTourObject().getTournamentName());
        // Picks up any position saved by a tap since the adapter was built.
        if(myApp.get("livescoreOrRankingsFirstScreen")!=null){
            lastPosition =(int)myApp.get("livescoreOrRankingsFirstScreen");
        }
        // Only tournaments with at least one standing are tappable; the others are shown at 0.6
        // alpha with the arrow hidden.
        if(item.getTourObject().getStandings().size()>0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle = new Bundle();
                    // Saves the tapped adapter position under the same key that the constructor
                    // and this method read back.
                    myApp.set("livescoreOrRankingsFirstScreen", position);
                    bundle.putSerializable("Standings", item.getTourObject());
                    fragment = new RankingsFragment();
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });
            ndArrow.setVisibility(View.VISIBLE);
            image.setAlpha(1f);
            tourName.setAlpha(1f);
            tourName.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
        }else {
            tourName.setAlpha(0.6f);
            image.setAlpha(0.6f);
            ndArrow.setVisibility(View.INVISIBLE);
            tourName.setTextColor(Color.parseColor("#30000000"));
            view.setClickable(false);
        }
        // Only tournament rows animate, and only when the adapter was built with animation on.
        if(animateRecyclerView){
            setAnimation(holder.itemView,position);
        }
    }
    private void setAnimation(View viewToAnimate, int position) {
        // Only positions past the highest already animated slide in, so scrolling back up does not
        // replay the animation. Because the counter is never lowered, rows after a refresh animate
        // only beyond that mark.
        if (position > lastPositionAnimation){
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right));
            lastPositionAnimation = position;
        }
    }
    /**
     * Sets the country name and loads the flag image for the nation code. A placeholder flag is
     * shown while it loads, and the source image is kept in the disk cache.
     */
    private void bindHeaderItem(Holder holder, int position) {
        View view = holder.itemView;
        TextView header = view.findViewById(R.id.liveSHeader);
        ImageView iv_flag = view.findViewById(R.id.nation_flag);

        HeaderItemR item = (HeaderItemR) mItemList.get(position);

        header.setText(item.getHeaderText());
        String country="http://www.sports-media.example/esports/gfx/flags/64/"+item.getNationCode()+".png";
        Glide.with(mContext)
                .load(country)
                .placeholder(R.drawable.placeholder_country_flags)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_flag);
    }


    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    // Add a new item to the list
    public void addItem(Item item) {
        // Each append refreshes every row through notifyDataSetChanged, not just the new one.
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the type code at a position, or 0 for a position past the end. Callers compare the
     * result only against 3, 4 and 5, so 0 never matches them.
     */
    public int getItem(int position) {
        if(position> mItemList.size()-1){
            return  0;
        }else {
            return mItemList.get(position).getTypeItem();
        }

    }

    /**
     * Rebuilds every row from the grouped tournaments. An empty map calls noListErr and leaves the
     * list empty. For each group index k it adds, in order: the matching stored banners, one AdMob
     * slot at k equal to 1, 3, 5 or 8, the nation header, and then the tournament rows. The view
     * is notified once at the end.
     */
    public void refreashLSList(LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues) {
        mItemList.clear();

        this.liveScoresLeagues = liveScoresLeagues;
        LinkedHashMap<String,Category> nations = (LinkedHashMap<String, Category>) MyApplication.getInstance().get("completedTournamentses");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        List<String> keys=new ArrayList<String>();
        if(this.liveScoresLeagues.isEmpty()){
            leaguesFragment.noListErr();
        }else {
            // The keys are copied in insertion order and each one is matched back to its entry, so
            // groups appear in map order. For example, with keys A and B, k=0 handles A and k=1
            // handles B.
            for(String key: liveScoresLeagues.keySet()){
                keys.add(key);
            }

            for(int k=0;k<keys.size();k++) {
                for (Map.Entry<String, ArrayList<Tournament>> entry : liveScoresLeagues.entrySet()) {
                    if (entry.getKey().equals(keys.get(k))) {
                        ArrayList<Tournament> tours = entry.getValue();
                        // Overwritten on every loop pass, so only the last banner's AdMob status
                        // decides the AdMob slots. It stays empty when no banners are stored.
                        String admobStatus = "";
                        for (int b = 0; banners != null && b < banners.size(); b++) {
                            admobStatus=banners.get(b).getGoogleAdMobStatus();
                            // A banner with page index "740" is placed before group k when its
                            // numeric position equals k. Position "0" is excluded, so no banner
                            // comes before the first group; a banner at position "2" lands just
                            // ahead of the third group's header. Type "1" becomes a picture
                            // banner, type "2" a video banner and type "5" a stream banner.
                            if (banners.get(b).getAppPageIndex().equals("740") && banners.get(b).getBannerType().equals("1")
                                    && k==Integer.parseInt(banners.get(b).getPosition())
                                    && !banners.get(b).getPosition().equals("0")) {
                                mItemList.add(new PictureBanner(banners.get(b)));
                            }

                            if(banners.get(b).getAppPageIndex().equals("740") && banners.get(b).getBannerType().equals("2")
                                    && k==Integer.parseInt(banners.get(b).getPosition())&&
                                    !banners.get(b).getPosition().equals("0"))
                            {
                                mItemList.add(new VideoBanner(banners.get(b)));
                            }

                            if(banners.get(b).getAppPageIndex().equals("740") && banners.get(b).getBannerType().equals("5")
                                    && k==Integer.parseInt(banners.get(b).getPosition())&&
                                    !banners.get(b).getPosition().equals("0"))
                            {
                                mItemList.add(new StreamBanner());
                            }
                        }
                        // banners may still be null when none have been stored yet.
                        if(banners!=null){
                            if(banners.size()>0){
                                if (admobStatus.equals("1")){
                                    // At k=1 the AdMob video slot is skipped when the row just
                                    // before it is a video banner (4) or a stream banner (5).
                                    if(k==1) {
                                        if(getItem(getItemCount()-1)!=4 && getItem(getItemCount()-1)!=5){
                                            mItemList.add(new AdMobVideoBanner());
                                        }
                                    }
                                    else if(k==3) {
                                        // At k=3, 5 and 8, the large AdMob slot is skipped when
                                        // the row just before it is a picture banner (3). Each
                                        // index uses its own unit id.
                                        if(getItem(getItemCount()-1)!=3) {
                                            mItemList.add(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_POSITION_3"));
                                        }
                                    }
                                    else if(k==5) {
                                        if(getItem(getItemCount()-1)!=3) {
                                            mItemList.add(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_POSITION_5"));
                                        }
                                    }
                                    else if(k==8) {
                                        if(getItem(getItemCount()-1)!=3) {
                                            mItemList.add(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_POSITION_8"));
                                        }
                                    }
                                }
                            }
                        }
                        // Map keys are unique, so a group gets at most one header, and none when
                        // its key is missing from the stored nations.
                        for (String key : nations.keySet()) {
                            if (entry.getKey().equals(key)) {
                                mItemList.add(new HeaderItemR(nations.get(key).getCategoryName(),nations.get(key).getCategoryCode()));
                            }
                        }
                        // Tournament rows follow their header in the order of the group's list.
                        fillChildData(tours);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one ChildItemR per tournament, keeping the list order and passing 0 as the second
     * argument.
     */
    private void fillChildData(ArrayList<Tournament> tourses) {
        for (Tournament tours : tourses) {
            if (mItemList != null) {
                mItemList.add(new ChildItemR(tours, 0));
            }
        }
    }

}
