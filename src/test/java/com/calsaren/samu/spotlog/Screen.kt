/*
 * Gives the Robolectric tests one way to launch MainActivity, let its background work finish, and
 * read the results both from the screen and from the song database file. Writes and waits go
 * through BackgroundExecutor.executor. The database stub rejects calls from the main thread, which
 * is the test thread here, so DAO work must run there. waitFor alternates between that executor
 * and the paused main looper until a condition holds, and the other helpers read views or the
 * table once the app has settled.
 */
package com.calsaren.samu.spotlog

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.spotlog.main.core.log.LogListAdapter
import app.song.data.Song
import app.spotify.background.BackgroundExecutor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers: start the app, wait for its background work, and read what its screen shows. */
object Screen {
    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Idles the main thread until the condition holds, letting the background threads run. */
    fun waitFor(condition: () -> Boolean) {
        // Five-second limit. Because the condition is tested before the deadline check, a
        // condition that becomes true in the last round still passes.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Blocks until an empty task submitted to the background executor has run. It then
            // advances the paused main looper by 20 ms so that posted callbacks, such as LiveData
            // values, are delivered before the check.
            BackgroundExecutor.executor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // The real sleep gives threads that this loop does not flush, such as the query thread
            // of the database stub, time to run.
            Thread.sleep(10)
        }
    }

    /**
     * Blocks until the work finishes. A failure comes back through Future.get as an
     * ExecutionException, so it fails the test instead of being lost.
     */
    fun run(work: () -> Unit) = BackgroundExecutor.executor.submit(work).get()

    /** The first column of a query on the table as the app left it. */
    fun query(sql: String): List<String> {
        // Opens a separate read-only connection to the song_database file, closed together with
        // its cursor, and reads column 0 of each row until the cursor runs out. An empty result
        // gives an empty list.
        val app = RuntimeEnvironment.getApplication()
        SQLiteDatabase.openDatabase(app.getDatabasePath("song_database").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { cursor ->
                return generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
            }
        }
    }

    /** The tracks in the table, newest first. */
    fun tracks() = query("SELECT track FROM Song ORDER BY registered_time DESC")

    /**
     * The other text fields are derived from the track, e.g. track "3" gives id "id-3", artist
     * "artist-3" and album "album-3". timeSent defaults to the current time.
     */
    fun song(track: String, timeSent: Long = System.currentTimeMillis(), position: Int = 0) =
        Song("id-$track", "artist-$track", "album-$track", track, 200000, timeSent, position)

    /**
     * Inserts through the app's own song DAO, one row per song in argument order, and blocks until
     * all inserts are done.
     */
    fun insert(vararg songs: Song) = run { songs.forEach { SpotLogApplication.getAppComponent().getSongRepository().songDao.insert(it) } }

    /** The tracks that the log screen's list holds. */
    fun MainActivity.shown() = (findViewById<RecyclerView>(R.id.song_list)!!.adapter as LogListAdapter).currentList
        .filterIsInstance<LogListAdapter.SongItem>().map { it.song.track }

    /** The action bar's items, then every text that the activity's window shows. */
    fun texts(activity: MainActivity): List<String> {
        // Menu items come first and are bracketed so tests can tell them from view texts, e.g. an
        // item titled Settings gives "[Settings]".
        val menu = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)!!.menu
        val texts = (0 until menu.size()).map { "[" + menu.getItem(it).title + "]" }.toMutableList()
        fun walk(view: View) {
            // A view that is not VISIBLE prunes its whole subtree, and TextViews with empty text
            // are skipped. The result is a depth-first walk from the decor view in child order.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return texts
    }
}
