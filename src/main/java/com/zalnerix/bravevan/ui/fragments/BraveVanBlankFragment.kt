/*
 * A fragment with no arguments, state or listeners that only inflates the blank layout,
 * unattached, so the fragment manager can add it to its container.
 */
package com.zalnerix.bravevan.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.sportlifeperu.R

class BraveVanBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {

        return inflater.inflate(R.layout.fragment_blank, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
