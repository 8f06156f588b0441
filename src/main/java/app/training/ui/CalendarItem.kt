/*
 * Holds one calendar entry, tagged with a CalendarType and carrying an optional session or
 * exercise and two optional URLs. toString is overridden to print all six fields under the label
 * CalendarLogs rather than the class name.
 */
package app.training.ui

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

data class TrainingMapItem(
		val type: CalendarType,
		val title: String,
		val session: Session? = null,
		val exercise: Exercise? = null,
		val urlSession: String? = null,
		val urlSessionBackground: String? = null
) {
	override fun toString(): String {
		val sb = StringBuilder()
		sb.append("CalendarLogs(type=")
			.append(type)
			.append(", title=")
			.append(title)
			.append(", session=")
			.append(session)
			.append(", exercise=")
			.append(exercise)
			.append(", urlSession=")
			.append(urlSession)
			.append(", urlSessionBackground=")
			.append(urlSessionBackground)
			.append(')')
		return sb.toString()
	}
}
