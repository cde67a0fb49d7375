package com.android.netgeargenie.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;

/** Test helper for the screens: a signed-in owner on the cloud stand-in with one network, and the dashboard that hosts the device screens. */
final class ViewSession {

    private static CloudServer last;
    final CloudServer server;
    final String accountId;
    final String networkId;
    final DataManager dataManager;

    private ViewSession(CloudServer server, String accountId, String networkId) {
        this.server = server;
        this.accountId = accountId;
        this.networkId = networkId;
        this.dataManager = AppController.getInstance().getDataManager();
    }

    /** For @BeforeClass. */
    static CloudServer startServer() throws Exception {
        CloudServer server = CloudServer.start();
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
        return server;
    }

    /** For @Before: a new owner (role "1") with network "Office", signed in, on Wi-Fi. */
    static ViewSession signIn(CloudServer server) {
        try { // the preference singleton outlives the Application between tests
            java.lang.reflect.Field instance = com.android.netgeargenie.preference.SessionManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Context app = ApplicationProvider.getApplicationContext();
        wifi(true);
        ShadowLog.stream = System.out;
        last = server;
        String email = "owner" + System.nanoTime() + "@home.example";
        String accountId = server.createAccount(email, "secret");
        String networkId = server.createNetwork(accountId, null, "Office");
        JsonObject tokens = server.signIn(email, "secret");
        String token = tokens.get("accessToken").getAsString();
        CommonAccountManager.getInstance().saveAccessToken(token);
        CommonAccountManager.getInstance().saveRefreshToken(tokens.get("refreshToken").getAsString());
        Data user = new Data();
        user.setId(tokens.get("userId").getAsString());
        user.setEmail(email);
        user.setCountry("US");
        PreferenceManager.getInstance(app).saveUserInfo(user);
        DataManager dm = AppController.getInstance().getDataManager();
        dm.setWebserviceApiUrl(server.cloudUrl());
        dm.setWebServiceApiUrlMHS(server.mhsUrl());
        dm.setAccessToken(token);
        dm.setAccountID(accountId);
        dm.setUserOneCloudID(accountId);
        dm.setUserRole("1");
        dm.setLoggedIn(true);
        dm.setNetworkID(networkId);
        dm.setCurrentSelectedNetwork("Office");
        dm.setSupportedFeatureList(new ArrayList<>()); // as the models call at start leaves it
        return new ViewSession(server, accountId, networkId);
    }

    /** The phone's Wi-Fi, as the connectivity service reports it (type name "WIFI", which the app's checks read). */
    static void wifi(boolean connected) {
        Context app = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            java.lang.reflect.Field typeName = NetworkInfo.class.getDeclaredField("mTypeName");
            typeName.setAccessible(true);
            typeName.set(info, "WIFI");
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    JsonObject addDevice(String type, String model, String serial, String name) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", type);
        device.addProperty("model", model);
        device.addProperty("serialNo", serial);
        device.addProperty("deviceName", name);
        device.addProperty("deviceId", server.addDevice(networkId, device));
        return device;
    }

    /** The dashboard, with a device screen pushed on its Devices tab as the device dashboards do. */
    static MainDashBoard pushOnDashboard(Fragment fragment) {
        MainDashBoard dashboard = Robolectric.buildActivity(MainDashBoard.class).setup().get();
        idle();
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        idle();
        return dashboard;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what + "; server received " + (last == null ? "-" : last.received()));
    }

    /** All text shown in the latest dialog ("" if none). */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) return "";
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
