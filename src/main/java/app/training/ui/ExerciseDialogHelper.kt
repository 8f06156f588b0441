/*
 * Helpers for an exercise screen. One builds the text line that describes an exercise from its
 * workout type, and one shows a popup menu whose delete and replace items are styled by whether a
 * session exists and by row position. Others build and show cancel, delete and not-editable
 * dialogs through result-screen fragments. Nothing is stored between calls, so each function
 * stands on its own.
 */
package app.training.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import app.adapters.multi.ResultScreenFragment
import formatting.DecimalFormatter
import app.tasks.CalendarLocalization
import exercise.ExerciseActions2 as ExerciseActions
import androidx.core.content.ContextCompat as ColorCompat
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

object ExerciseDialogHelper {

	/**
	 * Picks the fields by workout type: types 5 and 7 give series and repetitions; type 6 gives
	 * series, duration and distance; any other type gives duration only. Pieces are joined with
	 * appendSeparated, and the result is an empty string when no field applies.
	 */
	fun buildExerciseDescription(
		context: Context,
		exercise: Exercise,
		regionalConfig: RegionalConfigurationDataSettings
	): String {
		val sb = StringBuilder()
		return when {
			exercise.idTypeWorkout == 5 || exercise.idTypeWorkout == 7 -> {
				// Series are left out for circuit exercises and when the count is zero or less.
				if (!exercise.isCircuit && exercise.numberSerie > 0) {
					appendSeparated(sb, context.getString(R.string.txt_series_label_count, exercise.numberSerie.toString()))
				}
				// Repetitions are held as a string, so an empty value and the literal "0" are both
				// skipped.
				if (exercise.numberRepetition.isNullOrEmpty().not() && exercise.numberRepetition != "0") {
					appendSeparated(sb, context.getString(R.string.txt_repetitions_label_count, exercise.numberRepetition))
				}
				sb.toString()
			}
			exercise.idTypeWorkout == 6 -> {
				if (!exercise.isCircuit && exercise.numberSerie > 0) {
					appendSeparated(sb, context.getString(R.string.txt_series_label_count, exercise.numberSerie.toString()))
				}
				if (exercise.timeDuration > 0) {
					appendSeparated(sb, String.format("%s %s", context.getString(R.string.txt_duration_label), CalendarLocalization.formatDuration(exercise.timeDuration)))
				}
				if (exercise.distance > 0) {
					// Unless the regional centimetre label is exactly "cm", the distance is
					// converted with DecimalFormatter.toMiles and shown to 2 decimals. Otherwise
					// the raw number is printed. Both cases use metersText as the unit label.
					val distanceStr = if (regionalConfig.centimetersText != "cm") {
						String.format(
							"%s ${regionalConfig.metersText}",
							DecimalFormatter.format(DecimalFormatter.toMiles(exercise.distance.toDouble()), 2)
						)
					} else {
						String.format("%s ${regionalConfig.metersText}", exercise.distance)
					}
					appendSeparated(sb, String.format("%s %s", context.getString(R.string.txt_distance_label), distanceStr))
				}
				sb.toString()
			}
			else -> {
				if (exercise.timeDuration > 0) {
					appendSeparated(sb, String.format("%s %s", context.getString(R.string.txt_duration_label), CalendarLocalization.formatDuration(exercise.timeDuration)))
				}
				sb.toString()
			}
		}
	}

	// Workout types outside 5..7 are described by their duration only
	fun isDurationOnly(exercise: Exercise): Boolean = exercise.idTypeWorkout !in 5..7

	/**
	 * Puts " | " before every piece except the first. For example, "3 series" then "10 reps" gives
	 * "3 series | 10 reps".
	 */
	fun appendSeparated(sb: StringBuilder, value: String?) {
		if (sb.isEmpty()) sb.append(value) else sb.append(" | $value")
	}

