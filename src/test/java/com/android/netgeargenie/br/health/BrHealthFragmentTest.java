/*
 * Drives the dashboard's Health tab through to its router pages against a stub cloud server and
 * checks what those pages draw. One server is shared by every test in the class, started once and
 * stopped after the last test. Each test signs in a premium session, seeds routers and server-side
 * data, clicks Health and then the router tab, waits for the view pager, then selects a page by
 * index. Two tests read the traffic chart on page 1, and the third reads the VPN group graph on
 * page 2. Pages are located by walking the fragment tree, because they sit inside nested child
 * fragment managers.
 */
package com.android.netgeargenie.br.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.PrIpsecVpnModifiedModel;
import com.android.netgeargenie.view.MainDashBoard;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubs.cloud.CloudServer;

/** The Health tab's router pages: the traffic page charts what the network's BR routers sent (up) and received (down). */
@RunWith(RobolectricTestRunner.class)
public class BrHealthFragmentTest {

    /**
     * One stub server for the whole class, so every test's devices and samples land in the same
     * server state.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, so each test only signs in and seeds its own routers against
        // the running server.
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests have finished.
        server.stop();
    }

    /**
     * Depth-first search of the fragment tree for the first fragment of the given type that
     * already has a view. Fragments whose view is not created yet are skipped so callers never get
     * a page they cannot inspect. Null means no such page yet, which the waitUntil conditions
     * treat as "keep waiting".
     */
    private static <T extends Fragment> T page(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            // Only added fragments are descended into, because asking a fragment that is not
            // attached for its child manager throws an IllegalStateException.
            T inner = f.isAdded() ? page(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * The same depth-first search as page, fixed to the traffic page so its result needs no cast
     * at the call sites.
     */
    private static BrHealthTrafficFragment traffic(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof BrHealthTrafficFragment && f.getView() != null) return (BrHealthTrafficFragment) f;
            BrHealthTrafficFragment inner = f.isAdded() ? traffic(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void chartsTheRoutersTraffic() {
        // The session is made premium before the dashboard opens.
        CloudSession session = CloudSession.signIn(server).premium();
        // The last argument is passed true here; the VPN test passes false for a router it expects
        // to be shown as offline.
        String id = session.addDevice("BR", "BR500", "BR0005", "Branch BR", true).get("deviceId").getAsString();
        long now = System.currentTimeMillis();
        // Each row is {minutes ago, bytes sent, bytes received}, and a shift by 20 multiplies by
        // 1,048,576, so 4 << 20 is 4 MiB. The 5 * 60 row is five hours old, which puts it outside
        // the two-hour window the later assertion counts.
        for (long[] s : new long[][]{{50, 4 << 20, 8 << 20}, {20, 2 << 20, 6 << 20}, {5 * 60, 9 << 20, 9 << 20}}) { // minutes ago, sent, received
            JsonObject bytes = new JsonObject();
            bytes.addProperty("totalTx", s[1]);
            bytes.addProperty("totalRx", s[2]);
            // Converts minutes ago into an epoch-millisecond timestamp; for example the 50 row
            // gets now minus 3,000,000 ms.
            server.addTrafficSample(id, now - s[0] * 60_000L, bytes);
        }
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.health_view).performClick();
        CloudSession.idle();
        dashboard.findViewById(R.id.health_container).findViewById(R.id.mTvTabRouter).performClick();
        CloudSession.idle();
        // The pager id is looked up through MainDashBoard.getInstance() inside the polled
        // condition, and the pager is only touched after that lookup succeeds.
        session.waitUntil("the router pages", () -> MainDashBoard.getInstance().findViewById(R.id.mViewPager) != null);
        ((ViewPager) dashboard.findViewById(R.id.mViewPager)).setCurrentItem(1); // swiped to the traffic page
        // Both parts are needed: the fragment can exist before its chart is filled, and
        // LineChart.getData() stays null until data is set on it.
        session.waitUntil("the traffic chart", () -> traffic(dashboard.getSupportFragmentManager()) != null
                && ((LineChart) traffic(dashboard.getSupportFragmentManager()).requireView().findViewById(R.id.mClientLineChart)).getData() != null);
        LineChart chart = traffic(dashboard.getSupportFragmentManager()).requireView().findViewById(R.id.mClientLineChart);
        // One data set for sent and one for received.
        assertEquals(2, chart.getData().getDataSetCount()); // sent and received of the one router
        // The 50- and 20-minute samples give two points in each of the two data sets, 2 × 2 = 4;
        // the five-hour sample is left out.
        assertEquals(4, chart.getData().getEntryCount()); // the two samples of the last 2 hours, each way
        assertEquals(View.VISIBLE, chart.getVisibility());
    }

    @Test
    public void chartsTheLast30DaysOncePicked() {
        CloudSession session = CloudSession.signIn(server).premium();
        String id = session.addDevice("BR", "BR500", "BR0006", "Branch BR", true).get("deviceId").getAsString();
        long now = System.currentTimeMillis();
        // These samples are 50 minutes, 3 days and 20 days old. All three fall inside 30 days, but
        // only the first is recent.
        for (long[] s : new long[][]{{50, 4 << 20, 8 << 20}, {3 * 24 * 60, 2 << 20, 6 << 20}, {20 * 24 * 60, 9 << 20, 9 << 20}}) { // minutes ago, sent, received
            JsonObject bytes = new JsonObject();
            bytes.addProperty("totalTx", s[1]);
            bytes.addProperty("totalRx", s[2]);
            server.addTrafficSample(id, now - s[0] * 60_000L, bytes);
        }
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.health_view).performClick();
        CloudSession.idle();
        dashboard.findViewById(R.id.health_container).findViewById(R.id.mTvTabRouter).performClick();
        CloudSession.idle();
        session.waitUntil("the router pages", () -> MainDashBoard.getInstance().findViewById(R.id.mViewPager) != null);
        ((ViewPager) dashboard.findViewById(R.id.mViewPager)).setCurrentItem(1); // swiped to the traffic page
        session.waitUntil("the traffic chart", () -> traffic(dashboard.getSupportFragmentManager()) != null
                && ((LineChart) traffic(dashboard.getSupportFragmentManager()).requireView().findViewById(R.id.mClientLineChart)).getData() != null);
        View page = traffic(dashboard.getSupportFragmentManager()).requireView();
        ((Spinner) page.findViewById(R.id.mClientSpinner)).setSelection(4); // Last 30 days
        LineChart chart = page.findViewById(R.id.mClientLineChart);
        // The wait keys on the entry count rather than on non-null data, because the chart already
        // holds data from the default range. Three samples × two directions gives 6 points.
        session.waitUntil("the month's chart", () -> chart.getData() != null && chart.getData().getEntryCount() == 6); // the three samples, each way
        assertEquals(2, chart.getData().getDataSetCount());
    }

    @Test
    public void drawsTheVpnGroupsHubAndSpokes() {
        CloudSession session = CloudSession.signIn(server).premium();
        String hub = session.addDevice("BR", "BR500", "BR0011", "Head office", true).get("deviceId").getAsString();
        String spoke = session.addDevice("BR", "BR500", "BR0012", "Shop", false).get("deviceId").getAsString();
        // The hub is passed first and the spoke second; the assertions below expect the first as
        // mainDevice and the second among devices.
        server.addVpnGroup(session.accountId, "Stores", hub, spoke);
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.health_view).performClick();
        CloudSession.idle();
        dashboard.findViewById(R.id.health_container).findViewById(R.id.mTvTabRouter).performClick();
        CloudSession.idle();
        session.waitUntil("the router pages", () -> MainDashBoard.getInstance().findViewById(R.id.mViewPager) != null);
        ((ViewPager) dashboard.findViewById(R.id.mViewPager)).setCurrentItem(2); // swiped to the IPsec page
        // The graph view's private field mainDevice is read by reflection, and the page counts as
        // ready only once that field is non-null.
        session.waitUntil("the group's graph", () -> page(dashboard.getSupportFragmentManager(), PrIPSecVpnGroupFragment.class) != null
                && ReflectionHelpers.getField(page(dashboard.getSupportFragmentManager(), PrIPSecVpnGroupFragment.class).requireView()
                .findViewById(R.id.deviceGraphView), "mainDevice") != null);
        View graph = page(dashboard.getSupportFragmentManager(), PrIPSecVpnGroupFragment.class).requireView().findViewById(R.id.deviceGraphView);
        assertEquals(View.VISIBLE, graph.getVisibility());
        assertEquals("Head office", ((PrIpsecVpnModifiedModel) ReflectionHelpers.getField(graph, "mainDevice")).getDeviceName());
        List<PrIpsecVpnModifiedModel> spokes = ReflectionHelpers.getField(graph, "devices");
        assertEquals(1, spokes.size());
        assertEquals("Shop", spokes.get(0).getDeviceName());
        // "DOWN" comes from the spoke having been added with the last addDevice argument false.
        assertEquals("DOWN", spokes.get(0).getStatus()); // the shop's router is offline
        // The group name must appear among the page's texts, not only in the graph.
        assertTrue(CloudSession.textsOf(page(dashboard.getSupportFragmentManager(), PrIPSecVpnGroupFragment.class).requireView()).contains("Stores"));
    }
}
