/*
 * Shows one chosen exercise before it is added or replaced: the player gets the exercise's preview
 * and video, the texts and muscle-group picture come from the nav args, and args.action sets the
 * button label. Two view models are watched, one to show or hide the player controls and one whose
 * true result leaves the screen. Observers attach in onViewCreated, playback pauses in onPause and
 * it stops in onDestroyView.
 */
package com.zalnerix.training.trainingsession.fragment

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.navigation.AddOrReplaceExerciseClickListener
import app.navigation.AddOrReplaceExerciseDetailFragmentArgs
import app.navigation.TabGroupMuscleFragment
import yh.PlayerViewModel
import app.training.workout.AddOrReplaceSportActivityViewModel
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_add_or_replace_exercise_detail.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddOrReplaceExerciseDetailFragment : Fragment() {
    private val playerViewModel by viewModel<PlayerViewModel>()
    val args: AddOrReplaceExerciseDetailFragmentArgs by navArgs()
    /** The view of the layout with this id (the player's callbacks in app/selection/callback/ClickDispatcher). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
    /** Adds or replaces the exercise (AddOrReplaceExerciseClickListener); a success leaves the screen. */
    val addOrReplaceViewModel: AddOrReplaceSportActivityViewModel by viewModel()
    /**
     * True goes back; false or null only hides the loading frame, so the screen can be used again.
     */
    private val resultObserver = Observer<Boolean?> {
        if (it == true) activity?.onBackPressed() else frame_loading.visibility = View.GONE
    }
    /**
     * False shows the controller, and true or null hides it; requireView works here because the
     * observer is bound to viewLifecycleOwner.
     */
    private val observerPlayPause = Observer<Boolean> {
        with(requireView()) {
            if (it?.not() == true) {
                player_component.playerView.showController()
            } else {
                player_component.playerView.hideController()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_or_replace_exercise_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        player_component.apply {
            loadPreviewImage(args.newExercise.image?.url, null)
            setupVideo(args.newExercise.urlVideoCustom, args.newExercise.urlVideo)
        }
        tv_exercise_details_title.text = args.newExercise.title
        tv_description.text = args.newExercise.description ?: getString(R.string.txt_not_description_exercise)
        // Objective type 6 hides the whole muscle-group block; every other type fills it in.
        when (args.newExercise.idTypeObjetive) {
            6 -> {
                ly_group_mucle.visibility = View.GONE
            }
            else -> {
                tv_group_muscle_title.text = args.newExercise.groupMuscleSet
                tv_group_muscle.text = args.newExercise.groupMuscle
                // The muscle image is layered over img_todos; an idGroupMuscle missing from
                // muscleImages falls back to img_todos, so that image then shows alone.
                val imageGroup = LayerDrawable(
                    arrayOf(
                        ContextCompat.getDrawable(requireContext(), R.drawable.img_todos),
                        ContextCompat.getDrawable(
                            requireContext(),
                            TabGroupMuscleFragment.muscleImages[args.newExercise.idGroupMuscle] ?: R.drawable.img_todos
                        )
                    )
                )
                iv_group_muscle.setImageDrawable(imageGroup)
                ly_group_mucle.visibility = View.VISIBLE
            }
        }
        playerViewModel.playerState.observe(viewLifecycleOwner, observerPlayPause)
        addOrReplaceViewModel.result.observe(viewLifecycleOwner, resultObserver)
        // The back arrow and the main button share one listener class, told apart by the second
        // argument: initialPosition, which is 0, here and 1 below.
        toolbar_component.findViewById<View>(R.id.iv_back).setOnClickListener(
            AddOrReplaceExerciseClickListener(
                this@AddOrReplaceExerciseDetailFragment,
                initialPosition
            )
        )
        btn_add_or_replace.apply {
            // Action 0 gives the add label; any other value gives the replace label.
            text = if (args.action == 0) {
                getString(R.string.txt_btn_add)
            } else {
                getString(R.string.btn_txt_replace)
            }
        }
        btn_add_or_replace.setOnClickListener(
            AddOrReplaceExerciseClickListener(
                this@AddOrReplaceExerciseDetailFragment,
                1
            )
        )
    }

    override fun onDestroyView() {
        // The observer is dropped first, so it makes no more requireView calls while the view is
        // torn down.
        playerViewModel.playerState.removeObserver(observerPlayPause)
        player_component.player.stop()
        super.onDestroyView()
    }

    override fun onPause() {
        // Pausing only clears playWhenReady, so the loaded media stays; the full stop waits for
        // onDestroyView.
        player_component.player.playWhenReady = false
        super.onPause()
    }

    companion object {
        const val initialPosition: Int = 0
    }
}
