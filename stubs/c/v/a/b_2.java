// Stand-in for the SQLite layer under Room (not served under these names): the database handle
// that migrations and the open delegate receive.
package c.v.a;

import android.database.Cursor;

/**
 * Offers only raw queries. Room's SupportSQLiteDatabase also has execSQL, transactions and more.
 */
public interface b_2 {
    /** Runs a query and returns its Cursor. */
    Cursor a(String sql);
}
