/*
 * Shows one questionnaire chosen through navigation args: its name, an optional description and a
 * form loaded by QuestionnaireViewModel. A button and two toolbar icons get
 * QuestionnaireClickListener instances with codes 0 to 2, and backClickListener with code 3 is
 * exposed publicly. Three LiveData streams feed QuestionnaireObserver instances.
 * requestQuestionnaire is given the questionnaire id and whether it has a completedOn value.
 * onViewCreated registers the view model's checkReceiver on the activity, and onDestroyView
 * unregisters it, removes the observers and clears the view cache.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import bindings.FragmentQuestionnaireBinding
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.ui.ToolbarComponent
import app.questionnaire.QuestionnaireIntents
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.questionnaire.ui.QuestionnaireClickListener
import app.questionnaire.ui.QuestionnaireFragmentArgs
import app.questionnaire.ui.QuestionnaireObserver
import questionnaires.QuestionnaireViewModel
import form.FormAdapter
import extensions.registerNotExported

class QuestionnaireFragment : Fragment() {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * The cast to the caller's type is unchecked, so a wrong type fails with ClassCastException
     * where the result is used. requireView throws if there is no view.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(@IdRes id: Int): T = viewCache.getOrPut(id) { requireView().findViewById<View>(id) } as T
    lateinit var binding: FragmentQuestionnaireBinding
    @JvmField
    var adapter: FormAdapter? = null

    /**
     * Koin's viewModel delegate ties the instance to this fragment's ViewModelStore, so it
     * survives configuration changes.
     */
    val viewModel: QuestionnaireViewModel by viewModel()
    /**
     * navArgs reads the fragment's arguments when first accessed. A missing questionnaireSelected
     * fails on that access.
     */
    val args: QuestionnaireFragmentArgs by navArgs()

    /**
     * Mapping: code 0 observes formLiveData, code 2 (errorObserver) validLiveData, and code 1
     * (loadingObserver) submitLiveData.
     */
    private val completeFormObserver = QuestionnaireObserver(this, 0)
    val backClickListener: View.OnClickListener = QuestionnaireClickListener(this, 3)
    private val loadingObserver = QuestionnaireObserver(this, 1)
    private val errorObserver = QuestionnaireObserver(this, 2)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findViewCached(R.id.tv_name_form) as TextView).text = args.questionnaireSelected.name
        // A null or empty description hides the view with GONE. Any other text, for example
        // "Intro", is shown and the view becomes VISIBLE.
        with(args.questionnaireSelected.description) {
            if (this != null) {
                (findViewCached(R.id.tv_description_form) as TextView).text = this
                (findViewCached(R.id.tv_description_form) as TextView).visibility =
                    if (this.isNotEmpty()) View.VISIBLE else View.GONE
            } else (findViewCached(R.id.tv_description_form) as TextView).visibility = View.GONE
        }

        (findViewCached(R.id.btn_form_left) as Button).setOnClickListener(QuestionnaireClickListener(this, 0))
        (findViewCached(R.id.toolbar_component) as ToolbarComponent).findViewById<ImageView>(R.id.iv_back).setOnClickListener(QuestionnaireClickListener(this, 1))
        (findViewCached(R.id.toolbar_component) as ToolbarComponent).findViewById<ImageView>(R.id.ivClose).setOnClickListener(QuestionnaireClickListener(this, 2))

        viewModel.formLiveData.observe(viewLifecycleOwner, completeFormObserver)
        viewModel.validLiveData.observe(viewLifecycleOwner, errorObserver)
        viewModel.submitLiveData.observe(viewLifecycleOwner, loadingObserver)

        // The second argument is true only when completedOn is neither null nor empty. An empty ""
        // gives false.
        viewModel.requestQuestionnaire(args.questionnaireSelected.idQuestionnaire, !args.questionnaireSelected.completedOn.isNullOrEmpty())


        activity?.apply {
            registerNotExported(viewModel.checkReceiver, QuestionnaireIntents.activateButtonFinishFilter)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_questionnaire, container, false)
    }

    override fun onDestroyView() {
        // Reverses what onViewCreated set up: the receiver first, then the three observers.
        activity?.unregisterReceiver(viewModel.checkReceiver)
        viewModel.formLiveData.removeObserver(completeFormObserver)
        viewModel.validLiveData.removeObserver(errorObserver)
        viewModel.submitLiveData.removeObserver(loadingObserver)
        super.onDestroyView()
        // Cleared after the view hierarchy is torn down, so the next view starts with fresh
        // lookups.
        viewCache.clear()
    }


    companion object{
        const val START_INDEX = 0
    }

}
