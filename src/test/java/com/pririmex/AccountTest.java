/*
 * Drives the account screens under Robolectric against the server that AppTest starts before each
 * test. Each test reaches the guest screen through the splash, types into fields and taps views by
 * id, and follows the activities started with next. Assertions read the text shown in a screen's
 * window, the activities a tap starts, the users and requests the server has stored, and the
 * log-in state kept in Settings. Waits go through idleUntil so that background requests and posted
 * work finish before a check. Tests that change server or system settings put them back in finally
 * blocks, so a failed assertion does not leave them changed.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.pririmex.ui.activities.GuestActivity;
import com.pririmex.ui.activities.LoginActivity;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.activities.PasswordRecoveryActivity;
import com.pririmex.ui.activities.RegisterFirstActivity;
import com.pririmex.ui.activities.RegisterSecondActivity;
import com.pririmex.ui.activities.SplashActivity;
import com.veldanor.service.settings.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import server.UserService;

/** The guest screen, registration, e-mail and Facebook log-in, password recovery, log-out. */
public class AccountTest extends AppTest {
    /**
     * The application context, used to read and set Settings and to reach the ConnectivityManager
     * whose shadow the offline tests empty.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The splash is built and set up, and next waits until it starts an activity and then builds
     * that one; the unchecked cast inside next means a splash that opens some other screen fails
     * here with a ClassCastException.
     */
    private static GuestActivity guest() throws Exception {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /**
     * Returns the guest screen rather than what the tap opened, so the caller passes it to next to
     * build the started activity.
     */
    private static GuestActivity guestTapping(int id) throws Exception {
        GuestActivity guest = guest();
        tap(guest, id);
        return guest;
    }

    /**
     * Replaces the whole text of the field; a view with that id that is not an EditText throws
     * ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the listener at once, but work the listener posts or runs in the
     * background still needs idleUntil or next before its effects show.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Covers the whole decor view, so notices added anywhere in the window are found, not only the
     * fields of the layout.
     */
    private static String shown(Activity screen) {
        return text(screen.getWindow().getDecorView());
    }

    /**
     * Idles the main looper until the text appears and fails with idleUntil's timeout otherwise;
     * notices that come from a server answer show only after the background request ends.
     */
    private static void awaitText(Activity screen, String text) throws InterruptedException {
        idleUntil(() -> shown(screen).contains(text));
    }

    /**
     * The drawer header's name line, for example "Hola, Sofía" after that user logs in.
     */
    private static String greeting(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvNameOfUser)).getText().toString();
    }

    /**
     * get throws NoSuchElementException when no stored user matches, so a missing account fails
     * the test at this call.
     */
    private static UserService.User account(Predicate<UserService.User> which) {
        return server.users.users.values().stream().filter(which).findFirst().get();
    }

    @Test
    public void guestScreenLeadsToRegistrationLogInAndHomeAsGuest() throws Exception {
        GuestActivity guest = guest();
        assertTrue(shown(guest), shown(guest).contains("Ya tengo una cuenta"));

        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the tap just before it.
        tap(guest, R.id.rl_mail);
        assertEquals(RegisterFirstActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        tap(guest, R.id.tv_registered);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        // Only the guest entry is followed with next, which builds home; the guest screen must
        // also be finishing so that it is not left behind home.
        tap(guest, R.id.rl_profile);
        assertEquals(MainActivity.class, next(guest).getClass());
        assertTrue(guest.isFinishing());
    }

    @Test
    public void withoutNetworkGuestAndFacebookShowTheNetworkNotice() throws Exception {
        GuestActivity guest = guest();
        // With no active network info, a check of the active network reports no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tap(guest, R.id.rl_profile);
        tap(guest, R.id.rl_facebook);

        // The limit -1 keeps trailing empty pieces, so the number of pieces minus one counts the
        // notices even if one ends the text: "a N b N" splits into three pieces, giving 2, one per
        // tap.
        assertEquals(2, shown(guest).split("Sin conexión a internet.", -1).length - 1);
        assertNull(shadowOf(guest).getNextStartedActivity());
    }

    @Test
    public void registerOnOnePageStoresTheAccountThenOpensLogInWithTheMessage() throws Exception {
        RegisterFirstActivity first = next(guestTapping(R.id.rl_mail));
        type(first, R.id.email_text, "luis@club.mx");
        type(first, R.id.text_password, "goles123");
        type(first, R.id.text_lastName, "Pérez");
        type(first, R.id.text_firstName, "Luis");
        type(first, R.id.text_mobile, "555 0101");
        // With the sign-up page count left at "1", continue sends the registration straight away
        // and opens log-in.
        tap(first, R.id.register_continue);

        LoginActivity login = next(first);
        // The registration screen finishes, so going back from log-in does not return to it.
        assertTrue(first.isFinishing());
        awaitText(login, "Registro completado, ya puedes iniciar sesión.");
        assertEquals("luis@club.mx", ((EditText) login.findViewById(R.id.login_email_text)).getText().toString());
        UserService.User user = account(u -> "luis@club.mx".equals(u.email));
        assertEquals("Luis", user.firstName);
        // The mobile number is stored among the account's details, not as a field of its own.
        assertEquals("555 0101", user.details.get("mobile"));

        // Built directly instead of through the guest screen; a second registration with the same
        // e-mail must show the duplicate-account message.
        RegisterFirstActivity again = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
        type(again, R.id.email_text, "luis@club.mx");
        type(again, R.id.text_password, "otra123");
        type(again, R.id.text_lastName, "Pérez");
        type(again, R.id.text_firstName, "Luis");
        tap(again, R.id.register_continue);
        awaitText(again, "Ya existe una cuenta con ese correo.");
    }

    @Test
    public void registerOnTwoPagesSendsAllFieldsFromTheSecond() throws Exception {
        // The page count reaches the app through the server, so the test waits until Settings
        // holds "2" before tapping; restored in finally.
        server.users.signUpPages = "2";
        try {
            GuestActivity guest = guest();
            idleUntil(() -> "2".equals(Settings.getSignUpPages(context)));
            tap(guest, R.id.rl_mail);
            RegisterFirstActivity first = next(guest);
            type(first, R.id.email_text, "marta@club.mx");
            type(first, R.id.text_password, "campeon");
            type(first, R.id.text_lastName, "Ruiz");
            type(first, R.id.text_firstName, "Marta");
            // On the first of two pages, continue only moves on: the user count must not change
            // until the second page sends.
            int before = server.users.users.size();
            tap(first, R.id.register_continue);

            RegisterSecondActivity second = next(first);
            assertEquals(before, server.users.users.size());
            type(second, R.id.tv_city, "Monterrey");
            type(second, R.id.tv_adr1, "Calle 1");
            Spinner country = second.findViewById(R.id.text_country);
            assertTrue(country.getCount() > 1);
            // Has Robolectric run the real spinner selection, and the looper is idled so the
            // change is delivered before sending; getCount above ensures index 1 exists.
            System.setProperty("robolectric.useRealSpinnerSelection", "true");
            country.setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            // The connected network info is kept so it can be put back after the offline attempt,
            // which must show the notice and store no user.
            ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo connected = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
            tap(second, R.id.register_continue);
            awaitText(second, "Sin conexión a internet.");
            assertEquals(before, server.users.users.size());
            shadowOf(network).setActiveNetworkInfo(connected);
            tap(second, R.id.register_continue);

            LoginActivity login = next(second);
            awaitText(login, "Registro completado");
            UserService.User user = account(u -> "marta@club.mx".equals(u.email));
            assertEquals("Monterrey", user.details.get("city"));
            // The stored country is the text of the chosen spinner item, not its index.
            assertEquals(country.getItemAtPosition(1), user.details.get("country"));
        } finally {
            // Both are reset even when an assertion fails, so later tests see one-page sign-up and
            // the default spinner behaviour.
            server.users.signUpPages = "1";
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void registrationChecksItsFieldsBeforeSending() throws Exception {
        RegisterFirstActivity first = next(guestTapping(R.id.rl_mail));
        // received counts every request the server got; it must not grow across the three refused
        // attempts.
        int sent = server.users.received.size();
        tap(first, R.id.register_continue);
        awaitText(first, "Este campo es obligatorio.");
        type(first, R.id.email_text, "sin-arroba");
        type(first, R.id.text_password, "goles123");
        type(first, R.id.text_lastName, "Pérez");
        type(first, R.id.text_firstName, "Luis");
        tap(first, R.id.register_continue);
        awaitText(first, "El correo electrónico no es válido.");
        type(first, R.id.email_text, "luis2@club.mx");
        type(first, R.id.text_password, "corta");
        tap(first, R.id.register_continue);
        // "corta" has five characters, one fewer than the six required.
        awaitText(first, "La contraseña debe tener al menos 6 caracteres.");
        assertEquals(sent, server.users.received.size());
    }

    @Test
    public void logInWithEmailOpensHomeGreetingTheUser() throws Exception {
        // The account exists on the server before log-in, so only the password decides the
        // outcome.
        server.users.newUser("sofia@club.mx", "secreta1", "Sofía", "Gómez");
        LoginActivity login = next(guestTapping(R.id.tv_registered));
        type(login, R.id.login_email_text, "sofia@club.mx");
        type(login, R.id.login_password_text, "mala");
        tap(login, R.id.login_button);
        awaitText(login, "Correo o contraseña incorrectos.");
        // A refused log-in must leave the app logged out.
        assertFalse(Settings.isLoggedIn(context));

        type(login, R.id.login_password_text, "secreta1");
        tap(login, R.id.login_button);
        MainActivity main = next(login);
        // Home greets with the stored first name.
        assertEquals("Hola, Sofía", greeting(main));
        assertTrue(Settings.isLoggedIn(context));
    }

    @Test
    public void logInAndRecoveryCheckTheEmailBeforeSending() throws Exception {
        LoginActivity login = next(guestTapping(R.id.tv_registered));
        int sent = server.users.received.size();
        tap(login, R.id.login_button);
        awaitText(login, "Este campo es obligatorio.");
        // Without an '@' the address fails the check before anything is sent; "sofia@" below fails
        // it for lack of anything after the '@'.
        type(login, R.id.login_email_text, "sofia.club.example");
        type(login, R.id.login_password_text, "secreta1");
        tap(login, R.id.login_button);
        awaitText(login, "El correo electrónico no es válido.");

        tap(login, R.id.forgot_password);
        PasswordRecoveryActivity recovery = next(login);
        tap(recovery, R.id.recover_button);
        awaitText(recovery, "Este campo es obligatorio.");
        type(recovery, R.id.recover_email_text, "sofia@");
        tap(recovery, R.id.recover_button);
        awaitText(recovery, "El correo electrónico no es válido.");
        assertEquals(sent, server.users.received.size());
    }

    @Test
    public void recoverPasswordReturnsToLogInWithTheEmail() throws Exception {
        // Registers the one address recovery will accept; any other gets the not-registered
        // message.
        server.users.newUser("pablo@club.mx", "clave99", "Pablo", "");
        LoginActivity login = next(guestTapping(R.id.tv_registered));
        tap(login, R.id.forgot_password);
        PasswordRecoveryActivity recovery = next(login);
        type(recovery, R.id.recover_email_text, "nadie@club.mx");
        tap(recovery, R.id.recover_button);
        awaitText(recovery, "El correo no está registrado.");

        type(recovery, R.id.recover_email_text, "pablo@club.mx");
        tap(recovery, R.id.recover_button);
        LoginActivity back = next(recovery);
        // Recovery finishes and log-in opens with the address already filled in.
        assertTrue(recovery.isFinishing());
        awaitText(back, "Te enviamos un correo para restablecer tu contraseña.");
        assertEquals("pablo@club.mx", ((EditText) back.findViewById(R.id.login_email_text)).getText().toString());
    }

    @Test
    public void facebookLogInRegistersTheProfileAndOpensHome() throws Exception {
        // Gives LoginManager the profile to return on the Facebook tap; it is reset to null in
        // finally, and the cancelled-log-in test depends on no profile being set.
        LoginManager.getInstance().setProfile(new JSONObject("{\"id\":\"fb-77\",\"first_name\":\"Diego\",\"last_name\":\"Luna\","
                + "\"email\":\"diego@club.mx\",\"picture\":{\"data\":{\"url\":\"https://www.sportsfeed.example/img/diego.png\"}}}"));
        try {
            MainActivity main = next(guestTapping(R.id.rl_facebook));
            // The greeting changes only after the profile has been registered with the server, so
            // the test waits for it rather than asserting at once.
            idleUntil(() -> greeting(main).equals("Hola, Diego"));
            UserService.User user = account(u -> "fb-77".equals(u.facebookId));
            // The user id kept in Settings must be the server's id of the account created for that
            // Facebook id.
            assertEquals(user.id, Settings.getUserR(context));
            assertEquals("Luna", user.lastName);
        } finally {
            LoginManager.getInstance().setProfile(null);
        }
    }

    @Test
    public void cancelledFacebookLogInStaysOnTheGuestScreen() throws Exception {
        GuestActivity guest = guestTapping(R.id.rl_facebook);
        // With no profile set, the tap shows the retrieval error and opens nothing.
        awaitText(guest, context.getString(R.string.error_retrieving_fb_data));
        assertNull(shadowOf(guest).getNextStartedActivity());
        assertFalse(Settings.isLoggedIn(context));
    }

    @Test
    public void logOutFromTheDrawerHeaderReturnsToTheGuestScreen() throws Exception {
        // Stores the server account's id, a name and the logged-in flag, so the splash opens home
        // directly instead of the guest screen.
        Settings.setUserR(context, server.users.newUser("eva@club.mx", "secreta1", "Eva", "").id);
        Settings.setName(context, "Eva");
        Settings.setLoggedIn(context, true);
        MainActivity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals("Hola, Eva", greeting(main));

        tap(main, R.id.navigation_header);
        // The header opens a dialog, and its log-out button is reached through the latest dialog
        // Robolectric recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_action_button).performClick();
        assertEquals(GuestActivity.class, next(main).getClass());
        assertTrue(main.isFinishing());
        assertFalse(Settings.isLoggedIn(context));
        // Log-out sets the stored user id back to "0".
        assertEquals("0", Settings.getUserR(context));

        // A new launch must show the guest screen again, and entering as guest must show the guest
        // greeting, not the previous user's name.
        GuestActivity nextStart = guest();
        tap(nextStart, R.id.rl_profile);
        assertEquals("Hola, invitado", greeting(next(nextStart)));
    }
}
