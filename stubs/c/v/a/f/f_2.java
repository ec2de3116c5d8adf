// Stand-in for the SQLite layer under Room: a compiled statement, over android.database.sqlite.
package c.v.a.f;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

public class f_2 {
    /** What binds. */
    public final SQLiteProgram d;
    /** What executes: the same statement. */
    public final SQLiteStatement e;

    public f_2(SQLiteStatement statement) {
        d = statement;
        e = statement;
    }

    /** Runs an UPDATE or DELETE and returns the rows changed. */
    public int a() {
        return e.executeUpdateDelete();
    }
}
