// Stand-in for Room's shared statement (not served under this name): one compiled statement kept
// for reuse while it is free.
package c.t;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class n {
    /** True while the cached statement is in use. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    private final i database;
    public volatile c.v.a.f.f_2 c;

    public n(i database) {
        this.database = database;
    }

    public abstract String c();

    public c.v.a.f.f_2 a() {
        database.b();
        if (!a.compareAndSet(false, true)) {
            return compile();
        }
        if (c == null) {
            c = compile();
        }
        return c;
    }

    public void a(c.v.a.f.f_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }

    private c.v.a.f.f_2 compile() {
        return new c.v.a.f.f_2(database.handle.d.compileStatement(c()));
    }
}
