package syvania.safetynet;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * attestation failure listener
 */

class AttestationFailureListener implements OnFailureListener {

    final SafetyNetChecker checker;

    AttestationFailureListener(SafetyNetChecker safetyNetChecker) {
        this.checker = safetyNetChecker;
    }

    /**
     * Final failure handler, reached only after the retry also failed. The exception detail goes
     * only to the log; the callback always gets the same fixed message.
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        // An error occurred while communicating with the service.

        if (e instanceof ApiException) {
            // An error with the Google Play services API contains some
            // additional details.
            ApiException apiException = (ApiException) e;
            SafetyNetChecker.logger.error("SafetyNet apiException : " + CommonStatusCodes
                    .getStatusCodeString(apiException.getStatusCode()));
        } else {
            // A different, unknown type of error occurred.
            SafetyNetChecker.logger.error("SafetyNet check failed", e);
        }
        // startTime is not reset for the retry, so this spans both attempts.
        long attestationTimeMillis = System.currentTimeMillis() - checker.startTime;
        checker.callback.error(attestationTimeMillis, Base64.encodeToString(checker.nonce, Base64.NO_WRAP), System.currentTimeMillis(), "SafetyNetApi Attestation failed");
    }

}
