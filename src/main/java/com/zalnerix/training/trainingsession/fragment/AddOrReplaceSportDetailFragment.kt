/*
 * Shows one sport activity picked through navigation arguments and lets the user add it or replace
 * an exercise with it. The argument `action` sets the mode. With 0, the button reads "add", the
 * duration and distance rows can be edited, and the tabs switch between the description and
 * observation panes. With 1, the button reads "replace", the rows are read-only and filled from
 * `basicData.exercise`, and the tabs are locked on tab 1. Both rows edit the same lazily built
 * `EditSerie`. The view model's `result` is watched only while the view exists, and
 * `showAddButton` reveals the bottom button and hides the loading frame.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.training.components.ExerciseMetric
import app.training.editparams.EditParameter
import com.bumptech.glide.load.engine.DiskCacheStrategy as DiskCacheStrategies
import app.dispatch.GlideLoader
import kotlinx.android.synthetic.main.fragment_add_or_replace_sport_activity.*
import app.navigation.AddOrReplaceSportClickListener
import app.navigation.AddOrReplaceSportDetailFragmentArgs
import observers.FragmentResultObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.training.workout.AddOrReplaceSportActivityViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddOrReplaceSportDetailFragment : Fragment() {

    companion object {
        /**
         * Fills every `EditSerie` field not taken from an exercise; it is used both as an Int and,
         * through `toLong()`, as a Long.
         */
        const val defaultIndex = 0
    }

    val navArgs: AddOrReplaceSportDetailFragmentArgs by navArgs()
    val viewModel: AddOrReplaceSportActivityViewModel by viewModel()
    /**
     * Built lazily so `navArgs` is read only after the fragment has its arguments; the first read,
     * in `onViewCreated`, creates it. Example: action 0 gives (now, 0, 0, 0, 0L); action 1 with
     * distance 5 and a null timeDuration gives (now, 5, 0, 0, 0L).
     */
    val defaultSerie: EditSerie by lazy {
        // The `'Z'` is a quoted literal, so the text is the device's clock time in its default
        // zone followed by the letter Z.
        val now = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.getDefault()
        ).format(Calendar.getInstance().time)
        // `exercise` is non-null only for action 1, and the `takeIf` checks below repeat that
        // test, so any other action gets 0 for both distance and duration.
        val exercise = if (navArgs.action == 1) {
            navArgs.basicData.exercise
        } else {
            null
        }
        EditSerie(
            now,
            exercise?.distance.takeIf { navArgs.action == 1 } ?: defaultIndex,
            exercise?.timeDuration.takeIf { navArgs.action == 1 } ?: defaultIndex,
            defaultIndex,
            defaultIndex.toLong()
        )
    }

    /**
     * Kept in a field so `onDestroyView` removes the same instance that `onViewCreated`
     * registered.
     */
    private val observer: Observer<Boolean?> = FragmentResultObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_add_or_replace_sport_activity,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.result.observe(viewLifecycleOwner, observer)
        // The back arrow and the main button share one listener class; the second argument, 0 here
        // and 1 below, tells them apart.
        toolbar_component.findViewById<View>(R.id.iv_back).setOnClickListener(
            AddOrReplaceSportClickListener(
                this@AddOrReplaceSportDetailFragment,
                0
            )
        )
        // Only 0 gives the add label; any other value gives the replace label, while the tab block
        // below tests for exactly 1.
        txt_btn_add_or_replace.text = if (navArgs.action == 0) {
            getString(R.string.txt_btn_add)
        } else {
            getString(R.string.btn_txt_replace)
        }
        btn_add_or_replace.setOnClickListener(
            AddOrReplaceSportClickListener(
                this@AddOrReplaceSportDetailFragment,
                1
            )
        )
        // The image is nullable, so the URL handed to Glide may be null.
        val url = navArgs.newSport.image?.url
        // The request built by `GlideLoader.load` gets automatic disk caching and is then loaded
        // into the same image view.
        GlideLoader.load(
            iv_exercise_detail,
            null,
            Glide
                .with(iv_exercise_detail)
                .load(url)
        ).diskCacheStrategy(DiskCacheStrategies.AUTOMATIC)
            .into(iv_exercise_detail)

        tv_sport_activity_title.text = navArgs.newSport.name

        // Replace mode shows the description pane, selects tab 1, hides tab 0's view and shows the
        // disabling group. No tab listener is added, so the panes stay fixed.
        if (navArgs.action == 1) {
            ly_tab_description.visibility = View.VISIBLE
            ly_tab_observation.visibility = View.GONE
            val selectedTab = with(tab_layout_tabs_fragment) {
                selectTab(
                    getTabAt(1),
                    true
                )
                getTabAt(0)?.view
            }
            selectedTab?.visibility = View.INVISIBLE
            group_tab_observation_disable.visibility = View.VISIBLE
        } else {
            // In the other modes, tab 0 shows the observation pane and any other tab shows the
            // description pane. Until a tab is selected, the panes keep their layout visibility.
            tab_layout_tabs_fragment.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.run {
                        if (position == 0) {
                            ly_tab_description.visibility = View.GONE
                            ly_tab_observation.visibility = View.VISIBLE
                        } else {
                            ly_tab_description.visibility = View.VISIBLE
                            ly_tab_observation.visibility = View.GONE
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Nothing to do
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Nothing to do
                }
            })
        }

        // Read once and passed to both parameter rows, so duration and distance use the same
        // regional and time-zone settings.
        val regionalConfigurationSettings =
            viewModel.settingsRepository.getRegionalConfiguration()
        val timeZoneData = viewModel.settingsRepository.getTimeZoneData()
        // The rows can be edited only when action is 0.
        val editDurationParameter = EditParameter(
            editSerie = defaultSerie,
            editable = navArgs.action == 0,
            regionalConfig = regionalConfigurationSettings,
            timeZoneData = timeZoneData,
            type = ExerciseMetric.DURATION,
            fragmentManager = parentFragmentManager
        )
        // Both rows go into the same container, duration first and then distance, so the call
        // order sets their on-screen order.
        editDurationParameter.addParameterView(
            requireContext(),
            edit_view_sport_activity
        )

        val editDistanceParameter = EditParameter(
            editSerie = defaultSerie,
            editable = navArgs.action == 0,
            regionalConfig = regionalConfigurationSettings,
            timeZoneData = timeZoneData,
            type = ExerciseMetric.DISTANCE,
            fragmentManager = parentFragmentManager
        )
        editDistanceParameter.addParameterView(
            requireContext(),
            edit_view_sport_activity
        )

        // Done after both rows are added, so the lookup searches the finished container.
        edit_view_sport_activity.findViewById<View>(R.id.btn_delete_serie).visibility =
            View.GONE

        edit_view_sport_activity.findViewById<TextView>(R.id.tv_series_name).text =
            getString(R.string.txt_sport)
        tv_description.text = getString(R.string.txt_sport_not_description)
    }

    /**
     * The observer is removed before `super`, while the view-bound registration still exists.
     */
    override fun onDestroyView() {
        viewModel.result.removeObserver(observer)
        super.onDestroyView()
    }

    /**
     * Uses synthetic view references, so it must run while the view exists. The animation starts
     * and the layout becomes visible in the same call, and the loading frame is hidden last.
     */
    fun showAddButton() {
        val linearLayoutButton = layout_button_add_or_replace
        val animation = AnimationUtils.loadAnimation(
            linearLayoutButton.context,
            R.anim.anim_bottom_up
        )
        linearLayoutButton.startAnimation(animation)
        linearLayoutButton.visibility = View.VISIBLE
        frame_loading.visibility = View.GONE
    }
}
