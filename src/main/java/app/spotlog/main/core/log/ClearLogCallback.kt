/*
 * This is the second step of a clear: clearLog(false) first hides the rows. Any dismissal other
 * than a click on the snackbar's action, such as a timeout or a swipe, confirms the deletion.
 */
package app.spotlog.main.core.log

import com.calsaren.samu.spotlog.log.LogFragment
import com.google.android.material.snackbar.Snackbar

/** Deletes the cleared songs once the snackbar goes away without its Undo. */
class ClearLogCallback(private val fragment: LogFragment) : Snackbar.Callback() {
    override fun onDismissed(snackbar: Snackbar?, event: Int) {
        if (event != DISMISS_EVENT_ACTION) fragment.viewModel.clearLog(confirmed = true)
    }
}
