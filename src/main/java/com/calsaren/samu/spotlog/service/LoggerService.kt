/*
 * A foreground service that the log screen starts with START_FOREGROUND. A receiver registered in
 * onCreate and removed in onDestroy turns each playback broadcast into a Song and passes it to
 * LogSongFunction. log stores the song through ResumePositionAction with the configured history
 * size, then refreshes the notification. Every notification uses id 1 on one channel, so each
 * update replaces the previous one.
 */
package com.calsaren.samu.spotlog.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.song.data.LatestSongAction
import app.song.data.ResumePositionAction
import app.song.data.Song
import app.song.data.SongUtils
import app.spotify.background.BackgroundExecutor
import app.spotify.background.PlaybackStateFilter
import app.spotify.logging.LogSongFunction
import com.calsaren.samu.spotlog.R
import com.calsaren.samu.spotlog.SpotLogApplication

/** Logs each track that the Spotify app's playback broadcasts report, while it runs. */
class LoggerService : Service() {
    companion object {
        private const val CHANNEL_ID = "logger"
        private const val NOTIFICATION_ID = 1

        @JvmStatic
        fun logSong(service: LoggerService, song: Song) = service.log(song)
    }

    private val component = SpotLogApplication.getAppComponent()
    /**
     * lazy delays getSystemService until first use, after the service's context is attached; a
     * property initializer would run before that.
     */
    private val notifications by lazy { getSystemService(NotificationManager::class.java)!! }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing string extra drops the broadcast. Missing numbers default to 0, so a song
            // without timeSent is stored at time 0.
            val song = Song(
                intent.getStringExtra("id") ?: return,
                intent.getStringExtra("artist") ?: return,
                intent.getStringExtra("album") ?: return,
                intent.getStringExtra("track") ?: return,
                intent.getIntExtra("length", 0),
                intent.getLongExtra("timeSent", 0),
                intent.getIntExtra("playbackPosition", 0)
            )
            LogSongFunction(this@LoggerService)(song)
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a context-registered receiver takes an export flag, and
            // RECEIVER_EXPORTED lets broadcasts sent by another app reach it.
            registerReceiver(receiver, PlaybackStateFilter.filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, PlaybackStateFilter.filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Other start intents do nothing here, including the null intent of a sticky restart.
        if (intent?.action == "START_FOREGROUND") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist from API 26 and a notification needs one there. Creating a
                // channel that already exists again does no harm.
                notifications.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW)
                )
            }
            // startForeground gets placeholder text, which showLatestSong replaces once the latest
            // stored song has been read.
            startForeground(NOTIFICATION_ID, notification(getString(R.string.notification_no_song)))
            showLatestSong()
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * A start-only service: returning null refuses any binding.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    fun log(song: Song) {
        BackgroundExecutor.runInBackground(
            ResumePositionAction(component.getSongRepository(), song, SongUtils.getLogSize(component.getSharedPrefs(), "log_size_key"))
        )
        showLatestSong()
    }

    private fun showLatestSong() {
        // The text is "track - artist", which LoggerServiceTest expects for the newest row.
        BackgroundExecutor.runInBackground(LatestSongAction(component.getSongRepository()) { song: Song ->
            notifications.notify(NOTIFICATION_ID, notification(song.track + " - " + song.artist))
        })
    }

    private fun notification(text: String) = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.ic_media_play)
        .setContentTitle(getString(R.string.notification_title))
        .setContentText(text)
        .build()
}
