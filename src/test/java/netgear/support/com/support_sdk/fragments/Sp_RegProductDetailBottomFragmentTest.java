/*
 * Checks the bottom tabs of a product's detail screen, opened as support opens from a device
 * screen. Each test registers two products over HTTP and gives each a contract or an RMA in the
 * stub cloud. It sets the device serial to the second product, starts support and waits for the
 * detail's bottom pager. It then selects that pager's contracts or RMA page and reads the rows by
 * binding every item the adapter reports, checking that only the chosen product's entry is shown.
 */
package netgear.support.com.support_sdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import stubs.cloud.CloudServer;

/** The contracts and RMA tabs of a product's detail, opened from a device screen: each lists what the cloud holds for that product only. */
@RunWith(RobolectricTestRunner.class)
public class Sp_RegProductDetailBottomFragmentTest {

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
    public void contractsTabListsTheProductsSupportContract() throws Exception {
        // The first product and its own contract are a decoy: if the tab listed every contract on
        // the account, the count below would be 2, not 1.
        String other = register();
        server.setSupportContract(other, "2098-01-01");
        String serial = register();
        server.setSupportContract(serial, "2099-12-31");
        FragmentActivity landing = openProduct(serial);
        ((ViewPager) landing.findViewById(R.id.view_pager_bottom_view)).setCurrentItem(1);
        // Index 1 of the bottom pager, selected just above, holds the contracts list.
        RecyclerView contracts = landing.findViewById(R.id.rcViewContracts);
        // Waits for a row containing "Support", then requires exactly one row. The rows text is
        // the failure message, so a failure shows what was listed.
        session.waitUntil("contracts listed", () -> rows(contracts).contains("Support"));
        assertEquals(rows(contracts), 1, contracts.getAdapter().getItemCount());
    }

    @Test
    public void rmaTabListsTheProductsReturnsOnly() throws Exception {
        String other = register();
        // The other product's RMA has a different status and id, so the chosen product's RMA must
        // show "Shipped" and the other id must be absent.
        String otherRma = server.addRma(session.email, other, "Closed");
        String serial = register();
        String rma = server.addRma(session.email, serial, "Shipped");
        FragmentActivity landing = openProduct(serial);
        ((ViewPager) landing.findViewById(R.id.view_pager_bottom_view)).setCurrentItem(2);
        // Index 2 of the bottom pager, selected just above, holds the RMA list.
        RecyclerView rmas = landing.findViewById(R.id.rma_recycler_view);
        session.waitUntil("RMAs listed", () -> rows(rmas).contains(rma));
        String shown = rows(rmas);
        assertTrue(shown, shown.contains("Shipped") && !shown.contains(otherRma));
    }

    /** The rows the list's adapter gives, bound and read. */
    private static String rows(RecyclerView list) {
        // Creates and binds a fresh holder for each adapter position instead of reading laid-out
        // children, so rows that are off screen or not yet laid out are read too.
        StringBuilder out = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Without an adapter, or while the list is not visible, the result is an empty string,
        // which keeps the callers' waits polling.
        for (int i = 0; rows != null && list.getVisibility() == View.VISIBLE && i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            out.append(CloudSession.textsOf(row.itemView));
        }
        return out.toString();
    }

    private String register() throws Exception {
        // nanoTime modulo 10,000,000 gives each registered product a serial the shared server has
        // not seen, so the two products in a test differ.
        String serial = "4SL1H" + System.nanoTime() % 10000000;
        HttpURLConnection http = (HttpURLConnection) new URL(server.accountApiUrl() + "ocProductRegister_MFA").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("accessToken", CommonAccountManager.getInstance().getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"serialNumber\":\"" + serial + "\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        return serial;
    }

    /** Support opened from a device screen: the product's detail opens by itself. */
    private FragmentActivity openProduct(String serial) throws Exception {
        // Set before the SDK is started, so the launch sees this product's serial.
        CommonAccountManager.getInstance().setDeviceSerialNumber(serial);
        CommonAccountManager.getInstance().startSupportSDK(AppController.getInstance(), null);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        FragmentActivity landing = Robolectric.buildActivity(Sp_LandingActivity.class, next).setup().get();
        // The bottom pager only exists once the product's detail is shown, so its presence ends
        // the wait.
        session.waitUntil("product detail", () -> landing.findViewById(R.id.view_pager_bottom_view) != null);
        return landing;
    }
}
