/*
 * Shows football players in a RecyclerView grid grouped by position. refreashList flattens a map
 * of groups into one list of header and player items, and the bind methods draw each entry by its
 * type. getItemViewType turns each item's reported type into a layout choice, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then casts the item to
 * HeaderItem or ChildItem to fill it. Tapping a player swaps the main fragment container for a
 * details screen; an empty map instead asks the owning fragment to show its no-list error.
 */
package com.pririmex.ui.adapters.football_players;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.Player;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.settings.Settings;
import com.pririmex.ui.adapters.Holder;
import com.pririmex.ui.fragments.PlayerDetailsFragment;
import com.pririmex.ui.fragments.Players2Fragment;
import com.pririmex.ui.fragments.PlayersFragment;
import com.pririmex.util.ImagesUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayersAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Flat display list where adapter position n is index n, each group being one header followed
     * by its players. Every change goes through refreashList or addItem, which both call
     * notifyDataSetChanged.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    /**
     * Used by the player click listener to replace R.id.fragment_main with the details screen.
     */
    private FragmentManager fragmentManager;
    /**
     * On an empty map, refreashList calls noListErr on playersFragment when it is set, otherwise
     * on players2Fragment, and on neither when both are null.
     */
    private PlayersFragment playersFragment ;
    private Players2Fragment players2Fragment ;
    private int screenWidth;
    /**
     * Holds the details fragment last opened by a player click.
     */
    private Fragment fragment ;
    /**
     * Last non-empty map passed to refreashList; an empty map leaves the previous one here.
     */
    private LinkedHashMap<String , ArrayList<Player>> players ;

    public PlayersAdapter(Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager, PlayersFragment fragment, Players2Fragment players2Fragment) {

        // Get links from global storage
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        mContext = context;
        this.fragmentManager = fragmentManager;

        // Every item, header or player, spans one column
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each type, and any unknown type, takes one span, so a header fills a single grid
                // cell like a player instead of a full row.
                switch (getItemViewType(position)) {
                    // the TYPE_HEADER return 1 but you can set others
                    case Item.TYPE_HEADER:
                        return 1;
                    case Item.TYPE_ITEM:
                        return 1;
                    default:
                        return 1;
                }
            }
        });
        this.players2Fragment = players2Fragment;
        playersFragment =fragment;
        screenWidth = Settings.getScreenWidth(context);// calculate screen width

    }

    private boolean isHeaderType(int position) {
        switch (getItemViewType(position)) {
            case Item.TYPE_HEADER:
                return true;
            case Item.TYPE_ITEM:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // according to viewType identify the type of the "item" and set xml of item
        View view;

        // Any view type other than TYPE_HEADER gets the player cell layout, which matches
        // getItemViewType returning only two types.
        switch (viewType) {
            case Item.TYPE_HEADER:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.players_header, viewGroup, false);
                break;
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.players_childs, viewGroup, false);
                break;
        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder viewHolder, final int position) {

        // The item at this position must be a HeaderItem when it reports the header type and a
        // ChildItem otherwise, because the bind methods cast to those classes.
        switch (getItemViewType(position)) {

            case Item.TYPE_HEADER:
                // get view of item and view item
                bindHeaderItem(viewHolder,position);

                break;

            default:
                // bind data
                bindGridItem(viewHolder,position);
                break;
        }
    }

    private void bindGridItem(Holder viewHolder, int position2) {
        // get view of item and view item
        View view = viewHolder.itemView;

        final ChildItem item = (ChildItem) mItemList.get(position2);
        ImageView playerImg = view.findViewById(R.id.iv_player);
        String playerURL  ="";
        TextView playerName = view.findViewById(R.id.tv_player_name);
        TextView playerNumberTV = view.findViewById(R.id.tv_player_number);

        // A player named "Fake" fills an empty grid cell. The else branch hides the photo, clears
        // the name and removes the click listener, so a recycled holder does not keep the previous
        // player's image or listener.
        if (!item.getPlayerObject().getPlayerName().equals("Fake")){
            playerImg.setVisibility(View.VISIBLE);
            // Players with no pictures get the placeholder drawable directly.
            if (item.getPlayerObject().getPlayerPictures().isEmpty()) {
                Glide.with(mContext).load(R.drawable.placeholder_player).into(playerImg);
            } else {
                int index = ImagesUtil.bestImageIndex(item.getPlayerObject().getPlayerPictures());
                // The change time is appended as a query: picURL "p.jpg" with change time "42"
                // loads "p.jpg?pic=42".
                playerURL = item.getPlayerObject().getPlayerPictures().get(index).getPicURL() + "?pic=" + item.getPlayerObject().getPlayerPictures().get(index).getPicChangeTime();
                Log.d("", "");
                // Using the change time as the Glide signature changes the cache key when the
                // picture is replaced, so the new photo is fetched instead of the cached one. The
                // placeholder also covers load errors.
                Glide.with(mContext).load(playerURL).placeholder(R.drawable.placeholder_player).error(R.drawable.placeholder_player).signature(new StringSignature(item.getPlayerObject().getPlayerPictures().get(index).getPicChangeTime())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(playerImg);
            }

            if (item.getPlayerObject() != null) {

                playerName.setText(setPlayerName(item));
                // An empty number hides the label with INVISIBLE, which keeps its space in the
                // cell; otherwise number "10" shows as "#10".
                if (item.getPlayerObject().getPlayerNumber().equals("")) {
                    playerNumberTV.setVisibility(View.INVISIBLE);

                } else {
                    playerNumberTV.setVisibility(View.VISIBLE);
                    playerNumberTV.setText("#" + item.getPlayerObject().getPlayerNumber());
                }

            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment = new PlayerDetailsFragment();
                    Bundle bundle = new Bundle();
                    // The listener captures this item, so the details screen receives the player
                    // bound here, passed as a Serializable under "playerObj".
                    bundle.putSerializable("playerObj", item.getPlayerObject());
                    fragment.setArguments(bundle);
                    // The details screen slides in, replaces R.id.fragment_main and joins the back
                    // stack, so Back returns to this list.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                }
            });

        } else {
            view.setOnClickListener(null);
            playerImg.setVisibility(View.INVISIBLE);
            playerName.setText("");
        }

    }
    /**
     * Picks the label from every extra-info entry whose term is "player_short_name", and the last
     * such entry decides. A non-empty value becomes the label, while an empty one sets exists back
     * to false. For entries "Leo" then "", or for no such entry, the full player name is returned.
     */
    private String setPlayerName(ChildItem item) {
        String title = "";
        boolean exists = false;

        // use the short name from the extra info when it is set
        for (int i = 0; i < item.getPlayerObject().getExtraInfoPlayer().size(); i++)
        {
            if (item.getPlayerObject().getExtraInfoPlayer().get(i).getTermID().equals("player_short_name")) {
                switch (item.getPlayerObject().getExtraInfoPlayer().get(i).getTermID()) {
                    case "player_short_name":
                        if (item.getPlayerObject().getExtraInfoPlayer().get(i).getInfoValue().equals("")) {
                            exists = false;
                        } else {
                            title = item.getPlayerObject().getExtraInfoPlayer().get(i).getInfoValue();
                            exists = true;
                        }
                        break;

                }
            }
        }
        if (!exists)
        {
            return item.getPlayerObject().getPlayerName();
        }else{
            return title;
        }
    }


    /**
     * Puts the HeaderItem's text into the section title view.
     */
    private void bindHeaderItem(Holder viewHolder, int position) {
        // get view of item and view item
        View view = viewHolder.itemView;

        // get data from your itemsList at this position
        final HeaderItem item = (HeaderItem) mItemList.get(position);

        TextView sectionTitle = view.findViewById(R.id.tv_players_header);
        sectionTitle.setText(item.getHeaderText());

    }

    @Override
    public int getItemViewType(int position) {

        // An item reporting 0, the value of TYPE_HEADER, is a header; every other value, unknown
        // ones included, becomes TYPE_ITEM.
        switch (mItemList.get(position).getTypeItem()) {
            case 0:
                return Item.TYPE_HEADER;
            default:
                return Item.TYPE_ITEM;
        }

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends one entry after any groups already present, then redraws the whole list.
     */
    public void addItem(Item item) {

        mItemList.add(item);

        // inform the view of this change
        notifyDataSetChanged();

    }

    /**
     * Rebuilds the list from a map of groups; the map must not be null, since isEmpty is called on
     * it.
     */
    public void refreashList(LinkedHashMap<String,ArrayList<com.pririmex.models.pojo.Player>> playerList){

        // Clearing first makes each call replace the previous content rather than add to it.
        mItemList.clear();

        // check if there players
        if (!playerList.isEmpty()) {


                players = playerList;

                List<String> keyList = new ArrayList<>();


                // Keys are collected in the map's iteration order, which for a LinkedHashMap is
                // insertion order. The nested loop below finds each key's entry again, so groups
                // are added in that order, with one header plus its players per key.
                for(Map.Entry<String,ArrayList<com.pririmex.models.pojo.Player>> entry : playerList.entrySet()){
                    keyList.add(entry.getKey());
                }

                for (int i = 0; i < keyList.size() ; i++) {
                    for(Map.Entry<String,ArrayList<com.pririmex.models.pojo.Player>> entry : playerList.entrySet()) {
                        if (entry.getKey().equals(keyList.get(i))) {
                            ArrayList<Player> list = entry.getValue();
                            fillChilds(keyList.get(i), list);
                        }

                    }
                }

        } else {
            // With an empty map the list stays empty and the owning fragment is told to show its
            // no-list message.
            if (playersFragment !=null){
                playersFragment.noListErr();
            } else if (players2Fragment !=null){
                players2Fragment.noListErr();
            }
        }

         // inform the view of this change
        notifyDataSetChanged();
    }

    /**
     * Adds one group: a HeaderItem whose text is the first player's position, not the map key,
     * followed by a ChildItem for each non-null player. values must be non-empty with a non-null
     * first element; three players with one null give one header and two children.
     */
    private void fillChilds(String playerTypes, ArrayList<Player> values) {

        // add header and it's childItem
        HeaderItem header = new HeaderItem(values.get(0).getPlayerPosition());
        mItemList.add(header);

        for (int j = 0; j < values.size() ; j++)
        {
            if (values.get(j) != null) {
                ChildItem items = new ChildItem(values.get(j));
                mItemList.add(items);
            }
        }
    }

    /**
     * Any argument is replaced by true, so stable ids are on whichever value a caller passes.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }
}
