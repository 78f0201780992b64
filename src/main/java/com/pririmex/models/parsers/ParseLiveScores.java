/*
 * Parses a scores XML feed with SAX into one list of Games that mixes finished, live and upcoming
 * matches. Flags 0, 1 and 2 tell the three kinds apart. startElement sets the temp section marker
 * from the historyGames, liveGames and upcomingGames elements, then turns each following Events
 * element into a Games of that section, filling team names from the teamTerms map held in
 * MyApplication. When the meritum element closes, endElement inserts a flag-3 marker before the
 * first upcoming game and publishes the list to MyApplication and Settings. The list and the
 * section marker live on the instance and are not reset between calls to ParseScores.
 */
package com.pririmex.models.parsers;

import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TeamTerms;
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

public class ParseLiveScores extends DefaultHandler {
    /**
     * Holds games of all three sections in document order, not only history games; the flag on
     * each Games tells them apart. It is never cleared, so reusing one instance appends to the
     * earlier results.
     */
    private final ArrayList<Games> historyGames = new ArrayList<Games>();
    /**
     * Section marker set by startElement: 0 for history, 1 for live, 2 for upcoming. It starts at
     * 0, so any Events that come before a section element are read as history games.
     */
    private int temp = 0;
    /**
     * Application-wide store; endElement puts the finished list here under the key historyGames.
     */
    private final MyApplication app= MyApplication.getInstance();

