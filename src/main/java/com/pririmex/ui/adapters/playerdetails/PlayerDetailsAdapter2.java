/*
 * Feeds a RecyclerView from a list of PlayerDetails. Each row uses either a stadium layout that
 * places a position pin, or a classic layout that shows one labelled fact. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all branch on the same rule, getRecyclerType() == 1
 * meaning stadium, so each holder is bound with the views it found.
 */
package com.pririmex.ui.adapters.playerdetails;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.R;
import com.pririmex.models.pojo.PlayerDetails;
import com.pririmex.settings.Settings;

import java.util.List;

public class PlayerDetailsAdapter2 extends RecyclerView.Adapter<PlayerDetailsHolder> {

    private Context context;
    private List<PlayerDetails> playerDetailses;
    /**
     * Screen width from Settings, read once in the constructor and used as the base for pin
     * offsets.
     */
    private int screenWidth;

    @Override
    public void onBindViewHolder(PlayerDetailsHolder holder, int position) {
        // Same test as getItemViewType, so stadium holders, whose info views are null, never reach
        // bindPlayerInfo.
        if(isCorrectType(position)==1){
            bindPlayerPosition(holder, position);
        }else {
            bindPlayerInfo(holder, position);
        }
    }

    public void bindPlayerPosition(PlayerDetailsHolder holder, int position) {
        ImageView position1=holder.position;
        PlayerDetails pD=playerDetailses.get(position);
        ImageView stadium = holder.fieldImage;
        // getDimension already yields pixels and COMPLEX_UNIT_PX returns it unchanged, so this is
        // the ten_dp margin in pixels, truncated.
        int fieldMarginPX= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ten_dp), context.getResources().getDisplayMetrics());
        // Field width is the screen minus that margin on both sides; e.g. width 1080 with a 30 px
        // margin gives 1020.
        int wM=screenWidth-(fieldMarginPX*2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) position1.getLayoutParams();
        position1.setLayoutParams(layoutParams);
        // The upper-cased description picks a share of the field width: 0.2, 0.35, 0.5 or 0.65, so
        // with 1020 a DEFENSA row sits at 357. Any other text leaves the margin as the params hold
        // it.
        if (pD.getDescription().toUpperCase().equals("PORTERO")) {
            layoutParams.leftMargin = (int) (wM*0.2f);
            position1.setLayoutParams(layoutParams);


        } else if(pD.getDescription().toUpperCase().equals("DEFENSA")) {
            layoutParams.leftMargin = (int) (wM*0.35f);
            position1.setLayoutParams(layoutParams);


        } else if(pD.getDescription().toUpperCase().equals("MEDIO")) {
            layoutParams.leftMargin = (int) (wM*0.5f);
            position1.setLayoutParams(layoutParams);


        } else if(pD.getDescription().toUpperCase().equals("DELANTERO")) {
            layoutParams.leftMargin = (int) (wM*0.65f);
            position1.setLayoutParams(layoutParams);


        }
    }
    public PlayerDetailsAdapter2(Context context,List<PlayerDetails> playerDetailses) {
        this.context=context;
        this.playerDetailses=playerDetailses;
        screenWidth = Settings.getScreenWidth(context);
    }

    @Override
    public PlayerDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType==0) {
            view = LayoutInflater.from(context).inflate(R.layout.player_details_classic_item, parent, false);
        }else {
            view= LayoutInflater.from(context).inflate(R.layout.player_details_stadium_item, parent, false);
        }

        return new PlayerDetailsHolder(view,viewType);
    }
    @Override
    public int getItemViewType(int position) {
        // Only recyclerType 1 gives the stadium type; every other value falls back to 0, the
        // classic layout.
        if(playerDetailses.get(position).getRecyclerType()==1) {
            return 1;
        }else {
            return 0;
        }
    }

    private int isCorrectType(int position) {
        if(playerDetailses.get(position).getRecyclerType()==1) {
            return 1;
        }else {
            return 0;
        }
    }


    public void bindPlayerInfo(PlayerDetailsHolder holder, int position) {
       PlayerDetails pD=playerDetailses.get(position);
        holder.bindPlayerInfo(pD);
    }

    @Override
    public int getItemCount() {
        return playerDetailses.size();
    }
}
