package app.camera;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.util.Log;

import androidx.recyclerview.widget.r_2;

import opencamera.OpenedCamera;

@SuppressWarnings("deprecation")
public final class CameraOpener {

    /**
     * Opens and returns the requested camera
     *
     * @param requestedCamera a specific camera ID, or a negative value to take the first back-facing camera
     * @return the opened camera, or null if no camera could be opened
     */
    public static OpenedCamera openCamera(int requestedCamera) {
        CameraFacing facing = CameraFacing.BACK;
        // Select a camera if no explicit camera requested
        int numCameras = Camera.getNumberOfCameras();
        // With no cameras there is nothing to pick, so return null before any index is chosen.
        if (numCameras == 0) {
            Log.w("t9.b", "No cameras!");
            return null;
        }
        boolean explicitRequest = requestedCamera >= 0;
        int index;
        CameraInfo cameraInfo = null;
        if (explicitRequest) {
            index = requestedCamera;
            if (index < numCameras) {
                cameraInfo = new CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
            }
        } else {
            index = 0;
            while (index < numCameras) {
                cameraInfo = new CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                // Maps CameraInfo.facing to the enum by ordinal, which relies on BACK and FRONT
                // keeping the order of the CAMERA_FACING_BACK (0) and CAMERA_FACING_FRONT (1)
                // constants.
                if (CameraFacing.values()[cameraInfo.facing] == facing) {
                    break;
                }
                index++;
            }
        }

        // Open the camera
        Camera camera = null;
        // An out-of-range explicit index, or a search that found no back camera, leaves index
        // equal to or above numCameras.
        if (index < numCameras) {
            Log.i("t9.b", "Opening camera #" + index);
            camera = Camera.open(index);
        } else {
            if (explicitRequest) {
                r_2.a("Requested camera does not exist: ", requestedCamera, "t9.b");
                camera = null;
            } else {
                Log.i("t9.b", "No camera facing " + facing + "; returning camera #0");
                camera = Camera.open(0);
                cameraInfo = new CameraInfo();
                Camera.getCameraInfo(0, cameraInfo);
            }
        }

        if (camera == null) {
            return null;
        }
        // cameraInfo is set on every path that yields a non-null camera.
        return new OpenedCamera<>(index, camera, CameraFacing.values()[cameraInfo.facing], cameraInfo.orientation);
    }
}
