/*
 * Lists a team's managers grouped by position in a single-column RecyclerView. newInstance stores
 * a team ID in the arguments, and onCreateView reads it, builds a ManagersAdapter, registers it in
 * MyApplication under "managersAdapter" and calls addRecyclerItems. That method picks the team's
 * managers list from MyApplication and adds a HeaderItem for each distinct position, each followed
 * by that position's ChildItems. refreshData re-reads the same list and hands it to the adapter.
 * onResume records this fragment as the current one and sends a usage stat.
 */
package com.pririmex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.settings.Util;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Managers;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.adapters.managers.ChildItem;
import com.pririmex.ui.adapters.managers.HeaderItem;
import com.pririmex.ui.adapters.managers.ManagersAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ManagersFragment extends Fragment {

    private View view;
    private RecyclerView mRecyclerView;
    private ManagersAdapter mAdapter;
    /**
     * Argument key under which newInstance stores the team ID and onCreateView reads it back.
     */
    private static final String teamIDx = "teamID";
    private String teamID;
    private List<Managers> managersList;
    /**
     * Distinct positions in the order they first appear; a position that is already listed is not
     * added again.
     */
    private List<String> sectionNamesList = new ArrayList<>();
    private RelativeLayout rlNorification;
    private long notificationHeight;
    private int notificationTextSize;
    private LinkedHashMap<String, AppTerm> appTerms;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_managers, container, false);

        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // Stored as a boxed Long and Integer in the shared store and unboxed here; only noListErr
        // uses them.
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = view.findViewById(R.id.rlSplashScreenMessageNotification);


        context = getContext();

        TextView tvTitle = view.findViewById(R.id.tvTitle);

        // if navigation bar title is null (Terms wasn't loaded)
        if (appTerms.get("menuManag") == null) {
            tvTitle.setText("");
            Log.d("Display", "term is null");
        } else
            tvTitle.setText(appTerms.get("menuManag").getTerm());

        // get intent extras
        Bundle arguments = getArguments();
        // Defaults to "" when the key is absent, and addRecyclerItems treats "" the same as team
        // "1".
        teamID = arguments.getString(teamIDx, "");

        mRecyclerView = view.findViewById(R.id.managersRecycler);
        FragmentManager fragmentManager = getFragmentManager();

        // A span count of 1 makes the grid behave as a plain single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);

        mAdapter = new ManagersAdapter(getContext(), mLayoutManager, fragmentManager, this, null);
        // Publishing the adapter in the shared store lets other code reach it under the
        // "managersAdapter" key.
        MyApplication.getInstance().set("managersAdapter", mAdapter);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems(teamID);

        return view;
    }

    public void addRecyclerItems(String teamID) {
        // Maps the team ID to a store key: "" or "1" reads "managementInfo", and "2" through "6"
        // read "managementInfo2" to "managementInfo6". Any other ID leaves managersList as it was.
        if (teamID.isEmpty() || teamID.equals("1")) {
            managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo");
        } else {
            if (teamID.equals("2"))
                managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo2");
            else if (teamID.equals("3"))
                managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo3");
            else if (teamID.equals("4"))
                managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo4");
            else if (teamID.equals("5"))
                managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo5");
            else if (teamID.equals("6"))
                managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo6");

        }

        List<Managers> copy = new ArrayList<>();
        // First pass: collects distinct, non-null, non-empty positions in list order. For example,
        // positions Coach, Assistant, Coach and "" give the sections [Coach, Assistant].
        for (Managers x : managersList) {
            if (x.getManagerPosition() != null) {
                if (!x.getManagerPosition().isEmpty()) {
                    if (!sectionNamesList.contains(x.getManagerPosition())) {
                        sectionNamesList.add(x.getManagerPosition());
                    }
                }
            }
        }

        Log.d("", "");

        // Second pass: each section adds its header and then its managers, so entries are grouped
        // by position in order of first appearance. Managers with a null or empty position get no
        // section and are not shown.
        for (String y : sectionNamesList) {
            mAdapter.addItem(new HeaderItem(y));
            fillChilds(y);
        }
    }

    /**
     * Adds every manager whose position equals the given one, in list order. It scans the whole
     * list once per section.
     */
    private void fillChilds(String position) {
        for (Managers x : managersList) {
            if (x.getManagerPosition() != null) {
                if (x.getManagerPosition().equals(position))
                    mAdapter.addItem(new ChildItem(x));
            }
        }
    }

    private void addSectionNames() {
        for (String x : sectionNamesList) {

        }
    }

    /**
     * Shows an error notification with the "noData" term inside rlNorification, using the shared
     * height and text size.
     */
    public void noListErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(), notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter makes refreshData skip the adapter update once the view is gone.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        // Collect user action
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "200");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "200");
        }
    }

    /**
     * Creating the fragment through this method puts the team ID into the arguments before
     * onCreateView reads them.
     */
    public static ManagersFragment newInstance(String teamID) {
        Bundle args = new Bundle();
        args.putString(teamIDx, teamID);
        ManagersFragment ff = new ManagersFragment();
        ff.setArguments(args);
        return ff;
    }

    /**
     * Repeats the team-to-key mapping from addRecyclerItems. The list is passed to
     * refreashManagers only while the view, and so the adapter, still exists.
     */
    public void refreshData() {
        if (teamID.isEmpty() || teamID.equals("1")) {
            managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo");
        } else {
            if (teamID.equals("2"))
                managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo2");
            else if (teamID.equals("3"))
                managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo3");
            else if (teamID.equals("4"))
                managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo4");
            else if (teamID.equals("5"))
                managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo5");
            else if (teamID.equals("6"))
                managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo6");
        }

        if (mAdapter != null)
            mAdapter.refreashManagers(managersList);
    }
}
