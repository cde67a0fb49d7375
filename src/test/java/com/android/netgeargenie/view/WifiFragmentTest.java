/*
 * Opens a WifiFragment with FromNetwork set on the network tab of a premium user's dashboard. It
 * then hands the fragment's private parseUrlFilteringAPIResponse a hand-built response through
 * reflection and checks that the MAC ACL status row reads the "on" string.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.cloud.CloudServer;

/** The networks list's Wi-Fi screen: its security rows read the network's filtering settings. */
@RunWith(RobolectricTestRunner.class)
public class WifiFragmentTest {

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
    public void aMacAclOnAndDenyingReadsOn() throws Exception {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        MainDashBoard dashboard = session.openDashboard();
        WifiFragment wifi = new WifiFragment();
        Bundle args = new Bundle();
        // FromNetwork true opens the screen as the networks list would.
        args.putBoolean("FromNetwork", true);
        wifi.setArguments(args);
        dashboard.pushFragments("tab_network_bar", wifi, true);
        // Waits until the fragment has a view, since the row is read from it.
        session.waitUntil("the Wi-Fi screen", () -> wifi.getView() != null);
        // Lets work started when the fragment opened run before the response below is parsed.
        CloudSession.idle();

        // the network's filtering settings as the cloud sends them: the MAC ACL on, denying the listed devices
        ReflectionHelpers.callInstanceMethod(wifi, "parseUrlFilteringAPIResponse",
                ClassParameter.from(JSONObject.class, new JSONObject("{\"networkInfo\":{\"urlAclStatus\":\"0\",\"macAclStatus\":\"1\"}}")));
        // Compares against the on string resource, not a literal.
        assertEquals(wifi.getString(R.string.on), ((TextView) wifi.getView().findViewById(R.id.mTvMacAclStatus)).getText().toString());
    }
}
