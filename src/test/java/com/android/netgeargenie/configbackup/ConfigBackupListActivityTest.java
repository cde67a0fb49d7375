/*
 * Checks the configuration-backup list screen of one switch, opened at device level, against a
 * local cloud stub. Each test registers a device through the signed-in session, opens the screen
 * with the extras its dashboard passes, and waits for the empty state. It then creates a backup
 * through the name and description dialog. The first test swipes the row open and deletes the
 * backup until the empty state returns. The second restores the backup and checks the server's
 * request log for a fresh list read afterwards.
 */
package com.android.netgeargenie.configbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.time.Duration;

import stubs.cloud.CloudServer;

/** A switch's configuration backups as its dashboard opens them: one made through the dialog, listed, then deleted through the actions a swipe reveals. */
@RunWith(RobolectricTestRunner.class)
public class ConfigBackupListActivityTest {

    /**
     * Started once for the class and stopped after all tests; both tests add devices to it under
     * their own serials.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds every row off-screen by creating and binding a holder for each adapter position, then
     * joins each row's texts as one line. With no adapter it returns an empty string, so it is
     * safe to poll before the list loads and works while the list is not laid out.
     */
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
        // addDevice returns the server's record of the device, and its deviceId goes into the
        // device_id extra so the screen asks for this device's backups.
        String deviceId = session.addDevice("SW", "GC110P", "4SW0000001", "Office switch", true).get("deviceId").getAsString();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfigBackupListActivity.class)
                .putExtra("backupLevel", "deviceLevel").putExtra("serialNo", "4SW0000001")
                .putExtra("deviceName", "Office switch").putExtra("device_id", deviceId);
        ConfigBackupListActivity screen = Robolectric.buildActivity(ConfigBackupListActivity.class, intent).setup().get();
        // The empty-state view must be showing before the create step, so the list is known to
        // start empty.
        session.waitUntil("no backup found", () -> screen.findViewById(R.id.mLlConfigBackupDay0).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.mTvCreateBackup).performClick();
        // The click opens the create dialog, and getLatestDialog returns that dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mTiEtBackupName)).setText("Before upgrade");
        ((TextView) dialog.findViewById(R.id.mTiEtBackupDescription)).setText("All VLANs");
        dialog.findViewById(R.id.mBtnSave).performClick();
        RecyclerView list = screen.findViewById(R.id.mRvBackupList);
        // Waits for the name, the description and the completed status together, so a row still in
        // progress does not satisfy the wait.
        session.waitUntil("the backup listed", () -> rows(list).contains("Before upgrade") && rows(list).contains("All VLANs")
                && rows(list).contains(screen.getString(R.string.completed)));
        assertTrue(rows(list), rows(list).contains("All VLANs") && rows(list).contains(screen.getString(R.string.completed)));

        // The list is measured at exactly 1000 px wide and at most 2000 px tall, then laid out, so
        // real holders and widths exist; without this findViewHolderForAdapterPosition returns
        // null and the swipe has no geometry.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        // a swipe to the left on the row reveals its hidden actions
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mSrlParent);
        // Child 0 of the swipe layout is the hidden action panel and child 1 is the row content
        // whose translation is checked below.
        View actions = row.getChildAt(0);
        assertEquals(View.INVISIBLE, actions.getVisibility());
        long t = SystemClock.uptimeMillis();
        // The drag presses near the right edge at x 990, then moves to x 900, 700, 500 and 300 at
        // times t+100, t+300, t+500 and t+700, and lifts at 300 at t+800. That is 690 px of
        // leftward travel.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 990, 20, 0));
        for (int x = 900; x >= 300; x -= 200) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 - x, MotionEvent.ACTION_MOVE, x, 22, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 300, 22, 0));
        // Advancing the paused main looper by a second lets the settle animation finish before
        // visibility and translation are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, actions.getVisibility());
        // The content moves left by exactly the panel width, within half a pixel, and the panel
        // sits flush with the right edge of the 1000 px row.
        assertEquals(-actions.getWidth(), row.getChildAt(1).getTranslationX(), 0.5f);
        assertTrue(actions.getWidth() > 0 && actions.getLeft() == 1000 - actions.getWidth());
        row.findViewById(R.id.mLlDeleteBackup).performClick();
        // Delete asks for confirmation, and only the positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        session.waitUntil("no backup found again", () -> screen.findViewById(R.id.mLlConfigBackupDay0).getVisibility() == View.VISIBLE);
        // Once the last backup is gone, the list container is hidden as well as the empty state
        // being shown.
        assertEquals(View.GONE, screen.findViewById(R.id.mLlConfigBackup).getVisibility());
    }

    /**
     * Restores a freshly made backup and expects the screen to fetch its list again once the
     * restore succeeds.
     */
    @Test
    public void aBackupOfTheAccountIsRestoredAndTheListReadAgain() {
        CloudSession session = CloudSession.signIn(server);
        String deviceId = session.addDevice("SW", "GC110P", "4SW0000002", "Office switch", true).get("deviceId").getAsString();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfigBackupListActivity.class)
                .putExtra("backupLevel", "deviceLevel").putExtra("serialNo", "4SW0000002")
                .putExtra("deviceName", "Office switch").putExtra("device_id", deviceId);
        ConfigBackupListActivity screen = Robolectric.buildActivity(ConfigBackupListActivity.class, intent).setup().get();
        session.waitUntil("no backup found", () -> screen.findViewById(R.id.mLlConfigBackupDay0).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.mTvCreateBackup).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mTiEtBackupName)).setText("Nightly");
        ((TextView) dialog.findViewById(R.id.mTiEtBackupDescription)).setText("Every VLAN");
        dialog.findViewById(R.id.mBtnSave).performClick();
        RecyclerView list = screen.findViewById(R.id.mRvBackupList);
        session.waitUntil("the backup listed", () -> rows(list).contains("Nightly"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());

        // The restore action is clicked directly on the bound row without a swipe, because
        // performClick does not depend on the panel being visible.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLlRestoreBackup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mCustomBtnYes).performClick();
        // on success the screen reads its list again; an error shows its dialog instead
        session.waitUntil("the list read after the restore", () -> String.join("\n", server.received()).matches("(?s).*restoreDeviceConfigBackup/deviceLevel/.*configBackupList.*"));
        assertTrue(rows(list), rows(list).contains("Nightly") && rows(list).contains(screen.getString(R.string.completed)));
    }
}