	@SuppressLint("RestrictedApi")
	fun showExerciseMenu(
		v: View,
		menuRes: Int,
		listener: ExerciseActions,
		exercise: Exercise,
		position: Int,
		hasSession: Boolean
	) {
		// Wraps the anchor's context in the menu item style so the popup uses that text
		// appearance.
		val options = ContextThemeWrapper(v.context, R.style.Body2_MenuItem)
		val popup = PopupMenu(options, v)
		val menuInflater: MenuInflater = popup.menuInflater
		menuInflater.inflate(menuRes, popup.menu)
		popup.setOnMenuItemClickListener(
			ExerciseMenuClickListener(listener, exercise, hasSession)
		)

		// Icons in overflow popups are hidden by default. Reaching them needs the restricted
		// MenuBuilder API, which is why RestrictedApi is suppressed on this function.
		if (popup.menu is MenuBuilder) {
			val menuBuilder = popup.menu as MenuBuilder
			menuBuilder.setOptionalIconsVisible(true)
			val iterator = menuBuilder.visibleItems.iterator()
			while (iterator.hasNext()) {
				val item = iterator.next()
				val res = v.context.resources
				// A 4 dp horizontal inset, converted to pixels for the current screen density.
				val leftRightInsets = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					4f,
					res.displayMetrics
				).toInt()

				if (item.icon != null) {
					// Above Lollipop a plain InsetDrawable is used. On Lollipop and below,
					// InsetIconDrawable reports a width that includes the insets.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
						item.icon = InsetDrawable(item.icon, leftRightInsets, 0, leftRightInsets, 0)
					} else {
						item.icon = InsetIconDrawable(leftRightInsets, item.icon)
					}
				}
			}
		}

		// With a session, delete is disabled and greyed for the first two positions (0 and 1) and
		// enabled with the normal icon tint from position 2 on.
		if (hasSession) {
			if (position < 2) {
				val itemAlternate = popup.menu.findItem(R.id.btn_delete_exercise)
				itemAlternate.isEnabled = false
				itemAlternate.icon.setTint(ColorCompat.getColor(v.context, R.color.gray))
			} else {
				val itemAlternate = popup.menu.findItem(R.id.btn_delete_exercise)
				itemAlternate.isEnabled = true
				itemAlternate.icon.setTint(ColorCompat.getColor(v.context, R.color.gray_tint_icon))
			}
		} else {
			// Without a session, the delete and replace titles and icons are painted gray. Their
			// enabled state is left as the menu resource set it, and ExerciseMenuClickListener
			// receives hasSession to act on.
			val menuItem = popup.menu.findItem(R.id.btn_delete_exercise)
			val menuItem2 = popup.menu.findItem(R.id.btn_replace_exercise)

			val spanString = SpannableString(menuItem.title)
			spanString.setSpan(
				ForegroundColorSpan(ColorCompat.getColor(v.context, R.color.gray)),
				0,
				menuItem.title.length,
				0
			)
			menuItem.title = spanString
			menuItem.icon.setTint(ColorCompat.getColor(v.context, R.color.gray))

			val spanString2 = SpannableString(menuItem2.title)
			spanString2.setSpan(
				ForegroundColorSpan(ColorCompat.getColor(v.context, R.color.gray)),
				0,
				menuItem2.title.length,
				0
			)
			menuItem2.title = spanString2
			menuItem2.icon.setTint(ColorCompat.getColor(v.context, R.color.gray))
		}

		popup.show()
	}

	/**
	 * Reports its intrinsic width as the intrinsic height plus both side insets. For example, a 24
	 * px tall icon with an 8 px inset gives 40, so the icon is treated as square before padding.
	 */
	class InsetIconDrawable(private val iconSize: Int, drawable: Drawable) :
		InsetDrawable(drawable, iconSize, 0, iconSize, 0) {
		override fun getIntrinsicWidth(): Int {
			return this.intrinsicHeight + iconSize + iconSize
		}
	}

	/**
	 * Shows an error-level screen with three answer buttons (too difficult, didn't understand, not
	 * suitable). The choice goes back through IndexListener under the tag CANCEL_EXERCISE_DIALOG.
	 */
	fun showCancelExerciseDialog(
		context: Context,
		fragmentManager: FragmentManager,
		listener: ResultScreenFragment.IndexListener
	) {
		val dataOption = ResultData()
		dataOption.title = context.getString(R.string.txt_ops)
		dataOption.subtitle = context.getString(R.string.txt_tell_us_to_help)
		dataOption.type = TypeResultScreen.TRIPLE_BUTTON_TEXT
		dataOption.text1 = context.getString(R.string.txt_cancel_exercise_reason)
		dataOption.textButton1 = context.getString(R.string.txt_its_very_difficult)
		dataOption.textButton2 = context.getString(R.string.txt_understand_exercise)
		dataOption.textButton3 = context.getString(R.string.txt_not_suitable_for_me)
		dataOption.level = LevelResultScreen.ERROR
		dataOption.listenerOption = listener
		ResultScreenFragment.newInstance(dataOption)
			.show(fragmentManager, "CANCEL_EXERCISE_DIALOG")
	}

	/**
	 * Asks for confirmation before deleting. Only the confirming first button carries the
	 * listener, and the fragment is shown under the tag DELETE_EXERCISE_DIALOG.
	 */
	fun showDeleteExerciseDialog(
		context: Context,
		fragmentManager: FragmentManager,
		listener: ResultScreenFragment.ClickListener
	) {
		val dataDialogResultScreenFragment = ResultData()
		dataDialogResultScreenFragment.title = context.getString(R.string.txt_warning)
		dataDialogResultScreenFragment.subtitle =
			context.getString(R.string.txt_going_to_delete_exercise)
		dataDialogResultScreenFragment.text1 = context.getString(R.string.txt_question_delete_exercise)
		dataDialogResultScreenFragment.type = TypeResultScreen.DOUBLE_BUTTON_TEXT
		dataDialogResultScreenFragment.textButton1 = context.getString(R.string.txt_yes_delete_exercise)
		dataDialogResultScreenFragment.textButton2 = context.getString(R.string.txt_no_cancel)
		dataDialogResultScreenFragment.level = LevelResultScreen.WARNING
		dataDialogResultScreenFragment.listener1 = listener
		ResultScreenFragment.newInstance(dataDialogResultScreenFragment)
			.show(fragmentManager, "DELETE_EXERCISE_DIALOG")
	}

	/** Tells the member that the centre doesn't let them change this log. */
	fun showNotEditableDialog(context: Context, fragmentManager: FragmentManager) {
		app.adapters.multi.ConfirmationDialogFragment2().apply {
			confirmationData = app.adapters.multi.SimpleDialogConfirmationData(
				context.getString(R.string.txt_not_edit_session_permission), true, context.getString(R.string.txt_ok)
			)
		}.show(fragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
	}
}
