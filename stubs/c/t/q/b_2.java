// Stand-in for Room's query runner (not served under this name).
package c.t.q;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;

public final class b_2 {
    private b_2() {
    }

    /** Runs the query with its arguments bound and returns its Cursor. */
    public static Cursor a(c.t.i db, c.t.k query, boolean maybeCopy, CancellationSignal signal) {
        // maybeCopy is ignored. Room may copy a small result into memory.
        return db.handle.d.rawQueryWithFactory((database, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null, signal);
    }
}
