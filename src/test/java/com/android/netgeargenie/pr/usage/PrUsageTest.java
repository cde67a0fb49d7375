/*
 * Opens the PrUsage fragment on the dashboard against a CloudServer shared by the class, and
 * checks its client charts, its empty state and how often it asks for data. Tests seed the server
 * with client samples per VLAN, then wait on the pie chart, its legend list, the VLAN spinner and
 * the client line chart as the answers arrive. The range spinner switches the client graph between
 * ranges: position 1 is eight hours and position 3 is the last seven days. The last test parses a
 * connClients reply with Gson alone to check byte totals above the int range.
 */
package com.android.netgeargenie.pr.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.pr.PRInfoTest;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** A PR router's usage page: clients per VLAN (pie and legend) and the client graph. */
@RunWith(RobolectricTestRunner.class)
public class PrUsageTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The usage page as PRInfo.openUsage opens it for the router. */
    private static PrUsage open(CloudSession session, JsonObject router) {
        Bundle args = new Bundle();
        // This fragment is given the router id under deviceId, while the WAN page receives it
        // under device_id.
        args.putString("deviceId", router.get("deviceId").getAsString());
        args.putString("dualWanFailover", "");
        PrUsage usage = new PrUsage();
        usage.setArguments(args);
        session.pushOnDashboard(usage);
        return usage;
    }

    @Test
    public void chartsTheClientsPerVlan() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject router = PRInfoTest.addRouter(session, "PR0002", new JsonObject());
        String id = router.get("deviceId").getAsString();
        long now = System.currentTimeMillis();
        // Staff has samples three hours and one minute back, and Guests has one a minute back; all
        // three fall inside eight hours, which gives three points in two series.
        server.addClientSample(id, "Staff", 2, now - 3 * 3600_000L);
        server.addClientSample(id, "Staff", 3, now - 60_000L);
        server.addClientSample(id, "Guests", 1, now - 60_000L);

        PrUsage usage = open(session, router);
        PieChart pie = usage.requireView().findViewById(R.id.mPieChart);
        // The pie has one slice per VLAN, so two entries, and the legend rows must name both
        // VLANs.
        session.waitUntil("the pie of clients per VLAN", () -> pie.getData() != null && pie.getData().getEntryCount() == 2
                && CloudSession.rowsOf((ListView) usage.requireView().findViewById(R.id.mConnLegendList)).contains("Staff")
                && CloudSession.rowsOf((ListView) usage.requireView().findViewById(R.id.mConnLegendList)).contains("Guests"));
        // 0.75 matches Staff's most recent count, 3, out of 3 + 1 = 4 once Guests is added.
        assertEquals(0.75f, pie.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        String legend = CloudSession.rowsOf((ListView) usage.requireView().findViewById(R.id.mConnLegendList));
        assertTrue(legend, legend.contains("Staff") && legend.contains("Guests"));

        // the client graph over 8 hours: one line a VLAN, Staff with both samples
        LineChart clients = usage.requireView().findViewById(R.id.mClientLineChart);
        // The VLAN spinner holds three entries once the client graph data is in, one more than the
        // two VLANs seeded.
        session.waitUntil("the client graph data", () -> ((Spinner) usage.requireView().findViewById(R.id.mVlanClientSpinner)).getCount() == 3);
        ((Spinner) usage.requireView().findViewById(R.id.mClientSpinner)).setSelection(1);
        // After range 1 is picked, the graph must hold two data sets, one per VLAN, and three
        // entries: Staff's two samples and Guests' one.
        session.waitUntil("the 8-hour client graph", () -> clients.getData() != null && clients.getData().getDataSetCount() == 2
                && clients.getData().getEntryCount() == 3);
        assertEquals(2, clients.getData().getDataSetCount());
        assertEquals(3, clients.getData().getEntryCount());
    }

    @Test
    public void saysSoWhenTheRouterReportedNothing() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject router = PRInfoTest.addRouter(session, "PR0003", new JsonObject());
        PrUsage usage = open(session, router);
        View view = usage.requireView();
        // With no samples, each of the three sections shows its fail message and the
        // connected-clients view is gone.
        session.waitUntil("the three empty sections", () -> view.findViewById(R.id.mTvConnectedFailMsg).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.mTvClientFailMsg).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.mTvTrafficFailMsg).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.mLlConnClientView).getVisibility() == View.GONE);
        assertEquals(View.GONE, view.findViewById(R.id.mLlConnClientView).getVisibility());
        // isShown checks the pie together with its ancestors, so the pie must not be visible
        // anywhere on screen.
        assertFalse(view.findViewById(R.id.mPieChart).isShown());
    }

    @Test
    public void theWeekOfClientsDoesNotDoubleTheOtherRanges() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject router = PRInfoTest.addRouter(session, "PR0004", new JsonObject());
        String id = router.get("deviceId").getAsString();
        long now = System.currentTimeMillis();
        server.addClientSample(id, "Staff", 2, now - 3 * 3600_000L);
        server.addClientSample(id, "Staff", 3, now - 60_000L);
        server.addClientSample(id, "Guests", 1, now - 60_000L);

        PrUsage usage = open(session, router);
        Spinner vlans = usage.requireView().findViewById(R.id.mVlanClientSpinner);
        session.waitUntil("the client graph data", () -> vlans.getCount() == 3);
        // The day's adapter is kept so that the next wait can tell the week's rebuilt spinner from
        // it by identity.
        SpinnerAdapter dayData = vlans.getAdapter();

        // "Last 7 days" asks for the week; its answer rebuilds the VLAN spinner and the series
        Spinner range = usage.requireView().findViewById(R.id.mClientSpinner);
        // Position 3 is checked to be the week before it is picked, so a reordered range list
        // fails here instead of later.
        assertEquals("Last 7 days", range.getItemAtPosition(3));
        range.setSelection(3);
        // A new adapter that still holds three entries shows the week's answer has arrived and
        // been applied.
        session.waitUntil("the week's client graph data", () -> vlans.getAdapter() != dayData && vlans.getCount() == 3);

        // back to 8 hours: still one line a VLAN, Staff with both samples
        LineChart clients = usage.requireView().findViewById(R.id.mClientLineChart);
        // Going back to eight hours after the week must still give two series and three entries,
        // not the week's points added on top.
        range.setSelection(1);
        session.waitUntil("the 8-hour client graph", () -> clients.getData() != null && clients.getData().getDataSetCount() == 2
                && clients.getData().getEntryCount() == 3);
        assertEquals(2, clients.getData().getDataSetCount());
        assertEquals(3, clients.getData().getEntryCount());
    }

    @Test
    public void theWeekOfClientsIsAskedForOnce() throws Exception {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject router = PRInfoTest.addRouter(session, "PR0005", new JsonObject());
        String id = router.get("deviceId").getAsString();
        server.addClientSample(id, "Staff", 3, System.currentTimeMillis() - 60_000L);

        PrUsage usage = open(session, router);
        Spinner vlans = usage.requireView().findViewById(R.id.mVlanClientSpinner);
        // One VLAN is seeded, so the spinner settles at two entries.
        session.waitUntil("the client graph data", () -> vlans.getCount() == 2);
        SpinnerAdapter dayData = vlans.getAdapter();
        Spinner range = usage.requireView().findViewById(R.id.mClientSpinner);
        range.setSelection(3);
        // A changed adapter marks the first week answer, the only one this test expects the server
        // to see.
        session.waitUntil("the week's client graph data", () -> vlans.getAdapter() != dayData);

        // back to 8 hours and to the week again: the week already read is drawn again
        range.setSelection(1);
        // Each idle lets the selection's handler run before the next change is made.
        CloudSession.idle();
        range.setSelection(3);
        CloudSession.idle();
        Thread.sleep(1000); // time for a request, were one sent, to reach the server
        // The week request is picked out by how its path ends: network id, router id, then true.
        String week = "prClientGrpData/" + session.networkId + "/" + id + "/true";
        // A count of one means picking the week a second time sent no new request.
        assertEquals(1, server.received().stream().filter(r -> r.endsWith(week)).count());
    }

    @Test
    public void readsTheRoutersByteTotalsAboveTwoGigabytes() {
        // the connClients reply as the app's API client reads it (Gson)
        ConnClientPerVlanResponse reply = new Gson().fromJson(
                "{\"details\":{\"wanTxByte\":3000000000,\"wanRxByte\":5,\"lanRxByte\":2147483648,\"lanTxByte\":7,\"vlanInfo\":[]}}",
                ConnClientPerVlanResponse.class);
        // 3000000000 is more than Integer.MAX_VALUE (2147483647), so the value reads back intact
        // only if the field and getter hold a long.
        assertEquals(3000000000L, reply.getDetails().getWanTxByte());
        // 2147483648 is exactly one more than the largest int, the smallest total that an int
        // field could not hold.
        assertEquals(2147483648L, reply.getDetails().getLanRxByte());
    }
}
