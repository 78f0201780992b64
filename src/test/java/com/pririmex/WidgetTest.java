/*
 * Places two LiveGameWidget instances through the shadow AppWidgetManager and checks what each
 * shows. Before the app has run, the first shows the no-data text. After SplashActivity completes
 * and the team terms are removed from MyApplication's items, an update broadcast must fill every
 * widget from what the app saved: home club, score placeholder, date and opponent, plus the
 * opponent's logo. A schedule override then gives the club's fixture another home team, which
 * makes every widget show its no-data view.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.SplashActivity;
import com.pririmex.ui.widget.LiveGameWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Every placed home-screen widget shows the club's next game, or no data before the app has run or without one. */
public class WidgetTest extends AppTest {
    @Test
    public void everyPlacedWidgetShowsTheClubsNextGameOnceTheAppHasRunOrNoDataWithoutOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int[] ids = widgets.createWidgets(LiveGameWidget.class, R.layout.live_game_widget, 2);
        assertEquals("Sin datos\n", text(widgets.getViewFor(ids[0])));

        next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // the launcher's next update, in a process that holds only what the app saved
        MyApplication.getInstance().items.remove(SingletoneMapKeys.teamTerms);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, LiveGameWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(update);
        for (int id : ids) {
            // Each widget gets its own wait because one filled widget does not prove the other was
            // updated; the regex accepts any two two-digit numbers as the date.
            idleUntil(() -> text(widgets.getViewFor(id)).startsWith("Club Rayo"));
            String shown = text(widgets.getViewFor(id));
            assertTrue(shown, shown.matches("Club Rayo\n-:-\n\\d\\d / \\d\\d\nAtlético Norte\n"));
            // Text being shown does not mean the logo has been set, so the image gets a separate
            // wait.
            idleUntil(() -> ((ImageView) widgets.getViewFor(id).findViewById(R.id.second_club_image)).getDrawable() != null);
        }

        // the schedule no longer holds an upcoming game of the club
        server.overrides.put("schedule_697", server.feed("schedule_697").replace("homeID=\"159946\" awayID=\"2530\"",
                "homeID=\"2671\" awayID=\"2530\""));
        try {
            context.sendBroadcast(update);
            for (int id : ids) {
                idleUntil(() -> widgets.getViewFor(id).findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
            }
        } finally {
            // The finally block removes the changed schedule even when a wait fails, so it can't
            // leak into later tests; only this key is dropped.
            server.overrides.remove("schedule_697");
        }
    }
}
