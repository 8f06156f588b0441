/*
 * Checks that a day of Google Fit steps reaches the server through the job HomeActivity schedules.
 * The Fit link is set up by signing in an account with the Fit options and opening the progress
 * tab. The test waits for a device id before clearing every pending job, so only the home's job
 * remains. It then inserts one hour of steps for yesterday, opens home, runs the scheduled service
 * by hand and reads the last-sync date back from the server. The signed-in account is set on
 * GoogleSignIn itself, so the After step resets it for later tests.
 */
package com.zalnerix.health.services

import android.app.job.JobScheduler
import android.content.Intent
import app.health.SyncDataFitRepository
import app.result.Result
import app.tasks.CacheCleaner
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.proyecto.sportlifeperu.R
import com.zalnerix.health.ui.HealthScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sync.fit.forgetEarlierJobSchedulers
import java.time.LocalDate
import java.time.ZoneId

/** A Fit day synced reaches the server, through the sync that HomeActivity starts as the member arrives. */
@RunWith(RobolectricTestRunner::class)
class HomeFitSyncScreenTest : HealthScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun forgetSchedulers() = forgetEarlierJobSchedulers()

    @After
    fun signOutOfGoogle() {
        GoogleSignIn.signedIn = null
    }

    @Test
    fun aFitDayReachesTheServerWhenTheMemberArrivesHome() {
        // earlier, Ana linked Google Fit: her Google account holds the Fit permissions, and her profile's tab registered this device
        GoogleSignIn.signedIn = GoogleSignInAccount("ana@gmail.example", listOf(CacheCleaner.fitnessOptions))
        progressTab()
        val repository = GlobalContext.get().get<SyncDataFitRepository>()
        // Waiting for the 1001_ prefix means the tab has finished registering the device before
        // the pending jobs are cleared.
        waitFor { repository.devicePreference.getDeviceId().startsWith("1001_") }
        val jobs = app.getSystemService(JobScheduler::class.java)
        jobs.cancelAll() // that sync is over; only what HomeActivity schedules counts below
        // yesterday she walked, as Google Fit holds it
        val yesterday = LocalDate.now().minusDays(1)
        // Nine o'clock yesterday in the system zone as epoch milliseconds; the data point spans
        // 3_600_000 ms, one hour, holding 5200 steps.
        val nine = yesterday.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        Fitness.getHistoryClient(app).insertData(DataSet(listOf(
            DataPoint(DataType.TYPE_STEP_COUNT_DELTA, nine, nine + 3_600_000, 5200f))))

        openHome(R.id.action_diary)
        // single() fails if opening home scheduled no job or more than one.
        val job = jobs.allPendingJobs.single()
        assertEquals(28282828, job.id)
        assertEquals(SyncDataFitService::class.java.name, job.service.className)

        // the job runs as JobScheduler would run it, until the service stops itself
        val service = Robolectric.buildService(SyncDataFitService::class.java).create()
        // onHandleWork is looked up as a declared method and made accessible, so it is called
        // directly on the created service with the action the job would carry, without
        // JobScheduler running it.
        SyncDataFitService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service.get(), Intent("sync_data_fit_action"))
        // The sync goes on after the call returns; the service stopping itself is the signal that
        // it is done.
        waitFor { shadowOf(service.get()).isStoppedBySelf }

        // the server holds yesterday as a whole day synced from this device
        val url = app.getString(R.string.url_base_members) +
            app.getString(R.string.endpoint_get_data_last_sync, repository.devicePreference.getDeviceId())
        val lastSync = runBlocking { repository.getLastSyncDate(url) }
        assertEquals(yesterday.toString(), (lastSync as Result.Success).value.completeSyncDate)
    }
}
