/*
 * Shows a member's progress tab: a weight summary, buttons to record weight and see the weight
 * history, and five health-app figures (steps, heart rate, distance, calories, active time).
 * onViewCreated sets the fixed labels, wires the click listeners and subscribes three observers to
 * the ProfileProgressViewModel's LiveData; those observers write into views found through
 * getCachedView. On every onResume, GoogleSignIn.hasPermissions with CacheCleaner.fitnessOptions
 * decides whether the health-app rows or the link option are shown, and fresh data is requested
 * from the view model and CacheCleaner. The view cache is valid for one view hierarchy only and is
 * emptied in onDestroyView.
 */
package app.profile.progress

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData

import java.util.Date
import java.util.LinkedHashMap

import app.fit.FitPermissionDialog
import app.profile.photo.FitDataListener
import app.profile.photo.FitValueListener
import app.profile.photo.ProfileProgressViewModel
import app.tasks.CacheCleaner
import androidx.navigation.NavController
import androidx.navigation.Navigation as NavLibrary
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthProgressFragment : Fragment() {

    /**
     * Stays null until a lookup in onViewCreated succeeds, which may happen only after the delayed
     * retry. Until then, navigation clicks are dropped through navController?.
     */
    @JvmField
    var navController: NavController? = null

    /**
     * Maps a view id to the view found for it, so repeated lookups of the same include skip
     * findViewById; it holds views of the current view hierarchy only.
     */
    private var viewCache = LinkedHashMap<Int, View>()

    /**
     * Resolved lazily by Koin on first access and kept in this fragment's ViewModelStore, so it
     * outlives a view recreated from the back stack.
     */
    val viewModel: ProfileProgressViewModel by viewModel()

    // Shared by the "register new weight" button and the "link to health app" option
    private val linkClickListener = View.OnClickListener { view ->
        when (view.id) {
            // The two targets are told apart by the id of the clicked inner view, not by the
            // included layout: the health-app link's inner card is cardview_item_option and the
            // new-weight button's is item_button_with_icon, so each include must keep a different
            // inner id.
            R.id.cardview_item_option -> {
                CacheCleaner(this).requestPermissions()
            }

            R.id.item_button_with_icon -> {
                // When the dialog reports a result, ProfileRefreshListener calls bindAppFitItems
                // to fill the health-app row icons and titles.
                FitPermissionDialog().apply { listener = ProfileRefreshListener(this@HealthProgressFragment) }
                    .show(childFragmentManager, FitPermissionDialog::class.java.name)
            }
        }
    }

    /**
     * Adds a button for each health test the member's centre offers.
     */
    private val progressObserver: Observer<in ProgressProfileData> = ProfileProgressObserver(this, 0)

    /**
     * A null emission or a null figure shows a dash for steps, heart rate and distance, but 0 for
     * calories and active time; rows absent from the view are skipped through the safe calls.
     */
    private val appFitObserver = Observer<AppFitData> { data ->
        getCachedView(R.id.item_app_fit_steps)?.let {
            it.findViewById<TextView>(R.id.tv_info_app_fit_value)?.text = getString(R.string.common_element_number_value_format, data?.steps?.toString() ?: "-")
        }

        getCachedView(R.id.item_app_fit_heart_rate)?.let {
            it.findViewById<TextView>(R.id.tv_info_app_fit_value)?.text = getString(R.string.common_heart_rate_format, data?.heartRate?.toString() ?: "-")
        }

        getCachedView(R.id.item_app_fit_distance_traveled)?.let {
            it.findViewById<TextView>(R.id.tv_info_app_fit_value)?.text = getString(R.string.common_meters_value_format, data?.distanceTraveled ?: "-")
        }

        getCachedView(R.id.item_app_fit_calories_consumed)?.let {
            it.findViewById<TextView>(R.id.tv_info_app_fit_value)?.text = getString(R.string.common_calorie_format, (data?.caloriesConsumed ?: 0).toString())
        }

        getCachedView(R.id.item_app_fit_active_time)?.let {
            it.findViewById<TextView>(R.id.tv_info_app_fit_value)?.text = getString(R.string.common_minutes_format, (data?.activeTime ?: 0).toString())
        }
    }

    private val weightObserver = Observer<CurrentWeightData?> {
        // Picks one of four strings by which values are present: weight 70 with fat 20 uses the
        // combined format, weight 70 alone the weight-only format, fat alone the fat-only format,
        // and a null emission or both values null the no-data text.
        val weight =
            if (it?.weight != null && it.bodyfatPercent != null) {
                getString(
                    R.string.txt_current_weight_weight_and_fat,
                    "${it.weight}",
                    "${it.bodyfatPercent}"
                )
            } else if (it?.weight != null) {
                getString(R.string.txt_current_weight_weight, "${it.weight}")
            } else if (it?.bodyfatPercent != null) {
                getString(R.string.txt_current_weight_fat, "${it.bodyfatPercent}")
            } else {
                getString(R.string.txt_current_weight_null_data)
            }

        // The result goes into the manual-register button's info text, separate from the button
        // label that onViewCreated sets.
        getCachedView(R.id.btn_manual_register_weight)?.findViewById<TextView>(R.id.tv_info_text_button)?.text = weight

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // findNavController throws IllegalStateException when no NavController is set on this
            // view or its parents yet; one retry is posted to the main thread after 500 ms.
            navController = NavLibrary.findNavController(view)
        } catch (exception: IllegalStateException) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    navController = NavLibrary.findNavController(view)
                },
                500
            )
        }

        // These labels and the icon are fixed and set once per view; the !! calls need the layout
        // to contain each include, while the weighing-history label is set only if found.
        getCachedView(R.id.btn_register_new_weight)!!.findViewById<TextView>(R.id.tv_text_button_icon).text =
            getString(R.string.txt_register_new_weight)
        getCachedView(R.id.btn_manual_register_weight)!!.findViewById<TextView>(R.id.tv_text_button_icon).text =
            getString(R.string.txt_record_my_weight)

        getCachedView(R.id.btn_weighing_history)?.findViewById<TextView>(R.id.tv_name_option)?.text =
            getString(R.string.txt_your_history_weights_gender)
        getCachedView(R.id.btn_link_to_health_app)!!.findViewById<TextView>(R.id.tv_name_option).text =
            getString(R.string.btn_txt_link_to_health_app)
        getCachedView(R.id.btn_link_to_health_app)!!.findViewById<ImageView>(R.id.iv_icon_option)
            .setImageResource(R.drawable.ic_heart)

        viewModel.apply {
            // Observing with viewLifecycleOwner ties each subscription to this view's lifetime, so
            // the observers stop once the view is destroyed.
            progressProfileLiveData.observe(viewLifecycleOwner, progressObserver)
            currentWeightLiveData.observe(viewLifecycleOwner, weightObserver)
            appFitLiveData.observe(viewLifecycleOwner, appFitObserver)
            getCachedView(R.id.btn_register_new_weight)!!.findViewById<CardView>(R.id.item_button_with_icon)
                .setOnClickListener(linkClickListener)
            getCachedView(R.id.btn_weighing_history)!!.findViewById<CardView>(R.id.cardview_item_option)
                .setOnClickListener(ProgressProfileClickListener(this@HealthProgressFragment, 1))
            getCachedView(R.id.btn_manual_register_weight)!!.findViewById<CardView>(R.id.item_button_with_icon)
                .setOnClickListener { navController?.navigate(R.id.nav_to_manual_register_weight) }
            getHealthOptions()
        }

    }

     /**
      * Returns the view with this id from the cache or, on a miss, from the fragment's root view,
      * storing it only when found; while view is null the result is null, and an id that is not
      * found is looked up again on every call.
      */
     fun getCachedView(id: Int): View? {
        var v: View? = viewCache[id]
        if (v == null) {
            v = view?.findViewById(id)
            v?.let { viewCache[id] = it }
        }
        return v
    }

     /**
      * Sets the fixed icon and title of each of the five health-app rows; every call writes the
      * same values, so repeated calls from onResume and ProfileRefreshListener leave the same
      * state.
      */
     fun bindAppFitItems() {
        getCachedView(R.id.item_app_fit_active_time)!!.findViewById<ImageView>(R.id.iv_info_app_fit_icon)
            .setImageResource(R.drawable.ic_clock)
        getCachedView(R.id.item_app_fit_active_time)!!.findViewById<TextView>(R.id.tv_info_app_fit_title).text = getString(R.string.txt_time_active)


        getCachedView(R.id.item_app_fit_calories_consumed)!!.findViewById<ImageView>(R.id.iv_info_app_fit_icon)
            .setImageResource(R.drawable.ic_calories)
        getCachedView(R.id.item_app_fit_calories_consumed)!!.findViewById<TextView>(R.id.tv_info_app_fit_title).text = getString(R.string.txt_consumed_calories)


        getCachedView(R.id.item_app_fit_distance_traveled)!!.findViewById<ImageView>(R.id.iv_info_app_fit_icon)
            .setImageResource(R.drawable.ic_distance)
        getCachedView(R.id.item_app_fit_distance_traveled)!!.findViewById<TextView>(R.id.tv_info_app_fit_title).text = getString(R.string.txt_distance_traveled)


        getCachedView(R.id.item_app_fit_heart_rate)!!.findViewById<ImageView>(R.id.iv_info_app_fit_icon)
            .setImageResource(R.drawable.ic_heart_fit)
        getCachedView(R.id.item_app_fit_heart_rate)!!.findViewById<TextView>(R.id.tv_info_app_fit_title).text = getString(R.string.txt_heart_rate)


        getCachedView(R.id.item_app_fit_steps)!!.findViewById<ImageView>(R.id.iv_info_app_fit_icon)
            .setImageResource(R.drawable.ic_steps)
        getCachedView(R.id.item_app_fit_steps)!!.findViewById<TextView>(R.id.tv_info_app_fit_title).text = getString(R.string.txt_you_take_today)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so the event fires once per fragment instance rather than on each
        // view recreation from the back stack.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tab_progress_profile, container, false)
    }

    override fun onDestroyView() {
        viewModel.apply {
            progressProfileLiveData.removeObserver(progressObserver)
            currentWeightLiveData.removeObserver(weightObserver)
            appFitLiveData.removeObserver(appFitObserver)
        }
        super.onDestroyView()
        // Cleared so the next onCreateView starts empty; otherwise getCachedView would return
        // views of the destroyed hierarchy.
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()

        val account = CacheCleaner(this).getAccount()
        val fitDataCalculator = CacheCleaner
        // Checked on every resume, so returning from the permission flow or system settings
        // switches between the health-app rows and the link option.
        if (GoogleSignIn.hasPermissions(account, CacheCleaner.fitnessOptions)) {
            getCachedView(R.id.btn_link_to_health_app)!!.visibility = View.GONE
            getCachedView(R.id.item_app_fit_active_time)!!.visibility = View.VISIBLE
            getCachedView(R.id.item_app_fit_distance_traveled)!!.visibility = View.VISIBLE
            getCachedView(R.id.item_app_fit_heart_rate)!!.visibility = View.VISIBLE
            getCachedView(R.id.item_app_fit_calories_consumed)!!.visibility = View.VISIBLE
            getCachedView(R.id.item_app_fit_steps)!!.visibility = View.VISIBLE

            bindAppFitItems()

            viewModel.apply {
                val deviceId = syncDataFitRepository.deviceProvider.getDeviceId()
                val storedIds = syncDataFitRepository.fitPreferences.getStoredIds()
                // When no ids are stored, or the stored ids do not contain this device's id as
                // text, all fit preferences are cleared, and getDeviceHealth is then called if the
                // id text is not empty.
                if (TextUtils.isEmpty(storedIds) || storedIds?.contains(deviceId.toString()) != true) {
                    syncDataFitRepository.fitPreferences.preferences
                        .edit()
                        .clear()
                        .apply()
                    if (!TextUtils.isEmpty(deviceId.toString())) {
                        getDeviceHealth()
                    }
                }
                // context here is the fragment's context; both reads are given the current time
                // and a listener built from the view model.
                fitDataCalculator.readFitData(
                    context, Date(), FitDataListener(
                        viewModel
                    )
                )
                fitDataCalculator.readFitValue(
                    context, Date(), FitValueListener(
                        viewModel
                    )
                )
            }
        } else {
            getCachedView(R.id.item_app_fit_active_time)!!.visibility = View.GONE
            getCachedView(R.id.item_app_fit_distance_traveled)!!.visibility = View.GONE
            getCachedView(R.id.item_app_fit_heart_rate)!!.visibility = View.GONE
            getCachedView(R.id.item_app_fit_calories_consumed)!!.visibility = View.GONE
            getCachedView(R.id.item_app_fit_steps)!!.visibility = View.GONE

            // The link option gets its click listener only in this branch, where it is also made
            // visible.
            getCachedView(R.id.btn_link_to_health_app)!!
                .findViewById<CardView>(R.id.cardview_item_option).setOnClickListener(linkClickListener)
            getCachedView(R.id.btn_link_to_health_app)!!.visibility = View.VISIBLE
        }

        // Called in both branches, so the last weight is requested on every resume whether or not
        // the health-app permission is granted.
        viewModel.getLastWeight()
    }

    companion object {
        const val requestCode = 0
    }

}
