package app.dispatch2

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.text.Editable
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.booking.reservations.TimetableBookingFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.c_2
import com.google.android.exoplayer2.f_2
import com.google.android.exoplayer2.g_2
import com.google.android.exoplayer2.l_2
import com.google.android.exoplayer2.o_2
import com.zalnerix.chat.ui.components.ToolbarConversationComponent
import com.zalnerix.chat.ui.fragments.ConversationFragment
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import com.zalnerix.training.components.PlayerExerciseComponent
import com.twilio.conversations.ErrorInfo
import com.twilio.conversations.internal.MediaUploadListenerForwarder
import app.chat2.ConversationAdapter
import app.exercise.actions.FilterViewHolder
import i9.b_2
import l5.i_2
import l8.n_2
import l8.p_2
import drabetra.DrabeTraFragment
import n5.e_2
import n5.h_2
import app.shop.navigation.SearchShopProductsCoroutine
import yk.m_2
import java.text.Normalizer
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

/**
 * Runnable that performs one of several deferred actions; [kind] selects the action,
 * [receiver] and [argument] are the objects it works on.
 */
class TaskDispatchRunnable private constructor(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val receiver = this.receiver as androidx.fragment.app.strictmode.a_2.c_2
                val argument = this.argument as Violation
                receiver.b.a(argument)
            }
            1 -> {
                val str = this.receiver as String
                val violation = this.argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $str", violation)
                throw violation
            }
            2 -> {
                val jobService = receiver as JobInfoSchedulerService
                val argument = this.argument as JobParameters
                // Passing false to jobFinished tells the scheduler not to reschedule this job.
                jobService.jobFinished(argument, false)
            }
            3 -> {
                val copyOnWriteArrayList = receiver as CopyOnWriteArrayList<*>
                f_2.J(copyOnWriteArrayList, this.argument as c_2.b_2)
            }
            4 -> {
                val playerInternal = receiver as g_2
                val message = this.argument as l_2
                // A playback failure here cannot be reported back to the caller. It is logged and
                // rethrown unchecked so it still surfaces on this thread.
                try {
                    playerInternal.e(message)
                } catch (e: ExoPlaybackException) {
                    h_2.b("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            5 -> {
                val dispatcher = receiver as com.google.android.exoplayer2.audio.a_2.a_3
                val payload = this.argument as a4.l_2
                val listener = dispatcher.b
                listener.N(payload)
            }
            6 -> {
                val surfaceOwner = receiver as k5.f_2
                val surfaceTexture = this.argument as SurfaceTexture
                val previousTexture = surfaceOwner.t
                val previousSurface = surfaceOwner.u
                surfaceOwner.t = surfaceTexture
                val newSurface = Surface(surfaceTexture)
                surfaceOwner.u = newSurface
                val videoComponent = surfaceOwner.v
                if (videoComponent != null) {
                    (videoComponent as o_2).M(newSurface)
                }
                previousTexture?.release()
                previousSurface?.release()
            }
            7 -> {
                val callback = receiver as i_2.b_2
                val source = this.argument as i_2
                callback.b(source)
            }
            8 -> {
                val holder = receiver as e_2.b_2
                val event = this.argument as e_2.a_2
                // The event is delivered only while holder.c is false.
                if (!holder.c) {
                    event.i(holder.b)
                }
            }
            9 -> {
                val dispatcher = receiver as com.google.android.exoplayer2.video.c_2.a_2
                val surface = this.argument as Surface
                val listener = dispatcher.b
                listener.D(surface)
            }
            10 -> {
                val dispatcher = receiver as com.google.android.exoplayer2.video.c_2.a_2
                val payload = this.argument as a4.l_2
                val listener = dispatcher.b
                listener.q(payload)
            }
            11 -> {
                val provider = receiver as p_2
                val value = this.argument as b_2
                if (provider.b !== l8.o_2.a) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared in the same lock that publishes the
                // value. This means exactly one caller receives it and it is invoked at most once,
                // outside the lock.
                val handler = synchronized(provider) {
                    val pending = provider.a
                    provider.a = null
                    provider.b = value
                    pending
                }
                handler.b(value)
            }
            12 -> {
                val collection = receiver as n_2
                val provider = this.argument as b_2
                // While b is null the provider is queued unresolved for later. Once b exists it is
                // resolved immediately with get(). The lock keeps an add from racing the switch
                // between the two.
                synchronized(collection) {
                    if (collection.b == null) {
                        collection.a.add(provider)
                    } else {
                        collection.b.add(provider.get())
                    }
                }
            }
            13 -> {
                val entry = receiver as Map.Entry<*, *>
                val event = this.argument as f9.a_2
                (entry.key as f9.b_2).a(event)
            }
            14 -> {
                val conversationFragment = receiver as ConversationFragment
                val conversationAdapter = this.argument as ConversationAdapter
                (conversationFragment.binding!!.recyclerView as RecyclerView).g0(conversationAdapter.g() - 1)
                (conversationFragment.binding!!.toolbar as ToolbarConversationComponent).showLoading(false)
            }
            15 -> {
                val drabeTraFragment = receiver as DrabeTraFragment
                val editable = this.argument as Editable
                val viewModel = drabeTraFragment.viewModel
                val s = editable.toString()
                val centersUpdates = viewModel.centersUpdates
                val result = CentersDataList()
                // If loading fails, the error is reported and the empty result is still posted, so
                // observers always get an update.
                try {
                    // Empty text shows every center. Otherwise only centers whose name passes
                    // m_2.n0 against the text are kept.
                    val centers = if (s.isNotEmpty()) {
                        val allCenters = viewModel.centersRepository.getCenters()
                        val arrayList = ArrayList<CentersData>()
                        for (next in allCenters) {
                            if (m_2.n0((next as CentersData).name, s, true)) {
                                arrayList.add(next)
                            }
                        }
                        arrayList
                    } else {
                        viewModel.centersRepository.getCenters()
                    }
                    result.addAll(centers)
                } catch (e: Exception) {
                    viewModel.reportCenterError(e)
                }
                centersUpdates.k(result)
            }
            16 -> {
                val view = receiver as View
                val viewPager2 = this.argument as ViewPager2
                // Width is fixed to the current width and height is left unspecified, so
                // measuredHeight is the view's natural height. The pager is then resized to it.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val layoutParams = viewPager2.layoutParams
                layoutParams.height = view.measuredHeight
                viewPager2.layoutParams = layoutParams
                viewPager2.invalidate()
            }
            17 -> {
                val categoriesShopFragment = receiver as CategoriesShopFragment
                val query = this.argument as String
                val layoutManager = categoriesShopFragment.binding.recyclerView.layoutManager
                // The list position is saved before reloading, so it can be restored afterwards.
                categoriesShopFragment.recyclerState = layoutManager?.o0()
                categoriesShopFragment.S?.let { view ->
                    val systemService = categoriesShopFragment.J1().getSystemService("input_method")
                    (systemService as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                }
                categoriesShopFragment.shouldReload.set(true)
                // 0 is View.VISIBLE.
                categoriesShopFragment.binding.container.visibility = 0
                // An empty query reloads the full catalogue. A query of one or two characters
                // starts no search. Three or more characters cancel any running search first, so
                // an older result cannot overwrite the newer one.
                if (query.isEmpty()) {
                    categoriesShopFragment.loadShopProducts()
                } else if (query.length >= 3) {
                    categoriesShopFragment.productsJob?.h(null)
                    categoriesShopFragment.productsJob = tk.d_2.m(
                        d.a_2.g(categoriesShopFragment),
                        null,
                        0,
                        SearchShopProductsCoroutine(categoriesShopFragment, query, null),
                        3,
                        null
                    )
                }
            }
            18 -> {
                val timetableBookingFragment = receiver as TimetableBookingFragment
                val text = this.argument as String
                val bookingViewModel = timetableBookingFragment.bookingViewModel
                // The query must be set before filtering, because filterActivities() reads it.
                bookingViewModel.searchQuery = text
                bookingViewModel.filterActivities()
            }
            19 -> {
                val playerExerciseComponent = receiver as PlayerExerciseComponent
                val frameLayout = this.argument as FrameLayout
                // A NullPointerException from the player is ignored. The tag is cleared only when
                // d() returned normally.
                try {
                    playerExerciseComponent.playerView.d()
                    frameLayout.setTag("")
                } catch (ignored: NullPointerException) {
                }
            }
            20 -> {
                val viewHolder = receiver as FilterViewHolder
                val editable = this.argument as Editable?
                viewHolder.filterControl.setFilterText(m_2.J0(editable.toString()).toString())
                viewHolder.callbacks.onFilterChanged(
                    viewHolder.filterControl.filterType,
                    viewHolder.filterControl.subFilterId,
                    editable?.toString()?.let { text ->
                        // Strip diacritics so the filter matches accented and plain text alike
                        val normalize = Normalizer.normalize(text, Normalizer.Form.NFD)
                        // NFD splits "á" into "a" plus a combining accent. Removing the \p{Mn}
                        // marks leaves "a".
                        Pattern.compile("\\p{Mn}+").matcher(normalize).replaceAll("")
                    }
                )
            }
            21 -> {
                MediaUploadListenerForwarder.c(receiver as MediaUploadListenerForwarder, this.argument as String)
            }
            else -> {
                // Reached for kind 22, the only value not matched by an earlier branch.
                MediaUploadListenerForwarder.b(receiver as MediaUploadListenerForwarder, this.argument as ErrorInfo)
            }
        }
    }

    /**
     * Each secondary constructor fixes kind. The kind it passes must match the casts in its branch
     * of run(), or run() throws ClassCastException.
     */
    constructor(fragment: DrabeTraFragment, editable: Editable) : this(15, fragment, editable)

    constructor(view: View, pager: ViewPager2) : this(16, view, pager)

    constructor(policy: androidx.fragment.app.strictmode.a_2.c_2, violation: Violation) : this(0, policy, violation)

    constructor(service: JobInfoSchedulerService, params: JobParameters) : this(2, service, params)

    constructor(dispatcher: com.google.android.exoplayer2.audio.a_2.a_3, payload: a4.l_2) : this(5, dispatcher, payload)

    constructor(playerInternal: g_2, message: l_2) : this(4, playerInternal, message)

    constructor(dispatcher: com.google.android.exoplayer2.video.c_2.a_2, payload: a4.l_2) : this(10, dispatcher, payload)

    constructor(dispatcher: com.google.android.exoplayer2.video.c_2.a_2, surface: Surface) : this(9, dispatcher, surface)

    constructor(fragment: ConversationFragment, adapter: ConversationAdapter) : this(14, fragment, adapter)

    constructor(fragment: CategoriesShopFragment, query: String) : this(17, fragment, query)

    constructor(component: PlayerExerciseComponent, frameLayout: FrameLayout) : this(19, component, frameLayout)

    constructor(forwarder: MediaUploadListenerForwarder, errorInfo: ErrorInfo) : this(22, forwarder, errorInfo)

    constructor(forwarder: MediaUploadListenerForwarder, value: String) : this(21, forwarder, value)

    constructor(fragmentName: String, violation: Violation) : this(1, fragmentName, violation)

    constructor(entry: Map.Entry<*, *>, event: f9.a_2) : this(13, entry, event)

    constructor(listeners: CopyOnWriteArrayList<*>, invocation: c_2.b_2) : this(3, listeners, invocation)

    constructor(surfaceOwner: k5.f_2, surfaceTexture: SurfaceTexture) : this(6, surfaceOwner, surfaceTexture)

    constructor(callback: i_2.b_2, source: i_2) : this(7, callback, source)

    constructor(collection: n_2, provider: b_2) : this(12, collection, provider)

    constructor(provider: p_2, value: b_2) : this(11, provider, value)

    constructor(holder: e_2.b_2, event: e_2.a_2) : this(8, holder, event)

    constructor(viewHolder: FilterViewHolder, editable: Editable?) : this(20, viewHolder, editable)

    constructor(fragment: TimetableBookingFragment, text: String) : this(18, fragment, text)
}
