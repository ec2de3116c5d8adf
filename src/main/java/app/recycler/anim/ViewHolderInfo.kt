/*
 * A plain mutable record: ClickCallbackHolder sets both flags, and PendingAnimationRunner receives
 * the same instance.
 */
package app.recycler.anim

import androidx.recyclerview.widget.RecyclerView

/** One swiped row: finished once swiped away, removed once its swipe is given up or cleared. */
class ViewHolderInfo(val viewHolder: RecyclerView.ViewHolder) {
    var isFinished = false
    var isRemoved = false
}
