package com.zalnerix.profile.ui.fragments

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import avatar.EditPhotoContract
import java.io.File
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/** The photo editor, opened as the profile opens it: EditPhotoContract's intent with the picture taken or picked. */
@RunWith(RobolectricTestRunner::class)
class EditPhotoProfileActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer(StubServer.PORT).start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        runBlocking {
            val login = GlobalContext.get().get<LoginRepository>()
            val account = ((login.loginAppList("ana@example.com", "secret123") as Result.Success).value as List<*>).first()
            login.selectAccount(account as DuplicateAccount)
            GlobalContext.get().get<SettingsRepository>().updateSettings()
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun aSavedPhotoBecomesTheAvatar() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val controller = Robolectric.buildActivity(EditPhotoProfileActivity::class.java, EditPhotoContract().createIntent(app, Uri.fromFile(picture))).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<android.widget.ImageView>(R.id.btn_rotate).performClick()
        activity.findViewById<android.widget.TextView>(R.id.btn_txt_save).performClick()
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val avatar = runBlocking { (GlobalContext.get().get<SettingsRepository>().getSettings() as Result.Success).value.personalData.urlAvatar }
        assertEquals(avatar, shadowOf(activity).resultIntent.data.toString())
        assertEquals(true, avatar!!.startsWith("http://127.0.0.1:18080/utilities/avatars/"))
    }
}
