package com.android.netgeargenie.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** For the hub tests: open a device from the Devices tab as the user does, and name what a hub's row opens. */
final class Hubs {

    private Hubs() {
    }

    /** A device of the session's network as the cloud keeps it after the device reported in. */
    static String addDevice(CloudSession session, String type, String model, String serial, String name) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", type);
        device.addProperty("model", model);
        device.addProperty("serialNo", serial);
        device.addProperty("deviceName", name);
        device.addProperty("deviceStatus", 1);
        device.addProperty("macAddress", "A0:40:A0:00:00:" + serial.substring(serial.length() - 2));
        device.addProperty("firmwareVersion", "1.0.0.2");
        device.addProperty("upTime", "86400");
        device.addProperty("isCompatibleVersion", true);
        device.addProperty("latestFirmwareVersionStatus", "0");
        return session.server.addDevice(session.networkId, device);
    }

    /** Taps the device's row on the Devices tab; returns the dashboard it opened. */
    static Fragment openDevice(CloudSession session, MainDashBoard dashboard, String name) {
        StickyListHeadersListView list = dashboard.findViewById(R.id.list);
        session.waitUntil("row " + name, () -> CloudSession.rowsOf(list.getWrappedList()).contains(name));
        ListView rows = list.getWrappedList();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (CloudSession.textsOf(row).contains(name)) {
                rows.performItemClick(row, i, rows.getAdapter().getItemId(i));
                break;
            }
        }
        CloudSession.idle();
        return MainDashBoard.currentFragment;
    }

    /** A tap; taps are frames apart, so ButterKnife's debounce (re-armed through a handler of the first test's looper) lets it through. */
    static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** Taps a row and names the screen it opened (activity started or fragment pushed), then goes back to the hub. */
    static String opens(Activity host, View row) {
        while (shadowOf(host).getNextStartedActivity() != null) {
            // what opened before the tap
        }
        long end = System.currentTimeMillis() + 30_000; // some rows ask the cloud first, or wait while the hub refreshes
        while (!row.isEnabled()) {
            if (System.currentTimeMillis() >= end) {
                return "disabled";
            }
            CloudSession.idle();
            pause();
        }
        Fragment before = MainDashBoard.currentFragment;
        long nextTap = 0;
        do {
            if (System.currentTimeMillis() >= nextTap) {
                tap(row);
                nextTap = System.currentTimeMillis() + 1_000;
            }
            CloudSession.idle();
            Intent started = shadowOf(host).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                String name = started.getComponent().getClassName();
                return name.substring(name.lastIndexOf('.') + 1);
            }
            Fragment now = MainDashBoard.currentFragment;
            if (now != null && now != before) {
                host.onBackPressed();
                CloudSession.idle();
                return now.getClass().getSimpleName();
            }
            pause();
        } while (System.currentTimeMillis() < end);
        return "nothing";
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
