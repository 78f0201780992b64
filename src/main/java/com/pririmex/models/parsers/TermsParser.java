package com.pririmex.models.parsers;

import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.TeamCategory;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.pojo.TournamentTerms;
import com.pririmex.models.pojo.TournamentUnique;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.settings.Settings;
import com.pririmex.util.FileStreamingUtil;
import com.pririmex.util.StringUtils;

import java.io.StringReader;
import java.util.LinkedHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the terms feed (terms35_&lt;lang&gt;.gz). Format:
 * <pre>
 * &lt;terms teamIconURL="http://host/path/teams/"&gt;
 *   &lt;appTerms&gt;
 *     &lt;Term term_id="menuHome" term="Inicio"/&gt;
 *   &lt;/appTerms&gt;
 *   &lt;teamTerms&gt;
 *     &lt;Team team_id="159946" term="Necaxa" short_name="NEC" ts="1715000000"/&gt;
 *   &lt;/teamTerms&gt;
 *   &lt;teamCategories&gt;
 *     &lt;TeamCategory category_id="12" term="México" category_code="MX"/&gt;
 *   &lt;/teamCategories&gt;
 *   &lt;tournamentsUnique&gt;
 *     &lt;TourUnique tour_uid="697" term="Liga MX"/&gt;
 *   &lt;/tournamentsUnique&gt;
 *   &lt;tournamentTerms&gt;
 *     &lt;TournamentTerm tournament_id="54321" term="Liga MX Clausura"/&gt;
 *   &lt;/tournamentTerms&gt;
 * &lt;/terms&gt;
 * </pre>
 * Only the leaf elements and the root's teamIconURL are read; each map is keyed by the element's
 * id as text, in document order. tour_uid must be an integer. Icons are loaded from
 * teamIconURL + team id + ".png?pic=" + ts.
 */
public class TermsParser extends DefaultHandler {
    /**
     * Kept in document order. A repeated id replaces the earlier value but keeps its first
     * position.
     */
    private final LinkedHashMap<String, AppTerm> appTerms = new LinkedHashMap<String, AppTerm>();
    private final LinkedHashMap<String, TeamTerms> teamTerms = new LinkedHashMap<String, TeamTerms>();
    private final LinkedHashMap<String, TeamCategory> teamCategory = new LinkedHashMap<String, TeamCategory>();
    private final LinkedHashMap<String, TournamentUnique> tournamentUnique = new LinkedHashMap<String, TournamentUnique>();
    private final LinkedHashMap<String, TournamentTerms> tournamentTerms = new LinkedHashMap<String, TournamentTerms>();
    /**
     * Stays "" when no root terms element appears.
     */
    private String teamIconURL = "";

    /**
     * Parses the whole feed, then publishes the maps in MyApplication, the icon URL also in
     * Settings, and keeps the app and team terms on disk for the widget. A parse error is thrown
     * to the caller and nothing is published.
     */
    public void parseXmlFile(StringBuffer terms) throws Exception {
        // The maps are fields and are never cleared, so parsing twice with one instance merges
        // both feeds.
        SAXParser saxParser = SAXParserFactory.newInstance().newSAXParser();
        XMLReader parser = saxParser.getXMLReader();
        parser.setContentHandler(this);
        parser.parse(new InputSource(new StringReader(new String(terms))));

        // Reached only after the whole document parsed; a parse error leaves what was published
        // before in place.
        MyApplication app = MyApplication.getInstance();
        app.set(SingletoneMapKeys.appTerms, appTerms);
        app.set(SingletoneMapKeys.teamTerms, teamTerms);
        app.set(SingletoneMapKeys.teamCategory, teamCategory);
        app.set(SingletoneMapKeys.tournamentUnique, tournamentUnique);
        app.set(SingletoneMapKeys.tournamentTerms, tournamentTerms);
        app.set(SingletoneMapKeys.teamIconURL, teamIconURL);
        Settings.setTeamIconURL(app.getApplicationContext(), teamIconURL);
        // Only app and team terms go to disk, for the widget.
        FileStreamingUtil.saveTerms(app.getApplicationContext(), appTerms, teamTerms);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals("terms")) {
            teamIconURL = StringUtils.fixNull(attributes.getValue("teamIconURL"));
        } else if (localName.equals("Term")) {
            AppTerm appTerm = new AppTerm();
            // term_id is not passed through fixNull; a missing one keys the entry under null,
            // which LinkedHashMap allows.
            appTerm.setTermID(attributes.getValue("term_id"));
            appTerm.setTerm(StringUtils.fixNull(attributes.getValue("term")));
            appTerms.put(appTerm.getTermID(), appTerm);
        } else if (localName.equals("Team")) {
            TeamTerms team = new TeamTerms();
            team.setTerm(StringUtils.fixNull(attributes.getValue("term")));
            team.setShortName(StringUtils.fixNull(attributes.getValue("short_name")));
            team.setTs(StringUtils.fixNull(attributes.getValue("ts")));
            // A missing team_id, like a missing term_id, keys the entry under null.
            teamTerms.put(attributes.getValue("team_id"), team);
        } else if (localName.equals("TeamCategory")) {
            TeamCategory category = new TeamCategory();
            category.setTerm(StringUtils.fixNull(attributes.getValue("term")));
            category.setCategoryCode(StringUtils.fixNull(attributes.getValue("category_code")));
            teamCategory.put(attributes.getValue("category_id"), category);
        } else if (localName.equals("TourUnique")) {
            TournamentUnique unique = new TournamentUnique();
            // trim() allows surrounding spaces. A missing or non-integer tour_uid throws, so the
            // whole parse fails and nothing is published.
            unique.setTourUID(Integer.parseInt(attributes.getValue("tour_uid").trim()));
            unique.setTerm(StringUtils.fixNull(attributes.getValue("term")));
            // Keyed by the parsed number as text, so " 0697" is stored under "697".
            tournamentUnique.put(String.valueOf(unique.getTourUID()), unique);
        } else if (localName.equals("TournamentTerm")) {
            TournamentTerms tournament = new TournamentTerms();
            tournament.setTerm(StringUtils.fixNull(attributes.getValue("term")));
            tournamentTerms.put(attributes.getValue("tournament_id"), tournament);
        }
    }
}
