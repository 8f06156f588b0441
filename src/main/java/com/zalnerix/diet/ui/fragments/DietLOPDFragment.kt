/*
 * Consent screen for the diet feature. It shows the terms text with a linked URL from the center
 * settings, the header texts, and accept, cancel and back controls. Two DietLopdObserver instances
 * watch the consent result and today's diet data, and three DietLopdClickListener instances serve
 * the controls; each instance is built from this fragment and a number that tells them apart.
 * navController, findCachedView and showInfoDialog are public so code holding the fragment can
 * reach them.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import app.viewmodel.DietTodayViewModel
import app.adapters.multi.ConfirmationDialogFragment
import app.adapters.multi.DialogConfirmationDataSingleButton
import app.adapters.multi.ResultScreenFragment
import diet.nav.DietLopdClickListener
import diet.nav.DietLopdObserver
import diet.nav.DietLOPDFragmentArgs
import dietviewmodel.LopdViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tasks.UiTextHelper

class DietLOPDFragment : Fragment() {
    val lopdViewModel by viewModel<LopdViewModel>()
    val diaryViewModel by viewModel<DietTodayViewModel>()
    val argsViewModel by navArgs<DietLOPDFragmentArgs>()

    /**
     * Null until onViewCreated looks it up from the view.
     */
    @JvmField
    var navController: NavController? = null

    /**
     * Index 0 is the instance fed by lopdAccepted.
     */
    private val loadingObserver = DietLopdObserver(this, 0)

    /**
     * Index 1 is the instance fed by dietTodayLiveData.
     */
    private val diaryObserver = DietLopdObserver(this, 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        navController = Navigation.findNavController(view)

        lopdViewModel.lopdAccepted.observe(viewLifecycleOwner, loadingObserver)
        diaryViewModel.dietTodayLiveData.observe(viewLifecycleOwner, diaryObserver)

        // The "terms_conditions" annotation inside the string resource becomes a link. orEmpty
        // passes a non-null URL even when the setting is missing.
        UiTextHelper.linkifyAnnotation(
            requireView().findViewById<TextView>(R.id.tv_lopd_text),
            R.string.txt_terms_conditions_message_diet,
            "terms_conditions",
            lopdViewModel.settingsRepository.getCenterSettingAndPermission().centerSetting.publicLOPDDietUrl.orEmpty()
        )

        view.findViewById<TextView>(R.id.header_title_double_text).apply {
            text = getString(R.string.txt_before_continue)
        }

        view.findViewById<TextView>(R.id.header_subtitle_double_text).apply {
            text = getString(R.string.txt_you_must_accept_lopd)
        }

        // The accept button is index 0, cancel is 1 and the back arrow is 2.
        requireView()
            .findViewById<Button>(R.id.btn_accept_lopd)
            .setOnClickListener(DietLopdClickListener(this, 0))

        requireView()
            .findViewById<TextView>(R.id.btn_cancel_lopd)
            .setOnClickListener(DietLopdClickListener(this, 1))

        view.findViewById<View>(R.id.iv_back).setOnClickListener(DietLopdClickListener(this, 2))

    }

    fun showInfoDialog(title: String, message: String?) {

        // The parameter accepts null, but the !! makes a null message throw NullPointerException
        // here.
        val content = DialogConfirmationDataSingleButton(
            title,
            message!!,
            getString(R.string.txt_ok),
            object : ResultScreenFragment.ClickListener {
                // Pressing OK closes the whole hosting activity, not just the dialog.
                override fun onClick() {
                    activity?.finish()
                }
            }
        )

        ConfirmationDialogFragment.newInstance(content).show(childFragmentManager, "INFO_PERMISSION_DIALOG")
    }

    /**
     * Returns null once the view is gone, where requireView would throw.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_diet_lopd, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers are removed after super returns, using the same instances that were
        // registered.
        lopdViewModel.lopdAccepted.removeObserver(loadingObserver)
        diaryViewModel.dietTodayLiveData.removeObserver(diaryObserver)
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }
}
