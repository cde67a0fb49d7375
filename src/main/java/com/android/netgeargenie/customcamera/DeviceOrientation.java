package com.android.netgeargenie.customcamera;

/**
 * How far the phone was turned, in degrees, when a picture was taken.
 */
class DeviceOrientation {
    private final int deviceRotation;

    DeviceOrientation(int deviceRotation) {
        this.deviceRotation = deviceRotation;
    }

    int getDeviceRotation() {
        return deviceRotation;
    }
}
