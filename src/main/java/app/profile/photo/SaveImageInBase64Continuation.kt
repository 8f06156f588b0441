/*
 * Keeps photos in a Pictures folder under the app's private files directory and turns a bitmap
 * into a Base64 string for upload. A photo is found by name in that folder, and the folder can be
 * emptied and removed afterwards.
 */
package app.profile.photo

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Deletes only the direct children and then the folder itself; File.delete returns false rather
 * than throwing, so failures pass silently.
 */
internal fun File.deleteManyFilesInDirectory() {
    if (isDirectory) {
        listFiles()?.forEach {
            it.delete()
        }
        delete()
    }

}

internal fun getPhotoDirectory(context: Context): File =
    File(context.filesDir, "Pictures").also {
        if (!it.exists()) it.mkdir()
    }

internal fun getPhotoFile(context: Context, nameFile: String): File =
    File(getPhotoDirectory(context), nameFile)

internal fun Bitmap.toString64(): String {
    //Bitmap a byte array
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 100, stream)
    val byteArray: ByteArray = stream.toByteArray()
    stream.flush()
    stream.close()

    // Base64.DEFAULT wraps the output with line breaks, unlike NO_WRAP.
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}
