/*
 * Parses a user bets XML feed with SAX into a list of UserBet objects, and stores wallet values,
 * bet result counts and the bet total through Settings. The meritum start tag creates the list and
 * the match-ID map, and each Events element starts a new current UserBet. The attribute checks
 * then fill whichever UserBet is current, from the attributes of any element. ParseUserBets keeps
 * the context for the callbacks, runs the parse and zeroes the won, lost and draw counts when no
 * BetResult count was seen. When meritum closes, the results are stored in MyApplication.
 */
package com.pririmex.models.parsers;

import android.content.Context;
import android.util.Log;

import com.pririmex.fantasygame.UserBet;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.pojo.TournamentTerms;
import com.pririmex.models.pojo.TournamentUnique;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.settings.Settings;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseUserBets extends DefaultHandler {
    /**
     * Filled with bets whose is_history attribute is present; created only when meritum starts.
     */
    private ArrayList<UserBet> userBets;
    /**
     * Match IDs of bets, used as both key and value, so duplicates collapse into one entry and
     * first-seen order is kept.
     */
    private LinkedHashMap<String,String> betMatchIds;
    /**
     * Current bet. The attribute checks write to it on every element, not only Events, so
     * attributes on later child elements land on the most recent bet.
     */
    private UserBet userBet;
    private Context context;
    /**
     * Set only by a win, lost or push attribute on BetResult; read after the parse to decide
     * whether to zero the stored counts.
     */
    private boolean hasBets;

    private final StringBuilder sb=null;

    /**
     * The callbacks use the context stored here for every Settings call. The zeroing after the
     * parse sits inside the try, so it is skipped when the parse throws, and earlier stored counts
     * stay as they were.
     */
    public void ParseUserBets(StringBuffer xmlBets, Context context){
        hasBets = false;
        this.context= context;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XMLReader parser = saxParser.getXMLReader();
            // Do not resolve external entities
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setContentHandler(this);
            parser.parse(new InputSource(new StringReader(new String(xmlBets))));
            if (!hasBets){
                Settings.setUserWonGames(context,"0");
                Settings.setUserLostGames(context,"0");
                Settings.setUserDrawGames(context,"0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {

        if ( sb != null ) {
            for ( int i = start; i < start + length; i++ ) {

                sb.append(ch[i]);
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);


        if (localName.equals("meritum")) {

            userBets = new ArrayList<UserBet>();
            betMatchIds = new LinkedHashMap<String,String>();
        }

        //Intram in fiecare element Event construieste obiectul
            if (localName.equals("Events")) {

                userBet= new UserBet();

            }

        // Wallet values must parse as floats. A NumberFormatException propagates out of the parse
        // and is caught in ParseUserBets, which ends the parse.
        if(localName.equals("Wallet")){
            if(attributes.getValue("user_wallet")!=null){
                Log.i("wallet_given_by_server",attributes.getValue("user_wallet"));
                Settings.setWallet(context,Float.parseFloat(attributes.getValue("user_wallet")));
            }
            if(attributes.getValue("wallet_bonus")!=null){
                Log.i("bonus_given_by_server",attributes.getValue("wallet_bonus"));
                Settings.setBonusAmount(context,Float.parseFloat(attributes.getValue("wallet_bonus")));

            }
        }

            // These checks run for every element. The bet, score and team attributes are expected
            // on Events or later elements, after userBet has been created.
            if(attributes.getValue("match_id") != null){
                userBet.setMatchId(attributes.getValue("match_id"));
                betMatchIds.put(attributes.getValue("match_id"),attributes.getValue("match_id"));

            }
            if(attributes.getValue("bet_value") != null){
                userBet.setBetValue(attributes.getValue("bet_value"));

            }
            if(attributes.getValue("bet_odd")!= null){
                userBet.setBetOdd(attributes.getValue("bet_odd"));

            }
            if(attributes.getValue("bet_win") != null){
                userBet.setBetWin(attributes.getValue("bet_win"));

            }
            if(attributes.getValue("bet_result") != null){
                userBet.setBetResult(attributes.getValue("bet_result"));

            }
            if(attributes.getValue("bet_amount") != null){
                userBet.setBetAmount(attributes.getValue("bet_amount"));

            }
            // The bet is added when is_history is seen; setters that run afterwards still reach
            // it, since the list holds the same object. A bet without is_history is never added,
            // although its match_id was already recorded in betMatchIds.
            if(attributes.getValue("is_history") != null){
                userBet.setIsHistory(Integer.parseInt(attributes.getValue("is_history")));
                userBets.add(userBet);

            }
            if(attributes.getValue("home_score") != null){
                userBet.setHomeScore(attributes.getValue("home_score"));

            }
            if(attributes.getValue("away_score") != null){
                userBet.setAwayScore(attributes.getValue("away_score"));

            }
            // If match_date does not parse, the error is printed and the bet keeps the current
            // time.
            if(attributes.getValue("match_date")!=null){

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date= new Date();
                try {
                    date = format.parse(attributes.getValue("match_date"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                userBet.setMatchTime(date);

            }
            if(attributes.getValue("home_team_id")!=null){
                userBet.setHomeTeamId(attributes.getValue("home_team_id"));
                // The team ID must be a key in teamTerms, otherwise getTerm is called on null and
                // throws.
                userBet.setHomeTeamName(((LinkedHashMap<String,TeamTerms> )MyApplication.getInstance().get("teamTerms")).get(attributes.getValue("home_team_id")).getTerm());
            }
            if(attributes.getValue("away_team_id")!=null){
                userBet.setAwayTeamId(attributes.getValue("away_team_id"));
                userBet.setAwayTeamName(((LinkedHashMap<String,TeamTerms> )MyApplication.getInstance().get("teamTerms")).get(attributes.getValue("away_team_id")).getTerm());
            }
            if(attributes.getValue("bet_percent")!=null){
                userBet.setBetPercent(attributes.getValue("bet_percent"));

            }
            // The unique_tournament_id entry in tournamentUnique is tried first. Only if that
            // entry is missing does tournament_id replace the ID, with its tournamentTerms entry
            // supplying the name. If neither is known, the ID is set but the name is not.
            if(attributes.getValue("unique_tournament_id")!=null ){
                userBet.setTournamentId(attributes.getValue("unique_tournament_id"));

                if ( ((LinkedHashMap)MyApplication.getInstance().get("tournamentUnique")).get(attributes.getValue("unique_tournament_id")) != null ){
                    userBet.setTournamentName(((TournamentUnique) (((LinkedHashMap) MyApplication.getInstance().get("tournamentUnique")).get(attributes.getValue("unique_tournament_id")))).getTerm());
                }
                else if(attributes.getValue("tournament_id") != null) {
                    userBet.setTournamentId(attributes.getValue("tournament_id"));

                    if ( ((LinkedHashMap)MyApplication.getInstance().get("tournamentTerms")).get(attributes.getValue("tournament_id")) != null ){
                        userBet.setTournamentName((((LinkedHashMap<String, TournamentTerms>) MyApplication.getInstance().get("tournamentTerms")).get(attributes.getValue("tournament_id"))).getTerm());
                        Log.i("copa:",(((LinkedHashMap<String, TournamentTerms>) MyApplication.getInstance().get("tournamentTerms")).get(attributes.getValue("tournament_id"))).getTerm());
                    }
                }
            }

            // The counts are stored as strings, exactly as received.
            if (localName.equals("BetResult")){
                if (attributes.getValue("win") != null){
                    Settings.setUserWonGames(context,attributes.getValue("win"));
                    hasBets = true;
                }
                if (attributes.getValue("lost") != null){
                    Settings.setUserLostGames(context,attributes.getValue("lost"));
                    hasBets = true;
                }
                if (attributes.getValue("push") != null){
                    Settings.setUserDrawGames(context,attributes.getValue("push"));
                    hasBets = true;
                }
            }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        if (localName.equals("meritum")) {

            // The stored total is increased, not replaced: with 4 already stored and 3 bets
            // parsed, it becomes 7. The stored value must parse as an integer, and each parse adds
            // again.
            Settings.setNumberUserBets(context,String.valueOf(userBets.size()+Integer.parseInt(Settings.getNUmberUserBets(context))));
            MyApplication.getInstance().set("userBets", this.userBets);
            MyApplication.getInstance().set("betMatchIds", betMatchIds);

        }
    }
}
