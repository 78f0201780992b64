package com.pririmex.util;

import android.content.Context;

import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.TeamTerms;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

/**
 * Keeps a copy of the app and team terms in app-private files, so the home-screen widget can read
 * them when the app's in-memory data is not there.
 */
public class FileStreamingUtil {

    private static final String APP_TERMS_FILE = "app_terms.ser";
    private static final String TEAM_TERMS_FILE = "team_terms.ser";

    /**
     * Written by TermsParser after each successful parse; a write failure is only printed.
     */
    public static void saveTerms(Context context, LinkedHashMap<String, AppTerm> appTerms,
                                 LinkedHashMap<String, TeamTerms> teamTerms) {
        // The two files are written separately. If one write fails, the other still happens, so
        // the files can hold terms from different parses.
        writeObject(context, APP_TERMS_FILE, appTerms);
        writeObject(context, TEAM_TERMS_FILE, teamTerms);
    }

    /**
     * Returns null when no terms were saved yet or the file cannot be read.
     */
    public static LinkedHashMap<String, AppTerm> getAppTerms(Context context) {
        // Unchecked cast. The file holds only what saveTerms wrote there.
        return (LinkedHashMap<String, AppTerm>) readObject(context, APP_TERMS_FILE);
    }

    /**
     * Returns null when no terms were saved yet or the file cannot be read.
     */
    public static LinkedHashMap<String, TeamTerms> getTeamTerms(Context context) {
        return (LinkedHashMap<String, TeamTerms>) readObject(context, TEAM_TERMS_FILE);
    }

    private static void writeObject(Context context, String fileName, Object object) {
        // MODE_PRIVATE replaces the file's content each time. try-with-resources closes the stream
        // even when the write throws.
        try (ObjectOutputStream out = new ObjectOutputStream(
                context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            // Java serialization. The maps' keys and values, with everything they reference, must
            // be Serializable.
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Object readObject(Context context, String fileName) {
        // A file never written throws FileNotFoundException, which ends up as null below.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
