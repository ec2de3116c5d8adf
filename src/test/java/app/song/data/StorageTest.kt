/*
 * Tests the DAO in two ways: through the app's component, whose database was opened when the
 * application started, and through openAt, which writes an older schema by hand and then lets
 * AppDatabase_Impl upgrade it. The tests cover a fresh install, each upgrade path, a table of the
 * wrong shape, and the DAO's reads, writes, deletes and live queries.
 */
package app.song.data

import android.content.Context
import androidx.lifecycle.LiveData
import com.calsaren.samu.spotlog.Screen
import com.calsaren.samu.spotlog.Screen.song
import com.calsaren.samu.spotlog.SpotLogApplication
import com.calsaren.samu.spotlog.data.AppDatabase_Impl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** SongDaoImpl as the app opens it, and the migrations of older databases. */
@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao = SpotLogApplication.getAppComponent().getSongRepository().songDao
    /**
     * The version 2 schema has a composite key of track id and time, and no playback position
     * column.
     */
    private val version2Table = "CREATE TABLE `Song` (`track_id` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, " +
        "`track` TEXT NOT NULL, `track_length` INTEGER NOT NULL, `registered_time` INTEGER NOT NULL, PRIMARY KEY(`track_id`, `registered_time`))"

    /** Leaves a database at the version with the given statements, then opens it as the app does. */
    private fun openAt(version: Int, vararg sql: String): SongDao {
        // Starting from a deleted file means nothing from earlier opens remains. db.version then
        // writes SQLite's user_version, which marks the file as that schema version before
        // AppDatabase_Impl opens it.
        app.deleteDatabase("song_database")
        app.openOrCreateDatabase("song_database", Context.MODE_PRIVATE, null).use { db ->
            sql.forEach { db.execSQL(it) }
            db.version = version
        }
        return AppDatabase_Impl(app).songDao()
    }

    @Test
    fun newInstallCreatesTheTable() {
        // A fresh database must give an empty Song table, not fail.
        assertEquals(emptyList<String>(), Screen.tracks())
    }

    @Test
    fun version1IsRebuiltEmpty() {
        // The version 1 table has a different shape, and after the upgrade its single row is
        // expected to be gone.
        openAt(1, "CREATE TABLE `Song` (`track_id` TEXT NOT NULL PRIMARY KEY, `track` TEXT)", "INSERT INTO Song VALUES ('x', 'old')")
        assertEquals(emptyList<String>(), Screen.tracks())
    }

    @Test
    fun version2KeepsItsRowsAtPositionZero() {
        val dao = openAt(2, version2Table, "INSERT INTO Song VALUES ('id-a', 'artist-a', 'album-a', 'a', 200000, 5)")
        // The row written at time 5 must come back as the newest song, equal to song("a", 5).
        Screen.run { assertEquals(song("a", 5), dao.latest) }
    }

    @Test
    fun wrongShapeIsRefused() {
        // Removing the album column gives a table that the open must reject. The expected message
        // names the entity and starts its Expected: section.
        val error = runCatching { openAt(2, version2Table.replace("`album` TEXT NOT NULL, ", "")) }.exceptionOrNull()
        assertTrue(error is IllegalStateException && "Song(com.calsaren.samu.spotlog.data.Song).\n Expected:" in error.message!!)
    }

    @Test
    fun writesAndReadsDoWhatSongDaoSays() {
        val (a, b, c) = listOf(song("a", 10), song("b", 20), song("c", 30))
        Screen.run {
            assertNull(dao.latest)
            listOf(a, b, c).forEach { dao.insert(it) }
            assertEquals(c, dao.latest)
            // c.copy() is a separate object with equal fields, so the count of 1 shows that delete
            // matches the row's values, not the instance.
            assertEquals(1, dao.delete(c.copy()))
            assertEquals(b, dao.latest)
            // With b (20) and a (10) left, keeping 1 row removes only a, so the call returns 1 and
            // only b remains.
            assertEquals(1, dao.trimHistory(1))
        }
        assertEquals(listOf("b"), Screen.tracks())
        Screen.run { dao.clearAll() }
        assertEquals(emptyList<String>(), Screen.tracks())
        // The same read that returned inside Screen.run is expected to throw IllegalStateException
        // when it is called directly.
        assertTrue(runCatching { dao.latest }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun observedQueriesFollowLaterWrites() {
        // observeForever keeps both LiveData objects active; getSongsAfter(15) should then hold
        // only songs sent after 15.
        val all = dao.allSongs.also { it.observeForever {} }
        val after = dao.getSongsAfter(15).also { it.observeForever {} }
        Screen.waitFor { all.tracks() == emptyList<String>() && after.tracks() == emptyList<String>() }
        Screen.insert(song("a", 10), song("b", 20))
        // After writing a at 10 and b at 20, all holds b then a (newest first), and after holds
        // only b.
        Screen.waitFor { all.tracks() == listOf("b", "a") && after.tracks() == listOf("b") }
    }

    /**
     * This is null until the query has delivered a value, so the waitFor comparisons fail until
     * then.
     */
    private fun LiveData<List<Song>>.tracks() = value?.map { it.track }

    private fun Song.copy() = Song(trackId, artist, album, track, trackLengthInSec, timeSent, playbackPosition)
}
