/*
 * Holds the diary navigation layout and logs a View_HomeScreen analytics event once per fragment
 * creation, not on each view recreation, because logging sits in onCreate.
 */
package com.zalnerix.diary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R

class NavDiaryFragment: Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_HomeScreen", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_nav_diary, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
