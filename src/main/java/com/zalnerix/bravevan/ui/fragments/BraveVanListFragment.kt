/*
 * Shows onboarding tasks in a RecyclerView. When the navigation arguments carry a non-empty task
 * array it is drawn at once; otherwise the view model is asked to load the tasks. onCreate logs an
 * analytics view event, and onViewCreated resolves the NavController, sets up the list, wires
 * three click targets and subscribes two observers before choosing the data source. setupAdapter
 * reads navController, so it must not run before onViewCreated has assigned it.
 */
package com.zalnerix.bravevan.ui.fragments

import app.diary.listeners.HomeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import induction.booking.BraveVanListViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.induction.BraveVanClickListener
import app.induction.BraveVanListFragmentArgs
import app.induction.BraveVanObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pantalla encargada de mostrar el listado de tareas iniciales.
 * También, permite al usuario cancelar esta operativa, o completar alguna de estas tareas.
 */
class BraveVanListFragment : Fragment() {

    val viewModel: BraveVanListViewModel by viewModel()

    /**
     * Accessing this before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val navArgs: BraveVanListFragmentArgs by navArgs()


    /**
     * Both observers are created once per fragment and kept in fields so that the same instances
     * can be removed in onDestroyView.
     */
    private val taskListObserver = BraveVanObserver(this, 0)
    private val intObserver = BraveVanObserver(this, 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        requireView().findViewById<RecyclerView>(R.id.rv_induction_assistant).apply {

            layoutManager = LinearLayoutManager(this@BraveVanListFragment.context, RecyclerView.VERTICAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_induction_assistant).apply {
            // Tells the RecyclerView that changes to its items never change its own size, so it
            // can skip a full relayout on each update.
            setHasFixedSize(true)
        }
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_induction_assistant_list).apply {
            // Each click target gets its own BraveVanClickListener, told apart by the index 0, 1
            // or 2.
            setOnClickLeftListener(BraveVanClickListener(this@BraveVanListFragment, 0))
        }
        requireView().findViewById<Button>(R.id.btn_induction_assistant_come_back_later).apply {
            setOnClickListener(BraveVanClickListener(this@BraveVanListFragment, 1))
        }
        requireView().findViewById<AppCompatTextView>(R.id.btn_induction_assistant_cancel_assistant).apply {
            setOnClickListener(BraveVanClickListener(this@BraveVanListFragment, 2))
        }


        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Subscribing
        // before loadInductionTasks runs ensures its results are received.
        viewModel.taskListLiveData.observe(viewLifecycleOwner, taskListObserver)
        viewModel.intLiveData.observe(viewLifecycleOwner, intObserver)


        // Miramos si nos viene o no lista inicial de tareas para dibujar la pantalla, o la pedimos.
        navArgs.onBoardingTaskList?.let {
            // Example: an array of three tasks is drawn at once with no load, while an empty array
            // or a missing argument triggers loadInductionTasks and leaves the layout's loading
            // state as it is.
            if (it.isNotEmpty()) {
                setupAdapter(it)
                requireView().findViewById<FrameLayout>(R.id.progressBar_loading).visibility = View.GONE
                val contentLayout = requireView().findViewById<LinearLayout>(R.id.layout_content)
                contentLayout.startAnimation(
                    AnimationUtils.loadAnimation(
                        contentLayout.context,
                        R.anim.anim_fade_in
                    )
                )
                // The fade animation starts just before the content becomes visible.
                contentLayout.visibility = View.VISIBLE

            } else {
                viewModel.loadInductionTasks()
            }
        } ?: viewModel.loadInductionTasks()
    }


    /**
     * Each call replaces the adapter. A null list becomes an empty array, and the date pattern
     * falls back to dd/MM/yyyy when the regional configuration has none.
     */
    fun setupAdapter(onboardingAssistantBookingList: Array<OnBoardingTask>?) {
        requireView().findViewById<RecyclerView>(R.id.rv_induction_assistant).adapter = HomeListAdapter(
            onboardingAssistantBookingList ?: emptyArray(),
            navController,
            viewModel.settings.getRegionalConfiguration().date ?: "dd/MM/yyyy",
            viewModel.settings.getTimeZoneData()
        )

    }


    /**
     * The fragment is already attached here, so requireContext does not throw, even though no view
     * exists yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_InductionTaskList", null
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        return inflater.inflate(R.layout.fragment_induction_assistant_list, container, false)
    }

    override fun onDestroyView() {
        // The observers are removed explicitly before super, in addition to the removal that
        // viewLifecycleOwner already triggers.
        viewModel.taskListLiveData.removeObserver(taskListObserver)
        viewModel.intLiveData.removeObserver(intObserver)
        super.onDestroyView()
    }


    /**
     * The return type is inferred at each call site. Calling this before the view exists, or after
     * it is destroyed, throws IllegalStateException from requireView.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
