package com.calsaren.samu.spotlog

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.song.data.Song
import app.spotify.background.BackgroundExecutor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test helpers: start the app, wait for its background work, and read what its screen shows. */
object Screen {
    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Idles the main thread until the condition holds, letting the background threads run. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            BackgroundExecutor.executor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    fun run(work: () -> Unit) = BackgroundExecutor.executor.submit(work).get()

    /** The tracks in the table, newest first. */
    fun tracks(): List<String> {
        val app = RuntimeEnvironment.getApplication()
        SQLiteDatabase.openDatabase(app.getDatabasePath("song_database").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT track FROM Song ORDER BY registered_time DESC", null).use { cursor ->
                return generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
            }
        }
    }

    fun song(track: String, timeSent: Long = System.currentTimeMillis(), position: Int = 0) =
        Song("id-$track", "artist-$track", "album-$track", track, 200000, timeSent, position)

    fun insert(vararg songs: Song) = run { songs.forEach { SpotLogApplication.getAppComponent().getSongRepository().songDao.insert(it) } }

    /** The texts on screen: the action bar's title and items, then every shown text. */
    fun texts(activity: MainActivity): List<String> {
        val toolbar = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)!!
        val items = (0 until toolbar.menu.size()).map { "[" + toolbar.menu.getItem(it).title + "]" }
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.findViewById(R.id.nav_host_fragment)!!)
        return listOf(toolbar.title.toString()) + items + texts
    }
}
