/*
 * Builds the whole screen from R.xml.preferences, starting at rootKey when one is given. The
 * stored values are read elsewhere through the default SharedPreferences.
 */
package com.calsaren.samu.spotlog.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.calsaren.samu.spotlog.R

class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }
}
