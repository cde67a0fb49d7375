/*
 * Registers a host listener that records onError messages and event callbacks, then calls
 * initSupportSDK with an empty second argument and expects "Insufficient parameters sent" as the
 * first error. It then calls startSupportSDK and reads the application's next started activity.
 * That must be Sp_LandingActivity with the given cloud id and token as extras and the new-task
 * flag set.
 */
package netgear.support.com.support_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;

/** The host app sets the SDK up and opens the support home through Sp_SupportSDKInit. */
@RunWith(RobolectricTestRunner.class)
public class SupportSdkInitTest {

    /**
     * Error messages in the order onError receives them; the test reads the first.
     */
    private final List<String> errors = new ArrayList<>();
    /**
     * Each event callback is stored as its name followed by its map's text.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Only onError and the event callback record anything; the other callbacks are left empty.
     */
    private final Sp_IntegrationCallbackListner host = new Sp_IntegrationCallbackListner() {
        @Override
        public void onSuccess(String response) {
        }

        @Override
        public void onError(String error) {
            errors.add(error);
        }

        @Override
        public void invalidTokenCallback(String error) {
        }

        @Override
        public void productDeregisterSuccessCallback(String productSerialNumber) {
        }

        @Override
        public void onSupportGlassBoxEventCallback(String eventName, Map<String, Object> eventLoggingMap) {
            events.add(eventName + " " + eventLoggingMap);
        }

        @Override
        public void spMaintenanceUrl(String spMaintenanceUrl) {
        }
    };

    @Test
    public void missingSettingsAreReportedAndStartOpensTheSupportHomeWithTheUser() {
        Application app = ApplicationProvider.getApplicationContext();
        Sp_SupportSDKInit sdk = Sp_SupportSDKInit.getInstance();
        sdk.setCallbackListener(host);
        // The empty second string alone is enough to raise the insufficient-parameters error.
        sdk.initSupportSDK(app, "", "key", "Insight", null, null);
        assertEquals("Insufficient parameters sent", errors.get(0));

        // Called right after the failed init, the SDK still opens support with the token, cloud
        // id, country and email given here.
        sdk.startSupportSDK("token-1", "cloud-1", "US", "user@example.com");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Sp_LandingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cloud-1", started.getStringExtra("xCloudId"));
        assertEquals("token-1", started.getStringExtra("ocToken"));
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from the application
        // context rather than from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
