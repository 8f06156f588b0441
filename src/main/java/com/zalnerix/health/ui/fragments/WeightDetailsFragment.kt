/*
 * Shows the result of a scale weighing and lets the user save it. The navigation arguments carry
 * the weight data, which is passed into the Koin-built view model and also drawn directly into the
 * title and two progress bars. The view model's details list fills the RecyclerView through
 * detailsObserver, and its saveSuccess flag shows or hides the DelayedDialog. delayedDialog is
 * only created in onViewCreated, so it must exist before any observer or showConfirmationLoader
 * uses it.
 */
package com.zalnerix.health.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.tasks.DelayedDialog
import java.util.ArrayList
import kotlin.math.roundToInt
import app.weighing.WeightDetailsFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.formatDecimal
import util.roundDecimals
import app.weight.viewmodel.WeightDetailsViewModel

class WeightDetailsFragment : Fragment() {

    private val navArgs by navArgs<WeightDetailsFragmentArgs>()
    private lateinit var binding: NavController
    /**
     * The view model receives the weighing from the navigation arguments as its Koin parameter, so
     * both read the same data.
     */
    val viewModel: WeightDetailsViewModel by viewModel {
        parametersOf(
            navArgs.basculeWeightData
        )
    }
    private lateinit var delayedDialog: DelayedDialog

    /** Shows the saving loader at once, before the view model reports the save. */
    fun showConfirmationLoader() = delayedDialog.show()

    /**
     * Each emission sets a new layout manager and a new adapter; a null list shows an empty list.
     */
    private val detailsObserver: Observer<ArrayList<WeightDataDetails>?> = Observer {
        (requireView().findViewById(R.id.recycler_weight_data_details) as RecyclerView).apply {
            layoutManager =
                LinearLayoutManager(context).apply {
                    orientation =
                        RecyclerView.VERTICAL
                }
            adapter = WeightDetailsAdapter(it ?: arrayListOf())
        }
    }

    /**
     * saveSuccess true shows the loader and false dismisses it; null matches neither branch and
     * changes nothing.
     */
    private val loadingObserver = Observer<Boolean?> {
        when (it) {
            true -> delayedDialog.show()
            false -> delayedDialog.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = view.findNavController()
        // Created here, not at construction, because it needs childFragmentManager; it must be set
        // before the observers below can fire.
        delayedDialog = DelayedDialog(childFragmentManager, delayMillis = 20)
        // The header's left button goes back one screen, while the right button closes the whole
        // activity.
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant)
            .setOnClickLeftListener {
                binding.popBackStack()
            }
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant)
            .setOnClickRightListener {
                activity?.finish()
            }

        requireView().findViewById<RecyclerView>(R.id.recycler_weight_data_details).apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
        }
        requireView().findViewById<Button>(R.id.btn_save_weighing).setOnClickListener {
            viewModel.saveWeight()
        }
        viewModel.details.observe(
            viewLifecycleOwner,
            detailsObserver
        )
        viewModel.saveSuccess.observe(
            viewLifecycleOwner,
            loadingObserver
        )

        // Only BASCULE fills the header; any other type leaves the title and progress bars as laid
        // out.
        when (navArgs.weightDetailsType) {
            WeightDetailsType.BASCULE -> {
                navArgs.basculeWeightData?.let { pesajeBascula ->
                    val weight = pesajeBascula.weight.run {
                        formatDecimal(
                            roundDecimals(
                                if (viewModel.getRegionalSettings().centimetersText != "cm") (this * 2.20462).toFloat() else this,
                                2
                            )
                        )
                    }
                    requireView().findViewById<TextView>(R.id.tv_weight_details_title).text =
                        String.format(
                            "%s %s", weight,
                            viewModel.getRegionalSettings().kilogramsText
                        )
                    // Muscle mass as a whole percentage of weight; muscle 30 with weight 60 gives
                    // 50.
                    val percent =
                        (pesajeBascula.muscleMass * 100 / pesajeBascula.weight).roundToInt()
                    requireView().findViewById<ProgressBar>(R.id.progressbar_muscle_weight_details)
                        .apply {
                            progress =
                                percent
                        }
                    requireView().findViewById<TextView>(R.id.tv_weight_details_description)
                        .setText(getString(R.string.txt_weight_good_job))
                    // The fat bar is offset by the muscle percent, so the bars stack: body fat
                    // 20.4 with muscle 50 gives progress 70.
                    requireView().findViewById<ProgressBar>(R.id.progressbar_grease_weight_details)
                        .apply {
                            progress =
                                pesajeBascula.bodyFat.roundToInt() + percent
                        }
                }
            }
        }
        // Fills details from the view model's weight after the observer is attached, so the list
        // is populated through detailsObserver.
        if (navArgs.weightDetailsType == WeightDetailsType.BASCULE) {
            viewModel.weight?.let {
                viewModel.details.value = WeightDataMapper.getListWeightDetailsBascule(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_weight_details,
            container,
            false
        )
    }

    /**
     * Both observers are removed here along with the view, so a later emission cannot reach a view
     * that no longer exists.
     */
    override fun onDestroyView() {
        viewModel.details.removeObserver(detailsObserver)
        viewModel.saveSuccess.removeObserver(loadingObserver)
        super.onDestroyView()
    }

}
