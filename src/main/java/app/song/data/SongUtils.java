/*
 * Stateless helpers: one formats a count of seconds as clock text, and one reads the stored
 * history limit, falling back to 50.
 */
package app.song.data;

import android.content.SharedPreferences;

import java.util.Locale;

public final class SongUtils {
    /** The history size that the settings screen shows where none is stored. */
    public static final int DEFAULT_LOG_SIZE = 50;

    /** Elapsed time as text: 205 gives "3:25", 3725 gives "1:02:05". */
    public static String formatElapsedTime(long seconds) {
        // For 3725: 3725 / 60 = 62, and 62 % 60 = 2 minutes; 3725 / 3600 = 1 hour; 3725 % 60 = 5
        // seconds. Below 3600 the % 60 changes nothing and the hour field is left out.
        long minutes = seconds / 60 % 60;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, minutes, seconds % 60)
                : String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /** The history size that the settings screen stores under key. */
    public static int getLogSize(SharedPreferences prefs, String key) {
        // The value must have been stored with putInt, as LoggerServiceTest does, because getInt
        // throws ClassCastException for a value of another type.
        return prefs.getInt(key, DEFAULT_LOG_SIZE);
    }
}
