/*
 * The snackbar action after a swipe delete. It inserts the same Song object again, with its
 * original key and position, through the background executor instead of on the click's thread.
 */
package app.spotlog.main.core.log

import android.view.View
import app.song.data.Song
import app.spotify.background.BackgroundExecutor
import com.calsaren.samu.spotlog.log.LogFragment

/** Puts the deleted song back as it was. */
class UndoDeleteListener(private val handler: LogFragment.DeleteSongHandler, private val song: Song) : View.OnClickListener {
    override fun onClick(view: View?) {
        BackgroundExecutor.runInBackground { handler.repository.songDao.insert(song) }
    }
}
