package app.recycler.anim

import app.song.data.Song
import app.spotify.ui.ClickCallbackHolder

internal class PendingAnimationRunner constructor(
    val host: ListHost,
    val holderInfo: ViewHolderInfo,
    val position: Int
) : Runnable {
    override fun run() {
        val recyclerView = host.recyclerView
        // Returning here without reposting is what ends the retry loop once the list is gone,
        // detached or the holder removed.
        if (recyclerView == null) return
        if (!recyclerView.isAttachedToWindow()) return
        if (holderInfo.isRemoved) return
        if (holderInfo.viewHolder.adapterPosition == -1) return

        // Notify the listener once nothing is animating anymore, otherwise retry later
        val animator = recyclerView.itemAnimator
        if (animator == null || !animator.isRunning) {
            var animating = false
            var i = 0
            while (i < host.pending.size) {
                if (!host.pending[i].isFinished) {
                    animating = true
                    break
                }
                i++
            }
            if (!animating) {
                val holder2 = host.callback as ClickCallbackHolder
                // The cast throws unless the item's tag holds a Song.
                holder2.owner.onSongClick(holderInfo.viewHolder.itemView.tag as Song)
                return
            }
        }
        // Requeue until every pending entry is finished.
        recyclerView.post(this)
    }
}
