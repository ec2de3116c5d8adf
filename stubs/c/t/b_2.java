// Stand-in for Room's deletion adapter (not served under this name).
package c.t;

public abstract class b_2<T> extends n {
    public b_2(i database) {
        super(database);
    }

    /** Binds the entity's keys to the statement. */
    public abstract void a(c.v.a.f.f_2 statement, T entity);

    /** Deletes the entity and returns the rows deleted. */
    public final int a(T entity) {
        c.v.a.f.f_2 statement = a();
        try {
            a(statement, entity);
            return statement.a();
        } finally {
            a(statement);
        }
    }
}
