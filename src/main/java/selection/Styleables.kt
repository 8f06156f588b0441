/*
 * Exposes the generated styleable arrays so callers can read the selectors' XML attributes with
 * obtainStyledAttributes.
 */
package selection

import com.proyecto.sportlifeperu.R

/** The attribute sets of the calendar selectors (res/values/attrs_booking_screens.xml). */
object Styleables {
    val calendarWeekSelectorAttrs: IntArray = R.styleable.calendarWeekSelectorAttrs
    val weekSelectorAttrs: IntArray = R.styleable.weekSelectorAttrs
}
