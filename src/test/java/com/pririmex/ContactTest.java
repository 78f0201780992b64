/*
 * Works on the contact page selected with menu("130"). send fills e-mail, name and message, taps
 * send, idles the main looper once and returns the text of the notification container. Tests
 * compare the server's messages list before and after, check whether the message field was
 * cleared, and read the map's markers by reflection.
 */
package com.pririmex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.pririmex.ui.activities.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The contact form (menu 130) checks its fields, sends them and shows the club on the map. */
public class ContactTest extends ScreenTest {
    /**
     * idleUntil with a condition that already holds idles the main looper once and returns, so a
     * notice that follows a server answer needs a further wait, as in the first test.
     */
    private static String send(MainActivity main, String email, String name, String message) throws Exception {
        ((EditText) main.findViewById(R.id.et_mail)).setText(email);
        ((EditText) main.findViewById(R.id.et_name)).setText(name);
        ((EditText) main.findViewById(R.id.et_message)).setText(message);
        main.findViewById(R.id.btn_contact_send).performClick();
        idleUntil(() -> true);
        return text(main.findViewById(R.id.rlSplashScreenMessageNotification));
    }

    @Test
    public void aFilledFormReachesTheServerClearsAndTheMapShowsTheStadium() throws Exception {
        start();
        menu("130");
        int before = server.users.messages.size();

        send(main, "ana@rayo.mx", "Ana", "¿Cuándo salen los abonos?");
        idleUntil(() -> text(main.findViewById(R.id.rlSplashScreenMessageNotification)).contains("Gracias, recibimos tu mensaje."));

        // Indexing at the size taken before sending picks the message this test added.
        Map<String, String> kept = server.users.messages.get(before);
        assertEquals("ana@rayo.mx", kept.get("email"));
        assertEquals("Ana", kept.get("name"));
        assertEquals("¿Cuándo salen los abonos?", kept.get("message"));
        // The message field is emptied only after a successful send; the refusal test expects
        // "Hola" kept.
        assertEquals("", ((EditText) main.findViewById(R.id.et_message)).getText().toString());

        // One second of looper time lets the map load and add its marker before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SupportMapFragment map = (SupportMapFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_main).getChildFragmentManager().findFragmentById(R.id.map);
        // the map stand-in keeps its markers out of reach of the app's API
        Field mapField = SupportMapFragment.class.getDeclaredField("map");
        Field markers = GoogleMap.class.getDeclaredField("markers");
        mapField.setAccessible(true);
        markers.setAccessible(true);
        // The page must have placed exactly one marker.
        assertEquals(1, ((List<?>) markers.get(mapField.get(map))).size());
    }

    @Test
    public void missingFieldsAWrongEmailAndNoNetworkAreRefused() throws Exception {
        start();
        menu("130");
        int before = server.users.messages.size();

        // Refusals are checked in turn: an empty name gives the required-field notice, "ana@club"
        // the invalid-address notice, and no network the connection notice.
        assertTrue(send(main, "ana@rayo.mx", "", "Hola").contains("Este campo es obligatorio."));
        assertTrue(send(main, "ana@club", "Ana", "Hola").contains("El correo electrónico no es válido."));
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(send(main, "ana@rayo.mx", "Ana", "Hola").contains("Sin conexión a internet."));

        // None of the three attempts may reach the server.
        assertEquals(before, server.users.messages.size());
        assertEquals("Hola", ((EditText) main.findViewById(R.id.et_message)).getText().toString());
    }
}
