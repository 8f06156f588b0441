/*
 * Shows the virtual classes catalog, with a search field, and opens a video or a subscription
 * offer when one is tapped. onViewCreated sets up the list, the toolbar and the search watcher. It
 * then observes the view model's categories, videos and event data through FragmentObserver, shows
 * a DelayedDialog and starts loadVirtualClasses. A tapped video either goes to the video screen
 * through VideoNavigation or, if it is premium with no URL, shows a confirmation dialog whose
 * accept opens a payments web view. navController is assigned in onViewCreated, so the click
 * handlers depend on that having run.
 */
package com.zalnerix.virtualclasses.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import app.settings.ui.ClickDispatcher
import kotlinx.android.synthetic.main.fragment_virtual_classes.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.adapters.multi.ConfirmationDialog
import app.adapters.multi.DialogActionListener
import app.adapters.multi.DialogConfirmationData
import app.tasks.DelayedDialog
import app.videos.VideoAdapter
import app.videos.VideoListener
import xh.FragmentObserver
import xh.SearchTextWatcher
import xh.VideoNavigation
import yh.VirtualClassesViewModel

class VirtualClassesFragment : Fragment() {

	lateinit var videoAdapter: VideoAdapter

	val viewModelLazy by viewModel<VirtualClassesViewModel>()

	lateinit var delayedDialog: DelayedDialog

	private lateinit var navController: NavController

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Kept in a field because the click handlers navigate later, outside this method.
		navController = Navigation.findNavController(view)

		// Fixed size lets RecyclerView skip relayout of itself when the adapter contents change.
		rv_groups_virtual_classes.setHasFixedSize(true)
		rv_groups_virtual_classes.layoutManager = LinearLayoutManager(context)

		toolbar_component.findViewById<ImageView>(R.id.iv_left_toolbar)
			.setOnClickListener(ClickDispatcher(this))
		et_virtual_classes.addTextChangedListener(SearchTextWatcher(this))
		viewModelLazy.run {
			categories.observe(viewLifecycleOwner, categoriesObserver)
			videos.observe(viewLifecycleOwner, videosObserver)
			event.observe(viewLifecycleOwner, FragmentObserver(this@VirtualClassesFragment, DEFAULT_INDEX))
		}

		delayedDialog = DelayedDialog(childFragmentManager, 20L)
		delayedDialog.show()

		// Called after the observers are attached and the dialog is shown.
		viewModelLazy.loadVirtualClasses()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		FirebaseAnalytics.getInstance(requireContext())
			.logEvent("View_Virtuales_Categories", null)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_virtual_classes, container, false)

	/**
	 * Held in fields so onDestroyView can remove these exact observer instances.
	 */
	private val categoriesObserver = FragmentObserver<ArrayList<Category>>(this, 1)

	private val videosObserver = FragmentObserver<ArrayList<Video>>(this, 2)

	val videoItemListener = object : VideoListener {

		override fun onVideoClick(video: Video) {
			// Clears any search text before leaving the list or opening the dialog.
			et_virtual_classes.text?.clear()

			// Premium videos without a playable URL offer the subscription instead.
			val isFree = video.isFree
			// Only a non-free video with a null or empty URL gets the dialog. A free video
			// navigates even without a URL.
			if (!isFree && (video.url.isNullOrEmpty())) {
				ConfirmationDialog.newInstance(
					DialogConfirmationData(
						title = getString(R.string.txt_content_premium),
						message = getString(R.string.txt_content_premium_subscription),
						listener = object : DialogActionListener {
							override fun onAccept() {
								navController.run {
									val bundle = Bundle()
									// The payments URL format string is filled with the membership
									// value and the center id as an Int. A null centerIdValue
									// passes null for that argument.
									val urlCustom =
										requireContext().getString(R.string.url_base_payments, viewModelLazy.membership.value, viewModelLazy.centerIdValue.value?.toInt())
									bundle.putString("URL_CUSTOM", urlCustom)

									currentDestination?.run {
										// Navigates only while the list is still the current
										// destination, so an accept that arrives after the user
										// has left does nothing.
										if (R.id.virtual_classes_fragment == id) {
											navigate(R.id.nav_to_webview, bundle)
										}
									}
								}
							}

							override fun onCancel() {

							}

						}
					))
					.show(childFragmentManager, "DialogConfirmation")
			} else {
				navController.run {
					val directions = VideoNavigation(video)
					// Navigate only when the current destination defines the action.
					if (null != currentDestination?.getAction(directions.actionId)) {
						navigate(directions)
					}
				}
			}
		}

		// A long press shows the video title in a short toast instead of opening it.
		override fun onVideoLongClick(video: Video) = Toast.makeText(
			context, video.title, Toast.LENGTH_SHORT
		).show()
	}

	override fun onDestroyView() {
		viewModelLazy.run {
			// Removes the same observer instances that were registered in onViewCreated.
			categories.removeObserver(categoriesObserver)
			videos.removeObserver(videosObserver)
		}
		super.onDestroyView()
	}

	companion object {

		const val DEFAULT_INDEX = 0
		const val STABILITY = 0

	}
}
