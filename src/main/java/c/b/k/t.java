package c.b.k;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.format.DateUtils;

public final class t {
    /** The history size that the settings screen shows where none is stored. */
    public static final int DEFAULT_LOG_SIZE = 50;

    /** The column's index; throws where the cursor has no such column. */
    public static int a(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }

    /** Elapsed time as text: 205 gives "3:25". */
    public static String b(long seconds) {
        return DateUtils.formatElapsedTime(seconds);
    }

    /** The history size that the settings screen stores under key. */
    public static int a(SharedPreferences prefs, String key) {
        return prefs.getInt(key, DEFAULT_LOG_SIZE);
    }
}
