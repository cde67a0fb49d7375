/*
 * Runs as a queued background service that obtains an FCM token for the stored push sender ID,
 * encrypts it with the stored public key and sends it with the device ID and fingerprint to the
 * server. onHandleIntent checks activation and Play Services, then calls fetchRegistrationId and,
 * for a non-blank token, updateRegistrationId. updateRegistrationId reports its outcome by writing
 * the responseStatus and errorDescription fields, which onHandleIntent then reads to build a local
 * broadcast, so it must finish before that broadcast is built. Both fields are reset at the start
 * of every intent so one run's result cannot leak into the next.
 */
package syvania.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Pair;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import syvania.PingIdSDKApplicationContext;
import syvania.crypto.RegistrationCrypto;
import syvania.access.PreferenceMgr;
import syvania.network.RequestSender;
import syvania.beans.BaseResponse;
import syvania.beans.CommonResponse;
import syvania.beans.UpdateRegistrationIdRequest;
import syvania.util.DeviceFingerprint;
import syvania.util.ErrorMessages;
import syvania.util.RegistrationIdStore;

public class RegistrationService extends IntentService {

    private static final Logger logger = LoggerFactory.getLogger(RegistrationService.class);
    /**
     * Incremented once per constructed instance, so worker threads are named
     * RegistrationService_0, RegistrationService_1 and so on.
     */
    private static int instanceCount = 0;
    /**
     * Written by updateRegistrationId and read by onHandleIntent after it returns; stays null
     * unless the server returned a description.
     */
    private String errorDescription = null;
    private int responseStatus;

