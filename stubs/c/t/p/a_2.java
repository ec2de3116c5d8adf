// Stand-in for Room's migration (not served under this name): moves a database from startVersion
// to endVersion.
package c.t.p;

public abstract class a_2 {
    public final int startVersion;
    public final int endVersion;

    public a_2(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void a(c.v.a.b_2 database);
}
