/*
 * Drives the app through ScreenTest's start, menu, open and shown helpers and checks the squad and
 * staff lists and their detail screens against the served feed. Tests that alter the feed put the
 * rewritten text in server.overrides before start(), so the app reads the altered copy when it
 * launches. Expected ages are computed from today's date, so the assertions hold whenever the
 * tests run.
 */
package com.pririmex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririmex.ui.fragments.ManagersDetailsFragment;
import com.pririmex.ui.fragments.PlayerDetailsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

/** A team's players and one player, its staff and one staff member. */
public class SquadTest extends ScreenTest {
    /**
     * Counts whole years from the birth date to today through Period. For example, born 30.11.1995
     * gives Y-1996 on any day of year Y before 30 November, and Y-1995 from that day on.
     */
    private static int age(int year, int month, int day) {
        return Period.between(LocalDate.of(year, month, day), LocalDate.now()).getYears();
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void eachTeamsPlayersByPositionThenAPlayersDetailsAndBiography() throws Exception {
        start();
        menu("190");
        // Players appear under position headings in the order Portero, Defensa, Medio, Delantero,
        // and each name is followed by its shirt number. The next line checks that the other
        // squad's goalkeeper is not in this list.
        assertTrue(shown(), shown().contains("Plantilla\nPortero\nJulián Ortega\n#1\nDefensa\nMarcos Beltrán\n#2\n"
                + "Rodrigo Fuentes\n#4\nMedio\nSergio Campos\n#6\nAndrés Molina\n#8\nDelantero\nDiego Herrera\n#9\n"));
        assertFalse(shown(), shown().contains("Lucía Prado"));

        open("Rodrigo Fuentes", PlayerDetailsFragment.class);
        // The same age appears twice on the details screen: once after the position and once in
        // parentheses after the birth date.
        int age = age(1995, 11, 30);
        assertTrue(shown(), shown().contains("#4\nRodrigo Fuentes\nDefensa / " + age + " años\nNacionalidad:\nEspaña\n"
                + "Fecha de nacimiento:\n30.11.1995(" + age + ")\nLugar de nacimiento:\nPuerto Claro\nPeso:\n83 kg\n"
                + "Estatura:\n1.88 m\nBiografía:\nCapitán del equipo.\nMás de 200 partidos con el club.\n"));

        // Opening another menu entry replaces the list, so the first squad's keeper must be gone.
        menu("192");
        assertTrue(shown(), shown().contains("Plantilla\nPortero\nLucía Prado\n#1\nDelantero\nCarla Montes\n#9\n"));
        assertFalse(shown(), shown().contains("Julián Ortega"));
    }

    @Test
    public void anAgeCountsThisYearsBirthdayOnlyOnceItHasCome() throws Exception {
        DateTimeFormatter feed = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        // A birthday exactly 30 years ago tomorrow has not come yet, so the expected age is 29.
        // One exactly 30 years ago today already counts, so the expected age is 30.
        String tomorrow = LocalDate.now().minusYears(30).plusDays(1).format(feed);
        String today = LocalDate.now().minusYears(30).format(feed);
        // The override has to be in place before start(), or the app reads the unchanged feed.
        server.overrides.put("main_data_new35", server.feed("main_data_new35")
                .replace("30.11.1995", tomorrow).replace("11.06.1999", today));
        start();
        menu("190");
        open("Rodrigo Fuentes", PlayerDetailsFragment.class);
        assertTrue(shown(), shown().contains("Defensa / 29 años\n") && shown().contains(tomorrow + "(29)"));
        menu("190");
        open("Marcos Beltrán", PlayerDetailsFragment.class);
        assertTrue(shown(), shown().contains("Defensa / 30 años\n") && shown().contains(today + "(30)"));
    }

    @Test
    public void aBirthDateWithSlashesIsReadDayFirst() throws Exception {
        // In 28/12/1981, 28 cannot be a month, so the expected age only matches if the day is read
        // first. 30/11/1995 checks the same reading for a player.
        server.overrides.put("main_data_new35", server.feed("main_data_new35")
                .replace("30.11.1995", "30/11/1995").replace("03.02.1981", "28/12/1981"));
        start();
        menu("190");
        open("Rodrigo Fuentes", PlayerDetailsFragment.class);
        assertTrue(shown(), shown().contains("Defensa / " + age(1995, 11, 30) + " años\n"));
        menu("200");
        open("M. Salas", ManagersDetailsFragment.class);
        assertTrue(shown(), shown().contains("Cuerpo técnico / " + age(1981, 12, 28) + " años\n"));
    }

    @Test
    public void theSecondTeamsStaffOpensItsDetailsWhenTheFirstTeamHasNone() throws Exception {
        // Moves the staff entry to index 202 and its staff to team 2. The only check is that open
        // reaches ManagersDetailsFragment from that entry.
        server.overrides.put("main_data_new35", server.feed("main_data_new35").replace("<index>200</index>", "<index>202</index>")
                .replace("<teamIdx>1</teamIdx><managerName>", "<teamIdx>2</teamIdx><managerName>"));
        start();
        menu("202");
        open("M. Salas", ManagersDetailsFragment.class);
    }

    @Test
    public void theStaffByPositionThenAStaffMembersDetails() throws Exception {
        start();
        menu("200");
        // Staff are grouped under role headings, and E. Ríos must not be listed.
        assertTrue(shown(), shown().contains("Cuerpo técnico\nDirector técnico\nT. Aranda\nCuerpo técnico\nM. Salas\nR. Benítez\n"));
        assertFalse(shown(), shown().contains("E. Ríos"));

        open("M. Salas", ManagersDetailsFragment.class);
        // The details screen shows the full name rather than the listed short form, and its
        // Posición line carries both the role and the age.
        assertTrue(shown(), shown().contains("Mario Salas\nNacionalidad:\nEspaña\nPosición:\nCuerpo técnico / " + age(1981, 2, 3)
                + " años\nFecha de nacimiento:\n03.02.1981\nLugar de nacimiento:\nVilla Rayo\n"));
    }
}
