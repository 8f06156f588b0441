/*
 * Robolectric tests of the profile photo flow, built on ScreenTest's helpers. One test builds
 * EditPhotoProfileActivity from EditPhotoContract's intent for a PNG written to the cache, then
 * rotates and saves it. It checks that the activity's result URI equals the avatar URL that
 * SettingsRepository now holds. The other test grants the camera permission, opens the profile
 * from home and checks that its edit-photo button shows a ChangePhotoDialog.
 */
package com.zalnerix.profile.ui.fragments

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import avatar.EditPhotoContract
import java.io.File
import android.os.Looper
import app.ScreenTest
import app.repository2.SettingsRepository
import app.fit.ChangePhotoDialog
import app.result.Result
import com.proyecto.sportlifeperu.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The photo editor, opened as the profile opens it: EditPhotoContract's intent with the picture taken or picked. */
@RunWith(RobolectricTestRunner::class)
class EditPhotoProfileActivityTest : ScreenTest() {
    @Test
    fun aSavedPhotoBecomesTheAvatar() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "picked.png")
        // An 800 by 600 bitmap is written as a PNG, where quality 100 has no effect because PNG is
        // lossless, so the editor has a real file to open through the file URI.
        picture.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val controller = Robolectric.buildActivity(EditPhotoProfileActivity::class.java, EditPhotoContract().createIntent(app, Uri.fromFile(picture))).setup()
        val activity = controller.get()
        // Runs the work posted during setup before the buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<android.widget.ImageView>(R.id.btn_rotate).performClick()
        activity.findViewById<android.widget.TextView>(R.id.btn_txt_save).performClick()
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val avatar = runBlocking { (GlobalContext.get().get<SettingsRepository>().getSettings() as Result.Success).value.personalData.urlAvatar }
        assertEquals(avatar, shadowOf(activity).resultIntent.data.toString())
        // The saved URL must lie under the local stub server's avatars path.
        assertEquals(true, avatar!!.startsWith("http://127.0.0.1:18080/utilities/avatars/"))
    }

    @Test
    fun theProfilesPhotoButtonOffersCameraAndGalleryOnceTheCameraIsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = openHome(R.id.action_profile)
        // Looked up again on each call, and only a MainProfileFragment whose view exists counts,
        // because the click below needs that view.
        fun profile() = all(home.supportFragmentManager).firstOrNull { it is MainProfileFragment && it.view != null }
        waitFor { profile() != null }
        profile()!!.requireView().findViewById<android.view.View>(R.id.iv_edit_profile_image_assistant).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(profile()!!.childFragmentManager.findFragmentByTag("PhotoStoreDialog") is ChangePhotoDialog)
    }
}
