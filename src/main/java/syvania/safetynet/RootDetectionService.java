/*
 * Runs one SafetyNet posture check per enqueued job on the JobIntentService worker thread. It
 * returns an encrypted posture and the Base64 nonce through the caller's ResultReceiver.
 * onHandleWork answers at once when Google Play services are missing or a cached result has not
 * expired. Otherwise it starts an attestation, arms a ten-second timeout on the handler and blocks
 * on a latch. Success, error and timeout each count the latch down and send a posture; error and
 * timeout also zero the cache expiration so the next job requests afresh.
 */
package syvania.safetynet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import syvania.SdkContext;

/**
 * this service runs async and performs safetynet check in the background
 */
public class RootDetectionService extends JobIntentService implements AttestationCallback {

    // Unique job ID for this service
    static final int JOB_ID = 1003;
    public static final long SAFETY_NET_TIMEOUT = 10 * 1000L; // 10 seconds

    public static final String SAFETY_NET_ERROR_REASON_TYPE = "SafetyNet Error";
    public static final String SAFETY_NET_TIMEOUT_REASON_TYPE = "SafetyNet Timeout";
    private static final int MSG_TIMEOUT = 1;
    public static final String NO_GOOGLE_PLAY_REASON_TYPE = "No Google Play";

    public static final String ROOT_DETECTION_REQUESTER = "syvania.safetynet.snrequester";

    private static final Logger logger = LoggerFactory.getLogger(RootDetectionService.class);

    private ResultReceiver resultReceiver;
    /**
     * Generated per job in onHandleWork and read by the timeout path, which gets no nonce from the
     * attestation.
     */
    private byte[] nonceBytes;

    private Handler handler = null;

    /**
     * Replaced for each attestation job because a latch cannot be reset; with a count of 1, the
     * first callback to count down releases the waiting worker.
     */
    private CountDownLatch completionSignal = new CountDownLatch(1);

    /**
     * Routes the delayed timeout message back into the service; messages with any other code are
     * ignored.
     */
    private static class TimeoutHandler extends Handler {

        private RootDetectionService service;

        TimeoutHandler(RootDetectionService rootDetectionService) {
            service = rootDetectionService;
        }

