/*
 * Exercises the SNMP trap screen against a stub cloud server shared by the class. One test fills
 * the target address and community, saves, and checks that a fresh screen shows the values again.
 * Another checks which inputs enable the save button, and the last calls the view model's private
 * save listener by reflection with a reply lacking per-switch results and expects the screen to
 * close. Each save waits on the screen closing as its signal.
 */
package com.android.netgeargenie.snmp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.APISuccessResponseModel;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubs.cloud.CloudServer;

/** A network's SNMP trap settings: saved from the screen, shown again when it is opened next. */
@RunWith(RobolectricTestRunner.class)
public class SNMPScreenTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static SNMPScreen open() {
        // as EditNetwork.openSnmpScreen starts it
        return Robolectric.buildActivity(SNMPScreen.class, new Intent(ApplicationProvider.getApplicationContext(), SNMPScreen.class)).setup().get();
    }

    /**
     * Reads one of the screen's edit fields; the address is spread over four of them, one octet
     * each.
     */
    private static String text(SNMPScreen screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void savesAndShowsTheTrapSettings() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.addDevice("SW", "GS728TP", "SW0101", "Lobby switch", true);
        SNMPScreen screen = open();
        // Lets the screen's pending loading work run before its fields are filled in.
        CloudSession.idle();
        ((EditText) screen.findViewById(R.id.mEtIpAdd1)).setText("10");
        ((EditText) screen.findViewById(R.id.mEtIpAdd2)).setText("0");
        ((EditText) screen.findViewById(R.id.mEtIpAdd3)).setText("0");
        ((EditText) screen.findViewById(R.id.mEtIpAdd4)).setText("50");
        ((EditText) screen.findViewById(R.id.mCommunityStr)).setText("trap_comm1");
        ((SwitchCompat) screen.findViewById(R.id.snmpTrapSwitch)).setChecked(true);
        screen.findViewById(R.id.mBtnSave).performClick();
        // Finishing is the only sign of a completed save that the test waits on.
        session.waitUntil("the screen to close after saving", screen::isFinishing);

        // A new screen has no memory of the first, so matching values must come from the server.
        SNMPScreen again = open();
        // Loading is asynchronous, so the four octets joined with dots, the community and the
        // switch are awaited together.
        session.waitUntil("the saved settings", () -> text(again, R.id.mCommunityStr).equals("trap_comm1")
                && "10.0.0.50".equals(text(again, R.id.mEtIpAdd1) + "." + text(again, R.id.mEtIpAdd2) + "." + text(again, R.id.mEtIpAdd3) + "." + text(again, R.id.mEtIpAdd4))
                && ((SwitchCompat) again.findViewById(R.id.snmpTrapSwitch)).isChecked());
        assertEquals("10.0.0.50", text(again, R.id.mEtIpAdd1) + "." + text(again, R.id.mEtIpAdd2) + "."
                + text(again, R.id.mEtIpAdd3) + "." + text(again, R.id.mEtIpAdd4));
        assertEquals(true, ((SwitchCompat) again.findViewById(R.id.snmpTrapSwitch)).isChecked());
    }

    /**
     * Splits the address on dots into the four octet fields, sets the community, and reports
     * whether the save button is enabled afterwards; the address must have four parts or the loop
     * indexes past the array.
     */
    private static boolean saveAllowed(SNMPScreen screen, String ip, String community) {
        String[] octets = ip.split("\\.");
        int[] ids = {R.id.mEtIpAdd1, R.id.mEtIpAdd2, R.id.mEtIpAdd3, R.id.mEtIpAdd4};
        for (int i = 0; i < 4; i++) ((EditText) screen.findViewById(ids[i])).setText(octets[i]);
        ((EditText) screen.findViewById(R.id.mCommunityStr)).setText(community);
        return screen.findViewById(R.id.mBtnSave).isEnabled();
    }

    @Test
    public void savesOnlyAValidTrapTarget() {
        // No device is needed, since only the button's enabled state is checked.
        CloudSession.signIn(server).premium();
        SNMPScreen screen = open();
        CloudSession.idle();
        assertEquals(true, saveAllowed(screen, "10.0.0.50", "trap_comm1"));
        assertEquals(false, saveAllowed(screen, "127.0.0.1", "trap_comm1")); // the default target
        assertEquals(false, saveAllowed(screen, "10.0.0.255", "trap_comm1")); // a broadcast host part
        assertEquals(false, saveAllowed(screen, "10.0.0.50", "trapcomm")); // no digit nor mark
        assertEquals(false, saveAllowed(screen, "10.0.0.50", "t_1")); // shorter than 8
    }

    @Test
    public void aSaveAnsweredWithoutPerSwitchResultsClosesTheScreen() throws Exception {
        CloudSession session = CloudSession.signIn(server).premium();
        SNMPScreen screen = open();
        CloudSession.idle();
        // The listener factory is private and takes the activity, a flag and four strings, so it
        // is looked up with that exact parameter list.
        Method listenerOf = SnmpVM.class.getDeclaredMethod("setSnmpDetailsListener", Activity.class, boolean.class,
                String.class, String.class, String.class, String.class);
        listenerOf.setAccessible(true);
        // The arguments repeat the first test's target address and community.
        WebAPIStatusListener listener = (WebAPIStatusListener) listenerOf.invoke(screen.getSnmpVM(), screen, true, "1", "10.0.0.50", "trap_comm1", "1");
        listener.trueStatus("SNMP settings saved", "200", new APISuccessResponseModel()); // a reply with no "details"
        session.waitUntil("the screen to close after saving", screen::isFinishing);
    }
}
