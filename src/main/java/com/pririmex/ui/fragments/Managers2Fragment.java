/*
 * Shows the managers from the "managementInfo2" singleton entry in a two-column grid, grouped by
 * position. addRecyclerItems first collects the distinct non-empty positions in first-seen order
 * as section names. It then adds a header for each name, followed by the managers with that
 * position, and pads odd sections with a placeholder. The title comes from the "menuManag" term,
 * and noListErr shows the "noData" term as an error notification.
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

public class Managers2Fragment extends Fragment{

    private RecyclerView mRecyclerView;
    private ManagersAdapter mAdapter;
    private View view;
    private Context context;
    private List<Managers> managersList;
    private List<String> sectionNamesList = new ArrayList<>();
    private LinkedHashMap<String, AppTerm> appTerms;
    private RelativeLayout rlNorification;
    private long notificationHeight;
    private int notificationTextSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_managers, container, false);

        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // Both values are unboxed, so "notificationHeight" and "textSizeNotification" must be
        // present, or onCreateView throws.
        notificationHeight =  (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = view.findViewById(R.id.rlSplashScreenMessageNotification);

        context = getContext();

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // A missing term gives an empty title and a debug log entry, not a crash.
        if(appTerms.get("menuManag") != null){
            tvTitle.setText(appTerms.get("menuManag").getTerm());
        }else {
            tvTitle.setText("");
            Log.d("Display","term is null");
        }


        mRecyclerView = view.findViewById(R.id.managersRecycler);

        FragmentManager fm = getFragmentManager();
        final GridLayoutManager  glm = new GridLayoutManager(getContext(), 2);
        // The adapter is built with the two-column layout manager, the fragment manager, null and
        // this fragment.
        mAdapter = new ManagersAdapter(getContext(), glm, fm,null,this);

        MyApplication.getInstance().set("managersAdapter", mAdapter);

        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        addRecyclerItems();
        return view;
    }

    public void addRecyclerItems() {

        // The list must be present, because iterating over null throws. sectionNamesList is a
        // field that is not cleared here, so names from earlier calls stay in it.
        managersList = (List<Managers>) MyApplication.getInstance().get("managementInfo2");
        List<Managers> fakeList = new ArrayList<>();
        for(Managers m : managersList){
            if(m.getManagerPosition() != null) {
                // For positions CEO, CFO, CEO and an empty one, the sections become CEO and CFO.
                // Null and empty positions are skipped.
                if(!m.getManagerPosition().isEmpty() && !sectionNamesList.contains(m.getManagerPosition()) ){
                    sectionNamesList.add(m.getManagerPosition());
                }
            }
        }

        Log.d("","");
        // The adapter order is one header and then its children, for example header CEO, two CEO
        // managers, header CFO, one CFO manager and a padding item.
        for(String s: sectionNamesList){
            HeaderItem header1 = new HeaderItem(s);
            mAdapter.addItem(header1);
            this.fillChilds(s);

        }
    }

    private void fillChilds(String sectionName){
        int numberOfChilds = 0;
        // Managers with a null or empty position never match a section name, so they never appear.
        for(Managers m : managersList){
            if(m.getManagerPosition() != null) {
                if (m.getManagerPosition().equals(sectionName)) {
                    ChildItem c = new ChildItem(m);
                    mAdapter.addItem(c);
                    numberOfChilds++;
                }
            }
        }

        // pad an odd section with a placeholder so the two-column grid stays aligned
        int menit = numberOfChilds % 2;
        // Three managers give 3 % 2 = 1, so one item named "Fake" is added and the section fills
        // two full rows of two.
        if(menit != 0){
            Managers m = new Managers();
            m.setManagerName("Fake");
            ChildItem c = new ChildItem(m);
            mAdapter.addItem(c);

        }
    }


    private void addSectionNames() {
        for(String s : sectionNamesList){

        }

    }

    public void noListErr()
    {
        // The "noData" term must exist, or getTerm is called on null.
        String errMsg = appTerms.get("noData").getTerm();

        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), errMsg, notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroyView() {
        mAdapter = null;
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as the current one in the singleton.
        MyApplication.getInstance().set("fragment", this);


        // Same stats call as on the home screen, but with the code "200"; logged-in users are
        // reported by getUserR and others by getUserD.
        if (Settings.isLoggedIn(context)) {

            Util.collectUserStats(context, "35", Settings.getUserR(context), "200");

        } else {

            Util.collectUserStats(context, "35", Settings.getUserD(context), "200");
        }

    }
}
