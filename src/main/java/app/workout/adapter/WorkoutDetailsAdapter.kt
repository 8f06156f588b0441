/*
 * Shows the details of one exercise as a list: a header, one editable row per series, an optional
 * add-series row, and a footer with observations. The add-series row exists only when
 * `ExerciseTypeUtils.isRegularWorkout` is false. Both `getItemCount` and `getItemViewType` repeat
 * that test, so they must change together. The header holder is created once and cached, and the
 * footer holder is kept in `footerHolder` as a `DetailsActions`. User actions from every row are
 * forwarded to `actions`. Series rows index `editSerieData.editSerieList` with `position - 1`.
 */
package app.workout.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.diet.menu.HealthScoreItemClickListener
import app.callbacks.DetailsActions
import actions.EditSerieActions
import app.training2.DetailsClickListener
import app.training2.EmptyClickListener
import app.training2.SearchTextWatcher
import app.training2.SerieDeleteListener
import app.training2.SerieViewHolder
import app.training2.SeriesListViewHolder
import app.training2.TabSelectionListener
import app.training2.ExerciseViewHolder as WorkoutDetailsFooterViewHolder
import app.training2.ExerciseViewHolder2 as WorkoutDetailsHeaderViewHolder
import app.training.util.ExerciseTypeUtils
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.workout.Execution

