package com.android.netgeargenie.customcamera;

import android.graphics.Bitmap;
import android.hardware.Camera;

/**
 * Holds callbacks from the different stages of camera use
 */
interface CameraCallback {

    void onCameraOpened(Camera camera);

    /**
     * Every callback here is posted to the main thread.
     */
    void onPictureTaken(Bitmap bitmap, byte[] data);

    void onBitmapProcessed(Bitmap bitmap);

}
