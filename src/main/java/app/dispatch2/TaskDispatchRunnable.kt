/*
 * Wraps a deferred UI step in a Runnable so it can be run later. Each public constructor pairs a
 * fixed kind code with a receiver and an argument of specific types. When run is called, it
 * switches on that code and casts both objects back to those types before acting. The actions
 * scroll a conversation list, filter saved centers, size a ViewPager2 to a view, start a shop
 * product search, refresh booking filtering, hide a player's controls, and pass filter text to
 * callbacks. Any other kind value runs an empty branch.
 */
package app.dispatch2

import android.text.Editable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.booking.reservations.TimetableBookingFragment
import com.zalnerix.chat.ui.components.ToolbarConversationComponent
import com.zalnerix.chat.ui.fragments.ConversationFragment
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import com.zalnerix.training.components.PlayerExerciseComponent
import app.chat2.ConversationAdapter
import app.exercise.actions.FilterViewHolder
import drabetra.DrabeTraFragment
import java.text.Normalizer
import java.util.ArrayList
import androidx.lifecycle.lifecycleScope
import app.shop.navigation.searchShopProducts
import kotlinx.coroutines.launch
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
            // Scrolls to the last adapter position, then clears the toolbar loading state, so
            // loading ends once the list shows its final item.
            14 -> {
                val conversationFragment = receiver as ConversationFragment
                val conversationAdapter = this.argument as ConversationAdapter
                (conversationFragment.binding!!.recyclerView as RecyclerView).scrollToPosition(conversationAdapter.itemCount - 1)
                (conversationFragment.binding!!.toolbar as ToolbarConversationComponent).setLoading(false)
            }
            15 -> {
                val drabeTraFragment = receiver as DrabeTraFragment
                val editable = this.argument as Editable
                val viewModel = drabeTraFragment.viewModel
                val s = editable.toString()
                val centersUpdates = viewModel.centersUpdates
                val result = CentersDataList()
                // If getSavedCenters throws, the error is reported and the empty result is still
                // posted. Observers therefore get an update on failure as well as on success.
                try {
                    // Empty text shows every center. Otherwise only centers whose name passes
                    // contains the text, ignoring case, are kept.
                    val centers = if (s.isNotEmpty()) {
                        val allCenters = viewModel.centersRepository.getSavedCenters()
                        val arrayList = ArrayList<CentersData>()
                        for (next in allCenters) {
                            if ((next as CentersData).name.contains(s, true)) {
                                arrayList.add(next)
                            }
                        }
                        arrayList
                    } else {
                        viewModel.centersRepository.getSavedCenters()
                    }
                    result.addAll(centers)
                } catch (e: Exception) {
                    viewModel.reportCenterError(e)
                }
                // postValue lets this branch run off the main thread; the LiveData delivers the
                // list on the main thread.
                centersUpdates.postValue(result)
            }
            16 -> {
                val view = receiver as View
                val viewPager2 = this.argument as ViewPager2
                // Uses the view's current width as an exact width and leaves the height
                // unspecified, so measuredHeight is the height the content needs at that width.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val layoutParams = viewPager2.layoutParams
                // Copies the measured height onto the pager and reassigns the layout params so the
                // pager takes the new height. For example, a page measuring 640 px tall makes the
                // pager 640 px high.
                layoutParams.height = view.measuredHeight
                viewPager2.layoutParams = layoutParams
                viewPager2.invalidate()
            }
            17 -> {
                val categoriesShopFragment = receiver as CategoriesShopFragment
                val query = this.argument as String
                val layoutManager = categoriesShopFragment.binding.recyclerView.layoutManager
                // Stores the list's layout manager state in the fragment before the search
                // replaces the content; it is null when no layout manager is set.
                categoriesShopFragment.recyclerState = layoutManager?.onSaveInstanceState()
                categoriesShopFragment.view?.let { view ->
                    val systemService = categoriesShopFragment.requireContext().getSystemService("input_method")
                    (systemService as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                }
                // Every query sets the reload flag and shows the container, even one of one or two
                // characters, which starts no load.
                categoriesShopFragment.shouldReload.set(true)
                categoriesShopFragment.binding.container.visibility = View.VISIBLE
                // An empty query reloads the full product list. Queries of three or more
                // characters start a search. Shorter ones only do the steps above.
                if (query.isEmpty()) {
                    categoriesShopFragment.getShopProduts()
                } else if (query.length >= 3) {
                    // Cancels any earlier search job so that only the latest query keeps running
                    // in the fragment's lifecycle scope.
                    categoriesShopFragment.productsJob?.cancel(null)
                    categoriesShopFragment.productsJob = categoriesShopFragment.lifecycleScope.launch {
                        searchShopProducts(categoriesShopFragment, query)
                    }
                }
            }
            18 -> {
                val timetableBookingFragment = receiver as TimetableBookingFragment
                val text = this.argument as String
                val bookingViewModel = timetableBookingFragment.viewModel
                // The query is set before filterActivities is called so that filtering uses the
                // new text.
                bookingViewModel.searchQuery = text
                bookingViewModel.filterActivities()
            }
            19 -> {
                val playerExerciseComponent = receiver as PlayerExerciseComponent
                val frameLayout = this.argument as FrameLayout
                try {
                    playerExerciseComponent.playerView.hideController()
                    // The tag is only set if hideController returns; a NullPointerException skips
                    // it and is swallowed.
                    frameLayout.setTag("")
                } catch (ignored: NullPointerException) {
                }
            }
            20 -> {
                val viewHolder = receiver as FilterViewHolder
                val editable = this.argument as Editable?
                viewHolder.filterControl.filterText = editable.toString().trim()
                // The callback gets untrimmed text with diacritics removed, while filterText keeps
                // the trimmed original. For example, "Café " passes "Cafe " to the callback and
                // stores "Café". A null editable passes "".
                viewHolder.callbacks.onFilterChanged(
                    viewHolder.filterControl.filterType,
                    viewHolder.filterControl.subFilterId,
                    editable?.toString()?.let { text ->
                        // Strip diacritics so the filter matches accented and plain text alike
                        val normalize = Normalizer.normalize(text, Normalizer.Form.NFD)
                        // NFD splits accented letters into base letter plus combining mark, and
                        // \p{Mn} removes those marks.
                        Pattern.compile("\\p{Mn}+").matcher(normalize).replaceAll("")
                    } ?: ""
                )
            }
            else -> {
                // The library kinds (0-13, 21, 22) were copies of library internals that no app code builds.
            }
        }
    }

    /**
     * The primary constructor is private, so these constructors are the only way to build an
     * instance. Each pins the kind that run uses to cast receiver and argument to the same types.
     */
    constructor(fragment: DrabeTraFragment, editable: Editable) : this(15, fragment, editable)

    constructor(view: View, pager: ViewPager2) : this(16, view, pager)

    constructor(fragment: ConversationFragment, adapter: ConversationAdapter) : this(14, fragment, adapter)

    constructor(fragment: CategoriesShopFragment, query: String) : this(17, fragment, query)

    constructor(component: PlayerExerciseComponent, frameLayout: FrameLayout) : this(19, component, frameLayout)

    constructor(viewHolder: FilterViewHolder, editable: Editable?) : this(20, viewHolder, editable)

    constructor(fragment: TimetableBookingFragment, text: String) : this(18, fragment, text)
}
