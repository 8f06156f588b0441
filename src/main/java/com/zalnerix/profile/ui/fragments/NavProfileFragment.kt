/*
 * Inflates fragment_nav_profile as its whole view and keeps no state of its own; its onCreate and
 * onDestroyView overrides only call the Fragment versions.
 */
package com.zalnerix.profile.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.sportlifeperu.R

class NavProfileFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_nav_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
