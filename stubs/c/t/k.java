// Stand-in for Room's query (not served under this name): SQL with its bound arguments.
package c.t;

import android.database.sqlite.SQLiteProgram;

public class k {
    public final String sql;
    private Long[] args;

    private k(String sql, int argCount) {
        this.sql = sql;
        args = new Long[argCount];
    }

    public static k a(String sql, int argCount) {
        return new k(sql, argCount);
    }

    /**
     * Only long arguments exist here. Room's query also binds strings, doubles, blobs and nulls.
     */
    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    public void bindTo(SQLiteProgram program) {
        for (int index = 0; index < args.length; index++) {
            if (args[index] != null) {
                program.bindLong(index + 1, args[index]);
            }
        }
    }

    /** Releases the query and its arguments. */
    public void b() {
        args = new Long[0];
    }
}
