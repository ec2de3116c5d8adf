/*
 * Shows the logged song history as a day-grouped list and handles its menu actions: clear with
 * undo, export as shared text, a filter popup and navigation to settings. onCreateView inflates
 * the binding first; onActivityCreated then gets the view model and preferences from the
 * application component, attaches the adapter and observes the log and its empty state. On first
 * launch it checks whether the Spotify package is installed and shows one of two dialogs. onResume
 * starts LoggerService and trims the history in the background, and onPause stops the service
 * unless the foreground preference is on.
 */
package com.calsaren.samu.spotlog.log

import app.song.data.DeleteSongAction
import app.song.data.Song
import app.song.data.SongUtils
import app.song.data.TrimHistoryAction
import app.spotlog.main.core.databinding.LogFragmentBinding
import app.spotlog.main.core.log.BroadcastNegativeClickListener
import app.spotlog.main.core.log.BroadcastPositiveClickListener
import app.spotlog.main.core.log.ClearLogCallback
import app.spotlog.main.core.log.FilterMenuClickListener
import app.spotlog.main.core.log.LogListAdapter
import app.spotlog.main.core.log.LogViewModel
import app.spotlog.main.core.log.PackageNegativeClickListener
import app.spotlog.main.core.log.UndoClearListener
import app.spotlog.main.core.log.UndoDeleteListener
import app.spotify.background.BackgroundExecutor

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import com.calsaren.samu.spotlog.R
import com.calsaren.samu.spotlog.SpotLogApplication
import com.calsaren.samu.spotlog.service.LoggerService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class LogFragment : Fragment() {

    companion object {
        private const val FIRST_LAUNCH_KEY = "first_launch_key"
    }

    /**
     * These are set in onActivityCreated, apart from binding, which onCreateView sets earlier;
     * reading any of them before that throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: LogViewModel
    lateinit var prefs: SharedPreferences
    lateinit var binding: LogFragmentBinding

    /**
     * Lazy, so the context is read at first use in onResume rather than at construction, when the
     * fragment has no context yet; the one intent is reused so stopService targets the same
     * service that startService started.
     */
    private val serviceIntent by lazy { ServiceIntentFactory()() }

    /**
     * Inner, so it can read the fragment's current context when building the intent for
     * LoggerService with the "START_FOREGROUND" action.
     */
    private inner class ServiceIntentFactory : () -> Intent {
        override fun invoke() =
            Intent("START_FOREGROUND", Uri.EMPTY, context, LoggerService::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val appComponent = SpotLogApplication.getAppComponent()
        viewModelFactory = appComponent.getLogViewModelFactory()
        prefs = appComponent.getSharedPrefs()
        // Scoped to this fragment, so the same LogViewModel is returned while the fragment stays
        // alive, including after a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LogViewModel::class.java)

        val songsAdapter = LogListAdapter(DeleteSongHandler())
        binding.songList.adapter = songsAdapter
        viewModel.songLog.observe(
            viewLifecycleOwner,
            Observer { dataSet: List<Song>? ->
                dataSet?.let {
                    // A date header is inserted before the first song of each day
                    val dateItems = ArrayList<LogListAdapter.DataItem>()
                    // Starts as null, so the first song always gets a header; example: songs on
                    // Monday, Monday, Tuesday give [Date(Mon), Song, Song, Date(Tue), Song]. Only
                    // adjacent songs are compared, so a day that recurs later in the list gets
                    // another header.
                    var lastDate: LocalDate? = null
                    for (song in it) {
                        // Converts the epoch-millisecond timestamp with the device's time zone, so
                        // grouping follows the local calendar day.
                        val localDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(song.timeSent), ZoneId.systemDefault())
                            .toLocalDate()
                        if (localDate == lastDate) {
                            dateItems.add(LogListAdapter.SongItem(song))
                            continue
                        }
                        dateItems.addAll(listOf(LogListAdapter.DateItem(localDate), LogListAdapter.SongItem(song)))
                        lastDate = localDate
                    }
                    songsAdapter.submitList(dateItems)
                }
            }
        )

        viewModel.isLogEmpty.observe(
            viewLifecycleOwner,
            Observer { isEmpty: Boolean? ->
                isEmpty?.let {
                    // The two views are set opposite to each other, so one of them is shown; a
                    // null value leaves both as they were.
                    binding.noHistoryTextView.visibility = if (it) View.VISIBLE else View.GONE
                    binding.songList.visibility = if (!it) View.VISIBLE else View.GONE
                }
            }
        )

        // The default of true treats a missing key as a first launch.
        if (prefs.getBoolean(FIRST_LAUNCH_KEY, true)) {
            // Only a missing package counts as "not installed"
            val spotifyInstalled = try {
                // A missing package throws NameNotFoundException; a null context yields null
                // without throwing and is therefore counted as installed.
                context?.packageManager?.getPackageInfo("com.spotify.music", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (spotifyInstalled) {
                // The flag is cleared only in this branch, so while the package is missing the
                // package dialog is shown again each time onActivityCreated runs.
                prefs.edit {
                    putBoolean(FIRST_LAUNCH_KEY, false)
                }
                context?.let {
                    MaterialAlertDialogBuilder(it)
                        .setTitle(getString(R.string.dialog_broadcast_title))
                        .setMessage(getString(R.string.dialog_broadcast_message))
                        .setPositiveButton(
                            getString(R.string.dialog_broadcast_positive),
                            BroadcastPositiveClickListener(this@LogFragment)
                        )
                        .setNegativeButton(getString(R.string.dialog_broadcast_negative), BroadcastNegativeClickListener)
                        .show()
                }

            } else context?.let {
                MaterialAlertDialogBuilder(it)
                    .setTitle(getString(R.string.dialog_package_title))
                    .setMessage(getString(R.string.dialog_package_message))
                    .setNegativeButton(
                        getString(R.string.dialog_package_negative),
                        PackageNegativeClickListener(this@LogFragment)
                    )
                    .show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        // The default is false, so the service keeps running in the background only when that
        // preference has been turned on.
        if (!prefs.getBoolean(getString(R.string.pref_foreground_key), false))
            context?.stopService(serviceIntent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; repeated starts go to the same running service instead of creating
        // another one.
        context?.startService(serviceIntent)
        // Runs off the main thread and trims the stored history to the size that SongUtils reads
        // from the "log_size_key" preference.
        BackgroundExecutor.runInBackground(
            TrimHistoryAction(viewModel.repository, SongUtils.getLogSize(viewModel.prefs, "log_size_key")))
    }

    /**
     * Given to the adapter and called with the song that should be removed; the deletion runs in
     * the background, and the snackbar hands this handler and the song to UndoDeleteListener for
     * the undo action.
     */
    inner class DeleteSongHandler : (Song) -> Unit {
        /**
         * The getter reads viewModel on every access, so it works only after onActivityCreated has
         * run.
         */
        val repository get() = viewModel.repository

        override fun invoke(song: Song) {
            BackgroundExecutor.runInBackground(
                DeleteSongAction(viewModel.repository, song)
            )
            Snackbar
                .make(
                    binding.root,
                    getString(R.string.action_song_deleted),
                    Snackbar.LENGTH_SHORT
                )
                .setAction(
                    R.string.action_undo,
                    UndoDeleteListener(this, song)
                )
                .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.log_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.log_fragment,
            container,
            false
        )
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_clear -> {
                // Asks for an unconfirmed clear; UndoClearListener receives the undo tap and
                // ClearLogCallback receives the snackbar's dismiss events.
                viewModel.clearLog(confirmed = false)
                Snackbar
                    .make(
                        binding.root,
                        getString(R.string.action_log_cleared),
                        Snackbar.LENGTH_LONG
                    )
                    .setAction(
                        getString(R.string.action_undo),
                        UndoClearListener(this@LogFragment)
                    )
                    .addCallback(ClearLogCallback(this@LogFragment))
                    .show()
            }
            R.id.menu_export -> {
                // Uses the log value currently held by the view model; if it is null, nothing is
                // shared.
                viewModel.songLog.value?.let {
                    val title = getString(R.string.share_title) + " " + LocalDate.now()
                    // The title, a blank line, then one "track - album - artist" line per song, in
                    // the same order as the log.
                    val exportString = "$title\n\n${
                        it.joinToString("\n") { song ->
                            song.track + " - " + song.album + " - " + song.artist
                        }
                    }"
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, title)
                        putExtra(Intent.EXTRA_TEXT, exportString)
                        putExtra(Intent.EXTRA_TITLE, title)
                    }

                    startActivity(
                        Intent.createChooser(
                            intent,
                            getString(R.string.share_title_full)
                        )
                    )
                }
            }
            R.id.menu_filter -> {
                // Anchored to the toolbar item's view looked up in the activity, so the popup
                // opens beneath the filter icon.
                val popupMenu = PopupMenu(
                    context,
                    activity?.findViewById<View>(R.id.menu_filter)
                )
                popupMenu.menuInflater.inflate(R.menu.filter_songs, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(
                    FilterMenuClickListener(this@LogFragment)
                )
                popupMenu.show()
            }
            R.id.menu_settings -> {
                NavHostFragment.findNavController(this).navigate(R.id.action_to_settings)
            }
        }
        // Reports every item as handled, including ids that none of the branches above match.
        return true
    }
}
