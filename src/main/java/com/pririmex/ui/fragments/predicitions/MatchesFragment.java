/*
 * Hosts two tabs in a child container. The left button shows a LiveMatchesFragment and the right
 * one a LiveScoresPreditcionFragment, each replacing whatever is in the holder. Button labels come
 * from the stored app terms, with English fallbacks. Two flags record which child is open, so a
 * repeated click on the active tab does not replace it again. onDestroyView copies the flags into
 * a Bundle kept in a field and clears them, and the next onCreateView reads that Bundle to reopen
 * the same tab and restyle the buttons.
 */
package com.pririmex.ui.fragments.predicitions;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class MatchesFragment extends Fragment {

    private FrameLayout frameLayout;
    private Button start,league;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * After either setup call at most one flag is true; when both are false, the next setup call
     * always commits a replace.
     */
    private boolean firstFragmentOpened=false,secondFragmentOpened=false;
    /**
     * Kept in this fragment instance rather than written in onSaveInstanceState, so it only
     * carries over when this same instance recreates its view.
     */
    private Bundle savedState;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_matches, container, false);
        context=view.getContext();
        // The child manager makes the tab fragments belong to this fragment instead of to the
        // activity.
        fragmentManager=getChildFragmentManager();
        start=(Button)view.findViewById(R.id.left_button);
        league=(Button)view.findViewById(R.id.right_button);
        league.setTextColor( ContextCompat.getColor(context, R.color.main_black_color));
        start.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        league.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        if (((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("aboutToStart")!=null){
            start.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("aboutToStart").getTerm());
        }else {
            start.setText("ABOUT TO START");
        }

        if (((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("leaguesTxt")!=null){
            league.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("leaguesTxt").getTerm());
        }else {
            league.setText("LEAGUES");
        }
        frameLayout=(FrameLayout) view.findViewById(R.id.frament_matches_holder);
        // Example: leaving with the leagues tab open stores secondFragment=true, so on return the
        // second fragment is set up and the right button is styled as active. If neither flag is
        // true, nothing is placed in the holder.
        if (savedState!=null){
            if (savedState.getBoolean("firstFragment",false)){
                setupFrragment();
                firstButtonClicked();
            }else if(savedState.getBoolean("secondFragment",false)){
                setupSecondFragment();
                secondButtonClicked();
            }
        }else {
            // On first creation the live matches tab opens, and the buttons keep the styling set
            // above and in the layout.
            setupFrragment();
        }
        setupThread();
        return view;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void firstButtonClicked(){
        start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button));
        start.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button));
        league.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void secondButtonClicked(){
        start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button_white));
        start.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button_blue));
        league.setTextColor(ContextCompat.getColor(context, R.color.white_color));
    }
    private void setupFrragment(){
        // The guard skips the transaction when this tab is already shown, so a repeated click does
        // not recreate the child fragment.
        if (!firstFragmentOpened){
            firstFragmentOpened=true;
            secondFragmentOpened=false;
            LiveMatchesFragment completedFragment=new LiveMatchesFragment();
            // commit() schedules the replace rather than running it at once.
            fragmentManager.beginTransaction()
                    .replace(R.id.frament_matches_holder,completedFragment).commit();
        }
    }
    private void setupSecondFragment(){
        if (!secondFragmentOpened){
            secondFragmentOpened=true;
            firstFragmentOpened=false;
            LiveScoresPreditcionFragment aboutToStartFragment=new LiveScoresPreditcionFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.frament_matches_holder,aboutToStartFragment).commit();
        }
    }

    @Override
    public void onDestroyView() {
        if (savedState==null){
            savedState=new Bundle();
        }
        // The flags are saved before being cleared. Clearing lets the next onCreateView commit a
        // fresh replace, because otherwise the guards in the setup methods would skip it.
        savedState.putBoolean("firstFragment",firstFragmentOpened);
        savedState.putBoolean("secondFragment",secondFragmentOpened);
        firstFragmentOpened=false;
        secondFragmentOpened=false;
        super.onDestroyView();
    }

    private void setupThread(){
        start.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // The buttons are restyled on every click, even when the setup call below skips
                // the transaction because this tab is already open.
                start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button));
                start.setTextColor(ContextCompat.getColor(context, R.color.main_white_color));
                league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button));
                league.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                setupFrragment();
            }
        });
        league.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                    start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button_white));
                    start.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                    league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button_blue));
                    league.setTextColor(ContextCompat.getColor(context, R.color.main_white_color));
                    setupSecondFragment();
            }
        });
    }
}
