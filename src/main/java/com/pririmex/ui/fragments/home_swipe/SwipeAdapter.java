/*
 * Builds one ViewPager page per top news item. Each page shows the item's best picture, its title
 * and its shortened date, with an icon, title background and text color picked by the item's type
 * string. Type "1" and "2" pages open a details fragment that holds the news item. Type "3" pages
 * launch a video screen for the id parsed from the item's video URL. The constructor precomputes
 * day and month labels for type "1" items, and the page count comes from sizeOfTopNews, not from
 * the list size.
 */
package com.pririmex.ui.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.models.pojo.NewsPicture;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.YouTubeActivity;
import com.pririmex.ui.fragments.HomeScreenDetailsFragment;
import com.pririmex.util.DateConverterUtil;
import com.pririmex.util.ImagesUtil;
import com.pririmex.util.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SwipeAdapter extends PagerAdapter {

    private Context context;
    /**
     * Positions 0 to sizeOfTopNews - 1 index into this list, so it must hold at least
     * sizeOfTopNews items.
     */
    private ArrayList<HomeScreenNews> childs;
    /**
     * Replaced with a new details fragment on each click of a type "1" or "2" page.
     */
    private Fragment fragment;
    private int sizeOfTopNews;
    private FragmentManager fragmentManager;
    /**
     * Both colors are resolved once in the constructor, and every page reuses these ints.
     */
    private int whiteColor;
    private int blackColor;

    private boolean shouldClick = false;


    /**
     * Stores the day number and short month name on each type "1" item before any page is built.
     * This modifies the caller's item objects. Items with a null type are skipped.
     */
    public SwipeAdapter(Context context, ArrayList<HomeScreenNews> childs, int sizeOfTopNews, FragmentManager fragmentManager) {
        this.context = context;
        this.childs = childs;
        this.sizeOfTopNews = sizeOfTopNews;
        this.fragmentManager = fragmentManager;

        if (childs.size() >= 0) {
            for (int i = 0; i < childs.size(); i++) {
                HomeScreenNews news = childs.get(i);
                if (news.getNewsType() != null) {
                    if (news.getNewsType().equals("1")) {
                        news.setDayOfMonth(getDayOfMonth(news));
                        news.setNameOfMonth(getNameOfMonth(news));
                    }
                }
            }
        }

        whiteColor = ContextCompat.getColor(context, R.color.white_color);
        blackColor = ContextCompat.getColor(context, R.color.main_black_color);
    }

    /**
     * Pages are keyed by their own root view: instantiateItem returns it and destroyItem removes
     * it, so an identity comparison matches them.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Inflates the page without attaching it, then adds it to the container itself before
     * returning it. The root view's id is set to the page position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.child_item_swiper_cl, container, false);
        itemView.setId(position);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        TextView titleText = (TextView) itemView.findViewById(R.id.tvTitleHomeScreen);
        TextView dateText = (TextView) itemView.findViewById(R.id.date);

        ImageView mediaImage = (ImageView) itemView.findViewById(R.id.media_image);
        ImageView titleBg = (ImageView) itemView.findViewById(R.id.titleBg);

        // Only items with at least one picture load an image, and ImagesUtil.bestImageIndex picks
        // which one. The picture's change time is appended as a pic query parameter and also used
        // as the Glide signature. A new change time therefore gives a new cache key and fetches
        // the picture again, while an unchanged one reuses the cached copy.
        if (childs.get(position).getNewsPictures().size() >= 1) {
            int picture = ImagesUtil.bestImageIndex(childs.get(position).getNewsPictures());
            String galleryUrl = ((NewsPicture) childs.get(position).getNewsPictures().get(picture)).getPicURL() + "?pic=" + ((NewsPicture) childs.get(position).getNewsPictures().get(picture)).getPicChangeTime();


            Glide
                    .with(context)
                    .load(galleryUrl)
                    .placeholder(R.drawable.home_placeholder)
                    .signature(new StringSignature(((NewsPicture) childs.get(position).getNewsPictures().get(picture)).getPicChangeTime())).crossFade().into(imageView);
        }

        titleText.setText(childs.get(position).getNewsTitle());
        dateText.setText(StringUtils.splitDate(childs.get(position).getNewsDate()));

        // Maps "1", "2" and "3" to 0, 1 and 2. Any other string gives -1, which matches no case
        // below, so that page keeps its picture, title and date but gets no click listener or
        // icons. Switching on a String needs a non-null type.
        int newsType = 0;
        switch (childs.get(position).getNewsType()) {
            case "1":
                newsType = 0; break;
            case "2":
                newsType = 1; break;
            case "3":
                newsType = 2; break;
            default:
                newsType = -1;
        }
        switch (newsType) {
            case 0:
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fragment is added over fragment_main rather than replacing it, with
                        // slide animations and a back stack entry, so Back removes it. The cast
                        // requires the news item to be Serializable.
                        fragment = new HomeScreenDetailsFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("newsKey", (Serializable) childs.get(position));
                        fragment.setArguments(args);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left) .add(R.id.fragment_main, fragment).addToBackStack(null).commit();

                    }
                });
                Glide.with(context).load(R.drawable.home_news_img).into(mediaImage);
                Glide.with(context).load(R.drawable.news_web_bg).into(titleBg);
                titleText.setText(childs.get(position).getNewsTitle());
                titleText.setTextColor(whiteColor);
                break;
            case 1:
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment = new HomeScreenDetailsFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("newsKey", (Serializable) childs.get(position));
                        fragment.setArguments(args);
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left).add(R.id.fragment_main, fragment).addToBackStack(null).commit();

                    }
                });

                Glide.with(context).load(R.drawable.facebook_news).into(mediaImage);
                Glide.with(context).load(R.drawable.news_fb_bg).into(titleBg);
                // This type shows its title upper-cased in black. The other two types use white.
                titleText.setText(childs.get(position).getNewsTitle().toUpperCase());
                titleText.setTextColor(blackColor);
                break;

            case 2:
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When no id can be parsed from the URL, the result is null and the click
                        // does nothing.
                        final String youtubeVideoId = StringUtils.youtubeVideoId(childs.get(position).getNewsYoutubeURL());
                        if (youtubeVideoId == null) {
                            return;
                        }
                        ArrayList appImpressionData = (ArrayList) MyApplication.getInstance().get(SingletoneMapKeys.banner);

                        runYoutubeScreen(youtubeVideoId);
                    }
                });
                Glide.with(context).load(R.drawable.home_video_play_icon).into(mediaImage);
                Glide.with(context).load(R.drawable.news_yt_bg).into(titleBg);
                titleText.setText(childs.get(position).getNewsTitle());
                titleText.setTextColor(whiteColor);
                break;
        }


        // The adapter attaches the page itself, as PagerAdapter requires of instantiateItem.
        container.addView(itemView);

        return itemView;
    }


    /**
     * Starts YouTubeActivity from the adapter's context, with the video id under KEY_VIDEO_ID.
     */
    public void runYoutubeScreen(String videoId) {
        Intent intent = new Intent(context, YouTubeActivity.class);
        intent.putExtra("KEY_VIDEO_ID", videoId);
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Only the first sizeOfTopNews items become pages, even when childs holds more.
     */
    @Override
    public int getCount() {
        return sizeOfTopNews;
    }

    /**
     * Defers to PagerAdapter, whose default reports every page as unchanged, so
     * notifyDataSetChanged does not rebuild existing pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Parses the news date with the pattern yyyy-MM-dd. If parsing throws, including on a null
     * date, date keeps its initial value, the current time. Formatting with dd gives a two-digit
     * day such as 07, which parseInt turns into 7.
     */
    public int getDayOfMonth(HomeScreenNews news) {
        String dayOfMonth = null;
        Date date = new Date();
        String string = news.getNewsDate();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formatter.parse(string);
        } catch (Exception e) {

        }
        dayOfMonth = (String) DateFormat.format("dd", date);
        return Integer.parseInt(dayOfMonth);

    }

    /**
     * Uses the same parsing and fallback as getDayOfMonth. MM gives a month such as 03, which is
     * parsed to 3. The name DateConverterUtil returns for that number is cut to its first three
     * characters, so it must be at least three characters long.
     */
    public String getNameOfMonth(HomeScreenNews news) {
        String month = null;
        Date date = new Date();
        String string = news.getNewsDate();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formatter.parse(string);
        } catch (Exception e) {

        }
        month = ((String) DateFormat.format("MM", date));

        String monthName = DateConverterUtil.getNameOfMonthFromInteger(Integer.parseInt(month)).substring(0, 3);
        return monthName;
    }

}
