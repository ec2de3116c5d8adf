// Stand-in for the SQLite layer under Room: the database handle, over android.database.sqlite.
package c.v.a.f;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class a_2 implements c.v.a.b_2 {
    public final SQLiteDatabase d;

    public a_2(SQLiteDatabase database) {
        d = database;
    }

    @Override
    public Cursor a(String sql) {
        return d.rawQuery(sql, null);
    }
}
