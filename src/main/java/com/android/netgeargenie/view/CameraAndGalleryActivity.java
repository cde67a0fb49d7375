/*
 * Lets the user pick a logo image, either from the device's image store shown as a grid or by
 * taking a photo with CustomCameraActivity, and hands the choice back to the caller through
 * setResult. onCreate reads the edit flag, builds the views and header, then fills the grid.
 * Before filling it, it asks for read or camera permissions, and onRequestPermissionsResult runs
 * that step again once they are granted. In edit mode a tapped or captured image is returned at
 * once; otherwise it appears in a preview dialog whose save button returns it. A captured photo is
 * not passed as a path: the camera result carries only a success flag, and the bitmap itself is
 * read from AppController.
 */
package com.android.netgeargenie.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.CameraAndGalleryAdapter;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dagger.android.AndroidInjection;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class CameraAndGalleryActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = CameraAndGalleryActivity.class.getSimpleName();
    /**
     * Set to this in onCreate before any helper runs; most helpers use it as their Context.
     */
    private Activity activity;
    private GridView gridView;
    /**
     * Paths behind the grid, with duplicate file names removed. The adapter receives this same
     * list object, so a grid click position indexes straight into it.
     */
    private List<String> imagePaths;
    /**
     * Most recent preview dialog. Each showPreviewDialog call replaces it, and onDestroy cancels
     * it if it is still showing.
     */
    private Dialog previewDialog;
    /**
     * Last chosen path. returnResult sends it back for gallery picks, and the request-code-103
     * branch of onActivityResult reuses it.
     */
    private String selectedImagePath = "";
    private TextView takePhotoText;
    private TextView selectAlbumText;
    /**
     * Taken from the isEditOrg extra. When true, picks are returned without a preview, the
     * take-photo option is hidden and the header title changes.
     */
    private boolean editMode = false;


    /**
     * Starts CustomCameraActivity under request code 106 when camera permission is held. Otherwise
     * it asks for the permission under code 101, and onRequestPermissionsResult starts the camera
     * after a grant.
     */
    private void launchCamera() {

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 101);
        } else {
            Intent customCameraIntent = new Intent(activity, CustomCameraActivity.class);
            startActivityForResult(customCameraIntent, 106);
        }
    }

    /**
     * Grid tap handler: position indexes imagePaths, which must be the list the adapter shows. An
     * empty path is only logged.
     */
    private void onImageSelected(AdapterView<?> parent, View v, int position, long id) {
        selectedImagePath = imagePaths.get(position);
        if (!TextUtils.isEmpty(selectedImagePath)) {
            if (editMode) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("imagePath", selectedImagePath);
                setResult(Activity.RESULT_OK, returnIntent);
                // Every return path in this class sets the result first and then leaves through
                // onBackPressed.
                onBackPressed();
            } else {
                // Outside edit mode the pick is only previewed; the dialog's save button is what
                // returns it.
                showPreviewDialog(Uri.parse(selectedImagePath), null, false);
            }
        } else {
            NetgearUtils.showLog(TAG, "Image path is empty");
        }
    }

    /**
     * Queries every row of the external image store and collects the DATA column, the file path,
     * in cursor order. Any exception, for example a denied permission or a missing column, is
     * logged and the paths read so far are returned. The result may be empty but is never null.
     */
    public static List<String> getAllShownImagesPath(Activity activity) {
        List<String> listOfAllImages = new ArrayList<>();
        try {
            Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            Cursor cursor = activity.getContentResolver().query(uri, null,
                    null, null, null);
            // query can return null, and in that case the empty list is returned.
            if (cursor != null) {

                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

                while (cursor.moveToNext()) {
                    String absolutePathOfImage = cursor.getString(column_index_data);
                    // Null or blank values are kept here; filterUniqueImages drops them later.
                    listOfAllImages.add(absolutePathOfImage);
                }
                cursor.close();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
        return listOfAllImages;
    }

    /**
     * Sets editMode only when the isEditOrg extra is present; otherwise it keeps its false
     * default. It must run before initView and manageHeaderView, which both read editMode.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (Objects.nonNull(intent)) {
            if (intent.hasExtra("isEditOrg")) {
                editMode = intent.getBooleanExtra("isEditOrg", false);
            }
        }
    }

    /**
     * Save-button handler. A camera pick returns only the imageBitmap flag, because the bitmap
     * stays in AppController; a gallery pick returns selectedImagePath.
     */
    private void returnResult(boolean isCamera, View view) {
        Intent returnIntent = new Intent();
        if (isCamera) {
            returnIntent.putExtra("imageBitmap", true);
        } else {
            returnIntent.putExtra("imagePath", selectedImagePath);
        }

        setResult(Activity.RESULT_OK, returnIntent);
        onBackPressed();
    }

    /**
     * Finds the views and fills imagePaths but attaches no adapter. loadGalleryImages reloads the
     * list and binds it to the grid.
     */
    private void initView() {
        gridView = (GridView) findViewById(R.id.grid);
        takePhotoText = (TextView) findViewById(R.id.mTvTakePhoto);
        selectAlbumText = (TextView) findViewById(R.id.mTvSelectAlbum);

        // Edit mode hides the camera option and relabels the album text.
        if (editMode) {
            takePhotoText.setVisibility(View.GONE);
            selectAlbumText.setText(activity.getResources().getString(R.string.select_from_album));
        }

        imagePaths = new ArrayList<>();
        imagePaths = getAllShownImagesPath(this);

        if (!imagePaths.isEmpty()) {
            imagePaths = filterUniqueImages(imagePaths);
        }
    }

    /**
     * A read permission must be held before querying. From Android 13 (TIRAMISU) on, the check is
     * READ_MEDIA_IMAGES; below that, READ_EXTERNAL_STORAGE. If the permission is missing, it
     * requests permissions under code 102 and returns without loading. onRequestPermissionsResult
     * calls this method again when the first permission in the request is granted.
     */
    private void loadGalleryImages() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]{
               Manifest.permission.READ_MEDIA_IMAGES,
               Manifest.permission.READ_MEDIA_AUDIO,
               Manifest.permission.READ_MEDIA_VIDEO
            }, 102);

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Below Android 13, the camera permission is asked for in the same prompt.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }, 102);

        } else {
            // Queries the store again, so a call made after a permission grant sees rows the
            // earlier query in initView could not read.
            imagePaths.clear();
            imagePaths = getAllShownImagesPath(this);

            if (!imagePaths.isEmpty()) {
                imagePaths = filterUniqueImages(imagePaths);
            }

            // The adapter is handed the same list object as imagePaths, which keeps click
            // positions aligned with it.
            CameraAndGalleryAdapter cameraAndGalleryAdapter = new CameraAndGalleryAdapter(CameraAndGalleryActivity.this, imagePaths);
            gridView.setAdapter(cameraAndGalleryAdapter);
            // show image on click of gridview item
            gridView.setOnItemClickListener((parent, v, position, id) -> onImageSelected(parent, v, position, id));
        }
    }

    /**
     * Skips blank entries and trims the rest, keeping first-seen order. Paths are deduplicated by
     * file name, the part after the last '/', so "/a/x.jpg" after "/b/x.jpg" is left out.
     */
    private List<String> filterUniqueImages(List<String> imagePaths) {
        List<String> uniqueImages = new ArrayList<>();
        HashSet<String> uniqueImageNames = new HashSet<>();

        for (String imagePath : imagePaths) {
            if (!TextUtils.isEmpty(imagePath)) {
                String trimmedPath = imagePath.trim();
                if (trimmedPath.contains("/")) {
                    String currentImageName = trimmedPath.substring(trimmedPath.lastIndexOf('/') + 1);
                    if (!uniqueImageNames.contains(currentImageName)) {
                        uniqueImages.add(trimmedPath);
                        uniqueImageNames.add(currentImageName);
                    }
                } else {
                    // A path with no '/' is treated as its own name. For example, "x.jpg" is
                    // skipped if "/b/x.jpg" came earlier, because both have the name x.jpg.
                    if (!uniqueImageNames.contains(trimmedPath)) {
                        uniqueImages.add(trimmedPath);
                        uniqueImageNames.add(trimmedPath);
                    }
                }
            }
        }
        return uniqueImages;
    }

    /**
     * Builds a new dialog on every call and overwrites previewDialog. A non-null cameraImage is
     * shown directly; otherwise the image comes from selectedImageUri, which must then be
     * non-null. The save button captures isCamera so that returnResult knows which extra to send.
     * Any failure while building the dialog is logged, and no dialog appears.
     */
    private void showPreviewDialog(Uri selectedImageUri, Bitmap cameraImage, boolean isCamera) {
        try {
            previewDialog = new Dialog(activity);
            previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (previewDialog.getWindow() != null) {
                previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            previewDialog.setContentView(R.layout.save_cp_image_dialog);
            previewDialog.setTitle(null);
            previewDialog.setCanceledOnTouchOutside(true);
            previewDialog.setCancelable(true);
            ImageView crossBtn = (ImageView) previewDialog.findViewById(R.id.mIvCross);
            ImageView captivePortalLogo = (ImageView) previewDialog.findViewById(R.id.mIvCaptiveLogo);
            Button saveBtn = (Button) previewDialog.findViewById(R.id.save_btn);
            if (Objects.nonNull(cameraImage)) {
                captivePortalLogo.setImageBitmap(cameraImage);
            } else {
                // Sets the URI first, then Glide loads the file at the URI's trimmed path into the
                // same view, scaled to a 250 by 250 pixel target.
                captivePortalLogo.setImageURI(selectedImageUri);
                NetgearUtils.showLog(TAG, "imagePath : " + selectedImageUri);
                if (Objects.nonNull(selectedImageUri.getPath())) {
                    File file = new File(selectedImageUri.getPath().trim());
                    Glide.with(activity)
                            .load(file)
                            .apply(new RequestOptions().override(250, 250))
                            .into(captivePortalLogo);
                }
            }

            crossBtn.setOnClickListener(v -> dismissPreviewDialog(v));
            saveBtn.setOnClickListener(v -> returnResult(isCamera, v));
            previewDialog.show();
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception dialog: " + e.getMessage());
        }
    }

    /**
     * Configures the shared header for this screen. The title depends on editMode, so
     * getIntentData must run before this. Clicks on the header are routed to
     * createHeaderClickListener.
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        if (editMode) {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.organization_logo));
        } else {
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.captive_portal_logo));
        }
        HeaderViewManager.getInstance().setSubHeading(false, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }


    /**
     * Code 106 is the CustomCameraActivity result. Its boolean imagePath extra only signals
     * success, and the picture itself is read from AppController. Codes 105 and 103 end in the
     * same handling as a grid tap: 105 reads the path from the returned data, and 103 reuses
     * selectedImagePath. A result other than RESULT_OK is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 106) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isSuccess = data.getBooleanExtra("imagePath", false);
                // the captured image is handed over through AppController
                if (isSuccess) {
                    if (editMode) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("imageBitmap", true);
                        setResult(Activity.RESULT_OK, returnIntent);
                        onBackPressed();
                    } else {
                        // If AppController holds no bitmap, nothing is shown and the screen stays
                        // open.
                        Bitmap bitmap = AppController.getInstance().getCpImageBitmap();
                        if (Objects.nonNull(bitmap)) {
                            showPreviewDialog(null, bitmap, true);
                        }
                    }
                }
            } else {
                NetgearUtils.showLog(TAG, "Error capturing image");
            }
        } else if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                selectedImagePath = data.getStringExtra("imagePath");
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    if (editMode) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("imagePath", selectedImagePath);
                        setResult(Activity.RESULT_OK, returnIntent);
                        onBackPressed();
                    } else {
                        showPreviewDialog(Uri.parse(selectedImagePath), null, false);
                    }
                } else {
                    NetgearUtils.showLog(TAG, "Image path is empty");
                }
            } else {
                NetgearUtils.showLog(TAG, "Error capturing image gallery");
            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    if (editMode) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("imagePath", selectedImagePath);
                        setResult(Activity.RESULT_OK, returnIntent);
                        onBackPressed();
                    } else {
                        showPreviewDialog(Uri.parse(selectedImagePath), null, false);
                    }
                } else {
                    NetgearUtils.showLog(TAG, "Image path is empty");
                }
            } else {
                NetgearUtils.showLog(TAG, "Error capturing image camera");
            }
        }
    }

    /**
     * Injection runs before super.onCreate so the injected members exist during the base class's
     * setup. The calls below are ordered: activity must be set and editMode read before initView
     * and manageHeaderView use them, and initView must find gridView before loadGalleryImages
     * attaches the adapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_gallery_activity);
        activity = this;
        getIntentData();
        initView();
        assignClicks();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
        loadGalleryImages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a preview that is still open, so it does not outlive the activity.
        if (Objects.nonNull(previewDialog) && previewDialog.isShowing()) {
            previewDialog.cancel();
        }
    }

    /**
     * Only the first grant result is checked. For 102 that is READ_MEDIA_IMAGES or
     * READ_EXTERNAL_STORAGE, the permission loadGalleryImages tests; for 101 it is CAMERA. A
     * denial leaves the grid without an adapter, or the camera unopened. Other request codes go to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (permsRequestCode) {

            case 102: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NetgearUtils.showLog(TAG, "Permission Granted: ");
                    loadGalleryImages();
                }
            }

            break;

            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    NetgearUtils.showLog(TAG, "Permission Granted: ");
                    Intent customCameraIntent = new Intent(activity, CustomCameraActivity.class);
                    startActivityForResult(customCameraIntent, 106);
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        }
    }

    /**
     * The close button belongs to the dialog that showPreviewDialog has just stored in
     * previewDialog, so this dismisses that same dialog.
     */
    private void dismissPreviewDialog(View view) {
        previewDialog.dismiss();
    }

    /**
     * The back arrow leaves the screen; the right-side action does nothing.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    /**
     * Only the take-photo text gets this listener, so onClick can launch the camera without
     * checking which view was clicked.
     */
    public void assignClicks() {
        takePhotoText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        launchCamera();
    }
}
