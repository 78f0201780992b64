/*
 * Holds the views of one player detail row and fills the classic variant. Which fields exist
 * depends on the type passed to the constructor: type 1 finds only the position pin and stadium
 * image, any other type only the icon and two text views, so bindPlayerInfo must run only on non-1
 * holders. Labels come from the application-wide appTerms map in MyApplication, looked up again on
 * each bind.
 */
package com.pririmex.ui.adapters.playerdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.PlayerDetails;
import com.pririmex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class PlayerDetailsHolder extends RecyclerView.ViewHolder {

    ImageView position;
    ImageView image;
    ImageView fieldImage;
    /**
     * description receives the row's value text; description1 receives the term label from
     * appTerms followed by a colon.
     */
    TextView description,description1;

    public PlayerDetailsHolder(View view, int item) {
        super(view);

        // Must match the adapter's view type; views belonging to the other layout stay null.
        if (item==1){
            position=(ImageView) view.findViewById(R.id.playerPositionPin);
            fieldImage=(ImageView) view.findViewById(R.id.playerInfoStadium);

        }else {
            description = (TextView) view.findViewById(R.id.tvPlayerInfoValue);
            description1 = (TextView) view.findViewById(R.id.tvPlayerInfoTerm);
            image = (ImageView) view.findViewById(R.id.ivPlayerDetail);
        }

    }

    /**
     * Each recognised key sets an icon, the label from its appTerms entry and the value from
     * getDescription(). The keys are tested with separate ifs but are distinct, so at most one
     * branch runs; an unknown key leaves the row's views as they were. getKey() must not be null,
     * and appTerms must be present and hold AppTerm values.
     */
    public void bindPlayerInfo(PlayerDetails pD) {

        if(pD.getKey().equals("nation")){
            image.setImageResource(R.drawable.player_nation);
            // When the term is missing the label keeps its previous text, while the value below is
            // still set.
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                    .get("player_nationality")!=null){
                description1.setText(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                        .get("player_nationality")).getTerm()+":");
            }
            description.setText(pD.getDescription());
        }
        // birth and age share the player_age icon.
        if(pD.getKey().equals("birth")){
            image.setImageResource(R.drawable.player_age);
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                    .get("player_birth")!=null){
                description1.setText(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                        .get("player_birth")).getTerm()+":");
            }
            description.setText(pD.getDescription());
        }
        if(pD.getKey().equals("age")){
            image.setImageResource(R.drawable.player_age);
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                    .get("player_age")!=null){
                description1.setText(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                        .get("player_age")).getTerm()+":");
            }
            description.setText(pD.getDescription());
        }
        if(pD.getKey().equals("height")){
            image.setImageResource(R.drawable.player_height);
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                    .get("player_height")!=null){
                description1.setText(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                        .get("player_height")).getTerm()+":");
            }
            description.setText(pD.getDescription());
        }
        if(pD.getKey().equals("birth_place")){
            image.setImageResource(R.drawable.lugar_x1);
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                    .get("player_birth_place")!=null){
                description1.setText(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                        .get("player_birth_place")).getTerm()+":");
            }
            description.setText(pD.getDescription());
        }
        // player_record takes its label from the player_biografia term, not from a key of the same
        // name.
        if(pD.getKey().equals("player_record")){
            image.setImageResource(R.drawable.debut_ascenso_x1);
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                    .get("player_biografia")!=null){
                description1.setText(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                        .get("player_biografia")).getTerm()+":");
            }
            description.setText(pD.getDescription());
        }
        if(pD.getKey().equals("weight")){
            image.setImageResource(R.drawable.player_weight);
            if (((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                    .get("player_weight")!=null){
                description1.setText(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                        .get("player_weight")).getTerm()+":");
            }
            description.setText(pD.getDescription());
        }
    }
}
