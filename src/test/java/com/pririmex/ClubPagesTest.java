/*
 * Checks the club's pages and sponsors through ScreenTest's helpers: start opens home, and
 * menu(id) selects a drawer cell by its id string and returns text that must contain the page's
 * title. Taps inside a page are checked by the activities they start and the intents' data and
 * extras, and the titles page by the text shown after its next button.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.ui.activities.YouTubeActivity;

import org.junit.Test;

import java.time.Duration;

/** The club's own pages and its sponsors, each from its drawer cell. */
public class ClubPagesTest extends ScreenTest {
    @Test
    public void eachClubPageOpensFromItsCellWithItsContent() throws Exception {
        start();
        assertTrue(menu("140").contains("Historia"));
        assertTrue(menu("160").contains("Estadio"));
        assertTrue(menu("251").contains("El club"));
        assertTrue(menu("871").contains("Fundación"));
        assertTrue(menu("170").contains("Legión Necaxa"));
        assertTrue(menu("470").contains("Socios"));
        assertTrue(menu("62").contains("PRIRIMEX POZA RICA"));
        // The school page's list must hold all 16 items.
        assertEquals(16, ((RecyclerView) main.findViewById(R.id.escuela_rv)).getAdapter().getItemCount());

        assertTrue(menu("460").contains("Liga MX"));
        main.findViewById(R.id.titulos_next).performClick();
        // Runs the work posted within the next two seconds, so the change to the second titles
        // page has happened before reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown().contains("Títulos Ascenso MX"));

        assertTrue(menu("550").contains("Himno"));
        main.findViewById(R.id.himno_yt).performClick();
        YouTubeActivity player = next(main);
        // The anthem button opens the player with the video id in the KEY_VIDEO_ID extra.
        assertEquals("SIJy5_dRQDU", player.getIntent().getStringExtra("KEY_VIDEO_ID"));
    }

    @Test
    public void eachSponsorsLogoOpensItsSite() throws Exception {
        start();
        assertTrue(menu("71").contains("PATROCINADORES"));

        main.findViewById(R.id.ivSponsor01).performClick();
        assertEquals("https://www.mobil.com.mx/es-mx/gasolina", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.ivSponsor15).performClick();
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals("https://www.vivaaerobus.com/mx", tab.getDataString());
        // The session extra marks the intent as a Custom Tab launch.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        // logos 9 and 10 have no site
        main.findViewById(R.id.ivSponsor09).performClick();
        // Tapping a logo with no site must start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
