/*
 * Inflates fragment_blank without attaching it to the container. It holds no state and observes
 * nothing.
 */
package com.zalnerix.notifications.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.sportlifeperu.R

/***
 * Fragmento en blanco
***/

class NotificationBlankFragment : Fragment() {

    /******************************************* Live cycle ********************************************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_blank, container, false)
    }

    /**
     * Only delegates to super; no cleanup is needed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
