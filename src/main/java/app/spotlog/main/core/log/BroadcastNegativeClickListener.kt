/*
 * A stateless singleton button handler that only dismisses the dialog, and it ignores a null
 * dialog.
 */
package app.spotlog.main.core.log

import android.content.DialogInterface

object BroadcastNegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
