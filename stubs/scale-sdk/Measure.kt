// Stand-in for the vendor scale SDK (see ScaleSdk.kt): measurement listener.
@file:Suppress("PackageDirectoryMismatch")

package measure

import data.MeasureRecord
import data.MeasureResult

interface MeasureListener {
    fun onRecord(result: MeasureRecord)
    fun onError()
    fun onTemporaryResult(result: MeasureResult)
    fun onMeasureResult(measureResult: MeasureResult)
    fun onTime(time: Long)
    fun onStart()
    fun onStop()
    fun onTimeout()
    fun onComplete()
}
