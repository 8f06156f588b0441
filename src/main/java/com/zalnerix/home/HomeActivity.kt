/*
 * Hosts the main screen: a bottom navigation bar bound to the nav host's NavController, with the
 * shop and chat items shown only when the center's permissions allow them. Broadcasts handled by
 * ActionReceiver close the screen, navigate, open tabs by simulating taps, pass new messages to
 * the view model and toggle the center badge. onCreate also decides whether to save the Parse
 * installation again and binds two HomeObserver instances to the view model's message LiveData. It
 * then checks for new messages and starts the fitness sync service when Google Fit access is
 * already granted. onDestroy undoes the receiver registration and the observers.
 */
package com.zalnerix.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import base.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.parse.ParseInstallation
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.notifications.ParseNotification
import app.prefs.RegisterParsePreferences
import app.push.HomeObserver
import app.push.HomeViewModel
import app.push.processNewMessage
import androidx.core.os.bundleOf
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.zalnerix.health.services.SyncDataFitService
import fitness.FitnessHelper
import extensions.registerNotExported

class HomeActivity : BaseActivity() {

    private lateinit var navController: NavController
    /**
     * Holds views by id for the whole activity lifetime and is never cleared, which fits a content
     * view that is set only once, in onCreate.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById<View>(id) }
    }

    private val viewModel: HomeViewModel by viewModel()
    private val registerParsePreference: RegisterParsePreferences by inject()

    // HomeObserver.java: mode 0 = hasNewMessages drives the chat badge, mode 1 = a processed
    // message id is broadcast as NOTIFY_HAS_NEW_MESSAGES.
    private val statusObserver = HomeObserver(this, 0)

    private val messageObserver = HomeObserver(this, 1)

    /**
     * Inner so it can reach navController, viewModel and the view cache. It is registered only
     * after navController is assigned in onCreate, so the lateinit property is set before any
     * broadcast arrives.
     */
    private inner class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent != null) {
                // NAV_TO_CHAT and NAV_TO_SHOP click the bottom bar's item view, so the tab switch
                // goes through the same setupWithNavController handling as a user tap.
                when (intent.action) {
                    "com.Zaltalin.TgApp.SIGN_OFF" -> finish()

                    "com.Zaltalin.TgApp.SCROLL_TO_CONTACT" -> {
                        // Navigates only when the current destination defines the scroll action,
                        // because navigate throws for an action it cannot resolve from there.
                        if (navController.currentDestination
                                ?.getAction(R.id.action_to_scroll_center_contact) == null) return
                        navController.navigate(
                            R.id.action_to_scroll_center_contact, bundleOf("scrollToContact" to true)
                        )
                    }

                    "com.Zaltalin.TgApp.UPDATE_CHAT_BADGE", "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES" ->
                        viewModel.checkHasNewMessages()

                    "com.Zaltalin.TgApp.NAV_TO_CHAT" ->
                        (findViewCached(R.id.home_bottom_nav_view) as BottomNavigationView)
                            .findViewById<View>(R.id.action_chat)
                            .performClick()

                    "com.Zaltalin.TgApp.NEW_MESSAGE" -> {
                        // A NEW_MESSAGE intent without a ParseNotification extra is ignored.
                        intent.getParcelableExtra<ParseNotification>("NEW_MESSAGE")
                            ?.let { notification ->
                                viewModel.processNewMessage(notification)
                            }
                    }

                    "com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION" -> {
                        context?.let {
                            // The red badge shows only when the broadcast flags notifications and
                            // the center's notification menu is active. In every other case, a
                            // missing extra included, the badge is created if needed and then
                            // hidden.
                            if (intent.getBooleanExtra(
                                    "THERE_NOTIFICATIONS",
                                    false
                                ) && viewModel.settingsRepository
                                    .getCenterSettingAndPermission().centerPermission.isActiveNotificationMenu
                            ) {
                                (findViewCached(R.id.home_bottom_nav_view) as BottomNavigationView)
                                    .getOrCreateBadge(R.id.action_center)
                                    .apply {
                                        backgroundColor = ContextCompat.getColor(
                                            it,
                                            R.color.status_red
                                        )
                                        isVisible = true
                                    }
                            } else {
                                (findViewCached(R.id.home_bottom_nav_view) as BottomNavigationView)
                                    .getOrCreateBadge(R.id.action_center)
                                    .run { isVisible = false }
                            }
                        }
                    }

                    "com.Zaltalin.TgApp.NAV_TO_SHOP" -> {
                        (findViewCached(R.id.home_bottom_nav_view) as BottomNavigationView)
                            .findViewById<View>(R.id.action_shop)
                            .performClick()
                    }
                }
            }
        }
    }

    private val actionReceiver: ActionReceiver = ActionReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The layout must hold a NavHostFragment with this id, or the cast throws. Below, the menu
        // is addressed by position: the third item follows the shop permission and the fifth
        // follows the chat permission, so reordering the menu changes which items these flags
        // hide.
        supportFragmentManager.findFragmentById(R.id.home_nav_fragment).let { navHostFragment ->
            (navHostFragment as NavHostFragment).navController.let { navController ->
                (findViewCached(R.id.home_bottom_nav_view) as BottomNavigationView)
                    .setupWithNavController(navController)

                this@HomeActivity.navController = navController
            }
        }

        (findViewCached(R.id.home_bottom_nav_view) as BottomNavigationView).menu
            .getItem(2)
            .isVisible = viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveShop

        (findViewCached(R.id.home_bottom_nav_view) as BottomNavigationView).menu
            .getItem(4)
            .isVisible = viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveChat

        // Only the actions listed here reach ActionReceiver, so a new branch there also needs its
        // action added to this filter.
        IntentFilter().apply {
            addAction("com.Zaltalin.TgApp.SIGN_OFF")
            addAction("com.Zaltalin.TgApp.SCROLL_TO_CONTACT")
            addAction("com.Zaltalin.TgApp.NAV_TO_CHAT")
            addAction("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
            addAction("com.Zaltalin.TgApp.NEW_MESSAGE")
            addAction("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES")
            addAction("com.Zaltalin.TgApp.UPDATE_CHAT_BADGE")
            addAction("com.Zaltalin.TgApp.NAV_TO_SHOP")
        }.let { filter -> registerNotExported(actionReceiver, filter) }

        // The Parse installation is saved again when no date is stored, the stored date is
        // 30 days old or more, or after ten launches; otherwise only the launch count grows.
        run {
            var registerInNewInstallation = true
            if (!registerParsePreference.getLastDate().isNullOrEmpty()) {
                registerInNewInstallation = false
                try {
                    registerParsePreference.getLastDate()?.let {
                        val registerCalendar = Calendar.getInstance()
                        val pattern = "yyyy-MM-dd"
                        // The stored text is read with the yyyy-MM-dd pattern as local midnight.
                        // Text that cannot be parsed throws ParseException and leaves the flag
                        // false, so only the count grows.
                        val newDate = SimpleDateFormat(pattern, Locale.getDefault()).parse(it)
                        if (newDate != null) {
                            registerCalendar.time = newDate
                            val currentDate = Calendar.getInstance()
                            val diff: Long =
                                currentDate.timeInMillis - registerCalendar.timeInMillis
                            val minutes = diff / 1000 / 60
                            val hours = minutes / 60
                            // Integer division rounds down. A date 29 days and 23 hours back gives
                            // 29 and no save, while 30 or more sets the flag.
                            val days = hours / 24
                            registerInNewInstallation = days >= 30
                        }
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            // With a recent date, counts 0 through 9 are incremented. The launch that finds 10, or
            // any launch with the flag set, resets the count to zero and saves the installation.
            if (registerInNewInstallation.not() &&
                registerParsePreference.getRegisterParseCount() < 10
            ) {
                registerParsePreference.incrementCount()
            } else {
                registerParsePreference.resetCount()
                ParseInstallation.getCurrentInstallation().saveInBackground {}
            }
        }

        // Both observers are bound to this activity's lifecycle, and onDestroy removes them
        // explicitly.
        viewModel.hasNewMessages.observe(
            this@HomeActivity,
            statusObserver
        )
        viewModel.processedMessage.observe(
            this@HomeActivity,
            messageObserver
        )

        viewModel.checkHasNewMessages()

        // The sync service starts only when the last signed-in Google account already holds the
        // permissions of the Fit sign-in options; nothing here asks for them.
        if (GoogleSignIn
                .hasPermissions(
                    FitnessHelper.getLastSignedInAccount(this),
                    FitnessHelper.fitSignInOptions
                )
        ) {
            SyncDataFitService.start(this)
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(actionReceiver)
        viewModel.hasNewMessages.removeObserver(statusObserver)
        viewModel.processedMessage.removeObserver(messageObserver)
        super.onDestroy()
    }

    override fun onResume() {
        // Refreshes the chat badge state on each return to the foreground; on first start this
        // runs right after the check made in onCreate.
        viewModel.checkHasNewMessages()
        super.onResume()
    }

    companion object {
        const val NO_INDEX = 0
    }

}
