/*
 * A swipe callback that creates its own ListHost, so attaching host wires both to one
 * RecyclerView. A swipe runs through three steps: onSelectedChanged queues a ViewHolderInfo in
 * host.pending, onSwiped marks that entry finished and posts a PendingAnimationRunner to the list,
 * and clearView marks every entry for the holder removed and takes it out of the list.
 */
package app.spotify.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.recycler.anim.ListHost
import app.recycler.anim.PendingAnimationRunner
import app.recycler.anim.ViewHolderInfo
import app.song.data.Song
import app.spotlog.main.core.log.LogListAdapter

/** Song rows swipe left or right, date headers don't; a swiped row's song goes to owner.onSongClick. */
class ClickCallbackHolder(val owner: LogListAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    val host = ListHost(this)

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        if (viewHolder.itemView.tag is Song) super.getSwipeDirs(recyclerView, viewHolder) else 0

    /**
     * The drag directions are 0 in the constructor, so no drag ever starts, and returning false
     * refuses a move anyway.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) host.pending.add(ViewHolderInfo(viewHolder))
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // filter copies the matching entries first, so removing them from host.pending inside
        // forEach does not disturb the iteration.
        host.pending.filter { it.viewHolder === viewHolder }.forEach { it.isRemoved = true; host.pending.remove(it) }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // last() throws NoSuchElementException when no entry exists, so onSelectedChanged must
        // already have queued this holder, as LogScreenTest does.
        val info = host.pending.last { it.viewHolder === viewHolder }
        info.isFinished = true
        host.recyclerView?.post(PendingAnimationRunner(host, info, direction))
    }
}
