/*
 * Shows one video's details from the navigation arguments: its description, its preview image and
 * a title taken from the title string. Tapping play and a true value from PlayerViewModel's
 * playerState both open the player activity with the same argument bundle. A false playerState
 * value pops back to the virtual classes list. The state observer is attached in onViewCreated and
 * detached in onDestroyView. Two analytics events are logged each time the fragment is created.
 */
package com.zalnerix.virtualclasses.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_virtual_classes_details.*
import kotlinx.android.synthetic.main.fragment_virtual_classes_details.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import xh.VirtualClassesDetailsArgs
import yh.PlayerViewModel

class VirtualClassesDetailsFragment : Fragment() {

	private val args: VirtualClassesDetailsArgs by navArgs()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		FirebaseAnalytics.getInstance(requireContext())
			.logEvent("View_Virtuales_Item", null)
		FirebaseAnalytics.getInstance(requireContext())
			.logEvent("View_Virtuales_Items", null)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_virtual_classes_details, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val videoDescripcion = tv_description

		// A null description and an empty one both show the localized placeholder text instead.
		videoDescripcion.text = if (args.video.description.isNullOrEmpty()) {
			getString(R.string.txt_not_description_virtual_class)
		} else {
			args.video.description
		}

		val urlVideo = args.video.image.url
		preview_youtube_video.run {
			// DiskCacheStrategy.ALL keeps both the downloaded source and the transformed image on
			// disk, so opening the same video again can skip the network.
			Glide.with(this).load(urlVideo).diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(this)
		}

		btn_play_youtube.setOnClickListener {
			findNavController().navigate(R.id.action_open_fragment_virtual_class_details_to_playerActivity, args.toBundle())
		}

		// The observer is kept in a field so the same instance can be detached in onDestroyView.
		playerViewModelLazy.playerState.observe(viewLifecycleOwner, playerStateObserver)

		view.iv_back.setOnClickListener(backClickListener)

		// The display title is the part after the first "|" separator.
		val title = args.video.title?.split("|") ?: emptyList()
		// For "Yoga | Morning flow" the view shows "Morning flow". For "a|b|c" it shows only "b".
		// A null title, or one with no "|", leaves the layout's own text in place.
		if (title.size > 1) {
			try {
				tv_title_virtual_class.text = title[1].trim()
			} catch (e: IndexOutOfBoundsException) {
				e.printStackTrace()
			}
		}
	}

	private val backClickListener = View.OnClickListener { findNavController().popBackStack() }

	private val playerViewModelLazy by viewModel<PlayerViewModel>()

	/**
	 * With inclusive set to false, popBackStack keeps virtual_classes_fragment on the stack and
	 * removes only the screens above it.
	 */
	private val playerStateObserver = Observer<Boolean> { isVisiblePlayer ->
		if (isVisiblePlayer) {
			findNavController().navigate(R.id.action_open_fragment_virtual_class_details_to_playerActivity, args.toBundle())
		} else {
			findNavController().popBackStack(R.id.virtual_classes_fragment, false)
		}
	}

	override fun onDestroyView() {
		// Detaches the observer instance that onViewCreated registered.
		playerViewModelLazy.playerState.removeObserver(playerStateObserver)
		super.onDestroyView()
	}
}
