/*
 * Parses an XML document of matches with SAX into Games entries and then selects the entry for the
 * home match. startElement follows which section tag (historyGames, liveGames, upcomingGames) was
 * opened last. It turns each Events element into a Games object carrying that section's flag and
 * resolves team names through the teamTerms map held in MyApplication. After parsing, the
 * ParseHomeMatchOdds method compares the entries with the home match ID of the stored allLinks
 * object and stores the chosen entry, or null, under homeMatchOdds. Both teamTerms and allLinks
 * must be stored before the call.
 */
package com.pririmex.models.parsers;

import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseHomeMatchOdds extends DefaultHandler {

    /**
     * Collects the Events of all three sections, not only history; the flag 0, 1 or 2 records the
     * section. The list is never cleared, so a second parse on the same instance adds to the
     * earlier entries.
     */
    private final ArrayList<Games> historyGames = new ArrayList<>();
    private List<Games> liveGames = new ArrayList<>();
    private List<Games> upcomingGames = new ArrayList<>();
    private List<List<Games>> allGames = new ArrayList<>();
    private final StringBuilder sb = null;
    /**
     * Never reset, so after one qualifying match a later call on this instance will not store
     * null.
     */
    private boolean hasOdd = false;

    /**
     * Current section: 0 for history (also the value before any section tag), 1 for live, 2 for
     * upcoming. No closing tag resets it, so Events after a section closes still fall under that
     * section.
     */
    private int temp = 0;

    /**
     * A method rather than a constructor, so parsing happens only when it is called on an
     * instance. A missing team, an unparsable ID or any other exception is printed and swallowed,
     * and this skips the null store below.
     */
    public void ParseHomeMatchOdds(StringBuffer sb1) {

        try {
            SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(this);
            xr.parse(new InputSource(new StringReader(new String(sb1))));

            if (historyGames.size() > 0) {
                for (int i = 0; i < historyGames.size(); i++) {

                    // Every entry is checked and nothing breaks the loop, so when two entries
                    // qualify the later one wins. An entry qualifies when its ID equals
                    // homeMatchID and at least one odd is not "-". Odds "-", "-", "-" are skipped,
                    // while "2.0", "-", "-" is stored.
                    AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
                    int homeMatchID = Integer.parseInt(allLinks.getHomeMatchID());
                    if (historyGames.get(i).getMatchID() == (homeMatchID) &&
                            !(historyGames.get(i).getHomeOdd().equals("-") && historyGames.get(i).getAwayOdd().equals("-") && historyGames.get(i).getxOdd().equals("-"))) {
                        MyApplication.getInstance().set("homeMatchOdds", historyGames.get(i));
                        hasOdd = true;
                    }
                }
            }

            // With no qualifying entry, including an empty list, homeMatchOdds is set to null.
            if (!hasOdd) {
                MyApplication.getInstance().set("homeMatchOdds", null);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupFakeLiveGame() {
        Games game = new Games();
        game.setMatchID(Integer.parseInt("105758"));
        game.setFlag(1);
        game.setHomeID("2530");
        game.setHomeName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).get("2530")).getTerm());
        game.setAwayID("2671");
        game.setAwayName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).get("2671")).getTerm());

        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = formatter.parse("2016-09-21 18:00:00");

        } catch (ParseException e) {
            e.printStackTrace();
        }

        game.setDtime(d);
        game.setAwayScore("3");
        game.setHomeScore("5");
        game.setAwayOdd("3.15");
        game.setHomeOdd("2.0");
        game.setxOdd("3.0");
        game.setMatchState("stat_awaiting_extra");

        MyApplication.getInstance().set("homeMatchOdds", game);
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {

        if (sb != null) {
            for (int i = start; i < start + length; i++)
                sb.append(ch[i]);
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        localName.trim();

        if (localName.equals("meritum")) {
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        localName.trim();

        // Section tags only switch temp; each Events element is then built according to the
        // section opened last.
        if (localName.equals("historyGames")) {
            temp = 0;
        } else if (localName.equals("liveGames")) {
            temp = 1;
        } else if (localName.equals("upcomingGames")) {
            temp = 2;
        } else if (localName.equals("Events") && temp == 0) {

            // History entries carry only IDs, names, time and scores. Odds, percents, min and
            // match_state are never read here, so flag 0 entries keep the Games defaults for
            // those.
            Games event = new Games();
            event.setFlag(0);

            // match_id must be an integer string; anything else throws NumberFormatException,
            // which aborts the whole parse.
            if (attributes.getValue("match_id") != null)
                event.setMatchID(Integer.parseInt(attributes.getValue("match_id")));

            // Team names come from the teamTerms map keyed by team ID; an ID missing from it makes
            // getTerm fail and stops the parse.
            if (attributes.getValue("homeID") != null) {
                event.setHomeID(attributes.getValue("homeID"));
                event.setHomeName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                        get(attributes.getValue("homeID"))).getTerm());
            }

            if (attributes.getValue("awayID") != null) {
                event.setAwayID(attributes.getValue("awayID"));
                event.setAwayName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                        get(attributes.getValue("awayID"))).getTerm());
            }
            // These run only when homeID or awayID is present.
            if (attributes.getValue("homeID") != null)
                event.setHomeShortName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                        get(attributes.getValue("homeID"))).getShortName());

            if (attributes.getValue("awayID") != null)
                event.setAwayShortName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                        get(attributes.getValue("awayID"))).getShortName());

            if (attributes.getValue("dtime") != null) {
                Date d = new Date();
                // A dtime not matching yyyy-MM-dd HH:mm:ss is read in the default time zone; on
                // failure the trace is printed and the event keeps the current time from new
                // Date().
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    d = formatter.parse(attributes.getValue("dtime"));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                event.setDtime(d);
            }

            if (attributes.getValue("homeScore") != null) {
                event.setHomeScore(attributes.getValue("homeScore"));
            }

            if (attributes.getValue("awayScore") != null) {
                event.setAwayScore(attributes.getValue("awayScore"));
            }

            historyGames.add(event);

        } else if (localName.equals("Events") && temp == 1) {

            // Live entries go into historyGames as well and are told apart only by flag 1.
            Games event = new Games();
            event.setFlag(1);

            if (attributes.getValue("match_id") != null)
                event.setMatchID(Integer.parseInt(attributes.getValue("match_id")));

            if (attributes.getValue("homeID") != null) {
                event.setHomeID(attributes.getValue("homeID"));
                event.setHomeName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                        get(attributes.getValue("homeID"))).getTerm());
            }

            if (attributes.getValue("awayID") != null) {
                event.setAwayID(attributes.getValue("awayID"));
                event.setAwayName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                        get(attributes.getValue("awayID"))).getTerm());
            }

            // Unlike the history branch, short names are looked up without checking the IDs, so a
            // live Events element needs both homeID and awayID present in teamTerms.
            event.setHomeShortName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                    get(attributes.getValue("homeID"))).getShortName());
            event.setAwayShortName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                    get(attributes.getValue("awayID"))).getShortName());

            if (attributes.getValue("dtime") != null) {
                Date d = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    d = formatter.parse(attributes.getValue("dtime"));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                event.setDtime(d);
            }
            if (attributes.getValue("min") != null) {
                event.setMin(attributes.getValue("min"));
            }
            if (attributes.getValue("match_state") != null) {
                event.setMatchState(attributes.getValue("match_state"));
            }
            if (attributes.getValue("homeScore") != null) {
                event.setHomeScore(attributes.getValue("homeScore"));
            }
            if (attributes.getValue("awayScore") != null) {
                event.setAwayScore(attributes.getValue("awayScore"));
            }
            // outcome1, outcomeX and outcome2 map to the home, x and away odds, and percent1,
            // percentX and percent2 map the same way; these odds are what the home-match search
            // compares with "-".
            if (attributes.getValue("outcome1") != null) {
                event.setHomeOdd(attributes.getValue("outcome1"));
            }
            if (attributes.getValue("outcomeX") != null) {
                event.setxOdd(attributes.getValue("outcomeX"));
            }
            if (attributes.getValue("outcome2") != null) {
                event.setAwayOdd(attributes.getValue("outcome2"));
            }
            if (attributes.getValue("percent1") != null) {
                event.setPercentHome(attributes.getValue("percent1"));
            }
            if (attributes.getValue("percentX") != null) {
                event.setPercentX(attributes.getValue("percentX"));
            }
            if (attributes.getValue("percent2") != null) {
                event.setPercentAway(attributes.getValue("percent2"));
            }

            historyGames.add(event);

        } else if (localName.equals("Events") && temp == 2) {

            // Upcoming entries take odds and percents but no scores, minute or state.
            Games event = new Games();
            event.setFlag(2);

            if (attributes.getValue("match_id") != null)
                event.setMatchID(Integer.parseInt(attributes.getValue("match_id")));

            // Here the away name is looked up inside the homeID check, using awayID, while awayID
            // itself is stored only by the next check.
            if (attributes.getValue("homeID") != null) {
                event.setHomeID(attributes.getValue("homeID"));
                event.setHomeName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                        get(attributes.getValue("homeID"))).getTerm());
                event.setAwayName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                        get(attributes.getValue("awayID"))).getTerm());
            }

            if (attributes.getValue("awayID") != null)
                event.setAwayID(attributes.getValue("awayID"));

            // As in the live branch, both IDs must resolve in teamTerms for the short names.
            event.setHomeShortName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                    get(attributes.getValue("homeID"))).getShortName());

            event.setAwayShortName(((TeamTerms) ((LinkedHashMap<String, Object>) MyApplication.getInstance().get("teamTerms")).
                    get(attributes.getValue("awayID"))).getShortName());

            if (attributes.getValue("dtime") != null) {
                Date d = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    d = formatter.parse(attributes.getValue("dtime"));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                event.setDtime(d);
            }

            if (attributes.getValue("outcome1") != null) {
                event.setHomeOdd(attributes.getValue("outcome1"));
            }
            if (attributes.getValue("outcomeX") != null) {
                event.setxOdd(attributes.getValue("outcomeX"));
            }
            if (attributes.getValue("outcome2") != null) {
                event.setAwayOdd(attributes.getValue("outcome2"));
            }
            if (attributes.getValue("percent1") != null) {
                event.setPercentHome(attributes.getValue("percent1"));
            }
            if (attributes.getValue("percentX") != null) {
                event.setPercentX(attributes.getValue("percentX"));
            }
            if (attributes.getValue("percent2") != null) {
                event.setPercentAway(attributes.getValue("percent2"));
            }

            // Upcoming entries join the same list with flag 2, so the home-match search also
            // considers them.
            historyGames.add(event);
        }

    }

}
