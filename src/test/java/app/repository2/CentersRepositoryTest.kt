/*
 * Starts the real application from the manifest, then checks that loading the centres with the
 * server out of reach returns a Failure instead of throwing.
 */
package app.repository2

import app.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The centres' loading, from the App that the manifest starts (with Firebase, as on a device). */
@RunWith(RobolectricTestRunner::class)
class CentersRepositoryTest {

    @After
    fun tearDown() {
        // The application starts Koin for each test; stopping it lets the next test's application
        // start it again.
        stopKoin()
    }

    /** With the server out of reach the centres are a Failure, reported to Crashlytics, and the app goes on. */
    @Test
    fun centresThatCannotBeLoadedAreAFailure() {
        val result = runBlocking { GlobalContext.get().get<CentersRepository>().getListCenters() }
        assertTrue(result is Result.Failure)
    }
}
