/*
 * Reports the song in a tapped item's view tag to the click owner once no item animation is
 * active, and reposts itself on the RecyclerView until then. It quits silently if the list is gone
 * or detached, or if the holder is removed or unbound.
 */
package app.recycler.anim

import androidx.recyclerview.widget.RecyclerView
import app.song.data.Song
import app.spotify.ui.ClickCallbackHolder

internal class PendingAnimationRunner(
    val host: ListHost,
    val holderInfo: ViewHolderInfo,
    val direction: Int
) : Runnable {
    override fun run() {
        val recyclerView = host.recyclerView
        if (recyclerView == null) return
        if (!recyclerView.isAttachedToWindow()) return
        if (holderInfo.isRemoved) return
        if (holderInfo.viewHolder.adapterPosition == RecyclerView.NO_POSITION) return

        // Notify the listener once nothing is animating anymore, otherwise retry later
        val animator = recyclerView.itemAnimator
        if (animator == null || !animator.isRunning) {
            var animating = false
            var i = 0
            // Any pending entry that has not finished counts as still animating.
            while (i < host.pending.size) {
                if (!host.pending[i].isFinished) {
                    animating = true
                    break
                }
                i++
            }
            if (!animating) {
                (host.callback as ClickCallbackHolder).owner.onSongClick(holderInfo.viewHolder.itemView.tag as Song)
                return
            }
        }
        // Reached while anything is animating, so it retries on a later message-loop pass with no
        // retry limit.
        recyclerView.post(this)
    }
}
