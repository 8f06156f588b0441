package app.profile.photo

import android.graphics.Bitmap
import app.di.services.serviceModule
import app.di3.MainModule
import app.diary.viewmodel.MemberSession
import app.repository2.SettingsRepository
import di3.DiModules
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile tab: the new avatar from a picture, the health tests offered and the last weight; through di3's DiModules. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelsTest : MemberSession(DiModules.weightModule, MainModule.appModule, serviceModule) {
    private val context get() = RuntimeEnvironment.getApplication()

    /** A picture as the camera leaves it in the photos folder. */
    private fun takePicture(name: String) {
        getPhotoFile(context, name).outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }

    @Test
    fun aPictureBecomesTheMembersAvatar() {
        login()
        takePicture("IMG_1.jpg")
        val photo = koin<SaveProfilePhotoViewModel>()
        photo.saveImageInBase64(context, "IMG_1.jpg")
        waitFor { photo.saveResult.value != null }
        val url = photo.saveResult.value!!
        assertTrue(url.endsWith("avatars/m1001-1.jpg"))
        assertEquals(url, runBlocking { koin<SettingsRepository>().updateSettings(); koin<SettingsRepository>().getPersonalData().urlAvatar })
        assertFalse(getPhotoDirectory(context).listFiles()!!.any())
    }

    @Test
    fun withoutASessionTheAvatarIsNotChanged() {
        takePicture("IMG_2.jpg")
        val photo = koin<SaveProfilePhotoViewModel>()
        var answered = false
        photo.saveResult.observeForever { answered = true }
        photo.saveImageInBase64(context, "IMG_2.jpg")
        waitFor { answered }
        assertEquals(null, photo.saveResult.value)
    }

    @Test
    fun healthTestsAndLastWeightOfTheMember() {
        login()
        val progress = koin<ProfileProgressViewModel>()
        progress.getHealthOptions()
        progress.getLastWeight()
        waitFor { progress.progressProfileLiveData.value != null && progress.currentWeightLiveData.value != null }
        // centre 1 offers every test: they come in the health tab's order
        assertEquals(listOf("NUTRITIONAL_ANALYSIS", "PARQ", "TRACING", "MEASUREMENTS", "STRENGTH_TEST", "BLOOD_PRESSURE",
            "FLEXIBILITY_TEST", "COOPER_TEST", "ROCKPORT_TEST", "VO2_TEST", "MICROFIT_TEST"),
            progress.progressProfileLiveData.value!!.listOptionsProgress.map { it.type.name })
        assertEquals(62.5, progress.currentWeightLiveData.value!!.weight!!, 0.0)
    }
}
