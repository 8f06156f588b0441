package chart.di

import app.launch.LaunchViewModel
import nl.q0_2

object ChartModule {

    /**
     * Built once, when ChartModule is first accessed.
     */
    val module: am.a_2 = hl.a_2.o {
        val rootScope = a
        // Factory definition of LaunchViewModel in the root scope, marked as a view model
        val definition = xl.a_2(
            rootScope,
            LaunchViewModel::class,
            null,
            ChartViewModelFactory,
            xl.c_2.Factory,
            emptyList(),
            b(false, false)
        )
        // The definition is registered in the root scope before it is passed to q0_2.j.
        rootScope.a(definition)
        q0_2.j(definition)
    }
}
