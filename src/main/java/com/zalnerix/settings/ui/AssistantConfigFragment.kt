/*
 * A settings screen with a single switch bound to the member permission's isActiveOnBoarding flag.
 * When the view is created, it attaches a close listener and creates a DelayedDialog on
 * childFragmentManager with 5L. It subscribes stateObserver to assistantConfigLiveData, then sets
 * the switch from the stored permission before registering TermsCheckedListener. onDestroyView
 * removes the observer, and findViewCached gives other classes lookup into the current view tree.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.CallbackDispatcher
import com.proyecto.sportlifeperu.R
import app.login.callbacks.TermsCheckedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.selection.callback.ClickDispatcher
import app.tasks.DelayedDialog
import app.settings.signoff.AssistantConfigViewModel

class AssistantConfigFragment : Fragment() {

	val viewModel: AssistantConfigViewModel by viewModel()
	/**
	 * Created anew in every onViewCreated, but not shown here.
	 */
	var pagerAdapter: DelayedDialog? = null

	val stateObserver: Observer<Boolean?> = CallbackDispatcher(this)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(ClickDispatcher(this@AssistantConfigFragment))
		pagerAdapter = DelayedDialog(childFragmentManager, 5L)

		viewModel.assistantConfigLiveData.observe(viewLifecycleOwner, stateObserver)

		// The stored value is applied before the change listener is attached, so loading it does
		// not trigger TermsCheckedListener.
		requireView().findViewById<SwitchCompat>(R.id.switch_assistant_config)
			.isChecked = viewModel.settingsRepository.getMemberPermission().isActiveOnBoarding

		requireView().findViewById<SwitchCompat>(R.id.switch_assistant_config)
			.setOnCheckedChangeListener(TermsCheckedListener(this@AssistantConfigFragment))
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(R.layout.fragment_assistant_config, container, false)

	override fun onDestroyView() {
		viewModel.assistantConfigLiveData.removeObserver(stateObserver)
		super.onDestroyView()
	}

	/** A view of this screen, for the Java observers. */
	fun findViewCached(id: Int): View? = view?.findViewById(id)

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
