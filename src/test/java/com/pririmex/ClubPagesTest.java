package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.SplashActivity;
import com.pririmex.ui.activities.YouTubeActivity;
import com.tordebex.pojo.MenuCell;
import com.veldanor.service.settings.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Jobs 26 and 27: the club's own pages and its sponsors, each from its drawer cell. */
public class ClubPagesTest extends AppTest {
    /** Home for a new logged-in user. */
    static MainActivity home() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.setUserR(context, server.users.newUser("ana@club.example", "secret", "Ana", "").id);
        Settings.setLoggedIn(context, true);
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Taps the drawer's cell of that menu id and returns what the screen then shows. */
    static String menu(MainActivity main, String id) throws Exception {
        ExpandableListView list = main.findViewById(com.tordebex.R.id.menu_list);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (((MenuCell) list.getExpandableListAdapter().getGroup(i)).getIndex().equals(id)) {
                list.getExpandableListAdapter().getGroupView(i, false, null, list).performClick();
            }
        }
        idleUntil(() -> true);
        return text(main.findViewById(R.id.fragment_main));
    }

    @Test
    public void eachClubPageOpensFromItsCellWithItsContent() throws Exception {
        MainActivity main = home();
        assertTrue(menu(main, "140").contains("Historia"));
        assertTrue(menu(main, "160").contains("Estadio"));
        assertTrue(menu(main, "251").contains("El club"));
        assertTrue(menu(main, "871").contains("Fundación"));
        assertTrue(menu(main, "170").contains("Legión Necaxa"));
        assertTrue(menu(main, "470").contains("Socios"));
        assertTrue(menu(main, "62").contains("PRIRIMEX POZA RICA"));
        assertEquals(16, ((RecyclerView) main.findViewById(R.id.escuela_rv)).getAdapter().getItemCount());

        assertTrue(menu(main, "460").contains("Liga MX"));
        main.findViewById(R.id.titulos_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(main.findViewById(R.id.fragment_main)).contains("Títulos Ascenso MX"));

        assertTrue(menu(main, "550").contains("Himno"));
        main.findViewById(R.id.himno_yt).performClick();
        YouTubeActivity player = next(main);
        assertEquals("SIJy5_dRQDU", player.getIntent().getStringExtra("KEY_VIDEO_ID"));
    }

    @Test
    public void eachSponsorsLogoOpensItsSite() throws Exception {
        MainActivity main = home();
        assertTrue(menu(main, "71").contains("PATROCINADORES"));

        main.findViewById(R.id.ivSponsor01).performClick();
        assertEquals("https://www.mobil.com.mx/es-mx/gasolina", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.ivSponsor15).performClick();
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals("https://www.vivaaerobus.com/mx", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        // logos 9 and 10 have no site
        main.findViewById(R.id.ivSponsor09).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
