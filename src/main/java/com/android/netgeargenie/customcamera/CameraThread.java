package com.android.netgeargenie.customcamera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.android.netgeargenie.utils.NetgearUtils;

/**
 * Houses and maintains a separate Thread for various Camera functions
 */
class CameraThread extends HandlerThread {
    private static final String logTag = CameraThread.class.getSimpleName();

    private Handler workerHandler = null;

    CameraThread() {
        super(logTag);
    }

    /**
     * opens the camera in a separate thread
     *
     * @param cameraId the cameraId of the camera that has to be opened
     */
    void openCameraOnThread(int cameraId, final CameraCallback callback) {
        // Created lazily on the first open. getLooper() returns null until start() has run, so the
        // thread must be started before this call.
        if (workerHandler == null)
            workerHandler = new Handler(getLooper());
        // The camera is opened on this thread, so Camera delivers its callbacks, including the
        // JPEG callback from takePicture, on this thread's looper.
        workerHandler.post(() -> openCamera(cameraId, callback));
    }

    private static void openCamera(int cameraId, final CameraCallback callback) {
        try {

            final Camera camera = Camera.open(cameraId);
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(() -> notifyCameraOpened(callback, camera));
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "Failed to Open Camera");
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    private static void notifyCameraOpened(CameraCallback callback, Camera camera) {
        callback.onCameraOpened(camera);
    }

    /**
     * Decodes the image data to a Bitmap and notifies the main thread
     *
     * @param cameraCallback the callback to notify on the main thread
     * @param data           the pixel data of the image
     * @param camera         the camera object that took the picture
     */
    private static void decodeAndNotify(CameraCallback cameraCallback, byte[] data, Camera camera) {
        final Bitmap imageBitmap = BitmapDecoder.decodeSampled(data, 800);
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(() -> notifyPictureTaken(cameraCallback, imageBitmap, data));
    }

    private static void notifyPictureTaken(CameraCallback callback, Bitmap imageBitmap, byte[] data) {
        if (callback != null)
            callback.onPictureTaken(imageBitmap, data);
    }

    /**
     * Tells the camera to take a picture
     *
     * @param camera         the camera object to take the picture
     * @param cameraCallback the callback to call after the image is taken
     */
    void takePictureOnThread(final Camera camera, final CameraCallback cameraCallback) {
        // workerHandler is set only by openCameraOnThread, so it must have been called first.
        workerHandler.post(() -> takePicture(camera, cameraCallback));
    }

    void processBitmap(final int cameraId, final Bitmap bitmap,
                       final DeviceOrientation deviceOrientation,
                       final CameraOrientation cameraOrientation, final CameraCallback callback) {
        workerHandler.post(() -> rotateAndNotify(cameraId, cameraOrientation, deviceOrientation, bitmap, callback));
    }

    private static void takePicture(Camera camera, final CameraCallback cameraCallback) {
        // Shutter and raw callbacks are null. Only the third, the JPEG callback, is used, and it
        // runs on this worker thread.
        camera.takePicture(null, null, (data, camera1) ->
                decodeAndNotify(cameraCallback, data, camera1));
    }

    /**
     * Applies the rotation matrix to the Bitmap and notifies the main thread
     *
     * @param callback the callback that was provided by the main thread
     * @param bitmap   the picture that was captured
     */
    private static void rotateAndNotify(final int cameraId, final CameraOrientation cameraOrientation, final DeviceOrientation deviceOrientation,
                                        Bitmap bitmap, final CameraCallback callback) {

        Matrix mtx = new Matrix();

        // The front camera is mirrored horizontally before it is rotated.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            Matrix matrixMirrorY = new Matrix();
            float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
            matrixMirrorY.setValues(mirrorY);

            // postConcat and then postRotate applies the mirror first and the rotation second.
            mtx.postConcat(matrixMirrorY);
        }
        // For example, sensor 90 plus device 270 plus display 90 gives 450, and 450 % 360 = 90
        // degrees.
        mtx.postRotate((cameraOrientation.getSensorOrientation() + deviceOrientation.getDeviceRotation() + cameraOrientation.getDisplayOrientation()) % 360);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx,
                false);

        // A copy is needed because the lambda can capture only an effectively final variable, and
        // bitmap was reassigned.
        Bitmap finalBitmap = bitmap;
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(() -> notifyBitmapProcessed(callback, finalBitmap));
    }

    private static void notifyBitmapProcessed(CameraCallback callback, Bitmap finalBitmap) {
        if (callback != null)
            callback.onBitmapProcessed(finalBitmap);
    }
}
