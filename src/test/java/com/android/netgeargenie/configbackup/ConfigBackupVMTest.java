/*
 * Checks ConfigBackupVM on its own against a local cloud stub, without a screen. The navigator is
 * a recorder that appends each call to calls, and each wait counts those entries: create, then
 * list, then delete, then list again. The list result arrives through the config-backup LiveData.
 * An empty list comes back through the navigator as an error instead.
 */
package com.android.netgeargenie.configbackup;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.utils.RMAConfigBackupNavigator;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** A backup made of a device shows in its backup list with name and description; deleting it empties the list. */
@RunWith(RobolectricTestRunner.class)
public class ConfigBackupVMTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * Each entry is one navigator call; element 0 is the method name, and element 2 is compared
     * with an error code in the last step.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        session = CloudSession.signIn(server);
    }

    @Test
    public void createListAndDeleteABackup() throws Exception {
        // Built on the session's data manager, so its requests reach the stub server signed in as
        // this session.
        ConfigBackupVM vm = new ConfigBackupVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(RMAConfigBackupNavigator.class, calls));
        vm.createConfigBackup("4SW1234567", "", "Before upgrade", "All VLANs");
        // Creating a backup only reports through the navigator, so the test waits for the first
        // recorded call.
        session.waitUntil("navigator called", () -> !calls.isEmpty());
        assertEquals("onSuccess", calls.get(0)[0]);

        vm.callGetConfigBackupListAPI("4SW1234567", "");
        // The list call publishes its result through the LiveData and not through the navigator,
        // which is why the wait checks the value instead of the call count.
        session.waitUntil("backup answered", () -> vm.getConfigBackupMLD().getValue() != null);
        ConfigBackupModel.InfoBean backup = vm.getConfigBackupMLD().getValue().getInfo().get(0);
        assertEquals("Before upgrade", backup.getName());
        assertEquals("All VLANs", backup.getDescription());

        vm.deleteDeviceConfigBackup("4SW1234567", backup.getId());
        session.waitUntil("second navigator call", () -> calls.size() == 2);
        assertEquals("onSuccess", calls.get(1)[0]);
        vm.callGetConfigBackupListAPI("4SW1234567", "");
        // With the only backup deleted, the list call adds a third navigator call, an onError
        // carrying the code compared next, and no empty value.
        session.waitUntil("no backup found", () -> calls.size() == 3);
        assertEquals("onError", calls.get(2)[0]);
        assertEquals("16103", calls.get(2)[2]);
    }
}
