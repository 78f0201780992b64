/*
 * Checks that the screen views and banner impressions the app counts in Util's local count stores
 * reach the test server only when the app goes to the background with a network. A new user opens
 * the home screen through RefreshTest.home, and the test waits for both counts. Leaving offline
 * keeps the local count and sends nothing. Leaving again with the network up empties the local
 * store and raises the server's counts.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.dorberel.settings.Util;
import com.pririmex.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Screen views and banner impressions are uploaded when the app goes to the background. */
public class StatisticsTest extends AppTest {
    @Test
    public void homeViewsAndImpressionsReachTheServerWhenTheAppLeavesWithNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String user = server.users.newUser("ana@club.example", "secret", "Ana", "").id;
        ActivityController<MainActivity> main = RefreshTest.home(user);
        idleUntil(() -> Util.getCounts(context, Util.USER_STATS).containsKey("35;" + user + ";10")
                && Util.getCounts(context, Util.IMPRESSIONS_AND_CLICKS).containsKey("501;1;3"));

        // leaving without network: nothing is sent, the counts stay
        StartUpTest.network(false);
        RefreshTest.background(true);
        main.pause().stop();
        assertFalse(server.users.userStats.containsKey(user + ";10"));
        assertEquals(1, (int) Util.getCounts(context, Util.USER_STATS).get("35;" + user + ";10"));

        StartUpTest.network(true);
        RefreshTest.background(false);
        main.restart().resume();
        // The count is read before leaving because the resume may add impressions, so the wait
        // below only needs the server's count to rise past it.
        int received = server.users.bannerStats.getOrDefault("501;1;3", 0);
        RefreshTest.background(true);
        main.pause().stop();
        idleUntil(() -> Util.getCounts(context, Util.USER_STATS).isEmpty()
                && server.users.bannerStats.getOrDefault("501;1;3", 0) > received);
        // Two is the view kept from the offline leave plus the one counted on resume.
        assertEquals(2, (int) server.users.userStats.get(user + ";10"));
    }
}
