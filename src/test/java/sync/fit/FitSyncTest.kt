/*
 * Tests the Google Fit upload performed by SyncDataFitService. The profile view model registers
 * the device and schedules the job, and runSyncJob runs the job's work directly and polls until
 * the service stops itself. Fit history and sessions are written on the device, then lastSync
 * reads back from the server the dates it holds for this device. Each test first clears
 * JobIntentService's static map of work enqueuers, so every test gets a fresh scheduler.
 */
package sync.fit

import android.app.job.JobScheduler
import android.content.Intent
import androidx.core.app.JobIntentService
import android.os.Looper
import app.ScreenTest
import app.health.SyncDataFitRepository
import app.profile.photo.ProfileProgressViewModel
import app.result.Result
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session
import com.zalnerix.common.entities.api.LastSyncDate
import com.zalnerix.health.services.SyncDataFitService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

/** JobIntentService keeps each service's JobScheduler statically: an earlier test's scheduler would take the sync job. */
fun forgetEarlierJobSchedulers() =
    (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

/** Google Fit days read on the device and uploaded to stubs/server for the member's registered device. */
@RunWith(RobolectricTestRunner::class)
class FitSyncTest : ScreenTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun forgetSchedulers() = forgetEarlierJobSchedulers()

    // Converts a day and whole hour to epoch milliseconds in the system time zone, matching the
    // time zone in which the test's LocalDate days are taken.
    private fun millis(day: LocalDate, hour: Int) = day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** Runs the queued sync job as JobScheduler would, and waits until the service stops itself. */
    private fun runSyncJob() {
        val controller = Robolectric.buildService(SyncDataFitService::class.java).create()
        // onHandleWork is not public, so it is invoked by reflection with the sync action.
        SyncDataFitService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(controller.get(), Intent("sync_data_fit_action"))
        // Polls up to 500 times, 20 ms apart, for about 10 seconds in total, then throws if the
        // service never called stopSelf.
        repeat(500) { if (shadowOf(controller.get()).isStoppedBySelf) return else Thread.sleep(20) }
        throw AssertionError("the sync didn't end")
    }

    private fun lastSync(repository: SyncDataFitRepository): LastSyncDate = runBlocking {
        // String resources are looked up by name at runtime, and the endpoint is formatted with
        // this device's id to build the full URL.
        val string = { name: String -> context.resources.getIdentifier(name, "string", context.packageName) }
        val url = context.getString(string("url_base_members")) +
            context.getString(string("endpoint_get_data_last_sync"), repository.devicePreference.getDeviceId())
        (repository.getLastSyncDate(url) as Result.Success).value
    }

    @Test
    fun theRegisteredDeviceUploadsTheDaysTheServerLacks() {
        // the profile registers this device and queues the sync
        get<ProfileProgressViewModel>().getDeviceHealth()
        val repository = get<SyncDataFitRepository>()
        // Idles the main looper 500 times, sleeping 20 ms on each pass while no device id has been
        // stored yet.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (repository.devicePreference.getDeviceId().isEmpty()) Thread.sleep(20)
        }
        assertTrue(repository.devicePreference.getDeviceId().startsWith("1001_"))
        // single() fails unless exactly one job is pending, and that job must carry this id.
        assertEquals(28282828, context.getSystemService(JobScheduler::class.java).allPendingJobs.single().id)

        val yesterday = LocalDate.now().minusDays(1)
        // Steps and distance cover 9 to 10 o'clock yesterday, and the session below adds calories
        // from 18 to 19.
        Fitness.getHistoryClient(context).insertData(DataSet(listOf(
            DataPoint(DataType.TYPE_STEP_COUNT_DELTA, millis(yesterday, 9), millis(yesterday, 10), 4200f),
            DataPoint(DataType.TYPE_DISTANCE_DELTA, millis(yesterday, 9), millis(yesterday, 10), 3100f))))
        Fitness.getSessionsClient(context).insertSession(
            Session("running", millis(yesterday, 18), millis(yesterday, 19)),
            listOf(DataSet(listOf(DataPoint(DataType.TYPE_CALORIES_EXPENDED, millis(yesterday, 18), millis(yesterday, 19), 420f)))))
        runSyncJob()
        // today had no Fit data, so only yesterday went up, and it is a whole day
        assertEquals(LastSyncDate(yesterday.toString(), yesterday.toString()), lastSync(repository))

        // the next sync starts after the last whole day: today's steps go up
        val today = LocalDate.now()
        Fitness.getHistoryClient(context).insertData(DataSet(listOf(
            DataPoint(DataType.TYPE_STEP_COUNT_DELTA, millis(today, 0), millis(today, 0) + 60_000, 800f))))
        runSyncJob()
        // With today at 2026-12-15, the expected value is LastSyncDate("2026-12-15",
        // "2026-12-14").
        assertEquals(LastSyncDate(today.toString(), yesterday.toString()), lastSync(repository))
    }
}
