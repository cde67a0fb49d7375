package syvania.safetynet;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * The result cent when the safetynet check is completed
 */
public class RootDetectionResultReceiver extends ResultReceiver {

    public interface ReceiverCallback {
        /**
         * when result is send, call the callback.
         * @param posture the posture
         * @param nonce the nonce
         */
        void onReceiveResult(String posture, String nonce);
    }

    private syvania.safetynet.RootDetectionResultReceiver.ReceiverCallback mReceiverCallback;

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // With no callback set, the result is dropped; nothing holds it back for a later
        // setReceiverCallback.
        if (mReceiverCallback != null) {
            // These keys must match those written by RootDetectionService.sendResponseIntent;
            // resultCode is not read.
            String posture = resultData.getString("snposture");
            String nonce = resultData.getString("snnonce");
            mReceiverCallback.onReceiveResult(posture, nonce);
        }
    }

    /**
     * Create a new ResultReceive to receive results. Your
     * {@link #onReceiveResult} method will be called from the thread running
     * <var>handler</var> if given, or from an arbitrary thread if null.
     *
     * @param handler handler to use
     */
    public RootDetectionResultReceiver(Handler handler) {
        super(handler);
    }

    /**
     * set callback when done.
     * @param callback
     */
    public void setReceiverCallback(syvania.safetynet.RootDetectionResultReceiver.ReceiverCallback callback) {
        mReceiverCallback = callback;
    }
}
