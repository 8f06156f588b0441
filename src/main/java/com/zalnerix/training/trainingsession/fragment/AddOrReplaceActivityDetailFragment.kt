/*
 * Detail screen for one sport activity that fills image, title, description and a single duration
 * parameter row from the navigation arguments. The mode also sets the button label, which tabs
 * show and whether the parameter row is editable. The button's click goes to
 * AddOrReplaceActivityClickListener with this fragment, and the view model's result LiveData then
 * drives the button's loading state, leaving the screen on true. defaultEditSerie is built lazily
 * on its first read inside onViewCreated, when the arguments are available. loadingObserver is
 * registered with viewLifecycleOwner in onViewCreated and removed again in onDestroyView.
 */
package com.zalnerix.training.trainingsession.fragment

import app.navigation.AddOrReplaceActivityDetailFragmentArgs
import app.navigation.AddOrReplaceActivityClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.training.components.ExerciseMetric
import app.training.editparams.EditParameter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.training.workout.AddOrReplaceSportActivityViewModel

/**
 * Fragmento para reemplazar / añadir una actividad
 * Recibe la acción: 0 para añadir, 1 para reemplazar
 */

class AddOrReplaceActivityDetailFragment : Fragment() {

    companion object {
        /**
         * Used as the distance of the default series whenever action is not 1.
         */
        const val defaultIndex = 0
    }

    /**
     * Koin view model, created lazily on first access and scoped to this fragment.
     */
    val viewModel: AddOrReplaceSportActivityViewModel by viewModel()
    val args: AddOrReplaceActivityDetailFragmentArgs by navArgs()

