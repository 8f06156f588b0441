/*
 * Hosts the diary home screen: on each resume it hides the content behind a loading frame and asks
 * the view model to refresh settings, and the callbacks then call showControllers to build the
 * card list. The card list lives in the view model's centers list, and the adapter is built from
 * it. A commercial ad closing either starts a poll search or shows the cards directly. A broadcast
 * receiver and the live-data observers registered in onViewCreated are removed in onDestroyView,
 * and a pending push notification stored in preferences is consumed once per view creation.
 */
package com.zalnerix.diary.ui

import app.adapters.multi.CommercialAdFragment
import app.adapters.multi.MultiTypeAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.AdsData
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.MemberPermissionDataSettings
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.listeners.ChatComponent
import app.listeners.ContactsComponent
import app.listeners.DiaryActivitiesComponent
import app.listeners.ProgressComponent
import app.listeners.ScaleFragment
import app.listeners.ShopDiaryComponent
import app.diary.nav.ActionNavToNotificationHistory
import app.diary.nav.PreferencesUtils
import app.viewmodel.DietTodayViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import app.repository2.SettingsRepository
import app.diary.nav.DiaryCallback
import app.prefs.BraveVanPreferences
import app.diary.viewmodel.AccessChatDiaryViewModel
import app.diary.viewmodel.AdsViewModel
import app.diary.viewmodel.LastWeightViewModel
import app.diary.viewmodel.MainDiaryViewModel
import app.diary.viewmodel.PollsViewModel
import app.diary.viewmodel.ShopDiaryViewModel
import app.diary.viewmodel.TrainingPlanViewModel
import app.diary.viewmodel.YourAssistantViewModel
import app.diary.viewmodel.YourDiaryViewModel
import extensions.registerNotExported

/**
 * Each card on the list is a component object that receives this fragment, so components can call
 * back into it, for example through removeController.
 */
class MainDiaryFragment : Fragment() {

    /**
     * Set in onViewCreated; the header listeners, showControllers and saveSettingsDiary read it,
     * and using it before that throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Null until showControllers runs, and reset to null on every new view and on the reset-home
     * broadcast.
     */
    private var controllersAdapter: MultiTypeAdapter? = null

    /**
     * Koin resolves these lazily on first access and scopes them to this fragment, so they survive
     * view recreation while the view-bound state is rebuilt.
     */
    val diaryViewModel: MainDiaryViewModel by viewModel()
    val adsViewModel: AdsViewModel by viewModel()
    val pollsViewModel: PollsViewModel by viewModel()

    /**
     * Observers are held in fields so onDestroyView removes the same instances it registered.
     * Settings saved (1), ads (2), the active poll (3), answer (4), skip (5) and want-polls (6)
     * results; no more polls hides the loading frame and shows the cards.
     */
    private val onRefreshSettingChanged = DiaryCallback(this, 1)
    private val onAdsChanged = DiaryCallback(this, 2)
    private val onPollChanged = DiaryCallback(this, 3)
    private val onSendPollsChanged = DiaryCallback(this, 4)
    private val onDisablePollsChanged = DiaryCallback(this, 5)
    private val onSkipPollsChanged = DiaryCallback(this, 6)
    private val onLoadingChanged = DiaryCallback(this, 0)

