/*
 * Feeds a RecyclerView grid with manager entries and picks a header layout or a manager card for
 * each row from the entry's type code. The constructor reads the manager list from MyApplication
 * under "managementInfo" and installs a span lookup on the caller's GridLayoutManager. mItemList
 * starts empty and gains rows through addItem. Binding a card fills in the number, the name and a
 * picture loaded by Glide, and a tap opens ManagersDetailsFragment with that Managers object.
 * refreashManagers swaps the list and calls noListErr on the given fragments when it is empty.
 */
package com.pririmex.ui.adapters.managers;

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
import com.pririmex.models.pojo.Managers;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.adapters.Holder;
import com.pririmex.ui.fragments.Managers2Fragment;
import com.pririmex.ui.fragments.ManagersDetailsFragment;
import com.pririmex.ui.fragments.ManagersFragment;
import com.pririmex.util.ImagesUtil;

import java.util.ArrayList;
import java.util.List;

public class ManagersAdapter extends RecyclerView.Adapter<Holder> {

    private final Context mContext;
    private List<Managers> managersList;


    /**
     * Rows actually shown: every position the RecyclerView passes in is an index into this list.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private ManagersFragment managersFragment;
    private Managers2Fragment managersFragment2;

    public ManagersAdapter(Context context, GridLayoutManager layoutManager
            , FragmentManager fragmentManager2, ManagersFragment managersFragment
            , Managers2Fragment managersFragment2) {

        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // The cast throws ClassCastException if the stored value is not an ArrayList.
        managersList = (ArrayList<Managers>) MyApplication.getInstance().get("managementInfo");
        mContext = context;

        if (!managersList.isEmpty()) {
            checkList();
        }
        fragmentManager = fragmentManager2;

        // Both branches return 1, so every row, header or not, takes one span of the grid.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (ManagersAdapter.this.isHeaderType(position)) {
                    return 1;
                }
                return 1;
            }
        });

        this.managersFragment = managersFragment;
        this.managersFragment2 = managersFragment2;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // viewType comes from getItemViewType, which maps every code other than the header code to
        // TYPE_ITEM, so any other entry gets the manager card layout.
        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.players_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.manager_childs, parent, false);
        }
        // The holder is built from the view alone; the bind methods look up their views on
        // itemView each time they bind.
        return new Holder(view);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside mItemList; the span lookup and
     * binding receive positions within getItemCount.
     */
    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        if (isHeaderType(position)) {
            bindHeaderItem(holder, position);
        } else {
            bindGridItem(holder, position);
        }
    }

    private void bindHeaderItem(Holder holder, int position) {
        View view = holder.itemView;

        // Assumes every entry reporting TYPE_HEADER is a HeaderItem; any other class returning 0
        // would throw ClassCastException here.
        final HeaderItem headerItem = (HeaderItem) mItemList.get(position);

        TextView tvPlayerHeader = view.findViewById(R.id.tv_players_header);

        tvPlayerHeader.setText(headerItem.getHeaderText());
    }

    private void bindGridItem(Holder holder, int position) {
        View view = holder.itemView;

        // Every entry that is not a header is cast to ChildItem, so anything passed to addItem
        // must be one or the other.
        final ChildItem item = (ChildItem) mItemList.get(position);

        ImageView profileImg = view.findViewById(R.id.iv_manager);
        TextView manager_name = view.findViewById(R.id.tv_manager_name);

        TextView tvManagerNumber = view.findViewById(R.id.tv_manager_number);
        tvManagerNumber.setText(item.getPlayerObject().getManagerNumber());

        // A manager named exactly "Fake" shows as an empty cell. INVISIBLE hides the picture but
        // keeps its space in the grid, and the name is blanked.
        if (item.getPlayerObject().getManagerName() != null && (item.getPlayerObject().getManagerName().equals("Fake"))) {
            profileImg.setVisibility(View.INVISIBLE);
            manager_name.setText("");
        } else if (item.getPlayerObject().getManagerName() != null) {
            profileImg.setVisibility(View.VISIBLE);
            manager_name.setText(setManagerName(item.getPlayerObject()));

            // getManagerPictures must not be null; an empty list falls back to the placeholder
            // drawable.
            if (item.getPlayerObject().getManagerPictures().isEmpty()) {
                Glide.with(mContext)
                        .load(R.drawable.placeholder_player)
                        .into(profileImg);
            } else {
                // bestImageIndex picks which picture to show. The change time is appended as a
                // query parameter, so URL u with time t becomes u?pic=t, and a new time gives a
                // new URL.
                int ind = ImagesUtil.bestImageIndex(item.getPlayerObject().getManagerPictures());
                String showImg = item.getPlayerObject().getManagerPictures().get(ind).getPicURL() + "?pic=" + item.getPlayerObject().getManagerPictures().get(ind).getPicChangeTime();
                Log.d("", "");

                // The StringSignature built from the same change time gives Glide a new cache key
                // whenever that time changes. SOURCE caches only the original download, not
                // resized copies.
                Glide.with(mContext)
                        .load(showImg)
                        .placeholder(R.drawable.placeholder_player)
                        .error(R.drawable.placeholder_player)
                        .signature(new StringSignature(item.getPlayerObject().getManagerPictures().get(ind).getPicChangeTime()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(profileImg);
            }
        } else {
            // With a null name, neither the name text nor the picture's visibility is set; only
            // the picture is loaded, the same way as in the branch above.
            if (item.getPlayerObject().getManagerPictures().isEmpty()) {
                Glide.with(mContext)
                        .load(R.drawable.placeholder_player)
                        .into(profileImg);
            } else {
                int ind = ImagesUtil.bestImageIndex(item.getPlayerObject().getManagerPictures());
                String showImg = item.getPlayerObject().getManagerPictures().get(ind).getPicURL() + "?pic=" + item.getPlayerObject().getManagerPictures().get(ind).getPicChangeTime();
                Log.d("", "");

                Glide.with(mContext)
                        .load(showImg)
                        .placeholder(R.drawable.placeholder_player)
                        .error(R.drawable.placeholder_player)
                        .signature(new StringSignature(item.getPlayerObject().getManagerPictures().get(ind).getPicChangeTime()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(profileImg);
            }
        }

        // Each bind sets a new listener over the old one, so a recycled view opens the manager it
        // now shows. The final item lets the anonymous class capture it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored in the adapter field, so it always holds the fragment from the latest
                // click.
                fragment = new ManagersDetailsFragment();
                Bundle args = new Bundle();
                // The Managers object must be Serializable for putSerializable. Passing it in the
                // arguments keeps it available if the fragment is recreated.
                args.putSerializable("managersObj", item.getPlayerObject());
                fragment.setArguments(args);

                // replace swaps out whatever sits in R.id.fragment_main, and addToBackStack lets
                // Back return to this grid. Only enter and exit animations are given, so popping
                // back uses none.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(
                                R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    private String setManagerName(Managers playersObject) {
        // An empty nickname falls back to the full name: nickname "" gives getManagerName(), and
        // nickname "Coach" gives "Coach". A null nickname would throw NullPointerException.
        return !playersObject.getManagerNickName().equals("") ? playersObject.getManagerNickName() : playersObject.getManagerName();
    }

    @Override
    public int getItemViewType(int position) {
        // Every code except TYPE_HEADER is reported as TYPE_ITEM, so onCreateViewHolder only ever
        // sees these two values.
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item item) {
        mItemList.add(item);
        // Rebinds every row, even when only one entry is appended at the end.
        notifyDataSetChanged();
    }

    public void refreashManagers(List<Managers> managers) {
        // Only managersList is replaced here. The rows shown still come from mItemList.
        managersList = managers;
        checkList();

        // managersList must not be null once a fragment is set. If both fragments were given, both
        // are told the list is empty.
        if (managersFragment != null && managersList.isEmpty()) {
            Log.d("Display", "Lista je empty");
            managersFragment.noListErr();
        }
        if (managersFragment2 != null && managersList.isEmpty()) {
            Log.d("Display", "Lista je empty");
            managersFragment2.noListErr();
        }

        notifyDataSetChanged();
    }

    private void checkList() {
    }
}
