package com.android.netgeargenie.customcamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a JPEG from the camera at the smallest power-of-two reduction that keeps both sides
 * at least maxSize pixels (or the full size when it is smaller).
 */
final class BitmapDecoder {

    private BitmapDecoder() {
    }

    static Bitmap decodeSampled(byte[] data, int maxSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxSize && bounds.outHeight / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
