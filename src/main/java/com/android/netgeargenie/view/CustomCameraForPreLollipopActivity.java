/*
 * Runs a full-screen camera screen that captures one photo and hands it back to the activity that
 * started it. onCreate injects dependencies, builds the layout, looks up the views and wires their
 * clicks, and onResume and onPause start and stop the CameraView along with the activity. A
 * shutter tap registers a listener and then captures. The listener decodes the bytes into a
 * Bitmap, stores it in the AppController singleton and finishes with RESULT_OK. The result Intent
 * carries only a boolean flag, so the caller must read the image from AppController.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.utils.NetgearUtils;
import com.flurgle.camerakit.CameraKit;
import com.flurgle.camerakit.CameraListener;
import com.flurgle.camerakit.CameraView;

import dagger.android.AndroidInjection;

public class CustomCameraForPreLollipopActivity extends BaseActivity implements View.OnClickListener {
    private final static String logTag = CustomCameraForPreLollipopActivity.class.getSimpleName();
    ImageView imageViewTakePhoto, imageViewGallery, imageViewToggle;
    Activity activity;
    RelativeLayout backBtnLayout;
    CameraView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inject the Dagger components
        AndroidInjection.inject(this);

        // Injection comes before super.onCreate so that the inherited BaseActivity fields are
        // already filled when the base onCreate runs.
        super.onCreate(savedInstanceState);

        // For removing title-bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // For making full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.custom_camera_prelollipop_activity);

        // initView must run before assignClicks, because assignClicks calls setOnClickListener on
        // fields that stay null until initView finds the views.
        initView();
        assignClicks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera starts on every resume and stops on pause, so it is held only while this
        // screen is in the foreground.
        cameraView.start();
    }

    @Override
    protected void onPause() {
        cameraView.stop();
        super.onPause();
    }


    private void saveCapturedImage(byte[] capturedPhoto) {

        // Decodes the whole byte array at full size, and the log line below reports the width and
        // height of the result.
        Bitmap bitmap = BitmapFactory.decodeByteArray(capturedPhoto, 0, capturedPhoto.length);

        NetgearUtils.showLog(logTag, "onBitmapProcessed dimensions" + bitmap.getWidth() + ", " + bitmap.getHeight());

        // The Bitmap travels through the AppController singleton instead of the Intent, and the
        // "imagePath" extra only signals that one is waiting there.
        AppController.getInstance().setCpImageBitmap(bitmap);

        // Return back the result.
        Intent intent = new Intent();
        intent.putExtra("imagePath", true);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    private void takePicture() {
        try {
            // The listener is set just before the capture, so the picture bytes reach
            // saveCapturedImage, which ends the activity.
            cameraView.setCameraListener(new CameraListener() {
                @Override
                public void onPictureTaken(byte[] picture) {
                    super.onPictureTaken(picture);

                    saveCapturedImage(picture);
                }
            });

            // Captures the image.
            cameraView.captureImage();
        } catch (Exception e) {
            // A failure while capturing is only logged, the screen stays open and no result is
            // set.
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    /**
     * Toggles the front/back camera...
     */
    private void toggleCamera() {
        if (cameraView != null) {
            // toggleFacing returns the facing now in use, and that value only chooses the log
            // line; any other value logs nothing.
            int cameraFacing = cameraView.toggleFacing();
            switch (cameraFacing) {
                case CameraKit.Constants.FACING_BACK:
                    // Back camera is enabled.
                    NetgearUtils.showLog(logTag, "Switched to back camera!");
                    break;
                case CameraKit.Constants.FACING_FRONT:
                    // Front camera is enabled.
                    NetgearUtils.showLog(logTag, "Switched to front camera!");
                    break;
            }
        }
    }

    public void assignClicks() {
        imageViewTakePhoto.setOnClickListener(this);
        imageViewGallery.setOnClickListener(this);
        imageViewToggle.setOnClickListener(this);
        backBtnLayout.setOnClickListener(this);
    }

    public void initView() {
        activity = this;

        backBtnLayout = findViewById(R.id.backBtnRl);
        imageViewTakePhoto = findViewById(R.id.imageViewTakePhoto);
        imageViewGallery = findViewById(R.id.imageViewGallery);
        imageViewToggle = findViewById(R.id.imageViewToggle);
        cameraView = findViewById(R.id.camera);

    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by view id, and an id missing from this switch is ignored.
        switch (view.getId()) {
            case R.id.imageViewTakePhoto:
                takePicture();
                break;
            case R.id.imageViewGallery:
                // The gallery button closes the screen like the back button.
                onBackPressed();
                break;
            case R.id.imageViewToggle:
                toggleCamera();
                break;
            case R.id.backBtnRl:
                onBackPressed();
                break;
        }

    }

}
