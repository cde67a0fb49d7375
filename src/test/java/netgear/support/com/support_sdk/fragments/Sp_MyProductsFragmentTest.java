/*
 * Tests the My products list on the support landing screen. Both tests start the support SDK,
 * capture the activity it launches and wait for the first product-list request to the stub cloud.
 * One test follows the menu to the register screen, runs that activity with the forwarded intent,
 * hands its result back to the landing activity, and checks that the product is shown and a
 * product fetch followed the registration. The other calls the list's refresh listener twice in a
 * row and checks that the server saw exactly one more product request.
 */
package netgear.support.com.support_sdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.appcontroller.AppController;
import com.torvilor.commonaccount.CommonAccountManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.qrcode.Sp_ProductRegisterActivity;
import stubs.cloud.CloudServer;

/** Registering a new product from the support home's menu: the register screen's result brings the product into My products. */
@RunWith(RobolectricTestRunner.class)
public class Sp_MyProductsFragmentTest {

    private static CloudServer server;
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
        server.addProductModel("4SL1", "RBK852");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server);
    }

    @Test
    public void aProductRegisteredFromTheMenuIsListed() throws Exception {
        CommonAccountManager.getInstance().startSupportSDK(AppController.getInstance(), null);
        Intent next = null;
        // Polls up to 100 times, 100 ms apart, for the activity that startSupportSDK launches from
        // the application context.
        for (int i = 0; i < 100 && next == null; i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        FragmentActivity landing = Robolectric.buildActivity(Sp_LandingActivity.class, next).setup().get();
        session.waitUntil("product list fetched", () -> server.received().contains("POST api/v2/ocCustomerGetProducts_MFA"));
        // Flushes the main looper so the fetched list is bound before the menu is used.
        CloudSession.idle();

        landing.findViewById(R.id.image_bt_cases).performClick();
        CloudSession.idle();
        // The menu opens as a dialog, and its register button starts the register screen for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.register_new_product_btn).performClick();
        CloudSession.idle();
        // Robolectric records activities started for a result instead of running them, so the
        // target is checked by class name before the test builds it itself.
        ShadowActivity.IntentForResult register = shadowOf(landing).getNextStartedActivityForResult();
        assertEquals(Sp_ProductRegisterActivity.class.getName(), register.intent.getComponent().getClassName());

        // Built from the recorded intent so the form gets the same extras the landing screen sent.
        Activity form = Robolectric.buildActivity(Sp_ProductRegisterActivity.class, register.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_serial_number)).setText("4SL1N0000001");
        form.findViewById(R.id.bt_register).performClick();
        // The form finishing is the signal that registration completed and a result was set.
        session.waitUntil("registered", form::isFinishing);
        // Delivers the form's result code and data to the landing activity as onActivityResult
        // would receive them, matched to the original request intent.
        shadowOf(landing).receiveResult(register.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // The model may appear as plain text or inside a list, so either reading counts.
        session.waitUntil("listed", () -> CloudSession.textsOf(landing.getWindow().getDecorView()).contains("RBK852")
                || Sp_AllCasesFragmentTest.listed(landing.getWindow().getDecorView()).contains("RBK852"));
        // lastIndexOf compared with indexOf shows that a product fetch came after the registration
        // request, so the list was reloaded rather than left at the start-up fetch.
        assertTrue(server.received().lastIndexOf("POST api/v2/ocCustomerGetProducts_MFA") > server.received().indexOf("POST api/v2/ocProductRegister_MFA"));
    }

    @Test
    public void pullingToRefreshTwiceWhileLoadingAsksForTheProductsOnce() throws Exception {
        CommonAccountManager.getInstance().startSupportSDK(AppController.getInstance(), null);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        FragmentActivity landing = Robolectric.buildActivity(Sp_LandingActivity.class, next).setup().get();
        String products = "POST api/v2/ocCustomerGetProducts_MFA";
        session.waitUntil("product list fetched", () -> server.received().contains(products));
        CloudSession.idle();
        // The pause and second flush let any further product requests from start-up arrive, so the
        // baseline count below stays stable.
        Thread.sleep(500);
        CloudSession.idle();
        int before = Collections.frequency(server.received(), products);

        // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it lets
        // the test call onRefresh directly, without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener)
                listener.get(find(landing.getSupportFragmentManager()).getView().findViewById(R.id.swipe_refresh));
        // Two refreshes back to back, before the first response, which the final assertion expects
        // to yield a single request.
        refresh.onRefresh();
        refresh.onRefresh();
        session.waitUntil("refreshed", () -> Collections.frequency(server.received(), products) > before);
        // After the first extra request, the test waits again so that a late second one is
        // counted. For example, a baseline of 1 must end at 2, not 3.
        Thread.sleep(500);
        CloudSession.idle();
        assertEquals(before + 1, Collections.frequency(server.received(), products));
    }

    /**
     * Returns the first My products fragment found depth-first through child managers, or null if
     * there is none.
     */
    private static Sp_MyProductsFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof Sp_MyProductsFragment) return (Sp_MyProductsFragment) fragment;
            Sp_MyProductsFragment child = find(fragment.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }
}
