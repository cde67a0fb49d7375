/*
 * Starts a local CloudServer for the class, holding one account, organization, network and switch,
 * and points the app's account URLs at it through system properties. It then launches the splash
 * screen and steps through the app's screens. At each step it grants any pending permission
 * request, signs in on the SSO screen through its JavaScript bridge or presses Skip on the intro,
 * then waits for the next activity to start. On the dashboard it clicks each tab and the side
 * menu. Every screen passes through show, which records its name in seen, prints its texts and
 * saves a PNG.
 */
package com.android.netgeargenie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.splash.SplashActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/**
 * The start: runs the app from its manifest (AppController, then the launcher splash) against the cloud stand-in,
 * signs in as the sign-in page would, follows the app's own navigation to MainDashBoard, its tabs and its side menu, and prints
 * what each screen shows and saves a PNG of it under target/screens/. With -Dstart.screen=<activity class> (and
 * -Dstart.extras=key=value,...) it then opens that screen too.
 */
@RunWith(RobolectricTestRunner.class)

public class StartTest {

    /**
     * Used both to create the account on the server and to sign in with it.
     */
    private static final String EMAIL = "admin@example.com";
    private static final String PASSWORD = "Secret#123";
    /**
     * One server for the whole class, stopped in stopServer.
     */
    private static CloudServer server;

    /**
     * Names of the captured screens in order; its size also numbers the PNG files.
     */
    private final List<String> seen = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start();
        // Set as system properties before any activity runs, so the app reads the server's URLs.
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
        String account = server.createAccount(EMAIL, PASSWORD, "Alex", "Morgan", "US"); // as the sign-up page takes them
        String org = server.createOrganization(account, "Head office");
        String network = server.createNetwork(account, org, "Main site");
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GC110P");
        sw.addProperty("serialNo", "5EA1234567890");
        sw.addProperty("deviceName", "Lobby switch");
        server.addDevice(network, sw);
        server.addSupportedModel("IM", "SW", "GC110P");
        // The server reports the app's own version as the latest one.
        server.setLatestAppVersion(BuildConfig.VERSION_NAME);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void appStartsSignsInAndShowsTheDashboard() throws Exception {
        AppController app = AppController.getInstance();
        onWifi();
        CloudSession.hostUpnpService();
        // The cloud API base URLs go into the data manager before the splash screen starts.
        app.getDataManager().setWebserviceApiUrl(server.cloudUrl());
        app.getDataManager().setWebServiceApiUrlMHS(server.mhsUrl());

        Activity screen = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // At most 12 screens. The loop ends early at MainDashBoard, or when no new activity starts
        // within about 15 s.
        for (int step = 0; step < 12 && !(screen instanceof MainDashBoard); step++) {
            // Permission requests are answered first, since a screen may wait on them before
            // moving on.
            answerPermissionRequest(screen);
            if (screen.getClass().getSimpleName().equals("SsoActivity")) {
                signInOnPage(screen);
            } else if (screen.findViewById(R.id.btn_Skip_intro) != null) {
                screen.findViewById(R.id.btn_Skip_intro).performClick();
            }
            Intent next = waitForNextScreen();
            // Null means no activity started in time; the assert below then lists seen and the
            // requests the server received.
            if (next == null) {
                break;
            }
            screen = show(Robolectric.buildActivity(classOf(next), next).setup().get());
        }
        System.out.println("START screens: " + seen);
        assertTrue("reached the dashboard: " + seen + ", the cloud got " + server.received(), screen instanceof MainDashBoard);

        // For each tab: click it, run the looper for about 3 s so its data loads, then capture it
        // with the tab's resource entry name as a suffix.
        for (int tab : new int[]{R.id.networks_view, R.id.health_view, R.id.devices_view, R.id.notifications_view}) {
            screen.findViewById(tab).performClick();
            idle(3000);
            show(screen, screen.getResources().getResourceEntryName(tab));
            if (tab == R.id.devices_view) {
                assertTrue("the Devices tab lists the switch", CloudSession.textsOf(screen.getWindow().getDecorView()).contains("Lobby switch"));
            }
        }
        screen.findViewById(R.id.image_left_rl).performClick(); // the menu button opens the side menu
        idle(1000);
        show(screen, "side_menu");
        screen.findViewById(R.id.image_left_rl).performClick(); // and closes it
        idle(1000);

        // Optional extra screen. Each start.extras pair splits at its first '=', so a=b=c gives
        // key a and value b=c. Pairs without '=' are skipped, and all values are put as strings.
        String named = System.getProperty("start.screen", "");
        if (!named.isEmpty()) {
            Intent intent = new Intent(screen, Class.forName(named));
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            show(Robolectric.buildActivity(classOf(intent), intent).setup().get());
        }
    }

    /** The phone is on a Wi-Fi network, its active one. */
    static void onWifi() {
        CloudSession.wifi(true);
        // The Wi-Fi network info becomes the active network, so connectivity checks see Wi-Fi.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
    }

    /** What the user does on the system's permission dialog: allows what the screen asked for. */
    private static void answerPermissionRequest(Activity activity) {
        // Robolectric records permission requests instead of showing the system dialog; null means
        // none is pending.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, which equals PERMISSION_GRANTED, so every requested
            // permission is reported as granted.
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    /** What the sign-in page does: posts the form to the sign-in service and hands the result to the app's bridge. */
    private void signInOnPage(Activity sso) throws Exception {
        // Signs in on the server directly and feeds the JSON result to the page's bridge object,
        // as the page itself would after posting its form.
        JsonObject result = server.signIn(EMAIL, PASSWORD);
        WebView page = find(sso.getWindow().getDecorView(), WebView.class);
        Object bridge = shadowOf(page).getJavascriptInterface("navigateToDashboardAfterUserOnboarding");
        // The bridge's class is not known at compile time, so performClick is looked up by
        // reflection and made accessible.
        Method click = bridge.getClass().getMethod("performClick", String.class);
        click.setAccessible(true);
        click.invoke(bridge, result.toString());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // Relies on an explicit component; waitForNextScreen only returns intents that have one.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Up to 150 polls, 100 ms apart, which is about 15 s, idling the main looper each time.
     * Intents without a component are skipped.
     */
    private static Intent waitForNextScreen() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Runs the looper, then sleeps 100 ms per round, so background work gets real time. For
     * example, 1500 gives 15 rounds.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * Gives each new screen 1.5 s to load before it is captured.
     */
    private Activity show(Activity activity) throws Exception {
        idle(1500);
        return show(activity, "");
    }

    /** Prints the texts the screen shows and saves a PNG of it. */
    private Activity show(Activity activity, String part) throws Exception {
        String name = activity.getClass().getSimpleName() + (part.isEmpty() ? "" : "-" + part);
        seen.add(name);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("SCREEN " + name + ": " + texts);
        // Falls back to 320x470 when the window has not been laid out. Measuring and laying out at
        // that exact size gives the bitmap something to draw.
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 470;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // File names start with the capture count, for example 1-SplashActivity.png, then 2-… for
        // the next screen.
        try (FileOutputStream out = new FileOutputStream(new File(dir, seen.size() + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Depth-first search that returns the first view of the given type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
