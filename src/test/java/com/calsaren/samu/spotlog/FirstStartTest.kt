/*
 * Starts the app under Robolectric and checks which dialog opens first. With a launchable
 * com.spotify.music, a broadcast prompt appears only once; without it, a missing-app prompt
 * appears on every start.
 */
package com.calsaren.samu.spotlog

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The dialogs on start, with the Spotify app installed and without it. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * ShadowDialog records every dialog shown during the test, so the latest one is the dialog
     * that just opened.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun broadcastDialogShowsOnceAndOpensSpotify() {
        val spotify = ComponentName("com.spotify.music", "com.spotify.music.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(spotify)
        // A launcher intent filter is needed as well as the activity, because
        // getLaunchIntentForPackage looks for a MAIN and LAUNCHER entry.
        shadowOf(app.packageManager).addIntentFilterForActivity(
            spotify, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = Screen.start()
        assertEquals("Turn on device broadcast", dialog().title())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button should start the com.spotify.music launcher activity.
        Screen.waitFor { shadowOf(activity).peekNextStartedActivity()?.component == spotify }
        Screen.start()
        // There is still only one dialog after the second start, so the prompt is not shown again.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun missingSpotifyDialogShowsOnEachStartAndClosesTheApp() {
        val activity = Screen.start()
        assertEquals("Spotify is missing", dialog().title())
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Screen.waitFor { activity.isFinishing }
        Screen.start()
        // Two starts give two dialogs, so this prompt comes back each time.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }
}
