package com.android.netgeargenie.fragment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;

/** Test helper for the list screens: a signed-in home user (role "4") on the cloud stand-in, and the dashboard the app opens after sign-in. */
public final class DashboardSession {

    public final CloudServer server;
    public final String accountId;
    public final String networkId;
    public final DataManager dataManager;

    private DashboardSession(CloudServer server, String accountId, String networkId) {
        this.server = server;
        this.accountId = accountId;
        this.networkId = networkId;
        this.dataManager = AppController.getInstance().getDataManager();
    }

    /** For @BeforeClass: the server, and the account SDK pointed at it. */
    public static CloudServer startServer() throws Exception {
        CloudServer server = CloudServer.start();
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
        return server;
    }

    /** For @Before: a new account with one network "Office", signed in as the login screens leave it. */
    public static DashboardSession signIn(CloudServer server) {
        // SessionManager keeps the previous test's context; NetgearUtils.isOnline wants a connected "WIFI"
        ReflectionHelpers.setStaticField(SessionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SubscriptionPlanControl.class, "instance", null);
        ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        String email = "user" + System.nanoTime() + "@home.example";
        String accountId = server.createAccount(email, "secret");
        String networkId = server.createNetwork(accountId, null, "Office");
        server.addPlan(plan("PREMIUM", "InsightPremium", 10));
        server.addPlan(plan("BASIC", "InsightBasic", 2));
        server.addPlan(plan("TRIAL", "InsightTrial", 10));
        server.setUserPlan(accountId, "PREMIUM", "0");
        JsonObject tokens = server.signIn(email, "secret");
        String token = tokens.get("accessToken").getAsString();
        CommonAccountManager.getInstance().saveAccessToken(token);
        CommonAccountManager.getInstance().saveRefreshToken(tokens.get("refreshToken").getAsString());
        Data user = new Data();
        user.setId(tokens.get("userId").getAsString());
        user.setEmail(email);
        user.setCountry("US");
        PreferenceManager.getInstance(ApplicationProvider.getApplicationContext()).saveUserInfo(user);
        DataManager dm = AppController.getInstance().getDataManager();
        dm.setWebserviceApiUrl(server.cloudUrl());
        dm.setWebServiceApiUrlMHS(server.mhsUrl());
        dm.setAccessToken(token);
        dm.setAccountID(accountId);
        dm.setUserOneCloudID(user.getId());
        dm.setUserRole("4");
        dm.setLoggedIn(true);
        dm.setNetworkID(networkId);
        dm.setCurrentSelectedNetwork("Office");
        return new DashboardSession(server, accountId, networkId);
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

    /** Every text shown in a view tree, joined with " | ". */
    public static String textsOf(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != android.view.View.VISIBLE) return "";
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append(" | ");
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(textsOf(group.getChildAt(i)));
        }
        return out.toString();
    }

    /** The rows an adapter view's adapter would show, rendered and read. */
    public static String rowsOf(android.widget.AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        android.widget.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            if (row != null) out.append(textsOf(row)).append("\n");
        }
        return out.toString();
    }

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

    /** The dashboard as the app opens it after sign-in. */
    public MainDashBoard openDashboard() {
        return openDashboard(new android.content.Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class));
    }

    public MainDashBoard openDashboard(android.content.Intent intent) {
        ActivityController<MainDashBoard> controller = Robolectric.buildActivity(MainDashBoard.class, intent).setup();
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (up to 10 s); on timeout names the requests the server got. */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for: " + what + "; server got " + server.received());
    }
}
