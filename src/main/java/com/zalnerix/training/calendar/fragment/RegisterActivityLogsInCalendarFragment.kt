/*
 * Lists sports or activities the user can register on a calendar day and opens a details screen
 * for the chosen one. The subFilterId from the navigation arguments picks the filter label and the
 * selection that enables the register button, while timeInMillis is passed on unchanged to the
 * details screen. One ElementsToAddOrReplace instance is given to AddOrReplaceExerciseViewModel
 * when it is created, and updateButtonState reads its selections from that same instance. The list
 * is requested again on every resume and on each filter change.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.workout.adapter.AddOrReplaceExerciseAdapter as SportActivityAdapter
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import app.navigation.args.ActionToRegisterLogsInCalendarDetailsFragmentAlt
import app.navigation.args.RegisterActivityLogsInCalendarFragmentArgs
import app.navigation.args.CalendarFragmentObserver
import app.calendar.register.RegisterActivityViewModel
import app.settings.ui.ClickDispatcher
import app.workout.delegate.AddOrReplaceDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.training.workout.AddOrReplaceExerciseViewModel

class RegisterActivityLogsInCalendarFragment:Fragment(),AddOrReplaceDelegate{

    /**
     * The view model is created lazily on first access in onViewCreated, so
     * elementsToAddOrReplace, declared below, is already initialized when it is passed as the
     * parameter.
     */
    private val sportViewModel:AddOrReplaceExerciseViewModel by viewModel{ parametersOf(elementsToAddOrReplace) }
    val calendarViewModel:RegisterActivityViewModel by viewModel()
    @JvmField val elementsToAddOrReplace = ElementsToAddOrReplace()
    val args by navArgs<RegisterActivityLogsInCalendarFragmentArgs>()

    /**
     * It is reset to null in each onViewCreated, and the safe call in updateButtonState skips the
     * notify while it stays null.
     */
    @JvmField var sportAdapter:SportActivityAdapter? = null
    private lateinit var navController:NavController

    /**
     * Attached to elementsToAddOrReplaceResultNew for this view's lifetime and detached in
     * onDestroyView.
     */
    private val activitiesObserver = CalendarFragmentObserver(this, 0)
    /**
     * True finishes the whole activity, not just this fragment. False offers to try again.
     */
    private val enabledObserver = CalendarFragmentObserver(this, 1)

    override fun onCreateView(
        inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?
    ):View?{
        return inflater.inflate(R.layout.fragment_register_sport_activity_in_calendar,container,false)
    }

    override fun onViewCreated(view:View,savedInstanceState:Bundle?){
        navController = view.findNavController()
        sportAdapter = null
        requireView().findViewById<RecyclerView>(R.id.recycler_sport_activity_in_calendar).apply{
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
        }
        // The sub-filter from the arguments is written into the shared control, so the view model
        // and updateButtonState see the same value.
        elementsToAddOrReplace.filterExerciseControl.subFilterId = args.subFilterId
        // Only 13 picks the sport label; every other value, including 0, gets the
        // sport-center-classes label.
        elementsToAddOrReplace.filterExerciseControl.txtSubFilter = when(args.subFilterId){
            13 -> getString(R.string.txt_filter_sport)
            else -> getString(R.string.txt_sport_center_classes)
        }
        sportViewModel.elementsToAddOrReplaceResultNew.observe(viewLifecycleOwner,activitiesObserver)
        calendarViewModel.registerResult.observe(viewLifecycleOwner,enabledObserver)
        requireView().findViewById<Button>(R.id.btn_register_in_calendar).setOnClickListener(ClickDispatcher(this))
    }

    override fun onDestroyView(){
        sportViewModel.elementsToAddOrReplaceResultNew.removeObserver(activitiesObserver)
        calendarViewModel.registerResult.removeObserver(enabledObserver)
        super.onDestroyView()
    }

    /**
     * The index is ignored; only the filter id and the typed query reach the view model.
     */
    override fun onFilterChanged(index:Int,filterId:Int,query:String){
        sportViewModel.findActivitiesAndSports(filterId,query)
    }

    override fun onResume(){
        super.onResume()
        // On each resume the list is reloaded for the argument's sub-filter with a null query, so
        // returning from the details screen shows the unfiltered list again.
        sportViewModel.findActivitiesAndSports(args.subFilterId,null)
    }

    override fun updateButtonState(){
        // With 13 the button needs at least one selected sport, with 0 at least one selected
        // activity, and any other sub-filter, e.g. 5, always leaves it disabled.
        requireView().findViewById<Button>(R.id.btn_register_in_calendar).isEnabled =
            when(elementsToAddOrReplace.filterExerciseControl.subFilterId){
                13 -> {
                    elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.isNotEmpty()
                }
                0 -> {
                    elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.isNotEmpty()
                }
                else -> false
            }
        sportAdapter?.apply{
            // The rebind starts at position 1, so the row at position 0 is not rebound.
            notifyItemRangeChanged(1,itemCount)
        }
    }

    /**
     * Objective filters have no effect on this screen.
     */
    override fun onObjectiveFilterSelected(objective:ExercisesObjectiveFilterItem){
    }

    override fun onBackClicked(){
        // Finishes the hosting activity instead of popping back through the navigation stack.
        activity?.finish()
    }

    override fun onActivitySelected(activity:Activity){
        // The chosen activity, the sub-filter and the calendar time form the details payload; the
        // navigation is skipped when the current destination lacks the action.
        val detailsData = RegisterInCalendarDetailsData(args.subFilterId,activity,timeInMillis = args.timeInMillis)
        val action = ActionToRegisterLogsInCalendarDetailsFragmentAlt(detailsData)
        val destination = navController.currentDestination
        destination?.let{
            destination.getAction(action.actionId)?.let{ navController.navigate(action) }
        }
    }

    override fun onSportSelected(sport:Sport){
        // Same as onActivitySelected but with the payload's sport set instead of its activity.
        val detailsData = RegisterInCalendarDetailsData(args.subFilterId,sport = sport,timeInMillis = args.timeInMillis)
        val action = ActionToRegisterLogsInCalendarDetailsFragmentAlt(detailsData)
        val destination = navController.currentDestination
        destination?.let{
            destination.getAction(action.actionId)?.let{ navController.navigate(action) }
        }
    }

    companion object {
        const val initialCount = 0
    }
}
