/*
 * Checks that DevicesFragmentVM fetches the country list from the CloudServer stub, stores it in
 * the data manager, and finds purchases offered for the signed-in user's country.
 */
package com.android.netgeargenie.devicelist;

import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The devices tab fetches the country list once, to tell whether purchases are offered in the user's country. */
@RunWith(RobolectricTestRunner.class)
public class DevicesFragmentVMTest {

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
    public void theCountryListIsFetchedAndKept() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        DataManager dm = AppController.getInstance().getDataManager();
        DevicesFragmentVM vm = new DevicesFragmentVM(AppController.getInstance(), dm, new AppSchedulerProvider());

        vm.callCountryListApi();
        // The call is asynchronous; the list is awaited in the data manager, where the view model
        // keeps it, with the full count of more than 200.
        session.waitUntil("country list", () -> dm.getCountryList() != null && dm.getCountryList().size() > 200);
        // isCountrySupported is given the stored list, so the check covers what the fetch saved.
        assertTrue(vm.isCountrySupported(dm.getCountryList()));
    }
}
