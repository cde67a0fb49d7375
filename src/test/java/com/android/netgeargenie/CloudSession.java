package com.android.netgeargenie;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.supportedmodels.ModelsNavigator;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;

/**
 * Test helper for every part: the cloud stand-in (one per test class), a new account signed in on it as the
 * login screens leave it (tokens in the account SDK and the DataManager, one organisation and one network
 * "Office" selected, the phone on Wi-Fi), and the dashboard that hosts the screens.
 */
public final class CloudSession {

    public final CloudServer server;
    public final DataManager dataManager;
    public final String email;
    public final String accountId;
    public final String orgId;
    public final String networkId;

    /** For @BeforeClass: the server, the account SDK pointed at it (read when the Application is built), local discovery kept on this machine. */
    public static CloudServer startServer() throws Exception {
        CloudServer server = CloudServer.start();
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
        // local discovery (NSDP, UDP 22081) goes to the device stand-ins here, never broadcast on the real interfaces
        System.setProperty("local.device.target", "127.0.0.1");
        return server;
    }

    /** For @Before: a new owner (role "1"). */
    public static CloudSession signIn(CloudServer server) {
        return signIn(server, "1");
    }

    /** For @Before: a new account with the given role ("1" owner, "4" home user, ...). */
    public static CloudSession signIn(CloudServer server, String role) {
        return new CloudSession(server, role);
    }

    private CloudSession(CloudServer server, String role) {
        this.server = server;
        // the app's process-wide singletons outlive each test's Application: start them afresh
        ReflectionHelpers.setStaticField(SessionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SubscriptionPlanControl.class, "instance", null);
        ReflectionHelpers.setStaticField(com.android.netgeargenie.control.DeviceImageSaveControl.class, "instance", null);
        ShadowLog.stream = System.out;
        wifi(true);
        Context app = ApplicationProvider.getApplicationContext();
        hostUpnpService();
        email = "user" + System.nanoTime() + "@home.example";
        accountId = server.createAccount(email, "secret", "Sam", "Reed", "US"); // as the sign-up page takes them
        orgId = server.createOrganization(accountId, "Home org");
        networkId = server.createNetwork(accountId, orgId, "Office");
        JsonObject tokens = server.signIn(email, "secret");
        String token = tokens.get("accessToken").getAsString();
        CommonAccountManager.getInstance().saveAccessToken(token);
        CommonAccountManager.getInstance().saveRefreshToken(tokens.get("refreshToken").getAsString());
        Data user = new Data();
        user.setId(tokens.get("userId").getAsString());
        user.setEmail(email);
        user.setFirstName(tokens.get("firstName").getAsString());
        user.setLastName(tokens.get("lastName").getAsString());
        user.setCountry(tokens.get("country").getAsString());
        PreferenceManager.getInstance(app).saveUserInfo(user);
        dataManager = AppController.getInstance().getDataManager();
        dataManager.setWebserviceApiUrl(server.cloudUrl());
        dataManager.setWebServiceApiUrlMHS(server.mhsUrl());
        dataManager.setAccessToken(token);
        dataManager.setAccountID(accountId);
        dataManager.setUserOneCloudID(accountId);
        dataManager.setUserRole(role);
        dataManager.setLoggedIn(true);
        dataManager.setOrganizationID(orgId);
        dataManager.setNetworkID(networkId);
        dataManager.setCurrentSelectedNetwork("Office");
        dataManager.setSupportedFeatureList(new ArrayList<>()); // as the models call at start leaves it
    }

    /** The Premium, Basic and Trial plans on the server, the account on Premium. */
    public CloudSession premium() {
        server.addPlan(plan("PREMIUM", "InsightPremium", 10));
        server.addPlan(plan("BASIC", "InsightBasic", 2));
        server.addPlan(plan("TRIAL", "InsightTrial", 10));
        server.setUserPlan(accountId, "PREMIUM", "0");
        return this;
    }

    private static JsonObject plan(String id, String type, int freeDevices) {
        JsonObject plan = new JsonObject();
        plan.addProperty("planId", id);
        plan.addProperty("planName", type);
        plan.addProperty("planType", type);
        plan.addProperty("freeDevices", String.valueOf(freeDevices));
        plan.addProperty("trialPeriod", "30");
        plan.addProperty("totalTrials", "1");
        return plan;
    }

