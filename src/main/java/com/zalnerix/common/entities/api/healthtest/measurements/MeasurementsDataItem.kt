/*
 * Body perimeter measurements arrive as a JSON array that MeasurementsListData takes directly.
 */
package com.zalnerix.common.entities.api.healthtest.measurements

/** One perimeter measurement; bodyPart indexes app.tasks.MuscleGroups.groupNames. */
data class MeasurementsDataItem(val bodyPart: Int, val date: String, val perimeter: Double)

class MeasurementsListData : ArrayList<MeasurementsDataItem>()
