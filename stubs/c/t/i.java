// Stand-in for Room's database base class (not served under this name), over
// android.database.sqlite.
package c.t;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class i {
    /** Runs observed queries again after every write. */
    public final Tracker e = new Tracker();
    public c.v.a.f.a_2 handle;

    /** Opens the database through the helper, which creates or migrates it. */
    protected void open(j helper) {
        handle = new c.v.a.f.a_2(helper.getWritableDatabase());
    }

    /** The check before each access: the main thread may not touch the database. */
    public void b() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public void c() {
        handle.d.beginTransaction();
    }

    public void g() {
        handle.d.setTransactionSuccessful();
    }

    public void d() {
        handle.d.endTransaction();
        if (!handle.d.inTransaction()) {
            // Reruns every observed query. Room's tracker reruns only observers of tables that
            // changed.
            e.refresh();
        }
    }

    public static final class Tracker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final Set<Query<?>> observed = ConcurrentHashMap.newKeySet();

        /** A LiveData that runs the query off the main thread while observed, and after each write. */
        public <T> LiveData<T> a(String[] tables, boolean inTransaction, Callable<T> query) {
            // The tables and inTransaction arguments are ignored. Room runs such a query inside a
            // transaction when inTransaction is true.
            return new Query<>(this, query);
        }

        void refresh() {
            for (Query<?> query : observed) {
                executor.execute(query);
            }
        }
    }

    private static final class Query<T> extends LiveData<T> implements Runnable {
        private final Tracker tracker;
        private final Callable<T> callable;

        Query(Tracker tracker, Callable<T> callable) {
            this.tracker = tracker;
            this.callable = callable;
        }

        @Override
        protected void onActive() {
            tracker.observed.add(this);
            tracker.executor.execute(this);
        }

        @Override
        protected void onInactive() {
            tracker.observed.remove(this);
        }

        @Override
        public void run() {
            try {
                postValue(callable.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
