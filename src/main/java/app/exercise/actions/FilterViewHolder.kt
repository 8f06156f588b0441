/*
 * Header row of the exercise add/replace list. It holds the four type selector buttons, the search
 * field, the sub-filter option card and the subtitle, and it reports each filter change to the
 * AddOrReplaceDelegate as onFilterChanged(type, subFilterId, searchText). State lives in the
 * FilterExerciseControl passed in: bind reads it back and the selection listeners write it, so a
 * rebound holder shows the last filter. bind sets the titles, restores the search text without
 * firing the watcher, styles the selectors through applyFilter and fills the subtitle. In replace
 * mode the selectors are grayed out, disabled and get no click listeners here.
 */
package app.exercise.actions

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorCompat
import app.workout.delegate.AddOrReplaceDelegate
import app.dispatch.ButtonTextBinder
import app.tasks.StringResourceComparator
import com.google.android.material.card.MaterialCardView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.component.SelectorButtonCustom
import com.zalnerix.common.entities.uimodel.training.FilterExerciseControl
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.utils.MuscleGroup
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * action also decides whether the type selectors are interactive: only 0 attaches click listeners
 * to them, and styleSelector disables them when it is 1.
 */
class FilterViewHolder(
    itemView: View,
    val callbacks: AddOrReplaceDelegate,
    val fragmentManager: FragmentManager?,
    val filterControl: FilterExerciseControl,
    // 0 adds an exercise, 1 replaces one
    val action: Int
) : RecyclerView.ViewHolder(itemView), FilterCallbacks {

    private val strengthButton = itemView.findViewById<SelectorButtonCustom>(R.id.btn_filter_strength)
    private val cardioButton = itemView.findViewById<SelectorButtonCustom>(R.id.btn_filter_cardio)
    private val movilityButton = itemView.findViewById<SelectorButtonCustom>(R.id.btn_filter_movility)
    private val activityButton = itemView.findViewById<SelectorButtonCustom>(R.id.btn_filter_activity)
    val searchEditText = itemView.findViewById<TextView>(R.id.et_search_exercise)
    /**
     * Same view that disableFilterOption and enableFilterOption find through itemView; here it is
     * used only for the option's label and icon.
     */
    private val filterOptionCard = itemView.findViewById<View>(R.id.cardview_item_option)

    /**
     * Built once, on first access, and then reused, so the order stays fixed for
     * MuscleGroupSelectListener, which indexes into it. Example: with values [G0, G1, G2], the
     * tail [G1, G2] is sorted with StringResourceComparator and G0 is inserted at index 0. An enum
     * with no values would throw here.
     */
    val muscleGroups: ArrayList<MuscleGroup> by lazy {
        val context = itemView.context
        val groups = MuscleGroup.values()
        val list = ArrayList<MuscleGroup>()
        // the first group stays on top, the others are sorted
        val sortedGroups = groups.copyOfRange(1, groups.size)
        sortedGroups.sortWith(StringResourceComparator(context))
        list.addAll(sortedGroups)
        list.add(0, groups[0])
        list
    }

    /**
     * Pending debounce timer; every text change cancels it, so at most one search is queued.
     */
    private var searchTimer: Timer? = null
    /**
     * onTextChanged cancels any pending run, and afterTextChanged starts a fresh 1500 ms delay. If
     * 'a' is typed and then 'b' 300 ms later, the first task is cancelled and one search for 'ab'
     * fires about 1800 ms after the first key. The task runs on the Timer's own thread, hides the
     * keyboard and posts onFilterChanged to the main looper, so the delegate is called on the UI
     * thread.
     */
    val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            searchTimer?.cancel()
            // A new Timer is created because a cancelled java.util.Timer cannot schedule further
            // tasks.
            searchTimer = Timer()
            searchTimer?.schedule(object : TimerTask() {
                override fun run() {
                    val imm = itemView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(itemView.windowToken, 0)
                    Handler(Looper.getMainLooper()).post {
                        // Uses the filter type and sub-filter as they are when the delay ends, not
                        // when typing started.
                        callbacks.onFilterChanged(
                            filterControl.filterType,
                            filterControl.subFilterId,
                            text.toString()
                        )
                    }
                }
            }, 1500)
        }

        override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            searchTimer?.cancel()
        }
    }

    val filterSubtitleView = itemView.findViewById<TextView>(R.id.tv_showing_exercises)

    /**
     * The title and the toolbar back button (FilterClickListener code 0) are set on every bind.
     */
    fun bind(isEmptyList: Boolean) {
        val stringResId = if (action == 0) {
            R.string.txt_btn_add
        } else {
            R.string.btn_txt_replace_label
        }
        val titleString = itemView.context.getString(stringResId)
        itemView.findViewById<ToolbarComponent>(R.id.toolbar_component).apply {
            setTitle(titleString)
            findViewById<View>(R.id.iv_back).setOnClickListener(
                FilterClickListener(this@FilterViewHolder, 0)
            )
        }

        val tvNameOption = filterOptionCard.findViewById<TextView>(R.id.tv_name_option)
        ButtonTextBinder.bind(itemView, R.string.btn_txt_filter_by, tvNameOption)
        val ivIconOption = filterOptionCard.findViewById<ImageView>(R.id.iv_icon_option).apply {
            setImageDrawable(itemView.context.getDrawable(R.drawable.ic_filter))
        }

        // The watcher is detached while the saved filterText is put back, so restoring it does not
        // start a search, and is then attached again.
        searchEditText.removeTextChangedListener(searchWatcher)
        filterControl.filterText?.let { searchEditText.text = it }
        searchEditText.addTextChangedListener(searchWatcher)

        // Passes false, so only the selector styles and the option card state are set, with no
        // reload request.
        applyFilter(filterControl.filterType, callbacks, false)

        // A saved subtitle is reused. Only when txtSubFilter is null, as after resetFilters, is it
        // rebuilt from the filter type and subFilterId.
        filterControl.txtSubFilter?.let {
            filterSubtitleView.text = it
        } ?: setSubFilterText(filterControl.filterType, filterSubtitleView, filterControl.subFilterId)

        // Runs after applyFilter, which enables the option card for type 0 because 0 falls in its
        // else branch, so in replace mode with type 0 the card ends up disabled.
        if (action == 1 && filterControl.filterType == 0) {
            disableFilterOption()
        }
        // Selector codes 1 to 4 go to FilterClickListener only in add mode; in replace mode no
        // listener is attached here.
        if (action == 0) {
            strengthButton.setClickListener(
                FilterClickListener(this@FilterViewHolder, 1)
            )
            cardioButton.setClickListener(
                FilterClickListener(this@FilterViewHolder, 2)
            )
            movilityButton.setClickListener(
                FilterClickListener(this@FilterViewHolder, 3)
            )
            activityButton.setClickListener(
                FilterClickListener(this@FilterViewHolder, 4)
            )
        }
        setEmptyState(isEmptyList)
    }

    /**
     * Builds the subtitle and caches it in filterControl.txtSubFilter so later binds reuse it.
     * Types 5 and 7 look up the muscle group whose id equals previousSubFilterId and fall back to
     * txt_all_exercises when none matches, for example the -1 set by resetFilters if no group uses
     * that id. Type 6 shows all exercises and any other type shows all activities.
     */
    fun setSubFilterText(type: Int, currentFilter: TextView, previousSubFilterId: Int) {
        val filterText = when (type) {
            5, 7 ->
                itemView.context.getString(
                    try {
                        muscleGroups.first { it.id == previousSubFilterId }.nameRes
                    } catch (_: NoSuchElementException) {
                        R.string.txt_all_exercises
                    }
                )
            6 -> itemView.context.getString(R.string.txt_all_exercises)
            else -> itemView.context.getString(R.string.txt_all_activities)
        }
        filterControl.txtSubFilter = filterText
        currentFilter.text = filterControl.txtSubFilter
    }

    // filter types: 5 strength, 6 cardio, 7 movility, any other activity
    fun applyFilter(type: Int, callbacks: AddOrReplaceDelegate, searchFilter: Boolean) {
        // Exactly one selector gets applyCorporateStyle, and the other three go through
        // styleSelector. Type 6 disables the filter-by option card, while 5, 7 and every other
        // type enable it with FilterClickListener code 5.
        when (type) {
            5 -> {
                strengthButton.applyCorporateStyle()
                styleSelector(cardioButton)
                styleSelector(activityButton)
                styleSelector(movilityButton)
                enableFilterOption()
            }
            7 -> {
                movilityButton.applyCorporateStyle()
                styleSelector(activityButton)
                styleSelector(strengthButton)
                styleSelector(cardioButton)
                enableFilterOption()
            }
            6 -> {
                cardioButton.applyCorporateStyle()
                styleSelector(activityButton)
                styleSelector(strengthButton)
                styleSelector(movilityButton)
                disableFilterOption()
            }
            else -> {
                activityButton.applyCorporateStyle()
                styleSelector(cardioButton)
                styleSelector(strengthButton)
                styleSelector(movilityButton)
                enableFilterOption()
            }
        }
        // With searchFilter true, the button for the stored filterControl.filterType shows
        // progress, and the delegate reloads with the given type, the stored subFilterId and the
        // current search text. The keyboard is then hidden, and clearSelection later hides that
        // progress.
        if (searchFilter) {
            when (filterControl.filterType) {
                5 -> strengthButton.showProgress()
                6 -> cardioButton.showProgress()
                7 -> movilityButton.showProgress()
                else -> activityButton.showProgress()
            }
            callbacks.onFilterChanged(
                type,
                filterControl.subFilterId,
                searchEditText.text.toString()
            )
            val imm = itemView.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(itemView.windowToken, 0)
        }
    }

    /**
     * Grays out the option card, icon and label and removes the click listener, so no sub-filter
     * can be chosen; enableFilterOption restores the listener and the corporate colors.
     */
    fun disableFilterOption() {
        itemView.findViewById<MaterialCardView>(R.id.cardview_item_option).apply {
            isEnabled = false
            setOnClickListener(null)
            strokeColor = ColorCompat.getColor(itemView.context, R.color.lightGrayButton)
        }
        itemView.findViewById<ImageView>(R.id.iv_icon_option)
            .imageTintList =
            ColorStateList.valueOf(ColorCompat.getColor(itemView.context, R.color.lightGrayButton))
        itemView.findViewById<TextView>(R.id.tv_name_option)
            .setTextColor(
                ColorCompat.getColor(itemView.context, R.color.lightGrayButton)
            )
    }

    fun enableFilterOption() {
        itemView.findViewById<MaterialCardView>(R.id.cardview_item_option).apply {
            isEnabled = true
            setOnClickListener(
                FilterClickListener(this@FilterViewHolder, 5)
            )
            strokeColor = ColorCompat.getColor(itemView.context, R.color.gray_tint_icon)
        }
        itemView.findViewById<ImageView>(R.id.iv_icon_option)
            .imageTintList = ColorStateList.valueOf(
            ColorCompat.getColor(itemView.context, R.color.corporate_color)
        )
        itemView.findViewById<TextView>(R.id.tv_name_option)
            .setTextColor(
                ColorCompat.getColor(
                    itemView.context,
                    R.color.corporate_color
                )
            )
    }

    /**
     * In replace mode the unselected selector is grayed and disabled so the type cannot change;
     * otherwise it gets neutral gray styling and stays enabled. Both branches make the inner
     * background transparent.
     */
    fun styleSelector(selector : SelectorButtonCustom) {
        if (action == 1) {
            selector.findViewById<MaterialCardView>(R.id.btn_selector_custom).apply {
                strokeColor = ColorCompat.getColor(selector.context, R.color.lightGrayButton)
                selector.findViewById<View>(R.id.bg_btn_selector_custom).setBackgroundColor(
                    ColorCompat.getColor(selector.context, android.R.color.transparent)
                )
                selector.findViewById<TextView>(R.id.tv_name_selector_custom).setTextColor(
                    ColorStateList.valueOf(
                        ColorCompat.getColor(selector.context, R.color.lightGrayButton)
                    )
                )
                isEnabled = false
            }
        } else {
            selector.findViewById<MaterialCardView>(R.id.btn_selector_custom).apply {
                strokeColor = ColorCompat.getColor(selector.context, R.color.gray_tint_icon)
                selector.findViewById<View>(R.id.bg_btn_selector_custom).setBackgroundColor(
                    ColorCompat.getColor(selector.context, android.R.color.transparent)
                )
                selector.findViewById<TextView>(R.id.tv_name_selector_custom).setTextColor(
                    ColorStateList.valueOf(ColorCompat.getColor(selector.context, R.color.text_gray_2))
                )
                isEnabled = true
            }
        }
    }

    /**
     * Clears the sub-filter to -1 and both saved texts but leaves filterType, so the next bind
     * rebuilds the subtitle through setSubFilterText. The search field is emptied with the watcher
     * detached, so clearing it queues no search.
     */
    fun resetFilters() {
        filterControl.apply {
            subFilterId = -1
            txtSubFilter = null
            filterText = null
        }
        searchEditText.apply {
            removeTextChangedListener(searchWatcher)
            text = null
            clearFocus()
            addTextChangedListener(searchWatcher)
        }
    }


    /**
     * Picks the button with the same filterType mapping applyFilter used for showProgress, so it
     * hides the right spinner only while filterType is unchanged.
     */
    override fun clearSelection() {
        when (filterControl.filterType) {
            5 -> strengthButton.hideProgress()
            6 -> cardioButton.hideProgress()
            7 -> movilityButton.hideProgress()
            else -> activityButton.hideProgress()
        }
    }

    /**
     * The empty-list message is GONE when isEmpty is false, taking no space, and visible
     * otherwise.
     */
    override fun setEmptyState(isEmpty: Boolean) {
        itemView.findViewById<View>(R.id.tv_is_empty_exercise_list).apply {
            visibility = when (isEmpty) {
                false -> View.GONE
                else -> View.VISIBLE
            }
        }
    }
}
