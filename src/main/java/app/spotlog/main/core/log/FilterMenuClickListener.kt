/*
 * Turns a popup menu choice into the lower time bound, in epoch milliseconds, that
 * LogViewModel.showSince takes.
 */
package app.spotlog.main.core.log

import android.view.MenuItem
import android.widget.PopupMenu
import com.calsaren.samu.spotlog.R
import com.calsaren.samu.spotlog.log.LogFragment
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.util.concurrent.TimeUnit

/** Shows the songs of the chosen span: today, the last 7 days or all. */
class FilterMenuClickListener(private val fragment: LogFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.viewModel.showSince(
            when (item.itemId) {
                // Midnight at the start of today in the device's zone, so a song logged just after
                // midnight counts but one from late last night does not.
                R.id.filter_today -> LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                // A rolling window of now minus 604,800,000 ms rather than a calendar week, so a
                // song from seven days and one minute ago is left out.
                R.id.filter_week -> System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
                else -> null
            }
        )
        return true
    }
}
