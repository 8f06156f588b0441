package bindings

import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

/** ViewBinding-style holder for layout dialog_time_duration_picker: hours, minutes and seconds pickers. */
class TimeDurationPickerBinding(
    val root: ConstraintLayout,
    val acceptButton: TextView,
    val cancelButton: TextView,
    val guideline: Guideline,
    val guideline2: Guideline,
    val linearLayout2: LinearLayout,
    val hourPicker: NumberPicker,
    val minutePicker: NumberPicker,
    val secondPicker: NumberPicker,
    val title: TextView,
    val hourAcronym: TextView,
    val minuteAcronym: TextView,
    val secondAcronym: TextView
)
