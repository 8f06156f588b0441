/*
 * Shows the picture from the launching intent's data in a crop view and returns the saved
 * picture's address to the caller. The image loads asynchronously, and each action button gets an
 * EditPhotoClickListener carrying its action index. When cropping completes, onCropImageComplete
 * passes the cropped file's name to the view model. The view model's saveResult then reaches the
 * observer, which sets the result and finishes. A missing intent address, running out of memory
 * while loading, or a crop error each end the screen with RESULT_CANCELED.
 */
package com.zalnerix.profile.ui.fragments

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import base.BaseActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.proyecto.sportlifeperu.R
import com.theartofdev.edmodo.cropper.CropImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.progress.EditPhotoClickListener
import app.profile.photo.SaveProfilePhotoViewModel

internal class EditPhotoProfileActivity : BaseActivity(), CropImageView.OnCropImageCompleteListener {

    private val viewModel: SaveProfilePhotoViewModel by viewModel()
    // The saved picture's address goes back as the result; none means the save failed.
    private val observer = Observer<String?> { uri ->
        findViewById<ProgressBar>(R.id.progressBar_loading).visibility = View.INVISIBLE
        // The string from saveResult is parsed back into a Uri so the caller reads it with
        // Intent.getData.
        if (uri != null) setResult(RESULT_OK, Intent().setData(Uri.parse(uri))) else setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // Only the last path segment of the crop's uri is sent, so the view model gets a file name
        // rather than a full address.
        if (result.error == null) {
            val imageName = result.uri.lastPathSegment
            viewModel.saveImageInBase64(context = this, nameFile = imageName!!)
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_edit_photo_profile)
        // The observer is attached before the image starts loading, so any save result posted
        // while the activity is started reaches it.
        viewModel.saveResult.observe(this, observer)
        intent?.data?.let {
            try {
                findViewById<CropImageView>(R.id.crop_image_view).setImageUriAsync(it)
            } catch (e: OutOfMemoryError) {
                Toast.makeText(this, R.string.txt_image_very_big, Toast.LENGTH_LONG)
                    .show()
                setResult(RESULT_CANCELED)
                finish()
            }
        } ?: run {
            setResult(RESULT_CANCELED)
            finish()
        }
        // finish only schedules closing, so the listeners below are still wired even after the
        // canceled paths above.
        findViewById<CropImageView>(R.id.crop_image_view).setOnCropImageCompleteListener(this)
        // The second argument selects the action: rotate, flip horizontal, flip vertical, close, save.
        findViewById<ImageView>(R.id.btn_rotate).setOnClickListener(
            EditPhotoClickListener(
                this, 0
            )
        )
        findViewById<ImageView>(R.id.btn_flip_horizontal).setOnClickListener(
            EditPhotoClickListener(
                this, 1
            )
        )
        findViewById<ImageView>(R.id.btn_flip_vertical).setOnClickListener(
            EditPhotoClickListener(
                this, 2
            )
        )
        findViewById<ImageView>(R.id.btn_close).setOnClickListener(
            EditPhotoClickListener(
                this, 3
            )
        )
        findViewById<TextView>(R.id.btn_txt_save).setOnClickListener(
            EditPhotoClickListener(
                this, 4
            )
        )

    }

    override fun onDestroy() {
        // This removal is the counterpart of the observe call in onCreate.
        viewModel.saveResult.removeObserver(observer)
        super.onDestroy()
    }

}
