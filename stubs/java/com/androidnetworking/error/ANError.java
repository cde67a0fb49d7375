// Stand-in for Fast Android Networking's ANError (com.amitshekhar.android:android-networking), which no
// registry here serves: the error a failed request carries, with the members the app reads.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;
    private final String errorDetail;

    public ANError(int errorCode, String errorDetail) {
        super(errorDetail);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    /** A failed connection: the message is the cause's, as the library gives it. */
    public ANError(int errorCode, String errorDetail, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
