/*
 * Shows the anthem screen. It sets the header from the menuAnthem term, or a fixed upper-case
 * fallback when that term is missing, and makes the video image open the video player activity. A
 * tap first plays a fade on the tapped view, then starts the activity with a fixed video id passed
 * in the KEY_VIDEO_ID extra. newInstance creates the fragment with an empty argument bundle.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.YouTubeActivity;

import java.util.LinkedHashMap;

public class HimnoFragment extends Fragment {
    private LinkedHashMap<String, AppTerm> appTerms;
    private AlphaAnimation animation;

    @BindView(R.id.tvTitle)
    TextView headerText;
    @BindView(R.id.ivStadionMadness)
    ImageView ivStadionMadness;
    @BindView(R.id.himno_yt)
    ImageView himnoYt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.getArguments();

        // One animation is created per view and reused on every tap; it fades from full opacity
        // down to 0.2 alpha.
        animation = new AlphaAnimation(1, 0.2f);

        // The term map must already be stored under "appTerms"; if it is missing, the header
        // lookup below fails.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        View view = inflater.inflate(R.layout.fragment_himno, container, false);
        // The three annotated views stay null until this binding runs, so it must come before the
        // header and click listener are set.
        ButterKnife.bind(this,view);

        if(null == appTerms.get("menuAnthem")){
            headerText.setText("HIMNO".toUpperCase());
        }else{
            headerText.setText(appTerms.get("menuAnthem").getTerm());
        }

        himnoYt.setOnClickListener((View v) -> {
            v.startAnimation(animation);

            Bundle youtubeInfo = new Bundle();
            youtubeInfo.putString("youtube_link", "SIJy5_dRQDU");
            Intent intent = new Intent(getContext(), YouTubeActivity.class);
            // The player activity receives the video id through this intent extra.
            intent.putExtra("KEY_VIDEO_ID", "SIJy5_dRQDU");
            startActivity(intent);

        });

        return view;
    }

    public static HimnoFragment newInstance (){
        Bundle args = new Bundle();
        HimnoFragment fragment = new HimnoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
