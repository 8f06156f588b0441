/*
 * Drives the password reset end to end under Robolectric. The app is launched from its package's
 * launch intent, the login screen's forgotten-password link is tapped and an address is submitted.
 * The test then checks the confirmation screen's text and asks the stub server whether the old
 * password still logs in. The main looper is drained after setup and after each tap, so the
 * navigation controller reports the new destination before it is asserted.
 */
package com.zalnerix.login.fragment

import app.OnlineTest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.adapters.multi.ResultScreenFragment
import com.Zaltalin.TgApp.MainActivity
import com.proyecto.sportlifeperu.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "Forgot password" on the login screen, reached as a new install reaches it, through to the reset. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordFragmentTest : OnlineTest() {
    /** The server's answer to a login with this pair (200, or 401 for a wrong one). */
    private fun loginCode(email: String, password: String): Int {
        val body = """{"username":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("http://127.0.0.1:18080/members/login/app/list").post(body).build()
        // Runs synchronously on the calling thread and closes the response through use, keeping
        // only the status code; a connection failure throws and fails the test.
        return OkHttpClient().newCall(request).execute().use { it.code }
    }

    @Test
    fun resetPasswordSends() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent is copied so the activity gets the same component and flags a launcher
        // start would; the !! fails fast if the manifest declares no launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(intent)).setup().get()
        // Drains the main looper so that work posted during setup has run before the host fragment
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        activity.findViewById<View>(R.id.tv_forgotten_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.resetPasswordFragment, host.navController.currentDestination!!.id)

        activity.findViewById<EditText>(R.id.et_email_reset).setText("ana@example.com")
        activity.findViewById<View>(R.id.btn_reset_password).performClick()
        // The reset screen is the nav host's primary navigation fragment. The result screen is
        // then searched among its siblings in the same parent fragment manager, not among its
        // children.
        val reset = host.childFragmentManager.primaryNavigationFragment as ResetPasswordFragment
        // The condition also requires a created view, because requireView below throws on a
        // fragment that is added but has no view yet.
        waitFor { reset.parentFragmentManager.fragments.any { it is ResultScreenFragment && it.view != null } }
        val result = reset.parentFragmentManager.fragments.first { it is ResultScreenFragment }
        val texts = mutableListOf<String>()
        // Walks the view tree depth first and collects every TextView's text, so the assertion
        // does not depend on which view holds the confirmation message.
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(result.requireView())
        assertEquals(true, texts.contains(activity.getString(R.string.txt_email_sent)))
        // the server now holds a temporary password: the old one is refused
        assertEquals(401, loginCode("ana@example.com", "secret123"))
    }
}
