/*
 * Applies the member's language to every activity that extends this class.
 */
package base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.tasks.LocaleHelper

/** The app's activities: AppCompat, with the language the member chose applied to their resources. */
open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        // The wrapped context goes to super, so resources created from it use the chosen language;
        // the choice takes effect when the activity is created.
        super.attachBaseContext(LocaleHelper.applyLanguage(newBase))
    }
}
