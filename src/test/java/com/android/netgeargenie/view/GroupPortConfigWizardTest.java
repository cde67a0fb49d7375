package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.advancepoe.PowerManagement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import stubs.cloud.CloudServer;

/** A PoE switch's port configuration, opened from its dashboard: power management opens with the standards its model supports. */
@RunWith(RobolectricTestRunner.class)
public class GroupPortConfigWizardTest {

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
    public void powerManagementOffersTheModelsPoeStandards() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        JsonObject model = new JsonObject();
        model.addProperty("deviceType", "SW");
        model.addProperty("model", "GS110TP");
        model.addProperty("numberOfPorts", "10");
        model.addProperty("portsRowCount", "1");
        model.addProperty("poeSupport", "1");
        server.addSwitchModel(model);
        Hubs.addDevice(session, "SW", "GS110TP", "SW0011", "Desk switch");
        MainDashBoard dashboard = session.openDashboard();
        Fragment hub = Hubs.openDevice(session, dashboard, "Desk switch");
        session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).contains("GS110TP")
                && !(boolean) ReflectionHelpers.getField(hub, "requestInProgress"));
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what opened before the tap
        }
        Hubs.tap(hub.requireView().findViewById(R.id.mTvConfigPorts));
        session.waitUntil("the port configuration", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        GroupPortConfigWizard wizard = Robolectric.buildActivity(GroupPortConfigWizard.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        View power = wizard.findViewById(R.id.power_management_ll);
        session.waitUntil("power management offered", () -> power.isShown() && power.isEnabled());
        Hubs.tap(power);
        session.waitUntil("power management opened", () -> shadowOf(wizard).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(wizard).getNextStartedActivityForResult().intent;

        PowerManagement screen = Robolectric.buildActivity(PowerManagement.class, intent).setup().get();
        assertEquals("802.3at", ((TextView) screen.findViewById(R.id.poeStdTV)).getText().toString());
        Hubs.tap(screen.findViewById(R.id.poe_standard_options));
        assertEquals(Arrays.asList("802.3af", "Legacy", "Pre-802.3at", "802.3at"), ((WheelPicker) screen.findViewById(R.id.main_wheel_center)).getData());
    }
}
