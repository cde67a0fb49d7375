/*
 * Opens GlobalSettings directly and waits until the server has received the settings request and
 * the frequency label shows the first entry of R.array.frequency. The test then adds a recipient,
 * picks a frequency on the wheel and saves. The organisation's saved settings are read back from
 * the stub server and compared with the e-mail list and the wheel index.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.cloud.CloudServer;

/** Job 7: the global alert settings add a recipient and a frequency picked on the wheel, saved for the organisation. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSettingsTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void recipientAndFrequencyAreSavedForTheOrganisation() {
        CloudSession session = CloudSession.signIn(server);
        android.content.Intent open = new android.content.Intent(ApplicationProvider.getApplicationContext(), GlobalSettings.class);
        GlobalSettings settings = Robolectric.buildActivity(GlobalSettings.class, open).setup().get(); // as ManageNotificationsAdv opens it
        TextView frequency = settings.findViewById(R.id.tvFrequency);
        String[] labels = settings.getResources().getStringArray(R.array.frequency);
        // Both parts are required: the manageNotificationConfig request must have reached the
        // server and the label must read labels[0].
        session.waitUntil("settings loaded", () -> server.received().stream().anyMatch(r -> r.contains("manageNotificationConfig"))
                && labels[0].equals(frequency.getText().toString()));
        // Drains remaining main-thread work so a late response cannot change the label after the
        // check.
        CloudSession.idle();
        assertEquals(labels[0], frequency.getText().toString()); // the service's default

        ((TextView) settings.findViewById(R.id.tieRecipientEmail)).setText("ops@shop.example");
        // The typed address is added to the recipients, and it must then appear in the saved email
        // array.
        settings.findViewById(R.id.tvAddBtn).performClick();
        // The picker shows the wheel layout, filled with the whole label array in order.
        settings.findViewById(R.id.ivFrequencyPicker).performClick();
        WheelPicker wheel = settings.findViewById(R.id.main_wheel_center);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rlParentWheelLay).getVisibility());
        assertEquals(Arrays.asList(labels), wheel.getData());
        // Index 3 is chosen; Done copies labels[3] into the label, while the server receives the
        // index itself, "3", rather than the label text.
        wheel.setSelectedItemPosition(3);
        settings.findViewById(R.id.mTvDone).performClick();
        assertEquals(labels[3], frequency.getText().toString());
        assertTrue(settings.findViewById(R.id.btnSave).isEnabled());
        settings.findViewById(R.id.btnSave).performClick();

        session.waitUntil("saved", () -> server.alertSettings(session.accountId, session.orgId) != null);
        JsonObject saved = server.alertSettings(session.accountId, session.orgId);
        // The email field is saved as a JSON array holding the single added address.
        assertEquals("[\"ops@shop.example\"]", saved.get("email").toString());
        assertEquals("3", saved.get("frequency").getAsString());
    }
}
