/*
 * Turns one XML response into the app's home, video and news feeds, player and manager rosters,
 * tournament standings, link and sponsor settings and a dynamic menu, and puts each into the
 * MyApplication key-value store. parseXMLFile hands this object to a SAX reader. startElement
 * creates the object that each opening tag stands for, characters buffers text, and endElement
 * copies that text into the object and stores finished lists when their section closes. Mode
 * fields (insideHomePageOrDimTvOrPlayers, insideMenuorSub, choseHeader, teamType) decide which
 * object a shared tag such as prevPicture, index or teamIdx belongs to. After the parse,
 * parseXMLFile splits rosters by team index, prunes menu cells, ranks top news and inserts banner
 * and ad rows. The lookup maps "teamCategory", "tournamentUnique", "teamTerms" and
 * "tournamentTerms" and the banner list must already be in the store.
 */
package com.pririmex.models.parsers;

import android.content.Context;
import android.util.Log;

import com.dorberel.pojo.Banner;
import com.tordebex.pojo.Header;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.WraperParser;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.Category;
import com.pririmex.models.pojo.HomeScreenNews;
import com.pririmex.models.pojo.Managers;
import com.pririmex.models.pojo.NewsPicture;
import com.pririmex.models.pojo.Player;
import com.pririmex.models.pojo.PlayerPicture;
import com.pririmex.models.pojo.Standing;
import com.pririmex.models.pojo.TeamCategory;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.pojo.TourUnique;
import com.pririmex.models.pojo.Tournament;
import com.pririmex.models.pojo.TournamentTerms;
import com.pririmex.models.pojo.TournamentUnique;
import com.pririmex.models.pojo.extraInfoPlayer;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.util.DateConverterUtil;
import com.pririmex.util.ImagesUtil;
import com.pririmex.util.StringUtils;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The roster, manager, tournament and player-section maps are created once per instance and never
 * cleared, so a second parse with the same instance adds to the entries of the first.
 */
public class MainXmlDataParser extends DefaultHandler {

	/**
	 * Text buffer of the element being read: startElement replaces it at every opening tag,
	 * characters appends to it and endElement reads it. Because it is replaced at every opening
	 * tag, endElement sees only the text after the most recent opening tag, which for a leaf
	 * element is its whole content. While it is null, before the first element or after
	 * setAllVariablesToNull, incoming text is dropped.
	 */
	private StringBuilder sb = null;
	/**
	 * News item under construction, shared by the home page, video feed and news feed modes:
	 * created when a homeNews tag opens and filed into one of three lists when it closes.
	 */
	private HomeScreenNews homeScreenNews;
	private NewsPicture newsPicture;
	/**
	 * Only items with four or more pictures reach it. It is published as "homeScreenArrayList"
	 * when homePage closes, and parseXMLFile later reads it back from the store to rank news and
	 * insert banner rows.
	 */
	private ArrayList<HomeScreenNews> homeScreenArrayList; // holds all the main news info
	/**
	 * Read from the store under SingletoneMapKeys.banner after the parse; each entry may become a
	 * banner row in one of the three feeds.
	 */
	private ArrayList<Banner> banners;

	/**
	 * Created when a header element opens before any homeMenu element, filled from link, sponsor
	 * and settings elements, and published as "allLinks" when that header closes. Menu cell
	 * filtering and the top news limit both read it, so header must open before any menuCell
	 * closes.
	 */
	private AllLinks allLinks;

    /**
     * Menu rows keyed "0", "1", "2" in document order by counter; removeEmptySubCells and
     * removeEmptyCells look rows up by those same keys, so the keys must run consecutively from
     * zero.
     */
    private LinkedHashMap<String, MenuRow> menuRowmap;

    //Dinamic Menu new Objects
	private WraperParser wparser;
	/**
	 * Menu style settings collected from homeMenu's children and handed to wparser when menuHeader
	 * closes while choseHeader is 1.
	 */
	private Header header;

    /**
     * Current menu cell. Its index, term, icon and colour elements fill it while insideMenuorSub
     * is 0, and each of its sub cells is attached when that subMenuCell closes.
     */
    private MenuCell menuCell;
    private List<MenuCell> menuCells;

    /**
     * Current menu row. A cell is appended when it closes and passes the filters, and the row is
     * stored under the next counter key when it closes.
     */
    private MenuRow menuRow;

    /**
     * Current sub cell. It is filled while insideMenuorSub is 1 and appended to the current
     * menuCell on close if it passes the filters.
     */
    private SubMenuCell subMenuCell;



	/**
	 * Section mode for shared tags: 0 home page news, 1 video feed, 4 news feed, 2 inside a
	 * player, 3 inside a manager. Opening tags set it and no closing tag resets it. Once it leaves
	 * 0 nothing sets it back, so home page news must come before the video feed, news feed, player
	 * and manager sections, or their items are not recognised.
	 */
	private int insideHomePageOrDimTvOrPlayers = 0;
    /**
     * Stays 0 until homeMenu opens and is 1 afterwards. Header elements create and publish
     * allLinks only while it is 0, and menuHeader hands the style header to wparser only while it
     * is 1.
     */
    private int choseHeader = 0;
    private int br = 0;

    /**
     * Element whose text becomes allLinks' arn url.
     */
    private String TAG_ARN_URL = "aws_android";

    // Tag names for home screen data
    private String TAG_HOME_NEWS = "homeNews";
    private String TAG_NEWS_ID = "newsID";
    private String TAG_NEWS_DATE = "newsDate";
    private String TAG_NEWS_TIME = "newsTime";
    private String TAG_NEWS_TYPE = "newsType";
    private String TAG_NEWS_VIEWS = "newsViews";
    private String TAG_NEWS_TITLE = "newsTitle";
    private String TAG_NEWS_BODY_URL = "newsBodyURL";
    private String TAG_NEWS_YOUTUBE_URL = "newsYoutubeURL";
    /**
     * Picture elements carry their data in the picWidth, picHeight, picURL and picChangeTime
     * attributes rather than in text.
     */
    private String TAG_PREV_PICTURES = "prevPicture";
    private String TAG_PIC_WIDTH = "picWidth";
    private String TAG_PIC_URL = "picURL";
    private String TAG_PIC_CHANGE_TIME = "picChangeTime";

    // Tag names for players data
    private String TAG_SINGLE_PLAYER = "singlePlayer";
    private String TAG_PLAYER_ID = "playerID";
    private String TAG_PLAYER_NAME = "playerName";
    private String TAG_PLAYER_NATION = "playerNation";
    private String TAG_PLAYER_AGE = "playerAge";
    /**
     * playerPosition opens a new section, and its positionName attribute is copied onto every
     * player parsed until the next section opens.
     */
    private String TAG_PLAYER_POSITION = "playerPosition";
    private String TAG_PLAYER_NUMBER = "playerNumber";

    private String headerPlayers; // holds the name of the header
    private String position; // holds the position of the player

    // new arrays
    private Player playerDescription; // for each player instance
    private ArrayList<Player> playersSection; // instances for each section
    private ArrayList<Player> playerArrayList; // holds all team players

    /**
     * Items from the homeYoutubeFeed section with four or more pictures. The list is published as
     * "homeYoutubeFeed" when the section closes, and while it is empty removeEmptyCells drops menu
     * cells with index "20".
     */
    private ArrayList<HomeScreenNews> youtubeNews;
    /**
     * Items from the homeNewsFeed section with four or more pictures. The list is published as
     * "newsFeed", and while it is empty menu cells and sub cells with index "10" are removed.
     */
    private ArrayList<HomeScreenNews> newses;

    /**
     * Set to 0 when a menuCell opens and to 1 when a subMenuCell opens. It stays 1 after a sub
     * cell closes, so any cell fields placed after a cell's sub cells would go to the last sub
     * cell instead.
     */
    private int insideMenuorSub = 0;
    /**
     * Next menu row key; it goes up by one at each closing menuRow.
     */
    private int counter = 0;

    // Sums the game_count values of the tournaments under one TourUniqueID
	private int gameCounter;

	private boolean teamBool= false;
	private boolean managersBool=false;


	private boolean faceRemove = false;
	private boolean InstaRemove = false;
	private boolean YoutubeRemove = false;
	private boolean twitterRemove = false;


	// Generated indexes for menu cells with an empty index value, starting above 10000
	private int indexCounter = 10000;
	private List<Integer> indexesList = new ArrayList<Integer>();

	/**
	 * Counter turned into the string key of each playerPosition section: the first section gets
	 * "0", the third "2".
	 */
	private int headerPlayersKey = 0;
	/**
	 * Maps each section key to that section's players in document order; splitPlayers fans it out
	 * into playersMap1 to playersMap6.
	 */
	private final LinkedHashMap<String,ArrayList<Player>> allPlayerSections = new LinkedHashMap<String, ArrayList<Player>>();

	/**
	 * Category under construction. Tournament objects are appended to its tournament list, and it
	 * is stored in completedTournamentses by category name when it closes.
	 */
	private Category tournaments;
	/**
	 * Maps category name to Category and is published as "completedTournamentses" when Tournaments
	 * closes. A repeated name replaces the earlier value but keeps its first position.
	 */
	private final LinkedHashMap <String, Category> completedTournamentses = new LinkedHashMap<String, Category>();


	// Type of the current team member: players or managers
	private String teamType = "";



	/* New Main Elements */
	private Tournament tournamentStandings;
	/**
	 * Tournaments of the current category for the test map; a new list is made for each Category.
	 */
	private ArrayList<Tournament> tournamentStandingses;

	/**
	 * Maps category name to its tournaments. It is published as "liveScoresTest" and searched
	 * after the parse for the home match tournament name.
	 */
	private final LinkedHashMap<String,ArrayList<Tournament>> test = new LinkedHashMap<String, ArrayList<Tournament>>();

	// Test standing-League
	private final LinkedHashMap<String,ArrayList<Tournament>> test1 = new LinkedHashMap<String, ArrayList<Tournament>>();

	/**
	 * Tournaments of the current category for test1, which is published as "standingLeagueTest". A
	 * tournament with a known TourUniqueID enters it once, at its first Standings close that has
	 * rows.
	 */
	private ArrayList<Tournament> tournamentStandingses1;


	/**
	 * Values of the enclosing TourUniqueID element: uid and ts from attributes and, for uids in
	 * the lookup, the looked-up term as the name. tournament_id copies the uid and ts onto the
	 * current Tournament.
	 */
	private TourUnique tourUnique;



	//Managers
	private final ArrayList<Managers> managerses= new ArrayList<Managers>();
	private Managers managers;

	/**
	 * True from the opening of a TourUniqueID found in the lookup until its tournament enters the
	 * test list. While it is true, the next Tournament element creates a fresh named Tournament;
	 * after that, later ones reuse it.
	 */
	private boolean temp = false;
	/**
	 * True from the opening of a known TourUniqueID until its first tournament with standings
	 * enters test1; an unknown uid clears it.
	 */
	private boolean temp123 = false;
	/**
	 * Loads the whitelist of menu index strings once, in the constructor. An index element whose
	 * text is not in menuIndexes sets a null index, and that cell or sub cell is then discarded.
	 */
	private MenuIndexesParser indexparser = null;
	private List<String> menuIndexes;

	/**
	 * For team index 1 to 6, each map links a section key to that team's players in the section. A
	 * section appears in a map only if it has at least one player of that team. The maps are
	 * published as "playerInfoHash", "playerInfoHash2" and so on.
	 */
	LinkedHashMap<String,ArrayList<Player>> playersMap1 = new LinkedHashMap<String,ArrayList<Player>>();
	LinkedHashMap<String,ArrayList<Player>> playersMap2 = new LinkedHashMap<String,ArrayList<Player>>();
	LinkedHashMap<String,ArrayList<Player>> playersMap3 = new LinkedHashMap<String,ArrayList<Player>>();
	LinkedHashMap<String,ArrayList<Player>> playersMap4 = new LinkedHashMap<String,ArrayList<Player>>();
	LinkedHashMap<String,ArrayList<Player>> playersMap5 = new LinkedHashMap<String,ArrayList<Player>>();
	LinkedHashMap<String,ArrayList<Player>> playersMap6 = new LinkedHashMap<String,ArrayList<Player>>();

