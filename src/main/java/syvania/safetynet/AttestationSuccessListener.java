/*
 * Completes an attestation that the SafetyNet task reported as successful. It measures the elapsed
 * time from the checker's start time and Base64-encodes the checker's nonce without line wrapping.
 * It then reports to the checker's callback: the JWS goes to success, and a response with no JWS
 * is routed to the error callback.
 */
package syvania.safetynet;

import android.util.Base64;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * attestation success listener
 */

class AttestationSuccessListener implements OnSuccessListener {

    final SafetyNetChecker checker;

    AttestationSuccessListener(SafetyNetChecker safetyNetChecker) {
        this.checker = safetyNetChecker;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast depends on this listener only being added to tasks returned by attest().
        SafetyNetApi.AttestationResponse response = (SafetyNetApi.AttestationResponse) result;
        long attestationTimeMillis = System.currentTimeMillis() - checker.startTime;
        SafetyNetChecker.logger.info("[ROOT DETECTION] SafetyNet succeeded in communicating with the service");

        // Indicates communication with the service was successful.
        // Use result.getJwsResult() to get the result data.

        String nonceStr = Base64.encodeToString(checker.nonce, Base64.NO_WRAP);
        // A success from the task alone is not enough; a null JWS is reported as an error so
        // callers never get a posture without data.
        if (response.getJwsResult() != null) {
            String resultJwsStr = response.getJwsResult();
            long attestationEndTime = System.currentTimeMillis();
            checker.callback.success(attestationTimeMillis, attestationEndTime, resultJwsStr, nonceStr);
        } else {
            String errorMessage = "SafetyNetApi.AttestationResult success == false or empty payload";
            // The error callback takes elapsed time, nonce, end time and message, an argument
            // order different from success.
            checker.callback.error(attestationTimeMillis, nonceStr, System.currentTimeMillis(), errorMessage);
        }
    }
}
