/*
 * Runs Bonjour discovery through the TaldaVo library for the service type given in startDiscovery
 * and reports results to the listener held in AppConstants.mBonjourListener. Each start cancels
 * any running discovery, then subscribes with a fresh device list that onBonjourEvent updates from
 * added and removed events. Only additions notify the listener, and it receives that same mutable
 * list each time. Stopping unsubscribes first and then sends the stop notice.
 */
package com.android.netgeargenie.bonjour;

import android.app.Activity;
import android.util.Log;

import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.Timer;

import rx.Subscription;

import taldavo.TaldaVo;
import taldavo.model.BonjourEvent;
import taldavo.model.BonjourService;

public class BonjourSearching {
    private String debugTag = "DEBUG";
    private String logTag = BonjourSearching.class.getSimpleName().toString();

    private Activity activity;
    private Timer timer;
    private Subscription discoverySubscription;

    /**
     * Constructor
     *
     * @param activity Activity
     */
    public BonjourSearching(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds or removes the event's service in the given list.
     *
     * @param devices List<BonjourService>
     * @param event BonjourEvent
     */
    private void onBonjourEvent(ArrayList<BonjourService> devices, BonjourEvent event) {
        final BonjourService service = event.getService();
        final BonjourEvent.Type type = event.getType();
        if (type == BonjourEvent.Type.ADDED) {
            addDevice(devices, service);
        } else if (type == BonjourEvent.Type.REMOVED && devices.contains(service)) {
            devices.remove(service);
        } else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
        }
    }

    /**
     * After initializing the ArrayList, A method start bonjour searching.
     */
    private void startDiscovery() {
        NetgearUtils.showInfoLog(debugTag, "Scanning for Bonjour");
        // A new list for each start, so services found in an earlier run are not carried over; the
        // lambdas below capture it.
        final ArrayList<BonjourService> devices = new ArrayList();
        discoverySubscription = TaldaVo.newDiscovery(activity, "_brcm-sb._tcp", false)
                .subscribe(
                        event -> onBonjourEvent(devices, event),
                        error -> onDiscoveryError(error));
    }

    /**
     * Adds a newly found device to the list and notifies the listener.
     */
    private void addDevice(ArrayList<BonjourService> services, BonjourService service) {
        // Duplicates are detected with BonjourService equals, so a service announced twice
        // notifies only once.
        if (!services.contains(service)) {
            services.add(service);

            // The listener is read at each addition, so one registered mid-scan still receives
            // later additions.
            BonjourListener listener = AppConstants.mBonjourListener;
            if (listener != null) {
                listener.onBonjourDeviceFoundListener(services);
            }
        }
    }

    /**
     * Canceling discovery.
     */
    private void cancelDiscovery() {
        if (discoverySubscription != null) {
            discoverySubscription.unsubscribe();
            discoverySubscription = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Starting Bonjour Searching devices in network.
     */
    public void onStartBonjourSearching() {
        Log.d(debugTag, "Scanning started for Bonjour");
        // Cancelling first keeps at most one subscription alive when searching is restarted.
        cancelDiscovery();
        startDiscovery();
    }

    /**
     * Stopping the searching device.
     */
    public void onStopBonjourSearching() {
        Log.d(debugTag, "Scanning Stopped for Bonjour");
        cancelDiscovery();
        BonjourListener listener = AppConstants.mBonjourListener;
        if (listener != null) {
            listener.onBonjourSearchingStoppedListener();
        }
    }

    /**
     * Called when an error occurs during searching.
     *
     * @param throwable Throwable
     */
    private void onDiscoveryError(Throwable throwable) {
        NetgearUtils.showLog(logTag, throwable.getMessage());
    }
}