    public RegistrationService() {
        super("RegistrationService_" + String.valueOf(instanceCount));
        instanceCount++;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        final PreferenceMgr preferenceMgr = PingIdSDKApplicationContext.getInstance().getPreferenceManager();
        // A device that is not activated gets no token request and no broadcast at all.
        if (preferenceMgr.isNotActivated(this)) {
            return;
        }

        // check if google play services is available
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Listeners still receive a broadcast on the usual action, with status -1 and no error
        // description.
        if (status != ConnectionResult.SUCCESS) {
            logger.info("flow=\"REGISTER_FOR_GCM\", message=\"Google Play Services is NOT available\"");
            Intent gcmIntent = new Intent("com.pingidentity.pingid.gcm.enabled");
            gcmIntent.putExtra("response_status", -1);
            LocalBroadcastManager.getInstance(this).sendBroadcast(gcmIntent);
            return;
        }

        logger.info("message=\"Start service to update registration_id\"");

        String registrationId = null;
        // Stays -1 when no token arrives, the HTTP status is not 200, or an exception ends the
        // request before a server body is read.
        responseStatus = -1;//default failed
        errorDescription = null;

        registrationId = fetchRegistrationId();
        // A blank token such as "  " is treated like null: nothing is sent, but the -1 broadcast
        // below still goes out.
        if (registrationId == null || registrationId.trim().length() == 0) {
            logger.info("flow=\"REGISTER_FOR_GCM\",message=\"RegistrationId NOT received\"");
        } else {
            logger.info("flow=\"REGISTER_FOR_GCM\", message=\"RegistrationId received successfully\"");
            updateRegistrationId(registrationId, preferenceMgr);
        }

        // Same action as the Play Services failure path, so one receiver handles every outcome.
        Intent gcmIntent = new Intent("com.pingidentity.pingid.gcm.enabled");
        gcmIntent.putExtra("response_status", responseStatus);
        if (errorDescription != null) {
            gcmIntent.putExtra("response_error_description", errorDescription);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(gcmIntent);
        logger.info("message=\"Service is finished\"");
    }

    /**
     * The inner catch logs failures of getToken, while the outer one also catches Errors from the
     * preference lookup; either way the method returns null.
     */
    private String fetchRegistrationId() {

        String registrationId = null;
        try {
            String senderId = PingIdSDKApplicationContext.getInstance().getPreferenceManager().getPushSenderId(this);
            logger.info("flow=\"REGISTER_FOR_GCM\", message=\"Start\"");
            try {
                registrationId = FirebaseInstanceId.getInstance().getToken(senderId, "FCM");
            } catch (Exception e) {
                logger.error("message=\"Failed to get Gcm registrationId\"", e);
            }
        } catch (Throwable e) {
            logger.error("flow=\"REGISTER_FOR_GCM\" ,result=\"fail\", message=\"GCM Register FAILED\"", e);
        }

        return registrationId;
    }

    /**
     * onHandleIntent ignores the returned flag and reads the outcome from the fields instead.
     */
    private boolean updateRegistrationId(String registrationId, final PreferenceMgr preferenceMgr) {
        logger.info("flow=\"UPDATE_REGISTRATION_ID\", message=\"Start\"");

        boolean bUpdateRegIdSuccess = false;
        try {
            String devId = preferenceMgr.getDeviceId(this);
            String fingerPrint = DeviceFingerprint.getFingerprint(this);
            // The public key is stored as Base64 text and decoded to raw bytes for
            // RegistrationCrypto.
            byte[] stubByteData = Base64.decode(preferenceMgr.getPublicKey(this).getBytes("UTF-8"), Base64.NO_WRAP);
            String encRegId = RegistrationCrypto.encrypt(stubByteData, registrationId);
            UpdateRegistrationIdRequest request = new UpdateRegistrationIdRequest();
            request.setDeviceFp(fingerPrint);
            request.setDeviceId(devId);
            request.setEncryptedRegistrationId(encRegId);
            // The anonymous subclass keeps the generic type CommonResponse<BaseResponse> at
            // runtime so RequestSender can deserialize it; response.second is then cast to
            // BaseResponse.
            final TypeToken tokenType = new TypeToken<CommonResponse<BaseResponse>>(){};
            final Pair response = new RequestSender(this).sendRequest(this,
                    request,
                    tokenType);// CommonResponse<BaseResponse>
            // response.first carries the HTTP status code; only 200 leads to reading the server's
            // body.
            if (((Integer) response.first) == HttpURLConnection.HTTP_OK) {
                BaseResponse baseResponse = (BaseResponse) response.second;
                // Copied for every server status, so the broadcast carries the server's own code,
                // for example -18 or -21.
                responseStatus = baseResponse.getResponseStatus();
                errorDescription = baseResponse.getErrorDescription();
                if (baseResponse.getResponseStatus() == 0) {
                    // The token is saved locally only when the server returns 0.
                    RegistrationIdStore.save(this, registrationId);
                    bUpdateRegIdSuccess = true;
                    logger.info("flow=\"UPDATE_REGISTRATION_ID\", result=\"success\"");
                }
                else if (baseResponse.getResponseStatus() == -21) {
                    logger.info(String.format("flow=\"UPDATE_REGISTRATION_ID\", result=\"failure\", "
                            + "message=\"RESPONSE_ERR_DEVICE_DEACTIVATED\","
                            + "status=\"%s\"", baseResponse.getResponseStatus()));
                    // Status -21 means the server treats the device as deactivated, so the SDK's
                    // local data is removed.
                    PingIdSDKApplicationContext.getInstance().removePingIDSDKLocalData();
                }
                else {
                    logger.error(ErrorMessages.format(baseResponse.getErrorId(), String.format("result=\"failed\", "
                                    + "message=\"Error from server.\", responseStatus=\"%d\"",
                            baseResponse.getResponseStatus())));

                    // server asked to register request again in the next time
                    if (baseResponse.getResponseStatus() == -18) {
                        logger.info("flow=\"UPDATE_REGISTRATION_ID\", message=\"Response: reg_id is invalid." +
                                " Do the registration again in the next time\"");
                    }
                }
            } else {
                logger.error(String.format("flow=\"UPDATE_REGISTRATION_ID\",  result=\"failed\",  message=\"Sending request failed\""));
            }
        } catch (Throwable e) {
            logger.error(String.format("flow=\"UPDATE_REGISTRATION_ID\", result=\"failed\", eMsg=\"%s\", message=\"Sending request failed\"", e.getMessage()), e);
        }
        return bUpdateRegIdSuccess;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
