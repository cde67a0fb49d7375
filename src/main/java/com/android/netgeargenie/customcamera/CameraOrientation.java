package com.android.netgeargenie.customcamera;

/**
 * How the camera sensor and the preview are turned, in degrees, for a captured picture.
 */
class CameraOrientation {
    private final int sensorOrientation;
    private final int displayOrientation;

    CameraOrientation(int sensorOrientation, int displayOrientation) {
        this.sensorOrientation = sensorOrientation;
        this.displayOrientation = displayOrientation;
    }

    int getSensorOrientation() {
        return sensorOrientation;
    }

    int getDisplayOrientation() {
        return displayOrientation;
    }
}
