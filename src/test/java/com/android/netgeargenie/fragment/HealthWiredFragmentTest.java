/*
 * Seeds switches with explicit port lists straight onto the stub server, then opens Health and its
 * Wired tab. It then polls until the Wired page's four counters match what the ports imply. The
 * second test also requires the page's pager and free counter to stay visible once the counts
 * arrive. Because the Wired page can sit inside nested fragments, the wired helper searches the
 * whole fragment tree again on each poll.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 20: the Health tab's Wired page counts the switches' ports by use. */
@RunWith(RobolectricTestRunner.class)
public class HealthWiredFragmentTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds one port record. The connected flag, the power draw and the disabled flag are the
     * fields whose combinations the page's counters are checked against.
     */
    private static JsonObject port(int id, boolean connected, double watts, boolean disabled) {
        JsonObject port = new JsonObject();
        port.addProperty("portId", id);
        port.addProperty("connected", connected);
        port.addProperty("powerWatts", watts);
        port.addProperty("disabled", disabled);
        return port;
    }

    /** The Wired page's view, wherever the Health tab hosts it. */
    private static View wired(androidx.fragment.app.FragmentManager fm) {
        // Depth-first search: a HealthWiredFragment that already has a view is returned at once;
        // otherwise the search descends only into added fragments. getChildFragmentManager throws
        // on a fragment that is not attached. A null result means the page is not built yet, and
        // the callers' null checks keep polling.
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof HealthWiredFragment && f.getView() != null) return f.getView();
            View inner = f.isAdded() ? wired(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void wiredHealthCountsPortsByUse() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS110TP");
        sw.addProperty("serialNo", "SW0001");
        sw.addProperty("deviceName", "Desk switch");
        sw.addProperty("poeBudget", 60);
        // Port table traced: port 1 is connected drawing 6.5 W, so connected using power is 1.
        // Ports 2 and 3 are connected at 0 W, so connected not using power is 2. Port 4 is
        // disabled, so disabled is 1. Ports 5 and 6 are neither connected nor disabled, so free is
        // 2.
        JsonArray ports = new JsonArray();
        ports.add(port(1, true, 6.5, false));   // a phone on PoE
        ports.add(port(2, true, 0, false));     // a PC
        ports.add(port(3, true, 0, false));
        ports.add(port(4, false, 0, true));
        ports.add(port(5, false, 0, false));
        ports.add(port(6, false, 0, false));
        sw.add("ports", ports);
        server.addDevice(session.networkId, sw);
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.health_view).performClick();
        View tab = dashboard.findViewById(R.id.health_container);
        // Runs the posted work from the Health tap so the tab's views, including the Wired tab,
        // exist before the click.
        CloudSession.idle();

        tab.findViewById(R.id.mTvTabWired).performClick();

        // The two power labels are followed by a space and the count, while the disabled and free
        // labels are followed by a colon, a space and the count.
        String using = dashboard.getString(R.string.connected_using_power) + " 1";
        // wired is looked up again in each condition so that a page not yet built, or built later,
        // is picked up on the next poll.
        session.waitUntil("port use", () -> wired(dashboard.getSupportFragmentManager()) != null
                && using.equals(text(wired(dashboard.getSupportFragmentManager()), R.id.tv_connected_using_power))
                && (dashboard.getString(R.string.connected_not_using_power) + " 2").equals(text(wired(dashboard.getSupportFragmentManager()), R.id.tv_connected_not_using_power))
                && (dashboard.getString(R.string.disabled) + ": 1").equals(text(wired(dashboard.getSupportFragmentManager()), R.id.tv_disabled))
                && (dashboard.getString(R.string.free) + ": 2").equals(text(wired(dashboard.getSupportFragmentManager()), R.id.tv_free)));
        View page = wired(dashboard.getSupportFragmentManager());
        assertEquals(dashboard.getString(R.string.connected_not_using_power) + " 2", text(page, R.id.tv_connected_not_using_power));
        assertEquals(dashboard.getString(R.string.disabled) + ": 1", text(page, R.id.tv_disabled));
        assertEquals(dashboard.getString(R.string.free) + ": 2", text(page, R.id.tv_free));
    }

    @Test
    public void theWiredPagesStayShownOnceTheCountsArrive() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS110TP");
        sw.addProperty("serialNo", "SW0002");
        sw.addProperty("deviceName", "Hall switch");
        sw.addProperty("poeBudget", 60);
        JsonArray ports = new JsonArray();
        // Port 1 is connected drawing 4 W and port 2 is idle and enabled, so the free counter
        // should read 1.
        ports.add(port(1, true, 4, false));
        ports.add(port(2, false, 0, false));
        sw.add("ports", ports);
        server.addDevice(session.networkId, sw);
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.health_view).performClick();
        CloudSession.idle();
        dashboard.findViewById(R.id.health_container).findViewById(R.id.mTvTabWired).performClick();

        String free = dashboard.getString(R.string.free) + ": 1";
        session.waitUntil("port use", () -> wired(dashboard.getSupportFragmentManager()) != null
                && free.equals(text(wired(dashboard.getSupportFragmentManager()), R.id.tv_free)));
        View page = wired(dashboard.getSupportFragmentManager());
        // The pager must still be VISIBLE after the counts arrive, and isShown on the free counter
        // requires it and every ancestor to be visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.pager_introduction).getVisibility());
        assertEquals(true, page.findViewById(R.id.tv_free).isShown());
    }
}
