/*
 * Robolectric tests of the SysLogConfiguration activity against one CloudServer that is started
 * before and stopped after all the tests in the class. Before each test, a newly signed-in
 * CloudSession opens the screen with an intent that carries no extras. It then waits until the IP
 * field holds text, which shows the settings have come from the cloud. The tests drive the syslog
 * switch, the IP and port fields and the save button. They check what the server stored under the
 * network's setSysLogSettings key, the field errors, whether save is enabled, and what a second,
 * newly built screen reads back.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 28: the network's syslog server, opened from EditNetwork. */
@RunWith(RobolectricTestRunner.class)
public class SysLogConfigurationTest {

    /**
     * Static so the class-level hooks can start and stop it once; every test's session and screen
     * talk to this same server.
     */
    private static CloudServer server;
    private CloudSession session;
    private SysLogConfiguration screen;

    @BeforeClass
    public static void startServer() throws Exception {
        // CloudSession.startServer creates the server that signIn and the stored-value lookups
        // below use.
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void open() {
        // A fresh session per test; its networkId and accountId form the key under which the
        // server keeps the sent settings.
        session = CloudSession.signIn(server);
        // EditNetwork starts it with no extras
        screen = Robolectric.buildActivity(SysLogConfiguration.class,
                new Intent(ApplicationProvider.getApplicationContext(), SysLogConfiguration.class)).setup().get();
        // The IP field is read for its text only; an empty field means the loaded settings have
        // not yet been shown.
        TextView ip = screen.findViewById(R.id.mEtSysLogIP);
        // Typing only after this wait means the edits go into a screen whose loaded values are
        // already in place.
        session.waitUntil("settings loaded", () -> ip.getText().length() > 0);
    }

    /**
     * Sets both fields in one go, so each call checks one IP and port pair together.
     */
    private void type(String ip, String port) {
        ((TextView) screen.findViewById(R.id.mEtSysLogIP)).setText(ip);
        ((TextView) screen.findViewById(R.id.mEtPortNo)).setText(port);
        // Idles so that work posted by the two edits runs before the caller asserts on errors or
        // the save button.
        CloudSession.idle();
    }

    @Test
    public void savesTheSyslogServer() {
        // Turns syslog on; the stored syslogStatus of "1" below depends on this click coming
        // before save.
        screen.findViewById(R.id.mSwitchSysLog).performClick();
        type("192.168.1.20", "1514");
        screen.findViewById(R.id.saveBtn).performClick();

        // The key joins the setSysLogSettings path with this session's network id, so each
        // network's settings are stored separately.
        String key = "network/v1/setSysLogSettings/" + session.networkId;
        // Polls until the server holds a value for the key, because the save is sent
        // asynchronously after the click.
        session.waitUntil("settings sent", () -> server.stored(session.accountId, key) != null);
        // The fields sit inside a sysLogSettings object, and each one is compared as a string,
        // including the port.
        JsonObject sent = server.stored(session.accountId, key).getAsJsonObject().getAsJsonObject("sysLogSettings");
        assertEquals("1", sent.get("syslogStatus").getAsString());
        assertEquals("192.168.1.20", sent.get("syslogServerIp").getAsString());
        assertEquals("1514", sent.get("syslogServerPort").getAsString());
        // The saved message is looked for in the dialog text, using the screen's own string
        // resource.
        session.waitUntil("the saved message", () -> CloudSession.dialogText().contains(screen.getString(R.string.settings_have_been_saved)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick(); // its OK
        // Tapping OK on that dialog is expected to finish the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reservedAddressesAndPortsAreRefused() {
        TextInputLayout ipLayout = screen.findViewById(R.id.mTvSysLogIP);
        TextInputLayout portLayout = screen.findViewById(R.id.mTvPortNo);
        String invalid = screen.getString(R.string.invalid_ip_address);
        // Multicast addresses (224 and 239 first bytes), a loopback address, and addresses whose
        // last byte is 0 or 255; each one must show the invalid-IP error and disable save. The
        // address is the assertion message, so a failure names it.
        for (String ip : new String[]{"224.0.0.1", "239.1.2.3", "127.0.0.5", "10.0.0.0", "172.16.255.255", "192.168.1.0", "192.168.1.255"}) {
            type(ip, "514");
            assertEquals(ip, invalid, String.valueOf(ipLayout.getError()));
            assertFalse(ip, screen.findViewById(R.id.saveBtn).isEnabled());
        }
        // 65535 with a valid IP brings up the port-range error on the port layout rather than the
        // IP layout.
        type("192.168.1.20", "65535");
        assertEquals(screen.getString(R.string.port_number_should_lie_in_between), String.valueOf(portLayout.getError()));
        // The same IP with port 514 must enable save again, so the errors set above clear once
        // both fields are valid.
        type("192.168.1.20", "514");
        assertTrue(screen.findViewById(R.id.saveBtn).isEnabled());
    }

    /** Issue 62 item 2: the severity slider's caption shows, worded, where the cloud's model catalogue supports feature 252. */
    @Test
    public void theLevelCaptionShowsWhereTheCloudSupportsIt() {
        // Hidden at first because the session has not read any supported features yet.
        assertFalse(screen.findViewById(R.id.mTvSyslogLevel).isShown()); // no features read yet
        // The server now lists feature "252"; readModels loads that catalogue into the session.
        server.addSupportedFeature("252", "Syslog level", "1");
        session.readModels(); // as the splash does at start

        // The check uses a newly built screen created after the features were read, not the one
        // opened before them.
        SysLogConfiguration again = Robolectric.buildActivity(SysLogConfiguration.class,
                new Intent(ApplicationProvider.getApplicationContext(), SysLogConfiguration.class)).setup().get();
        TextView againIp = again.findViewById(R.id.mEtSysLogIP);
        // The same wait as in open(), for this second screen's load.
        session.waitUntil("settings loaded again", () -> againIp.getText().length() > 0);
        TextView caption = again.findViewById(R.id.mTvSyslogLevel);
        assertTrue(caption.isShown());
        assertTrue(again.findViewById(R.id.customSeekBarView).isShown());
        // The caption must be the syslog_level string itself, so the test fails if the text is
        // blank or differs.
        assertEquals(again.getString(R.string.syslog_level), caption.getText().toString());
    }

    /** Issue 72: a server address and port typed with spaces around them are saved without the spaces. */
    @Test
    public void spacesAroundTheServerAndPortAreNotSaved() {
        screen.findViewById(R.id.mSwitchSysLog).performClick();
        // Spaces before and after the IP, and after the port.
        type(" 192.168.1.30 ", "1514 ");
        screen.findViewById(R.id.saveBtn).performClick();
        session.waitUntil("the saved message", () -> CloudSession.dialogText().contains(screen.getString(R.string.settings_have_been_saved)));

        // A newly built screen shows what the cloud stored, so the two assertions check the saved
        // values, not what was typed.
        SysLogConfiguration again = Robolectric.buildActivity(SysLogConfiguration.class,
                new Intent(ApplicationProvider.getApplicationContext(), SysLogConfiguration.class)).setup().get();
        TextView againIp = again.findViewById(R.id.mEtSysLogIP);
        session.waitUntil("settings loaded again", () -> againIp.getText().length() > 0);
        // Expected without the surrounding spaces that were typed.
        assertEquals("192.168.1.30", againIp.getText().toString());
        assertEquals("1514", ((TextView) again.findViewById(R.id.mEtPortNo)).getText().toString());
    }
}
