package com.zalnerix.health.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.repository2.CentersRepository
import app.result.Result
import kotlinx.coroutines.runBlocking
import app.settings.signoff.BasculeConfigViewModel
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import com.zalnerix.health.ui.activities.RegisterWeightActivity
import com.zalnerix.health.ui.fragments.WeightDetailsFragment
import device.ScaleDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A scale weighing, on RegisterWeightActivity as the app opens it: the member stands on the scale, sees it and saves it. */
@RunWith(RobolectricTestRunner::class)
class RegisterWeightTest : HealthScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun offTheScale() = ScaleDevice.stepOff()

    @Test
    fun aScaleMeasurementIsSaved() {
        // Ana's centre chosen, as the centre picker saves it
        val centers = GlobalContext.get().get<CentersRepository>()
        centers.saveCenter((runBlocking { centers.getListCenters() } as Result.Success).value.first())
        // the phone: permissions granted, location and Bluetooth on
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        BluetoothAdapter.getDefaultAdapter().enable()
        // with no scale profile yet, the scale screen sends her to its settings first
        val first = Robolectric.buildActivity(RegisterWeightActivity::class.java, Intent(app, RegisterWeightActivity::class.java)).setup().get()
        assertEquals(R.id.basculeConfigFragment, (first.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController.currentDestination?.id)
        // Ana's scale profile, saved as the scale settings screen saves it
        val config = GlobalContext.get().get<BasculeConfigViewModel>()
        config.saveData(BasculeConfig(birthdate = "1990-05-01", height = 170.0, gender = 1))
        idleUntil { config.saveResultLiveData.value != null }
        val before = weighings().size

        ScaleDevice.standOn(72.5f)
        val activity = Robolectric.buildActivity(RegisterWeightActivity::class.java,
            Intent(app, RegisterWeightActivity::class.java)).setup().get()
        idleUntil { activity.findViewById<TextView>(R.id.tv_weight_details_title) != null }

        assertEquals("72${java.text.DecimalFormatSymbols.getInstance().decimalSeparator}5 kg", activity.findViewById<TextView>(R.id.tv_weight_details_title).text.toString())
        assertTrue(activity.findViewById<RecyclerView>(R.id.recycler_weight_data_details).adapter!!.itemCount > 0)
        activity.findViewById<Button>(R.id.btn_save_weighing).performClick()
        idleUntil { weighings().size > before }

        val saved = weighings()
        assertEquals(before + 1, saved.size)
        assertEquals(72.5 to 7, saved.last().weight to saved.last().weighingType)
        // the body fat she saw is the one kept
        val shown = all(activity.supportFragmentManager).filterIsInstance<WeightDetailsFragment>().single().viewModel.weight!!
        assertEquals(shown.bodyFat.toDouble(), saved.last().massFat, 0.001)
    }
}
