/*
 * Hosts the center navigation layout and, before inflating it, stores the scrollToContact
 * navigation argument in shared preferences so that later readers of scrollToContactKey see it.
 */
package com.zalnerix.center.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.clicks.NavCenterFragmentArgs
import com.proyecto.sportlifeperu.R
import org.koin.android.ext.android.inject
import app.prefs.CenterLocalPreferences

class NavCenterFragment : Fragment() {

    private val navArgs: NavCenterFragmentArgs by navArgs()
    private val preferencesStore: CenterLocalPreferences by inject()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously;
        // each creation of the view overwrites the previous value.
        preferencesStore.prefs.edit().putBoolean(preferencesStore.scrollToContactKey, navArgs.scrollToContact).apply()
        return inflater.inflate(R.layout.fragment_nav_center, container, false)
    }
}
