/*
 * Blank fragment that only inflates a static layout and clears an empty view map when its view is
 * destroyed.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.sportlifeperu.R

class WorkoutDetailsBlankFragment : Fragment() {
    /**
     * Inflates the layout for this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // manager.
        return inflater.inflate(R.layout.fragment_blank, container, false)
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
