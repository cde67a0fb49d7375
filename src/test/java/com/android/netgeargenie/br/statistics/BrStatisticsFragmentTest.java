/*
 * Checks the statistics page reached from a router dashboard. For a BR, the reported temperature
 * and CPU load must show. For a PR, the CPU usage view is hidden and its label is absent. Routers
 * and dashboards come from the BRInfoTest and PRInfoTest helpers. Each step waits on visible text,
 * because the data arrives asynchronously from the stub server.
 */
package com.android.netgeargenie.br.statistics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BRInfo;
import com.android.netgeargenie.br.BRInfoTest;
import com.android.netgeargenie.pr.PRInfo;
import com.android.netgeargenie.pr.PRInfoTest;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The statistics page a BR dashboard opens shows the router's last temperature and CPU load. */
@RunWith(RobolectricTestRunner.class)
public class BrStatisticsFragmentTest {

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
    public void showsTheRoutersTemperatureAndCpuLoad() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject report = new JsonObject();
        // Values are strings in the report, and the page is expected to show them with their
        // leading digits intact.
        report.addProperty("temperature", "91");
        report.addProperty("cpuLoad", "37");
        JsonObject router = BRInfoTest.addRouter(session, "BR0003", report);
        BRInfo dashboard = BRInfoTest.openDashboard(session, router);
        TextView mac = dashboard.requireView().findViewById(R.id.mTvMac);
        // A non-empty MAC is the sign the dashboard has loaded before the statistics link is
        // clicked.
        session.waitUntil("the dashboard", () -> mac.getText().length() > 0);
        dashboard.requireView().findViewById(R.id.mTvStatisics).performClick();
        session.waitUntil("the statistics page", () -> MainDashBoard.currentFragment instanceof BrStatisticsFragment);
        TextView temperature = MainDashBoard.currentFragment.requireView().findViewById(R.id.tvBrTemperature);
        TextView cpu = MainDashBoard.currentFragment.requireView().findViewById(R.id.tvBrCpuUsage);
        // startsWith leaves room for text after 91, and contains for text around 37.
        session.waitUntil("the temperature and CPU", () -> temperature.getText().toString().startsWith("91") && cpu.getText().toString().contains("37"));
        // The CPU text itself is the failure message, so a mismatch shows what was rendered.
        assertTrue(cpu.getText().toString(), cpu.getText().toString().contains("37"));
    }

    @Test
    public void aProRoutersStatisticsShowNoCpuLoad() {
        CloudSession session = CloudSession.signIn(server).premium();
        // An empty report, so nothing about CPU load is supplied for the PR.
        PRInfo dashboard = PRInfoTest.openDashboard(session, PRInfoTest.addRouter(session, "PR0007", new JsonObject()));
        TextView model = dashboard.requireView().findViewById(R.id.mTvPrModel);
        session.waitUntil("the dashboard", () -> model.getText().length() > 0);
        dashboard.requireView().findViewById(R.id.mTvPrStatisics).performClick();
        session.waitUntil("the statistics page", () -> MainDashBoard.currentFragment instanceof BrStatisticsFragment);
        View page = MainDashBoard.currentFragment.requireView();
        assertFalse(page.findViewById(R.id.tvBrCpuUsage).isShown());
        // The page's collected texts serve as the failure message, and the cpu_usage label must
        // not be among them.
        assertFalse(CloudSession.textsOf(page), CloudSession.textsOf(page).contains(page.getContext().getString(R.string.cpu_usage)));
    }
}
