/*
 * Reacts, for MainProfileFragment, to the outcomes of the profile screen's permission, camera,
 * gallery and photo-editor requests, and to changes of the observed user name. The type code
 * chosen at construction tells onActivityResult how to cast and handle the result: 1 takes a
 * permission map, 2 a success flag, 3 a picked URI, and every other code the URI returned by the
 * editor. Codes 2 and 3 both forward an image URI to the fragment's imageLauncher, while the
 * default case shows the edited photo in the header. onChanged ignores the type code and only
 * writes the name.
 */
package app.profile.progress;

import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;
import com.zalnerix.profile.ui.fragments.MainProfileFragment;

import app.adapters.multi.ConfirmationDialog;
import app.adapters.multi.ConfirmationDialogFragment;
import app.adapters.multi.DialogConfirmationData;
import app.adapters.multi.DialogConfirmationDataSingleButton;
import app.fit.ChangePhotoDialog;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MainProfileResultCallback implements Observer, ActivityResultCallback {
    public final MainProfileFragment fragment;
    public final int type;

    public MainProfileResultCallback(MainProfileFragment mainProfileFragment, int i) {
        this.type = i;
        this.fragment = mainProfileFragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.type) {
            // Expects a map from permission name to granted flag, as delivered for a
            // multiple-permission request.
            case 1: {
                MainProfileFragment fragment = this.fragment;
                Map<String, Boolean> activityMap = (Map<String, Boolean>) result;
                // Keeps only the denied entries; for example, {CAMERA=true,
                // READ_EXTERNAL_STORAGE=false} leaves one entry, so the photo dialog is not shown.
                // An empty input map also leaves this empty and counts as all granted.
                Map<String, Boolean> filterValues = new LinkedHashMap<>();
                for (Map.Entry<String, Boolean> entry : activityMap.entrySet()) {
                    if (Boolean.FALSE.equals(entry.getValue())) {
                        filterValues.put(entry.getKey(), entry.getValue());
                    }
                }
                if (filterValues.isEmpty()) {
                    ChangePhotoDialog changePhotoDialog = new ChangePhotoDialog();
                    changePhotoDialog.setListener(fragment);
                    fragment.dialog = changePhotoDialog;
                    changePhotoDialog.show(fragment.getParentFragmentManager(), "CHANGE_PROFILE_PHOTO_DIALOG");
                    return;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.CAMERA")) {
                    String title = fragment.getString(R.string.txt_information_label);
                    String description = fragment.getString(R.string.txt_permission_change_profile_picture);
                    String buttonText = fragment.getString(R.string.txt_ok);
                    DialogConfirmationDataSingleButton dialogConfirmationDataSingleButton = new DialogConfirmationDataSingleButton(title, description, buttonText, new WeightDialogListener(fragment));
                    ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.Companion.newInstance(dialogConfirmationDataSingleButton);
                    confirmationDialogFragment.show(fragment.getParentFragmentManager(), "INFO_PERMISSION_DIALOG");
                    return;
                } else {
                    // Reached when a permission is denied and no rationale is offered, which
                    // includes a permanent denial; the two-button dialog offers cancel or a
                    // settings button handled by PermissionSettingsListener.
                    String title = fragment.getString(R.string.txt_information_label);
                    String description = fragment.getString(R.string.txt_force_permission_change_profile_picture);
                    String settingsText = fragment.getString(R.string.btn_txt_settings);
                    String cancelText = fragment.getString(R.string.btn_txt_cancel);
                    PermissionSettingsListener listener = new PermissionSettingsListener(fragment);
                    DialogConfirmationData dialogConfirmationData = new DialogConfirmationData(title, description, cancelText, settingsText, listener);
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog();
                    confirmationDialog.setData(dialogConfirmationData);
                    confirmationDialog.show(fragment.getParentFragmentManager(), "INFO_FORCE_PERMISSION_DIALOG");
                    return;
                }
            }
            case 2: {
                MainProfileFragment fragment = this.fragment;
                // The flag reports whether the capture succeeded; only then is the fragment's
                // pendingImageUri passed on to imageLauncher, and a null pending URI drops the
                // result.
                boolean booleanValue = ((Boolean) result).booleanValue();
                if (booleanValue) {
                    Uri uri = fragment.pendingImageUri;
                    if (uri != null) {
                        fragment.imageLauncher.launch(uri, null);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                MainProfileFragment fragment = this.fragment;
                // A null URI, as when the user leaves the picker without choosing, ends here
                // without effect.
                Uri uri = (Uri) result;
                if (uri != null) {
                    fragment.imageLauncher.launch(uri, null);
                    return;
                }
                return;
            }
            default: {
                MainProfileFragment fragment = this.fragment;
                // Three outcomes: null shows the image-too-big toast, the CLOSE_VIEW marker set by
                // EditPhotoClickListener does nothing, and any other URI is loaded as the new
                // profile photo in the header.
                Uri uri = (Uri) result;
                Unit unit = null;
                if (uri != null) {
                    if (!"CLOSE_VIEW".equals(uri.toString())) {
                        HeaderAssistant headerAssistant = (HeaderAssistant) fragment.findCachedView(R.id.header_assistant_main_profile);
                        String uriString = uri.toString();
                        HeaderAssistant header_assistant_main_profile = (HeaderAssistant) fragment.findCachedView(R.id.header_assistant_main_profile);
                        headerAssistant.loadProfilePhoto(uriString, header_assistant_main_profile);
                    }
                    // unit only records that a URI arrived, marker or not, so the toast below
                    // fires just for a null result.
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), R.string.txt_image_very_big, 0).show();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        MainProfileFragment fragment = this.fragment;
        // The observed value is the user name as a String; any other type would fail this cast.
        String username = (String) obj;
        TextView textView = (TextView) fragment.findCachedView(R.id.tv_profile_name);
        textView.setText(username);
    }
}
