/*
 * Drives MainActivity through its menu to the settings screen and back. It checks the preference
 * titles shown, that lowering the history size deletes the oldest rows, and that LoggerService is
 * stopped on leaving the log screen unless the foreground switch is on. Each test gets a fresh
 * activity from the field initialiser, and every navigation waits for a visible text before the
 * next step runs.
 */
package com.calsaren.samu.spotlog

import androidx.navigation.fragment.NavHostFragment
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import com.calsaren.samu.spotlog.Screen.song
import com.calsaren.samu.spotlog.service.LoggerService
import com.calsaren.samu.spotlog.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings screen, opened from the log screen's menu, and what its settings do. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val activity = Screen.start()
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    private fun openSettings(): SettingsFragment {
        shadowOf(activity).clickMenuItem(R.id.menu_settings)
        // The cast fails if navigation has not reached SettingsFragment, i.e. if it is not the
        // primary fragment under the NavHostFragment.
        Screen.waitFor { "Settings" in Screen.texts(activity) }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    private fun up() {
        shadowOf(activity).clickMenuItem(android.R.id.home)
        // "SpotLog" is the log screen's title text, as StartTest's expected list shows.
        Screen.waitFor { "SpotLog" in Screen.texts(activity) }
    }

    @Test
    fun settingsOpenFromTheMenuAndUpReturnsToTheLog() {
        // The texts on the log screen are captured before opening settings, so the first two texts
        // that are new afterwards are the two preference titles.
        assertEquals(listOf("Keep logging in the background", "History size"), Screen.texts(activity).let { texts ->
            openSettings()
            Screen.texts(activity).filter { it !in texts }.take(2)
        })
        up()
        // No songs were inserted, so the log shows its no-history text after returning.
        assertEquals(true, activity.getString(R.string.no_history) in Screen.texts(activity))
    }

    @Test
    fun historySizeTrimsTheLogOnReturn() {
        // Inserts five songs with timeSent 1 to 5. With a history size of 2, the expected
        // survivors are tracks 5 and 4, in registered_time order.
        Screen.insert(*(1..5).map { song("$it", it.toLong()) }.toTypedArray())
        openSettings().findPreference<SeekBarPreference>("log_size_key")!!.value = 2
        up()
        // Trimming happens after returning to the log, so this waits on the table instead of
        // asserting at once.
        Screen.waitFor { Screen.tracks() == listOf("5", "4") }
    }

    @Test
    fun serviceStopsOnLeavingTheLogUnlessTheSwitchIsOn() {
        val settings = openSettings()
        // Opening settings with the switch off already stopped the service once.
        // nextStoppedService consumes that record.
        assertEquals(LoggerService::class.java.name, app.nextStoppedService.component!!.className)
        settings.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.pref_foreground_key))!!.isChecked = true
        up()
        openSettings()
        // Null means no further stop was recorded when the log was left with the switch on.
        assertNull(app.nextStoppedService)
    }
}
