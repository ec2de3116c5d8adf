/*
 * Builds the on-screen log from two inputs. shownSince chooses which DAO query songs follows, and
 * hiddenUpTo hides rows while a clear can still be undone. songLog recomputes when either input
 * changes, and isLogEmpty follows songLog. A clear runs clearLog(false) first, then either
 * undoClear or clearLog(true).
 */
package app.spotlog.main.core.log

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.song.data.ClearSongsAction
import app.song.data.Song
import app.song.data.SongRepository
import app.spotify.background.BackgroundExecutor

class LogViewModel(val repository: SongRepository, val prefs: SharedPreferences) : ViewModel() {
    /** Start of the shown span in ms; null shows every song. */
    private val shownSince = MutableLiveData<Long?>(null)

    /** Songs up to this time are hidden by a clear that may still be undone. */
    private val hiddenUpTo = MutableLiveData<Long?>(null)

    /**
     * switchMap stops observing the old query's LiveData and observes the new one each time
     * shownSince changes.
     */
    private val songs = Transformations.switchMap(shownSince) { since ->
        if (since == null) repository.songDao.allSongs else repository.songDao.getSongsAfter(since)
    }

    /** The shown log, newest first. */
    val songLog: LiveData<List<Song>> = MediatorLiveData<List<Song>>().apply {
        val update = Observer<Any?> {
            // Nothing is emitted until songs has loaded. With songs sent at 30, 20 and 10 and
            // hiddenUpTo at 20, only the row sent at 30 stays.
            songs.value?.let { all -> value = hiddenUpTo.value?.let { upTo -> all.filter { it.timeSent > upTo } } ?: all }
        }
        addSource(songs, update)
        addSource(hiddenUpTo, update)
    }

    val isLogEmpty: LiveData<Boolean> = Transformations.map(songLog) { it.isEmpty() }

    /** Unconfirmed, hides the shown log; confirmed, deletes every song. */
    fun clearLog(confirmed: Boolean) {
        if (confirmed) {
            BackgroundExecutor.runInBackground(ClearSongsAction(repository))
        } else {
            // The first row is the newest, so every shown row is hidden, while a song logged later
            // with a larger timeSent still appears. An empty log gives null, which hides nothing.
            hiddenUpTo.value = songLog.value?.firstOrNull()?.timeSent
        }
    }

    fun undoClear() {
        hiddenUpTo.value = null
    }

    /** Shows the songs logged after since, or every song where it is null. */
    fun showSince(since: Long?) {
        shownSince.value = since
    }
}
