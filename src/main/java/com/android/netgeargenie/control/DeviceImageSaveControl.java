/*
 * Loads a device picture for a model name into an ImageView with Glide, falling back to the
 * device_default drawable. The model name is turned into an image URL through
 * DataManager.getUpdatedModelData. An empty name, a null activity or an empty URL sets the default
 * drawable directly instead of starting a request.
 */
package com.android.netgeargenie.control;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import javax.inject.Inject;

public class DeviceImageSaveControl {
    @Inject
    DataManager dataManager;

    private String TAG = DeviceImageSaveControl.class.getSimpleName();

    private static DeviceImageSaveControl instance = null;

    public static DeviceImageSaveControl getInstance() {
        if (instance == null) {
            instance = new DeviceImageSaveControl();
        }
        return instance;
    }

    public DeviceImageSaveControl() {
        AppController.getInstance().getAppComp().inject(this);
    }

    /**
     * The lock is held only while the request is built and started; Glide fetches the image
     * asynchronously after this method returns.
     */
    public synchronized void downloadImagesUsingGlide(Activity activity, String modelName, ImageView placeHolderIcon) {

        // This early return keeps dataManager from being asked about an empty name, and a null
        // placeHolderIcon is simply left alone here.
        if (TextUtils.isEmpty(modelName) || activity == null) {
            if (placeHolderIcon != null) {
                placeHolderIcon.setImageResource(R.drawable.device_default);
            }
            return;
        }
        String modelImageUrl = dataManager.getUpdatedModelData(modelName);
        if (!TextUtils.isEmpty(modelImageUrl)) {
            // The default drawable shows while loading and again if the load fails. fitCenter
            // scales the picture to fit inside the view while keeping its aspect ratio.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.device_default);
            options.error(R.drawable.device_default);
            options.fitCenter();
            NetgearUtils.showLog(TAG, "Start Downloading : " + modelName + " Url : " + modelImageUrl);
            // Using the application context ties the request to the app's lifetime rather than the
            // activity's, so stopping the activity does not cancel it.
            Glide.with(activity.getApplicationContext())
                    .load(modelImageUrl)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {

                        // Returning false from both callbacks lets Glide carry on and put the
                        // loaded drawable, or the error drawable, into the view itself.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(placeHolderIcon);
        } else {
            if (placeHolderIcon != null) {
                placeHolderIcon.setImageResource(R.drawable.device_default);
            }
        }
    }

}
