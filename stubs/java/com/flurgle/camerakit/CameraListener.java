// Stand-in for CameraKit (com.flurgle:camerakit, not served here): the callback of a capture.
package com.flurgle.camerakit;

public abstract class CameraListener {
    public void onPictureTaken(byte[] jpeg) {
    }
}
