/*
 * Opens the Wi-Fi screen inside the dashboard's network tab for a premium account with two access
 * points and a switch. It taps the access-point summary and checks that the fragment now on top
 * lists both access points but not the switch. The access-point count on the Wi-Fi screen is
 * awaited first, and the list's rows are read by binding every adapter row by hand rather than
 * relying on layout.
 */
package com.android.netgeargenie.singledevice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.wifi.WifiFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 16: the Wi-Fi screen's access points open the list of the network's devices of that type. */
@RunWith(RobolectricTestRunner.class)
public class SingleDeviceListTest {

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
     * Returns one line of text per row, built by creating and binding a view holder for each
     * position; a null list or adapter gives an empty string, so a wait simply keeps polling.
     */
    private static String rows(RecyclerView list) {
        if (list == null) return "";
        StringBuilder out = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(CloudSession.textsOf(holder.itemView)).append("\n");
        }
        return out.toString();
    }

    /**
     * Depth-first search for the first RecyclerView that has an adapter; returns null when none is
     * found.
     */
    private static RecyclerView deviceList(android.view.View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = deviceList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void accessPointsOpenTheListOfTheNetworksAps() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        session.addDevice("AP", "WAC510", "AP0002", "Hall AP", false);
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        // Supported models keyed first by the IM entry, then by device type, each with its model
        // list; both added models appear here.
        java.util.Map<String, java.util.Map<String, java.util.ArrayList<String>>> models = new java.util.HashMap<>();
        models.put("IM", new java.util.HashMap<>());
        models.get("IM").put("AP", new java.util.ArrayList<>(java.util.List.of("WAC510")));
        models.get("IM").put("SW", new java.util.ArrayList<>(java.util.List.of("GS110TP")));
        session.dataManager.setSupportedModelData(models); // as the splash's model list leaves it
        MainDashBoard dashboard = session.openDashboard();
        WifiFragment wifi = new WifiFragment();
        Bundle args = new Bundle();
        args.putBoolean("FromNetwork", true);
        wifi.setArguments(args);
        dashboard.pushFragments("tab_network_bar", wifi, true);
        // The count shows 2: the two access points, without the switch.
        session.waitUntil("AP count", () -> wifi.getView() != null
                && "2".equals(((TextView) wifi.getView().findViewById(R.id.mTvCountAccPoints)).getText().toString()));

        wifi.getView().findViewById(R.id.mLlAccessPoints).performClick();
        // Runs pending main-looper work so the fragment change from the click has taken effect.
        CloudSession.idle();

        // The dashboard keeps its top fragment in a static field, read here to find the screen the
        // click opened.
        Fragment top = MainDashBoard.currentFragment;
        assertTrue(String.valueOf(top), top instanceof SingleDeviceList);
        // the pull-to-refresh header also holds a view of that id: the device list is the one with rows
        session.waitUntil("AP rows", () -> rows(deviceList(top.getView())).contains("Lobby AP") && rows(deviceList(top.getView())).contains("Hall AP"));
        RecyclerView list = deviceList(top.getView());
        assertFalse(rows(list).contains("Desk switch"));
    }
}
