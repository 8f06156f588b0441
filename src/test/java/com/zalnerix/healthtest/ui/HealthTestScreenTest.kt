package com.zalnerix.healthtest.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.healthtest.viewmodel.ParQViewModel
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.health.ui.HealthScreenTest
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A health test, on HealthTestActivity as the profile's progress opens it (its arguments, no title of its own). */
@RunWith(RobolectricTestRunner::class)
class HealthTestScreenTest : HealthScreenTest() {
    @Test
    fun theParQTestOpensWithTheMembersAnswers() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, HealthTestActivity::class.java)
            .putExtra("healthTestArguments", HealthTestArguments(null, ProgressProfileOptionsType.PARQ))
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val viewModel = ViewModelProvider(screen).get(ParQViewModel::class.java)
        idleUntil { viewModel.downloadData.value != null }

        assertEquals(R.id.parq_fragment, host.navController.currentDestination!!.id)
        assertEquals(app.getString(R.string.txt_parq_test_title), screen.requireArguments().getString("title"))
        assertEquals(listOf(false, false), viewModel.downloadData.value!!.listQuestion.map { it.answer })
    }
}
