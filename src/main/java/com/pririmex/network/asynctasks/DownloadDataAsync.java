/*
 * Downloads the terms and main XML data on a background thread, parses them into the shared
 * MyApplication store, and then decides on the UI thread whether the app may go on or must show a
 * no-data or version-protect dialog. doInBackground fills the store through TermsParser,
 * CommercialParser and MainXmlDataParser, then fetches home match odds. onPostExecute reads
 * "allLinks" and "appTerms" back from that store. On success it gives the parsed wrapper to the
 * presenter and starts a UserAdd task with this object as its AsyncResponse delegate.
 * processFinish is that callback; it rebuilds the menu and refreshes whichever fragment the store
 * lists under "fragment".
 */
package com.pririmex.network.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dorberel.parser.CommercialParser;
import com.tordebex.pojo.WraperParser;
import com.pririmex.fantasygame.AsyncResponse;
import com.veldanor.service.main.UserAdd;
import com.veldanor.service.settings.Settings;
import com.pririmex.models.parsers.MainXmlDataParser;
import com.pririmex.models.parsers.TermsParser;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.network.download.DownloadOdds;
import com.pririmex.network.download.MainDataDownload;
import com.pririmex.network.download.TermsDownload;
import com.pririmex.ui.activities.GuestActivity;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.adapters.football_players.PlayersAdapter;
import com.pririmex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.pririmex.ui.adapters.newsAdapter.NewsAdapter;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.pririmex.ui.adapters.videoAdapter.VideoAdapter;
import com.pririmex.ui.download.DownloadDataPresenterImpl;
import com.pririmex.ui.fragments.ManagersFragment;
import com.pririmex.ui.fragments.NewsFragment;
import com.pririmex.ui.fragments.Players2Fragment;
import com.pririmex.ui.fragments.PlayersFragment;
import com.pririmex.ui.fragments.VideoFragment;
import com.pririmex.ui.fragments.home_swipe.NewsHomeFragment;
import com.pririmex.ui.fragments.home_swipe.NewsRecyclerAdapter;
import com.pririmex.ui.fragments.livescores.LiveScoresFragment;
import com.pririmex.ui.fragments.rankings.LeaguesFragment;
import com.pririmex.util.ListCheckUtil;
import com.pririmex.util.VersionProtectDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DownloadDataAsync extends AsyncTask<Void, Void, String> implements
		AsyncResponse {
	private final MainDataDownload mainDataDownload = new MainDataDownload();
	private final CommercialParser commercialParser = new CommercialParser();
	private final TermsDownload termsDownload = new TermsDownload();
	private final DownloadOdds downloadOdds = new DownloadOdds();
	private final MainXmlDataParser mainXmlDataParser;
	private final TermsParser termsParser = new TermsParser();
	/**
	 * Stays false unless the checks in onPostExecute pass; it is then set to true and copied into
	 * the store under SingletoneMapKeys.block.
	 */
	private boolean blockClickListener = false;

	private LinkedHashMap<String, AppTerm> appTerms;
	private AllLinks allLinks;
	/**
	 * Copied from mainXmlDataParser in onPostExecute, so getWrapedParser returns null until that
	 * has run.
	 */
	private WraperParser wp;

	private DownloadDataPresenterImpl presenter;
    private Context context;

	public DownloadDataAsync(DownloadDataPresenterImpl presenter, Context context) {
		this.presenter = presenter;
		this.context = context;
		// Built here rather than where it is declared because it needs the context passed to this
		// constructor.
		mainXmlDataParser = new MainXmlDataParser(this.context);
	}

	@Override
	protected String doInBackground(Void... voids) {

		// Both downloads finish before any parsing starts, and the terms buffer is parsed before
		// the main data.
		StringBuffer termsBuffer = termsDownload.downloadTerms(this.context);
		StringBuffer mainData = mainDataDownload.downloadMainData();
		presenter.showProgressBarOnSplash();
		String result;
		// Any exception from the three parsers gives "Error" and hides the splash progress bar.
		// onPostExecute ignores this string and works out its status again from the store.
		try {
			termsParser.parseXmlFile(termsBuffer);
				// The banner is parsed from the same mainData buffer that mainXmlDataParser reads
				// next.
				MyApplication.getInstance().set(
						SingletoneMapKeys.banner,
						commercialParser.parseXml(mainData));
			mainXmlDataParser.parseXMLFile(mainData);
			result = "";
		} catch (Exception e) {
			e.printStackTrace();
			presenter.hideProgressBarOnSplash();
			result = "Error";
		}
		// Odds are downloaded whether or not parsing succeeded.
		downloadOdds.downloadHomeMatchOdds();
		return result;
	}


	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		wp = mainXmlDataParser.getWparser();
		allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
		appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
		LinkedHashMap playerHash = (LinkedHashMap) MyApplication.getInstance().get("playerInfoHash");
		// If ListCheckUtil.chekingData() returns true, only the no-data dialog is shown and the
		// progress bar is hidden.
		if (!ListCheckUtil.chekingData()) {
			boolean checkData = false;
			// checkData becomes true when the maintenance-off string is empty, is not "0", or is
			// "0" with getAppMaintenance() == 0 and getAppVersionProtect() == 1. For example, "0"
			// with maintenance 1 opens the version-protect dialog, while "0" with maintenance 0
			// and protect 1 passes.
			if (allLinks != null && appTerms.size() >= 1) {
				Log.d("","");
				if (!allLinks.getApp_maintenance_off_android().equals("")) {
					if (allLinks.getApp_maintenance_off_android().equals("0")) {
						if (allLinks.getAppMaintenance() != 0
								|| allLinks.getAppVersionProtect() != 1) {
							checkData = false;
							// The presenter closes any earlier version-protect dialog before a new
							// one is built from the context stored under
							// SingletoneMapKeys.appContext.
							presenter.closeVersinProtect();
							vp = new VersionProtectDialog(
									(Context) MyApplication.getInstance().get(
											SingletoneMapKeys.appContext));
							presenter.openVersionProtect(vp);
						} else {
							checkData = true;
						}
					} else {
						checkData = true;
					}

				} else {
					checkData = true;
				}
			} else {
				presenter.openNoDataDialog();
				checkData = false;
			}

			String result = checkData ? "OK" : "Error";

			if (result.equals("OK")) {
				presenter.onSuccess(mainXmlDataParser.getWparser());
				UserAdd add = new UserAdd();
				// The delegate is set before the task starts, so the callback target already
				// exists when UserAdd finishes. THREAD_POOL_EXECUTOR lets it run in parallel
				// instead of queueing behind other AsyncTasks on the default serial executor.
				add.delegate = DownloadDataAsync.this;
				add.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						context, "35", Settings.getLanguage(
								context), Settings
								.getAdvertisingId(this.context));

				blockClickListener = true;
				MyApplication.getInstance().set(SingletoneMapKeys.block,
						blockClickListener);
			}

		} else {
			presenter.openNoDataDialog();
			presenter.hideProgressBarOnSplash();
		}

	}

	/**
	 * Holds the most recent version-protect dialog created in onPostExecute.
	 */
	private VersionProtectDialog vp;

	@Override
	public String processFinish(String output) {

		// The menu is rebuilt for every output, not only for "OK".
		updateMenu();

		// Each check looks up the current "fragment" on its own and refreshes that screen's
		// adapter with the list stored for it. A VideoFragment takes its adapter from the
		// "newsAdapter" key and casts it to VideoAdapter.
		if (output.equals("OK")) {
			if (MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment
					&& MyApplication.getInstance().get("adapter") != null
					&& MyApplication.getInstance().get("adapter") instanceof NewsRecyclerAdapter) {
				((NewsRecyclerAdapter) MyApplication.getInstance().get(
						"adapter")).refresh();

			}
			if (MyApplication.getInstance().get("fragment") instanceof NewsFragment) {

				((NewsAdapter) MyApplication.getInstance().get("newsAdapter"))
						.refresh((ArrayList) MyApplication.getInstance().get("newsFeed"));
			}
			if (MyApplication.getInstance().get("fragment") instanceof VideoFragment) {
				((VideoAdapter) MyApplication.getInstance().get("newsAdapter"))
						.refresh((ArrayList) MyApplication.getInstance().get("homeYoutubeFeed"));
			}
			if (MyApplication.getInstance().get("fragment") instanceof PlayersFragment) {
				((PlayersFragment) MyApplication.getInstance().get("fragment")).refreshPlayers();
			}
			if (MyApplication.getInstance().get("fragment") instanceof Players2Fragment) {
				((PlayersAdapter) MyApplication.getInstance().get("playersAdapter")).refreashList((LinkedHashMap) MyApplication.getInstance().get("playerInfoHash2"));
			}
			if (MyApplication.getInstance().get("fragment") instanceof ManagersFragment) {
				((ManagersFragment) MyApplication.getInstance().get("fragment")).refreshData();
			}
			if (MyApplication.getInstance().get("fragment") instanceof LeaguesFragment) {
				((LeaguesFragment) MyApplication.getInstance().get("fragment")).refreshHeader();
				((StandingsLeaguesAdapter) MyApplication.getInstance().get("leaguesAdapter")).refreashLSList((LinkedHashMap) MyApplication.getInstance().get("standingLeagueTest"));
			}

			if (MyApplication.getInstance().get("fragment") instanceof LiveScoresFragment) {
				((LiveScoresFragment) MyApplication.getInstance().get("fragment")).showHeaderCommercial();
				((LiveScoresAdapter) MyApplication.getInstance().get("liveScoresAdapter")).refreashList((LinkedHashMap) MyApplication.getInstance().get("liveScoresTest"));
			}

		}
		// The return value carries nothing.
		return null;
	}

	private void updateMenu() {
		MainActivity mainActivity = (MainActivity) MyApplication.getInstance()
				.get("mainActivity");

		GuestActivity guestActivity = (GuestActivity) MyApplication
				.getInstance().get("guestActivity");

		// The menu is rebuilt from the stored wParser only while the stored mainActive flag is
		// true.
		if ((boolean) MyApplication.getInstance().get(
				SingletoneMapKeys.mainActive)) {
			mainActivity
					.createMenu((WraperParser) MyApplication.getInstance().get(
							SingletoneMapKeys.wParser));
			mainActivity.refreshUserPictureLayouts();
		}

	}

	/**
	 * Null until onPostExecute has copied the parser's wrapper.
	 */
	public WraperParser getWrapedParser() {
		return this.wp;
	}


}
