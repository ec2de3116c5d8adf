/*
 * Finishes the activity that hosts the fragment. If the fragment is no longer attached, activity
 * is null and the click does nothing.
 */
package app.spotlog.main.core.log

import android.content.DialogInterface
import com.calsaren.samu.spotlog.log.LogFragment

/** Closes the app's screen, since the Spotify app is missing. */
class PackageNegativeClickListener(private val fragment: LogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.activity?.finish()
    }
}
