/*
 * Looks up both views once, at construction. The !! makes a layout that lacks either id fail here
 * with a NullPointerException instead of failing later.
 */
package app.spotlog.main.core.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsaren.samu.spotlog.R

/** The binding of R.layout.log_fragment, as data binding names it. */
class LogFragmentBinding(val root: View) {
    val songList: RecyclerView = root.findViewById(R.id.song_list)!!
    val noHistoryTextView: TextView = root.findViewById(R.id.no_history_text_view)!!
}
