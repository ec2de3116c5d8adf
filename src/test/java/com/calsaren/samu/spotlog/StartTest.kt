/*
 * Checks the first render of the log screen on an empty database: the four menu items in order,
 * then the screen texts. It prints them for reading test output.
 */
package com.calsaren.samu.spotlog

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: launches MainActivity and prints what its screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun showsTheLogScreen() {
        val activity = Screen.start()
        // The condition holds at once, so this runs exactly one settling round.
        Screen.waitFor { true }
        val texts = Screen.texts(activity)
        println(texts.joinToString("\n"))
        assertEquals(
            listOf("[Filter]", "[Share log]", "[Clear log]", "[Settings]", activity.getString(R.string.no_history), "SpotLog", "Filter"),
            texts
        )
    }
}
