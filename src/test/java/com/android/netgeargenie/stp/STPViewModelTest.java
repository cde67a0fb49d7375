/*
 * Drives the spanning tree view model and its configuration screen against a stub cloud server
 * that is started once for the class, with a fresh signed-in session before each test. Saving is
 * checked by reading what the server stored under the network's stpConfigurations path. The
 * partial-failure test instead parses a reply and hands it straight to the view model, with no
 * server call. The screen tests build the activity, wait for its first load, and then act on its
 * views as a user would.
 */
package com.android.netgeargenie.stp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** The spanning tree screen (its mode wheel) and its view model: turning spanning tree on is sent for the network; a switch the cloud could not set is named back. */
@RunWith(RobolectricTestRunner.class)
public class STPViewModelTest {

    /**
     * One stub server serves the whole class: startServer starts it and stopServer stops it, while
     * setUp still gives each test its own session.
     */
    private static CloudServer server;

    private CloudSession session;
    private final List<Object[]> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        session = CloudSession.signIn(server);
    }

    @Test
    public void turnsSpanningTreeOn() throws Exception {
        STPViewModel vm = new STPViewModel(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        vm.setStpConfigurations2(true, "");
        // Saving runs asynchronously, so the result is read only after waitUntil sees the response
        // live data set.
        session.waitUntil("STP saved", () -> vm.getResponseLiveData().getValue() != null);
        assertTrue(vm.getResponseLiveData().getValue().getStatus());
        // The stored body is what the view model sent, and after turning spanning tree on its
        // stpRstpConfig.status must read "1".
        assertEquals("1", server.stored(session.accountId, "network/v3/stpConfigurations/" + session.networkId)
                .getAsJsonObject().getAsJsonObject("stpRstpConfig").get("status").getAsString());
    }

    @Test
    public void switchesTheCloudCouldNotSetAreNamed() {
        STPViewModel vm = new STPViewModel(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        // Worked case: SW1 succeeded while SW2 and SW3 failed. The message must name only the two
        // failures, starting with "SW2 " and ending with "and SW3", and the returned status is
        // expected to be false.
        NetworkLevelResponseModel reply = new Gson().fromJson("{\"networkInfo\":[{\"serialNo\":\"SW1\",\"status\":true},"
                + "{\"serialNo\":\"SW2\",\"status\":false},{\"serialNo\":\"SW3\",\"status\":false}]}", NetworkLevelResponseModel.class);
        ResponseModel shown = vm.handleSetSTPTrueStatus(reply);
        assertEquals(Boolean.FALSE, shown.getStatus());
        assertTrue(shown.getMessage(), shown.getMessage().startsWith("SW2 ") && shown.getMessage().endsWith("and SW3"));
    }

    @Test
    public void turnsRstpOnThroughTheScreensModeWheel() {
        // as WiredSettings starts it
        SpanningTreeConfiguration screen = Robolectric.buildActivity(SpanningTreeConfiguration.class,
                new Intent(ApplicationProvider.getApplicationContext(), SpanningTreeConfiguration.class)).setup().get();
        // Waits until the screen has asked for the network's stpConfigurations and the shared
        // progress dialog field is cleared. The toggle and mode picks below then act on the loaded
        // screen rather than racing its first response.
        session.waitUntil("the network's setting", () -> server.received().toString().contains("stpConfigurations") && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        CloudSession.idle();
        ((CompoundButton) screen.findViewById(R.id.mSwEnable)).setChecked(true);
        // Opening the mode row shows a wheel whose data must be exactly the two mode strings, with
        // STP first.
        screen.findViewById(R.id.mLlSpanningTreeMode).performClick();
        CloudSession.idle();
        WheelPicker wheel = screen.findViewById(R.id.main_wheel_center);
        assertEquals(Arrays.asList(screen.getString(R.string.stp_mode), screen.getString(R.string.rstp_mode)), wheel.getData());
        // The tap must move the selection to the second entry. Done then copies that entry into
        // the selected-mode text checked next.
        CloudSession.tapWheel(wheel, 499); // below the centre row
        screen.findViewById(R.id.mTvDone).performClick();
        CloudSession.idle();
        assertEquals(screen.getString(R.string.rstp_mode), ((TextView) screen.findViewById(R.id.mTvSelectedStpMode)).getText().toString());

        screen.findViewById(R.id.save_button).performClick();
        // Save posts to the server, and the stored body's stpRstpConfig.stpMode is expected to be
        // "2" once RSTP was picked on the wheel.
        session.waitUntil("RSTP saved", () -> server.stored(session.accountId, "network/v3/stpConfigurations/" + session.networkId) != null);
        assertEquals("2", server.stored(session.accountId, "network/v3/stpConfigurations/" + session.networkId)
                .getAsJsonObject().getAsJsonObject("stpRstpConfig").get("stpMode").getAsString());
    }

    @Test
    public void theScreenListsTheNetworksSwitchWithItsPorts() {
        CloudSession home = CloudSession.signIn(server, "4").premium(); // its dashboard lists the network's switches, as the screen matches them
        // The switch model gives the screen its port count: 8 ports in one row. The assertion at
        // the end therefore looks for the labels 1 and 8.
        server.addSwitchModel(JsonParser.parseString("{deviceType: 'SW', model: 'GS108T', numberOfPorts: '8', portsRowCount: '1'}").getAsJsonObject());
        home.addDevice("SW", "GS108T", "SW0308", "Desk switch", true);
        home.openDashboard();
        // Both the managed switch list and the model list must be filled before the screen opens,
        // as the dashboard comment above requires.
        home.waitUntil("managed switch", () -> !SaveGlobalInformation.getOnlyManagedUPNPSwitchList(home.networkId).isEmpty()
                && home.dataManager.getSwitchModelList() != null && !home.dataManager.getSwitchModelList().isEmpty());
        SpanningTreeConfiguration screen = Robolectric.buildActivity(SpanningTreeConfiguration.class,
                new Intent(ApplicationProvider.getApplicationContext(), SpanningTreeConfiguration.class)).setup().get();
        ViewGroup switches = screen.findViewById(R.id.mLlSwitchInfo);
        home.waitUntil("the network's switch", () -> switches.getChildCount() > 0);
        ((CompoundButton) screen.findViewById(R.id.mSwEnable)).setChecked(true); // its switches show with spanning tree on
        CloudSession.idle();
        // textsOf joins the texts under the view with " | ". The device name therefore comes
        // first, and the port labels sit between separators.
        String shown = CloudSession.textsOf(switches);
        assertTrue(shown, shown.startsWith("Desk switch | ") && shown.contains("| 1 |") && shown.contains("| 8 |")); // the name above its ports
    }
}
