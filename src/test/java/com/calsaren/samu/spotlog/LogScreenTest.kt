/*
 * Drives MainActivity's log screen with songs written straight to the database. It then checks the
 * rows, the export intent, a swipe delete with its undo, the two-step clear and the three filters.
 */
package com.calsaren.samu.spotlog

import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.recycler.anim.ListHost
import com.calsaren.samu.spotlog.Screen.shown
import com.calsaren.samu.spotlog.Screen.song
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.time.Duration

/** The log screen: its rows, sharing, swiping a song away, clearing and filtering, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class LogScreenTest {
    private val today = LocalDate.now()

    /**
     * Epoch milliseconds for a given hour of a day in the device's zone, the same zone the filter
     * uses for the start of today.
     */
    private fun at(day: LocalDate, hour: Int) = day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun start(vararg tracks: String): MainActivity {
        // Track i is sent i ms after 01:00 today, so later arguments are newer and appear first,
        // which is why the wait uses the reversed list.
        Screen.insert(*tracks.mapIndexed { i, track -> song(track, at(today, 1) + i) }.toTypedArray())
        return Screen.start().also { activity -> Screen.waitFor { activity.shown() == tracks.reversed() } }
    }

    private fun MainActivity.clickSnackbarAction() = findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()

    /**
     * A tall screen lets every row lay out, so all of their texts can be read.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    fun songsShowUnderOneDateHeaderPerDayNewestFirst() {
        // a is sent yesterday at noon, and b and c today at 10 and 11. Today's header therefore
        // comes first with c then b, followed by yesterday's header with a.
        Screen.insert(song("a", at(today.minusDays(1), 12)), song("b", at(today, 10)), song("c", at(today, 11)))
        val activity = Screen.start()
        Screen.waitFor { "album-a" in Screen.texts(activity) }
        fun row(track: String) = listOf(track, "artist-$track", "album-$track", "0:00 - 3:20")
        assertEquals(
            listOf("$today") + row("c") + row("b") + "${today.minusDays(1)}" + row("a"),
            Screen.texts(activity).drop(4).dropLast(2)
        )
    }

    @Test
    fun exportSharesTheShownSongs() {
        val activity = start("a", "b")
        shadowOf(activity).clickMenuItem(R.id.menu_export)
        // The started activity is a chooser, and the share intent itself is in its EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The text lists the shown songs newest first, each as track - album - artist.
        assertEquals("Songs logged until $today\n\nb - album-b - artist-b\na - album-a - artist-a", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun swipedSongIsDeletedAndUndoBringsItBack() {
        val activity = start("a", "b", "c")
        val list = activity.findViewById<RecyclerView>(R.id.song_list)!!
        // ItemTouchHelper adds itself as an item decoration when attached, which is how the test
        // reaches the callback.
        val callback = (list.getItemDecorationAt(0) as ListHost).callback
        // Position 0 is today's date header; it has no Song tag, so no swipe direction is allowed.
        assertEquals(0, callback.getMovementFlags(list, list.findViewHolderForAdapterPosition(0)!!))
        // The rows are header, c, b, a, so position 2 is b.
        val row = list.findViewHolderForAdapterPosition(2)!!
        // onSwiped looks up the entry that onSelectedChanged queues, so these two calls must come
        // in this order.
        callback.onSelectedChanged(row, ItemTouchHelper.ACTION_STATE_SWIPE)
        callback.onSwiped(row, ItemTouchHelper.LEFT)
        Screen.waitFor { Screen.tracks() == listOf("c", "a") && activity.shown() == listOf("c", "a") }
        assertEquals(true, "Song deleted" in Screen.texts(activity))
        // The snackbar action inserts the deleted song again.
        activity.clickSnackbarAction()
        Screen.waitFor { Screen.tracks() == listOf("c", "b", "a") && activity.shown() == listOf("c", "b", "a") }
    }

    @Test
    fun clearHidesTheLogUntilTheSnackbarGoesWithoutUndo() {
        val activity = start("a", "b")
        val empty = activity.getString(R.string.no_history)
        shadowOf(activity).clickMenuItem(R.id.menu_clear)
        // The empty message appears while the rows are only hidden.
        Screen.waitFor { empty in Screen.texts(activity) }
        activity.clickSnackbarAction()
        Screen.waitFor { activity.shown() == listOf("b", "a") && empty !in Screen.texts(activity) }
        // Undo left the table untouched.
        assertEquals(listOf("b", "a"), Screen.tracks())
        shadowOf(activity).clickMenuItem(R.id.menu_clear)
        // Advancing the main looper's clock by five seconds lets the snackbar dismiss itself
        // without its action, and that dismissal confirms the clear.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(5))
        Screen.waitFor { Screen.tracks().isEmpty() && empty in Screen.texts(activity) }
    }

    @Test
    fun filterShowsTodayTheLastSevenDaysOrAll() {
        // The today song uses the current time, not a fixed hour, so it is never later than now
        // and never before today's midnight.
        Screen.insert(song("month", at(today.minusDays(30), 12)), song("days", at(today.minusDays(3), 12)), song("today", System.currentTimeMillis()))
        val activity = Screen.start()
        // Thirty days ago is outside both the today filter and the seven-day window, while three
        // days ago is outside only the today filter.
        for ((item, shown) in listOf(R.id.filter_today to listOf("today"), R.id.filter_week to listOf("today", "days"), R.id.filter_all to listOf("today", "days", "month"))) {
            // A new popup is opened for each choice.
            shadowOf(activity).clickMenuItem(R.id.menu_filter)
            val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            popup.menu.performIdentifierAction(item, 0)
            Screen.waitFor { activity.shown() == shown }
        }
    }
}
