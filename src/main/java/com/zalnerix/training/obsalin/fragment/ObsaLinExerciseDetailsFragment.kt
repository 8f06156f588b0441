/*
 * Shows a vertical list of exercise content and fades it in. Two view-model LiveData streams are
 * observed by ObsaLinDetailsObserver instances that differ only by code. loadEditSerieData is
 * launched on the main dispatcher. As RegisterActivityCallbacks, the fragment answers edit clicks
 * with a not-editable dialog and sends goBack to the activity. The observers are removed in
 * onDestroyView, and exercisePlayer's headerHolder is notified on pause and on destroy.
 */
package com.zalnerix.training.obsalin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.multi.ConfirmationDialogFragment2
import app.adapters.multi.SimpleDialogConfirmationData
import app.obsalin.observers.loadEditSerieData
import app.obsalin.observers.ObsaLinDetailsObserver
import app.obsalin.observers.ObsaLinExerciseDetailsFragmentArgs
import app.obsalin.ui.WorkoutDetailsAdapter
import app.settings.ui.ClickDispatcher
import callbacks.RegisterActivityCallbacks
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.obsalin.viewmodel.ObsaLinAssignRoutineViewModel

class ObsaLinExerciseDetailsFragment : Fragment(), RegisterActivityCallbacks {


    companion object {
        const val DEFAULT_INDEX = 0
        const val STABILITY = 0
    }

    val args: ObsaLinExerciseDetailsFragmentArgs by navArgs()

    /**
     * Supplied by Koin and scoped to this fragment.
     */
    val detailsViewModel: ObsaLinAssignRoutineViewModel by viewModel()
    /**
     * While null, the ?. calls in onPause and onDestroyView skip the header callbacks.
     */
    var exercisePlayer: WorkoutDetailsAdapter? = null
    @JvmField var navController: NavController? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_self_training_content_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)


        (requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content)).apply {
            // Tells the RecyclerView that adapter changes will not change its own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
        }



        // The observer properties are declared lower down but initialized at construction, long
        // before onViewCreated, so they are non-null here.
        detailsViewModel.planChangeConfirmed.observe(viewLifecycleOwner, loadingObserver)
        detailsViewModel.newPlanAvailable.observe(viewLifecycleOwner, assignedObserver)

        requireView().findViewById<Button>(R.id.btn_assign_routine)
            .setOnClickListener(ClickDispatcher(this))

        (requireView().findViewById<FrameLayout>(R.id.frame_loading)).visibility = View.GONE
        // Inside launch, this refers to the coroutine's CoroutineScope, not the fragment, so that
        // scope is what loadEditSerieData receives.
        CoroutineScope(Dispatchers.Main).launch { loadEditSerieData(this) }

        (requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content))
            .apply {
                // apply returns the RecyclerView, so the trailing visibility assignment makes that
                // same list visible after its fade-in starts.
                AnimationUtils.loadAnimation(context, R.anim.anim_fade_in).also { hyperspaceJumpAnimation ->
                    startAnimation(hyperspaceJumpAnimation)
                }
            }
            .visibility = View.VISIBLE
    }

    /**
     * Code 0 goes with newPlanAvailable and code 1 (below) with planChangeConfirmed.
     */
    private val assignedObserver = ObsaLinDetailsObserver(this, 0)

    private val loadingObserver = ObsaLinDetailsObserver(this, 1)

    override fun onSerieChanged(editSerie: EditSerie) {}


    override fun onEditClicked() {

        // Builds a one-button dialog explaining that unassigned items cannot be edited.
        val messageSingular = getString(R.string.txt_cannot_edit_unassigned)

        val acceptButton = getString(
            R.string.txt_ok
        )

        val simpleDialogConfirmationData = SimpleDialogConfirmationData(
            messageSingular, true, acceptButton
        )
        val confirmationDialogFragment = ConfirmationDialogFragment2()
        confirmationDialogFragment.confirmationData = simpleDialogConfirmationData

        // The tag identifies this dialog inside childFragmentManager.
        confirmationDialogFragment.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    /**
     * Returns null once the view is gone, unlike requireView, which throws.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        // Detaches both observers from the same LiveData they were added to, then notifies the
        // header holder before the view is torn down.
        detailsViewModel.newPlanAvailable.removeObserver(assignedObserver)
        detailsViewModel.planChangeConfirmed.removeObserver(loadingObserver)
        val headerHolder = exercisePlayer?.headerHolder
        headerHolder?.onEditStarted()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        val headerHolder = exercisePlayer?.headerHolder
        headerHolder?.onEditFinished()
    }


    /**
     * Does nothing when the fragment is detached, since activity is then null.
     */
    override fun goBack() {
        activity?.onBackPressed()
    }

}
