/*
 * Checks two profile view models against the server. Saving an avatar while logged out publishes
 * null. For a logged-in member, the health test options and the last weight are loaded.
 */
package app.profile.photo

import android.graphics.Bitmap
import app.OnlineTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile tab: no new avatar without a session, the health tests offered and the last weight. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelsTest : OnlineTest() {
    /**
     * A getter, so the application is fetched on each use rather than when the instance is built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun withoutASessionTheAvatarIsNotChanged() {
        // a picture as the camera leaves it in the photos folder
        getPhotoFile(context, "IMG_2.jpg").outputStream().use {
            // An 8×8 bitmap compressed as JPEG at quality 90 gives the file real image bytes to
            // encode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val photo = get<SaveProfilePhotoViewModel>()
        // No logIn() comes before this, so the save runs without a session.
        assertEquals(null, await(photo.saveResult) { photo.saveImageInBase64(context, "IMG_2.jpg") })
    }

    @Test
    fun healthTestsAndLastWeightOfTheMember() {
        logIn()
        val progress = get<ProfileProgressViewModel>()
        progress.getHealthOptions()
        progress.getLastWeight()
        // The two requests run independently, so the wait covers both results before either one is
        // asserted.
        waitFor { progress.progressProfileLiveData.value != null && progress.currentWeightLiveData.value != null }
        // centre 1 offers every test: they come in the health tab's order
        assertEquals(listOf("NUTRITIONAL_ANALYSIS", "PARQ", "TRACING", "MEASUREMENTS", "STRENGTH_TEST", "BLOOD_PRESSURE",
            "FLEXIBILITY_TEST", "COOPER_TEST", "ROCKPORT_TEST", "VO2_TEST", "MICROFIT_TEST"),
            progress.progressProfileLiveData.value!!.listOptionsProgress.map { it.type.name })
        assertEquals(62.5, progress.currentWeightLiveData.value!!.weight!!, 0.0)
    }
}
