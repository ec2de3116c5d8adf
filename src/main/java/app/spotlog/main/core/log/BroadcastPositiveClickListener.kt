/*
 * Asks the package manager for the launch intent of com.spotify.music. If the fragment is detached
 * or the package has no launcher activity, a null ends the chain and nothing is started.
 */
package app.spotlog.main.core.log

import android.content.DialogInterface
import com.calsaren.samu.spotlog.log.LogFragment

/** Opens the Spotify app, where its device broadcast is turned on. */
class BroadcastPositiveClickListener(private val fragment: LogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.context?.packageManager?.getLaunchIntentForPackage("com.spotify.music")?.let { fragment.startActivity(it) }
    }
}
