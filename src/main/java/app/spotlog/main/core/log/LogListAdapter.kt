/*
 * Feeds the log RecyclerView from DataItem lists submitted through ListAdapter, whose DiffUtil
 * pass uses DiffCallback to animate the changes. Each row's view type is its layout resource id,
 * so onCreateViewHolder inflates viewType directly. Binding a song row stores the Song in the
 * view's tag, which is how ClickCallbackHolder tells swipeable song rows from date headers.
 */
package app.spotlog.main.core.log

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.song.data.Song
import app.song.data.SongPositionKt
import app.spotify.ui.ClickCallbackHolder
import com.calsaren.samu.spotlog.R
import org.threeten.bp.LocalDate

/** The log's rows: a date header before each day's songs. Swiping a song row hands it to deleteCallback. */
class LogListAdapter(private val deleteCallback: (Song) -> Unit) :
    ListAdapter<LogListAdapter.DataItem, RecyclerView.ViewHolder>(DiffCallback) {

    sealed class DataItem {
        /**
         * Gives a row a stable identity for DiffUtil, kept apart from content equality.
         */
        abstract val id: Any
    }

    data class SongItem(val song: Song) : DataItem() {
        /**
         * A track id plus its send time, so the same track played twice gives two separate rows.
         * This matches the table's composite key in StorageTest.
         */
        override val id: Any get() = song.trackId to song.timeSent
    }

    data class DateItem(val localDate: LocalDate) : DataItem() {
        /**
         * Each date has only one header, so the date itself serves as the identity.
         */
        override val id: Any get() = localDate
    }

    private object DiffCallback : DiffUtil.ItemCallback<DataItem>() {
        /**
         * The same id means the same row, even if it moved; data-class equality then decides
         * whether the row must be bound again.
         */
        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem == newItem
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        /**
         * Each attach builds a new ClickCallbackHolder, and its ListHost becomes the list's
         * ItemTouchHelper.
         */
        ClickCallbackHolder(this).host.attachToRecyclerView(recyclerView)
    }

    fun onSongClick(song: Song) = deleteCallback(song)

    /**
     * Every item that is not a SongItem gets the date header layout.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position) is SongItem) R.layout.log_song_item else R.layout.log_date_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // A date header shows LocalDate.toString(), which is the ISO yyyy-MM-dd form.
        when (val item = getItem(position)) {
            is DateItem -> view.findViewById<TextView>(R.id.date)!!.text = item.localDate.toString()
            is SongItem -> {
                // Only song rows get a tag here; getSwipeDirs reads it to allow swiping.
                view.tag = item.song
                view.findViewById<TextView>(R.id.track)!!.text = item.song.track
                view.findViewById<TextView>(R.id.artist)!!.text = item.song.artist
                view.findViewById<TextView>(R.id.album)!!.text = item.song.album
                view.findViewById<TextView>(R.id.position)!!.text = SongPositionKt.toPositionPrettyString(item.song)
            }
        }
    }
}
