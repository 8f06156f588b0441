/*
 * Activity result contract that opens EditPhotoProfileActivity with the given Uri as the intent
 * data and hands back the Uri it returns.
 */
package avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity

class EditPhotoContract : ActivityResultContract<Uri, Uri?>() {
    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(context, EditPhotoProfileActivity::class.java).apply {
            data = input
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return when {
            // Null comes back for any non-OK result code, for a missing intent, and for an OK
            // intent that carries no data.
            resultCode == Activity.RESULT_OK && intent != null -> intent.data
            else -> null
        }
    }
}
