package com.android.netgeargenie.configbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** A switch's configuration backups as its dashboard opens them: one made through the dialog, listed, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class ConfigBackupListActivityTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(CloudSession.textsOf(holder.itemView)).append("\n");
        }
        return out.toString();
    }

    @Test
    public void createsListsAndDeletesABackup() {
        CloudSession session = CloudSession.signIn(server);
        String deviceId = session.addDevice("SW", "GC110P", "4SW0000001", "Office switch", true).get("deviceId").getAsString();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfigBackupListActivity.class)
                .putExtra("backupLevel", "deviceLevel").putExtra("serialNo", "4SW0000001")
                .putExtra("deviceName", "Office switch").putExtra("device_id", deviceId);
        ConfigBackupListActivity screen = Robolectric.buildActivity(ConfigBackupListActivity.class, intent).setup().get();
        session.waitUntil("the list asked for", () -> server.received().stream().anyMatch(r -> r.contains("configBackupList")));

        screen.findViewById(R.id.mTvCreateBackup).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mTiEtBackupName)).setText("Before upgrade");
        ((TextView) dialog.findViewById(R.id.mTiEtBackupDescription)).setText("All VLANs");
        dialog.findViewById(R.id.mBtnSave).performClick();
        RecyclerView list = screen.findViewById(R.id.mRvBackupList);
        session.waitUntil("the backup listed", () -> rows(list).contains("Before upgrade"));
        assertTrue(rows(list), rows(list).contains("All VLANs") && rows(list).contains(screen.getString(R.string.completed)));

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLlDeleteBackup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        session.waitUntil("the list emptied", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
