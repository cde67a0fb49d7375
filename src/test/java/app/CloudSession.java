package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.cloud.CloudServer;

/**
 * Test helper: one cloud stand-in per test class and a signed-in owner session on it, stored
 * through the app's DataManager (token, account, organisation, network).
 */
public final class CloudSession {

    public static CloudServer server;

    public final DataManager dataManager;
    public final SchedulerProvider schedulers = new AppSchedulerProvider();
    public final String accountId;
    public final String orgId;
    public final String networkId;
    public final String email;

    /** For @BeforeClass. */
    public static void startServer() throws Exception {
        server = CloudServer.start();
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
    }

    /** For @AfterClass. */
    public static void stopServer() {
        server.stop();
    }

    /** For @Before: a new owner account, signed in, with one organisation and network selected. */
    public CloudSession() throws Exception {
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowLog.stream = System.out;
        AppController app = AppController.getInstance();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // NetgearUtils.isOnline asks for a connected network named "WIFI" or "MOBILE".
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        dataManager = app.getDataManager();
        dataManager.setWebserviceApiUrl(server.cloudUrl());
        dataManager.setWebServiceApiUrlMHS(server.mhsUrl());
        email = "owner" + System.nanoTime() + "@home.example";
        accountId = server.createAccount(email, "secret");
        dataManager.setAccessToken(server.signIn(email, "secret").get("accessToken").getAsString());
        dataManager.setAccountID(accountId);
        dataManager.setUserOneCloudID(accountId);
        dataManager.setUserRole("1");
        Data user = new Data();
        user.setId(accountId);
        user.setEmail(email);
        PreferenceManager.getInstance(app).saveUserInfo(user);
        orgId = server.createOrganization(accountId, "Home org");
        dataManager.setOrganizationID(orgId);
        networkId = server.createNetwork(accountId, orgId, "Home");
        dataManager.setNetworkID(networkId);
    }

    /** A navigator that records each call as [method name, arguments...]. */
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

    /** Runs the main looper until the condition holds (at most 10 s); true if it did. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Boolean ok = condition.call();
            if (ok != null && ok) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
