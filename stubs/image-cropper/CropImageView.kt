// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper; no registry
// serves it): shows the picture, rotates and flips it, and saves it scaled into the requested size. Only the
// members the app calls.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    /** How the saved picture is fitted into the requested width and height. */
    enum class RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    /** The outcome of a save: where the picture went, or what went wrong. */
    class CropResult(val uri: Uri, val error: Exception?)

    interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }

    private var bitmap: Bitmap? = null
    private var listener: OnCropImageCompleteListener? = null

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        this.listener = listener
    }

    fun setImageUriAsync(uri: Uri) {
        // The picture is decoded on the main thread inside post; the library loads it in a
        // background task.
        post {
            bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            setImageBitmap(bitmap)
        }
    }

    fun rotateImage(degrees: Int) = transform(Matrix().apply { postRotate(degrees.toFloat()) })

    fun flipImageHorizontally() = transform(Matrix().apply { postScale(-1f, 1f) })

    fun flipImageVertically() = transform(Matrix().apply { postScale(1f, -1f) })

    private fun transform(matrix: Matrix) {
        val source = bitmap ?: return
        bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        setImageBitmap(bitmap)
    }

    fun saveCroppedImageAsync(
        saveUri: Uri, format: Bitmap.CompressFormat, quality: Int, reqWidth: Int, reqHeight: Int, options: RequestSizeOptions
    ) {
        post {
            val result = try {
                val source = bitmap ?: throw IllegalStateException("No picture to save")
                // Nothing is cropped, and every option but NONE only shrinks while keeping
                // proportions: 2000x1000 asked into 500x500 scales by 0.25 to 500x250, where the
                // library's RESIZE_EXACT would give 500x500.
                val scale = if (options == RequestSizeOptions.NONE) 1f
                else minOf(1f, reqWidth.toFloat() / source.width, reqHeight.toFloat() / source.height)
                val scaled = Bitmap.createScaledBitmap(source, maxOf(1, (source.width * scale).toInt()), maxOf(1, (source.height * scale).toInt()), true)
                context.contentResolver.openOutputStream(saveUri)!!.use { scaled.compress(format, quality, it) }
                CropResult(saveUri, null)
            } catch (e: Exception) {
                CropResult(saveUri, e)
            }
            listener?.onCropImageComplete(this, result)
        }
    }
}
