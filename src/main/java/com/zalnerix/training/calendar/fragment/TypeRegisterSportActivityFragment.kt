/*
 * Shows two single-choice options, sport center classes or sport, together with a close icon and a
 * confirm button. Clicks are handled by the listener classes, which get this fragment plus an
 * integer code. selectedIndex holds the chosen option, and DEFAULT_POSITION (-1) means nothing is
 * chosen. updateConfirmButton enables the confirm button only when selectedIndex is not -1.
 * navController is looked up in onViewCreated, so it stays null until the view exists.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.navigation.args.TypeRegisterClickListener
import app.navigation.args.TypeRegisterRadioListener
import app.navigation.args.TypeRegisterSportActivityFragmentArgs
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Pantalla para elegir el tipo de registro: clases del centro deportivo o deporte.
 */
class TypeRegisterSportActivityFragment : Fragment() {

    companion object {
        /**
         * Marks that no option is chosen; updateConfirmButton compares selectedIndex against the
         * literal -1, so the two must stay equal.
         */
        const val DEFAULT_POSITION = -1
    }

    /**
     * Despite its name this holds the navigation arguments, read lazily from the fragment's
     * arguments the first time it is accessed.
     */
    val viewModel: TypeRegisterSportActivityFragmentArgs by navArgs()
    @JvmField
    var selectedIndex = DEFAULT_POSITION
    @JvmField
    var navController: NavController? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_type_register_sport_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        // The close icon and the confirm button below share one listener class and differ only by
        // code: 0 here, 1 for the confirm button.
        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component).findViewById<View>(R.id.ivClose)
                .setOnClickListener(
                        TypeRegisterClickListener(
                                this,
                                0
                        )
                )

        // Both option layouts reuse the same inner ids, so each lookup must go through its outer
        // container first; searching rb_single_selector from the root would find only the first
        // one.
        val centerClassText =
                requireView().findViewById<View>(R.id.btn_activity_select)
                        .findViewById<RadioButton>(R.id.rb_single_selector)
        centerClassText.text = getString(R.string.txt_sport_center_classes)

        val sport =
                requireView().findViewById<View>(R.id.btn_sport_select)
                        .findViewById<RadioButton>(R.id.rb_single_selector)
        sport.text = getString(R.string.txt_sport)

        // The clicker view takes the click instead of the radio button. Both listeners get both
        // radio buttons plus the option index (0 for classes, 1 for sport), so either listener can
        // change both buttons.
        requireView().findViewById<View>(R.id.btn_activity_select)
                .findViewById<View>(R.id.single_selector_clicker).setOnClickListener(
                        TypeRegisterRadioListener(
                                this, centerClassText, sport, 0
                        )
                )

        requireView().findViewById<View>(R.id.btn_sport_select)
                .findViewById<View>(R.id.single_selector_clicker).setOnClickListener(
                        TypeRegisterRadioListener(
                                this, centerClassText, sport, 1
                        )
                )

        requireView().findViewById<Button>(R.id.btn_type_activity_register)
                .setOnClickListener(TypeRegisterClickListener(this, 1))
    }

    fun updateConfirmButton() {
        // With the initial value -1 the button stays disabled; any other index enables it.
        // requireView throws if this is called while no view exists.
        requireView().findViewById<Button>(R.id.btn_type_activity_register).isEnabled = selectedIndex != -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
