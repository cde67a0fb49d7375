/*
 * Runs the VLAN network list screen end to end against a stub cloud server that every test in the
 * class shares. Each test signs in a premium session, seeds the server's VLAN networks, pushes the
 * screen on the dashboard and polls with waitUntil until the asynchronous responses have filled
 * the RecyclerView. A tap on a row's front layout starts ConfigureNetworkWizard; the tests build
 * that activity from the captured Intent and step through its fragment containers. A tap on a
 * row's delete layout opens a confirmation dialog. The router-device tests open the screen through
 * openOrbiNetworks, and tap and toOrbiDhcpStep keep the wizard's Next buttons clickable from step
 * to step.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import butterknife.internal.DebouncingOnClickListener;

import stubs.cloud.CloudServer;

/** The network's VLAN networks, as the Networks tab opens them: listed in the swipe list, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class VlanNetworkListTest {

    /**
     * The server is started once before the first test and stopped after the last, so any state it
     * holds carries across tests; each test reads it through its own session's networkId.
     */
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
    public void listsAndDeletesANetwork() {
        // Every test starts this way: it signs in, then chains premium() before any screen is
        // opened.
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>()); // as the Devices tab's port capability call leaves it
        // VLANs 1 and 20 are seeded before the screen loads, so the first list fetch already
        // returns both networks.
        server.addVlanNetwork(session.networkId, "1", "Management");
        server.addVlanNetwork(session.networkId, "20", "Guests");
        VlanNetworkList screen = new VlanNetworkList();
        // Pushing the screen attaches the fragment and starts its list request; its view exists on
        // return, but the rows arrive later, hence the wait below.
        session.pushOnDashboard(screen);
        RecyclerView list = screen.requireView().findViewById(R.id.mRecyclerNetworkList);
        // Both conditions are needed: getItemCount counts the adapter's data, while getChildCount
        // counts the rows laid out, and the clicks that follow need laid-out child views.
        session.waitUntil("the two networks", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The collected text doubles as the assertion message, so a failure prints what the list
        // actually showed.
        String shown = CloudSession.textsOf(list);
        assertTrue(shown, shown.contains("Management") && shown.contains("Guests"));

        // editing a network: the wizard is told the networks' QoS profiles and how many SSIDs the network may still add
        list.getChildAt(1).findViewById(R.id.mFrontLayout).performClick();
        // Robolectric records a started activity's Intent instead of launching it, and
        // getNextStartedActivity returns that recorded Intent for inspection.
        Intent wizard = shadowOf(screen.requireActivity()).getNextStartedActivity();
        // Two networks are listed and two profiles are expected, each of them "Data".
        assertEquals(Arrays.asList("Data", "Data"), wizard.getStringArrayListExtra("qosProfileList"));
        // getIntExtra falls back to 0, so a missing ssid_count extra fails the check instead of
        // passing unnoticed.
        assertEquals(8, wizard.getIntExtra("ssid_count", 0));

        // This deletes row 1 (VLAN 20); the tap only opens the dialog, and the positive button
        // confirms the delete.
        list.getChildAt(1).findViewById(R.id.mDeleteLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // The row count is polled because the removal is asynchronous; the server check then shows
        // that only VLAN 1 remains stored.
        session.waitUntil("the row removed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("1"), server.vlanIds(session.networkId));
    }

    @Test
    public void editingANetworkOpensTheWizardWithAVlanCapableAccessPointInTheNetwork() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        // An access point is added, and the wait below also requires the server to have received
        // the aPDeviceList GET, so the wizard opens only after that list has been fetched.
        session.addDevice("AP", "WAC540", "AP0540", "Hall AP", true);
        server.addVlanNetwork(session.networkId, "1", "Management");
        server.addVlanNetwork(session.networkId, "20", "Guests");
        VlanNetworkList screen = new VlanNetworkList();
        session.pushOnDashboard(screen);
        RecyclerView list = screen.requireView().findViewById(R.id.mRecyclerNetworkList);
        session.waitUntil("the networks and the access points", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2
                && server.received().contains("GET appcom/device/v1/aPDeviceList"));
        CloudSession.idle();
        list.getChildAt(1).findViewById(R.id.mFrontLayout).performClick();
        // Building the activity from the captured Intent gives the wizard the same extras the list
        // passed, and setup() runs it up to resumed.
        ConfigureNetworkWizard wizard = Robolectric.buildActivity(ConfigureNetworkWizard.class, shadowOf(screen.requireActivity()).getNextStartedActivity()).setup().get();
        CloudSession.idle();
        // The only check is that the wizard did not finish itself while it opened and went idle.
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void editingANetworkShowsItsNameAsSaved() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        server.addVlanNetwork(session.networkId, "1", "Management");
        server.addVlanNetwork(session.networkId, "30", "Cameras");
        VlanNetworkList screen = new VlanNetworkList();
        session.pushOnDashboard(screen);
        RecyclerView list = screen.requireView().findViewById(R.id.mRecyclerNetworkList);
        session.waitUntil("the two networks", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The second row holds VLAN 30, named "Cameras".
        list.getChildAt(1).findViewById(R.id.mFrontLayout).performClick();
        ConfigureNetworkWizard wizard = Robolectric.buildActivity(ConfigureNetworkWizard.class, shadowOf(screen.requireActivity()).getNextStartedActivity()).setup().get();
        TextView name = wizard.findViewById(R.id.mTvNetworkName);
        // The name field is filled only after the network is read back, so it is polled rather
        // than read once.
        session.waitUntil("the network read back", () -> "Cameras".equals(name.getText().toString()));
    }

    @Test
    public void anOrbiDeletesANetworkAndListsItNoMore() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        // addDevice returns a JSON object, and its deviceId is what openOrbiNetworks passes as
        // device_id and uses to look up the device's name.
        String id = session.addDevice("ORBI", "SXR80", "OR0080", "Office Orbi", true).get("deviceId").getAsString();
        server.addVlanNetwork(session.networkId, "1", "Management");
        server.addVlanNetwork(session.networkId, "20", "Guests");
        VlanNetworkList screen = openOrbiNetworks(session, id);
        RecyclerView list = screen.requireView().findViewById(R.id.mRecyclerNetworkList);
        session.waitUntil("the two networks", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        list.getChildAt(1).findViewById(R.id.mDeleteLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // Checking the text as well as the count confirms that the row left behind is Management's
        // and not Guests'.
        session.waitUntil("the list read again without it", () -> list.getAdapter().getItemCount() == 1 && !CloudSession.textsOf(list).contains("Guests"));
    }

    @Test
    public void anOrbiReopensANetworkWithItsName() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        String id = session.addDevice("ORBI", "SXR80", "OR0081", "Office Orbi", true).get("deviceId").getAsString();
        server.addVlanNetwork(session.networkId, "1", "Management");
        server.addVlanNetwork(session.networkId, "30", "Cameras");
        VlanNetworkList screen = openOrbiNetworks(session, id);
        RecyclerView list = screen.requireView().findViewById(R.id.mRecyclerNetworkList);
        session.waitUntil("the two networks", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.mFrontLayout).performClick();
        ConfigureNetworkWizard wizard = Robolectric.buildActivity(ConfigureNetworkWizard.class, shadowOf(screen.requireActivity()).getNextStartedActivity()).setup().get();
        // In this wizard the name and the VLAN id sit in vlan_name and mTvVlanId, not in
        // mTvNetworkName as in the dashboard case.
        TextView name = wizard.findViewById(R.id.vlan_name), vlan = wizard.findViewById(R.id.mTvVlanId);
        session.waitUntil("the network read back", () -> "Cameras".equals(name.getText().toString()) && "30".equals(vlan.getText().toString()));
    }

    @Test
    public void anOrbiAddsANetworkAndListsIt() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        String id = session.addDevice("ORBI", "SXR80", "OR0082", "Office Orbi", true).get("deviceId").getAsString();
        server.addVlanNetwork(session.networkId, "1", "Management");
        // Only VLAN 1 is seeded, so the list waits for a single row before the add button is
        // tapped.
        VlanNetworkList screen = openOrbiNetworks(session, id);
        RecyclerView list = screen.requireView().findViewById(R.id.mRecyclerNetworkList);
        session.waitUntil("the network", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        screen.requireView().findViewById(R.id.image_right_rl).performClick(); // the header's add button
        ConfigureNetworkWizard wizard = Robolectric.buildActivity(ConfigureNetworkWizard.class, shadowOf(screen.requireActivity()).getNextStartedActivity()).setup().get();
        CloudSession.idle();
        // Step 1's view is taken from the fragment in frameContainerStep1, so the typed name and
        // VLAN id land in that fragment's fields.
        View step1 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep1).requireView();
        ((EditText) step1.findViewById(R.id.vlan_name)).setText("Cameras");
        ((EditText) step1.findViewById(R.id.mTvVlanId)).setText("30");
        step1.findViewById(R.id.mBtnNext).performClick();
        for (int step : new int[]{R.id.frameContainerStep2, R.id.frameContainerStep3, R.id.frameContainerStep5}) { // no ports, no SSID, no DHCP
            // A step counts as ready only when its fragment is attached, its view is built and its
            // container is visible; tapping earlier would hit a hidden or missing view. The array
            // holds no step-4 container, so that step is never waited on.
            session.waitUntil("step " + step, () -> wizard.getSupportFragmentManager().findFragmentById(step) != null
                    && wizard.getSupportFragmentManager().findFragmentById(step).getView() != null && wizard.findViewById(step).getVisibility() == View.VISIBLE);
            CloudSession.idle();
            (step == R.id.frameContainerStep5 ? wizard.findViewById(R.id.image_right_rl) : wizard.findViewById(step).findViewById(R.id.mBtnNext)).performClick(); // DHCP: the header's skip
        }
        // The instanceof check also stays false while the step-6 container is still empty.
        session.waitUntil("the deployment list", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6) instanceof NetworkDeployment);
        CloudSession.idle();
        wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6).requireView().findViewById(R.id.confirmBtn).performClick();
        // Success shows as a dialog whose text contains the add_update_ssid_success string.
        session.waitUntil("the network set up", () -> CloudSession.dialogText().contains(wizard.getString(R.string.add_update_ssid_success)));
        // Opening the list a second time issues a fresh fetch, so "Cameras" has to come from the
        // server and not from the first screen.
        RecyclerView again = openOrbiNetworks(session, id).requireView().findViewById(R.id.mRecyclerNetworkList);
        session.waitUntil("the list opened again with it", () -> CloudSession.textsOf(again).contains("Cameras"));
    }

    @Test
    public void anOrbiNetworksDhcpServerOpensAgainInItsEditWizard() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        String id = session.addDevice("ORBI", "SXR80", "OR0083", "Office Orbi", true).get("deviceId").getAsString();
        server.addVlanNetwork(session.networkId, "1", "Management");
        VlanNetworkList screen = openOrbiNetworks(session, id);
        // Only the laid-out child count is waited on here, through the view found directly from
        // the screen.
        session.waitUntil("the network", () -> screen.requireView().<RecyclerView>findViewById(R.id.mRecyclerNetworkList).getChildCount() == 1);
        screen.requireView().findViewById(R.id.image_right_rl).performClick();
        ConfigureNetworkWizard wizard = Robolectric.buildActivity(ConfigureNetworkWizard.class, shadowOf(screen.requireActivity()).getNextStartedActivity()).setup().get();
        CloudSession.idle();
        ((EditText) wizard.findViewById(R.id.vlan_name)).setText("Cameras");
        ((EditText) wizard.findViewById(R.id.mTvVlanId)).setText("30");
        // toOrbiDhcpStep itself taps step 1's Next, which submits the name and VLAN id typed just
        // above.
        View dhcp = toOrbiDhcpStep(session, wizard);
        ((EditText) dhcp.findViewById(R.id.mEtLanIp)).setText("192.168.30.1");
        ((EditText) dhcp.findViewById(R.id.mEtStartIp)).setText("192.168.30.10");
        ((EditText) dhcp.findViewById(R.id.mEtEndIp)).setText("192.168.30.99");
        // Here the DHCP step is confirmed with its own Next button, unlike the add test, which
        // skips it through the header.
        dhcp.findViewById(R.id.mBtnNext).performClick();
        session.waitUntil("the deployment list", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6) instanceof NetworkDeployment);
        CloudSession.idle();
        // tap re-arms ButterKnife's debounce flag first, so this click is not swallowed after the
        // run of Next taps.
        tap(wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6).requireView().findViewById(R.id.confirmBtn));
        session.waitUntil("the network set up", () -> CloudSession.dialogText().contains(wizard.getString(R.string.add_update_ssid_success)));

        VlanNetworkList again = openOrbiNetworks(session, id);
        RecyclerView list = again.requireView().findViewById(R.id.mRecyclerNetworkList);
        // VLAN 1 plus the network just created.
        session.waitUntil("the two networks", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.mFrontLayout).performClick();
        ConfigureNetworkWizard edit = Robolectric.buildActivity(ConfigureNetworkWizard.class, shadowOf(again.requireActivity()).getNextStartedActivity()).setup().get();
        session.waitUntil("the network read back", () -> "Cameras".equals(((TextView) edit.findViewById(R.id.vlan_name)).getText().toString()));
        // The edit wizard is driven through the same steps back to DHCP, where the three addresses
        // typed at creation must be read back.
        View step5 = toOrbiDhcpStep(session, edit);
        // The three fields are joined with spaces, so one assertion compares them all and a
        // failure shows each value.
        assertEquals("192.168.30.1 192.168.30.10 192.168.30.99", ((TextView) step5.findViewById(R.id.mEtLanIp)).getText() + " "
                + ((TextView) step5.findViewById(R.id.mEtStartIp)).getText() + " " + ((TextView) step5.findViewById(R.id.mEtEndIp)).getText());
    }

    @Test
    public void anOrbisNewNetworksDhcpStepNamesTheOrbi() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        String id = session.addDevice("ORBI", "SXR80", "OR0084", "Office Orbi", true).get("deviceId").getAsString();
        server.addVlanNetwork(session.networkId, "1", "Management");
        VlanNetworkList screen = openOrbiNetworks(session, id);
        session.waitUntil("the network", () -> screen.requireView().<RecyclerView>findViewById(R.id.mRecyclerNetworkList).getChildCount() == 1);
        screen.requireView().findViewById(R.id.image_right_rl).performClick();
        ConfigureNetworkWizard wizard = Robolectric.buildActivity(ConfigureNetworkWizard.class, shadowOf(screen.requireActivity()).getNextStartedActivity()).setup().get();
        CloudSession.idle();
        ((EditText) wizard.findViewById(R.id.vlan_name)).setText("Cameras");
        ((EditText) wizard.findViewById(R.id.mTvVlanId)).setText("30");
        // The DHCP step's router name must match the deviceName that openOrbiNetworks copied from
        // the server into the model.
        assertEquals("Office Orbi", ((TextView) toOrbiDhcpStep(session, wizard).findViewById(R.id.mTvRouterName)).getText().toString());
    }

    /** An Orbi network's wizard through steps 1 to 3 by their Next buttons (no ports, no SSID), to its DHCP step. */
    private static View toOrbiDhcpStep(CloudSession session, ConfigureNetworkWizard wizard) {
        // This is the same readiness check as in anOrbiAddsANetworkAndListsIt; Next is tapped on
        // steps 1 to 3 but not on the DHCP step, which is left for the caller.
        for (int step : new int[]{R.id.frameContainerStep1, R.id.frameContainerStep2, R.id.frameContainerStep3, R.id.frameContainerStep5}) {
            session.waitUntil("step " + step, () -> wizard.getSupportFragmentManager().findFragmentById(step) != null
                    && wizard.getSupportFragmentManager().findFragmentById(step).getView() != null && wizard.findViewById(step).getVisibility() == View.VISIBLE);
            CloudSession.idle();
            if (step != R.id.frameContainerStep5) tap(wizard.findViewById(step).findViewById(R.id.mBtnNext));
        }
        // The return value is the step-5 container view rather than the fragment's view, and
        // callers look up the DHCP fields inside it.
        return wizard.findViewById(R.id.frameContainerStep5);
    }

    /** A tap; ButterKnife's debounce is re-armed through a handler of the first test's looper, so each tap re-arms it. */
    private static void tap(View view) {
        // ReflectionHelpers writes the private static enabled field. Because the flag is static, a
        // click that clears it would block the next click until it is re-armed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** The router's networks as OrbiProInfo opens them. */
    private static VlanNetworkList openOrbiNetworks(CloudSession session, String id) {
        // Only the device id and the device name are set on the model; every other field keeps its
        // default.
        com.android.netgeargenie.models.OrbiProInfoModel orbi = new com.android.netgeargenie.models.OrbiProInfoModel();
        orbi.setDeviceId(id);
        orbi.setDeviceName(server.device(id).get("deviceName").getAsString());
        android.os.Bundle args = new android.os.Bundle();
        // Together these four arguments mark the screen as opened from the router dashboard, and
        // deviceMode "0" is passed as it stands.
        args.putBoolean("isfromOrbiDash", true);
        args.putSerializable("orbiModel", orbi);
        args.putString("device_id", id);
        args.putString("deviceMode", "0");
        VlanNetworkList screen = new VlanNetworkList();
        screen.setArguments(args);
        // The arguments are set before the push, so the fragment has them by the time it loads its
        // list.
        session.pushOnDashboard(screen);
        return screen;
    }

    @Test
    public void anOrbisNewNetworkShowsBothIsolationsOnAndNamed() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        String id = session.addDevice("ORBI", "SXR80", "OR0083", "Office Orbi", true).get("deviceId").getAsString();
        server.addVlanNetwork(session.networkId, "1", "Management");
        VlanNetworkList screen = openOrbiNetworks(session, id);
        RecyclerView list = screen.requireView().findViewById(R.id.mRecyclerNetworkList);
        session.waitUntil("the network", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        screen.requireView().findViewById(R.id.image_right_rl).performClick(); // the header's add button
        ConfigureNetworkWizard wizard = Robolectric.buildActivity(ConfigureNetworkWizard.class, shadowOf(screen.requireActivity()).getNextStartedActivity()).setup().get();
        CloudSession.idle();
        // Both switches are looked up right after the wizard opens, without moving past step 1.
        SwitchCompat client = wizard.findViewById(R.id.mSwitchClientIsolation), network = wizard.findViewById(R.id.mSwitchNetworkIsolation);
        // A switch reads "on" only if it is both shown and checked; joining the labels and states
        // makes a failure show both switches at once.
        assertEquals("Client isolation on, Network isolation on", client.getText() + (client.isShown() && client.isChecked() ? " on" : " off")
                + ", " + network.getText() + (network.isShown() && network.isChecked() ? " on" : " off"));
    }
}
