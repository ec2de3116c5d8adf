/*
 * Keeps the RecyclerView that this helper was last attached to, or null after detaching, and a
 * list of ViewHolderInfo entries shared with ClickCallbackHolder, which adds an entry when a swipe
 * starts and drops it when the row is cleared.
 */
package app.recycler.anim

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** The song list's swipe helper: the list it is attached to and the rows being swiped. */
class ListHost(val callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback) {
    var recyclerView: RecyclerView? = null
    val pending = ArrayList<ViewHolderInfo>()

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
