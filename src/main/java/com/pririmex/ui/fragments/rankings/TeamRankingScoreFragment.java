/*
 * Shows one team's standing in detail: the title, club name, position, crest image and a list of
 * stat rows, each with home, overall and away values. onCreateView binds the views and reads the
 * shared 'appTerms' and 'teamTerms' maps, along with the Standing from the arguments. setupLayout
 * then fills the header views, loads the crest with Glide and builds the rows in
 * prepareTeamRankingList for a TeamRankingAdapter. Without a standing, the crest URL and the row
 * list are empty. Each row label and the three column headings come from appTerms, so the keys
 * this code reads must be present.
 */
package com.pririmex.ui.fragments.rankings;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.PointData;
import com.pririmex.models.pojo.Standing;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.adapters.teamRankingAdapter.TeamRankingAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TeamRankingScoreFragment extends Fragment {


    @BindView(R.id.tvTitle)
    TextView tvHeader;
    @BindView(R.id.teamRankingLogo)
    ImageView imageView;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_clubName)
    TextView tvClubName;
    @BindView(R.id.rv_ranking_details)
    RecyclerView recyclerViewDetails;
    @BindView(R.id.tv_ranking_overall)
    TextView tvRankingOverall;
    @BindView(R.id.tv_ranking_away)
    TextView tvRankingAway;
    @BindView(R.id.tv_ranking_home)
    TextView tvRankingHome;

    /**
     * pointData and pointsList are scratch fields reassigned for every row in
     * prepareTeamRankingList. Each row gets new objects, so no two rows share a list.
     */
    private TeamRankingAdapter teamRankingAdapter;
    private PointData pointData;
    private List<PointData> pointDataList;
    private List<Integer> pointsList;
    private Bundle bundle;
    private LinkedHashMap<String, AppTerm> appTerms;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private Standing standing;
    private AllLinks allLinks;
    private View view;

    /**
     * A public no-argument constructor lets the fragment manager recreate the fragment; all data
     * arrives through the arguments bundle.
     */
    public TeamRankingScoreFragment() {
        // Required empty public constructor
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_team_ranking_score, container, false);
        ButterKnife.bind(this, view);
        bundle = getArguments();
        appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        teamTerms = (LinkedHashMap) MyApplication.getInstance().get("teamTerms");
        // getArguments must not be null; the standing may be, and later steps check for it.
        standing = (Standing) bundle.getSerializable("Standing");
        setupLayout();
        return view;
    }

    private void setupLayout() {
        // Uses a fixed Portuguese title, upper-cased, when appTerms has no 'rankingDetailTitle'
        // entry.
        if (appTerms.get("rankingDetailTitle") == null) {
            tvHeader.setText("Classificação DA EQUIPE".toUpperCase());
        } else {
            tvHeader.setText(appTerms.get("rankingDetailTitle").getTerm());
        }

        if (standing != null) {
            if (standing.getTeamName() != null) {
                tvClubName.setText(standing.getTeamName());
            }

            // A position of -1 leaves tvPosition as laid out; otherwise it shows the position as,
            // for example, '#3'.
            if (standing.getPosition() != -1) {
                tvPosition.setText("#" + standing.getPosition());
            }

        }

        String filename = "";
        // A missing standing or a team id of -1 leaves the filename empty.
        if (standing != null && standing.getTeamID() != -1) {
            filename = String.valueOf(standing.getTeamID());
        }
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        String url = "";
        // The icon URL is built only when there is a team id and the club icon setting in allLinks
        // is '2' or '3'; 'allLinks' must be present in the shared map.
        if (!filename.isEmpty() && (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))) {

            // Example: team id 42 gives teamIconURL + '42.png?pic=' + the ts value of the
            // teamTerms entry '42', so that entry must exist.
            url = MyApplication.getInstance().get("teamIconURL") + filename + ".png?pic=" + teamTerms.get(filename).getTs();
        }

        Log.d("", "");
        // Glide shows placeholder_clubs while the image loads and keeps the source image in its
        // disk cache.
        Glide.with(getContext()).load(url).placeholder(R.drawable.placeholder_clubs).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

        // The column headings run home, overall, away, matching the home, total, away order of
        // every row's pointsList.
        tvRankingHome.setText(appTerms.get("rankHomeT").getTerm());
        tvRankingOverall.setText(appTerms.get("rankOverallT").getTerm());
        tvRankingAway.setText(appTerms.get("rankAwayT").getTerm());

        RecyclerView.LayoutManager rvLayoutManager = new GridLayoutManager(getContext(), 1);
        // Without a standing, the adapter gets an empty list rather than null.
        if (standing != null) {
            prepareTeamRankingList(standing);
        } else {
            pointDataList = new ArrayList<>();
        }
        teamRankingAdapter = new TeamRankingAdapter(pointDataList);
        recyclerViewDetails.setLayoutManager(rvLayoutManager);
        recyclerViewDetails.setItemAnimator(new DefaultItemAnimator());
        recyclerViewDetails.setAdapter(teamRankingAdapter);
    }

    /**
     * Builds nine rows in a fixed order: position, points, played, won, drawn, lost, scored,
     * conceded, difference. Each row's list holds three values in the order home, total, away.
     */
    private void prepareTeamRankingList(Standing standing) {

        pointDataList = new ArrayList<>();

        pointData = new PointData();
        // The position row is flagged and holds the position in the middle slot, with 0 in the
        // home and away slots.
        pointData.setPositionInfo(true);
        pointData.setDescription(appTerms.get("rankPositionT").getTerm());
        pointsList = new ArrayList<>();
        pointsList.add(0);
        pointsList.add(standing.getPosition());
        pointsList.add(0);
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankPointsT").getTerm());
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomePoints());
        pointsList.add(standing.getTotalPoints());
        pointsList.add(standing.getAwayPoints());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankPlayedT").getTerm());
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomePlayed());
        pointsList.add(standing.getTotalPlayed());
        pointsList.add(standing.getAwayPlayed());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankWonT").getTerm());
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomeWon());
        pointsList.add(standing.getTotalWon());
        pointsList.add(standing.getAwayWon());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankDrawT").getTerm());
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomeDraw());
        pointsList.add(standing.getTotalDraw());
        pointsList.add(standing.getAwayDraw());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankLostT").getTerm());
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomeLost());
        pointsList.add(standing.getTotalLost());
        pointsList.add(standing.getAwayLost());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankScoredT").getTerm());
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomeScored());
        pointsList.add(standing.getTotalScored());
        pointsList.add(standing.getAwayScored());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankConcededT").getTerm());
        pointsList = new ArrayList<>();
        pointsList.add(standing.getHomeConceded());
        pointsList.add(standing.getTotalConceded());
        pointsList.add(standing.getAwayConceded());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);

        pointData = new PointData();
        pointData.setDescription(appTerms.get("rankDifferenceT").getTerm());
        pointsList = new ArrayList<>();
        // Goal difference is worked out per column as scored minus conceded; for example, 20 home
        // goals scored and 12 conceded give 8.
        pointsList.add(standing.getHomeScored() - standing.getHomeConceded());
        pointsList.add(standing.getTotalScored() - standing.getTotalConceded());
        pointsList.add(standing.getAwayScored() - standing.getAwayConceded());
        pointData.setPointsList(pointsList);
        pointDataList.add(pointData);
    }

    /**
     * Reports the visit the same way as the other rankings screens, with its own screen value,
     * using the registered user id when logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "35", Settings.getUserR(getContext()), "74002");
        } else {
            Util.collectUserStats(getContext(), "35", Settings.getUserD(getContext()), "74002");
        }
    }
}
