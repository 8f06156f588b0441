/*
 * Launches the system content picker for images and turns its result into a list of at most
 * maxImages URIs.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks up to [maxImages] images from the device's gallery; the result is the chosen images (none when the
 * member goes back). The launch input is not read.
 */
class PickImagesContract(val maxImages: Int) : ActivityResultContract<Int, List<Uri>>() {
    override fun createIntent(context: Context, input: Int): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxImages > 1)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val clip = intent.clipData
        // A multiple selection arrives as clip data and a single pick as the intent's data.
        // Picking five images with maxImages 3 keeps the first three.
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(intent.data)
        return uris.take(maxImages)
    }
}