    /**
     * The receiver, observers and listeners set up here belong to the current view and are torn
     * down in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        val filter = IntentFilter()
        filter.addAction("com.Zaltalin.TgApp.RESET_HOME")
        filter.addAction("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES")
        // Registered through the registerNotExported extension on the host activity; onDestroyView
        // unregisters it.
        activity?.registerNotExported(homeBroadcastReceiver, filter)

        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_diary).setOnClickRightListener {
            navController.navigate(R.id.action_nav_to_notification_history)
        }
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_diary).setOnClickLeftListener {
            // From API 24 (N) both the left and the wallet buttons navigate with an empty bundle;
            // below it they pass selectedModule 1 (left) or 3 (wallet).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                navController.navigate(R.id.action_nav_to_myCenter, bundleOf())
            } else {
                val args = Bundle().apply {
                    putInt("selectedModule", 1)
                }
                navController.navigate(R.id.action_nav_to_myCenter, args)
            }
        }
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_diary).setOnClickWalletListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                navController.navigate(R.id.action_nav_to_myCenter, bundleOf())
            } else {
                val args = Bundle().apply {
                    putInt("selectedModule", 3)
                }
                navController.navigate(R.id.action_nav_to_myCenter, args)
            }
        }

        // All observers are tied to viewLifecycleOwner and are also removed explicitly in
        // onDestroyView.
        adsViewModel.ads.observe(viewLifecycleOwner, onAdsChanged)
        diaryViewModel.settingsSaved.observe(viewLifecycleOwner, onRefreshSettingChanged)
        pollsViewModel.currentPoll.observe(viewLifecycleOwner, onPollChanged)
        pollsViewModel.answerStatus.observe(viewLifecycleOwner, onSendPollsChanged)
        pollsViewModel.skipStatus.observe(viewLifecycleOwner, onDisablePollsChanged)
        pollsViewModel.wantPollsStatus.observe(viewLifecycleOwner, onSkipPollsChanged)
        pollsViewModel.noMorePolls.observe(viewLifecycleOwner, onLoadingChanged)
        requireView().findViewById<RecyclerView>(R.id.rv_diary).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_diary).setHasFixedSize(false)
        // A new view starts with no adapter, so stale cards from an earlier view are not reused
        // before showControllers rebuilds them.
        controllersAdapter = null
        with(diaryViewModel.notificationPushRepositoryImpl.notificationPushPreferences) {
            // A pending push is read with defaults of an empty message and id 0, and the
            // preferences are cleared even when navigation is skipped, so a push is consumed only
            // once.
            if (prefs.getBoolean(pushKey, false)) {
                val message = prefs.getString(messageKey, "") ?: ""
                val idPush = prefs.getInt(idKey, 0)
                val direction = ActionNavToNotificationHistory(idPush, message)
                val navGraph = navController.currentDestination
                navGraph?.let {
                    // Only navigate when the current destination offers this action
                    if (it.getAction(R.id.action_nav_to_notification_history) != null) {
                        navController.navigate(direction)
                    }
                }
                PreferencesUtils.clearPreferences(prefs)
            }
        }
        // A new callback instance with the same code as the settings-saved observer, so pulling to
        // refresh does the same work.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_main_diary).setOnRefreshListener(DiaryCallback(this, 1))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_main_diary).setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_diary, container, false)
    }

    override fun onDestroyView() {
        adsViewModel.ads.removeObserver(onAdsChanged)
        diaryViewModel.settingsSaved.removeObserver(onRefreshSettingChanged)
        pollsViewModel.currentPoll.removeObserver(onPollChanged)
        pollsViewModel.answerStatus.removeObserver(onSendPollsChanged)
        pollsViewModel.skipStatus.removeObserver(onDisablePollsChanged)
        pollsViewModel.wantPollsStatus.removeObserver(onSkipPollsChanged)
        pollsViewModel.noMorePolls.removeObserver(onLoadingChanged)
        // Any exception while unregistering, such as a receiver that was never registered, is
        // swallowed so view teardown still completes.
        try {
            activity?.unregisterReceiver(homeBroadcastReceiver)
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    /**
     * Every resume repeats the loading cycle: header and content stay hidden until showControllers
     * reveals them after the settings update.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_diary).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.frame_content).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        diaryViewModel.updateSettings()
    }

    @JvmField
    val commercialListener = object : CommercialAdFragment.CommercialCloseListener {
        override fun onClosed(position: Int) {
            // The closed ad's position is stored under adsKey before deciding what to show next.
            with(adsViewModel.adsRepository.adsPreferences) {
                prefs.edit().putInt(adsKey, position).apply()
            }
            with(pollsViewModel.pollsRepositoryImpl.settingsPreferences) {
                // With polls wanted, the cards wait for the poll flow; otherwise they appear at
                // once.
                if (this.prefs.getBoolean(wantPollsKey, false)) {
                    pollsViewModel.searchPollActive()
                } else {
                    showControllers()
                }
            }
        }
    }

    /**
     * Rebuilds the whole card list from scratch on each call and fades the content in.
     */
    fun showControllers() {
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_main_diary).visibility = View.VISIBLE
        val frameContent = requireView().findViewById<RelativeLayout>(R.id.frame_content)
        val transaction = AnimationUtils.loadAnimation(frameContent.context, R.anim.anim_fade_in)
        frameContent.apply {
            startAnimation(transaction)
            visibility = View.VISIBLE
        }
        val memberPermission: MemberPermissionDataSettings = diaryViewModel.settingsRepository.getMemberPermission()
        val centerPermission: CenterSettingAndPermissionDataSettings = diaryViewModel.settingsRepository.getCenterSettingAndPermission()
        // The list is replaced, not appended to, so repeated calls never duplicate cards.
        diaryViewModel.centers = arrayListOf()
        diaryViewModel.centers!!.run {
            add(DiaryActivitiesComponent(this@MainDiaryFragment, navController, diaryViewModel.get<SettingsRepository>(), diaryViewModel.get<YourDiaryViewModel>()))
            add(ProgressComponent(this@MainDiaryFragment, navController, diaryViewModel.get<TrainingPlanViewModel>()))
            add(ScaleFragment(this@MainDiaryFragment, navController, diaryViewModel.get<SettingsRepository>(), diaryViewModel.get<LastWeightViewModel>(), this@MainDiaryFragment.childFragmentManager))

            // The assistant progress card goes to the front only when onboarding is active and
            // answered and the assistant is not marked complete. With all three center permissions
            // on, the order is assistant, activities, progress, scale, contacts, chat, shop, seven
            // cards.
            if (memberPermission.isActiveOnBoarding && memberPermission.isAnsweredOnBoarding
                && !with(BraveVanPreferences(requireContext())) { prefs.getBoolean(completeAssistantKey, false) }
            ) {
                add(0, ProgressComponent(this@MainDiaryFragment, navController, diaryViewModel.get<YourAssistantViewModel>()))
            }
            // Diet, chat and shop cards are appended in that order after the three base cards,
            // each only when its center permission is active.
            if (centerPermission.centerPermission.isActiveDiet) {
                add(ContactsComponent(this@MainDiaryFragment, navController, diaryViewModel.get<DietTodayViewModel>(), diaryViewModel.get<SettingsRepository>()))
            }
            if (centerPermission.centerPermission.isActiveChat) {
                add(ChatComponent(this@MainDiaryFragment, diaryViewModel.get<Context>(), diaryViewModel.get<AccessChatDiaryViewModel>()))
            }
            if (centerPermission.centerPermission.isActiveShop) {
                add(ShopDiaryComponent(this@MainDiaryFragment, navController, diaryViewModel.get<ShopDiaryViewModel>()))
            }
        }
        controllersAdapter = MultiTypeAdapter(diaryViewModel.centers!!)
        requireView().findViewById<RecyclerView>(R.id.rv_diary).adapter = controllersAdapter
    }

    /**Remove the first controller of the given component type from the diary list
     **and refresh the adapter.
     *@param component the type of component to be removed
     */
    fun removeController(component: DiaryComponentEnum) {
        // Before showControllers has built a list there is nothing to remove.
        val controllers = diaryViewModel.centers ?: return

        /* Find and remove the target component. */
        for (controller in controllers) {
            if (controller.getComponentType() != component) continue
            // Only the first card of that type is removed; the break right after the removal stops
            // the iteration, which would otherwise throw ConcurrentModificationException on the
            // modified ArrayList.
            controllers.remove(controller)
            break
        }
        // The adapter is refreshed even when no card matched.
        controllersAdapter?.run {
            clearChecks()
            notifyDataSetChanged()
        }
    }

    /**
     * From API 24 it navigates without arguments; below it passes the remove flag as
     * removeFragment.
     */
    private fun saveSettingsDiary(remove: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            navController.navigate(R.id.action_nav_to_myCenter)
        } else {
            navController.navigate(
                R.id.action_nav_to_myCenter, bundleOf(
                    "removeFragment" to remove
                )
            )
        }
    }

    /**
     * Created with the fragment, so it exists before onViewCreated registers it.
     */
    private val homeBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.Zaltalin.TgApp.RESET_HOME" -> controllersAdapter = null
                "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES" -> {
                    // Refreshes only the last card with payload false; with showControllers' order
                    // that is the shop card when the shop is active, otherwise the chat card when
                    // chat is.
                    controllersAdapter?.let { it.notifyItemChanged(it.itemCount - 1, false) }
                }
                else -> {}
            }
        }
    }

    /** The view [id] of this screen, for the Java observers. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * A position constant kept as a compile-time const for callers.
     */
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
