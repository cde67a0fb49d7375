/*
 * Lets the user fill a preview either from a camera capture or from a gallery pick, then hands the
 * result back to the caller when leaving. onCreate binds the views, asks for permissions and wires
 * the clicks. openCamera and openGallery each recheck permission and start another activity with
 * request code 103 or 104. onActivityResult decodes the returned image into the shared bitmap
 * field and shows it. onBackPressed inserts that bitmap into the media store and puts its Uri in
 * the result intent under "bitmap".
 */
package com.android.netgeargenie.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dagger.android.AndroidInjection;

/**
 * Lets the user take a photo or choose one from the gallery; the chosen image is
 * returned as a media Uri when leaving the screen.
 */

public class ChooseImageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeButton;
    private LinearLayout albumLayout;
    /**
     * Static, so every instance shares it. openCamera sets it before launching the camera, and
     * onActivityResult reads it back for request 103 to find the file the camera wrote.
     */
    private static Uri photoUri;
    private Button takePhotoButton;
    private ImageView previewImageView;
    /**
     * Set to this in initViews, so initViews has to run before any call that passes it, such as
     * requestCameraPermission.
     */
    private Activity activity;
    private static String logTag = ChooseImageActivity.class.getSimpleName();
    /**
     * Holds the last decoded image. It stays null until a capture or pick succeeds, and then
     * onBackPressed returns a result with no extra.
     */
    private Bitmap bitmap;
    /**
     * Both permissions are requested together whenever either check fails. The camera path uses
     * request code 101 and the gallery path 102.
     */
    private String[] requiredPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public static Uri getImageUri(int type) {
        // Null when the photo file could not be made.
        File imageFile = createImageFile(type);
        return imageFile != null ? Uri.fromFile(imageFile) : null;
    }

    /**
     * Only names a file under DCIM/CP_Image for the camera to write; it does not create it. Type 1
     * is the only type that yields a File, and null is returned when the directory cannot be made.
     */
    private static File createImageFile(int type) {
        File appCameraDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "CP_Image");

        if (!appCameraDir.exists()) {
            if (!appCameraDir.mkdirs()) {
                AppUtils.logDebug(logTag,"Oops! Failed create CP_Image directory");
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
        if (type == 1) {
            return new File(appCameraDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
        } else {
            return null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger's AndroidInjection is called before super.onCreate, as that library expects.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_image);
        initViews();
        requestCameraPermission();
        AppUtils.setStatusBarTransparent(activity,true);

        setClickListeners();
    }

    private void requestCameraPermission() {
        // Only the camera permission is checked, but the whole requiredPermissions array is
        // requested.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, requiredPermissions, 101);
        }
    }

    private void initViews() {
        activity = this;
        // The close view's id comes from the com.torvilor.insight resource class, and onClick
        // compares against the same constant, so the two must change together.
        closeButton = findViewById(com.torvilor.insight.R.id.mIvCross);
        previewImageView = findViewById(R.id.mIvCapPortal);
        takePhotoButton = findViewById(R.id.mLlTakePhoto);
        albumLayout = findViewById(R.id.mLlChoseFromAlbum);
    }

    public void setClickListeners() {
        closeButton.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if(bitmap!=null) {
            // Can yield null when the media store rejects the image, so the extra is then null.
            Uri uri = saveBitmapToMedia(activity,bitmap);
            intent.putExtra("bitmap",uri);
        }
        setResult(RESULT_OK,intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.torvilor.insight.R.id.mIvCross) {
            onBackPressed();
        } else if (id == R.id.mLlChoseFromAlbum) {
            openGallery();
        } else if (id == R.id.mLlTakePhoto) {
            openCamera();
        }
    }


    private void openCamera() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, requiredPermissions, 101);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Type 1 is the only type createImageFile turns into a file.
            photoUri = getImageUri(1);
            intent.putExtra("android.intent.extra.screenOrientation", 1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // When no target file could be named, the camera is not started and nothing changes on
            // screen.
            if (photoUri != null) {
                startActivityForResult(intent, 103);
            }
        }
    }

    private void openGallery() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, requiredPermissions, 102);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 104);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                BitmapFactory.Options options=new BitmapFactory.Options();
                // A sample size of 8 decodes at one eighth of the width and height, so a 4000x3000
                // photo becomes 500x375.
                options.inSampleSize=8;
                // The path of the file Uri is the filesystem path the camera was told to write to.
                bitmap = BitmapFactory.decodeFile(photoUri.getPath(), options);

                previewImageView.setImageBitmap(bitmap);
            } else {
                AppUtils.logDebug(logTag, "Error capturing image");
            }
        } else if (requestCode == 104) {
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();
                // Tries to get a direct file path first, so the downsampled file decode can be
                // used.
                String selectedImagePath = getRealPathFromUri(selectedImageUri);
                try {
                    if (selectedImagePath != null) {
                        BitmapFactory.Options options=new BitmapFactory.Options();
                        options.inSampleSize=8;
                        bitmap = BitmapFactory.decodeFile(selectedImagePath,options);
                    } else {
                        // Used when the provider has no file path column; this decode passes no
                        // options, so it runs at full resolution.
                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImageUri));
                    }
                    previewImageView.setImageBitmap(bitmap);
                } catch (Exception exp) {
                    AppUtils.logDebug(logTag, "print exception : " + exp.getMessage());
                }
            }
        }
    }


    /**
     * Queries the provider for the Uri. A null cursor falls back to the Uri's own path; otherwise
     * the first row's DATA column is read.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String result = "";
        if(contentUri!=null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor == null) {
                result = contentUri.getPath();
            } else {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // A provider without the file path column gives null, so the image is read from its Uri.
                result = idx >= 0 ? cursor.getString(idx) : null;
                cursor.close();
            }
        }
        return result;
    }


    /**
     * MediaStore.insertImage stores the bitmap with the title "Title" and returns a content Uri
     * string, which is parsed into the returned Uri.
     */
    public Uri saveBitmapToMedia(Context context, Bitmap myBitmap){
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), myBitmap, "Title", null);
        // Null when the media store could not take the image.
        return path != null ? Uri.parse(path) : null;
    }
}
