package com.pririmex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.SplashActivity;
import com.tordebex.pojo.MenuCell;
import com.veldanor.service.settings.Settings;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.UserService;

/** Job tests that start logged in on the main screen and reach their screens by the drawer and taps. */
public abstract class ScreenTest extends AppTest {
    /**
     * This is set by start(); it stays null until then.
     */
    protected MainActivity main;
    protected UserService.User user;

    @Before
    public void newUser() {
        user = server.users.newUser("ana@club.example", "secret", "Ana", "");
    }

    @After
    public void clearOverrides() {
        server.overrides.clear();
    }

    /** Starts the app logged in as a user with a nickname; home opens. */
    protected MainActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.setUserR(context, user.id);
        Settings.setNickName(context, "ana");
        Settings.setLoggedIn(context, true);
        return main = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Taps the drawer's cell of that menu id and returns what the main area then shows. */
    protected String menu(String id) throws Exception {
        cell(main, id);
        // The condition always holds, so this only lets pending looper work run before the text is
        // read.
        idleUntil(() -> true);
        return shown();
    }

    /** Taps the drawer's cell of that menu id. */
    static void cell(MainActivity main, String id) {
        ExpandableListView list = main.findViewById(com.tordebex.R.id.menu_list);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            // There is no break, so every group with that index is tapped. An unknown id taps
            // nothing.
            if (((MenuCell) list.getExpandableListAdapter().getGroup(i)).getIndex().equals(id)) {
                // A freshly built group view is clicked, so the cell need not be on screen.
                list.getExpandableListAdapter().getGroupView(i, false, null, list).performClick();
            }
        }
    }

    /** The screen in the main area. */
    protected Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The text the main area shows. */
    protected String shown() {
        return text(main.findViewById(R.id.fragment_main));
    }

    /** The shown list row whose text holds the words, or null. */
    protected static View row(View view, String words) {
        // Hidden views and leaf views are never searched.
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) {
            return null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // Inside a RecyclerView only direct children count as rows, matched on all of their
            // text. Elsewhere the search goes deeper, and the first match in child order wins.
            View found = view instanceof RecyclerView ? (text(child).contains(words) ? child : null) : row(child, words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row, then runs the looper until the main area shows another screen of that type. */
    protected <T extends Fragment> T open(String words, Class<T> type) throws Exception {
        row(main.findViewById(R.id.fragment_main), words).performClick();
        // The wait also needs the fragment resumed, so its text is read only after it has started.
        idleUntil(() -> type.isInstance(screen()) && screen().isResumed());
        return type.cast(screen());
    }
}