	/**
	 * Scratch lists rebuilt by fillChilds for every section, so each map entry owns its own list.
	 */
	private ArrayList<Player> players1;
	private ArrayList<Player> players2;
	private ArrayList<Player> players3;
	private ArrayList<Player> players4;
	private ArrayList<Player> players5;
	private ArrayList<Player> players6;

	/**
	 * Managers grouped by teamIdx, rebuilt by splitManager and published as "managementInfo",
	 * "managementInfo2" and so on.
	 */
	private ArrayList<Managers> managers1;
	private ArrayList<Managers> managers2;
	private ArrayList<Managers> managers3;
	private ArrayList<Managers> managers4;
	private ArrayList<Managers> managers5;
	private ArrayList<Managers> managers6;

	/**
	 * News type counted together with picture news ("1") and video news ("3") when choosing top
	 * news candidates.
	 */
	public static final String CLUB_COMMERCIAL = "2";
	public static final String PICTURE_BANNER = "3";
	public static final String VIDEO_BANNER = "4";

	private Context context;

	/**
	 * Reads the menu index whitelist through MenuIndexesParser with the given context before any
	 * parse, because endElement checks every index element against it.
	 */
	public MainXmlDataParser(Context context) {
		this.context = context;
		try {
			indexparser= new MenuIndexesParser(context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		menuIndexes = indexparser.parseJson();
	}

	/**
	 * Parses the response and then post-processes the results in a fixed order: roster splits,
	 * menu pruning, storing the menu, video positions, home tournament name, top news, banner
	 * insertion, optional ads, and finally storing the roster maps and resetting. Later steps read
	 * lists that earlier steps or the callbacks put into MyApplication, so the order matters. Any
	 * exception stops all remaining steps.
	 */
	public void parseXMLFile(StringBuffer response) {

       
        try {
           // Candidates for the top news fallback: picture, video and club news from the home
           // list.
           ArrayList<HomeScreenNews> homeNewsList = null;
			homeScreenArrayList = new ArrayList<HomeScreenNews>();
			homeScreenArrayList.clear();

			homeNewsList = new ArrayList<HomeScreenNews>();
			//Dinamic Menus

			wparser = new WraperParser();

			
			ArrayList<HomeScreenNews> newsType1 = new ArrayList<HomeScreenNews>();
			newsType1.clear();

			// Top news chosen by age; the result is stored as "topNewsList".
			ArrayList<HomeScreenNews> topNewsList = new ArrayList<HomeScreenNews>();

            // New lists on each call, because endElement appends to them and publishes them when
            // their section closes.
            playerArrayList = new ArrayList<Player>();
            youtubeNews = new ArrayList<HomeScreenNews>();
            newses = new ArrayList<HomeScreenNews>();

            // Now start the parsing
            SAXParserFactory sf = SAXParserFactory.newInstance();
            SAXParser sp = sf.newSAXParser();
            // The reader calls startElement, characters and endElement on this object
            // synchronously, so every field used below is filled once parse returns.
            XMLReader xr = sp.getXMLReader();

            // needed for the data in the xml file to be saved and now how to
            // handle it

            xr.setContentHandler(this);

            // parse the data
            xr.parse(new InputSource(new StringReader(new String(response))));


            // Split Players
			splitPlayers();

			// Split Managers
			splitManager();

			// Sub cells are pruned before cells so that removeEmptyCells can drop a cell that has
			// a generated index above 9999 and has lost all its sub cells.
			removeEmptySubCells();
			removeEmptyCells();

			// Store the parsed dynamic menu
			MyApplication.getInstance().set(SingletoneMapKeys.wParser, wparser);

			// Reads back the home and video lists that endElement stored when homePage and
			// homeYoutubeFeed closed.
			ArrayList<HomeScreenNews> SearchIn = (ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList");
			ArrayList<HomeScreenNews> youtubeList = (ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed");
			
			// Numbers the video items (type "3") of the video feed by their order among
			// themselves. For example, types 3, 1, 3 get positions "0", none and "1".
			int ix = 0;
			
			for (HomeScreenNews screenNews: youtubeList){
	        	if (screenNews.getNewsType().equals("3")){
	        		screenNews.setYoutubeListPosition(String.valueOf(ix));
	        		ix=ix+1;
	        	}
	        }
			
			// Applies the same numbering to the home list, which also gives each picture item
			// (type "1") its day of month and three-letter month for display.
			int pix = 0;
			for(int ii= 0; ii < SearchIn.size(); ii++){
				HomeScreenNews homeNews = SearchIn.get(ii);
	        	if (homeNews.getNewsType().equals("1")){
	        		homeNews.setDayOfMonth(getDayOfMonth(homeNews));
	        		homeNews.setNameOfMonth(getNameOfMonth(homeNews));
	        		newsType1.add(homeNews);
	        	}
	        	

	        	
	        	if (homeNews.getNewsType().equals("3")) {
	        		homeNews.setYoutubeListPosition(String.valueOf(pix));
	        		pix = pix + 1;
	        	}
	        }
			
			
			
			// Setup the Home match Tournament name
			for(Map.Entry<String, ArrayList<Tournament>> entry : test.entrySet()){
   	    		// Each tournament in every category whose TourUID equals the home match tour id
   	    		// from home_match_id copies its name to allLinks, so the last match wins. That id
   	    		// must parse as an int whenever any category holds a tournament.
   	    		String key = entry.getKey();
   	    		ArrayList<Tournament> list = entry.getValue();
   	    		for (int i = 0; i < list.size(); i++) {
   	    			
   	    			if (list.get(i).getTourUID() == Integer.parseInt(allLinks.getHomeMatchTourId())){
   	    				allLinks.setHomeTournamentName(list.get(i).getTournamentName());
					}
   	    			
   	    		}
   			
   	    	}
			
			// Sort list by ranking

			boolean flag = false;
			// Collects picture, video and club news as candidates and keeps those whose date and
			// time lie within the top news limit.
			for (int index= 0; index < SearchIn.size(); index++) {
				if (SearchIn.get(index).getNewsType().equals("1") || SearchIn.get(index).getNewsType().equals("3")
						|| SearchIn.get(index).getNewsType().equals(CLUB_COMMERCIAL)) { // picture, youtube or club news

					homeNewsList.add(SearchIn.get(index));
					// newsDate and newsTime are joined with a space and read with this pattern, so
					// the feed must send them as separate date and time parts.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


					Date resultdate = null;
					try {
						resultdate = sdf.parse(SearchIn.get(index).getNewsDate()+" "+SearchIn.get(index).getNewsTime());
					} catch (ParseException e) {
						e.printStackTrace();
					}


					// Limit in days, taken from the topNewsLimit element of the header stored as
					// "allLinks".
					AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
					int top = links.getTopNewsLimit();

					Date now = new Date();
					// Absolute difference, so an item dated ahead of the device clock is judged by
					// its distance too.
					long time = Math.abs(now.getTime() - resultdate.getTime());

					// Whole hours, rounded down. For example, 90,000,000 ms is 25 hours, which
					// passes a limit of 2 days (48 hours) but not of 1 day (24 hours).
					long hours = time/(1000*60*60);
					Log.i("hours",String.valueOf(hours));



					// News within the top news limit (in days) go to the top list
					if ((hours <= top * 24)) {
						topNewsList.add(SearchIn.get(index));

					}




				}
			}

			// With two or more recent items, they are ranked by views and the header flag is set.
			// Otherwise the list is topped up from the view-ranked candidates of the last ten
			// days, starting at the index equal to the current size and stopping before index 4.
			// With one recent item and six ten-day items, the items at indexes 1, 2 and 3 are
			// appended, giving four.
			if (topNewsList.size() >= 2) {
				topNewsList = sortingListByRanking(topNewsList);
				flag = true;

			}
			else { // If top News size < 2
				ArrayList<HomeScreenNews> lastDaysList = lastTenDays(sortingListByRanking(homeNewsList));
				for (int index = topNewsList.size(); index < lastDaysList.size(); index ++) {
					if (index >= 4) {
						break;
					}
					topNewsList.add(lastDaysList.get(index));
				}

			}
			 // The flag tells readers of "topNewsHeader" whether the list came from the
			 // recent-news rule.
			 MyApplication.getInstance().set("topNewsHeader", flag);
			 MyApplication.getInstance().set("topNewsList", topNewsList);


			// Set the parsed Ads and Club Cards to the global variable
			banners =  (ArrayList<Banner>)MyApplication.getInstance().get(SingletoneMapKeys.banner);


			// Loop through the banners ArrayList , to check the pageIndex and position

			for(int i=0; i < banners.size(); i++){

				// Each banner becomes a row of news type "6" whose recycler type follows the
				// banner type: 3 for an image ad ("1"), 4 for a club card ("2"), 5 for type "5".
				// Page index "1" places it in the home list, "10" in the news feed and "20" in the
				// video feed; other values add nothing. Positions must be integer text.
				Banner banner = banners.get(i);
				HomeScreenNews homenews = new HomeScreenNews();

				homenews.setNewsType("6"); // to know that is banner news

				// On the home page, position "0" means no placement. The position is shifted by
				// newsCounter so that earlier banner rows do not count, and the row is inserted
				// only if the shifted index is at most the list size (equal to the size appends).
				// The shifted index is stored as the ad id and written back to the banner. For
				// example, position 3 with one banner row among the first three rows inserts at
				// index 4.
				if (banner.getAppPageIndex().equals("1")) { // if its the home page
					if (!banner.getPosition().equals("0")) { // if there is a position
						if (banner.getBannerType().equals("1")) { // if its image ad
							homenews.setRecyclerType(String.valueOf(3));
							int newsCounter = newsCounter((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList") , Integer.parseInt(banner.getPosition()));
							if(Integer.parseInt(banner.getPosition())  >= 1 && !((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList")).isEmpty()
									&& Integer.parseInt(banner.getPosition()) + newsCounter <= ((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList")).size()) {
								homenews.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
								((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).add(Integer.parseInt(banner.getPosition()) + newsCounter, homenews);
								banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
							}
						} else if (banner.getBannerType().equals("2")){ // if its Club Card
							homenews.setRecyclerType(String.valueOf(4));
							int newsCounter = newsCounter((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList") , Integer.parseInt(banner.getPosition()));
							if(Integer.parseInt(banner.getPosition()) >= 1 && !((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList")).isEmpty()
									&& Integer.parseInt(banner.getPosition()) + newsCounter <= ((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList")).size()) {
								homenews.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
								((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).add(Integer.parseInt(banner.getPosition()) + newsCounter, homenews);
								banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
							}
						} else if (banner.getBannerType().equals("5")) {
							homenews.setRecyclerType(String.valueOf(5));
							int newsCounter = newsCounter((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList") , Integer.parseInt(banner.getPosition()));
							if(Integer.parseInt(banner.getPosition()) >= 1 && !((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList")).isEmpty()
									&& Integer.parseInt(banner.getPosition()) + newsCounter <= ((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList")).size()) {
								homenews.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
								((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).add(Integer.parseInt(banner.getPosition()) + newsCounter, homenews);
								banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
							}
						}
					}
				} else if(banner.getAppPageIndex().equals("10")){
					if (banner.getBannerType().equals("1")) { // if its image ad
						homenews.setRecyclerType(String.valueOf(3));
						int newsCounter = newsCounter((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("newsFeed") , Integer.parseInt(banner.getPosition()));
						if(!((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("newsFeed")).isEmpty()){
						if(((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("newsFeed")).size() > Integer.parseInt(banner.getPosition())) {
							homenews.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition())+newsCounter));
							((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed")).add(Integer.parseInt(banner.getPosition())+newsCounter, homenews);
							banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition())+newsCounter));
						}
						}
					} else if (banner.getBannerType().equals("2")){ // if its Club Card
						homenews.setRecyclerType(String.valueOf(4));
						int newsCounter = newsCounter((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("newsFeed") , Integer.parseInt(banner.getPosition()));
						if(!((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("newsFeed")).isEmpty()) {
							if(((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("newsFeed")).size() > Integer.parseInt(banner.getPosition())) {
								homenews.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
								((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed")).add(Integer.parseInt(banner.getPosition()) + newsCounter, homenews);
								banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
							}
						}
					} else if (banner.getBannerType().equals("5")) {
						homenews.setRecyclerType(String.valueOf(5));
						int newsCounter = newsCounter((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("newsFeed") , Integer.parseInt(banner.getPosition()));
						if(!((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("newsFeed")).isEmpty() && Integer.parseInt(banner.getPosition()) >= 1) {
								if(((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("newsFeed")).size() > Integer.parseInt(banner.getPosition())) {
									homenews.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
									((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newsFeed")).add(Integer.parseInt(banner.getPosition()) + newsCounter, homenews);
									banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
								}
							}
					}
				} else if(banner.getAppPageIndex().equals("20")){

					// The video feed follows the news feed rules: the list must be non-empty and
					// longer than the raw position, and only type "5" needs a position of at least
					// 1.
					if (banner.getBannerType().equals("1")) { // if its image ad
						homenews.setRecyclerType(String.valueOf(3));
						int newsCounter = newsCounter((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed") , Integer.parseInt(banner.getPosition()));
						if(!((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed")).isEmpty()){
							if(((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed")).size() > Integer.parseInt(banner.getPosition())) {
								homenews.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition())+newsCounter));
								((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed")).add(Integer.parseInt(banner.getPosition())+newsCounter, homenews);
								banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition())+newsCounter));
							}
						}
					} else if (banner.getBannerType().equals("2")){ // if its Club Card
						homenews.setRecyclerType(String.valueOf(4));
						int newsCounter = newsCounter((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed") , Integer.parseInt(banner.getPosition()));
						if(!((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed")).isEmpty()) {
							if(((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed")).size() > Integer.parseInt(banner.getPosition())) {
								homenews.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition())+newsCounter));
								((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed")).add(Integer.parseInt(banner.getPosition())+newsCounter, homenews);
								banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition())+newsCounter));
							}
						}

					}
					else if (banner.getBannerType().equals("5")) {
						homenews.setRecyclerType(String.valueOf(5));
						int newsCounter = newsCounter((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed") , Integer.parseInt(banner.getPosition()));
						if(!((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed")).isEmpty() && Integer.parseInt(banner.getPosition()) >= 1) {
							if(((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed")).size() > Integer.parseInt(banner.getPosition())) {
								homenews.setAdMobId(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
								((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeYoutubeFeed")).add(Integer.parseInt(banner.getPosition()) + newsCounter, homenews);
								banner.setPosition(String.valueOf(Integer.parseInt(banner.getPosition()) + newsCounter));
							}
						}
					}

				}
			  }
			//Check for AdMob
			if(banners.size() > 0) {
				// The loop keeps only the last banner's getGoogleAdMobStatus value, so that value
				// alone decides whether addAdMobAds runs.
				String status = "";
				for (int i = 0; i < banners.size(); i++) {
					status = banners.get(i).getGoogleAdMobStatus();
				}
				if (status.equals("1")) {
					addAdMobAds();
				}
			}

			// Save the details of the players
			MyApplication.getInstance().set("playerInfoHash", playersMap1);
			MyApplication.getInstance().set("playerInfoHash2", playersMap2);
			MyApplication.getInstance().set("playerInfoHash3", playersMap3);
			MyApplication.getInstance().set("playerInfoHash4", playersMap4);
			MyApplication.getInstance().set("playerInfoHash5", playersMap5);
			MyApplication.getInstance().set("playerInfoHash6", playersMap6);

			// Save the details of the managers
			MyApplication.getInstance().set("managementInfo", managers1);
			MyApplication.getInstance().set("managementInfo2", managers2);
			MyApplication.getInstance().set("managementInfo3", managers3);
			MyApplication.getInstance().set("managementInfo4", managers4);
			MyApplication.getInstance().set("managementInfo5", managers5);
			MyApplication.getInstance().set("managementInfo6", managers6);
			// Clears the text buffer, the in-progress news item and the tag-name fields.
			setAllVariablesToNull(); // RESET PARSER
        }
        catch (Exception e) {
        	e.printStackTrace();
        	Log.e("Exception", "You didn't add all indexes to json ");
        }

	}

	/**
	 *	This will check the rss news, for setting the correct position to the ads/club cards.
	 *  returns the value to add to the position
	 */
	private int newsCounter(ArrayList<HomeScreenNews> newsArrayList , int position){

		int newsCount = 0;

		// Counts non-news rows (recycler types 2 to 5) among the first position rows, so that a
		// banner keeps its intended place among news. When the list is not longer than position it
		// returns 0. For example, rows news, ad, news, news with position 3 give 1.
		if (newsArrayList.size() > position){
			for (int i = 0 ; i < position ; i++){
				if (newsArrayList.get(i).getRecyclerType().equals("2") || newsArrayList.get(i).getRecyclerType().equals("3") || newsArrayList.get(i).getRecyclerType().equals("4")
				|| newsArrayList.get(i).getRecyclerType().equals("5")){
					newsCount = newsCount+1;
				}
				// Returns early when every row before position is a non-news row; the count cannot
				// exceed position anyway.
				if(newsCount == position){
					return newsCount;
				}
			}
		}
		return newsCount;
	}

	// Inserts AdMob items after the 1st, 3rd, 5th and 8th news of each list; the next item is always skipped
	private void addAdMobAds(){
		// counter holds how many news rows (recycler type 1) have been seen up to and including
		// index i, and the ad checks fire while it equals 1, 3, 5 or 8.
		int counter = 0;
		ArrayList<HomeScreenNews> homeScreenNewsList = ((ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeScreenArrayList"));
		ArrayList<HomeScreenNews> newsFeeds = (ArrayList<HomeScreenNews>)MyApplication.getInstance().get("newsFeed");
		ArrayList<HomeScreenNews> youtubeFeeds = (ArrayList<HomeScreenNews>)MyApplication.getInstance().get("homeYoutubeFeed");
		for(int i=0; i<homeScreenNewsList.size(); i++){
			if(Integer.parseInt(homeScreenNewsList.get(i).getRecyclerType()) == 1){
				counter=counter+1;
			}
			if(counter == 1){
				// With no row after the current one, nothing is inserted and the loop ends.
				if(homeScreenNewsList.size() > i+1) {
					// The first slot gets a recycler type 8 row without an ad id and is also
					// blocked by a following type 5 row. Slots 3, 5 and 8 get type 7 rows with an
					// ad id and are not blocked by type 5.
					if ((Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 3) && (Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 4) &&
						(Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 2) && (Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 5)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(8));
						homeScreenNewsList.add(i + 1, adMob);
					}
					// Skipping the next row stops the same counter value from firing again on it;
					// without the skip, the new ad, which does not raise counter, would trigger
					// another insert. For ten plain news rows, ads land after news 1, 3, 5 and 8,
					// giving fourteen rows.
					i++;
					continue;
				}
			} else if(counter == 3){
				if(homeScreenNewsList.size() > i+1) {
					if ((Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 3) && (Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 4) &&
							(Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 2)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(7));
						adMob.setAdMobId("YOUR_ADMOB_UNIT_ID_HOME_3");
						homeScreenNewsList.add(i + 1, adMob);
					}
					i++;
					continue;
				}
			} else if(counter == 5){
				if(homeScreenNewsList.size() > i+1) {
					if ((Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 3) && (Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 4) &&
							(Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 2)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(7));
						adMob.setAdMobId("YOUR_ADMOB_UNIT_ID_HOME_5");
						homeScreenNewsList.add(i + 1, adMob);
					}
					i++;
					continue;
				}
			} else if(counter == 8){
				if(homeScreenNewsList.size() > i+1) {
					if ((Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 3) && (Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 4) &&
							(Integer.parseInt(homeScreenNewsList.get(i + 1).getRecyclerType()) != 2)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(7));
						adMob.setAdMobId("YOUR_ADMOB_UNIT_ID_HOME_8");
						homeScreenNewsList.add(i + 1, adMob);
					}
					i++;
					continue;
				}
			}
		}
				// Same pass over the news feed, with counter reset.
				counter = 0;
		for(int i=0; i<newsFeeds.size(); i++){
			if(Integer.parseInt(newsFeeds.get(i).getRecyclerType()) == 1){
				counter=counter+1;
			}
			if(counter == 1){
				if(newsFeeds.size() > i+1) {
					if((Integer.parseInt(newsFeeds.get(i+1).getRecyclerType()) != 3) && (Integer.parseInt(newsFeeds.get(i+1).getRecyclerType()) != 4) &&
							(Integer.parseInt(newsFeeds.get(i+1).getRecyclerType()) != 2) && (Integer.parseInt(newsFeeds.get(i+1).getRecyclerType()) != 5)){
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(8));
						newsFeeds.add(i+1,adMob);
					}
					i++;
					continue;
				}
			} else if(counter == 3){
				if(newsFeeds.size() > i+1) {
					if ((Integer.parseInt(newsFeeds.get(i + 1).getRecyclerType()) != 3) && (Integer.parseInt(newsFeeds.get(i + 1).getRecyclerType()) != 4) &&
							(Integer.parseInt(newsFeeds.get(i + 1).getRecyclerType()) != 2)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(7));
						adMob.setAdMobId("YOUR_ADMOB_UNIT_ID_NEWS_3");
						newsFeeds.add(i + 1, adMob);
					}
					i++;
					continue;
				}
			} else if(counter == 5){
				if(newsFeeds.size() > i+1) {
					if ((Integer.parseInt(newsFeeds.get(i + 1).getRecyclerType()) != 3) && (Integer.parseInt(newsFeeds.get(i + 1).getRecyclerType()) != 4) &&
							(Integer.parseInt(newsFeeds.get(i + 1).getRecyclerType()) != 2)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(7));
						adMob.setAdMobId("YOUR_ADMOB_UNIT_ID_NEWS_5");
						newsFeeds.add(i + 1, adMob);
					}
					i++;
					continue;
				}
			} else if(counter == 8){
				if(newsFeeds.size() > i+1) {
					if ((Integer.parseInt(newsFeeds.get(i + 1).getRecyclerType()) != 3) && (Integer.parseInt(newsFeeds.get(i + 1).getRecyclerType()) != 4) &&
							(Integer.parseInt(newsFeeds.get(i + 1).getRecyclerType()) != 2)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(7));
						adMob.setAdMobId("YOUR_ADMOB_UNIT_ID_NEWS_8");
						newsFeeds.add(i + 1, adMob);
					}
					i++;
					continue;
				}
			}
		}
				// Same pass over the video feed, with counter reset.
				counter = 0;
		for(int i=0; i<youtubeFeeds.size(); i++){
			if(Integer.parseInt(youtubeFeeds.get(i).getRecyclerType()) == 1){
				counter=counter+1;
			}
			if(counter == 1){
				if(youtubeFeeds.size() > i+1) {
					if ((Integer.parseInt(youtubeFeeds.get(i+1).getRecyclerType()) != 3) && (Integer.parseInt(youtubeFeeds.get(i+1).getRecyclerType()) != 4) &&
							(Integer.parseInt(youtubeFeeds.get(i+1).getRecyclerType()) != 2) && (Integer.parseInt(youtubeFeeds.get(i+1).getRecyclerType()) != 5)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(8));
						youtubeFeeds.add(i + 1, adMob);
					}
					i++;
					continue;
				}
			} else if(counter == 3){
				if(youtubeFeeds.size() > i+1) {
					if ((Integer.parseInt(youtubeFeeds.get(i + 1).getRecyclerType()) != 3) && (Integer.parseInt(youtubeFeeds.get(i + 1).getRecyclerType()) != 4) &&
							(Integer.parseInt(youtubeFeeds.get(i + 1).getRecyclerType()) != 2)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(7));
						adMob.setAdMobId("YOUR_ADMOB_UNIT_ID_VIDEO_3");
						youtubeFeeds.add(i + 1, adMob);
					}
					i++;
					continue;
				}
			} else if(counter == 5){
				if(youtubeFeeds.size() > i+1){
					if ((Integer.parseInt(youtubeFeeds.get(i + 1).getRecyclerType()) != 3) && (Integer.parseInt(youtubeFeeds.get(i + 1).getRecyclerType()) != 4) &&
							(Integer.parseInt(youtubeFeeds.get(i + 1).getRecyclerType()) != 2)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(7));
						adMob.setAdMobId("YOUR_ADMOB_UNIT_ID_VIDEO_5");
						youtubeFeeds.add(i + 1, adMob);
					}
					i++;
					continue;
				}
			} else if(counter == 8){
				if(youtubeFeeds.size() > i+1){
					if ((Integer.parseInt(youtubeFeeds.get(i + 1).getRecyclerType()) != 3) && (Integer.parseInt(youtubeFeeds.get(i + 1).getRecyclerType()) != 4) &&
							(Integer.parseInt(youtubeFeeds.get(i + 1).getRecyclerType()) != 2)) {
						HomeScreenNews adMob = new HomeScreenNews();
						adMob.setNewsType("6");
						adMob.setRecyclerType(String.valueOf(7));
						adMob.setAdMobId("YOUR_ADMOB_UNIT_ID_VIDEO_8");
						youtubeFeeds.add(i + 1, adMob);
					}
					i++;
					continue;
				}

			}
		}

	}

	/**
	 * Sorts managerses into six lists by teamIdx "1" to "6"; any other text falls into the first
	 * list. The lists are rebuilt on each call and keep document order within each list.
	 */
	private void splitManager() {

		ArrayList<Managers> listManagers = managerses;

		this.managers1 = new ArrayList<Managers>();
		this.managers2 = new ArrayList<Managers>();
		this.managers3 = new ArrayList<Managers>();
		this.managers4 = new ArrayList<Managers>();
		this.managers5 = new ArrayList<Managers>();
		this.managers6 = new ArrayList<Managers>();

		for (Managers managers : listManagers){
			if (managers.getTeamIdx().equals("1")) {
				managers1.add(managers);
			}
			else if (managers.getTeamIdx().equals("2")) {
				managers2.add(managers);
			}
			else if (managers.getTeamIdx().equals("3")) {
				managers3.add(managers);
			}
			else if (managers.getTeamIdx().equals("4")) {
				managers4.add(managers);
			}
			else if (managers.getTeamIdx().equals("5")) {
				managers5.add(managers);
			}
			else if (managers.getTeamIdx().equals("6")) {
				managers6.add(managers);
			}
			else {
				managers1.add(managers);
			}
		}
	}

	/**
	 * Walks the sections in insertion order, matching each collected key back to its entry, and
	 * passes each section to fillChilds, so every team map receives sections in document order.
	 */
	private void splitPlayers() {
		LinkedHashMap<String,ArrayList<Player>> listPlayers = this.allPlayerSections;

		List<String> arrayHeaders = new ArrayList<String>();
		// Not empty HashMap
		if (listPlayers != null && !listPlayers.isEmpty()) {

			for (Map.Entry<String,ArrayList<Player>> entry : listPlayers.entrySet()) {
				arrayHeaders.add(entry.getKey());
			}

			for (int i = 0; i < arrayHeaders.size() ; i++) {

				// Loop through HashMap to get values
				for (Map.Entry<String,ArrayList<Player>> entry : listPlayers.entrySet()) {

					if (entry.getKey().equals(arrayHeaders.get(i))) {
						ArrayList<Player> players = entry.getValue();
						fillChilds(arrayHeaders.get(i), players);
					}
				}
			}
		}
	}

	/**
	 * Splits one section's players by team index into the six scratch lists and stores a list
	 * under the section key only in maps whose check flag saw a player. For example, section "0"
	 * with indexes 1, 1, 3 puts two players in playersMap1 and one in playersMap3, and the other
	 * maps get no "0" entry. Any index other than "2" to "6" counts as team 1.
	 */
	private void fillChilds(String header, ArrayList<Player> players) {

		// Initialize
		this.players1 = new ArrayList<Player>();
		this.players2 = new ArrayList<Player>();
		this.players3 = new ArrayList<Player>();
		this.players4 = new ArrayList<Player>();
		this.players5 = new ArrayList<Player>();
		this.players6 = new ArrayList<Player>();

		// Check which category player has , then add the player to the correct Category
		// Also add them to the correct HashMap , under the header of their player section

		boolean check = false;
		boolean check2 = false;
		boolean check3 = false;
		boolean check4 = false;
		boolean check5 = false;
		boolean check6 = false;

		for (Player player : players) {

			if(player.getPlayerTeamIdx().equals("1")) {
				check = true;
				players1.add(player);
			}
			else if(player.getPlayerTeamIdx().equals("2")) {
				check2 = true;
				players2.add(player);
			}
			else if(player.getPlayerTeamIdx().equals("3")) {
				check3 = true;
				players3.add(player);
			}
			else if(player.getPlayerTeamIdx().equals("4")) {
				check4 = true;
				players4.add(player);
			}
			else if(player.getPlayerTeamIdx().equals("5")) {
				check5 = true;
				players5.add(player);
			}
			else if(player.getPlayerTeamIdx().equals("6")) {
				check6 = true;
				players6.add(player);
			}
			else {
				check = true;
				players1.add(player);
			}
		}

		if(check) {
		 playersMap1.put(header, players1);
		}

		if(check2) {
			playersMap2.put(header, players2);
		}

		if(check3) {
			playersMap3.put(header, players3);
		}

		if(check4) {
			playersMap4.put(header, players4);
		}

		if(check5) {
			playersMap5.put(header, players5);
		}

		if(check6) {
			playersMap6.put(header, players6);
		}

	}

	/**
	 * Removes a sub cell when its index is null (not whitelisted) or when it points at a section
	 * with no data: "190" with playersMap1 empty, "191" with playersMap2 empty, "10" with the news
	 * feed empty, or "200" with no managers. Rows are reached through the keys "0" to size minus
	 * one.
	 */
	private void removeEmptySubCells(){

		for (int i = 0; i < menuRowmap.size(); i++) {

			String key = String.valueOf(i);


				for (int y = 0; y < menuRowmap.get(key).getMenuCells().size(); y++) {
					for (int z = 0; z < menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().size(); z++) {


						if(menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().get(z).getSubMenuIndex() == null){
							menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().remove(z);
							// Steps back after a removal so that the sub cell which moved into
							// slot z is examined next.
							z--;
						}
						else {

							if (playersMap1 != null) {
								if ((playersMap1.size() <= 0) && (menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().get(z).getSubMenuIndex().equals("190"))) {
									menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().remove(z);
									z--;
								}
							}
							// After a removal at slot 0 the index is -1, so it is raised to 0 and
							// the next check does not read slot -1.
							if (z == -1) {
								z = 0;
							}
							// Ends the checks for this cell when its list has become empty,
							// because the following checks read slot z.
							if (menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().isEmpty()) {
								continue;
							}

							if (playersMap2 != null) {
								if ((playersMap2.size() <= 0) && (menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().get(z).getSubMenuIndex().equals("191"))) {
									menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().remove(z);
									z--;
								}
							}
							if (z == -1) {
								z = 0;
							}
							if (menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().isEmpty()) {
								continue;
							}

							if ((newses.size() <= 0) && (menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().get(z).getSubMenuIndex().equals("10"))) {
								menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().remove(z);
								z--;
							}
							if (z == -1) {
								z = 0;
							}
							if (menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().isEmpty()) {
								continue;
							}

							if (managerses != null) {
								if ((managerses.size() <= 0) && (menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().get(z).getSubMenuIndex().equals("200"))) {
									menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().remove(z);
									z--;
								}
							}

						}
					}
				}
			}
	}

	/**
	 * Removes a cell when its index is null, when it is "10" and the news feed is empty, when it
	 * is "20" and the video feed is empty, or when it has a generated index above 9999 and no sub
	 * cells left. The same step-back and guards as in removeEmptySubCells protect the slot reads.
	 */
	private void removeEmptyCells(){


		for (int i = 0; i < menuRowmap.size(); i++) {
			String key = String.valueOf(i);

			for (int y = 0; y < menuRowmap.get(key).getMenuCells().size(); y++) {

					if (menuRowmap.get(key).getMenuCells().get(y).getIndex() == null) {
						menuRowmap.get(key).getMenuCells().remove(y);
						y--;
					}

					else {
						if(y == -1){
							y = 0;
						}
						if(menuRowmap.get(key).getMenuCells().isEmpty()){
							continue;
						}
						else if((newses.size() <= 0) && (menuRowmap.get(key).getMenuCells().get(y).getIndex().equals("10"))){
							menuRowmap.get(key).getMenuCells().remove(y);
							y--;
						} 
						if(y == -1){
							y = 0;
						}
						if(menuRowmap.get(key).getMenuCells().isEmpty()){
							continue;
						}
						else if((youtubeNews.size() <= 0) && (menuRowmap.get(key).getMenuCells().get(y).getIndex().equals("20"))){
							menuRowmap.get(key).getMenuCells().remove(y);
							y--;
						} 
						if(y == -1){
							y = 0;
						}
						if(menuRowmap.get(key).getMenuCells().isEmpty()){
							continue;
						}
						else if((menuRowmap.get(key).getMenuCells().get(y).getSubMenuCells().size() == 0) && (Integer.parseInt(menuRowmap.get(key).getMenuCells().get(y).getIndex()) > 9999)){
							menuRowmap.get(key).getMenuCells().remove(y);
							y--;
						} 


					}

				}
			}


	}



	/**
	 * Reads the news date as "yyyy-MM-dd" and returns its day as a number from 1 to 31, so a day
	 * part of 07 gives 7. If parsing fails, the current date is used, because date starts as now
	 * and only a successful parse replaces it.
	 */
	private int getDayOfMonth(HomeScreenNews homeScreenNews){
		String dateString = homeScreenNews.getNewsDate();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			Log.d("ParseException", e.getMessage());
		} catch(Exception e){
			Log.d("Exception", e.getMessage());
		}
		
		int dayNumber = Integer.parseInt((String) android.text.format.DateFormat.format("dd",date));
		return dayNumber;
	}

	/**
	 * Uses the same parsing and fallback as getDayOfMonth. The month number goes to
	 * DateConverterUtil, and the first three characters of the name it returns are kept.
	 */
	private String getNameOfMonth(HomeScreenNews homeScreenNews){
		String dateString = homeScreenNews.getNewsDate();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			Log.d("ParseException", e.getMessage());
		} catch(Exception e){
			Log.d("Exception", e.getMessage());
		}
		String month = (String) android.text.format.DateFormat.format("MM",date);
		int month_int = Integer.parseInt(month);

		return DateConverterUtil.getNameOfMonthFromInteger(month_int).substring(0,3);
	}

	/**
	 * SAX may deliver one element's text in several calls; appending each slice from start to
	 * start plus length joins them in the buffer.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (sb != null) {
			for (int i = start; i < start + length; i++) {
				// Append the data from the currently read tag to the string
				// builder
				sb.append(ch[i]);
			}
		}
	}

	/**
	 * Creates or prepares the object an opening tag stands for and switches the mode fields. The
	 * branches form one else-if chain tested in order, so a tag name listed more than once, such
	 * as homeNews or prevPicture, is handled by the first branch whose mode matches. The three
	 * lookup maps are fetched from MyApplication on every call.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		//Tournamnet UNiquess loaded
		LinkedHashMap<String, TeamCategory> tc = (LinkedHashMap<String, TeamCategory>) MyApplication.getInstance().get("teamCategory");
		LinkedHashMap<String, TournamentUnique> tu = (LinkedHashMap<String, TournamentUnique>) MyApplication.getInstance().get("tournamentUnique");
		LinkedHashMap<String, TeamTerms> t2 = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");

		// A new buffer for each element, which also discards any text of a parent collected before
		// this child.
		sb = new StringBuilder();

		// Home page news are recognised only in mode 0, the mode at the start of the document.
		if (localName.equals(TAG_HOME_NEWS) == true
                && insideHomePageOrDimTvOrPlayers == 0) {// home page news
			homeScreenNews = new HomeScreenNews();
			insideHomePageOrDimTvOrPlayers = 0;
		}

		else if (localName.equals(TAG_PREV_PICTURES) == true
                && insideHomePageOrDimTvOrPlayers == 0) {// home page news
			// Picture attributes are optional, and width and height must be integers when present.
			// In mode 0 the picture is kept only when it has picChangeTime, while the video and
			// news feed branches keep every picture. A homeNews must have opened first, because
			// the picture goes into its list.
			newsPicture = new NewsPicture();
			if (attributes.getValue(TAG_PIC_WIDTH) != null) {
				newsPicture.setPicWidth(Integer
						.parseInt(attributes.getValue(TAG_PIC_WIDTH)));
			}
			if (attributes.getValue("picHeight") != null) {
				newsPicture.setPicHeight(Integer
						.parseInt(attributes.getValue("picHeight")));
			}
			if (attributes.getValue(TAG_PIC_URL) != null) {
				newsPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
			}
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null) {
				newsPicture.setPicChangeTime(attributes
						.getValue(TAG_PIC_CHANGE_TIME));
			}
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null) {
				homeScreenNews.getNewsPictures().add(newsPicture);
			}
		}
		else if (localName.equals("homeYoutubeFeed") == true) {//youtube news
			insideHomePageOrDimTvOrPlayers = 1;
		}

		else if (localName.equals(TAG_HOME_NEWS) == true
				&& insideHomePageOrDimTvOrPlayers == 1) {// youtube news
				homeScreenNews = new HomeScreenNews();
		}
		else if (localName.equals(TAG_PREV_PICTURES) == true
				&& insideHomePageOrDimTvOrPlayers == 1) {// youtube news
			newsPicture = new NewsPicture();
			if (attributes.getValue(TAG_PIC_WIDTH) != null) {
				newsPicture.setPicWidth(Integer
						.parseInt(attributes.getValue(TAG_PIC_WIDTH)));
			}
			if (attributes.getValue("picHeight") != null) {
				newsPicture.setPicHeight(Integer
						.parseInt(attributes.getValue("picHeight")));
			}
			if (attributes.getValue(TAG_PIC_URL) != null) {
				newsPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
			}
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null) {
				newsPicture.setPicChangeTime(attributes
						.getValue(TAG_PIC_CHANGE_TIME));
			}
			homeScreenNews.getNewsPictures().add(newsPicture);
		}
		else if (localName.equals("homeNewsFeed") == true) {//all other news
			insideHomePageOrDimTvOrPlayers = 4;
		}

		else if (localName.equals(TAG_HOME_NEWS) == true
				&& insideHomePageOrDimTvOrPlayers == 4) {// all other news
			homeScreenNews = new HomeScreenNews();
		}
		else if (localName.equals(TAG_PREV_PICTURES) == true
				&& insideHomePageOrDimTvOrPlayers == 4) {// all other  news
			newsPicture = new NewsPicture();
			if (attributes.getValue(TAG_PIC_WIDTH) != null) {
				newsPicture.setPicWidth(Integer
						.parseInt(attributes.getValue(TAG_PIC_WIDTH)));
			}
			if (attributes.getValue("picHeight") != null) {
				newsPicture.setPicHeight(Integer
						.parseInt(attributes.getValue("picHeight")));
			}
			if (attributes.getValue(TAG_PIC_URL) != null) {
				newsPicture.setPicURL(attributes.getValue(TAG_PIC_URL));
			}
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null) {
				newsPicture.setPicChangeTime(attributes
						.getValue(TAG_PIC_CHANGE_TIME));
			}
			homeScreenNews.getNewsPictures().add(newsPicture);
		}
		else if (localName.equals(TAG_PREV_PICTURES) == true
                && insideHomePageOrDimTvOrPlayers == 2) {
			PlayerPicture pp = new PlayerPicture();

			if (attributes.getValue(TAG_PIC_WIDTH) != null) {
				pp.setPicWidth(Integer
						.parseInt(attributes.getValue(TAG_PIC_WIDTH)));
			}
			if (attributes.getValue(TAG_PIC_URL) != null) {
				pp.setPicURL(attributes.getValue(TAG_PIC_URL));
			}
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null) {
				pp.setPicChangeTime(attributes.getValue(TAG_PIC_CHANGE_TIME));
			}
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null) {
				playerDescription.getPlayerPictures().add(pp);
			}

		}
		else if (localName.equals("header") == true && choseHeader == 0){
			allLinks = new AllLinks();
			choseHeader=0;
		}
		else if(localName.equals("homeMenu")){
			header = new Header();
			choseHeader = 1;
		}

		else if(localName.equals("menuData")){
			menuRowmap = new LinkedHashMap<String,MenuRow>();
			menuCells = new ArrayList<MenuCell>();
		}
		else if(localName.equals("menuRow")){
			menuRow = new MenuRow();
		}
		else if(localName.equals("menuCell")){
			insideMenuorSub = 0; //menu cell
			menuCell = new MenuCell();
		}

		else if(localName.equals("subMenuCell")){
			insideMenuorSub = 1; //sub menu cell
			subMenuCell = new SubMenuCell();
		}
		else if (localName.equals("home_match_id") == true ){
			if(attributes.getValue("TourUID")!= null){
				allLinks.setHomeMatchTourId(attributes.getValue("TourUID").toString().trim());
			}
		}

		else if (localName.equals("Term") == true ){
			attributes.getValue("term_id");
			StringUtils.fixNull(attributes.getValue("term"));

		}
		else if (localName.equals(TAG_PLAYER_POSITION) == true ) {


			
			// Each section gets a fresh list and the next numeric key, and its position name
			// applies to the players that follow.
			playersSection = new ArrayList<Player>();
			headerPlayers = String.valueOf(headerPlayersKey); // key of the player section
			headerPlayersKey = headerPlayersKey+1;
			// using String.valueOf() in case I'll use it to get HashMap data
			position = attributes.getValue("positionName");
		}

		else if (localName.equals(TAG_SINGLE_PLAYER) == true) {
			// Mode 2 and teamType "players" send later prevPicture and teamIdx tags to this
			// player.
			playerDescription = new Player();
			teamType = "players";
			playerDescription.setPlayerPosition(this.position); // add position
			insideHomePageOrDimTvOrPlayers = 2;
		}

		else if (localName.equals("eInfo") == true ) {

			// Extra info rows belong to the current player and are kept only when they carry
			// termID.
			extraInfoPlayer player = new extraInfoPlayer();
			
			if (attributes.getValue("infoID") != null) {
				player.setInfoID(attributes.getValue("infoID"));
			}
			if (attributes.getValue("infoValue") != null) {
				player.setInfoValue(attributes.getValue("infoValue"));
			}
			if (attributes.getValue("termID") != null) {
				player.setTermID(attributes.getValue("termID"));
			}
			if (attributes.getValue("termID") != null) {
				playerDescription.getExtraInfoPlayer().add(player);
			}
			
		}


		else if (localName.equals("Category") == true) {


			// category_id must be an integer and must exist in the teamCategory lookup, which
			// supplies the name and code. The fresh lists made per category feed test and test1
			// when the category closes.
			tournaments = new Category();
			tournaments.setCategoryID(Integer.parseInt(attributes.getValue("category_id")));
			tournaments.setCategoryName(tc.get(attributes.getValue("category_id")).getTerm());
			tournaments.setCategoryCode(tc.get(attributes.getValue("category_id")).getCategoryCode());
			tournamentStandingses = new ArrayList<Tournament>();
			tournamentStandingses1 = new ArrayList<Tournament>();
		}

		else if (localName.equals("TourUniqueID") == true) {
			// TourUID must be an integer. A uid found in the tournamentUnique lookup sets temp and
			// temp123 and gives tourUnique the looked-up term as its name; an unknown uid clears
			// only temp123.
			tourUnique = new TourUnique();
			tourUnique.setTourUID(Integer.parseInt(attributes.getValue("TourUID")));
			tourUnique.setTs(attributes.getValue("ts"));

			String key ="";

			if (tu.get(String.valueOf(tourUnique.getTourUID())) == null){
				key ="";
				temp123 = false;
			}
			else {
				// key is the looked-up entry's own uid as text, which is then compared with this
				// uid.
				key =String.valueOf(tu.get(String.valueOf(tourUnique.getTourUID())).getTourUID());
			}


			if (key.equals(String.valueOf(tourUnique.getTourUID()))) {
				tourUnique.setName(tu.get(String.valueOf(attributes.getValue("TourUID"))).getTerm());
				temp = true;
				temp123 = true;
			}

		}

		else if (localName.equals("Tournament") == true) {
			// For an unknown uid, every Tournament element gets its own object. For a known uid, a
			// new object named after the uid is made only while temp is true; after temp is
			// cleared, later Tournament elements under the same uid keep filling the previous
			// object.
			if(tu.get(String.valueOf(tourUnique.getTourUID())) == null) {
				this.tournamentStandings = new Tournament();
				tournaments.getTournamentUniques().add(this.tournamentStandings);
			}
			else if(temp){
				this.tournamentStandings = new Tournament();
				tournamentStandings.setTournamentName(this.tourUnique.getName());
				tournaments.getTournamentUniques().add(this.tournamentStandings);
			}
		}


		else if (localName.equals("Standing") == true) {
			// Every attribute is optional and numeric when present, and team_id also names the
			// team through the teamTerms lookup. The row is appended to the current tournament, so
			// a Tournament must have opened first.
			Standing standing = new Standing();

			if (attributes.getValue("team_id") != null) {
				standing.setTeamID(Integer.parseInt(attributes.getValue("team_id")));
			}
			if (attributes.getValue("position") != null) {
				standing.setPosition(Integer.parseInt(attributes.getValue("position")));
			}
			if (attributes.getValue("team_id") != null) {
				standing.setTeamName(t2.get(attributes.getValue("team_id")).getTerm());
			}

			if (attributes.getValue("points_total") != null) {
				standing.setTotalPoints(Integer.parseInt(attributes.getValue("points_total")));
			}
			if (attributes.getValue("matches_total") != null) {
				standing.setTotalPlayed(Integer.parseInt(attributes.getValue("matches_total")));
			}
			if (attributes.getValue("win_total") != null) {
				standing.setTotalWon(Integer.parseInt(attributes.getValue("win_total")));
			}
			if (attributes.getValue("draw_total") != null) {
				standing.setTotalDraw(Integer.parseInt(attributes.getValue("draw_total")));
			}
			if (attributes.getValue("loss_total") != null) {
				standing.setTotalLost(Integer.parseInt(attributes.getValue("loss_total")));
			}
			if (attributes.getValue("goals_for_total") != null) {
				standing.setTotalScored(Integer.parseInt(attributes.getValue("goals_for_total")));
			}
			if (attributes.getValue("goals_against_total") != null) {
				standing.setTotalConceded(Integer.parseInt(attributes.getValue("goals_against_total")));
			}

			if (attributes.getValue("points_home") != null) {
				standing.setHomePoints(Integer.parseInt(attributes.getValue("points_home")));
			}

			if (attributes.getValue("matches_home") != null) {
				standing.setHomePlayed(Integer.parseInt(attributes.getValue("matches_home")));
			}
			if (attributes.getValue("win_home") != null) {
				standing.setHomeWon(Integer.parseInt(attributes.getValue("win_home")));
			}
			if (attributes.getValue("draw_home") != null) {
				standing.setHomeDraw(Integer.parseInt(attributes.getValue("draw_home")));
			}
			if (attributes.getValue("loss_home") != null) {
				standing.setHomeLost(Integer.parseInt(attributes.getValue("loss_home")));
			}
			if (attributes.getValue("goals_for_home") != null) {
				standing.setHomeScored(Integer.parseInt(attributes.getValue("goals_for_home")));
			}
			if (attributes.getValue("goals_against_home") != null) {
				standing.setHomeConceded(Integer.parseInt(attributes.getValue("goals_against_home")));
			}

			if (attributes.getValue("points_away") != null) {
				standing.setAwayPoints(Integer.parseInt(attributes.getValue("points_away")));
			}

			if (attributes.getValue("matches_away") != null) {
				standing.setAwayPlayed(Integer.parseInt(attributes.getValue("matches_away")));
			}
			if (attributes.getValue("win_away") != null) {
				standing.setAwayWon(Integer.parseInt(attributes.getValue("win_away")));
			}
			if (attributes.getValue("draw_away") != null) {
				standing.setAwayDraw(Integer.parseInt(attributes.getValue("draw_away")));
			}
			if (attributes.getValue("loss_away") != null) {
				standing.setAwayLost(Integer.parseInt(attributes.getValue("loss_away")));
			}
			if (attributes.getValue("goals_for_away") != null) {
				standing.setAwayScored(Integer.parseInt(attributes.getValue("goals_for_away")));
			}
			if (attributes.getValue("goals_against_away") != null) {
				standing.setAwayConceded(Integer.parseInt(attributes.getValue("goals_against_away")));
			}

			tournamentStandings.getStandings().add(standing);// Set standigns to tournament
		}
		
		else if (localName.equals("singleManager") == true) {
			// Mode 3 and teamType "managers" send later prevPicture and teamIdx tags to this
			// manager.
			managers = new Managers();
			teamType = "managers";
			insideHomePageOrDimTvOrPlayers = 3;
		}
		
		else if (localName.equals(TAG_PREV_PICTURES) == true
                && insideHomePageOrDimTvOrPlayers == 3) {
			// Manager pictures follow the player picture rules: no height, and kept only with
			// picChangeTime.
			PlayerPicture mp = new PlayerPicture();

			if (attributes.getValue(TAG_PIC_WIDTH) != null) {
				mp.setPicWidth(Integer
						.parseInt(attributes.getValue(TAG_PIC_WIDTH)));
			}
			if (attributes.getValue(TAG_PIC_URL) != null) {
				mp.setPicURL(attributes.getValue(TAG_PIC_URL));
			}
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null) {
				mp.setPicChangeTime(attributes.getValue(TAG_PIC_CHANGE_TIME));
			}
			if (attributes.getValue(TAG_PIC_CHANGE_TIME) != null) {
				managers.getManagerPictures().add(mp);
			}

		}

		else if (localName.equals("game_sponsor") == true) {
			// Sponsor settings come from attributes. banner_timestamp is stored twice, as the
			// sponsor banner stamp and as the banner stamp.
			if (attributes.getValue("sponsor_id") != null) {
				allLinks.setSponsorId(attributes.getValue("sponsor_id"));
			}
			if (attributes.getValue("title") != null) {
				allLinks.setSponsorTitle(attributes.getValue("title"));
			}
			if (attributes.getValue("name") != null) {
				allLinks.setSponsorName(attributes.getValue("name"));
			}
			if (attributes.getValue("url") != null) {
				allLinks.setSponsorUrl(attributes.getValue("url"));
			}
			if (attributes.getValue("banner") != null) {
				allLinks.setSponsorBannerLink(attributes.getValue("banner"));
			}

			if (attributes.getValue("banner_timestamp") != null) {
				allLinks.setSponsorBannerLinkTimeStamp(attributes.getValue("banner_timestamp"));
			}

			if (attributes.getValue("sponsor24_dialog") != null) {
				allLinks.setSponsor24Dialog(attributes.getValue("sponsor24_dialog"));
			}
			if (attributes.getValue("sponsor_dlg_top_icon") != null) {
				allLinks.setSponsorDlgTopIcon(attributes.getValue("sponsor_dlg_top_icon"));
			}
			if (attributes.getValue("sponsor_dlg_button") != null) {
				allLinks.setSponsorDlgButton(attributes.getValue("sponsor_dlg_button"));
			}
			if (attributes.getValue("sponsor_home_bg") != null) {
				allLinks.setSponsorHomeBg(attributes.getValue("sponsor_home_bg"));
			}
			if (attributes.getValue("sponsor_home_logo") != null) {
				allLinks.setSponsorHomeLogo(attributes.getValue("sponsor_home_logo"));
			}
			if (attributes.getValue("guest_affiliate_url1") != null){
				allLinks.setGuest_affiliate_url1(attributes.getValue("guest_affiliate_url1"));
			}
			if (attributes.getValue("guest_affiliate_url2") != null){
				allLinks.setGuest_affiliate_url2(attributes.getValue("guest_affiliate_url2"));
			}
			if (attributes.getValue("banner_timestamp") != null){
				allLinks.setBannerTimeStamp(attributes.getValue("banner_timestamp"));
			}

		}
		else if (localName.equals("game_droid") == true) {

			// Betting settings are kept as attribute strings, except droid_odds_boost, which must
			// be an integer.
			if (attributes.getValue("droid_betgame_enabled") != null) {
				allLinks.setDroidBetGameEnabled(attributes.getValue("droid_betgame_enabled"));
			}

			if (attributes.getValue("droid_realbet_safari") != null) {
				allLinks.setActiveRealBetSafary(attributes.getValue("droid_realbet_safari"));
			}
			if (attributes.getValue("droid_realbet") != null) {
				allLinks.setDroidRealBet(attributes.getValue("droid_realbet"));
			}
			if (attributes.getValue("droid_realbet_from_date") != null) {
				allLinks.setActiveRealBetFromDate(attributes.getValue("droid_realbet_from_date"));
			}
			if (attributes.getValue("droid_bet_popup") != null) {
				allLinks.setDroidBetPopup(attributes.getValue("droid_bet_popup"));
			}
			if (attributes.getValue("droid_conf_popup") != null) {
				allLinks.setDroidConfBetPopup(attributes.getValue("droid_conf_popup"));
			}
			if (attributes.getValue("droid_betgame_icons") != null) {
				allLinks.setDroidGameIcons(attributes.getValue("droid_betgame_icons"));
			}
			if (attributes.getValue("droid_betgame_unreg_menu") != null) {
				allLinks.setDroidGameUnreg(attributes.getValue("droid_betgame_unreg_menu"));
			}
			if (attributes.getValue("droid_game_tutorial_img") != null) {
				allLinks.setDroidGameTurtorialImg(attributes.getValue("droid_game_tutorial_img"));
			}
			if (attributes.getValue("droid_game_tutorial_ts") != null) {
				allLinks.setDroidGameTurtorialImgTs(attributes.getValue("droid_game_tutorial_ts"));
			}
			if (attributes.getValue("droid_betgame_dollar") != null) {
				allLinks.setBetGameDollarEnabled(attributes.getValue("droid_betgame_dollar"));
			}
			if (attributes.getValue("droid_betgame_birthpopup") != null) {
				allLinks.setBetGameBirthScroll(attributes.getValue("droid_betgame_birthpopup"));
			}
			if (attributes.getValue("droid_odds_boost") != null) {
				allLinks.setOddBoost(Integer.parseInt(attributes.getValue("droid_odds_boost")));
			}

		}

		else if (localName.equals("eclectica_link") == true ) {
			if (attributes.getValue("url") != null) {
				allLinks.setEclecticaLink(attributes.getValue("url"));
			}

		}

	}

	/**
	 * Copies the buffered text into the current object and publishes finished lists. The body is
	 * several separate if-chains, so one closing tag can act in more than one chain: news fields
	 * per mode, links and settings, style header, rosters, tournaments and menu cell fields, and
	 * finally the closing menu structure. The tournament lookups are fetched on every call.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		LinkedHashMap<String, TournamentUnique> tu = (LinkedHashMap<String, TournamentUnique>) MyApplication.getInstance().get("tournamentUnique");
		LinkedHashMap<String, TournamentTerms> tt = (LinkedHashMap<String, TournamentTerms>) MyApplication.getInstance().get("tournamentTerms");

		if (localName.equals(TAG_NEWS_ID) == true
                && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsID(sb.toString().trim());
		}
		else if (localName.equals(TAG_NEWS_DATE) == true
                && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsDate(sb.toString().trim());

		}
		else if (localName.equals(TAG_NEWS_TIME) == true
                && insideHomePageOrDimTvOrPlayers == 0) {

			homeScreenNews.setNewsTime(sb.toString().trim());

		} else if (localName.equals(TAG_NEWS_TYPE) == true
                && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsType(sb.toString().trim());
			// Every news item gets recycler type "1", which marks it as a news row for newsCounter
			// and addAdMobAds.
			homeScreenNews.setRecyclerType("1");
		}

		else if (localName.equals(TAG_NEWS_VIEWS) == true
                && insideHomePageOrDimTvOrPlayers == 0) {
			// sortingListByRanking later parses this value as an int, so views must be numeric for
			// items that reach ranking.
			homeScreenNews.setNewsViews(StringUtils.fixNull(sb.toString().trim()));
		} else if (localName.equals(TAG_NEWS_TITLE) == true
                && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsTitle(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_BODY_URL) == true
                && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsBodyURL(sb.toString().trim());

		}
		else if (localName.equals(TAG_NEWS_YOUTUBE_URL) == true
                && insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsYoutubeURL(StringUtils.fixNull(sb.toString().trim()));
		}

		else if (localName.equals("newsArticleURL") == true
				&& insideHomePageOrDimTvOrPlayers == 0) {
			homeScreenNews.setNewsArticleURL(sb.toString().trim());
		}

		else if (localName.equals(TAG_HOME_NEWS) == true
				&& insideHomePageOrDimTvOrPlayers == 0) { // set news to arraylist,
																// after end
																// homeNews tag is detected
			if (homeScreenNews.getNewsPictures().size() >= 4) {
				// Items with fewer than four pictures are dropped; for the rest,
				// ImagesUtil.bestImageIndex picks the picture stored as the ideal one.
				homeScreenNews.setIdealNewsPicture(homeScreenNews
						.getNewsPictures().get(ImagesUtil.bestImageIndex(homeScreenNews.getNewsPictures())));
				homeScreenArrayList.add(homeScreenNews);
			}
		}
		//youtube tag


		if (localName.equals(TAG_NEWS_ID) == true
				&& insideHomePageOrDimTvOrPlayers == 1) {
			// A separate chain for video feed items, with the same fields as mode 0.
			homeScreenNews.setNewsID(sb.toString().trim());
				}
		else if (localName.equals(TAG_NEWS_DATE) == true
				&& insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsDate(sb.toString().trim());

		}
		else if (localName.equals(TAG_NEWS_TIME) == true
				&& insideHomePageOrDimTvOrPlayers == 1) {

			homeScreenNews.setNewsTime(sb.toString().trim());

		} else if (localName.equals(TAG_NEWS_TYPE) == true
				&& insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsType(sb.toString().trim());
			homeScreenNews.setRecyclerType("1");

		}

		else if (localName.equals(TAG_NEWS_VIEWS) == true
				&& insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsViews(StringUtils.fixNull(sb.toString().trim()));
		} else if (localName.equals(TAG_NEWS_TITLE) == true
				&& insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsTitle(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_BODY_URL) == true
				&& insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsBodyURL(sb.toString().trim());

		}
		else if (localName.equals(TAG_NEWS_YOUTUBE_URL) == true
				&& insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsYoutubeURL(StringUtils.fixNull(sb.toString().trim()));
		}

		else if (localName.equals("newsArticleURL") == true
				&& insideHomePageOrDimTvOrPlayers == 1) {
			homeScreenNews.setNewsArticleURL(sb.toString().trim());
		}

		else if (localName.equals(TAG_HOME_NEWS) == true
				&& insideHomePageOrDimTvOrPlayers == 1) { // set news to arraylist,
																// after end
																// homeNews tag is detected
			if (homeScreenNews.getNewsPictures().size() >= 4) {
				// Video feed items need the same four pictures but get no ideal picture here.
				youtubeNews.add(homeScreenNews);
			}
		}

		if (localName.equals(TAG_NEWS_ID) == true
				&& insideHomePageOrDimTvOrPlayers == 4) {
			// The third chain starts with news feed fields and goes on to links and settings.
			homeScreenNews.setNewsID(sb.toString().trim());
		}
		else if (localName.equals(TAG_NEWS_DATE) == true
				&& insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsDate(sb.toString().trim());

		}
		else if (localName.equals(TAG_NEWS_TIME) == true
				&& insideHomePageOrDimTvOrPlayers == 4) {

			homeScreenNews.setNewsTime(sb.toString().trim());

		} else if (localName.equals(TAG_NEWS_TYPE) == true
				&& insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsType(sb.toString().trim());
			homeScreenNews.setRecyclerType("1");

		}

		else if (localName.equals(TAG_NEWS_VIEWS) == true
				&& insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsViews(StringUtils.fixNull(sb.toString().trim()));
		} else if (localName.equals(TAG_NEWS_TITLE) == true
				&& insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsTitle(sb.toString().trim());
		} else if (localName.equals(TAG_NEWS_BODY_URL) == true
				&& insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsBodyURL(sb.toString().trim());

		}
		else if (localName.equals(TAG_NEWS_YOUTUBE_URL) == true
				&& insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsYoutubeURL(StringUtils.fixNull(sb.toString().trim()));
		}
		else if (localName.equals("newsArticleURL") == true
				&& insideHomePageOrDimTvOrPlayers == 4) {
			homeScreenNews.setNewsArticleURL(sb.toString().trim());
		}

		else if (localName.equals(TAG_HOME_NEWS) == true
				&& insideHomePageOrDimTvOrPlayers == 4) { // set news to arraylist,
																// after end
																// homeNews tag is detected
			if (homeScreenNews.getNewsPictures().size() >= 4) {
				// News feed items need four pictures as well and also get no ideal picture.
				newses.add(homeScreenNews);
			}
		}

		else if (localName.equals("club_icons") == true) {
        	allLinks.setClubIcons(sb.toString().trim());
        }
		else if (localName.equals("storeURL") == true) {
        	allLinks.setStoreURL(sb.toString().trim());
        }
		else if (localName.equals("facebookURL") == true) {
        	allLinks.setFacebookURL(sb.toString().trim());;
        }
		else if (localName.equals("twitterURL") == true) {
        	allLinks.setTwitterURL(sb.toString().trim());
        }
		else if (localName.equals("ticketsURL") == true) {
        	allLinks.setTicketsURL(sb.toString().trim());
        }
		else if (localName.equals("instagramURL") == true) {
        	allLinks.setInstagramURL(sb.toString().trim());
        }
		else if (localName.equals("youtubeURL") == true) {
        	allLinks.setYoutubeUrl(sb.toString().trim());
        }
		else if (localName.equals("magazineURL") == true) {
        	allLinks.setMagazineUrl(sb.toString().trim());
        }
		else if (localName.equals("home_match_id") == true ){
        	allLinks.setHomeMatchID(sb.toString().trim());
        }
		else if (localName.equals("app_maintenance") == true ){
        	// app_maintenance, app_version_protect and topNewsLimit must be integer text.
        	allLinks.setAppMaintenance(Integer.parseInt(sb.toString().trim()));
        }
		else if (localName.equals("app_maintenance_off_android") == true ){
			allLinks.setApp_maintenance_off_android(sb.toString().trim());
        }
		else if (localName.equals("app_version_protect") == true ){
        	allLinks.setAppVersionProtect(Integer.parseInt(sb.toString().trim()));
        }
		else if (localName.equals(TAG_ARN_URL) == true ){
        	allLinks.setArn_url(sb.toString().trim());
        }
		else if (localName.equals("topNewsLimit") == true ){
        	allLinks.setTopNewsLimit(Integer.parseInt(sb.toString().trim()));
        }

		else if (localName.equals("header") == true && choseHeader == 0){
            // Publishes allLinks when the first header closes; parseXMLFile reads it back under
            // this key for the top news limit.
            MyApplication.getInstance().set("allLinks",allLinks);
        }

        // ==============================================================
        //--- Push Notifications GCM_API_KEY ------//
		else if (localName.equals("gcm_api_key") == true) {
			// The key is kept untrimmed, unlike the link URLs above.
			allLinks.setGcmApiKey(sb.toString());
		}


        // ==============================================================

        // ========== DINAMIC MENU PARSER NEW CODE ==================== //

        if (localName.equals("menu_version") == true) {
        	// The fourth chain starts with menu style fields, stored untrimmed. Colour fields get
        	// a "#" prefix, so the text ff0000 becomes "#ff0000".
        	header.setMenuVErsion(sb.toString());
        }

        else if (localName.equals("menu_type") == true) {
        	header.setMenuType(sb.toString());
        }

        else if (localName.equals("menu_dialog") == true) {
        	header.setMenuDialog(sb.toString());
		}

        else if (localName.equals("menu_bg_color") == true) {
        	header.setMenuBgColor("#"+sb.toString());
        }

        else if (localName.equals("menu_offset") == true) {
        	header.setMenuOffset(sb.toString());
		}
		else if (localName.equals("row_separator_color") == true) {
        	header.setMenuSeparatorColor("#"+sb.toString());
        }
		else if (localName.equals("menu_selected_bg_color") == true) {
        	header.setMenuSelectedColor("#"+sb.toString());
        }
		else if (localName.equals("menu_picURL") == true) {
        	header.setMenuPicture(sb.toString());
        }
		else if (localName.equals("menu_picURL_ts") == true) {
        	header.setMenuPictureTs(sb.toString());
        }
		else if (localName.equals("menu_extend_picURL") == true) {
        	header.setMenuExtendedPicUrl(sb.toString());
        }
		else if (localName.equals("menu_extend_picURL_ts") == true) {
        	header.setMenuExtendedPicUrlTs(sb.toString());
		}
		else if (localName.equals("menu_font_uppercase") == true) {

        	header.setMenuFontUpperCase(sb.toString());

        }
		else if (localName.equals("cell_ratio") == true) {
        	header.setCellRatio(sb.toString());
        }
		else if (localName.equals("cell_font") == true) {
             header.setCellFont(sb.toString());
        }
		else if (localName.equals("cell_font_color") == true) {
        	header.setCellFontColor("#"+sb.toString());
        }
		else if (localName.equals("cell_font_size") == true) {
        	header.setCellFontSize(sb.toString());
        }

		else if (localName.equals("subrow_bg_color") == true) {
        	header.setSubRowBgColor("#"+sb.toString());
        }
		else if (localName.equals("subrow_bg_alpha") == true) {
        	header.setSubrowBgAlpha(sb.toString());
        }
		else if (localName.equals("subrow_font_color") == true) {
        	header.setSubrowFontColor("#"+sb.toString());
        }

		else if (localName.equals("subrow_font") == true) {
        	header.setSubrowFont(sb.toString());
        }
		else if (localName.equals("subrow_font_size") == true) {
        	header.setSubrowFontSize(sb.toString());
        }

		else if (localName.equals("subrow_scroll") == true) {
        	header.setSubrowScroll(sb.toString());
        }
		else if (localName.equals("subrow_icon_nr") == true) {
        	header.setSubrowIconNr(sb.toString());
        }
		else if (localName.equals("subrow_icon_offset") == true) {
        	header.setSubRowIconOffset(sb.toString());
        }
		else if (localName.equals("subrow_ratio") == true) {
        	header.setSubrowRatio(sb.toString());
        }
		else if (localName.equals("submenu_offset") == true) {
        	header.setSubrowOffset(sb.toString());
        }
		else if (localName.equals("submenu_separator_color") == true) {
        	header.setSubrowSeperatorColor("#"+sb.toString());
        }
		else if (localName.equals("subrow_font_uppercase") == true) {
        	header.setSubrowFontUpperCase(sb.toString());

        }
		else if (localName.equals("bottom_toolbar") == true) {

		}
		else if (localName.equals("toolBarNumberItems") == true) {

		}

		//Dinamic Menu Parsing
        else if (localName.equals("menuHeader") == true && choseHeader == 1){
        	// Hands the filled style header to wparser, but only after homeMenu has set
        	// choseHeader.
        	wparser.setHeader(header);
        	Log.d("", "");
        }

		// ==============================================================

		//PLayers,Managers etc.
		else if (localName.equals(TAG_PLAYER_ID) == true) {
			// Player fields go to the current player whatever the mode, so they must appear inside
			// singlePlayer.
			playerDescription.setPlayerID(sb.toString().trim());
		} else if (localName.equals(TAG_PLAYER_NAME) == true) {
			playerDescription.setPlayerName(sb.toString().trim());
		} else if (localName.equals(TAG_PLAYER_NATION) == true) {
			playerDescription.setPlayerNation(sb.toString().trim());
		} else if (localName.equals(TAG_PLAYER_AGE) == true) {
			playerDescription.setPlayerAge(sb.toString().trim());
		} else if (localName.equals(TAG_PLAYER_NUMBER) == true) {
			playerDescription.setPlayerNumber(sb.toString().trim());
		}

		else if (localName.equals("teamIdx") == true
				&& teamType.equals("players")) {
			// teamType tells a player's teamIdx apart from a manager's, because both use the same
			// tag.
			playerDescription.setPlayerTeamIdx(sb.toString().trim());
		}

		else if (localName.equals(TAG_SINGLE_PLAYER) == true) {
			// A player enters both its section and the flat list published as "playerInfo".
			playersSection.add(playerDescription);
			playerArrayList.add(playerDescription);
		}

		else if (localName.equals(TAG_PLAYER_POSITION) == true) {
			// The section is stored under its key only when its playerPosition closes.
			allPlayerSections.put(headerPlayers, playersSection);
		}

		else if (localName.equals("tournament_id") == true ) {

			// Copies the id and the enclosing uid and ts onto the current tournament. For an
			// unknown uid the name comes from the tournamentTerms lookup, keyed by the id parsed
			// as an integer, so "07" is looked up as "7". A known uid refreshes tourUnique's name
			// instead.
			tournamentStandings.setTournamentID(Integer.parseInt(sb.toString().trim()));
			tournamentStandings.setTourUID(tourUnique.getTourUID());
			tournamentStandings.setTs(tourUnique.getTs());

			String key ="";
			if (tu.get(String.valueOf(tourUnique.getTourUID())) == null){
				tournamentStandings.setTournamentName((String) tt.get(String.valueOf(Integer.parseInt(sb.toString().trim()))).getTerm());
			} 
			else {
				key =String.valueOf(tu.get(String.valueOf(tourUnique.getTourUID())).getTourUID());
			}

			if (key.equals(String.valueOf(tourUnique.getTourUID()))) {
				tourUnique.setName(tu.get(String.valueOf(tourUnique.getTourUID())).getTerm());
			}

			Log.i("id","");

		}

		else if (localName.equals("game_count") == true ) {
			// For an unknown uid, the count is the element's value. For a known uid, counts are
			// summed across the uid's tournaments and the running total is stored on the shared
			// object, so counts 4, 0, 6 leave it at 10.
			if (tu.get(String.valueOf(tourUnique.getTourUID())) == null){
				tournamentStandings.setGameCount(Integer.parseInt(sb.toString().trim()));
			} else{
				gameCounter += Integer.parseInt(sb.toString().trim());
				tournamentStandings.setGameCount(gameCounter);
			}
		}

		else if (localName.equals("Category") == true) {

			// Stores this category's two tournament lists and the category itself under the
			// category name.
			test.put(tournaments.getCategoryName(), tournamentStandingses);
			test1.put(tournaments.getCategoryName(), tournamentStandingses1);
			completedTournamentses.put(tournaments.getCategoryName(),tournaments);
		}

		else if (localName.equals("Standings") == true) {

			// Add the unique tournament once, if it has standings
			if (tournamentStandings.getStandings().size() > 0  && temp123) {
				// A known-uid tournament enters test1 once, at the first Standings close where it
				// holds rows; temp123 then blocks further adds.
				tournamentStandingses1.add(tournamentStandings);
				temp123 = false;

			}
		}

		else if (localName.equals("Tournament") == true) {

			// For an unknown uid, each tournament enters both lists. For a known uid, it enters
			// the test list once, and only when the summed game count is non-zero at this close.
			// If the count is still zero, temp stays true and the next Tournament element starts a
			// fresh object.
			if (tu.get(String.valueOf(tourUnique.getTourUID()))== null) {

				tournamentStandingses1.add(this.tournamentStandings);
				tournamentStandingses.add(this.tournamentStandings);
			}

			else if (temp) {
				if (gameCounter != 0) {
					tournamentStandingses.add(this.tournamentStandings);
					temp = false;
				}

			}
		}

		// Reset the game counter for the next unique tournament
		else if (localName.equals("TourUniqueID") == true) {
			gameCounter = 0;

		}

		else if (localName.equals("managerID") == true) {
			// Manager fields go to the current manager, so they must appear inside singleManager.
			this.managers.setManagerID(sb.toString().trim());
		}

		else if (localName.equals("teamIdx") == true
				&& teamType.equals("managers")) {
			this.managers.setTeamIdx(sb.toString().trim());
		}

		else if (localName.equals("managerName") == true) {
			this.managers.setManagerName(sb.toString().trim());
		}

		else if (localName.equals("managerShortName") == true) {
			this.managers.setManagerNickName(sb.toString().trim());
		}

		else if (localName.equals("managerNation") == true) {
			this.managers.setManagernation(sb.toString().trim());
		}

		else if (localName.equals("managerAge") == true) {
			this.managers.setManagerAge(sb.toString().trim());
		}

		else if (localName.equals("managerBirth") == true) {
			this.managers.setManagerBirth(sb.toString().trim());
		}

		else if (localName.equals("managerPastClubs") == true) {
			this.managers.setPastClub(sb.toString().trim());
		}

		else if (localName.equals("managerPosition") == true) {
			this.managers.setManagerPosition(sb.toString().trim());
		}

		else if (localName.equals("managerBirthPlace") == true) {
			this.managers.setManagerBirthPlace(sb.toString().trim());
		}

		else if (localName.equals("managerNumber") == true) {
			this.managers.setManagerNumber(sb.toString().trim());
		}

		else if (localName.equals("managerWeight") == true) {
			this.managers.setManagerWeight(sb.toString().trim());
		}

		else if (localName.equals("managerHeight") == true) {
			this.managers.setManagerHeight(sb.toString().trim());
		}

		else if (localName.equals("singleManager") == true) {
			// Completed managers collect in managerses, which is never cleared.
			managerses.add(managers);
		}

		else if (localName.equals("homePage") == true) {
			// Stores the home list when homePage closes; parseXMLFile reads it back under this
			// key.
			MyApplication.getInstance().set("homeScreenArrayList",homeScreenArrayList);
		}

		else if (localName.equals("homeYoutubeFeed") == true) {
			MyApplication.getInstance().set("homeYoutubeFeed",youtubeNews);
		}

		else if (localName.equals("homeNewsFeed") == true) {
			MyApplication.getInstance().set("newsFeed",newses);
		}

		else if (localName.equals("managementInfo") == true) {
			Log.d("", "");
		}

		else if (localName.equals("playerInfo") == true) {
			// Publishes the flat list of all players across sections.
			MyApplication.getInstance().set("playerInfo",playerArrayList);
		}

		else if (localName.equals("Tournaments") == true) {
			// All three tournament maps are published together when Tournaments closes.
			MyApplication.getInstance().set("completedTournamentses",completedTournamentses);
			MyApplication.getInstance().set("liveScoresTest",test);
			MyApplication.getInstance().set("standingLeagueTest",test1);
		}

		// ==============================================================



		// ========== DINAMIC MENU PARSER NEW CODE ==================== //

		// MENU CELL

		else if (localName.equals("index") == true && insideMenuorSub == 0) {
            // If menu index includes in menuIndexes it set's the MenuCell index value
			boolean temporal = false;
        	// The match is exact and untrimmed. Empty text matches only if the whitelist holds an
        	// empty string, and then the cell gets a generated index starting at 10000: the first
        	// such cell gets "10000" and the second "10001". Text not in the list leaves the index
        	// null, which drops the cell when it closes.
        	for(int i=0; i< menuIndexes.size(); i++){
        		if(menuIndexes.get(i).equals(sb.toString())){
        			if (sb.toString().equals("")){
                        menuCell.setIndex(String.valueOf(indexCounter));
                        indexCounter++;
                        indexesList.add(indexCounter);
        			}
        			else {
        				menuCell.setIndex(sb.toString());
        			}
        			temporal = true;

        		}
        	}
        	if(temporal==false){
        		menuCell.setIndex(null);
        	}



        }
        else if (localName.equals("term") == true && insideMenuorSub == 0) {
        	menuCell.setTerm(sb.toString());
        }

        else if (localName.equals("icon_url") == true && insideMenuorSub == 0) {
        	menuCell.setIconUrl(sb.toString());
        }

        else if (localName.equals("icon_url_ts") == true && insideMenuorSub == 0) {
        	menuCell.setIconTs(sb.toString());
        }


        else if (localName.equals("cell_bg_color") == true && insideMenuorSub == 0) {
          menuCell.setCellBgColor("#"+sb.toString());
        }


        else if (localName.equals("cell_bg_alpha") == true && insideMenuorSub == 0) {
        	menuCell.setCellBgAlpha(sb.toString());
        }


		// SUBMENU CELL


        else if (localName.equals("index") == true && insideMenuorSub == 1) {
        	boolean temporal = false;
        	// Sub cells use the same exact whitelist match but get no generated indexes; no match
        	// leaves the index null and the sub cell is dropped on close.
        	for(int i=0; i< menuIndexes.size(); i++){
        		if(menuIndexes.get(i).equals(sb.toString())){
        			subMenuCell.setSubMenuIndex(sb.toString());
        			temporal = true;
        		}
        	}
        	if(temporal==false){
        		subMenuCell.setSubMenuIndex(null);
        	}
        }

        else if (localName.equals("term") == true && insideMenuorSub == 1) {
        	subMenuCell.setSubMenuTerm(sb.toString());
		}


        else if (localName.equals("icon_url") == true && insideMenuorSub == 1) {

        	subMenuCell.setSubMenuIconUrl(sb.toString());

        }

        else if (localName.equals("icon_url_ts") == true && insideMenuorSub == 1) {

        	subMenuCell.setSubMenuIconTs(sb.toString());

        }



        // ==============================================================

        // ========== DINAMIC MENU PARSER NEW CODE ==================== //

        if (localName.equals("menuCell") == true ) {

            // The fifth chain handles the closing menu structure. A cell with an index is left out
            // when getDimQuiz() is "0" and the index is "510", or when getDroidBetGameEnabled() is
            // "0" or empty and the index is "620". It is also left out when the link for its index
            // is empty (240, 220, 210, 230, 300, 30, 340), which sets one of the remove flags.
            // Every other cell is appended to the current row.
            if (menuCell.getIndex() != null) {
                if ((allLinks.getDimQuiz().equals("0")) && (menuCell.getIndex().equals("510"))
                        || ((allLinks.getDroidBetGameEnabled().equals("0")) || (allLinks.getDroidBetGameEnabled().equals(""))) && (menuCell.getIndex().equals("620"))) {
                } else {
                    if ((allLinks.getYoutubeUrl().equals("")) && (menuCell.getIndex().equals("240"))) {
                        YoutubeRemove = true;
                    } else if ((allLinks.getTwitterURL().equals("")) && (menuCell.getIndex().equals("220"))) {
                        twitterRemove = true;
                    } else if ((allLinks.getFacebookURL().equals("")) && (menuCell.getIndex().equals("210"))) {
                        faceRemove = true;
                    } else if ((allLinks.getInstagramURL().equals("")) && (menuCell.getIndex().equals("230"))) {
                        InstaRemove = true;
                    } else if ((allLinks.getStoreURL().equals("")) && (menuCell.getIndex().equals("300"))) {
                        InstaRemove = true;
                    } else if ((allLinks.getMagazineUrl().equals("")) && (menuCell.getIndex().equals("30"))) {
                        InstaRemove = true;
                    } else if ((allLinks.getTicketsURL().equals("")) && (menuCell.getIndex().equals("340"))) {
                        InstaRemove = true;
                    } else {
						menuRow.getMenuCells().add(menuCell);
					}
                }
            }

        }

        else if (localName.equals("menuRow") == true) {

        	// Rows are keyed "0", "1" and so on in closing order, which are the keys the pruning
        	// methods rely on.
        	menuRowmap.put(String.valueOf(counter), menuRow);
	    	counter++;
        }

        else if (localName.equals("subMenuCell") == true) {
	    	// If submenu Index is not null then
	        if (subMenuCell.getSubMenuIndex() != null){

				// Sub cells pass the same link and bet game filters as cells, but not the "510"
				// quiz rule.
				if((allLinks.getYoutubeUrl().equals("")) && (subMenuCell.getSubMenuIndex().equals("240"))){
					YoutubeRemove = true;
				}
				else if(((allLinks.getDroidBetGameEnabled().equals("0")) || (allLinks.getDroidBetGameEnabled().equals("")) ) && (subMenuCell.getSubMenuIndex().equals("620"))){

				}
				else if((allLinks.getTwitterURL().equals("")) && (subMenuCell.getSubMenuIndex().equals("220"))){
					twitterRemove = true;
				}
				else if((allLinks.getFacebookURL().equals("")) && (subMenuCell.getSubMenuIndex().equals("210"))){
					faceRemove = true;
				}
				else if((allLinks.getInstagramURL().equals("")) && (subMenuCell.getSubMenuIndex().equals("230"))){
					InstaRemove = true;
				}

				else if((allLinks.getStoreURL().equals("")) && (subMenuCell.getSubMenuIndex().equals("300"))){
					InstaRemove = true;
				}
				else if((allLinks.getMagazineUrl().equals("")) && (subMenuCell.getSubMenuIndex().equals("30"))){
					InstaRemove = true;
				}
				else if((allLinks.getTicketsURL().equals("")) && (subMenuCell.getSubMenuIndex().equals("340"))){
					InstaRemove = true;
				}


				else{
				menuCell.getSubMenuCells().add(subMenuCell);
				}}
			}


        else if (localName.equals("menuData") == true) {

        	// Hands the row map to wparser; parseXMLFile prunes it afterwards and stores wparser.
        	wparser.setMenuRowmap(menuRowmap);
        	Log.d("", "");
        }
	}

	// Sorting list by views, descending
	private ArrayList<HomeScreenNews> sortingListByRanking(ArrayList<HomeScreenNews> homeNewsList) {
		// Sorts in place by views, highest first, and returns the same list. For example, views
		// 120 and 45 give 45 - 120 = -75, so the 120 item comes first. Views must be numeric.
		Collections.sort(homeNewsList, new Comparator<HomeScreenNews>() {
			@Override
			public int compare(HomeScreenNews h1, HomeScreenNews h2) {
				int x1 = Integer.parseInt(h1.getNewsViews());
				int x2 = Integer.parseInt(h2.getNewsViews());
				int result = x2 - x1;
				return result;
			}
		});
		return homeNewsList;

	}

	// List with Last 10 Days
	private ArrayList<HomeScreenNews> lastTenDays(ArrayList<HomeScreenNews> list) {

		// Keeps, in the input's ranked order, the items whose date and time lie within 240 hours
		// of now in either direction; an item exactly 240 hours away is kept.
		ArrayList<HomeScreenNews> listFinal = new ArrayList<HomeScreenNews>();

		// Check the day
		for (HomeScreenNews homeScreenNews : list) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			Date resultdate = null;
			try {
				resultdate = sdf.parse(homeScreenNews.getNewsDate()+" "+homeScreenNews.getNewsTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}

			Date now = new Date();
			long time = Math.abs(now.getTime() - resultdate.getTime());

			// difference in hours, 240 hours = 10 days
			long days = time/(1000*60*60);

			if (days <= 240) {
				listFinal.add(homeScreenNews);
			}

		}
		return listFinal;
	}

	private void compareNewsListWithTop(ArrayList<HomeScreenNews> listWithTopNews,
										ArrayList<HomeScreenNews> normalHomeNews) {

		boolean flag = false;
		// Check if there is a top picture news in the list
		for (int index =0 ; index < normalHomeNews.size(); index++) {
			if (flag && index!=0) {
				index--;
				flag = false;
			}

			if (index == 0 || index == 1) { // First or second place

				// Check if Top news > 3
				if (listWithTopNews.size() > 3) {

					for (int i=0; i < 4; i++) {
						if (normalHomeNews.get(index).equals(listWithTopNews.get(i))) {
							normalHomeNews.remove(listWithTopNews.get(i));
							flag = true;
						}
					}
				}
				else { // Top News size is 3 or less

					for (int i=0 ; i < listWithTopNews.size(); i++) {
						if (normalHomeNews.get(index).equals(listWithTopNews.get(i))) {
							normalHomeNews.remove(listWithTopNews.get(i));
							flag = true;
						}
					}
				}

			}
		}

	}

	/**
	 * Nulls the buffer, the in-progress news item and picture, and the tag-name fields, while
	 * collections, maps and counters keep their contents. Afterwards the home news and player tag
	 * names are null, so those elements are no longer recognised if this instance parses again.
	 */
	private void setAllVariablesToNull() {
		sb = null;
		homeScreenNews = null;
		newsPicture = null;

		TAG_HOME_NEWS = null;

		TAG_NEWS_ID = null;
		TAG_NEWS_DATE = null;
		TAG_NEWS_TIME  = null;
		TAG_NEWS_TYPE  = null;
		TAG_NEWS_VIEWS = null;
		TAG_NEWS_TITLE = null;
		TAG_NEWS_BODY_URL = null;
		TAG_NEWS_YOUTUBE_URL = null;
		TAG_PREV_PICTURES = null;
		TAG_PIC_WIDTH = null;
		TAG_PIC_URL = null;
		TAG_PIC_CHANGE_TIME = null;

		TAG_SINGLE_PLAYER = null;
		TAG_PLAYER_ID = null;
		TAG_PLAYER_NAME = null;
		TAG_PLAYER_NATION = null;
		TAG_PLAYER_AGE = null;
		TAG_PLAYER_POSITION = null;
		TAG_PLAYER_NUMBER = null;

	}

	/**
	 * Stores the current wparser in MyApplication under the same key parseXMLFile uses and returns
	 * it; before the first parse it is null.
	 */
	public WraperParser getWparser() {
		
		MyApplication.getInstance().set(SingletoneMapKeys.wParser, wparser);
		
		return wparser;
	}

	
	
}
