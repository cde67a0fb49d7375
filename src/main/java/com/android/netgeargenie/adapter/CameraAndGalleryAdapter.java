/*
 * Shows a grid of thumbnails, one for each image URI string in a list. For each cell, getView
 * parses the string and resolves it to a file path, either through the content resolver or from
 * the URI's own path. It then loads that file with Glide at 250 by 250 pixels. The list is held by
 * reference and its size is read on every getCount, so changes to it show only after a refresh.
 */
package com.android.netgeargenie.adapter;

import static com.android.netgeargenie.utils.NetgearUtils.showLog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.netgeargenie.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class CameraAndGalleryAdapter extends BaseAdapter {
    private static String TAG = CameraAndGalleryAdapter.class.getSimpleName();
    /**
     * Caller's list, not copied; item lookups and ids are not provided.
     */
    private final List<String> imagePaths;
    private Activity activity;

    public CameraAndGalleryAdapter(Activity mainActivity, List<String> imagePaths) {
        this.activity = mainActivity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private class ImageViewHolder {

        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder imageViewHolder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With no parent passed, the layout params declared on the item's root element are
            // ignored.
            convertView = layoutInflater.inflate(R.layout.gallery_image_item, null);
            imageViewHolder = new ImageViewHolder();
            imageViewHolder.imageView = (ImageView) convertView.findViewById(R.id.grid_image);
            convertView.setTag(imageViewHolder);
        } else {
            imageViewHolder = (ImageViewHolder) convertView.getTag();
        }
        // Any failure is logged, such as a bad URI, a null path or a query error. The row's image
        // is then cleared before it is returned.
        try {
            if (imageViewHolder != null) {
                Uri selectedImageUri = Uri.parse(imagePaths.get(position));
                String imagePath = getImagePath(selectedImageUri);
                showLog(TAG, "imagePath : " + imagePath);
                // The path is trimmed so surrounding whitespace in the stored value does not
                // produce a wrong file.
                File file = new File(imagePath.trim());
                if(imageViewHolder.imageView != null) {
                    Glide.with(activity)
                            .load(file)
                            .apply(new RequestOptions().override(250, 250))
                            .into(imageViewHolder.imageView);
                }
            }else{
                showLog(TAG, "holder is null");
            }
        } catch (Exception e) {
            showLog(TAG, "print exception : " + e.getMessage());
            if (imageViewHolder != null && imageViewHolder.imageView != null) {
                // Clearing cancels any pending load, so a recycled cell cannot later show the
                // previous position's image.
                Glide.with(activity).clear(imageViewHolder.imageView);
                imageViewHolder.imageView.setImageDrawable(null);
            }
        }
        return convertView;
    }

    /**
     * Returns an empty string for a null URI. With no cursor it falls back to the URI's own path,
     * otherwise it reads the DATA column of the first row. An empty cursor makes getString throw,
     * and getView's catch absorbs that.
     */
    private String getImagePath(Uri selectedImageUri) {
        String path = "";
        if (selectedImageUri != null) {
            ContentResolver cr = activity.getContentResolver();
            Cursor cursor = cr.query(selectedImageUri,
                    null, null, null, null);
            if (cursor == null) {
                path = selectedImageUri.getPath();
            } else {
                try {
                    // The result of moveToFirst is not checked. That case is handled through the
                    // throw described above.
                    cursor.moveToFirst();
                    // A cursor without the DATA column throws IllegalArgumentException here, which
                    // getView's catch also absorbs.
                    int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    path = cursor.getString(idx);
                    showLog(TAG, "Image path : " + path);
                } finally {
                    // The cursor is closed even when reading the column throws.
                    cursor.close();
                }
            }
        }
        return path;
    }
}
