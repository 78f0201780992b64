/*
 * Collects the string keys under which values are stored in and read back from MyApplication's
 * shared HashMap through set and get. Each constant's value is the text the map actually compares,
 * so a different letter case or spelling makes a separate entry. MyApplication.onCreate stores
 * false under mainActive, guestActive, leaveAppBool, webSocialBool, clickedCommercial, SRScreen
 * and firstCreateFlag through these constants. It stores false under redownloadData, youtubeFlag
 * and checkSR through identical literal strings, and an empty LinkedHashMap under betMatchIds. Any
 * other key reads back null until some code sets it.
 */
package com.pririmex.models.storage;

/**
 * Only static fields live here. The non-final ones are public and can be reassigned from anywhere,
 * which would redirect every later lookup made through that field.
 */
public class SingletoneMapKeys {

  /*** Keys */

  public static final String ContextKey = "Context";

  /**
   * The numbered player and management keys are plain distinct strings, so code reading one of the
   * 2 to 6 variants must use the same constant that stored it.
   */
  public static final String playerInfo = "playerInfo";
  public static final String managementInfo = "managementInfo";
  public static final String playerInfoHash = "playerInfoHash";
  public static final String managementInfo2 = "managementInfo2";
  public static final String managementInfo3 = "managementInfo3";
  public static final String managementInfo4 = "managementInfo4";
  public static final String managementInfo5 = "managementInfo5";
  public static final String managementInfo6 = "managementInfo6";
  public static final String playerInfoHash2 = "playerInfoHash2";
  public static final String playerInfoHash3 = "playerInfoHash3";
  public static final String playerInfoHash4 = "playerInfoHash4";
  public static final String playerInfoHash5 = "playerInfoHash5";
  public static final String playerInfoHash6 = "playerInfoHash6";

  public static final String nickName10Chars = "nickName10Chars";
  public static final String nickNameEmpty = "nickNameEmpty";
  public static final String nickNameCharacters = "nickNameCharacters";
  public static final String nickNameGuest = "nickNameGuest";
  public static final String nickNameGood = "nickNameGood";

  public static final String notificationHeight = "notificationHeight";
  public static final String textSizeNotification = "textSizeNotification";

  public static final String rankWeeks = "rankWeeks";
  public static final String rankMonth = "rankMonth";

  public static final String historyGames = "historyGames";
  public static final String completedTournamentses = "completedTournamentses";

  public static final String tournamentUnique = "tournamentUnique";

  public static final String tournamentIconURL = "tournamentIconURL";
  /**
   * tournametnList keeps this spelling in both name and value, so a lookup spelled tournamentList
   * would miss this entry and read null.
   */
  public static String tournametnList = "tournametnList";
  public static final String tournamentTerms = "tournamentTerms";
  public static final String appTerms = "appTerms";
  public static final String teamTerms = "teamTerms";

  public static final String teamIconURL = "teamIconURL";
  public static final String teamCategory = "teamCategory";

  /**
   * SRScreen is seeded with false in MyApplication.onCreate, so casting get(SRScreen) to Boolean
   * finds a value from app start instead of null.
   */
  public static String SRScreen = "SRScreen";
  public static final String betInsertNickName = "betInsertNickName";
  public static final String betVerificationTitle = "betVerificationTitle";
  public static final String betVerificationText = "betVerificationText";
  public static final String betOnTeam = "betOnTeam";
  public static final String betPlaced = "betPlaced";
  public static final String betNickName = "betNickName";
  public static final String betAlreadyExists = "betAlreadyExists";
  public static final String betUnregular = "betUnregular";
  public static final String betLost = "betLost";
  public static final String betWin = "betWin";
  public static final String betDraw = "betDraw";
  public static final String betPending = "betPending";
  public static final String betPush = "betPush";
  public static final String betWelcomeBonus = "betWelcomeBonus";
  public static final String noOddToBet = "noOddToBet";
  public static final String oddWithChance = "oddWithChance";
  public static final String noBetsYet = "noBetsYet";
  public static final String noBetsHist = "noBetsHist";

  public static final String hallOfFameData = "hallOfFameData";

  /**
   * mainActivity and guestActivity are separate entries from mainActive and guestActive below,
   * which hold the Boolean flags seeded at start.
   */
  public static final String mainActivity = "mainActivity";
  public static final String guestActivity = "guestActivity";

  public static final String noInternet1 = "noInternet1";
  public static final String noInternet2 = "noInternet2";
  public static final String quitTxt = "quitTxt";
  public static final String retryTxt = "retryTxt";

  public static final String appWidth = "appWidth";
  public static final String appHeight = "appHeight";
  public static final String diagonalInches = "diagonalInches";
  public static final String liveScoresTest = "liveScoresTest";
  public static final String standingLeagueTest = "standingLeagueTest";
  public static final String managersAdapter = "managersAdapter";

  public static String screenWidthType = "screenWidthType";

  public static final String newsFeed = "newsFeed";
  public static final String homeYoutubeFeed = "homeYoutubeFeed";
  public static final String file = "file";
  public static final String allLinks = "allLinks";
  public static final String youtubeFlag = "youtubeFlag";

