/*
 * Lists the user's bets from the application-wide "userBets" list. It shows a wallet header, live
 * bets, then a header and the settled history bets, and passes the summed amount of live bets to
 * the adapter as the in-play total. When the list is missing or empty, a no-bets text is shown
 * instead, worded from app terms when those are stored. After building the view it shows a
 * tutorial dialog on the first run after registration and clears that setting.
 * noInternetConnection shows an error banner in the hosting MainActivity and hides it two seconds
 * later.
 */
package com.pririmex.ui.fragments.predicitions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.fantasygame.UserBet;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.settings.Settings;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.adapters.predictions.HeaderItem;
import com.pririmex.ui.adapters.predictions.HistoryItem;
import com.pririmex.ui.adapters.predictions.LiveItem;
import com.pririmex.ui.adapters.predictions.NoBetsItem;
import com.pririmex.ui.adapters.predictions.PicksAdapter;
import com.pririmex.ui.adapters.predictions.WalletHeaderItem;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PicksFragment extends Fragment {

    private Context context;
    private RecyclerView picksList;
    private PicksAdapter picksAdapter;
    private TextView noBetsTxt;
    private boolean historyExists=false,liveExists=false;
    /**
     * Sum of live bet amounts; addItems resets it first so rebuilding the list does not add the
     * amounts twice.
     */
    private float gamesInPLay=0;
    private AVLoadingIndicatorView progressBar;
    public PicksFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picks, container, false);
        context=view.getContext();
        progressBar=(AVLoadingIndicatorView)view.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);
        noBetsTxt=(TextView)view.findViewById(R.id.no_data_txt);
        noBetsTxt.setVisibility(View.GONE);
        if (MyApplication.getInstance().get("userBets")!=null){
            if (((ArrayList<UserBet>)MyApplication.getInstance().get("userBets")).size()>0){
                picksList=(RecyclerView)view.findViewById(R.id.list_picks);
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 1);
                picksAdapter=new PicksAdapter(context,getActivity().getSupportFragmentManager(),progressBar);
                picksList.setLayoutManager(layoutManager);
                picksList.setItemAnimator(new DefaultItemAnimator());
                picksList.setAdapter(picksAdapter);
                addItems(picksAdapter);
                // Only the instance visible to the user claims the shared "fragment" and "adapter"
                // keys, so an off-screen instance does not overwrite them.
                if (getUserVisibleHint()){
                    MyApplication.getInstance().set("fragment",this);
                    MyApplication.getInstance().set("adapter",picksAdapter);
                }
            }else {
                noBetsTxt.setVisibility(View.VISIBLE);
                if (MyApplication.getInstance().get("appTerms")!=null){
                    noBetsTxt.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("noBetsYet")!=null?((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("noBetsYet").getTerm():"No bets yet");
                }
            }
        }else {
            // No term lookup happens here, so the text is whatever the layout defines.
            noBetsTxt.setVisibility(View.VISIBLE);
        }
        callOnlyFirstTimeTurtorial();
        return view;
    }


    private void callOnlyFirstTimeTurtorial(){
        boolean check = Settings.isFirstTimeRegisterInApp(context);
        if (check){
            TurtorialDialog turtorialDialog = new TurtorialDialog();
            // The setting is cleared right after the dialog is shown, so it appears at most once
            // even if this view is rebuilt.
            turtorialDialog.show(getFragmentManager(), "dialog");
            Settings.setFirstTimeRegisterInApp(context,false);
        }
    }

    public void addItems(PicksAdapter picksAdapter){
        gamesInPLay=0;
       ArrayList<UserBet> userBets=(ArrayList<UserBet>)MyApplication.getInstance().get("userBets");
        picksAdapter.addItem(new WalletHeaderItem());
        // When the first bet is settled, a NoBetsItem follows the wallet header before any bet
        // rows.
        if (userBets.get(0).getIsHistory()==1){
            picksAdapter.addItem(new NoBetsItem());
        }
        if (userBets!=null){
            // Makes sure only one HeaderItem goes in before the first history bet, however many
            // history bets follow.
            boolean showClipdownArrow=true;
            for (int i = 0; i < userBets.size(); i++) {
                if (userBets.get(i).getIsHistory()==0){
                    picksAdapter.addItem(new LiveItem(userBets.get(i)));
                    // Example: live bets with amounts 2.5 and 10 give gamesInPLay 12.5.
                    gamesInPLay+=(Float.valueOf( userBets.get(i).getBetAmount()));
                    if (i == userBets.size()+1) {
                        picksAdapter.addItem(new HeaderItem());
                    }
                }else if (userBets.get(i).getIsHistory()==1) {
                    historyExists=true;
                    if (showClipdownArrow){
                        picksAdapter.addItem(new HeaderItem());
                        showClipdownArrow=false;
                    }
                    picksAdapter.addItem(new HistoryItem(userBets.get(i)));
                }
            }
            // Example: bets [live, live] give the wallet header, two LiveItems, a HeaderItem and a
            // NoBetsItem.
            if(userBets.get(userBets.size()-1).getIsHistory()==0){
                picksAdapter.addItem(new HeaderItem());
                picksAdapter.addItem(new NoBetsItem());
            }
        }
        // Called once, after all rows are added, with the final sum.
        picksAdapter.changeInPlayGames(gamesInPLay);
    }

    /**
     * context must be a MainActivity, because it is cast to reach that activity's notification
     * view.
     */
    public void noInternetConnection() {
        ((MainActivity)context).notification.setVisibility(View.VISIBLE);
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem")==null?"Sin conexi\u00f3n a internet...":((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity)context).notification, 2000,500);
        // Hides the activity's notification container after 2000 ms, the same value passed to
        // makeNotification above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity)context).notification.setVisibility(View.GONE);
            }
        }, 2000);
    }
}
