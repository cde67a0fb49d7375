/*
 * Places a back-camera preview and a capture button in a container of the calling screen and
 * relays camera events to a Callback. A CameraFragment opens the camera on a CameraThread in
 * onResume and gets it back in onCameraOpened, where it sets the preview's turn from the sensor
 * and screen rotation; the preview starts once both the camera and a valid surface exist. A tap
 * hands the capture to the thread; onPictureTaken passes the raw bytes on, then sends the bitmap
 * back to the thread for turning, and onBitmapProcessed forwards the result. onPause releases the
 * camera and stops the thread.
 */
package com.android.netgeargenie.customcamera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;

import java.io.IOException;

/**
 * Shows the back camera's preview in a container of the calling screen with a button that takes
 * the picture. The camera work runs on a CameraThread; the caller hears through Callback when the
 * camera opens and closes, when the picture is taken and when the turned bitmap is ready.
 */
public final class CameraController {

    private static final String TAG = CameraController.class.getSimpleName();
    /**
     * Created lazily and shared; it holds no state of its own, since each launch's callback is
     * kept on its fragment.
     */
    private static CameraController instance;

    /** What the calling screen is told, always on the main thread. */
    public interface Callback {
        void onCameraOpened();

        void onCameraClosed();

        void onPhotoTaken(byte[] data);

        void onBitmapProcessed(Bitmap bitmap);
    }

    private CameraController() {
    }

    /**
     * synchronized so two first calls cannot create two instances.
     */
    public static synchronized CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    /**
     * Puts the camera screen into containerId of the activity.
     */
    public void launch(FragmentActivity activity, int containerId, Callback callback) {
        CameraFragment fragment = new CameraFragment();
        fragment.callback = callback;
        // replace removes whatever fragment is already in the container; the commit is allowed
        // after state is saved, so it can be lost then instead of throwing.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /** The preview and the capture button. */
    public static class CameraFragment extends Fragment implements SurfaceHolder.Callback, CameraCallback {

        private static final int CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;

        /**
         * Checked for null before every use, because a fragment not made by launch, such as one
         * the system recreates, has none.
         */
        private Callback callback;
        private CameraThread cameraThread;
        private Camera camera;
        private SurfaceHolder holder;
        private CameraOrientation cameraOrientation;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            SurfaceView preview = new SurfaceView(inflater.getContext());
            root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Button capture = new Button(inflater.getContext());
            capture.setText(R.string.take_photo);
            capture.setOnClickListener(v -> takePicture());
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
            root.addView(capture, buttonParams);
            holder = preview.getHolder();
            holder.addCallback(this);
            return root;
        }

        @Override
        public void onResume() {
            super.onResume();
            // A new thread on every resume, because onPause quits the previous one; the camera
            // opens asynchronously and arrives in onCameraOpened.
            cameraThread = new CameraThread();
            cameraThread.start();
            cameraThread.openCameraOnThread(CAMERA_ID, this);
        }

        @Override
        public void onPause() {
            // Stop and release before quitting the thread so the camera is freed; onCameraClosed
            // is sent only when a camera was actually open.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                if (callback != null) {
                    callback.onCameraClosed();
                }
            }
            if (cameraThread != null) {
                cameraThread.quitSafely();
                cameraThread = null;
            }
            super.onPause();
        }

        private void takePicture() {
            // Ignored before the camera has opened and after onPause, since one of these is null
            // then.
            if (camera != null && cameraThread != null) {
                cameraThread.takePictureOnThread(camera, this);
            }
        }

        @Override
        public void onCameraOpened(Camera openedCamera) {
            // The open can finish after onPause; releasing here keeps a late camera from staying
            // held with no screen using it.
            if (!isResumed()) {
                openedCamera.release();
                return;
            }
            camera = openedCamera;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CAMERA_ID, info);
            // Sensor 90 and screen 0 give 90; sensor 90 and screen 90 give (90 - 90 + 360) % 360 =
            // 0; the +360 keeps the result non-negative when the screen turn is larger, as sensor
            // 0 and screen 270 give 90.
            int displayOrientation = (info.orientation - displayRotation() + 360) % 360;
            camera.setDisplayOrientation(displayOrientation);
            cameraOrientation = new CameraOrientation(info.orientation, displayOrientation);
            // Also tried from the surface callbacks; whichever of camera and surface is ready last
            // actually starts the preview.
            startPreview();
            if (callback != null) {
                callback.onCameraOpened();
            }
        }

        @Override
        public void onPictureTaken(Bitmap bitmap, byte[] data) {
            if (callback != null) {
                callback.onPhotoTaken(data);
            }
            // Turning needs the thread and the orientation saved at open, so nothing is queued
            // after onPause; the device rotation is read now, at capture time.
            if (bitmap != null && cameraThread != null && cameraOrientation != null) {
                cameraThread.processBitmap(CAMERA_ID, bitmap, new DeviceOrientation(displayRotation()), cameraOrientation, this);
            }
        }

        @Override
        public void onBitmapProcessed(Bitmap bitmap) {
            if (callback != null) {
                callback.onBitmapProcessed(bitmap);
            }
        }

        @Override
        public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
            startPreview();
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
            startPreview();
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
            // The preview must stop before its surface goes away, but the camera stays open for
            // the next surfaceCreated.
            if (camera != null) {
                camera.stopPreview();
            }
        }

        private void startPreview() {
            // Returns quietly when any piece is missing; the other callbacks call again later.
            if (camera == null || holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
                return;
            }
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                NetgearUtils.showLog(TAG, "preview failed: " + e.getMessage());
            }
        }

        /** The screen's rotation in degrees. */
        private int displayRotation() {
            // Gives 0 when detached, so the turn math then treats the screen as upright.
            if (getActivity() == null) {
                return 0;
            }
            switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    return 90;
                case Surface.ROTATION_180:
                    return 180;
                case Surface.ROTATION_270:
                    return 270;
                default:
                    return 0;
            }
        }
    }
}
