package base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.tasks.LocaleHelper

/**
 * The app's activities: each opens in the language the member chose (LocaleHelper).
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.applyLanguage(newBase))
    }
}
