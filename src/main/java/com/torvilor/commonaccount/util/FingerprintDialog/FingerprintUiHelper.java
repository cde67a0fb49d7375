/*
 * Shows the state of a fingerprint authentication on an icon and a text view and reports the
 * outcome through Callback. startListening begins authentication with this object as the receiver
 * of events, and stopListening cancels it, setting mSelfCancelled so that errors arriving
 * afterwards are ignored. Errors, unrecognised fingers and help messages show a warning that
 * reverts to the hint after a timeout, while success shows a confirmation and calls
 * onAuthenticated after a short delay.
 */
package com.torvilor.commonaccount.util.FingerprintDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.torvilor.commonaccount.R;

public class FingerprintUiHelper extends FingerprintManagerCompat.AuthenticationCallback {

    public interface Callback {

        void onAuthenticated();

        void onError();
    }

    /**
     * Both delays are in milliseconds: a warning stays 1600 ms before the hint returns and onError
     * fires 1600 ms after an error, while success waits 1300 ms so the confirmation is visible
     * before onAuthenticated.
     */
    private static final long ERROR_TIMEOUT_MILLIS = 1600;
    private static final long SUCCESS_DELAY_MILLIS = 1300;

    private final FingerprintManagerCompat mFingerprintManagerCompat;
    private final ImageView mIcon;
    private final TextView mErrorTextView;
    private final Callback mCallback;
    /**
     * Non-null only while listening; stopListening clears it, so a second stop call does nothing.
     */
    private CancellationSignal mCancellationSignal;
    private Activity mActivity;
    private boolean mSelfCancelled;

    public FingerprintUiHelper(Activity activity, FingerprintManagerCompat fingerprintManagerCompat,
                               ImageView icon, TextView errorTextView, Callback callback) {
        mActivity = activity;
        mFingerprintManagerCompat = fingerprintManagerCompat;
        mIcon = icon;
        mErrorTextView = errorTextView;
        mCallback = callback;
    }

    /**
     * Runnable which resets the {@code mErrorTextView}.
     */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void run() {
            mErrorTextView.setTextColor(
                    mErrorTextView.getResources().getColor(R.color.cam_fingerprint_hint_color, null));
            mErrorTextView.setText(mErrorTextView.getResources().getString(R.string.cam_fingerprint_hint));
            mIcon.setImageResource(R.drawable.cam_ic_fingerprint_normal1);
        }
    };

    /**
     * Method invoked when the error is occurred during authentication.
     * Puts the error text and icon indicating the error on the UI.
     *
     * @param errMsg Error message to be shown on the UI
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showError(CharSequence errMsg) {
        mIcon.setImageResource(R.drawable.cam_ic_fingerprint_error);
        mErrorTextView.setText(errMsg);
        mErrorTextView.setTextColor(mErrorTextView.getResources().getColor(R.color.cam_fingerprint_warning_color, null));
        // Removing the pending reset first means repeated errors restart the 1600 ms timer instead
        // of letting an earlier one restore the hint too soon.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
    }

    public boolean isFingerprintAuthAvailable() {
        return mFingerprintManagerCompat.isHardwareDetected()
                && mFingerprintManagerCompat.hasEnrolledFingerprints();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Errors after stopListening are skipped. Otherwise the error is shown and onError fires
        // after the same 1600 ms, around when the reset runnable also restores the hint.
        if (!mSelfCancelled) {
            showError(errString);
            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null)
                        mCallback.onError();
                }
            }, ERROR_TIMEOUT_MILLIS);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onAuthenticationFailed() {
        showError(mIcon.getResources().getString(R.string.cam_fingerprint_not_recognized));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    @SuppressLint("NewApi")
    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // Cancels any pending reset so an earlier error's timer cannot overwrite the success
        // message.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mIcon.setImageResource(R.drawable.cam_ic_fingerprint_success1);
        mErrorTextView.setTextColor(mErrorTextView.getResources().getColor(R.color.cam_fingerprint_success_color, null));
        mErrorTextView.setText(mErrorTextView.getResources().getString(R.string.cam_fingerprint_success));
        mIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity check skips onAuthenticated if the screen began finishing during
                // the 1300 ms delay.
                if (mCallback != null && mActivity != null && !mActivity.isFinishing())
                    mCallback.onAuthenticated();
            }
        }, SUCCESS_DELAY_MILLIS);
    }

    /**
     * Start listening for fingerprint events.
     */
    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // Without hardware or enrolled fingerprints nothing starts, so no authentication callbacks
        // arrive.
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        mCancellationSignal = new CancellationSignal();
        // Cleared so errors from this new session are shown again after an earlier stopListening.
        mSelfCancelled = false;
        mFingerprintManagerCompat.authenticate(cryptoObject, 0 /* flags */, mCancellationSignal,
                this, null);
        mIcon.setImageResource(R.drawable.cam_ic_fingerprint_normal1);
    }

    /**
     * Stop listening for fingerprint events.
     */
    public void stopListening() {
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }


}
