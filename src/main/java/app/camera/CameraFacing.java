package app.camera;

/**
 * Simple enumeration representing the direction a camera faces relative to the device screen.
 */
public enum CameraFacing {
    /**
     * The camera faces the opposite direction relative to the device screen.
     */
    BACK,

    /**
     * The camera faces the same direction as the device screen.
     */
    FRONT
}
