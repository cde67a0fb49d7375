/*
 * When Firebase reports a refreshed instance-ID token, this service starts
 * PingIdRegistrationIntentService so the new token reaches the server, unless the SDK is
 * configured with remote notifications disabled.
 */
package syvania.fcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import syvania.PingID;
import syvania.PingIdSDKApplicationContext;

public class PingIdInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final Logger logger = LoggerFactory.getLogger(PingIdInstanceIDListenerService.class);

    @Override
    public void onTokenRefresh() {

        logger.info("flow=\"REGISTER_FOR_GCM\", message=\"PingIdInstanceIDListenerService.onTokenRefresh called\"");
        // With remote notifications disabled, no token is pushed to the server.
        if(PingIdSDKApplicationContext.getInstance().getSupportedMFAType() == PingID.PIDSupportedMfaType.PIDSupportedMfaTypeDisableRemoteNotifications){
            return;
        }
        Intent intent = new Intent(this, PingIdRegistrationIntentService.class);
        // The flag asks the registration service to send the token to the server even if it looks
        // unchanged.
        intent.putExtra("GCM_UPDATE_FORCE_SERVER", true);
        startService(intent);
    }
}
