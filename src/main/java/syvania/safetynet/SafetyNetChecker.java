/*
 * Starts one SafetyNet attestation for a fixed nonce and holds the state its listeners read:
 * nonce, callback, start time and API key. A first failure triggers a single retry through
 * RetryAttestationListener before the failure listener reports an error.
 */
package syvania.safetynet;

import android.content.Context;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SafetyNetChecker {

    static final Logger logger = LoggerFactory.getLogger(SafetyNetChecker.class);
    byte[] nonce;
    AttestationCallback callback;
    long startTime;
    /**
     * Kept so the retry listener can resend the same request.
     */
    String apiKey;
    private Context context;

    public SafetyNetChecker(byte[] nonce) {
        this.nonce = nonce;
    }

    public void requestAttestation(Context aContext, String aApiKey, AttestationCallback seCallback) {
        context = aContext;
        callback = seCallback;
        this.apiKey = aApiKey;
        try {
            logger.info("[ROOT DETECTION] Requesting to perform SafetyNet check ");

            SafetyNetClient client = SafetyNet.getClient(context);
            Task<SafetyNetApi.AttestationResponse> task = client.attest(nonce, apiKey);

            AttestationSuccessListener successListener = new AttestationSuccessListener(this);

            AttestationFailureListener failureListener = new AttestationFailureListener(this);

            RetryAttestationListener retryListener = new RetryAttestationListener(this, client, successListener, failureListener);

            task.addOnSuccessListener(successListener)
                    .addOnFailureListener(retryListener);

            // Set after the listeners are attached; the elapsed times they report are measured
            // from this moment.
            startTime = System.currentTimeMillis();
        } catch (Throwable t) {
            // A setup failure is only logged and the callback is not called from here, so the
            // caller's own timeout has to end the wait.
            logger.error("Perform SafetyNet check failed", t);
        }
    }
}
