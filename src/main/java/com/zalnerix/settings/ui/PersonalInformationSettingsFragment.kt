/*
 * Shows the member's personal data read only. onViewCreated registers one observer for the data
 * and one for error messages, then asks the view model to load, so a result that arrives later
 * lands on the current view. Null data is ignored, and each error appears as a long toast.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.settings.ui.ClickDispatcher
import app.settings.signoff.PersonalInformationSettingsViewModel
import com.proyecto.sportlifeperu.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Locale

/** The member's personal data as the centre holds it (name, e-mail, phone, birth date), read only. */
class PersonalInformationSettingsFragment : Fragment() {

    /**
     * Koin resolves this lazily, and the view model is scoped to this fragment.
     */
    val viewModel: PersonalInformationSettingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_personal_information_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(ClickDispatcher(this))
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and
        // resume on a new view.
        viewModel.personalData.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            view.findViewById<TextView>(R.id.tv_personal_information_name).text =
                listOfNotNull(data.name, data.lastName).joinToString(" ")
            view.findViewById<TextView>(R.id.tv_personal_information_email).text = data.email
            view.findViewById<TextView>(R.id.tv_personal_information_phone).text = data.phone
            // The birth date comes as yyyy-MM-dd and is shown in the centre's date format.
            view.findViewById<TextView>(R.id.tv_personal_information_birthdate).text = data.birthdate?.let { date ->
                val pattern = viewModel.getRegionalConfiguration().date ?: "dd/MM/yyyy"
                // Only the yyyy-MM-dd form is read. A null birth date skips this step and leaves
                // the field empty, and the pattern falls back to dd/MM/yyyy when the regional
                // configuration has none.
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
                    ?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) }
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
        // The load starts only after both observers are in place.
        viewModel.personalData()
    }

    companion object {
        const val STABILITY = 0
    }
}
