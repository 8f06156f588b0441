/*
 * Shows an empty placeholder screen: the fragment only inflates the shared blank layout without
 * attaching it to the container, and sets no data or listeners.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.sportlifeperu.R

class CalendarDetailsBlankFragment:Fragment(){

    override fun onCreateView(
        inflater:LayoutInflater,
        container:ViewGroup?,
        savedInstanceState:Bundle?
    ):View?{
        return inflater.inflate(R.layout.fragment_blank,container,false)
    }

}
