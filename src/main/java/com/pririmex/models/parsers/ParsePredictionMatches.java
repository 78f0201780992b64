/*
 * Parses a match XML feed with SAX into a two-level map: section name (liveGames or upcomingGames)
 * to tournament ID to the Games of that tournament, in document order. When a section element
 * starts, startElement opens a fresh tournament map and sets flag. It then files each Events
 * element under its tournament_id. When the section closes, endElement stores the section map in
 * allGames. parseXml resets allGames, runs the parse and returns the result.
 */
package com.pririmex.models.parsers;

import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;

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

public class ParsePredictionMatches extends DefaultHandler {

    private final StringBuilder sb=null;
    /**
     * Result of the last parseXml call. A section key is present only if that section produced at
     * least one game with a tournament_id.
     */
    private LinkedHashMap<String, LinkedHashMap<String,ArrayList<Games>>> allGames = new LinkedHashMap<String, LinkedHashMap<String,ArrayList<Games>>>();
    //Games stores the games of every tournament ID
    private LinkedHashMap<String, ArrayList<Games>> games= new LinkedHashMap<String, ArrayList<Games>>();
    /**
     * Read once, when the instance is created, so teamTerms must be loaded into MyApplication
     * before construction.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>)MyApplication.getInstance().get("teamTerms");
    /**
     * Tournament of the previous filed Events in this section; a match lets the game be appended
     * without a containsKey check.
     */
    String lastTournamentId="";
    /**
     * Spare empty list that is handed to the next new tournament key and then replaced, so each
     * tournament gets its own list.
     */
    private ArrayList<Games> clubMatches= new ArrayList<Games>();

    String matchState="match_state";
    String awayScore="awayScore";
    String homeScore="homeScore";
    /**
     * Section flag copied to each Games: 1 for live, 2 for upcoming, and 0 for any Events seen
     * before a section element.
     */
    int flag=0;

    /**
     * Exceptions are caught and printed; sections completed before the failure are still returned.
     */
    public LinkedHashMap<String, LinkedHashMap<String,ArrayList<Games>>> parseXml(StringBuffer stringBuffer){
        allGames = new LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>>();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XMLReader parser = saxParser.getXMLReader();
            // Do not resolve external entities
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setContentHandler(this);
            parser.parse(new InputSource(new StringReader(new String(stringBuffer))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allGames;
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
    public void endElement(String uri, String localName, String qName) throws SAXException {
        localName.trim();
        // A section map is stored only on its closing tag and only if non-empty. If the same
        // section name occurs twice, the later map replaces the earlier one under that key.
        if (localName.equals("liveGames") && games.size()>0 ) {
            allGames.put("liveGames",games);
        }

         if (localName.equals("upcomingGames") && games.size()>0) {
            allGames.put("upcomingGames",games);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if(localName.equals("liveGames")){
            games = new LinkedHashMap<String, ArrayList<Games>>();

            flag=1;
        }
        // This branch resets lastTournamentId, so the first Events in the new, empty map goes
        // through the containsKey path.
        if(localName.equals("upcomingGames")){
            games = new LinkedHashMap<String, ArrayList<Games>>();

            flag=2;
            lastTournamentId="";
        }

        // Every Events element gets a Games object, but one without tournament_id is never added
        // to any list.
        if (localName.equals("Events")) {
            Games gamesToAdd = new Games();
            String tournamentId="";

            gamesToAdd.setFlag(flag);

            if(attributes.getValue("tournament_id")!=null){
                tournamentId=attributes.getValue("tournament_id");
                gamesToAdd.setTournamentId(attributes.getValue("tournament_id"));
            }
            if(attributes.getValue(matchState)!= null){
                gamesToAdd.setMatchState(attributes.getValue(matchState));
            }
            if(attributes.getValue(homeScore)!= null){
                gamesToAdd.setHomeScore(attributes.getValue(homeScore));
            }
            if(attributes.getValue(awayScore)!= null){
                gamesToAdd.setAwayScore(attributes.getValue(awayScore));
            }
            //Odds
            if(attributes.getValue("outcome1")!=null){
                gamesToAdd.setHomeOdd(attributes.getValue("outcome1"));
            }
            if(attributes.getValue("outcomeX")!=null){
                gamesToAdd.setxOdd(attributes.getValue("outcomeX"));
            }
            if(attributes.getValue("outcome2")!=null){
                gamesToAdd.setAwayOdd(attributes.getValue("outcome2"));
            }
            //percents
            if(attributes.getValue("percent1")!=null){
                gamesToAdd.setPercentHome(attributes.getValue("percent1"));
            }
            if(attributes.getValue("percentX")!=null){
                gamesToAdd.setPercentX(attributes.getValue("percentX"));
            }
            if(attributes.getValue("percent2")!=null){
                gamesToAdd.setPercentAway(attributes.getValue("percent2"));
            }

            if(attributes.getValue("match_id")!=null){
                gamesToAdd.setMatchID(Integer.parseInt(attributes.getValue("match_id")));
                String mId=attributes.getValue("match_id");

            }
            if(attributes.getValue("homeID")!=null){
                gamesToAdd.setHomeID(attributes.getValue("homeID"));
                // Names come from teamTerms and need the ID to be a key there; otherwise getTerm
                // is called on null and throws, which ends the parse.
                gamesToAdd.setHomeName(teamTerms.get(attributes.getValue("homeID")).getTerm());
                gamesToAdd.setHomeShortName(teamTerms.get(attributes.getValue("homeID")).getShortName());
            }
            if(attributes.getValue("awayID")!=null){
                gamesToAdd.setAwayID(attributes.getValue("awayID"));
                gamesToAdd.setAwayName(teamTerms.get(attributes.getValue("awayID")).getTerm());
                gamesToAdd.setAwayShortName(teamTerms.get(attributes.getValue("awayID")).getShortName());
            }
            if(attributes.getValue("dtime")!=null){

                // If dtime does not parse, the error is printed and the game keeps the current
                // time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date= new Date();
                try {
                    date = format.parse(attributes.getValue("dtime"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                gamesToAdd.setDtime(date);
            }
            if(attributes.getValue("tournament_id")!=null){

                // Grouping example with tournament IDs A, A, B, A. The first A is new: it takes
                // clubMatches and becomes the last ID. The second A matches the last ID and is
                // appended. B is new. The final A differs from the last ID but is already a key,
                // so it is appended. Result: A holds games 1, 2 and 4, B holds game 3, in that key
                // order.
                if(tournamentId.equals(lastTournamentId)) {
                    games.get(tournamentId).add(gamesToAdd);
                }

               else if (!tournamentId.equals(lastTournamentId)) {

                    if (games.containsKey(tournamentId)) {
                        // This path leaves lastTournamentId unchanged, so a following Events of
                        // the same tournament again goes through containsKey.
                        this.games.get(tournamentId).add(gamesToAdd);
                    } else {
                        this.games.put(tournamentId, clubMatches);
                        clubMatches= new ArrayList<Games>();
                        this.games.get(tournamentId).add(gamesToAdd);
                        lastTournamentId = tournamentId;
                    }

                }
            }
        }

    }
}
