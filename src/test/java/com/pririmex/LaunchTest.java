package com.pririmex;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pririmex.ui.activities.GuestActivity;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.SplashActivity;
import com.veldanor.service.settings.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the splash downloads the feeds, then opens the guest screen or, for a user, home. */
public class LaunchTest extends AppTest {
    @Test
    public void newInstallOpensTheGuestScreenWithTheTermsFeedsTexts() throws Exception {
        GuestActivity guest = next(Robolectric.buildActivity(SplashActivity.class).setup().get());

        String shown = text(guest.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Regístrate con tu correo"));
        assertTrue(shown, shown.contains("Entrar como invitado"));
    }

    @Test
    public void loggedInUserOpensHomeWithTheMainFeedsNews() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.setUserR(context, server.users.newUser("ana@club.example", "secret", "Ana", "").id);
        Settings.setLoggedIn(context, true);

        MainActivity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get());

        idleUntil(() -> text(main.getWindow().getDecorView()).contains("Boletos a la venta para el partido ante Atlético Norte"));
    }
}
