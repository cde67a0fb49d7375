/*
 * Enumerates three camera flash settings: off, automatic and always on.
 */
package com.android.netgeargenie.customcamera;

enum CameraFlashMode {
    OFF, AUTO, ON
}
