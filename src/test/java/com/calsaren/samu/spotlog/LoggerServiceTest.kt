/*
 * Starts the log screen, runs by hand the service it requested, and sends playback broadcasts
 * carrying the extras the receiver reads. It checks the table, the screen and the notification as
 * a track repeats, the history limit shrinks and the service stops.
 */
package com.calsaren.samu.spotlog

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import com.calsaren.samu.spotlog.Screen.shown
import com.calsaren.samu.spotlog.service.LoggerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Playback broadcasts sent to the service that the log screen starts become rows of the log. */
@RunWith(RobolectricTestRunner::class)
class LoggerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A single base time keeps every broadcast's timeSent in the order of its offset.
     */
    private val time = System.currentTimeMillis()

    private fun broadcast(track: String, sentAfter: Long, position: Int) = app.sendBroadcast(
        Intent("com.spotify.music.playbackstatechanged").putExtra("id", "id-$track").putExtra("artist", "artist-$track")
            .putExtra("album", "album-$track").putExtra("track", track).putExtra("length", 200000)
            .putExtra("timeSent", time + sentAfter).putExtra("playbackPosition", position)
    )

    @Test
    fun broadcastsAreLogged() {
        val activity = Screen.start()
        val intent = shadowOf(app).nextStartedService
        assertEquals("START_FOREGROUND", intent.action)
        // Robolectric records started services without running them, so create and startCommand
        // are called here to register the receiver and go to the foreground.
        val service = Robolectric.buildService(LoggerService::class.java, intent).create().startCommand(0, 1)

        broadcast("a", 0, 1000)
        Screen.waitFor { Screen.tracks() == listOf("a") && "a" in Screen.texts(activity) }
        broadcast("b", 1000, 0)
        Screen.waitFor { Screen.tracks() == listOf("b", "a") }
        broadcast("b", 1400, 400)
        // Sending b again with a later time and position 400 leaves only two rows: b's now at 400
        // and a's still at 1000.
        Screen.waitFor { Screen.query("SELECT playback_position FROM Song ORDER BY registered_time DESC") == listOf("400", "1000") }
        SpotLogApplication.getAppComponent().getSharedPrefs().edit { putInt("log_size_key", 2) }
        broadcast("c", 2000, 0)
        // With the limit set to 2, logging c drops the oldest row, a.
        Screen.waitFor { Screen.tracks() == listOf("c", "b") && activity.shown() == listOf("c", "b") }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        // Notification id 1 shows the newest track as track - artist.
        assertEquals("c - artist-c", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        service.destroy()
        broadcast("d", 3000, 0)
        Screen.waitFor { true }
        // After destroy the receiver is unregistered, so d never reaches the table.
        assertEquals(listOf("c", "b"), Screen.tracks())
    }
}
