/*
 * Base class for the health screen tests, adding to ScreenTest a server read of the member's
 * weighings and a way to reach the profile's progress tab. Tests count weighings before and after
 * a UI step to show that a save or delete reached the server.
 */
package com.zalnerix.health.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.ScreenTest
import app.profile.progress.HealthProgressFragment
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.home.HomeActivity
import healthtest.HealthTestRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The health screens' setting (ScreenTest), and Ana's weighings as the server holds them. */
abstract class HealthScreenTest : ScreenTest() {
    /** Ana's weighings as stubs/server now holds them (member 1001, the last hundred). */
    fun weighings(): List<WeightUnitData> = runBlocking {
        // Asks for up to 100 entries of member 1001 and casts to Success, so a failed request
        // throws instead of returning an empty list.
        val result = GlobalContext.get().get<HealthTestRepository>().getWeigingHistory(100, 1001)
        (result as Result.Success).value.history.toList()
    }

    /** HomeActivity, then its profile tab, as the member opens them: the Progreso tab (the one it starts on) once it shows. */
    fun progressTab(): Pair<HomeActivity, View> {
        val home = openHome(R.id.action_profile)
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        // A local function so the lookup runs afresh on each poll; the fragment may not exist on
        // the first tries.
        fun tab() = all(tabs.childFragmentManager).firstOrNull { it is HealthProgressFragment }?.view
        waitFor { tab() != null }
        // The !! relies on waitFor having already seen tab() return a view.
        return home to tab()!!
    }
}
