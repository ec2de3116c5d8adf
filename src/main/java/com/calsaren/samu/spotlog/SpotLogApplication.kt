/*
 * Creates the single AppComponent in onCreate and exposes it statically. Calling getAppComponent
 * before then throws UninitializedPropertyAccessException.
 */
package com.calsaren.samu.spotlog

import android.app.Application

class SpotLogApplication : Application() {
    companion object {
        private lateinit var appComponent: AppComponent

        fun getAppComponent() = appComponent
    }

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(this)
    }
}
