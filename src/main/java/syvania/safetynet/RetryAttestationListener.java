/*
 * Handles the first attestation failure by logging it and sending exactly one more attest request
 * with the checker's same nonce and API key. The retry's task gets the final success and failure
 * listeners. A second failure therefore reaches the callback as an error instead of retrying
 * again.
 */
package syvania.safetynet;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * retry on failure listener
 */

class RetryAttestationListener implements OnFailureListener {

    final SafetyNetChecker checker;
    final SafetyNetClient client;
    /**
     * Shared with the first task, so a successful retry reports through the same path as a success
     * on the first try.
     */
    final OnSuccessListener successListener;
    final OnFailureListener failureListener;

    RetryAttestationListener(SafetyNetChecker safetyNetChecker, SafetyNetClient safetyNetClient,
                             OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {
        this.checker = safetyNetChecker;
        this.client = safetyNetClient;
        this.successListener = onSuccessListener;
        this.failureListener = onFailureListener;
    }

    /**
     * The checker's start time is not reset here, so the elapsed time reported later covers both
     * attempts.
     */
    @Override
    public void onFailure(@NonNull Exception e) {

        if (e instanceof ApiException) {
            // An error with the Google Play services API contains some
            // additional details.
            ApiException apiException = (ApiException) e;
            SafetyNetChecker.logger.error("First SafetyNet apiException : " + CommonStatusCodes
                    .getStatusCodeString(apiException.getStatusCode()));
        } else {
            SafetyNetChecker.logger.error("Perform SafetyNet check first failed", e);
        }
        // try again
        client.attest(checker.nonce, checker.apiKey)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }
}
