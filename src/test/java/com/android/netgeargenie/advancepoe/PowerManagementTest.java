/*
 * Drives the PoE power management screen as the port config wizard opens it, with a serialized
 * port config in the intent and a signed-in cloud session. One test picks a priority on the wheel,
 * saves, and reads the config back from the activity result. The other checks how the maximum
 * power field is shown when the port carries no power limit of its own. Both tests share one stub
 * cloud server, started once for the class.
 */
package com.android.netgeargenie.advancepoe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.portconfig.GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stubs.cloud.CloudServer;

/** PoE power settings of a port: the priority picked on the wheel goes back to the port config wizard. */
@RunWith(RobolectricTestRunner.class)
public class PowerManagementTest {

    /**
     * Shared by both tests and stopped only after the last one, so the tests must not leave server
     * state that the other depends on.
     */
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
    public void returnsThePickedPriority() {
        // Signing in per test gives each activity a session, even though the server itself is
        // reused.
        CloudSession.signIn(server);
        PoePortConfig port = new PoePortConfig();
        port.setEnablePoE("1");
        port.setPriorityList(Arrays.asList("Low", "High", "Critical"));
        port.setDetectionTypeList(Arrays.asList("IEEE 802", "Legacy"));
        // Priority is a 1-based index into the priority list: "1" shows "Low", the first entry, as
        // the first assertion checks.
        port.setPortPriority("1");
        port.setDetectionType("1");
        port.setPoeStandardsList(Arrays.asList("0", "3"));
        port.setPowerLimitTypeList(Arrays.asList("0", "4"));
        port.setPoeStandard("3");
        port.setClassification("0");
        port.setPowerLimit("0");
        port.setPowerLimitValue("30000.0");
        port.setMaxPoELimitValue("30000.0");
        // as GroupPortConfigWizard.openPowerManagement starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PowerManagement.class);
        intent.putExtra("POWER_MODEL", port);
        intent.putExtra("powerUsage", "3.5");
        intent.putExtra("fromScreen", "GroupPortConfigWizard");
        // setup() runs create, start and resume, so the screen has already bound the model before
        // the first read.
        PowerManagement screen = Robolectric.buildActivity(PowerManagement.class, intent).setup().get();
        assertEquals("Low", ((TextView) screen.findViewById(R.id.priorityTV)).getText().toString());

        // Tapping the priority row opens the wheel, which is filled from the port's priority list.
        screen.findViewById(R.id.priorityLL).performClick();
        WheelPicker wheel = screen.findViewById(R.id.main_wheel_center);
        assertEquals(Arrays.asList("Low", "High", "Critical"), wheel.getData());
        // Position 2 is "Critical". Stored back 1-based, this becomes "3", as the last assertion
        // expects.
        wheel.setSelectedItemPosition(2);
        // The selection reaches the screen through queued main-looper work, so it is flushed
        // before Done is pressed.
        CloudSession.idle();
        screen.findViewById(R.id.mTvDone).performClick();
        CloudSession.idle();
        assertEquals("Critical", ((TextView) screen.findViewById(R.id.priorityTV)).getText().toString());
        // Saving finishes the screen with RESULT_OK and the edited model under the same
        // "POWER_MODEL" key it came in with.
        screen.findViewById(R.id.saveButton).performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("3", ((PoePortConfig) shadow.getResultIntent().getSerializableExtra("POWER_MODEL")).getPortPriority());
    }

    @Test
    public void showsTheMaximumOfAPortThatReportsNoPowerLimit() {
        CloudSession.signIn(server);
        PoePortConfig port = new PoePortConfig();
        port.setEnablePoE("1");
        port.setPoeStandardsList(Arrays.asList("0", "3"));
        // No powerLimit or powerLimitValue is set, and classification "5" is in the limit type
        // list, so the maximum is the only power value the screen has.
        port.setPowerLimitTypeList(Arrays.asList("0", "5"));
        port.setPoeStandard("3");
        port.setClassification("5");
        port.setMaxPoELimitValue("30000.0");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PowerManagement.class);
        intent.putExtra("POWER_MODEL", port);
        intent.putExtra("fromScreen", "GroupPortConfigWizard");
        PowerManagement screen = Robolectric.buildActivity(PowerManagement.class, intent).setup().get();
        // 30000.0 divided by 1000 gives the expected "30.0 W".
        assertEquals("30.0 W", ((TextView) screen.findViewById(R.id.powerLimitWMaxValueTV)).getText().toString());
    }
}
