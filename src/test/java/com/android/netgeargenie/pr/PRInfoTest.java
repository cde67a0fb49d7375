package com.android.netgeargenie.pr;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.google.gson.JsonObject;

import androidx.test.core.app.ApplicationProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The PR router dashboard shows what the cloud reports of the router. */
@RunWith(RobolectricTestRunner.class)
public class PRInfoTest {

    private static CloudServer server;
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server).premium();
    }

    /** The dashboard as DevicesFragment opens it for a PR row. */
    public static PRInfo openDashboard(CloudSession session, JsonObject device) {
        GetDeviceListModel model = new GetDeviceListModel();
        model.setDeviceId(device.get("deviceId").getAsString());
        model.setDeviceType("PR");
        model.setDeviceSerial(device.get("serialNo").getAsString());
        model.setDeviceName(device.get("deviceName").getAsString());
        model.setDeviceModel(device.get("model").getAsString());
        Bundle bundle = new Bundle();
        bundle.putSerializable("PR", model);
        PRInfo screen = new PRInfo();
        screen.setArguments(bundle);
        // the dashboard with the session's organisation already chosen, on its Devices tab, then the router's row tapped
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class);
        intent.putExtra("show_organization_list", false);
        session.openDashboard(intent);
        session.waitUntil("the Devices tab", () -> MainDashBoard.currentFragment instanceof DevicesFragment);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", screen, true);
        CloudSession.idle();
        return screen;
    }

    /** A PR router in the session's network, with what it reports on top. */
    public static JsonObject addRouter(CloudSession session, String serial, JsonObject report) {
        report.addProperty("deviceType", "PR");
        report.addProperty("model", "PR460X");
        report.addProperty("serialNo", serial);
        report.addProperty("deviceName", "Branch router");
        report.addProperty("deviceId", session.server.addDevice(session.networkId, report));
        return report;
    }

    @Test
    public void showsTheRoutersModelAndMac() {
        JsonObject report = new JsonObject();
        report.addProperty("macAddress", "a0b1c2d3e4f5");
        PRInfo screen = openDashboard(session, addRouter(session, "PR0001", report));
        TextView model = screen.requireView().findViewById(R.id.mTvPrModel);
        session.waitUntil("the router's model", () -> model.getText().toString().contains("PR460X"));
        String mac = ((TextView) screen.requireView().findViewById(R.id.mTvPrMac)).getText().toString();
        assertTrue(mac, mac.toUpperCase().contains("A0:B1:C2:D3:E4:F5"));
    }
}