    /** A device in the session's network, as the cloud lists it. */
    public JsonObject addDevice(String type, String model, String serial, String name, boolean online) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", type);
        device.addProperty("model", model);
        device.addProperty("serialNo", serial);
        device.addProperty("deviceName", name);
        device.addProperty("deviceStatus", online ? 1 : 0);
        device.addProperty("deviceId", server.addDevice(networkId, device));
        return device;
    }

    /** On Wi-Fi the screens' local scans bind the app's UPnP service, which the host would run. */
    public static void hostUpnpService() {
        Context app = ApplicationProvider.getApplicationContext();
        com.android.netgeargenie.upnpdiscoverymodule.BrowserUpnpService upnp = new com.android.netgeargenie.upnpdiscoverymodule.BrowserUpnpService();
        upnp.onCreate(); // created here without running the looper, so nothing queued runs early
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.android.netgeargenie.upnpdiscoverymodule.BrowserUpnpService.class), upnp.onBind(new Intent()));
    }

    /** The phone's Wi-Fi as the connectivity service reports it (type name "WIFI", which NetgearUtils.isOnline reads). */
    public static void wifi(boolean connected) {
        ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", "WIFI");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
    }

    /** The dashboard as the app opens it after sign-in. */
    public MainDashBoard openDashboard() {
        return openDashboard(new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class));
    }

    public MainDashBoard openDashboard(Intent intent) {
        MainDashBoard dashboard = Robolectric.buildActivity(MainDashBoard.class, intent).setup().get();
        idle();
        return dashboard;
    }

    /** The dashboard, with a screen pushed on its Devices tab as the device dashboards do. */
    public MainDashBoard pushOnDashboard(Fragment fragment) {
        MainDashBoard dashboard = openDashboard();
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        idle();
        return dashboard;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a wheel picker laid out 600 x 500 wide and high: near its top (y 1) or its bottom (y 499) it turns by a row. */
    public static void tapWheel(View wheel, float y) {
        wheel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 600, 500);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y, 0));
    }

    /** The port list as SwitchInfo builds it for the port screens it opens: the switch "Desk switch", its ports 1 to 4 in one row. */
    public static ArrayList<SwitchPortMembersModel> switchPorts(String deviceId) {
        SwitchPortMembersModel sw = new SwitchPortMembersModel();
        sw.setDeviceName("Desk switch");
        sw.setDeviceId(deviceId);
        ArrayList<PortSingleMembersModel> ports = new ArrayList<>();
        for (int id = 1; id <= 4; id++) {
            PortSingleMembersModel port = new PortSingleMembersModel();
            port.setPortName(String.valueOf(id));
            port.setDeviceID(deviceId);
            port.setPortEnabled(true);
            port.setPortNeedToShow(true);
            port.setPortType("Non_POE_Ports");
            port.setPortStatus("0");
            ports.add(port);
        }
        sw.setmListOfPort(ports);
        PortsInRowModel row = new PortsInRowModel();
        row.setRowId("1");
        row.setPorts(new ArrayList<>(Arrays.asList("1", "2", "3", "4")));
        sw.setmPortsInRowModelList(new ArrayList<>(Arrays.asList(row)));
        sw.setPortsRowCount(1);
        return new ArrayList<>(Arrays.asList(sw));
    }

    /** Reads the cloud's model catalogue (models and supported features) as the splash does at start. */
    public void readModels() {
        ModelsVM models = new ModelsVM(AppController.getInstance(), dataManager, new AppSchedulerProvider());
        boolean[] read = {false};
        models.setNavigator(new ModelsNavigator() {
            @Override public void onPassModels() { read[0] = true; }
            @Override public void onFailModels(String error) { }
        });
        models.callModelsApi();
        waitUntil("the catalogue read", () -> read[0]);
    }

    /** Runs the main looper until the condition holds (30 s at most, for a busy machine); on timeout names the requests the server got. */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what + "; server received " + server.received());
    }

    /** Every text shown in a view tree, joined with " | ". */
    public static String textsOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(textsOf(group.getChildAt(i)));
        }
        return out.toString();
    }

    /** The rows an adapter view's adapter would show, rendered and read, one line each. */
    public static String rowsOf(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null) out.append(textsOf(row)).append("\n");
        }
        return out.toString();
    }

    /** All text shown in the latest dialog ("" if none). */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) return "";
        return textsOf(dialog.getWindow().getDecorView());
    }

    /** A navigator or callback that records each call as [method name, arguments...]. */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(Class<T> type, List<Object[]> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getName();
            }
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            if (args != null) {
                for (Object arg : args) {
                    call.addAll(arg instanceof Object[] ? Arrays.asList((Object[]) arg) : Collections.singletonList(arg));
                }
            }
            calls.add(call.toArray());
            return null;
        });
    }
}