    /**
     * Feeds the buffered XML text to this handler and returns nothing; all results come from the
     * callbacks. Any exception is caught and printed, including a parse error or a runtime error
     * from a callback. Games added before the failure stay in the list, and if the meritum element
     * never closed, nothing is stored.
     */
    public void ParseScores(StringBuffer stringBuffer){
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XMLReader parser = saxParser.getXMLReader();
            // Do not resolve external entities
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // The handler must be registered before parse, otherwise none of the callbacks below
            // run.
            parser.setContentHandler(this);
            parser.parse(new InputSource(new StringReader(new String(stringBuffer))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Runs when meritum closes, after all Events inside it have been collected, so the marker
        // and the storage both see the complete list.
        if (localName.equals("meritum")) {
            // Finds the first upcoming game (flag 2) and inserts an empty Games with flag 3 just
            // before it, as a separator. Example: flags 0,0,1,2,2 become 0,0,1,3,2,2. If no game
            // has flag 2, no marker is added.
            for(int i =0; i<historyGames.size(); i++){
                if(historyGames.get(i).getFlag()==2){
                    Games matchToAdd= new Games();
                    matchToAdd.setFlag(3);
                    historyGames.add(i,matchToAdd);
                    // The break is required: after the insert, the flag-2 game moves to index i+1.
                    // The loop would visit that index next and insert again, without end.
                    break;
                }
            }

            // The same list object is published both in memory and through Settings, with the
            // marker already included.
            app.set("historyGames", historyGames);
            Settings.setLiveGames(app.getApplicationContext(), historyGames);

        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        // Read from MyApplication on every start element. The map must already be loaded, because
        // team IDs are resolved through it without checking the lookup result for null.
        LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
            // Section elements only switch temp and create no Games; the Events branches below
            // depend on the last section element seen.
            if (localName.equals("historyGames")) {
                temp=0;
            }
            else if(localName.equals("liveGames")){
                temp=1;
            }
            else if(localName.equals("upcomingGames")){
                temp=2;
            }
        // history games
            else if (localName.equals("Events") && temp==0 ) {
                Games gamesToAdd = new Games();
                gamesToAdd.setFlag(0);
                // Optional attributes are copied only when present. match_id must be a decimal
                // integer, otherwise parseInt throws and the exception ends the whole parse in
                // ParseScores.
                if(attributes.getValue("match_id")!=null){
                    gamesToAdd.setMatchID(Integer.parseInt(attributes.getValue("match_id")));
                }
                if(attributes.getValue("homeID")!=null){
                    gamesToAdd.setHomeID(attributes.getValue("homeID"));
                    gamesToAdd.setHomeName(teamTerms.get(attributes.getValue("homeID")).getTerm());
                }
                if(attributes.getValue("awayID")!=null){
                    gamesToAdd.setAwayID(attributes.getValue("awayID"));
                    gamesToAdd.setAwayName(teamTerms.get(attributes.getValue("awayID")).getTerm());
                }
                // These lookups sit outside the presence checks above. They therefore require
                // homeID and awayID to be present and mapped in teamTerms; otherwise get returns
                // null and getShortName throws.
                gamesToAdd.setHomeShortName(teamTerms.get(attributes.getValue("homeID")).getShortName());
                gamesToAdd.setAwayShortName(teamTerms.get(attributes.getValue("awayID")).getShortName());
                if(attributes.getValue("dtime")!=null){

                    // dtime is expected in yyyy-MM-dd HH:mm:ss form in the default time zone. If
                    // it does not parse, the error is printed and date keeps the current time it
                    // was initialised with, so the game still gets a time.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date= new Date();
                    try {
                         date = format.parse(attributes.getValue("dtime"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    gamesToAdd.setDtime(date);
                }
                if(attributes.getValue("homeScore")!=null){
                    gamesToAdd.setHomeScore(attributes.getValue("homeScore"));
                }
                if(attributes.getValue("awayScore")!=null){
                    gamesToAdd.setAwayScore(attributes.getValue("awayScore"));
                }
                // History games carry only IDs, names, time and score; no minute, state, odds or
                // percents are read for them.
                historyGames.add(gamesToAdd);
            }
         // live games
            else if (localName.equals("Events") && temp==1) {
                Games gamesToAdd = new Games();

                gamesToAdd.setFlag(1);

                if(attributes.getValue("match_id")!=null){
                    gamesToAdd.setMatchID(Integer.parseInt(attributes.getValue("match_id")));
                }
                if(attributes.getValue("homeID")!=null){
                    gamesToAdd.setHomeID(attributes.getValue("homeID"));
                    gamesToAdd.setHomeName(teamTerms.get(attributes.getValue("homeID")).getTerm());
                }
                if(attributes.getValue("awayID")!=null){
                    gamesToAdd.setAwayID(attributes.getValue("awayID"));
                    gamesToAdd.setAwayName(teamTerms.get(attributes.getValue("awayID")).getTerm());
                }

                gamesToAdd.setHomeShortName(teamTerms.get(attributes.getValue("homeID")).getShortName());
                gamesToAdd.setAwayShortName(teamTerms.get(attributes.getValue("awayID")).getShortName());


                if(attributes.getValue("dtime")!=null){

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date= new Date();
                    try {
                        date = format.parse(attributes.getValue("dtime"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    gamesToAdd.setDtime(date);
                }
                if(attributes.getValue("min")!=null){
                    gamesToAdd.setMin(attributes.getValue("min"));
                }
                if(attributes.getValue("match_state")!=null){
                    gamesToAdd.setMatchState(attributes.getValue("match_state"));
                }
                if(attributes.getValue("homeScore")!=null){
                    gamesToAdd.setHomeScore(attributes.getValue("homeScore"));
                }
                if(attributes.getValue("awayScore")!=null){
                    gamesToAdd.setAwayScore(attributes.getValue("awayScore"));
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


                // Appended to the same list as the history games, so the final order follows the
                // document.
                historyGames.add(gamesToAdd);
            }
            else if (localName.equals("Events") && temp==2) {
                Games gamesToAdd = new Games();
                gamesToAdd.setHomeScore("-");
                gamesToAdd.setAwayScore("-");
                gamesToAdd.setFlag(2);
                if(attributes.getValue("match_id")!=null){
                    gamesToAdd.setMatchID(Integer.parseInt(attributes.getValue("match_id")));
                }
                if(attributes.getValue("homeID")!=null){
                    gamesToAdd.setHomeID(attributes.getValue("homeID"));
                    gamesToAdd.setHomeName(teamTerms.get(attributes.getValue("homeID")).getTerm());
                    // The away name is resolved inside the homeID check, from awayID; the away ID
                    // itself is stored in the next block.
                    gamesToAdd.setAwayName(teamTerms.get(attributes.getValue("awayID")).getTerm());
                }
                if(attributes.getValue("awayID")!=null){
                    gamesToAdd.setAwayID(attributes.getValue("awayID"));
                }

                gamesToAdd.setHomeShortName(teamTerms.get(attributes.getValue("homeID")).getShortName());
                gamesToAdd.setAwayShortName(teamTerms.get(attributes.getValue("awayID")).getShortName());
                if(attributes.getValue("dtime")!=null){

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date= new Date();
                    try {
                        date = format.parse(attributes.getValue("dtime"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    gamesToAdd.setDtime(date);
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
                historyGames.add(gamesToAdd);
            }


    }

    /**
     * Builds three fixed games from hard-coded team and match IDs and inserts them at positions 5,
     * 8 and 9 of the list. The list must already hold at least 7 games. The first insert needs
     * size 5 or more, and after it, the inserts at 8 and 9 both need the original list to have had
     * 7. Both team IDs must be keys in teamTerms.
     */
    public void addStaticActiveGames(){

        LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");

        //Game1
        Games gamesToAdd1 = new Games();

        gamesToAdd1.setMatchID(Integer.parseInt("105758"));
        gamesToAdd1.setFlag(1);
        gamesToAdd1.setHomeID("2530");
        gamesToAdd1.setHomeName(teamTerms.get("2530").getTerm());
        gamesToAdd1.setAwayID("2671");
        gamesToAdd1.setAwayName(teamTerms.get("2671").getTerm());
        gamesToAdd1.setAwayOdd("1.5");
        gamesToAdd1.setHomeOdd("2.0");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date= new Date();
        try {
            date = format.parse("2016-09-21 18:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gamesToAdd1.setDtime(date);
        gamesToAdd1.setAwayScore("3");
        gamesToAdd1.setHomeScore("5");
        gamesToAdd1.setMatchState("stat_awaiting_extra");
        //Game2

        Games gamesToAdd2 = new Games();

        gamesToAdd2.setMatchID(Integer.parseInt("105758"));
        gamesToAdd2.setFlag(1);
        gamesToAdd2.setHomeID("2530");
        gamesToAdd2.setHomeName(teamTerms.get("2530").getTerm());
        gamesToAdd2.setAwayID("2671");
        gamesToAdd2.setAwayName(teamTerms.get("2671").getTerm());
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date= new Date();
        try {
            date = format.parse("2016-09-21 18:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gamesToAdd2.setDtime(date);
        gamesToAdd2.setAwayScore("4");
        gamesToAdd2.setHomeScore("5");
        gamesToAdd2.setMatchState("stat_awaiting_extra");
        //Game3

        Games gamesToAdd3 = new Games();

        gamesToAdd3.setMatchID(Integer.parseInt("105758"));
        // The third game is flagged upcoming and, unlike games from the upcomingGames branch, gets
        // no '-' score placeholders.
        gamesToAdd3.setFlag(2);
        gamesToAdd3.setHomeID("2530");
        gamesToAdd3.setHomeName(teamTerms.get("2530").getTerm());
        gamesToAdd3.setAwayID("2671");
        gamesToAdd3.setAwayName(teamTerms.get("2671").getTerm());
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date= new Date();
        try {
            date = format.parse("2016-09-21 18:07:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gamesToAdd3.setDtime(date);




        // Inserting in ascending index order keeps each game at its stated index, since each later
        // insert only shifts elements after it.
        historyGames.add(5,gamesToAdd1);
        historyGames.add(8,gamesToAdd2);
        historyGames.add(9,gamesToAdd3);

    }

}
