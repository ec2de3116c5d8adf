// Stand-in for Room's open helper (not served under this name), over SQLiteOpenHelper: creates a
// new database through the delegate, migrates an older one and checks its shape.
package c.t;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class j extends SQLiteOpenHelper {
    private final a_2 delegate;
    private final c.t.p.a_2[] migrations;

    public j(Context context, String name, a_2 delegate, c.t.p.a_2... migrations) {
        super(context, name, null, delegate.version);
        this.delegate = delegate;
        this.migrations = migrations;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        delegate.a(new c.v.a.f.a_2(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        c.v.a.f.a_2 handle = new c.v.a.f.a_2(db);
        int version = oldVersion;
        while (version < newVersion) {
            c.t.p.a_2 next = null;
            // Takes the last migration starting at this version. Room picks the one reaching
            // furthest without passing the target.
            for (c.t.p.a_2 migration : migrations) {
                if (migration.startVersion == version) {
                    next = migration;
                }
            }
            if (next == null) {
                throw new IllegalStateException("No migration from version " + version);
            }
            next.a(handle);
            version = next.endVersion;
        }
        // Checks the schema only after an upgrade. Room also stores and compares an identity hash
        // on open.
        b_2 result = delegate.b(handle);
        if (!result.a) {
            throw new IllegalStateException(result.b);
        }
    }

    /** The schema: creates it in a new database and checks it in a migrated one. */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void a(c.v.a.b_2 db);

        public abstract b_2 b(c.v.a.b_2 db);
    }

    /** The outcome of a schema check. */
    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean valid, String message) {
            a = valid;
            b = message;
        }
    }
}
