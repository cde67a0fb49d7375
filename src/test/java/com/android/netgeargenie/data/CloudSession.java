package com.android.netgeargenie.data;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.preference.SessionManager;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.CommonAccountManager;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;

/** Test set-up: the cloud stand-in, the app pointed at it, and a signed-in session. */
public final class CloudSession {

    private CloudSession() {
    }

    /** Starts the stand-in; call from @BeforeClass, before the Application is built. */
    public static CloudServer startServer() throws IOException {
        CloudServer server = CloudServer.start();
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
        return server;
    }

    /** Points the app at the server and signs a new account in, as the login does; returns the account id. */
    public static String signIn(CloudServer server, String email) throws ReflectiveOperationException {
        // the app's process-wide singletons outlive each test's Application: start them afresh
        for (Class<?> c : new Class<?>[]{SessionManager.class, SubscriptionPlanControl.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        DataManager dm = AppController.getInstance().getDataManager();
        dm.setWebserviceApiUrl(server.cloudUrl());
        dm.setWebServiceApiUrlMHS(server.mhsUrl());
        String accountId = server.createAccount(email, "secret");
        JsonObject tokens = server.signIn(email, "secret");
        CommonAccountManager.getInstance().saveRefreshToken(tokens.get("refreshToken").getAsString());
        CommonAccountManager.getInstance().saveAccessToken(tokens.get("accessToken").getAsString());
        dm.setAccessToken(tokens.get("accessToken").getAsString());
        dm.setUserOneCloudID(accountId);
        dm.setAccountID(accountId);
        dm.setUserRole("1"); // the role the stand-in's login gives
        dm.setLoggedIn(true);
        // online on Wi-Fi: the app tells it by the type name, which Robolectric's network leaves empty
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        return accountId;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
