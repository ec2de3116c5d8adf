// Stand-in for Room's insertion adapter (not served under this name).
package c.t;

/**
 * Has no insert methods, unlike Room's insertion adapter, which binds and executes per entity.
 */
public abstract class c_2<T> extends n {
    public c_2(i database) {
        super(database);
    }

    /** Binds the entity's values to the statement. */
    public abstract void a(c.v.a.f.f_2 statement, T entity);
}
