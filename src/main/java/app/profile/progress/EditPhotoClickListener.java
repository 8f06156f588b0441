/*
 * Handles the toolbar taps of the photo-editing screen, with one listener class serving several
 * buttons picked by the type code given at construction. Codes 0 to 2 rotate or mirror the image
 * held by the screen's CropImageView, code 3 ends the screen with a marker result, and any other
 * code writes the cropped image to a new file in the app's private storage. Each call looks the
 * views up again through the activity, so the listener keeps no view state of its own.
 */
package app.profile.progress;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.proyecto.sportlifeperu.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zalnerix.profile.ui.fragments.EditPhotoProfileActivity;

import java.io.File;

public final class EditPhotoClickListener implements View.OnClickListener {
    /**
     * Picks the action in onClick: 0 rotates by 90 degrees, 1 flips horizontally, 2 flips
     * vertically, 3 closes, and any other value saves.
     */
    public final int type;
    public final EditPhotoProfileActivity activity;

    public EditPhotoClickListener(EditPhotoProfileActivity editPhotoProfileActivity, int i) {
        this.type = i;
        this.activity = editPhotoProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.type) {
                case 0: {
                    EditPhotoProfileActivity activity = this.activity;
                    ((CropImageView) activity.findViewById(R.id.crop_image_view)).rotateImage(90);
                    return;
                }
                case 1: {
                    EditPhotoProfileActivity activity = this.activity;
                    ((CropImageView) activity.findViewById(R.id.crop_image_view)).flipImageHorizontally();
                    return;
                }
                case 2: {
                    EditPhotoProfileActivity activity = this.activity;
                    ((CropImageView) activity.findViewById(R.id.crop_image_view)).flipImageVertically();
                    return;
                }
                case 3: {
                    EditPhotoProfileActivity activity = this.activity;
                    Intent intent = new Intent();
                    // MainProfileResultCallback compares the returned URI with this same string
                    // and skips loading a photo when they match, even though the result is sent as
                    // RESULT_OK (-1).
                    Uri closeUri = Uri.parse("CLOSE_VIEW");
                    intent.setData(closeUri);
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
                default: {
                    EditPhotoProfileActivity activity = this.activity;
                    ((ProgressBar) activity.findViewById(R.id.progressBar_loading)).setVisibility(View.VISIBLE);
                    File file = new File(activity.getFilesDir(), "Pictures");
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    String authority = activity.getPackageName() + ".provider";
                    // createTempFile adds a unique middle part to the name, so repeated saves get
                    // separate files; it may throw IOException, which the catch below rethrows.
                    File imageFile = File.createTempFile("IMG_", ".jpg", file);
                    Uri imageUri = FileProvider.getUriForFile(activity, authority, imageFile);
                    ((CropImageView) activity.findViewById(R.id.crop_image_view)).saveCroppedImageAsync(imageUri, Bitmap.CompressFormat.JPEG, 90, 600, 600, CropImageView.RequestSizeOptions.RESIZE_INSIDE);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Turns any exception, including the checked IOException from the temp file, into an
            // undeclared throw so onClick keeps the OnClickListener signature.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the exception unchanged, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
