package com.pririmex;

import static org.junit.Assert.assertTrue;

import com.pririmex.ui.activities.GuestActivity;
import com.pririmex.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The splash downloads the feeds, then opens the guest screen or, for a user, home (HomeTest). */
public class LaunchTest extends AppTest {
    @Test
    public void newInstallOpensTheGuestScreenWithTheTermsFeedsTexts() throws Exception {
        // With no user set, the splash starts the guest screen; next follows that started intent.
        GuestActivity guest = next(Robolectric.buildActivity(SplashActivity.class).setup().get());

        String shown = text(guest.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Regístrate con tu correo"));
        assertTrue(shown, shown.contains("Entrar como invitado"));
    }
}
