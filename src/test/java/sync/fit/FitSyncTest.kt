package sync.fit

import app.di.modules.module as weightModule
import app.health.HealthServer
import app.health.HealthServer.Companion.get
import app.health.SyncDataFitRepository
import app.result.Result
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session
import com.zalnerix.common.entities.api.LastSyncDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Google Fit days read on the device and uploaded to stubs/server for the member's registered device. */
@RunWith(RobolectricTestRunner::class)
class FitSyncTest {
    private lateinit var health: HealthServer

    @Before
    fun setUp() {
        health = HealthServer(weightModule)
        health.login()
    }

    @After
    fun tearDown() = health.stop()

    private fun millis(day: LocalDate, hour: Int) = day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** Runs the sync as SyncDataFitService does and waits until it stops. */
    private fun sync(): SyncDataFitStackData {
        val stack = get<SyncDataFitStackData>()
        val stopped = CountDownLatch(1)
        stack.callback = object : Stoppable { override fun stop() = stopped.countDown() }
        runBlocking { LastSyncDataFitJob(stack).invoke() }
        assertTrue("the sync didn't end", stopped.await(10, TimeUnit.SECONDS))
        return stack
    }

    @Test
    fun aDayOfFitDataIsUploadedForTheRegisteredDevice() = runBlocking {
        val repository = get<SyncDataFitRepository>()
        assertEquals(Result.Success(Unit), repository.registerDeviceId())
        // the registered device becomes this device's id, as RegisterDeviceIdCoroutine (profile) stores it
        repository.devicePreference.preferences.edit().putString(repository.devicePreference.key, repository.currentDevice).commit()
        val context = RuntimeEnvironment.getApplication()
        val yesterday = LocalDate.now().minusDays(1)
        Fitness.getHistoryClient(context).insertData(DataSet(listOf(
            DataPoint(DataType.TYPE_STEP_COUNT_DELTA, millis(yesterday, 9), millis(yesterday, 10), 4200f),
            DataPoint(DataType.TYPE_DISTANCE_DELTA, millis(yesterday, 9), millis(yesterday, 10), 3100f))))
        Fitness.getSessionsClient(context).insertSession(
            Session("running", millis(yesterday, 18), millis(yesterday, 19)),
            listOf(DataSet(listOf(DataPoint(DataType.TYPE_CALORIES_EXPENDED, millis(yesterday, 18), millis(yesterday, 19), 420f)))))

        sync()
        val string = { name: String -> context.resources.getIdentifier(name, "string", context.packageName) }
        val url = context.getString(string("url_base_members")) +
            context.getString(string("endpoint_get_data_last_sync"), repository.devicePreference.getDeviceId())
        // today had no Fit data, so only yesterday went up, and it is a whole day
        assertEquals(LastSyncDate(yesterday.toString(), yesterday.toString()), (repository.getLastSyncDate(url) as Result.Success).value)

        // the next sync starts after the last whole day: today's steps go up
        val today = LocalDate.now()
        Fitness.getHistoryClient(context).insertData(DataSet(listOf(
            DataPoint(DataType.TYPE_STEP_COUNT_DELTA, millis(today, 0), millis(today, 0) + 60_000, 800f))))
        assertEquals(listOf(800), sync().let { listOf(it.syncDay.steps) })
        assertEquals(LastSyncDate(today.toString(), yesterday.toString()), (repository.getLastSyncDate(url) as Result.Success).value)
    }
}
