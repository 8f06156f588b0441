package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.tasks.SingleLiveEvent
import chart.LineChartData
import com.zalnerix.common.entities.uimodel.healthtest.BelriMexData

class BelriMexViewModel : ViewModel() {

    val belriMexData = SingleLiveEvent<BelriMexData>()
    /**
     * Set by BelriMexLineChartCoroutine.process, which indexes points from 0.
     */
    val lineChartData = SingleLiveEvent<LineChartData>()
}
