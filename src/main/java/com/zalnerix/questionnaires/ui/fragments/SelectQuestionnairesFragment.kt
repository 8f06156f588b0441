/*
 * Shows a vertical list of questionnaires and reacts to their loading state. When the view is
 * created, it stores the NavController and wires the header's left and right buttons to
 * SelectQuestionnairesClickListener with indices 0 and 1. It then sets up the RecyclerView,
 * subscribes stateObserver to the view model's questionnairesState, and only then asks the view
 * model to load the list. onDestroyView detaches the observer, and onResume refreshes the adapter
 * if one has been assigned.
 */
package com.zalnerix.questionnaires.ui.fragments

import app.adapters.multi.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.CallbackDispatcher
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.questionnaire.ui.SelectQuestionnairesClickListener
import questionnaires.SelectQuestionnairesViewModel

class SelectQuestionnairesFragment : Fragment() {

	val viewModel: SelectQuestionnairesViewModel by viewModel()
	/**
	 * Exposed as a plain Java field and never assigned in this class; while it stays null,
	 * onResume does nothing with it.
	 */
	@JvmField var adapter: MultiTypeAdapter? = null
	/**
	 * Despite its name, this holds the NavController found from the view, not a view binding.
	 */
	var binding: NavController? = null

	val stateObserver: Observer<StateQuestionnaire?> = CallbackDispatcher<StateQuestionnaire?>(this)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding = Navigation.findNavController(view)
		requireView().findViewById<HeaderAssistant>(R.id.header_assistant)
			.setOnClickLeftListener(SelectQuestionnairesClickListener(this, DEFAULT_INDEX))
		requireView().findViewById<HeaderAssistant>(R.id.header_assistant)
			.setOnClickRightListener(SelectQuestionnairesClickListener(this, 1))
		requireView().findViewById<RecyclerView>(R.id.rv_select_questionnaires)
			.layoutManager =
			LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		requireView().findViewById<RecyclerView>(R.id.rv_select_questionnaires)
			.setHasFixedSize(true)
		// Subscribing before requesting the list lets the observer receive the states that the
		// request produces; viewLifecycleOwner stops delivery once the view is destroyed.
		viewModel.questionnairesState.observe(this.viewLifecycleOwner, stateObserver)
		viewModel.requestListQuestionnaires()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(R.layout.fragment_select_questionnaires, container, false)

	override fun onDestroyView() {
		// Detaches the observer before the view is torn down, so it does not stay attached across
		// view recreation.
		viewModel.questionnairesState.removeObserver(stateObserver)
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		// Rebinds every row each time the fragment returns to the foreground; the ?. call skips
		// this while adapter is null.
		adapter?.notifyDataSetChanged()
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
