/*
 * Shows one booking passed in through the navigation arguments and sets up a single button that
 * either cancels it or opens its online access. loadData branches on the booking's idType.
 * ACTIVITY_TO_WEB fills every view straight from the arguments and picks the button's role from
 * the minutes left before the start. SERVICE registers scheduleTaskObserver and launches
 * LoadExternalActivityAction in the view model's scope. Clicks, refreshes and LiveData updates go
 * to ExternalActivityClickListener and ExternalActivityCallback, told apart by integer codes, and
 * the observers are removed in onDestroyView.
 */
package com.zalnerix.zenvitro.ui.fragment

import android.content.res.ColorStateList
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.sportlifeperu.R
import com.google.android.material.tabs.TabLayout
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.utils.DateUtils
import app.random.CoroutineLauncher
import zenvitro.CancelExternalActivityAction
import zenvitro.ExternalActivityViewModel
import zenvitro.LoadExternalActivityAction
import app.externalactivity.ExternalActivityCallback
import app.externalactivity.ExternalActivityClickListener
import app.externalactivity.ExternalActivityFragmentArgs
import app.adapters.multi.ResultScreenFragment
import app.util.LogUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Shows a booked external activity or service together with its online access or cancel button.
 */
class ExternalActivityFragment : Fragment() {
    /**
     * Resolved through ViewModelResolver on first access with no synchronization
     * (LazyThreadSafetyMode.NONE), so it must only be touched from the main thread.
     */
    val viewModel: ExternalActivityViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelResolver(owner = this, qualifier = null, parameters = null)
    )

    /**
     * Read from the fragment's arguments on first access; FragmentArgumentsProvider throws
     * IllegalStateException when the fragment has no arguments bundle.
     */
    val args: ExternalActivityFragmentArgs by NavArgsLazy(
        ExternalActivityFragmentArgs::class,
        FragmentArgumentsProvider(this)
    )

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            com.proyecto.sportlifeperu.R.layout.fragment_external_activity,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = LogUtils.findNavController(view)
        setupListeners()
        loadData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_external_activity)
            .setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.corporate_color))
    }

    /** The view of this screen with that id, as the Java callbacks look it up. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Also runs from onResume, so on first display it executes twice. The repeated observe call is
     * harmless because LiveData ignores re-adding the same observer for the same owner.
     */
    fun loadData() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_external_activity).setRefreshing(false)
        viewModel.loadingState.observe(getViewLifecycleOwner(), loadingObserver)
        if (args.bookingAction.idType == DiaryActivityActions.ACTIVITY_TO_WEB.id) {
            // The date must be non-null for this idType; it is parsed with a literal 'Z' suffix
            // pattern.
            val rawDate = args.bookingAction.date!!
            val activityTime = DateUtils.parseDate(rawDate, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            // The current time is formatted in UTC with the activity date's own pattern and then
            // parsed back through DateUtils, so both instants go through the same parsing before
            // they are subtracted.
            val timezoneIana = TimeZone.getTimeZone("UTC")
            val dateSimpleFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            dateSimpleFormat.setTimeZone(timezoneIana)
            val formatCurrentTime = dateSimpleFormat.format(Calendar.getInstance().getTime())
            val currentTime = DateUtils.parseDateTime(formatCurrentTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            val urlPhoto = args.bookingAction.urlPhoto
            val imageView = requireView().findViewById<AppCompatImageView>(R.id.image_external_activity)
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
            Glide.with(imageView)
                .load(urlPhoto)
                .thumbnail(Glide.with(imageView).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
            requireView().findViewById<ImageView>(R.id.iv_external_activity_credits).setVisibility(View.GONE)
            requireView().findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.tv_external_activity_title)
                .setText(args.bookingAction.name)
            requireView().findViewById<TextView>(R.id.tv_external_activity_row_1)
                .setText(
                    args.bookingAction.date?.let {
                        // Reformats to day-month-year; a null date leaves the row with null text.
                        DateUtils.convertDateFormat(it, "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy")
                    }
                )
            // Builds "start - end": the start is formatted in the view model's time zone, parsed
            // as HH:mm, then the duration in minutes is added. For example, "09:30" plus 45 gives
            // "09:30 - 10:15", and "23:30" plus 60 wraps to "00:30". If parsing fails, only the
            // start time is shown.
            requireView().findViewById<TextView>(R.id.tv_external_activity_row_2).setText(run {
                try {
                    args.bookingAction.date?.let { date ->
                        val startTime = DateUtils.formatTimeWithZone(
                            date,
                            "%s:%s",
                            viewModel.getTimeZone().zoneIana
                        )
                        val duration = args.bookingAction.duration
                        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                        val calendar = Calendar.getInstance()
                        calendar.setTime(format.parse(startTime))
                        calendar.add(Calendar.MINUTE, duration)
                        val endTime = format.format(calendar.getTime())
                        String.format("%s - %s", startTime, endTime)
                    }
                } catch (th: java.lang.Exception) {
                    val date1 = args.bookingAction.date
                    date1?.let { DateUtils.formatTimeWithZone(it, "%s:%s", viewModel.getTimeZone().zoneIana) }
                }
            })
            // A null room shows "--".
            requireView().findViewById<TextView>(R.id.tv_external_activity_row_3).setText(
                args.bookingAction.room ?: "--"
            )
            // A null or empty staff name shows "--".
            requireView().findViewById<TextView>(R.id.tv_external_activity_row_4).setText(
                if (!args.bookingAction.staff.isNullOrEmpty()) args.bookingAction.staff else "--"
            )
            val urlTextHref = args.bookingAction.url
            // Minutes left until the activity starts
            val difference = ((activityTime!!.time - currentTime.time) / 1000) / 60
            // Fewer than 5 whole minutes left, including a negative value once the activity has
            // started, together with a non-blank URL turns the cancel button into the online
            // access button (listener code 3). For example, 4 minutes left shows access, while 5
            // shows cancel (code 2). Integer division truncates, so 4 min 59 s counts as 4.
            if (difference < 5 && urlTextHref != null && urlTextHref.isNotBlank()) {
                requireView().findViewById<Button>(R.id.btn_cancel_external_activity)
                    .setBackgroundTintList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.corporate_color
                            )
                        )
                    )
                requireView().findViewById<Button>(R.id.btn_cancel_external_activity).setText(
                    getString(R.string.btn_txt_external_activities_online_access)
                )
                requireView().findViewById<Button>(R.id.btn_cancel_external_activity)
                    .setOnClickListener(ExternalActivityClickListener(this, 3))
            } else {
                requireView().findViewById<Button>(R.id.btn_cancel_external_activity).setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.background_booking_button_cancel
                        )
                    )
                )
                requireView().findViewById<Button>(R.id.btn_cancel_external_activity).setText(
                    getString(R.string.txt_btn_cancel_reservation)
                )
                requireView().findViewById<Button>(R.id.btn_cancel_external_activity)
                    .setOnClickListener(ExternalActivityClickListener(this, 2))
            }
            // Hides the loading frame and fades the content in, since this branch needs no load.
            requireView().findViewById<FrameLayout>(R.id.frame_loading).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.layout_content).startAnimation(
                AnimationUtils.loadAnimation(
                    requireView().findViewById<LinearLayout>(
                        R.id.layout_content
                    ).getContext(), com.proyecto.sportlifeperu.R.anim.anim_fade_in
                )
            )
            requireView().findViewById<LinearLayout>(R.id.layout_content).setVisibility(
                View.VISIBLE
            )
            // Returns early so the SERVICE handling below never runs for this type.
            return
        }
        // For a service the views are filled later by scheduleTaskObserver. A null
        // idStaffAssignTask is sent as -1. Any other idType only registers loadingObserver.
        if (args.bookingAction.idType == DiaryActivityActions.SERVICE.id) {
            viewModel.scheduleTask.observe(getViewLifecycleOwner(), scheduleTaskObserver)
            requireView().findViewById<Button>(R.id.btn_cancel_external_activity)
                .setOnClickListener(ExternalActivityClickListener(this, 0))
            val idStaffAssignTask = args.bookingAction.idStaffAssignTask
            LogUtils.getViewModelScope(viewModel).launch {
                LoadExternalActivityAction(viewModel, idStaffAssignTask ?: -1)()
            }
        }
    }

    /**
     * Kept as fields so onDestroyView can remove these exact instances.
     */
    val scheduleTaskObserver: Observer<Any?> = ExternalActivityCallback(this, 1)

    val loadingObserver: Observer<Any?> = ExternalActivityCallback(this, 2)

    /**
     * Re-run on every resume; setOnClickListener and setOnRefreshListener replace the previous
     * listeners rather than adding more.
     */
    fun setupListeners() {
        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component).findViewById<View>(
            R.id.ivClose
        ).setOnClickListener(ExternalActivityClickListener(this, 1))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_external_activity)
            .setOnRefreshListener(
                ExternalActivityCallback(this, 0)
            )
    }

    /**
     * Only the first ("yes") button gets an action, which launches CancelExternalActivityAction
     * with the booking's idType and its idTask and idStaffAssignTask, each replaced by -1 when
     * null. The second button has no listener set here.
     */
    fun showCancelDialog() {
        val data = ResultData().apply {
            title = getString(R.string.txt_warning)
            subtitle = getString(R.string.txt_question_cancel_reservation)
            text1 = getString(R.string.txt_cancel_external_activity_msg)
            textButton1 = getString(R.string.btn_txt_yes)
            textButton2 = getString(R.string.btn_txt_no)
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            level = LevelResultScreen.WARNING
            listener1 = object :
                ResultScreenFragment.ClickListener {
                override fun onClick() {
                    LogUtils.getViewModelScope(viewModel).launch {
                        CancelExternalActivityAction(
                            viewModel,
                            args.bookingAction.idType,
                            args.bookingAction.idTask ?: -1,
                            args.bookingAction.idStaffAssignTask ?: -1
                        )()
                    }
                }
            }
        }
        ResultScreenFragment().run {
            resultData = data
            // Shown on the parent fragment manager under a fixed tag.
            show(this@ExternalActivityFragment.parentFragmentManager, "CANCEL_EXTERNAL_ACTIVITY_DIALOG")
        }
    }

    /**
     * Removes the observers before the view is destroyed.
     */
    override fun onDestroyView() {
        // Removal happens before super.onDestroyView, so the next onViewCreated registers the
        // observers again from a clean state.
        viewModel.scheduleTask.removeObserver(scheduleTaskObserver)
        viewModel.loadingState.removeObserver(loadingObserver)
        super.onDestroyView()
    }

    /**
     * Reloads the screen and its listeners on every resume.
     */
    override fun onResume() {
        super.onResume()
        // loadData runs before setupListeners here, the reverse of the order in onViewCreated.
        loadData()
        setupListeners()
    }
}