  public static final String partners = "partners";
  /**
   * redownloadData equals the literal "redownloadData" that MyApplication.onCreate seeds with
   * false, so either spelling reaches the same entry. redownloadBoolean is a different key and
   * starts unset.
   */
  public static final String redownloadData = "redownloadData";
  public static final String placeholderNews = "placeholderNews";
  public static String redownloadBoolean = "redownloadBoolean";
  public static String homeScreenAdapHolder = "homeScreenAdapHolder";
  public static String splashProtect = "splashProtect";
  /**
   * mainActive, guestActive, webSocialBool and leaveAppBool are each seeded with false at
   * application start. mainProtect, guestProtect, banner and block that follow are not, and read
   * null until set.
   */
  public static String mainActive = "mainActive";
  public static String guestActive = "guestActive";
  public static String webSocialBool = "webSocialBool";
  public static String leaveAppBool = "leaveAppBool";
  public static String mainProtect = "mainProtect";
  public static String guestProtect = "guestProtect";
  public static String banner = "banner";
  public static String block = "block";

  public static String homeSCounter = "homeSCounter";

  /**
   * checkSR is seeded through the identical literal "checkSR", so both address one map entry that
   * holds false at start.
   */
  public static final String checkSR = "checkSR";
  /**
   * clickedCommercial and firstCreateFlag below also start as false from MyApplication.onCreate.
   */
  public static String clickedCommercial = "clickedCommercial";

  public static String firstCreateFlag = "firstCreateFlag";

  public static String recyleViewHome = "recyleViewHome";

  public static final String openRankingsFragment = "openRankingsFragment";
  public static final String livescoreOrRankingsFirstScreen = "livescoreOrRankingsFirstScreen";
  public static final String livescoreOrRankingsSecondScreen = "livescoreOrRankingsSecondScreen";

  public static final String lastKnownPosition = "lastKnownPosition";

  public static final String homeMatchOdds = "homeMatchOdds";

  public static final String fantasyRegTxt = "fantasyRegTxt";
  public static final String liveMatchBet = "liveMatchBet";
  public static final String betHistory = "betHistory";
  public static final String menuBetPredictions = "menuBetPredictions";
  public static final String menuBetPicks = "menuBetPicks";
  public static final String menuBetRank = "menuBetRank";
  public static final String betCancel = "betCancel";
  public static final String betClose = "betClose";
  public static final String betConfirm = "betConfirm";
  public static final String betVSTxt = "betVSTxt";
  public static final String playersAdapter = "playersAdapter";
  public static final String playerDetailsAdapter = "playerDetailsAdapter";
  public static final String leaguesAdapter = "leaguesAdapter";
  public static final String rViewAdapter = "rViewAdapter";
  public static final String liveScoresAdapter = "liveScoresAdapter";
  public static final String liveScoresDetailsAdapter = "liveScoresDetailsAdapter";
  public static final String adapter = "adapter";
  public static final String homeScreenNewsAdapter = "homeScreenNewsAdapter";
  public static final String newsAdapter = "newsAdapter";
  public static final String fragment = "fragment";
  /**
   * screenHeight and screenWidth store under "sHeight" and "sWidth", not under their field names,
   * so a literal "screenHeight" would address a different, unset entry.
   */
  public static final String screenHeight = "sHeight";
  public static final String screenWidth = "sWidth";
  public static final String betDlgTitle = "betDlgTitle";
  public static final String betDlgText = "betDlgText";
  public static final String betDlgBtnReal = "betDlgBtnReal";
  public static final String betDlgBtnGame = "betDlgBtnGame";
  public static final String betuserslist = "betuserslist";

  public static final String betConfirmationTitle = "betConfirmationTitle";
  public static final String registerBetuser = "registerBetuser";

  public static final String userBets = "userBets";
  /**
   * betMatchIds equals the literal used in onCreate to store a LinkedHashMap<String, String>, so
   * get(betMatchIds) can be cast to that map type. It is the same object MyApplication keeps in
   * matchIds, so entries put through either reference are seen by both and keep insertion order.
   */
  public static final String betMatchIds = "betMatchIds";

  public static final String newsFlag = "newsFlag";
  public static final String historyReadMore = "historyReadMore";

  public static final String LoginAsynctaskIsNotRunning = "LoginAsynctaskIsNotRunning";
  public static final String RegisterAsynctaskIsNotRunning = "RegisterAsynctaskIsNotRunning";
  public static final String RecoveryAsynctaskIsNotRunning = "RecoveryAsynctaskIsNotRunning";
  public static final String ContactUsAsynctaskIsNotRunning = "ContactUsAsynctaskIsNotRunning";

  public static final String BariolDefault = "BariolDefault";
  public static final String BariolBold = "BariolBold";
  public static final String BariolItalic = "BariolItalic";
  /**
   * appContext and ContextKey, whose value is "Context", are two separate entries.
   */
  public static String appContext = "appContext";
  public static final String topNewsList = "topNewsList";
  public static final String topNewsHeader = "topNewsHeader";
  public static String clubsNewsFragAlive = "clubsNewsFragAlive";
  public static final String homeScreenArrayList = "homeScreenArrayList";
  public static String drawerObject = "drawerObject";
  /**
   * ToolbarAdapter here and BundleKeys.toolbarAdapter differ in the case of the first letter, so
   * the strings are unequal and never address the same entry.
   */
  public static String ToolbarAdapter = "ToolbarAdapter";

  public static String vProtectContext = "vProtectContext";
  public static String vProtectObject = "vProtectObject";
  public static String loginContext = "loginContext";
  public static String wParser = "wParser";

  public static final String realMoneyPopupText = "realMoneyPopupText";

  public static final String realMoneySecondPopUpText = "realMoneySecondPopUpText";
}
