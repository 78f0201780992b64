package com.pririmex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.SplashActivity;
import com.veldanor.service.settings.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start (README): the launcher under Robolectric with the replacement server running.
 * -Duser=NAME starts logged in as a new user of that name; -Dmenu=ID then opens that menu id as a
 * tap on its drawer cell does. Prints the screen that opened and its text; target/screen.png shows it.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ScreenTest {
    /**
     * Needs the replacement server from ScreenTest. The -Duser and -Dmenu properties are optional,
     * and an empty value counts as absent.
     */
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String user = System.getProperty("user");
        if (user != null && !user.isEmpty()) {
            Settings.setUserR(context, server.users.newUser(user + "@club.example", "secret", user, "").id);
            Settings.setName(context, user);
            Settings.setLoggedIn(context, true);
        }
        Activity screen = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        String menu = System.getProperty("menu");
        // The menu opens only when the start reached MainActivity. A start that ends anywhere else
        // ignores -Dmenu.
        if (menu != null && !menu.isEmpty() && screen instanceof MainActivity) {
            main = (MainActivity) screen;
            menu(menu);
        }
        // 100 rounds of idling and 20 ms sleeps, about 2 s in all, let posted work and background
        // answers land before the screen is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + text(decor));
        // The bitmap takes the decor view's own size. At the xhdpi qualifier that is 2 px per dp.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws if the target
        // folder does not exist.
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