    /** A view of this screen's layout, for its click listener. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_add_or_replace_sport_activity, container, false)
    }

    /**
     * Built once per fragment instance on first access, so the timestamp is the time of that first
     * read. In replace mode with an exercise of distance 500 and timeDuration 1800 the series gets
     * 500 and 1800; with a null exercise both become 0. In any other mode distance is 0 and
     * duration comes from newActivity.durationSeconds.
     */
    val defaultEditSerie: EditSerie by lazy {
        val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        val timeZoneUTC = TimeZone.getTimeZone("UTC")
        // Setting the zone before formatting makes the quoted Z accurate; otherwise the device's
        // local time would be printed with a Z suffix.
        utcFormat.timeZone = timeZoneUTC
        val currentDate = utcFormat.format(Calendar.getInstance().time)
        val intensityDefault = 1
        val rpeDefault = 100L
        EditSerie(
            datePerformed = currentDate,
            distance = if (args.action == 1) args.basicData.exercise?.distance
                ?: 0 else defaultIndex,
            duration = if (args.action == 1) args.basicData.exercise?.timeDuration
                ?: 0 else args.newActivity.durationSeconds,
            intensity = intensityDefault,
            rpe = rpeDefault
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData hands its latest value to a new observer once the view is started, so a result
        // that is already true leaves the screen right away.
        viewModel.result.observe(viewLifecycleOwner, loadingObserver)

        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<View>(R.id.iv_back).setOnClickListener {
                // Pops the navigation back stack rather than finishing the activity.
                findNavController().popBackStack()
            }

        // Action 0 gets the add label; any other value gets the replace label.
        requireView().findViewById<TextView>(R.id.txt_btn_add_or_replace).text =
            if (args.action == 0) getString(R.string.txt_btn_add)
            else getString(R.string.btn_txt_replace)

        requireView().findViewById<View>(R.id.btn_add_or_replace)
            .setOnClickListener(AddOrReplaceActivityClickListener(this, 1))

        val exerciseImage = requireView().findViewById<ImageView>(R.id.iv_exercise_detail)
        // Glide ties the request to the image view's lifecycle, and ALL stores both the original
        // and the resized image on disk.
        Glide.with(exerciseImage).load(args.newActivity.photo)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(exerciseImage)

        requireView().findViewById<TextView>(R.id.tv_sport_activity_title).text =
            args.newActivity.name

        // Replace mode adds no tab listener, so the description layout stays shown whatever tab is
        // touched. Tab 1 is selected before the other changes, and tab 0 is made INVISIBLE rather
        // than GONE so it keeps its space and tab 1 stays in place.
        if (args.action == 1) {
            requireView().findViewById<LinearLayout>(R.id.ly_tab_description).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ly_tab_observation).visibility = View.GONE
            requireView().findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).selectTab(
                requireView().findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                    .getTabAt(1)
            )
            requireView().findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                .getTabAt(0)?.view?.visibility =
                View.INVISIBLE
            requireView().findViewById<Group>(R.id.group_tab_observation_disable).visibility =
                View.VISIBLE
        } else {
            // Add mode: until the user picks a tab, the layouts keep the visibility the XML
            // declares. From then on, position 0 shows the observation layout and any other
            // position shows the description.
            requireView().findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        if (tab != null) {
                            if (tab.position == 0) {
                                requireView().findViewById<LinearLayout>(R.id.ly_tab_description).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ly_tab_observation).visibility =
                                    View.VISIBLE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.ly_tab_description).visibility =
                                    View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.ly_tab_observation).visibility =
                                    View.GONE
                            }
                        }
                    }

                    // Unselect and reselect need no work because every selection sets both layouts
                    // explicitly.
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
        }

        // Both are returned directly, so they are read on the main thread while the view is being
        // set up.
        val regionalConfig: RegionalConfigurationDataSettings = viewModel.settingsRepository.getRegionalConfiguration()
        val timeZoneData: TimeZoneData = viewModel.settingsRepository.getTimeZoneData()

        // Builds the one duration row inside edit_view_sport_activity from defaultEditSerie. It is
        // editable only in add mode, so replace mode shows the current exercise's values.
        EditParameter(
            editSerie = defaultEditSerie,
            editable = args.action == 0,
            regionalConfig = regionalConfig,
            timeZoneData = timeZoneData,
            type = ExerciseMetric.DURATION,
            fragmentManager = parentFragmentManager
        ).addParameterView(requireContext(), requireView().findViewById(R.id.edit_view_sport_activity))

        // Runs after addParameterView so it changes the row just added: the delete button is
        // hidden so the single row cannot be removed, and the series title is replaced with the
        // classes label.
        requireView().findViewById<View>(R.id.edit_view_sport_activity)
            .findViewById<View>(R.id.btn_delete_serie).visibility = View.GONE
        requireView().findViewById<View>(R.id.edit_view_sport_activity)
            .findViewById<TextView>(R.id.tv_series_name).text =
            getString(R.string.txt_sport_center_classes)

        var description = args.newActivity.description
        // A null or empty description falls back to the placeholder text.
        if (description.isNullOrEmpty()) {
            description = getString(R.string.txt_activity_not_description)
        }
        requireView().findViewById<TextView>(R.id.tv_description).text = description
    }

    /**
     * Initialised during construction, before onViewCreated can run, even though it is declared
     * below it. It is kept as a field so onDestroyView can remove the same instance. True shows
     * the spinner and hides the label; false or null restores the label.
     */
    private val loadingObserver: Observer<Boolean?> =
        Observer<Boolean?> { returnType ->
            if (returnType == true) {
                requireView().findViewById<View>(R.id.btn_add_or_replace)
                    .findViewById<View>(R.id.pg_loading).isVisible = true
                requireView().findViewById<View>(R.id.btn_add_or_replace)
                    .findViewById<TextView>(R.id.txt_btn_add_or_replace).isVisible = false
                // A successful save leaves the screen, as the sport screen does.
                activity?.onBackPressed()
            } else {
                requireView().findViewById<View>(R.id.btn_add_or_replace)
                    .findViewById<View>(R.id.pg_loading).isVisible = false
                requireView().findViewById<View>(R.id.btn_add_or_replace)
                    .findViewById<TextView>(R.id.txt_btn_add_or_replace).isVisible = true
            }
        }

    /**
     * Slides the bottom button container up into view and hides the loading frame. It needs a live
     * view, since requireView throws once the view is gone.
     */
    fun showAddButton() {
        requireView().findViewById<FrameLayout>(R.id.layout_button_add_or_replace).apply {
            val bottomUp =
                AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up)
            startAnimation(bottomUp)
            visibility = View.VISIBLE
        }
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE
    }

    override fun onDestroyView() {
        // Removes the observer before the view goes away, so no callback reaches requireView
        // afterwards.
        viewModel.result.removeObserver(loadingObserver)
        super.onDestroyView()
    }
}
