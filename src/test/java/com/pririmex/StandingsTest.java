package com.pririmex;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.pririmex.ui.fragments.rankings.LeaguesFragment;
import com.pririmex.ui.fragments.rankings.RankingsFragment;
import com.pririmex.ui.fragments.rankings.TeamRankingScoreFragment;

import org.junit.Test;

/** The leagues with standings, a league's table and one team's record. */
public class StandingsTest extends ScreenTest {
    @Test
    public void theToolbarIconOpensTheLeaguesThenATableByPointsThenATeamsRecord() throws Exception {
        start();
        main.findViewById(R.id.rl_right_icon).performClick();
        idleUntil(() -> screen() instanceof LeaguesFragment && screen().isResumed());
        Fragment leagues = screen();
        main.findViewById(R.id.rl_right_icon).performClick();
        idleUntil(() -> true);
        // The second tap keeps the same fragment instance instead of opening another.
        assertSame(leagues, screen());
        assertTrue(shown(), shown().contains("Ranking\nNacional\nTorneo Serrano\nCopa Ribera"));

        open("Copa Ribera", RankingsFragment.class);
        // (?s) lets .* span rows. Rows run as position, team, points in falling order of points,
        // and the tied teams with 4 points hold positions 1 and 2.
        assertTrue(shown(), shown().matches("(?s)Copa Ribera\n.*\n1\nClub Rayo\n4\n.*"
                + "\n2\nAtlético Ribera\n4\n.*\n3\nDeportivo Costa Azul\n2\n.*\n4\nDeportivo Llanura\n0\n.*"));

        open("Club Rayo", TeamRankingScoreFragment.class);
        assertTrue(shown(), shown().contains("Clasificación del equipo\nClub Rayo\n#1\nLocal\nGeneral\nVisitante\n"
                + "Pos\n1\nPts\n1\n4\n3\nPJ\n1\n2\n1\nG\n0\n1\n1"));
    }
}
