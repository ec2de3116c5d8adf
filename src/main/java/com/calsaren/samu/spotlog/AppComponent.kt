/*
 * Holds objects built once per process from the Application context: one SongRepository over a
 * newly opened AppDatabase_Impl, and the default SharedPreferences. Every LogViewModel receives
 * both. The factory is backed by a map from view-model class to a Provider, and that Provider
 * builds a new LogViewModel each time it is called.
 */
package com.calsaren.samu.spotlog

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.song.data.SongRepository
import app.spotify.viewmodel.ViewModelFactoryProvider
import app.spotlog.main.core.log.LogViewModel
import com.calsaren.samu.spotlog.data.AppDatabase_Impl
import javax.inject.Provider

/** What the app's parts share: the database, its repository, the settings and the view-model factory. */
class AppComponent(context: Context) {
    private val songRepository = SongRepository(AppDatabase_Impl(context).songDao())
    private val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
        LogViewModel::class.java to Provider { LogViewModel(songRepository, sharedPrefs) }
    )
    private val logViewModelFactory = ViewModelFactoryProvider { viewModels }

    fun getLogViewModelFactory() = logViewModelFactory.get() as ViewModelProvider.Factory

    fun getSharedPrefs(): SharedPreferences = sharedPrefs

    fun getSongRepository() = songRepository
}
