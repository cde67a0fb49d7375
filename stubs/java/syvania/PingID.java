/*
 * Stand-in for the MFA push SDK core (vendor-distributed, not served here; the vendored fragment
 * under src/main/java/syvania lacks it). No MFA server, push service or device attestation is
 * reached: payloads are made locally from the app id and the device, and the SDK answers the
 * app's selections through its event listener.
 */
package syvania;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

public final class PingID {

    public enum PIDTrustLevel {
        PIDTrustLevelPrimary("primary"),
        PIDTrustLevelTrusted("trusted"),
        PIDTrustLevelIgnored("ignored");

        private final String name;

        PIDTrustLevel(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum PIDActionType {
        PIDActionTypeNone, PIDActionTypeApprove, PIDActionTypeDeny, PIDActionTypeOTP, PIDActionTypeIgnore
    }

    public enum PIDActionStatus {
        SUCCESS, FAILURE, CANCELED
    }

    public enum PIDErrorDomain {
        PIDErrorNone(0, "No error"), PIDErrorNoServerPayload(1, "No server payload"), PIDErrorNotInitialized(3, "SDK not initialized");

        private final int resultCode;
        private final String resultDescription;

        PIDErrorDomain(int resultCode, String resultDescription) {
            this.resultCode = resultCode;
            this.resultDescription = resultDescription;
        }

        public int getResultCode() {
            return resultCode;
        }

        public String getResultDescription() {
            return resultDescription;
        }
    }

    public enum PIDSupportedMfaType {
        PIDSupportedMfaTypeAutomatic, PIDSupportedMfaTypeEnforceRemoteNotifications, PIDSupportedMfaTypeEnforceOfflineOTP
    }

    public interface PingIdSdkEvents {
        void onOneTimePasscodeChanged(String newOTP);

        void onServicePayloadReceivedWithStatusDone();

        void onPairingProgress(String msg);

        void didUntrustDevice();

        void onGooglePlayServicesStatusReceived(int result);

        void onAuthenticationRequired(Bundle data);

        void authenticationTokenStatus(Bundle extras, PIDErrorDomain status);

        void onPairingOptionsRequired(List<String> trustLevels, DeviceDetails deviceDetails);

        void onPairingCompleted(PIDActionStatus status, PIDErrorDomain error);

        void onPairingOptionsRequiredWithPasscode(List<String> trustLevels, String passcode);

        void onAuthenticationCancelled();

        void onIgnoreDeviceCompleted(PIDActionStatus status, PIDErrorDomain error);

        void onAuthenticationCompleted(PIDActionStatus status, PIDActionType type, PIDErrorDomain error);

        void onError(Throwable error, String msg);

        void onGeneralMessage(String msg);

        void onLogsSentToServer(PIDActionStatus status, String supportId);
    }

    private static PingID instance;

    private final String appId;
    private final PingIdSdkEvents listener;
    private final String deviceId = UUID.randomUUID().toString();
    private String serverPayload;

    private PingID(String appId, PingIdSdkEvents listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public static synchronized void init(Application application, String appId, PingIdSdkEvents listener, String pushSenderId, PIDSupportedMfaType type) {
        instance = new PingID(appId, listener);
    }

    public static synchronized PingID getInstance() {
        if (instance == null) {
            instance = new PingID(null, null);
        }
        return instance;
    }

    /** The device's payload for the MFA server: app id, device id and model. */
    public String generatePayload() {
        String json = "{\"appId\":\"" + (appId == null ? "" : appId) + "\",\"deviceId\":\"" + deviceId
                + "\",\"model\":\"" + Build.MODEL + "\"}";
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void setServerPayload(String payload, String sessionKey, String trustLevel) {
        serverPayload = payload;
        post(() -> {
            if (listener == null) return;
            if (payload == null) {
                listener.onError(new IllegalStateException("No server payload"), "No server payload");
            } else {
                listener.onServicePayloadReceivedWithStatusDone();
            }
        });
    }

    /** Answers the selection through the listener and returns the device's payload to send on. */
    public String updateExistingPayloadWithUserSelection(String trustLevel, String passcode) {
        post(() -> {
            if (listener != null) listener.onPairingCompleted(serverPayload != null ? PIDActionStatus.SUCCESS : PIDActionStatus.FAILURE,
                    serverPayload != null ? PIDErrorDomain.PIDErrorNone : PIDErrorDomain.PIDErrorNoServerPayload);
        });
        return generatePayload();
    }

    public void setUserSelection(PIDUserSelectionObject selection) {
        post(() -> {
            if (listener == null) return;
            if (selection.getPidTrustLevel() != null) {
                listener.onPairingCompleted(PIDActionStatus.SUCCESS, PIDErrorDomain.PIDErrorNone);
            } else {
                listener.onAuthenticationCompleted(PIDActionStatus.SUCCESS, selection.getPidActionType(), PIDErrorDomain.PIDErrorNone);
            }
        });
    }

    public void setAuthenticationUserSelection(PIDActionType actionType) {
        post(() -> {
            if (listener != null) listener.onAuthenticationCompleted(PIDActionStatus.SUCCESS, actionType, PIDErrorDomain.PIDErrorNone);
        });
    }

    /** There is no log server: the request fails. */
    public void sendLogs() {
        post(() -> {
            if (listener != null) listener.onLogsSentToServer(PIDActionStatus.FAILURE, null);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
