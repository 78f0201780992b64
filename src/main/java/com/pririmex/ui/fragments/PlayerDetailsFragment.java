/*
 * Shows one player's profile: a header with photo, name, number and "position / age años", plus a
 * vertical list of detail rows inside a sliding-up panel. onCreateView reads the Player passed in
 * the arguments. It fills the string fields from the player's extra-info entries through
 * setPlayerInfo, and only then calls setData and builds the PlayerDetails rows, because both read
 * those fields. getDiffYears turns a birth date string into whole years of age for both the header
 * and the birth row. onViewCreated sizes the panel once the first layout has measured it.
 */
package com.pririmex.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Player;
import com.pririmex.models.pojo.PlayerDetails;
import com.pririmex.models.pojo.PlayerPicture;
import com.pririmex.models.pojo.extraInfoPlayer;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.adapters.playerdetails.PlayerDetailsAdapter2;
import com.pririmex.util.ImagesUtil;
import com.pririmex.util.StringUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class PlayerDetailsFragment extends Fragment {

    private TextView playerNameLong;
    private TextView nation, nation2;
    private TextView tv13, tv12, tv9, tv8, tv4, tv7, tv10, tv11,number,number2;
    private ImageView iv1, iv2;
    private TextView tvPlayerRecordValue, tvPlayerRecordTerm;
    private TextView tvBirthPlaceValue, tvBirthPlaceTerm;
    private TextView tvBiografia;
    private View view;
    /**
     * Values copied from the player's extra info by setPlayerInfo. An empty string means the entry
     * was absent, and the row-building checks in onCreateView rely on that default.
     */
    private String player_weight = "", player_height = "",
            player_birth = "", player_past_clubs = "",
            player_origin = "", player_records = "",
            birth_place = "", biografia = "";
    private ImageView playerPositionPin, playerStadium;
    /**
     * Localized UI terms shared through the MyApplication store under "appTerms". A missing key
     * yields null, so the title lookup is null-checked before getTerm() is called.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Set from the "playerObj" argument. onCreateView dereferences it without a check, so the
     * fragment must be created with that argument present.
     */
    private Player player;

    private List<PlayerDetails> playerDetailsList;

    private SlidingUpPanelLayout slidingUpPanelLayout;
    private float anchorPoint;
    private SlidingUpPanelLayout.PanelState panelState;


    public PlayerDetailsFragment() {
    }

    /**
     * Term IDs matched against extraInfoPlayer.getTermID() in setPlayerInfo. PLAYER_RECORD also
     * serves as the key of the biography row.
     */
    public static final String PLAYER_WEIGHT = "player_weight";
    public static final String PLAYER_HEIGHT = "player_height";
    public static final String PLAYER_BIRTH = "player_birth";
    public static final String PLAYER_PAST_CLUBS = "player_past_clubs";
    public static final String BIRTH_PLACE = "player_birth_place";
    public static final String PLAYER_RECORD = "player_record";
    public static final String BIOGRAFIA = "player_biografia";

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_player_details_3, container, false);
        // The store holds the map untyped, hence the unchecked cast. The map must already be
        // stored, since the next lines call get on it.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        TextView tvTitle=(TextView)view.findViewById(R.id.tvTitle);
        if(appTerms.get("menuPlayers")==null){
            tvTitle.setText("");
            Log.d("Display", "term is null");
        }else   tvTitle.setText(appTerms.get("menuPlayers").getTerm());

        iv2 = view.findViewById(R.id.iv_player_img);
        tv4 = view.findViewById(R.id.tv_position2);
        tv7 = view.findViewById(R.id.tv_player_name);
        number = view.findViewById(R.id.tv_player_number);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.player = (Player) bundle.getSerializable("playerObj");
        }

        if (player.getPlayerPictures().isEmpty()) {
            Glide.with(getContext()).load(R.drawable.placeholder_player).into(iv2);
        } else {
            // The index chosen by bestImageIndex is reused below for the URL, the change time and
            // the signature, so all three describe the same picture.
            int indx=ImagesUtil.bestImageIndex(player.getPlayerPictures());
            // Appending the change time as a query parameter makes the URL differ whenever the
            // picture is replaced.
            String picUrl=player.getPlayerPictures().get(indx).getPicURL() + "?pic=" + player.getPlayerPictures().get(indx).getPicChangeTime();
            Log.d("", "");
            // The StringSignature keyed on the same change time makes Glide treat a replaced
            // picture as a new cache entry. DiskCacheStrategy.SOURCE keeps the downloaded original
            // on disk, and the placeholder shows both while loading and on error.
            Glide.with(getContext())
                    .load(picUrl)
                    .placeholder(R.drawable.placeholder_player)
                    .error(R.drawable.placeholder_player)
                    .signature(new StringSignature(player.getPlayerPictures().get(indx).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv2);
        }

        // Order matters: setPlayerInfo must fill player_birth and the other fields before setData
        // and the row list read them.
        setPlayerInfo(player.getExtraInfoPlayer());
        setData();

        PlayerDetails pD = new PlayerDetails();
        playerDetailsList = new ArrayList<>();
        // The position row is always added first and is the only row given recycler type 1; every
        // later row keeps the type PlayerDetails starts with.
        pD.setDescription(player.getPlayerPosition());
        pD.setRecyclerType(1);
        playerDetailsList.add(pD);

        // Each optional row gets a fresh PlayerDetails and is added only when its value is
        // non-empty, so absent data leaves no blank row. The add order here is the display order.
        pD = new PlayerDetails();
        if(!player.getPlayerNation().equals("")) {
            pD.setKey("nation");
            pD.setDescription(player.getPlayerNation());
            playerDetailsList.add(pD);
        }

        pD = new PlayerDetails();
        if(!player_birth.isEmpty()) {
            pD.setKey("birth");
            // The age in parentheses comes from getDiffYears on the same string, which picks the
            // date pattern by its separator.
            pD.setDescription(player_birth + "(" + getDiffYears(player_birth)+")");
            playerDetailsList.add(pD);
        }

        pD = new PlayerDetails();
        if(!birth_place.isEmpty()) {
            pD.setKey("birth_place");
            pD.setDescription(birth_place);
            playerDetailsList.add(pD);
        }

        pD = new PlayerDetails();
        if(!player_weight.isEmpty()) {
            pD.setKey("weight");
            pD.setDescription(player_weight);
            playerDetailsList.add(pD);
        }

        pD = new PlayerDetails();
        if(!player_height.isEmpty()) {
            pD.setKey("height");
            pD.setDescription(player_height);
            playerDetailsList.add(pD);
        }
        pD = new PlayerDetails();
        if(!biografia.isEmpty()) {
            // The biography row carries the PLAYER_RECORD key. Its text already has ';' replaced
            // by line breaks from setPlayerInfo.
            pD.setKey(PLAYER_RECORD);
            pD.setDescription(biografia);
            playerDetailsList.add(pD);
        }

        RecyclerView pDetails = (RecyclerView)view. findViewById(R.id.player_details_list);
        PlayerDetailsAdapter2 adapter1 = new PlayerDetailsAdapter2(getContext(), playerDetailsList);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        pDetails.setLayoutManager(manager);
        pDetails.setAdapter(adapter1);

        // The list only consumes touches itself while the sliding panel is not expanded
        final SlidingUpPanelLayout layout = (SlidingUpPanelLayout) view.findViewById(R.id.sliding_layout);
        // The panel state is read on every touch, so the result follows the panel as it is
        // dragged. If no sliding layout is found, the listener returns true.
        pDetails.setOnTouchListener((v,event)->{
            if(layout != null) {
                panelState = layout.getPanelState();
                boolean scrollEnable = panelState != SlidingUpPanelLayout.PanelState.EXPANDED;
                return scrollEnable;
            }
            return true;
        });


        return view;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Heights are not yet measured at this point and would read 0, so the global layout
        // listener waits for the first layout pass.
        slidingUpPanelLayout = view.findViewById(R.id.sliding_layout);
        RelativeLayout topLayout = view.findViewById(R.id.topLayout);

        slidingUpPanelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int slidingPanelHeight = slidingUpPanelLayout.getHeight();
                int topLayoutHeight = topLayout.getHeight();
                // The collapsed panel height is what remains below the top layout: a 1800 px
                // sliding layout with a 600 px top area gives a 1200 px panel.
                slidingUpPanelLayout.setPanelHeight(slidingPanelHeight - topLayoutHeight);
                // Removing the listener makes this run once; otherwise every later layout pass
                // would set the panel height again.
                slidingUpPanelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Fills the header. The position text is skipped when the position is empty, and the number
     * gets a '#' prefix. With player_birth empty, getDiffYears cannot parse it and the header
     * shows 0 años.
     */
    private void setData() {
        if(!player.getPlayerPosition().equals("")) {
            tv4.setText(player.getPlayerPosition() + " / " + getDiffYears(player_birth) + " años");
        }
        if (!player.getPlayerNumber().equals("")) {
            number.setText("#" + player.getPlayerNumber());
        }
        tv7.setText(player.getPlayerName());
    }

    private String birthParser(String birthString) {
        String finalString = "";
        if (!StringUtils.splitDateString(birthString).equals("")) {
            finalString = StringUtils.splitDateString(birthString) + " (" + getDiffYears(birthString) + ")";
        }

        return finalString;
    }

    /**
     * Copies each known term's value into its field and ignores unknown term IDs. If an ID
     * repeats, the last match overwrites the earlier value. An empty list leaves every field at
     * "".
     */
    private void setPlayerInfo(ArrayList<extraInfoPlayer> extraInfoPlayers) {

        if (!extraInfoPlayers.isEmpty()) {

            for (int i = 0; i < extraInfoPlayers.size(); i++) {
                switch (extraInfoPlayers.get(i).getTermID()) {
                    case PLAYER_WEIGHT:
                            player_weight = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case PLAYER_HEIGHT:
                            player_height = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case PLAYER_BIRTH:
                            player_birth = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case PLAYER_PAST_CLUBS:
                            player_past_clubs = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case "player_origin":
                            player_origin = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case BIRTH_PLACE:
                            birth_place = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case PLAYER_RECORD:
                            player_records = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case BIOGRAFIA:
                        // Semicolons in the biography become line breaks, so "a;b" is shown on two
                        // lines.
                        biografia = extraInfoPlayers.get(i).getInfoValue().replace(";","\n");

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns the completed years between birthDate and now. The pattern is chosen by the first
     * separator found among '/', '.' and '-', with dd/MM/yyyy as the default. If parsing fails,
     * date keeps the current time and the result is 0.
     */
    @SuppressLint("SimpleDateFormat")
    public static int getDiffYears(String birthDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");


        if (birthDate.contains("/")) {
            sdf = new SimpleDateFormat("dd/MM/yyyy");
        } else if (birthDate.contains(".")) {
            sdf = new SimpleDateFormat("dd.MM.yyyy");
        } else if (birthDate.contains("-")) {
            sdf = new SimpleDateFormat("dd-MM-yyyy");
        }

        Date date = new Date();
        try {
            date = sdf.parse(birthDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date currentDate = new Date();

        Calendar dob = getCalendar(date);
        Calendar today = getCalendar(currentDate);

        int year = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // The raw year difference is one too many until this year's birthday has passed: born in
        // August and checked in March, 34 becomes 33. On the birthday itself nothing is
        // subtracted, since the day comparison is strict.
        if (dob.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
                (dob.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && dob.get(Calendar.DATE) > today.get(Calendar.DATE))) {
            year--;
        }

        return year;

    }

    /**
     * Wraps a Date in a Calendar for the default locale so getDiffYears can read its year, month
     * and day fields.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }

    private String setPlayerName(Player player) {

        String playerName = "";
        String playerShortName = "";

        boolean useable = false;
        for (int i = 0; i < player.getExtraInfoPlayer().size(); i++) {
            String termId = player.getExtraInfoPlayer().get(i).getTermID();
            byte matchIndex = -1;
            if (termId.hashCode() == 1725034636) {
                if (termId.equals("player_short_name")) {
                    matchIndex = 0;
                }
            }

            if (matchIndex == 0) {
                if (!player.getExtraInfoPlayer().get(i).getInfoValue().equals("")) {
                    playerShortName = player.getExtraInfoPlayer().get(i).getInfoValue();
                    useable = true;
                } else {
                    useable = false;
                }
            }
        }

        if (useable) {
            playerName = playerShortName;
        }

        return playerName;
    }


}