class WorkoutDetailsAdapter(
    val editable: Boolean,
    val title: String,
    val exercise: Exercise,
    val executions: Array<Execution>,
    val series: Array<HistoricalSession>,
    val editSerieData: EditSerieData?,
    val actions: EditSerieActions,
    val regionalConfig: RegionalConfigurationDataSettings,
    val timeZoneData: TimeZoneData,
    val childFragmentManager: FragmentManager,
    val historyHidden: Boolean = false,
    val readOnly: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflated once and reused for every header bind, so the header's views keep their state
     * across rebinds.
     */
    var headerHolder: WorkoutDetailsHeaderViewHolder? = null
    /**
     * It is set each time a footer holder is created, so it always points to the most recently
     * created one.
     */
    var footerHolder: DetailsActions? = null

    override fun getItemCount(): Int {
        // The count is header + footer + one row per series, plus one add-series row for
        // non-regular workouts. Example: a non-regular exercise with 3 series gives 1 + 1 + (3 +
        // 1) = 6 rows. That is header at 0, series at 1 to 3, add row at 4 and footer at 5.
        // Without `editSerieData`, the series term is 0.
        return (if (!ExerciseTypeUtils.isRegularWorkout(exercise)) 1 else 0) + 1 + (editSerieData?.editSerieList?.size?.plus(1) ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // For regular workouts the add-row test compares against -1, which no position equals, so
        // type 3 never appears. Position 0 is tested first, so it stays the header even when it is
        // also the last row.
        return if (position == 0) 1
        else  if (position == itemCount - 1) 2
        else if (position == if (!ExerciseTypeUtils.isRegularWorkout(exercise)) itemCount -2 else -1) 3
        else 4
    }

    // Creates a new view for a recycler view item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        val layoutInflater = LayoutInflater.from(parent.context)

        when (viewType) {
            1 -> {
                // The header is inflated only on the first request, and every later request gets
                // the same instance.
                if (headerHolder == null) {
                    val cont = layoutInflater.inflate(R.layout.content_workout_details_header, parent, false)
                    headerHolder = WorkoutDetailsHeaderViewHolder(cont, readOnly, false)
                }
                view = headerHolder!!
            }
            2 -> {
                val cont = layoutInflater.inflate(R.layout.content_workout_details_footer, parent, false)
                // The footer starts from the saved observation, or an empty string when there is
                // no series data.
                val footer = WorkoutDetailsFooterViewHolder(editSerieData?.observation ?: "", cont, readOnly)
                footerHolder = footer
                view = footer
            }
            3 -> {
                val cont = layoutInflater.inflate(R.layout.content_add_new_element, parent, false)
                view = SerieViewHolder(editSerieData, cont, readOnly)
            }
            else -> {
                val cont = layoutInflater.inflate(R.layout.itemview_edit_serie, parent, false)
                view = SeriesListViewHolder(cont, childFragmentManager, readOnly)
            }

        }
        return view
    }

    // Replaces contents of the view with a new element
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WorkoutDetailsHeaderViewHolder) {
            // Nothing is bound without series data, and the date comes from the first series. The
            // list is therefore expected to hold at least one entry whenever `editSerieData` is
            // present.
            editSerieData?.let { data ->
                data.editSerieList[0].datePerformed.let {
                    with(holder) {
                        bind(title,
                            exercise,
                            actions,
                            historyHidden,
                            it,
                            timeZoneData,
                            regionalConfig,
                            editable, series, executions)
                        val btnHistory = holder.itemView.findViewById<View>(R.id.btn_historical_sessions)
                        // The history button shows only for workout types 5 to 7. Otherwise it is
                        // made INVISIBLE, which keeps its space in the layout, unlike GONE.
                        if (!historyHidden && exercise.idTypeWorkout in 5..7) {
                            btnHistory.visibility = View.VISIBLE
                            btnHistory.setOnClickListener(DetailsClickListener(actions, 1))
                        } else {
                            btnHistory.visibility = View.INVISIBLE
                        }

                        // The execution-type icon is only configured when there are executions to
                        // pick from. Editable details open the picker through
                        // `HealthScoreItemClickListener`, while others get the grey tint and a
                        // details action tagged 2.
                        if (executions.isNotEmpty()) {
                            holder.itemView.findViewById<ImageView>(R.id.iv_edit_exection_type).also { ivExecutionType ->
                                if (editable) {
                                    ivExecutionType.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.corporate_color))
                                    ivExecutionType.setOnClickListener(
                                        HealthScoreItemClickListener(holder, childFragmentManager, executions, actions))
                                } else {
                                    ivExecutionType.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.gray_edit_parameters_active))
                                    ivExecutionType.setOnClickListener(DetailsClickListener(actions, 2))

                                }
                                ivExecutionType.visibility = if(holder.isReadOnly) View.GONE else View.VISIBLE
                            }
                        }
                    }
                }
            }
        } else if (holder is WorkoutDetailsFooterViewHolder) {
            holder.bindExercise(exercise)
            // A null or empty observation falls back to a fixed string resource.
            holder.itemView.findViewById<TextView>(R.id.tv_description).text = if (exercise.observations.isNullOrEmpty())
                holder.itemView.context.getString(R.string.txt_not_observations_exercise)
            else
                exercise.observations ?: ""

            val tabLayout = holder.itemView.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
            // The tag on the tab layout marks that the selection listener is already attached, so
            // rebinding the footer does not stack duplicate listeners.
            if (tabLayout.getTag(R.id.tab_layout_tabs_fragment) == null) {
                tabLayout.addOnTabSelectedListener(TabSelectionListener(holder))
                tabLayout.setTag(R.id.tab_layout_tabs_fragment, true)
            }

            val btnEdit = holder.itemView.findViewById<View>(R.id.ly_edit_observers)
            val layoutEdit = holder.itemView.findViewById<View>(R.id.et_edit_serie_observer_layout)
            val etEditView = holder.itemView.findViewById<EditText>(R.id.et_edit_serie_observer)
            // One watcher per EditText is kept in its tag. Removing it before adding ensures it is
            // registered at most once, however often the footer is rebound.
            val watcher = (etEditView.getTag(R.id.et_edit_serie_observer) as? SearchTextWatcher)
                ?: SearchTextWatcher(holder, actions).also { etEditView.setTag(R.id.et_edit_serie_observer, it) }

            // When not read-only, the edit button is hidden and typing is reported through the
            // watcher.
            if (!holder.isReadOnly) {
                btnEdit.visibility = View.GONE
                btnEdit.setOnClickListener(null)
                etEditView.removeTextChangedListener(watcher)
                etEditView.addTextChangedListener(watcher)
            } else {
                // In read-only mode the edit button stays visible with a click listener that does
                // nothing, edits are no longer reported, and the character counter and hint are
                // cleared.
                btnEdit.visibility = View.VISIBLE
                btnEdit.setOnClickListener(EmptyClickListener.INSTANCE)
                etEditView.removeTextChangedListener(watcher)
                holder.itemView.findViewById<View>(R.id.tv_max_characters_observations).visibility = View.GONE
                etEditView.hint = ""
            }
        } else if (holder is SerieViewHolder) {
            holder.bindOption(editable, actions)
        } else if (holder is SeriesListViewHolder) {
            // Series rows bind only when series data exists. The row's series is
            // `editSerieList[position - 1]` because the header takes position 0.
            editSerieData?.let { data ->
                exercise.idTypeWorkout.also { typeWorkout ->
                    with(holder) {
                        updateSeriesTitle(typeWorkout, position)
                        val btnDeleteSeries = holder.itemView.findViewById<View>(R.id.btn_delete_serie)
                        // The button shows only for workout types 5 to 7 outside read-only mode,
                        // and only when the series count is at least two. For non-regular workouts
                        // that count is `itemCount - 3` (header, add row and footer removed).
                        // Example: 3 series give 6 - 3 = 3, so it shows, while 1 series gives 4 -
                        // 3 = 1, so it hides. Regular workouts compare the constant -2, so the
                        // button stays hidden.
                        btnDeleteSeries.isVisible =
                            if (typeWorkout in 5..7 && !holder.isReadOnly) {
                                // Deleting is only offered while at least two series remain
                                val isEnable = (if (!ExerciseTypeUtils.isRegularWorkout(exercise)) itemCount - 3 else -2) >= 2
                                if (isEnable) {
                                    btnDeleteSeries.isVisible = true

                                    // The tint signals whether deletion is active. The listener
                                    // still receives `editable` along with the series to delete.
                                    @ColorInt val color = ContextCompat.getColor(holder.itemView.context, if (editable) R.color.corporate_color
                                    else R.color.gray_edit_parameters_active)
                                    btnDeleteSeries.findViewById<ImageView>(R.id.iv_delete_series)
                                        .imageTintList = ColorStateList.valueOf(
                                        color)
                                    btnDeleteSeries.findViewById<TextView>(R.id.tv_delete_series).setTextColor(
                                        color)
                                    btnDeleteSeries.setOnClickListener(SerieDeleteListener(editable, actions, data.editSerieList[position - 1]))
                                    isEnable
                                } else {
                                    isEnable
                                }
                            } else {
                                false
                            }
                        // This runs for every series row, whether or not the delete button is
                        // shown.
                        bindSerieComponents(typeWorkout, data.editSerieList[position - 1], editable, regionalConfig, timeZoneData, actions)
                    }
                }
            }
        }
    }

}
