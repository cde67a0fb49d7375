/*
 * Scans a 1D barcode with the camera and returns the trimmed text in a "Serial no" result extra.
 * onCreate sets up the views and asks for the camera permission. Once it is available,
 * startScanner limits decoding to 1D formats and starts continuous decoding, with every decoded
 * code going to barcodeCallback. From "RegisterMyDevice" any alphanumeric code is accepted;
 * otherwise NetgearUtils.validateSerialNumber must pass. A rejected code pauses the scanner and
 * shows a dialog whose buttons resume it, and onResume and onPause resume and pause the camera
 * view.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.google.zxing.ResultPoint;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import dagger.android.AndroidInjection;

import java.util.List;

public class BarCodeScannerActivity extends BaseActivity {

    private static final String TAG = "BarCodeScannerActivity";
    private Activity activity;
    private DecoratedBarcodeView barcodeView;
    /**
     * Set from the "fromScreen" extra; only "RegisterMyDevice" selects the looser alphanumeric
     * check.
     */
    private String fromScreen = "";

    private TextView statusText;

    /**
     * Runs for each decode while decodeContinuous is active, which is why the scanner is paused
     * before each rejection dialog so new results cannot stack further dialogs.
     */
    private final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {

            if (result != null) {
                // Trimmed first, so surrounding whitespace neither fails the checks nor reaches
                // the result.
                String serialNo = result.getText().trim();
                NetgearUtils.showLog(TAG, " Result Data : " + serialNo);
                if (statusText != null) {
                    statusText.setText(activity.getResources().getString(R.string.code_found_please_wait));
                }

                if (!TextUtils.isEmpty(serialNo)) {
                    if ("RegisterMyDevice".equals(fromScreen)) {
                        // The regex needs one or more ASCII letters or digits and nothing else:
                        // "AB12" passes, "AB-12" fails.
                        if (!serialNo.isEmpty() && serialNo.matches("[A-Za-z0-9]+")) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("Serial no", serialNo.trim());
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        } else {
                            barcodeView.pause();
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.incorrect_bar_code), activity.getResources().getString(R.string.the_bar_on_the_product_label_for_other_netgear_devices), activity.getResources().getString(R.string.start_over), new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfNegative() {
                                    restartScanning();
                                }

                                @Override
                                public void onClickOfPositive() {
                                    restartScanning();
                                }
                            }, true);
                        }

                    } else if (NetgearUtils.validateSerialNumber(serialNo)) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("Serial no", serialNo.trim());
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        // Paused so no further codes are decoded while the dialog is up; both
                        // dialog buttons call restartScanning to resume.
                        barcodeView.pause();
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.incorrect_bar_code), activity.getResources().getString(R.string.the_bar_on_the_product_label), activity.getResources().getString(R.string.start_over), new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfNegative() {
                                restartScanning();
                            }

                            @Override
                            public void onClickOfPositive() {
                                restartScanning();
                            }
                        }, true);
                    }

                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // Required by the interface; nothing to do here.
        }
    };

    private void requestCameraPermission() {
        // Check for the camera permission before accessing the camera.
        if (Boolean.TRUE.equals(NetgearUtils.checkPermission(activity, android.Manifest.permission.CAMERA))) {
            // A TRUE result from checkPermission leads to a request with code 195, and scanning
            // then starts from onRequestPermissionsResult; any other result starts scanning right
            // away.
            NetgearUtils.requestPermission(activity, android.Manifest.permission.CAMERA, 195);
        } else {
            startScanner();
        }
    }

    /**
     * Resets the status text and resumes the camera preview and decoding; used after a rejected
     * code and on every onResume.
     */
    private void restartScanning() {
        if (statusText != null) {
            statusText.setText(activity.getResources().getString(R.string.looking_for_code));
        }
        barcodeView.resume();
    }

    private void startScanner() {
        // Restrict scanning to the 1D barcode formats.
        Intent intent = new Intent();
        StringBuilder allowedFormats = new StringBuilder();
        // Joins the format names with commas and no trailing comma, so three formats X, Y and Z
        // give "X,Y,Z".
        for (String format : IntentIntegrator.ONE_D_CODE_TYPES) {
            if (allowedFormats.length() > 0) {
                allowedFormats.append(",");
            }
            allowedFormats.append(format);
        }

        intent.putExtra("SCAN_FORMATS", allowedFormats.toString());

        // The intent is never launched; it only carries the SCAN_FORMATS extra for
        // initializeFromIntent to read.
        barcodeView.initializeFromIntent(intent);
        // Decoding keeps running after a hit, so each new frame with a code calls barcodeCallback
        // until the view is paused.
        barcodeView.decodeContinuous(barcodeCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        activity = this;
        NetgearUtils.hideProgressDialog();
        NetgearUtils.hideExtraProgressDialog();

        barcodeView = findViewById(R.id.barcode_scanner);
        NetgearUtils.statusBarColor(activity, true);

        RelativeLayout cancelScan = findViewById(R.id.cancelScan);
        RelativeLayout linkHelp = findViewById(R.id.qr_help);

        cancelScan.setOnClickListener(view -> onCancelClicked(view));
        linkHelp.setOnClickListener(view -> onHelpClicked(view));

        statusText = findViewById(R.id.qr_scan_status);
        TextView pointCamera = findViewById(R.id.point_camera);

        pointCamera.setText(activity.getResources().getString(R.string.point_camera_at_bar_code));

        if (getIntent() != null && getIntent().hasExtra("fromScreen")) {
            fromScreen = getIntent().getStringExtra("fromScreen");
        }
        // Called last, after the views and fromScreen are set, because startScanner and the
        // callback use them.
        requestCameraPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the camera each time the screen returns to the foreground, matching the pause in
        // onPause.
        restartScanning();

        NetgearUtils.hideProgressDialog();
        NetgearUtils.hideExtraProgressDialog();

    }

    @Override
    protected void onPause() {
        super.onPause();
        NetgearUtils.showLog(TAG, "onPause is called");
        // Stops the camera and decoding while the screen is hidden.
        barcodeView.pause();
    }

    private void onCancelClicked(View view) {
        finish();
    }

    private void onHelpClicked(View view) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.bar_code_help), activity.getResources().getString(R.string.the_bar_code_instead), activity.getResources().getString(R.string.start_over), null, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each entry in the result is handled on its own: a denied one shows the dialog, a granted
        // one starts the scanner.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                showCameraPermissionDeniedDialog();
            } else {
                startScanner();
            }
        }
    }

    private void showCameraPermissionDeniedDialog() {
        // Only the positive button acts, closing the scanner, which cannot work without the
        // camera.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.camera_permission_denied_popup_msg_bar_code), activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {

            }

            @Override
            public void onClickOfPositive() {
                //finish Activity
                activity.finish();
            }
        }, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the barcode view first and reach the default handling only if it does
        // not consume them.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
