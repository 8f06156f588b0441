/*
 * Shows the induction form screen. It sets fixed header texts and wires the toolbar back icon and
 * two buttons to InductionFormClickListener instances that are told apart by an integer code. Four
 * LiveData streams of InductionFormViewModel go to InductionFormObserver instances with codes 0 to
 * 3. Each time the view is created, it resets the assistant status, requests the form and
 * registers the view model's checkReceiver on the activity. onDestroyView unregisters that
 * receiver, removes the observers and clears the view cache.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.ui.ToolbarComponent
import app.questionnaire.QuestionnaireIntents
import org.koin.android.ext.android.inject
import app.questionnaire.ui.InductionFormClickListener
import app.questionnaire.ui.InductionFormObserver
import questionnaires.InductionFormViewModel
import extensions.registerNotExported

class InductionFormFragment : Fragment() {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Looks views up through the nullable view. Before onCreateView or after the view is destroyed
     * it returns null without caching.
     */
    fun findViewCached(@IdRes id: Int): View? = viewCache.getOrPut(id) { view?.findViewById<View>(id) ?: return null }

    val viewModel: InductionFormViewModel by inject()
    lateinit var navController: NavController

    /**
     * Created once per fragment instance and reused each time the view is created. The field names
     * do not match the streams: code 1 observes formLiveData, code 0 formValidLiveData, code 2
     * submitResultLiveData, and code 3 assistantActionsLiveData.
     */
    private val loadingObserver = InductionFormObserver(this, 0)
    private val completeFormObserver = InductionFormObserver(this, 1)
    private val errorObserver = InductionFormObserver(this, 2)
    private val taskListObserver = InductionFormObserver(this, 3)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // navController is lateinit and set only here. Reading it before onViewCreated throws.
        navController = Navigation.findNavController(view)
        (findViewCached(R.id.toolbar_component) as ToolbarComponent).findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            InductionFormClickListener(this, 0)
        )

        // The header views are looked up directly and do not go through viewCache.
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_welcome)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_lets_start)
        (findViewCached(R.id.btn_create_assistant) as Button).setOnClickListener(
            InductionFormClickListener(this, 1)
        )
        (findViewCached(R.id.btn_induction_assistant_cancel_assistant) as AppCompatTextView).setOnClickListener(
            InductionFormClickListener(this, 2)
        )

        viewModel.formLiveData.observe(viewLifecycleOwner, completeFormObserver)
        viewModel.formValidLiveData.observe(viewLifecycleOwner, loadingObserver)
        viewModel.submitResultLiveData.observe(viewLifecycleOwner, errorObserver)
        viewModel.assistantActionsLiveData.observe(viewLifecycleOwner, taskListObserver)

        // Runs on every view creation, including a return from the back stack, so the status is
        // reset and the form is fetched again each time.
        viewModel.resetAssistantStatus()
        viewModel.requestForm()

        activity?.apply {
            // Paired with unregisterReceiver in onDestroyView. Both go through the same nullable
            // activity.
            registerNotExported(viewModel.checkReceiver, QuestionnaireIntents.activateButtonFinishFilter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not each time the view is recreated.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionSurvey", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_induction_form, container, false)
    }

    override fun onDestroyView() {
        // viewCache is cleared only after teardown, so later lookups do not return views from the
        // destroyed hierarchy.
        activity?.unregisterReceiver(viewModel.checkReceiver)
        viewModel.formLiveData.removeObserver(completeFormObserver)
        viewModel.formValidLiveData.removeObserver(loadingObserver)
        viewModel.submitResultLiveData.removeObserver(errorObserver)
        viewModel.assistantActionsLiveData.removeObserver(taskListObserver)
        super.onDestroyView()
        viewCache.clear()
    }

   companion object{
       const val START_INDEX = 0
   }
}
