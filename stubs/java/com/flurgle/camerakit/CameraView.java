// Stand-in for CameraKit's CameraView (com.flurgle:camerakit, not served by any registry here): a
// preview of the device camera (android.hardware.Camera) that captures a JPEG and switches facing.
package com.flurgle.camerakit;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView preview;
    private CameraListener listener;
    private Camera camera;
    private int facing = CameraKit.Constants.FACING_BACK;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        int wanted = facing == CameraKit.Constants.FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                camera = Camera.open(id);
                break;
            }
        }
        if (camera != null && preview.getHolder().getSurface().isValid()) {
            surfaceCreated(preview.getHolder());
        }
    }

    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public int toggleFacing() {
        facing = facing == CameraKit.Constants.FACING_BACK
                ? CameraKit.Constants.FACING_FRONT : CameraKit.Constants.FACING_BACK;
        if (camera != null) {
            start();
        }
        return facing;
    }

    public void captureImage() {
        if (camera != null) {
            camera.takePicture(null, null, (data, cam) -> {
                cam.startPreview();
                if (listener != null) {
                    listener.onPictureTaken(data);
                }
            });
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (java.io.IOException e) {
            stop();
        }
    }

    /**
     * This does nothing here, so the preview keeps the camera's default size and orientation.
     * CameraKit itself picks a preview size and sets the display orientation for the view.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
