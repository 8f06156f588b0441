/*
 * Lists exercises, or activities and sports, that can be added to a workout or swapped for one
 * exercise in it; nav args action 0 means add and any other value means replace. One
 * ElementsToAddOrReplace holds the filter and the selections. It is handed to the view model as
 * its Koin parameter and read back here to choose queries and enable the button. onViewCreated
 * picks the first query from the action and, when replacing, from the exercise's workout type.
 * After that, the AddOrReplaceDelegate callbacks change filters, refresh the button or navigate to
 * a detail screen, and results arrive through AddOrReplaceExerciseObserver instances bound to the
 * view lifecycle.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.workout.delegate.AddOrReplaceDelegate
import app.navigation.ActionToAddOrReplaceActivityDetail
import app.navigation.ActionToAddOrReplaceExerciseDetail
import app.navigation.ActionToAddOrReplaceSportDetail
import app.navigation.AddOrReplaceExerciseFragmentArgs
import app.navigation.AddOrReplaceExerciseObserver
import app.training.workout.AddOrReplaceExerciseViewModel
import app.workout.adapter.AddOrReplaceExerciseAdapter
import app.workout.adapter.ElementsSectionAdapter
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import androidx.recyclerview.widget.LinearLayoutManager as LinearLayoutManagerWrapper
import kotlinx.android.synthetic.main.fragment_add_or_replace_exercise.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddOrReplaceExerciseFragment : Fragment(), AddOrReplaceDelegate {
    /**
     * Set in onViewCreated; the navigation callbacks use it, so they must not run before that.
     */
    private lateinit var navController: NavController
    val navArgs: AddOrReplaceExerciseFragmentArgs by navArgs()
    /**
     * Holds the current filter and the selected exercises, activities and sports; the same
     * instance goes to the view model as its Koin parameter.
     */
    private val elementsToAddOrReplace = ElementsToAddOrReplace()
    val viewModel by viewModel<AddOrReplaceExerciseViewModel>(parameters = {
        parametersOf(
            elementsToAddOrReplace
        )
    })
    /**
     * Action 0 adds the selected exercises, activities and sports. Any other action replaces the
     * exercise of the nav args' basic data.
     */
    private val clickAddOrReplace = View.OnClickListener {
        // Calls the loading observer directly with true, which hides the list and slides the
        // button bar away before the request starts.
        showLoading.onChanged(true)
        if (navArgs.action == 0) {
            viewModel.addSelectedElements(elementsToAddOrReplace.elementsSelectedToAddOrReplace, navArgs.basicData)
        } else {
            // When the basic data has no exercise, the click returns here after only the loading
            // state has been shown.
            viewModel.replaceExercise(selectedSingleExercise = navArgs.basicData.exercise ?: return@OnClickListener)
        }
    }
    /**
     * Receives the add-mode list results; its second argument, 0, tells it apart from
     * replaceResult, which gets 1.
     */
    private val showResults = AddOrReplaceExerciseObserver(this, 0)
    /**
     * True covers the list with the loading frame and animates the button bar down only if it is
     * showing, so the animation never plays on a hidden bar. False hides the frame, reattaches
     * exerciseAdapter, shows the list and leaves the screen. Null changes nothing.
     */
    private val showLoading = Observer<Boolean> {
        when (it) {
            true -> {
                with(requireView()) {
                    frame_loading.visibility = View.VISIBLE
                    frame_loading.bringToFront()
                    recycler_add_replace_exercise.visibility = View.GONE
                    if (layout_button_add_or_replace.isVisible) {
                        layout_button_add_or_replace.startAnimation(
                            AnimationUtils.loadAnimation(
                                context,
                                R.anim.anim_bottom_down
                            )
                        )
                        layout_button_add_or_replace.visibility = View.GONE
                    }
                }
            }
            false -> {
                frame_loading.visibility = View.GONE
                recycler_add_replace_exercise.adapter = exerciseAdapter
                with(requireView()) {
                    when (it) {
                        true -> recycler_add_replace_exercise.visibility = View.GONE
                        false -> recycler_add_replace_exercise.visibility = View.VISIBLE
                        else -> {}
                    }
                }
                activity?.onBackPressed()
            }
            else -> { }
        }
    }
    private val replaceResult = AddOrReplaceExerciseObserver(this, 1)
    /**
     * These are plain Java fields; updateButtonState skips its refresh while exerciseAdapter is
     * null, and showLoading(false) attaches whatever exerciseAdapter holds.
     */
    @JvmField var exerciseAdapter: AddOrReplaceExerciseAdapter? = null
    @JvmField var filterAdapter: ElementsSectionAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_add_or_replace_exercise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        viewModel.elementsToAddOrReplaceResultNew.observe(viewLifecycleOwner, showResults)
        viewModel.bodyPartToAddResult.observe(viewLifecycleOwner, replaceResult)
        // With a fixed size, RecyclerView does not have to measure the list's own size again when
        // its items change.
        recycler_add_replace_exercise.setHasFixedSize(true)
        recycler_add_replace_exercise.layoutManager =
            LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)
        btn_add_or_replace.setOnClickListener(clickAddOrReplace)

        when (navArgs.action) {
            0 -> {
                btn_add_or_replace.text = getString(R.string.btn_txt_add_selected)
                // In add mode the first query follows the stored filter type: the initial type 0
                // loads activities and sports, and any other type loads exercises.
                if (elementsToAddOrReplace.filterExerciseControl.filterType == initialFilterType) {
                    viewModel.findActivitiesAndSports(
                        elementsToAddOrReplace.filterExerciseControl.subFilterId,
                        elementsToAddOrReplace.filterExerciseControl.filterText
                    )
                } else {
                    viewModel.findExercises(
                        elementsToAddOrReplace.filterExerciseControl.filterType,
                        elementsToAddOrReplace.filterExerciseControl.subFilterId,
                        elementsToAddOrReplace.filterExerciseControl.filterText
                    )
                }
            }
            else -> {
                // A missing exercise or workout type counts as 0, which falls to the
                // activities-and-sports branch below with sub-filter 0.
                val idTypeWorkout = navArgs.basicData.exercise?.idTypeWorkout ?: 0
                with(btn_add_or_replace) {
                    text = getString(R.string.btn_txt_replace)
                }
                when (idTypeWorkout) {
                    in 5..7 -> {
                        elementsToAddOrReplace.filterExerciseControl.apply {
                            filterType = idTypeWorkout
                            subFilterId = navArgs.basicData.exercise?.idGroupMuscle ?: -1
                        }
                        viewModel.findExercises(
                            elementsToAddOrReplace.filterExerciseControl.filterType,
                            elementsToAddOrReplace.filterExerciseControl.subFilterId,
                            elementsToAddOrReplace.filterExerciseControl.filterText
                        )
                    }
                    else -> {
                        // Other types reset the filter to the initial type; 13 selects the sport
                        // sub-filter and label, and any other type selects the
                        // sport-center-classes label with sub-filter 0.
                        elementsToAddOrReplace.filterExerciseControl.apply {
                            filterType = initialFilterType
                            if (idTypeWorkout == 13) {
                                txtSubFilter = getString(R.string.txt_filter_sport)
                                subFilterId = 13
                            } else {
                                subFilterId = 0
                                txtSubFilter = getString(R.string.txt_sport_center_classes)
                            }
                        }
                        // The query takes idTypeWorkout itself, not subFilterId; the two match for
                        // 13 and 0, but type 9, for example, queries 9 while the stored sub-filter
                        // is 0.
                        viewModel.findActivitiesAndSports(idTypeWorkout, elementsToAddOrReplace.filterExerciseControl.filterText)
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        viewModel.elementsToAddOrReplaceResultNew.removeObserver(showResults)
        viewModel.bodyPartToAddResult.removeObserver(replaceResult)
        super.onDestroyView()
    }

    /**
     * Hides the loading frame, then fades in the list and slides up the button bar, each only when
     * it is not already visible, so repeated calls don't replay the animations.
     */
    fun showContent() {
        frame_loading.visibility = View.GONE
        if (recycler_add_replace_exercise.visibility != View.VISIBLE) {
            recycler_add_replace_exercise.startAnimation(
                AnimationUtils.loadAnimation(recycler_add_replace_exercise.context, R.anim.anim_fade_in)
            )
            recycler_add_replace_exercise.visibility = View.VISIBLE
        }
        if (layout_button_add_or_replace.visibility != View.VISIBLE) {
            layout_button_add_or_replace.startAnimation(
                AnimationUtils.loadAnimation(layout_button_add_or_replace.context, R.anim.anim_bottom_up)
            )
            layout_button_add_or_replace.visibility = View.VISIBLE
        }
    }

    override fun onObjectiveFilterSelected(item: ExercisesObjectiveFilterItem) {
        // The direction carries the action and the basic data along with the chosen item, so the
        // detail screen gets the add-or-replace mode.
        val direction = ActionToAddOrReplaceExerciseDetail(
            navArgs.action,
            navArgs.basicData,
            item
        )
        // Navigate only when the action is reachable from the current destination
        if (navController.currentDestination?.getAction(direction.actionId) != null) {
            navController.navigate(direction)
        }
    }

    override fun onActivitySelected(item: Activity) {
        val direction = ActionToAddOrReplaceActivityDetail(
            navArgs.action,
            navArgs.basicData,
            item
        )
        if (navController.currentDestination?.getAction(direction.actionId) != null) {
            navController.navigate(direction)
        }
    }

    override fun onSportSelected(item: Sport) {
        val direction = ActionToAddOrReplaceSportDetail(
            navArgs.action,
            navArgs.basicData,
            item
        )
        if (navController.currentDestination?.getAction(direction.actionId) != null) {
            navController.navigate(direction)
        }
    }

    override fun onFilterChanged(
        filterType: Int,
        subFilterType: Int,
        newFilterText: String
    ) {
        // Exercise types 5, 6 and 7 store the type and drop earlier exercise picks before
        // querying. Types 0 and 13 drop activity and sport picks and store type 0, so 13 is never
        // kept as the filter type. Other values do nothing, and the sub-filter and text are passed
        // on without being stored here.
        when (filterType) {
            5, 7, 6 -> {
                elementsToAddOrReplace.apply {
                    filterExerciseControl.filterType = filterType
                    elementsSelectedToAddOrReplace.exercisesSelected.clear()
                }
                viewModel.findExercises(filterType, subFilterType, newFilterText)
            }
            0, 13 -> {
                elementsToAddOrReplace.apply {
                    elementsSelectedToAddOrReplace.sportsSelected.clear()
                    elementsSelectedToAddOrReplace.activitiesSelected.clear()
                    filterExerciseControl.filterType = initialFilterType
                }
                viewModel.findActivitiesAndSports(subFilterType, newFilterText)
            }
        }
    }

    override fun onBackClicked() {
        activity?.onBackPressed()
    }

    /**
     * Enables the button only when the current filter has a matching selection. Exercise types
     * need an exercise. Type 0 with sub-filter -1 accepts an activity or a sport, sub-filter 13
     * only a sport, and any other sub-filter only an activity. For example, sub-filter 13 with one
     * activity and no sports stays disabled, and unknown types disable the button.
     */
    override fun updateButtonState() {
        with(elementsToAddOrReplace) {
            btn_add_or_replace.isEnabled = when (filterExerciseControl.filterType) {
                5, 7, 6 -> {
                    elementsSelectedToAddOrReplace.exercisesSelected.isNotEmpty()
                }
                0, 13 -> {
                    when {
                        filterExerciseControl.subFilterId == -1 -> {
                            elementsSelectedToAddOrReplace.activitiesSelected.isNotEmpty() || elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
                        }
                        filterExerciseControl.subFilterId == 13 -> {
                            elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
                        }
                        else -> {
                            elementsSelectedToAddOrReplace.activitiesSelected.isNotEmpty()
                        }
                    }
                }
                else -> false
            }
            // In replace mode the adapter redraws its rows from position 1 on, passing the full
            // itemCount as the count.
            if (navArgs.action == 1) {
                exerciseAdapter?.let { rvAdapter -> rvAdapter.notifyItemRangeChanged(1, rvAdapter.itemCount) }
            }
        }
    }

    companion object {
        /**
         * Filter type that queries activities and sports instead of exercises.
         */
        const val initialFilterType: Int = 0
    }
}
