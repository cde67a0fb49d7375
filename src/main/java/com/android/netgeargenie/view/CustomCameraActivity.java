/*
 * Shows a full-screen camera, asks for media or storage permission first when needed, and returns
 * the captured, cropped picture to the screen that started it. onCreate checks permissions by API
 * level and either requests them or launches the camera right away; the permission result callback
 * launches it as well. CameraController drives the camera inside the layout's container, and its
 * callback finishes this activity with RESULT_OK once a bitmap is ready. The bitmap travels
 * through the AppController singleton, while the result intent carries only a boolean flag.
 */
package com.android.netgeargenie.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.customcamera.CameraController;
import com.android.netgeargenie.utils.NetgearUtils;

import dagger.android.AndroidInjection;

public class CustomCameraActivity extends FragmentActivity {
    /**
     * Set to this in onCreate. launchCamera casts it to FragmentActivity, so launchCamera must not
     * run before that assignment.
     */
    Activity activity;

    private static final String logTag = "CustomCameraActivity";

    /**
     * Opens the camera and returns the processed bitmap to the calling screen.
     */
    private void launchCamera() {
        // The first three callbacks only log; the result is delivered from onBitmapProcessed
        // alone.
        CameraController.Callback callback = new CameraController.Callback() {
            @Override
            public void onCameraOpened() {
                NetgearUtils.showLog(logTag, "onCameraOpened");
            }

            @Override
            public void onCameraClosed() {
                NetgearUtils.showLog(logTag, "onCameraClosed");
            }

            @Override
            public void onPhotoTaken(byte[] data) {
                NetgearUtils.showLog(logTag, "onPhotoTaken data length" + data.length);
            }

            @Override
            public void onBitmapProcessed(Bitmap croppedBitmap) {
                NetgearUtils.showLog(logTag, "onBitmapProcessed dimensions" + croppedBitmap.getWidth() + ", " + croppedBitmap.getHeight());
                // The picture is stored in the AppController singleton, not in the intent, so the
                // caller reads it from there after seeing RESULT_OK. The "imagePath" extra is just
                // true, not a path.
                AppController.getInstance().setCpImageBitmap(croppedBitmap);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("imagePath", true);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        };

        CameraController.getInstance().launch((FragmentActivity) activity, R.id.container, callback);

    }

    @SuppressLint("NewApi")
    private void requestStoragePermissions() {
        // On API 33 and above the three READ_MEDIA permissions take the place of
        // WRITE_EXTERNAL_STORAGE. Both branches use request code 1.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO}, 1);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dagger.android injection runs before super.onCreate, so any injected members are set
        // before the base class handles restored state.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // requestWindowFeature must come before setContentView, or Android throws. The no-title
        // feature and the fullscreen flag give the camera the whole screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.custom_camera_activity);
        activity = this;
        // On API 33 and above, missing any one of the three media permissions leads to a request
        // for all three; the camera launches directly only when all are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (ContextCompat.
                checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED)) {
            requestStoragePermissions();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissions();
        } else {
            // The camera is launched from here only on a fresh start. When the activity is
            // recreated with saved state, this path does not launch it again.
            if (savedInstanceState == null) {
                launchCamera();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Launches the camera when the permission dialog returns, taking the same path whatever
        // requestCode and grantResults hold.
        launchCamera();
    }
}
