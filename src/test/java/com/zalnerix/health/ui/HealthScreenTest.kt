package com.zalnerix.health.ui

import app.ScreenTest
import app.result.Result
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import healthtest.HealthTestRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The health screens' setting (ScreenTest), and Ana's weighings as the server holds them. */
abstract class HealthScreenTest : ScreenTest() {
    /** Ana's weighings as stubs/server now holds them (member 1001, the last hundred). */
    fun weighings(): List<WeightUnitData> = runBlocking {
        val result = GlobalContext.get().get<HealthTestRepository>().getWeigingHistory(100, 1001)
        (result as Result.Success).value.history.toList()
    }
}
