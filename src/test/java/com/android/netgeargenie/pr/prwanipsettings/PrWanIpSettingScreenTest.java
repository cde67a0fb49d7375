/*
 * Opens PrWanIpSettingScreen on the signed-in dashboard against a CloudServer shared by the class,
 * and checks what a router's WAN page shows and saves. Each test adds a router whose report sets
 * its WAN ports and WAN settings, then opens the page with the deviceName and device_id arguments.
 * It waits until the data is on screen: open waits for the WAN 2 row to be visible, and openOneWan
 * waits for a non-empty WAN 1 MTU. A save counts as answered once the dialog text is non-empty and
 * is neither the please-wait nor the saving message. A fresh page is then opened to read back what
 * the server kept.
 */
package com.android.netgeargenie.pr.prwanipsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.pr.PRInfoTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** A router's WAN IP settings, as its dashboard opens them: a dual-WAN router lists WAN 2, and what is saved on its tab reads back. */
@RunWith(RobolectricTestRunner.class)
public class PrWanIpSettingScreenTest {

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
    public void savesWanTwoOfADualWanRouter() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject report = new JsonObject();
        // wanPorts 2 makes the router dual-WAN, which is what lets open find the WAN 2 row
        // visible.
        report.addProperty("wanPorts", 2);
        String id = PRInfoTest.addRouter(session, "PR0013", report).get("deviceId").getAsString();

        View page = open(session, id);
        // WAN 2 is picked first and then the manual option, both before the MTU is typed.
        for (int tap : new int[]{R.id.mRlWan2, R.id.mIvManual}) {
            page.findViewById(tap).performClick();
            CloudSession.idle(); // a tap is taken once the previous one is handled
        }
        ((TextView) page.findViewById(R.id.mEtMtu)).setText("1400");
        page.findViewById(R.id.mTvSaveBtn).performClick();
        // The save passes through please-wait and saving texts first, so the wait ends only on the
        // next non-empty dialog text, whatever the answer says.
        String wait = page.getContext().getString(R.string.please_wait), saving = page.getContext().getString(R.string.saving_configurations);
        session.waitUntil("the save's answer", () -> !CloudSession.dialogText().isEmpty()
                && !CloudSession.dialogText().contains(wait) && !CloudSession.dialogText().contains(saving));

        // A second page is built from scratch, so the MTU it shows for WAN 2 after the tap comes
        // from the server and not from the first page's fields.
        page = open(session, id);
        page.findViewById(R.id.mRlWan2).performClick();
        CloudSession.idle();
        assertEquals("1400", ((TextView) page.findViewById(R.id.mEtMtu)).getText().toString());
    }

    @Test
    public void aOneWanRoutersMtuIsSavedAndReadBack() {
        CloudSession session = CloudSession.signIn(server).premium();
        String id = PRInfoTest.addRouter(session, "PR0014", new JsonObject()).get("deviceId").getAsString();
        // openOneWan waits for the WAN 1 MTU instead of a WAN 2 row.
        View page = openOneWan(session, id);
        page.findViewById(R.id.mIvManual).performClick();
        CloudSession.idle();
        ((TextView) page.findViewById(R.id.mEtMtu)).setText("1400");
        page.findViewById(R.id.mTvSaveBtn).performClick();
        String wait = page.getContext().getString(R.string.please_wait), saving = page.getContext().getString(R.string.saving_configurations);
        session.waitUntil("the save's answer", () -> !CloudSession.dialogText().isEmpty()
                && !CloudSession.dialogText().contains(wait) && !CloudSession.dialogText().contains(saving));

        TextView mtu = openOneWan(session, id).findViewById(R.id.mEtMtu);
        // openOneWan already waited for some MTU to show, so this wait is for the saved 1400 in
        // particular.
        session.waitUntil("the MTU saved", () -> mtu.getText().toString().equals("1400"));
    }

    /** The WAN page of a one-WAN router as PRInfo opens it, once its WAN 1 MTU is shown. */
    private static View openOneWan(CloudSession session, String id) {
        Bundle args = new Bundle();
        args.putString("deviceName", "Branch router");
        args.putString("device_id", id);
        PrWanIpSettingScreen screen = new PrWanIpSettingScreen();
        screen.setArguments(args);
        session.pushOnDashboard(screen);
        // requireView throws if the fragment has no view, so pushOnDashboard must have created the
        // view by this point.
        View page = screen.requireView();
        session.waitUntil("WAN 1 shown", () -> ((TextView) page.findViewById(R.id.mEtMtu)).getText().length() > 0);
        return page;
    }

    /** The WAN page as PRInfo opens it, once WAN 2 is listed. */
    private static View open(CloudSession session, String id) {
        Bundle args = new Bundle();
        args.putString("deviceName", "Branch router");
        args.putString("device_id", id);
        PrWanIpSettingScreen screen = new PrWanIpSettingScreen();
        screen.setArguments(args);
        session.pushOnDashboard(screen);
        View page = screen.requireView();
        // The page counts as ready only once the WAN 2 row is visible, which for a dual-WAN router
        // means the report has been read.
        session.waitUntil("WAN 2 listed", () -> page.findViewById(R.id.mLlWanTwo).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void aDualWanRoutersSecondWanTabIsNamedAndMarkedWhenPicked() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject wan2 = new JsonObject();
        // One settings entry describes WAN 2 (wanIdx 2) as enabled with DHCP addressing.
        wan2.addProperty("wanIdx", 2);
        wan2.addProperty("enabled", 1);
        wan2.addProperty("ipv4Type", "dhcp");
        JsonArray wans = new JsonArray();
        wans.add(wan2);
        JsonObject report = new JsonObject();
        report.addProperty("wanPorts", 2);
        report.add("wanSettings", wans);
        View page = open(session, PRInfoTest.addRouter(session, "PR5001", report).get("deviceId").getAsString());

        View tab = page.findViewById(R.id.mRlWan2);
        // The tab must be both enabled and shown before it is tapped.
        session.waitUntil("WAN 2 on", () -> tab.isEnabled() && tab.isShown());
        // The failure message is every text in the tab, so a wrong label shows what was actually
        // there.
        assertTrue(CloudSession.textsOf(tab), CloudSession.textsOf(tab).contains(page.getContext().getString(R.string.pr_wan_2)));
        tab.performClick();
        CloudSession.idle();
        // Picking the tab colours both its divider and its heading darkish purple; the divider's
        // background has to be a ColorDrawable for the cast to work.
        int picked = ContextCompat.getColor(page.getContext(), R.color.darkish_purple);
        assertEquals(picked, ((ColorDrawable) page.findViewById(R.id.mRlWan2Divider).getBackground()).getColor());
        assertEquals(picked, ((TextView) page.findViewById(R.id.mTvWanTwoHeading)).getCurrentTextColor());
    }
}
