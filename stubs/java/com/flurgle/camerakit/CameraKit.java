// Stand-in for CameraKit (com.flurgle:camerakit, not served by any registry here): its constants.
package com.flurgle.camerakit;

public final class CameraKit {
    private CameraKit() {
    }

    public static final class Constants {
        public static final int FACING_BACK = 0;
        public static final int FACING_FRONT = 1;

        private Constants() {
        }
    }
}
