/*
 * Holds single-delivery observables for body-composition data and its chart. loadLineChartData
 * opens a coroutineScope and passes it to BelriMexLineChartCoroutine, so lineChartData is already
 * set when the suspend call returns.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.coroutineScope
import app.tasks.SingleLiveEvent
import chart.LineChartData
import com.zalnerix.common.entities.uimodel.healthtest.BelriMexData

class BelriMexViewModel : ViewModel() {

    val belriMexData = SingleLiveEvent<BelriMexData>()
    /**
     * Set by BelriMexLineChartCoroutine.process, which indexes points from 0.
     */
    val lineChartData = SingleLiveEvent<LineChartData>()

    suspend fun loadLineChartData(data: BelriMexData) = coroutineScope {
        BelriMexLineChartCoroutine(this@BelriMexViewModel, data).process(this)
    }
}
