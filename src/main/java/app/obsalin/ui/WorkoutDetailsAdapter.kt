/*
 * Lays out an exercise's series-editing list: the header at position 0, then one row per entry of
 * editSerieData.editSerieList, then an add-series row only when
 * ExerciseDialogHelper.isDurationOnly is true, and the footer last. getItemCount and
 * getItemViewType share this arithmetic, so a change to one must be mirrored in the other.
 * onCreateViewHolder turns each type code into a holder and records the header as editCallback,
 * and onBindViewHolder binds each holder by its class. Series rows index editSerieList by position
 * minus one.
 */
package app.obsalin.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorCompat
import androidx.fragment.app.FragmentActivity
import callbacks.RegisterActivityCallbacks
import app.dispatch.ButtonTextBinder
import app.training.editparams.EditParameterCallback
import app.training.ui.ExerciseDialogHelper
import app.training2.ActionClickListener
import app.training2.ExerciseViewHolder
import app.training2.ExerciseViewHolder2
import app.training2.SerieViewHolder
import app.training2.SeriesListViewHolder
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.series.EditSerieData

class WorkoutDetailsAdapter(
  private val title: String,
  private val editSerieData: EditSerieData?,
  private val exercise: Exercise,
  private val actions: RegisterActivityCallbacks,
  private val regionalConfig: RegionalConfigurationDataSettings,
  private val timeZoneData: TimeZoneData,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Set when the header holder is created and exposed through headerHolder. It stays null until
   * position 0 has been created, and it always points at the most recently created header.
   */
  private var editCallback: EditParameterCallback? = null

  /** The exercise header, which pauses its video while a value is being edited. */
  val headerHolder: EditParameterCallback? get() = editCallback

  /**
   * For example, three series give 1 + 4 + 0 = 5 items, or 6 when duration-only. With null
   * editSerieData the count is 1 or 2, so no series rows appear.
   */
  override fun getItemCount(): Int =
    1 /* view holder for exercise */ + (editSerieData?.editSerieList?.size?.plus(1)
      ?: 0) + (if (!ExerciseDialogHelper.isDurationOnly(exercise)) 0 else 1)

  override fun getItemViewType(position: Int): Int {
    // The checks run in order, so position 0 is always the header, even when lastIndex or
    // observationIndex is also 0.
    val lastIndex: Int = itemCount - 1
    // When duration-only, observationIndex is the slot just before the footer, and it gets type 3,
    // the add-series row. With three series that is position 4 of 6.
    val observationIndex: Int = if (!ExerciseDialogHelper.isDurationOnly(exercise)) -1 else itemCount - 2

    return when {
      position == 0 -> 1
      position == lastIndex -> 2
      position == observationIndex -> 3
      else -> 4
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {

    val multiInflater: LayoutInflater = LayoutInflater.from(parent.context)

    return when (viewType) {
      1 -> {
        val view: View =
          multiInflater.inflate(R.layout.content_workout_details_header, parent, false)
        // The header holder is also kept as the EditParameterCallback returned by headerHolder.
        ExerciseViewHolder2(view, false, false)
            .also { holder -> editCallback = holder }
      }
      2 -> {
        val view: View =
          multiInflater.inflate(R.layout.content_workout_details_footer, parent, false)

        // With no editSerieData, the footer gets an empty observation.
        ExerciseViewHolder(editSerieData?.observation.orEmpty(), view)
      }
      3 -> {
        val view: View = multiInflater.inflate(R.layout.content_add_new_element, parent, false)
        SerieViewHolder(editSerieData, view)
      }
      else -> {
        val view: View = multiInflater.inflate(R.layout.itemview_edit_serie, parent, false)
        // The cast needs the list's context to be a FragmentActivity, otherwise it throws.
        SeriesListViewHolder(view, (parent.context as FragmentActivity).supportFragmentManager, false)
      }
    }

  }

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {

    when (holder) {
      is ExerciseViewHolder2 -> {
        holder.bind(
          title,
          exercise,
          actions,
          false,
          "",
          timeZoneData,
          regionalConfig,
          true
        )
      }
      is ExerciseViewHolder -> {
        holder.bindExercise(exercise)

        holder.itemView.findViewById<View>(R.id.ly_tab_description).visibility = View.GONE

        val muscleGroupView = holder.itemView.findViewById<View>(R.id.ly_group_mucle)
        muscleGroupView.visibility = View.VISIBLE

        val tabLayout: TabLayout = holder.itemView.findViewById(R.id.tab_layout_tabs_fragment)
        // Tab 1 is selected before tab 0's view is made INVISIBLE, which keeps that tab's space in
        // the strip.
        tabLayout.selectTab(tabLayout.getTabAt(1), true)
        val gone: View? = tabLayout.getTabAt(0)?.view
        gone?.visibility = View.INVISIBLE

        val disabledObservationView = holder.itemView.findViewById<View>(R.id.group_tab_observation_disable)

        disabledObservationView.visibility = View.VISIBLE
      }
      is SerieViewHolder -> {
        val actionClickListener: RegisterActivityCallbacks = actions
        // The add button and the delete button both use ActionClickListener with the same
        // callbacks, passing 0 and 1 respectively.
        val view = holder.itemView.findViewById<View>(R.id.btn_add_new_element)
        view.apply {
          val tvAddNewElement: TextView = holder.itemView.findViewById(R.id.tv_add_new_element)
          ButtonTextBinder.bindText(
            holder.itemView,
            R.string.btn_txt_add_series,
            tvAddNewElement
          )
          backgroundTintList = ColorStateList.valueOf(
            ColorCompat.getColor(
              holder.itemView.context,
              R.color.gray_edit_parameters_active
            )
          )
          //Handle clicking on new serie.
          setOnClickListener(ActionClickListener(actionClickListener, 0))
        }
      }
      is SeriesListViewHolder -> {
        // Null data yields no series rows, so this check mainly gives the smart cast needed for
        // editSerieList.
        if (editSerieData != null) {
          holder.apply {
            val typeWorkout = exercise.idTypeWorkout
            // With the header at 0, position is the 1-based series number: position p shows
            // editSerieList[p - 1].
            val serie = editSerieData.editSerieList[position - 1]
            updateSeriesTitle(
              typeWorkout,
              position
            )
            // Tinted with the same gray as the add-series button.
            val deleteButton = holder.itemView.findViewById<View>(R.id.btn_delete_serie)
            deleteButton.apply {
              val grayActiveEditParameters = ColorCompat.getColor(
                holder.itemView.context,
                R.color.gray_edit_parameters_active
              )

              val textView: TextView = findViewById(R.id.tv_delete_series)
              val imageView: ImageView = findViewById(R.id.iv_delete_series)
              imageView.imageTintList = ColorStateList.valueOf(grayActiveEditParameters)
              textView.setTextColor(grayActiveEditParameters)
              setOnClickListener(ActionClickListener(actions, 1))
            }
            bindSerieComponents(
              typeWorkout,
              serie,
              false,
              regionalConfig,
              timeZoneData,
              actions
            )
          }
        }
      }
    }
  }
}