        @Override
        public void handleMessage(Message aMessage) {
            switch (aMessage.what) {
                case MSG_TIMEOUT:
                    service.handleTimeoutEvent();
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    public static void enqueueWork(Context context, ResultReceiver resultReceiver) {
        Intent intent = new Intent(context, RootDetectionService.class);
        intent.putExtra(ROOT_DETECTION_REQUESTER, resultReceiver);
        enqueueWork(context, RootDetectionService.class, JOB_ID, intent);
    }

    public RootDetectionService() {
        // The no-argument Handler constructor binds to the looper of the thread constructing the
        // service, so the timeout runs on that thread while the worker thread waits.
        handler = new TimeoutHandler(this);
    }

    /**
     * @return the cached safetynet result posture (JWE)
     */
    private String getCachedSafetyNetAttestationResultPosture() {
        // Rebuilds a posture from the stored JWS, attestation time and end time; it is flagged
        // cached only while no check is marked in progress, and then it carries no timer.
        return PostureBuilder.buildPostureJwe(SdkContext.getInstance().getPreferences().getSafetyNetJws(this), SdkContext.getInstance().getPreferences().getSafetyNetAttestationTime(this), SdkContext.getInstance().getPreferences().getSafetyNetAttestationEndTime(this, true), !SdkContext.getInstance().isSafetyNetInProgress());
    }

    private void handleTimeoutEvent() {

        completionSignal.countDown();
        logger.info("[ROOT DETECTION] SafetyNet timeout");
        // The request time is the full timeout, so the timer reads "10.0"; the response time is
        // now, which gives a detection delta of 0.
        String posture = PostureBuilder.buildAndroidJwe(SAFETY_NET_TIMEOUT_REASON_TYPE, "", convertNonceBytesToString(nonceBytes), SAFETY_NET_TIMEOUT, System.currentTimeMillis(), false);
        // Expiration 0 is always in the past, so the next job skips the cache and requests again.
        resetSafetyNetExpirationTime();
        sendResponseIntent(posture, convertNonceBytesToString(nonceBytes));
    }

    private void sendResponseIntent(String posture, String nonce) {
        Bundle bundle = new Bundle();
        bundle.putString("snposture", posture);
        bundle.putString("snnonce", nonce);
        // Result code 0 is sent for every outcome; the bundle keys match those read by
        // RootDetectionResultReceiver.
        resultReceiver.send(0, bundle);
    }

    @Override
    public void error(long elapsedMillis, String nonce, long attestationEndTime, String errorMessage) {
        completionSignal.countDown();
        // Cancels the pending timeout so it does not send a second posture for this job.
        handler.removeMessages(MSG_TIMEOUT);
        logger.error(String.format("[ROOT DETECTION] SafetyNet check failed, errorMessage=%s", errorMessage));
        // Only the nonce and timings are stored; the previously stored JWS stays in the
        // preferences.
        SdkContext.getInstance().getPreferences().setSafetyNetNonce(this.getApplicationContext(), nonce);
        SdkContext.getInstance().getPreferences().setSafetyNetAttestationTime(this.getApplicationContext(), elapsedMillis);
        SdkContext.getInstance().getPreferences().setSafetyNetAttestationEndTime(this.getApplicationContext(), attestationEndTime);
        String posture = PostureBuilder.buildAndroidJwe(SAFETY_NET_ERROR_REASON_TYPE, errorMessage, nonce, elapsedMillis, attestationEndTime, false);
        resetSafetyNetExpirationTime();
        sendResponseIntent(posture, nonce);
    }

    // start service and performs the safetynet request
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        logger.info("[ROOT DETECTION] Start service");
        // The receiver put in by enqueueWork; every exit path below reports to it.
        resultReceiver = (ResultReceiver) intent.getParcelableExtra(ROOT_DETECTION_REQUESTER);
        nonceBytes = PostureBuilder.generateNonce();

        // verify that google play services are available on the device
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int available = availability.isGooglePlayServicesAvailable(this);
        if (available != ConnectionResult.SUCCESS) {
            logger.info("[ROOT DETECTION] No Google Play Services Available");
            String posture = PostureBuilder.buildAndroidJwe(NO_GOOGLE_PLAY_REASON_TYPE, "", convertNonceBytesToString(nonceBytes), 0, System.currentTimeMillis(), false);
            sendResponseIntent(posture, convertNonceBytesToString(nonceBytes));
            return;
        }
        logger.info("[ROOT DETECTION] Google play services is available on the device");

        // if cached attestation result is still valid then send the result in a response intent
        if (SdkContext.getInstance().getPreferences().getSafetyNetExpirationTime(this) > System.currentTimeMillis()) {
            logger.info("[ROOT DETECTION] cached attestation result is still valid");
            // reply with cached result
            String posture = this.getCachedSafetyNetAttestationResultPosture();
            sendResponseIntent(posture, SdkContext.getInstance().getPreferences().getSafetyNetNonce(this));
            return;
        }

        completionSignal = new CountDownLatch(1);
        // Armed before the request, so a check that never calls back still ends after
        // SAFETY_NET_TIMEOUT.
        registerForTimeoutEvent();

        // since an attestation request will be sent the expiration time is reset
        // to current time + 1 min
        SdkContext.getInstance().getPreferences().setSafetyNetExpirationTime(this.getApplicationContext(), System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1));

        // setting safetynet in progress flag
        SdkContext.getInstance().setSafetyNetInProgress(true);
        // requestAttestation returns once the task is started; results come back through success
        // or error on this object.
        new SafetyNetChecker(nonceBytes).requestAttestation(this, SdkContext.getInstance().getPreferences().getSafetyNetApiKey(this), this);

        try {
            logger.info("[ROOT DETECTION] completion signal triggered");
            // Holding the worker here keeps the job open until a callback or the timeout counts
            // the latch down; the await has no time limit of its own.
            completionSignal.await();
        } catch (InterruptedException e) {
            logger.info("[ROOT DETECTION] completion signal released");
        }
    }

    @Override
    public void success(long attestationTime, long attestationEndTime, String resultJws, String nonce) {

        completionSignal.countDown();
        // Remove timeout message from handler's queue as we got a response from safetynet
        handler.removeMessages(MSG_TIMEOUT);
        logger.info("[ROOT DETECTION] SafetyNet check succeed");
        // Storing the JWS, timings and nonce lets a later job within the expiration window answer
        // from the cache.
        SdkContext.getInstance().getPreferences().setSafetyNetJws(this.getApplicationContext(), resultJws);
        SdkContext.getInstance().getPreferences().setSafetyNetAttestationTime(this.getApplicationContext(), attestationTime);
        SdkContext.getInstance().getPreferences().setSafetyNetAttestationEndTime(this.getApplicationContext(), attestationEndTime);
        SdkContext.getInstance().getPreferences().setSafetyNetNonce(this.getApplicationContext(), nonce);
        String posture = PostureBuilder.buildPostureJwe(resultJws, attestationTime, attestationEndTime, false);
        sendResponseIntent(posture, nonce);
    }

    private String convertNonceBytesToString(byte[] nonceBytes) {
        return android.util.Base64.encodeToString(nonceBytes, android.util.Base64.NO_WRAP);
    }

    private void registerForTimeoutEvent() {
        // Delivered to TimeoutHandler after 10000 ms unless success or error removes it first.
        handler.sendMessageDelayed(Message.obtain(null, MSG_TIMEOUT), SAFETY_NET_TIMEOUT);
    }

    private void resetSafetyNetExpirationTime() {
        SdkContext.getInstance().getPreferences().setSafetyNetExpirationTime(this.getApplicationContext(), 0);
    }
}
