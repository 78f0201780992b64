/*
 * Home screen widget that shows one upcoming game of a fixed club. onUpdate stores the context,
 * manager and widget ids in fields, starts LoadGamesWidget on the thread pool with this instance,
 * and calls setupLayout at once without waiting for the task. setupLayout reads those fields, the
 * stored app and team terms and the cached live games, picks the club's game and either fills
 * names, score, day and month and both logos, or shows the no-data view. setupLayout relies on the
 * fields that onUpdate sets, so calling it before onUpdate fails on a null context.
 */
package com.pririmex.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.network.asynctasks.LoadGamesWidget;
import com.pririmex.settings.Settings;
import com.pririmex.util.DateConverterUtil;
import com.pririmex.util.FileStreamingUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class LiveGameWidget extends AppWidgetProvider {

    /**
     * Club whose game is shown; findGame compares it with both the home and the away id.
     */
    private String ownerClubID = "159946";
    /**
     * Flag value that findGame treats as an upcoming game.
     */
    private int UPCOMING_GAME = 2;
    private Games ownerUpcomingGame;
    private Context context;
    private String newDate, newMonth;
    private AppWidgetManager appWidgetManager;
    private int[] appWidgetIds;
    private AppWidgetTarget homeTarget, awayTarget;
    private LinkedHashMap<String, AppTerm> appTerms;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private LiveGameWidget liveGameWidget;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        this.context = context;
        this.appWidgetManager = appWidgetManager;

        this.appWidgetIds = appWidgetIds;

        liveGameWidget = this;
        // The task gets this instance. setupLayout runs right away and uses whatever Settings
        // holds at that moment.
        new LoadGamesWidget(liveGameWidget).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        setupLayout();
    }

    public void setupLayout() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.live_game_widget);

        appTerms = FileStreamingUtil.getAppTerms(context);
        teamTerms = FileStreamingUtil.getTeamTerms(context);

        List<Games> liveGames = Settings.getLiveGames(context);

        // With no cached games, ownerUpcomingGame keeps the value it already had.
        if (liveGames != null) {
            ownerUpcomingGame = findGame(liveGames);
        }

        // Both teams need terms entries because their getTs values go into the logo URLs below; if
        // any check fails, only the no-data view is shown.
        if (appTerms != null && teamTerms != null && ownerUpcomingGame != null
                && teamTerms.get(ownerUpcomingGame.getHomeID()) != null
                && teamTerms.get(ownerUpcomingGame.getAwayID()) != null) {

            views.setViewVisibility(R.id.no_data, View.GONE);


            String baseURL = Settings.getTeamIconURL(context);

            // Glide writes the loaded bitmaps into these image ids and pushes them to these widget
            // ids.
            homeTarget = new AppWidgetTarget(context, views, R.id.first_club_image,
                    appWidgetIds);

            awayTarget = new AppWidgetTarget(context, views, R.id.second_club_image,
                    appWidgetIds);

            // This first push sends the views with no_data hidden, before any text is set; the
            // filled views go out in the second updateAppWidget below.
            appWidgetManager.updateAppWidget(appWidgetIds, views);

            setDate(ownerUpcomingGame);

            views.setTextViewText(R.id.first_club_name, ownerUpcomingGame.getHomeName());
            views.setTextViewText(R.id.second_club_name, ownerUpcomingGame.getAwayName());
            // Shown as home:away, e.g. scores 2 and 1 give "2:1".
            views.setTextViewText(R.id.game_result, String.valueOf(ownerUpcomingGame.getHomeScore()) + ":" + String.valueOf(ownerUpcomingGame.getAwayScore()));
            // setDate has just filled these fields; e.g. a game on 5 March shows "05 / 03".
            views.setTextViewText(R.id.game_date, newDate + " / " + newMonth);

            // The id is parsed and reprinted, so "0123" becomes "123" in the file name; a
            // non-numeric id throws. Both teams are present in teamTerms here.
            String homeClubURL = baseURL + String.valueOf(Integer.parseInt(ownerUpcomingGame.getHomeID())) + ".png?pic=" + teamTerms.get(ownerUpcomingGame.getHomeID()).getTs();
            String awayClubURL = baseURL + String.valueOf(Integer.parseInt(ownerUpcomingGame.getAwayID())) + ".png?pic=" + teamTerms.get(ownerUpcomingGame.getAwayID()).getTs();

            // asBitmap is needed because AppWidgetTarget takes a bitmap. When the image arrives,
            // the target updates the widget ids itself, and the placeholder shows until then.
            Glide.with(context.getApplicationContext())
                    .load(homeClubURL)
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_clubs)
                    .into(homeTarget);

            Glide.with(context.getApplicationContext())
                    .load(awayClubURL)
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_clubs)
                    .into(awayTarget);

            appWidgetManager.updateAppWidget(appWidgetIds, views);

            Log.d("", "");
        } else {
            views.setViewVisibility(R.id.no_data, View.VISIBLE);
            appWidgetManager.updateAppWidget(appWidgetIds, views);
        }
    }

    /**
     * Returns the first game in list order where ownerClubID is the home or away side and the flag
     * equals UPCOMING_GAME, or null if none match. A game of the club with any other flag is
     * skipped.
     */
    private Games findGame(List<Games> gameslist) {
        Games foundGame = null;

        for (Games game : gameslist) {

            if ((game.getHomeID().equals(ownerClubID) && game.getFlag() == UPCOMING_GAME) ||
                    (game.getAwayID().equals(ownerClubID) && game.getFlag() == UPCOMING_GAME)) {

                foundGame = game;

                break;
            }
        }

        return foundGame;
    }

    private void setDate(Games p_game) {
        // The time is printed in the default time zone and passed as text to DateConverterUtil;
        // day and month are then read from the converted date, not from getDtime.
        Date date = p_game.getDtime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date2 = df.format(date);
        final Date convertedDate = DateConverterUtil.convertDateWithTimezoneToDate(date2);

        Calendar cal = Calendar.getInstance();
        cal.setTime(convertedDate);
        // Calendar.MONTH counts from zero, so January's 0 becomes 1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);


        // Pads to two digits: day 7 gives "07", day 17 stays "17"; the month uses the same rule
        // below.
        if (day < 10) {
            newDate = "0" + String.valueOf(day);
        } else {
            newDate = String.valueOf(day);
        }

        if (month < 10) {
            newMonth = "0" + String.valueOf(month);
        } else {
            newMonth = String.valueOf(month);
        }
    }

    /**
     * No setup runs when the first instance of the widget is placed.
     */
    @Override
    public void onEnabled(Context context) {
    }

    /**
     * No cleanup runs when the last instance is removed.
     */
    @Override
    public void onDisabled(Context context) {
    }
}
