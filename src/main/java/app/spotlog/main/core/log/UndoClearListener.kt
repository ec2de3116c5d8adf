/*
 * The snackbar action for a clear: resetting hiddenUpTo shows every row again, and
 * ClearLogCallback then sees an action event and skips the deletion.
 */
package app.spotlog.main.core.log

import android.view.View
import com.calsaren.samu.spotlog.log.LogFragment

/** Shows the cleared log again; the table was never touched. */
class UndoClearListener(private val fragment: LogFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.viewModel.undoClear()
}
