/*
 * Runs local-network device discovery over NSDP, smart-switch NSDP, UDP broadcast, Bonjour and
 * UPnP, and merges the responses into one de-duplicated list that is pushed to whichever screen
 * listeners were supplied. The constructor picks a timeout from the listeners and the discovery
 * type, then calls decideDiscoveryProtocol, which starts RxJava timers whose tick handlers rotate
 * between protocols using cycleCount. Every response callback ends in the synchronized addDevice,
 * which trims the model number, checks for duplicates and applies the type filter before notifying
 * listeners. A timeout timer fires after mTimeOutDiscovery seconds; it closes the sockets, resets
 * all scanning and stops progress on the UI thread. State is shared through the static
 * subscriptions container, the static enable flags of the packet senders, and one send_idx counter
 * used by both NSDP senders.
 */
package com.android.netgeargenie.control;

import android.app.Activity;
import android.text.TextUtils;

import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList;
import com.android.netgeargenie.bonjour.BonjourListener;
import com.android.netgeargenie.bonjour.BonjourSearching;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.udpdiscovery.SendUDPPacket;
import com.android.netgeargenie.upnpdiscoverymodule.ManageUPNPSearch;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.nsdpdiscovery.SendNSDPPacket;
import com.android.netgeargenie.utils.nsdpdiscovery.SendNSDPSmartSwitchPacket;
import com.android.netgeargenie.view.DeviceDiscoveryMode;
import com.android.netgeargenie.view.IntroInsightApp;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import taldavo.model.BonjourService;

public class ScanManagerControl {

    /**
     * Step within the current protocol rotation. The start methods reset it to 1 and the tick
     * handlers advance it.
     */
    private int cycleCount = 1;

    private BonjourSearching mBonjourSearching;
    /**
     * Self-reference passed to the packet senders and to the UPnP search so that their responses
     * come back to the on*ResponseListener methods.
     */
    private ScanManagerControl mScanManagerControl;
    /**
     * Model numbers whose NSDP responses are dropped. It stays an empty list unless the
     * constructor receives a non-null list.
     */
    private List<String> mLocallyManagedExclusionList = new ArrayList<>();
    private List<DiscoveredDeviceModel> discoveredDevices;


    /**
     * Round index, 0 to 9, handed to each NSDP or smart-switch sender. Both senders share it, so
     * when both timers run their ticks consume indexes from the same counter.
     */
    private int send_idx = 0;

    /**
     * Handles of the repeating send timers, so that stopSearchTimers can cancel them on their own.
     * Each one is also added to subscriptions.
     */
    private Disposable nsdpTimer, smartSwitchTimer, udpTimer;
    /**
     * Static, so every instance shares it. Each scheduler creates it lazily if it is null.
     * resetAllScannning disposes it and sets it to null, which cancels every timer registered so
     * far, across instances.
     */
    private static CompositeDisposable subscriptions;
    private static final String TAG = "ScanManagerControl";
    private SendNSDPPacket mSendNSDPPacket = null;
    private SendNSDPSmartSwitchPacket sendSmartNSDPPacket;
    private SendUDPPacket sendUDPPacket;
    private ManageUPNPSearch mManageUPNPSearch;
    private DeviceDiscoveryMode mDeviceDiscoveryMode;
    private DevicesFragment mDevicesFragment;
    private SingleDeviceList mSingleDeviceList;
    private Activity mActivity;
    private IntroInsightApp mIntroInsightApp;

    /**
     * Guards the creation of a new ManageUPNPSearch. stopUpnpSearch clears it, so the next start
     * builds a fresh search.
     */
    private boolean upnpRunning = false;

    private AirbridgeUpnpList airbridgeUPnPDeviceList;
    /**
     * Interval periods for the AP rotation. Only index 0 is read, because cycleCount is 1 when
     * startApDiscovery builds the interval, which gives a 10-second period.
     */
    private int[] mSecArr = {10, 10};
    private String strDiscoveryType;
    /**
     * Seconds until stopScanOnTimeout runs. The default of 10 is overridden by the constructor,
     * and by decideDiscoveryProtocol for SWITCH. scheduleScanTimeout reads it at the moment it is
     * called.
     */
    private int mTimeOutDiscovery = 10;


    /**
     * Stores the listeners, registers the Bonjour listener, chooses the timeout and starts
     * discovery right away through decideDiscoveryProtocol. discoveryType is dereferenced before
     * any null check, so a null value throws NullPointerException here.
     */
    @SuppressWarnings("CheckResult")
    public ScanManagerControl(Activity activity, DeviceDiscoveryMode deviceDiscoveryMode, String discoveryType,
                              DevicesFragment devicesFragment, SingleDeviceList singleDeviceList, IntroInsightApp introActivity, AirbridgeUpnpList airbridgeUPnPDeviceList,
                              List<String> locallyManagedExclusionList) {
        NetgearUtils.showErrorLog(TAG, "ScanManagerControl called");

        mActivity = activity;
        mDeviceDiscoveryMode = deviceDiscoveryMode;
        mDevicesFragment = devicesFragment;
        mSingleDeviceList = singleDeviceList;
        mIntroInsightApp = introActivity;
        this.airbridgeUPnPDeviceList = airbridgeUPnPDeviceList;
        discoveredDevices = new ArrayList<>();
        mScanManagerControl = this;
        mBonjourSearching = new BonjourSearching(activity);
        this.strDiscoveryType = discoveryType;
        if (locallyManagedExclusionList != null) {
            mLocallyManagedExclusionList = locallyManagedExclusionList;
        }

        NetgearUtils.showLog(TAG, "strDiscoveryType: " + discoveryType);

        initBonjourListener();

        // Later checks override earlier ones. For example, type ONLY_SWITCH with a DevicesFragment
        // first gets 27, then 15. If only a SingleDeviceList or an Airbridge list is given and the
        // type is not listed below, the timeout stays at 10.
        if (deviceDiscoveryMode != null || devicesFragment != null) {
            mTimeOutDiscovery = 27;
        } else if (introActivity != null) {
            mTimeOutDiscovery = 30;
        } else {
            NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        }



        if (discoveryType.equalsIgnoreCase("AP") || discoveryType.equalsIgnoreCase("Bonjour")
                || discoveryType.equalsIgnoreCase("ONLYAP")) {
            mTimeOutDiscovery = 30;
        }

        if (discoveryType.equalsIgnoreCase("ONLY_LOCAL_AP")){
            mTimeOutDiscovery = 17;
        }


        if (discoveryType.equalsIgnoreCase("ONLY_SWITCH")) {
            mTimeOutDiscovery = 15;
        }



        if (discoveryType.equalsIgnoreCase("ONLY_LOCALLY_MANAGED")) {
            mTimeOutDiscovery = 22;
        }


        // The Bonjour listener is installed before this call, so Bonjour results from the search
        // started here already have a handler.
        decideDiscoveryProtocol();
    }



    /**
     * Linear scan that compares each stored device with isSameDevice and keeps going after a
     * match. A null or empty list gives false.
     */
    private synchronized boolean isDeviceAlreadyFound(DiscoveredDeviceModel mDevice) {
        boolean isDeviceAlreadyFound = false;
        if (discoveredDevices != null && !discoveredDevices.isEmpty()) {
            for (int i = 0; i < discoveredDevices.size(); i++) {
                DiscoveredDeviceModel sDevice = discoveredDevices.get(i);
                if (isSameDevice(sDevice, mDevice)) {
                    isDeviceAlreadyFound = true;
                }
            }
        }

        return isDeviceAlreadyFound;
    }

    /**
     * Returns true when the device must be dropped. Example: for discovery type SWITCH, a new
     * device of type AP gives isSwitchFiltered true, so it is skipped even though it is not a
     * duplicate. For NAS, the types AP, Bonjour, SWITCH and SW are always dropped, and other types
     * are dropped only when they are duplicates.
     */
    private boolean shouldSkipDevice(String mDeviceType, boolean isDeviceAlready) {
        if (!TextUtils.isEmpty(mDeviceType)) {
            // The NAS case, an empty device type and discovery types not listed here fall
            // through to the duplicate flag. The AP, Bonjour and switch cases also skip a device
            // already in the list, while ONLY_ORBI returns the type filter result alone.
            // The switch matches case-sensitively, unlike the equalsIgnoreCase checks in
            // the constructor.
            switch (strDiscoveryType) {
                case "AP":
                case "Bonjour":
                    return isApOrBonjourFiltered(mDeviceType) || isDeviceAlready;

                case "SWITCH":
                case "ONLY_SWITCH":
                    return isSwitchFiltered(mDeviceType) || isDeviceAlready;

                case "NAS":
                    if (mDeviceType.equalsIgnoreCase("AP")
                            || mDeviceType.equalsIgnoreCase("Bonjour")
                            || mDeviceType.equalsIgnoreCase("SWITCH")
                            || mDeviceType.equalsIgnoreCase("SW")) {
                        return true;
                    }
                    break;

                case "ONLY_ORBI":
                    return !mDeviceType.equalsIgnoreCase("ONLY_ORBI");

                case "ONLYAP":
                case "ONLY_LOCAL_AP":
                    return isApOrBonjourFiltered(mDeviceType) || isDeviceAlready;

            }
        }
        return isDeviceAlready;
    }

    /**
     * ONLYAP also drops Bonjour-typed devices. Devices built by the Bonjour listener carry the
     * type AP, so this rule does not remove them.
     */
    private boolean isApOrBonjourFiltered(String mDeviceType) {
        switch (strDiscoveryType) {
            case "AP":
            case "ONLY_LOCAL_AP":
            case "Bonjour":
                return mDeviceType.equalsIgnoreCase("SW")
                        || mDeviceType.equalsIgnoreCase("SWITCH");
            case "ONLYAP":
                return mDeviceType.equalsIgnoreCase("SW")
                        || mDeviceType.equalsIgnoreCase("SWITCH")
                        || mDeviceType.equalsIgnoreCase("Bonjour");
            default:
                return false;
        }
    }

    private boolean isSwitchFiltered(String mDeviceType) {
        switch (strDiscoveryType) {
            case "SWITCH":
            case "ONLY_SWITCH":
                return mDeviceType.equalsIgnoreCase("AP")
                        || mDeviceType.equalsIgnoreCase("Bonjour");
            default:
                return false;
        }
    }

    /**
     * Clears the static NSDP enable flag before closing, then drops the sender so that the next
     * round builds a new one.
     */
    private void closeNsdpSocket() {
        SendNSDPPacket.isNSDPEnable = false;
        if (mSendNSDPPacket != null) {
            mSendNSDPPacket.closeSocket();
            mSendNSDPPacket = null;
        } else {
            NetgearUtils.showLog(TAG, " NSDP Object is null");
        }
    }


    /**
     * Same steps as closeNsdpSocket, for the smart-switch sender and its own static flag.
     */
    private void closeSmartSwitchSocket() {
        SendNSDPSmartSwitchPacket.isNSDPEnable = false;

        if (sendSmartNSDPPacket != null) {
            sendSmartNSDPPacket.closeSocket();
            sendSmartNSDPPacket = null;
        } else {
            NetgearUtils.showLog(TAG, " smartNSDPObject is null");
        }
    }

    /**
     * Matches by serial number when isSWitchV10() is null or TLV 25 was found, and by MAC address
     * otherwise. A null serial on either side, or a null MAC on the stored device, gives false, so
     * such devices are never counted as duplicates.
     */
    private boolean isSameDevice(DiscoveredDeviceModel sDevice, DiscoveredDeviceModel mDevice) {
        boolean status = false;
        if (mDevice.isSWitchV10() == null || mDevice.isBoolTLV25Found()) {
            if (sDevice.getSerialNumber() != null && mDevice.getSerialNumber() != null) {
                status = sDevice.getSerialNumber().equalsIgnoreCase(mDevice.getSerialNumber());
            }
        } else {
            if (sDevice.getMacAddress() != null) {
                status = sDevice.getMacAddress().equalsIgnoreCase(mDevice.getMacAddress());
            }
        }

        return status;
    }

    /**
     * Stops the NSDP, UDP and smart-switch timers and Bonjour, and creates a UPnP search only if
     * none is running. It does not start searching; the caller does that through
     * triggerUpnpProcessing.
     */
    @SuppressWarnings("CheckResult")
    private void restartUpnpSearch() {
        stopSearchTimers();
        if (!upnpRunning) {
            mManageUPNPSearch = new ManageUPNPSearch(mActivity, false);
            upnpRunning = true;
        }
    }

    /**
     * Requires mManageUPNPSearch to be non-null. Every caller path creates it before this point.
     */
    private void startUpnpSearch() {
        NetgearUtils.showInfoLog(TAG, "startUpNpSerch");
        mManageUPNPSearch.startSearching(mScanManagerControl);
    }

    @SuppressWarnings("CheckResult")
    private void startUdpBroadcast(Long aLong) throws Exception {
        SendUDPPacket.boolIsUDPEnable = true;
        NetgearUtils.showLog(TAG, "------------------- StartUDP -----------------");
        try {
            if (((mActivity != null)) && !mActivity.isFinishing()) {
                if (mScanManagerControl != null) {
                    sendUDPPacket = new SendUDPPacket(mActivity, mScanManagerControl);
                    sendUDPPacket.callBroadcast();
                }
            }
        } catch (NullPointerException e) {
            NetgearUtils.showLog(TAG, "NullPointerException udp: " + e);
        }
    }

    /**
     * Synchronized because responses arrive from several senders and from the Bonjour listener.
     * The model number must be non-null for stripModelSuffix. For example, M1_X becomes M1, while
     * M1 has no underscore and stays unchanged.
     */
    private synchronized void addDevice(DiscoveredDeviceModel mDevice) {
        if (!stripModelSuffix(mDevice.getModelNumber()).isEmpty()) {
            mDevice.setModelNumber(stripModelSuffix(mDevice.getModelNumber()));
        }

        NetgearUtils.showLog(TAG, "mDevice.getModelNumber() : " + mDevice.getModelNumber());


        boolean isDeviceAlready = isDeviceAlreadyFound(mDevice);

        NetgearUtils.showLog(TAG, "isDeviceAlready : " + isDeviceAlready);

        boolean shouldSkipDevice = shouldSkipDevice(mDevice.getDeviceType(), isDeviceAlready);

        if (!shouldSkipDevice) {
            if (discoveredDevices == null) {
                discoveredDevices = new ArrayList<>();
            }
            // Listeners receive this same list object, not a copy, on every notification.
            discoveredDevices.add(mDevice);

            notifyScanData(discoveredDevices);
        } else {
            NetgearUtils.showErrorLog(TAG, " This device is already in list");
        }
    }

    /**
     * Runs on whatever thread delivered the response. Unlike stopAllProgress, it does not post to
     * the UI thread. A missing listener is only logged.
     */
    private void notifyScanData(List<DiscoveredDeviceModel> list) {
        if (mDeviceDiscoveryMode != null) {
            mDeviceDiscoveryMode.onScanDataReceived(list);
        } else {
            NetgearUtils.showLog(TAG, "deviceDiscoveryMode is null");
        }
        if (mDevicesFragment != null) {
            mDevicesFragment.onScanDataReceived(list);
        } else {
            NetgearUtils.showLog(TAG, "devicesFragment1 is null");
        }
        if (mSingleDeviceList != null) {
            mSingleDeviceList.onScanDataReceived(list);
        } else {
            NetgearUtils.showLog(TAG, "showSwitchList1 is null");
        }
        if (airbridgeUPnPDeviceList != null) {
            airbridgeUPnPDeviceList.onScanDataReceived(list);
        } else {
            NetgearUtils.showLog(TAG, "airbridgeupnpdevicelist is null");
        }
        if (mIntroInsightApp != null) {
            mIntroInsightApp.onScanDataReceived(list);
        } else {
            NetgearUtils.showLog(TAG, "mIntroInsightApp1 is null");
        }
    }



    @SuppressWarnings("CheckResult")
    private void sendNsdpRound(Long aLong) throws Exception {
        NetgearUtils.showLog(TAG, "------------------- StartNSDP -----------------");
        if (send_idx < 10) {
            try {
                if (((mActivity != null)) && !mActivity.isFinishing()) {
                    if (mScanManagerControl != null) {
                        mSendNSDPPacket = new SendNSDPPacket(mActivity, mScanManagerControl, send_idx);
                        mSendNSDPPacket.callBroadcast();
                        send_idx++;
                    }
                }
            } catch (NullPointerException e) {
                NetgearUtils.showLog(TAG, "NullPointerException nsdp: " + e);
            }
        } else {
            send_idx = 0;
        }
    }

    @SuppressWarnings("CheckResult")
    private void sendSmartSwitchRound(Long aLong) throws Exception {
        if (send_idx < 10) {
            try {
                if (((mActivity != null)) && !mActivity.isFinishing()) {
                    if (mScanManagerControl != null) {
                        sendSmartNSDPPacket = new SendNSDPSmartSwitchPacket(mActivity, mScanManagerControl, send_idx);
                        sendSmartNSDPPacket.callBroadcast();
                        send_idx++;
                    }
                }
            } catch (NullPointerException e) {
                NetgearUtils.showLog(TAG, "NullPointerException smart nsdp: " + e);

            }
        } else {
            send_idx = 0;
        }
    }

    /**
     * Every sender field is set to null after it is closed, so a repeat call only logs. The UDP
     * and smart-switch enable flags are left unchanged here.
     */
    public void closeUDPNSDPSocket() {
        // The round timers go first: a tick queued behind a round would otherwise start a new one
        // once its socket closes.
        stopSearchTimers();
        SendNSDPPacket.isNSDPEnable = false;

        if (mSendNSDPPacket != null) {
            mSendNSDPPacket.closeSocket();
            mSendNSDPPacket = null;
        } else {
            NetgearUtils.showLog(TAG, " NSDP Object is null");
        }

        if (sendSmartNSDPPacket != null) {
            sendSmartNSDPPacket.closeSocket();
            sendSmartNSDPPacket = null;
        } else {
            NetgearUtils.showLog(TAG, "smartNSDPObject is null");
        }

        if (sendUDPPacket != null) {
            sendUDPPacket.closeSocket();
            sendUDPPacket = null;
        } else {
            NetgearUtils.showLog(TAG, " UDP socket is null");
        }
    }

    @SuppressWarnings("CheckResult")
    public void decideDiscoveryProtocol() {

        discoveredDevices = new ArrayList<>();

        if (strDiscoveryType != null) {

            switch (strDiscoveryType) {

                case "ONLYAP":
                    NetgearUtils.showLog(TAG, "------------------- Discover AP -----------------");
                    startUpnpOnlyDiscovery();
                    break;

                case "AP":
                case "Bonjour":
                    startApDiscovery();
                    break;

                case "SWITCH":
                    NetgearUtils.showLog(TAG, "------------------- Discover Types of Switches -----------------");
                    // Set here rather than in the constructor, and before startSwitchDiscovery
                    // schedules the timeout, so SWITCH always ends after 40 seconds, whatever the
                    // listeners are.
                    mTimeOutDiscovery = 40;
                    startSwitchDiscovery();
                    break;

                case "ONLY_SWITCH":
                    startOnlySwitchDiscovery();
                    break;


                case "ONLY_LOCAL_AP":
                    NetgearUtils.showLog(TAG, "------------------- Discover only Bonjour -----------------");
                    startBonjourDiscovery();
                    break;


                case "ONLY_LOCALLY_MANAGED":
                    startLocallyManagedDiscovery();
                    break;

                default:
                    NetgearUtils.showLog(TAG, "------------------- Discover All -----------------");
                    startDiscoverAll();
                    break;
            }
        }
    }

    @SuppressWarnings("CheckResult")
    private void startDiscoverAll() {
       NetgearUtils.showLog(TAG, "*********** Handle Scanning : start ");
        // udp timer
        startUdpTimer();

        // nsdp timer
        startNsdpTimer();

        //Bonjour search

        if (mBonjourSearching != null) {
            mBonjourSearching.onStartBonjourSearching();
        }

        //smart nsdp timer
        startSmartSwitchTimer();

        //UPNP Search
        if (!upnpRunning) {
            mManageUPNPSearch = new ManageUPNPSearch(mActivity, false);
            upnpRunning = true;
        }

        //start processing
        triggerUpnpProcessing();

        scheduleScanFinish();

        //stop timer
        scheduleScanTimeout();
    }

    @SuppressWarnings("CheckResult")
    private void startBonjourDiscovery() {
        NetgearUtils.showLog(TAG, "Start Bonjour discovery");

        if (mBonjourSearching != null) {
            mBonjourSearching.onStartBonjourSearching();
        } else {
            NetgearUtils.showLog(TAG, "mBonjourSearching is null");
        }


        startUpnpSearchWithFlag();

        //stop timer
        scheduleScanTimeout();
    }

    @SuppressWarnings("CheckResult")
    private void startLocallyManagedDiscovery() {
        // nsdp timer
        startNsdpTimer();

        if (mBonjourSearching != null) {
            mBonjourSearching.onStartBonjourSearching();
        }

        //smart nsdp timer
        startSmartSwitchTimer();

        startUpnpSearchWithFlag();

        //stop timer
        scheduleScanTimeout();
    }

    @SuppressWarnings("CheckResult")
    private void startSwitchDiscovery() {
        cycleCount = 1;
        Disposable dTimer = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> onSwitchCycleTick(aLong));

        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(dTimer);

        scheduleScanTimeout();
    }

    /**
     * Each step tears down the previous protocol before starting the next. In step 2 the NSDP
     * socket is closed and its timer stopped. In step 3 restartUpnpSearch stops the smart-switch
     * timer after its socket is closed.
     */
    private void onSwitchCycleTick(Long aLong) throws Exception {
        switch (cycleCount) {
            case 1:
                cycleCount = cycleCount + 1;
                //Send NSDP request
                startNsdpTimer();
                break;
            case 2:
                cycleCount = cycleCount + 1;
                //Send SNSDP
                closeNsdpSocket();
                stopSearchTimers();
                startSmartSwitchTimer();
                break;
            case 3:
                closeSmartSwitchSocket();
                //stop all requests and start with UPNP
                restartUpnpSearch();
                cycleCount = cycleCount + 1;
                triggerUpnpProcessing();
                break;
        }

    }

    @SuppressWarnings("CheckResult")
    private void startApDiscovery() {
        cycleCount = 1;
        Disposable dTimer = Observable.interval(0, mSecArr[cycleCount - 1], TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> onUpnpTick(aLong));

        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(dTimer);

        scheduleScanTimeout();
    }

    /**
     * Alternates between 1 and 2. Case 1 includes a Bonjour start, and case 2 only replaces the
     * UPnP search.
     */
    private void onUpnpTick(Long aLong) throws Exception {
        switch (cycleCount) {
            case 1:
                cycleCount = cycleCount + 1;
                //Start upnp request
                startUpnpDiscovery();
                break;

            case 2:
                cycleCount = 1;
                //Send UPNP request
                restartUpnpDiscovery();
                break;
        }
    }


    @SuppressWarnings("CheckResult")
    private void scheduleScanTimeout() {
        Disposable dTimer = Observable.timer(mTimeOutDiscovery, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::stopScanOnTimeout);
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(dTimer);
    }

    /**
     * resetAllScannning disposes the shared subscriptions, which cancels the rotation interval and
     * this timer too. It also replaces discoveredDevices, so listeners that hold the old list keep
     * its contents. mActivity must be non-null for the final UI post.
     */
    private void stopScanOnTimeout(Long aLong) throws Exception {
        NetgearUtils.showLog(TAG, "*********** Handle Scanning : stop ");
        SendNSDPPacket.isNSDPEnable = false;
        closeUDPNSDPSocket();
        resetAllScannning();
        mSendNSDPPacket = null;
        sendSmartNSDPPacket = null;
        mActivity.runOnUiThread(() -> stopAllProgress());
    }

    @SuppressWarnings("CheckResult")
    private void startOnlySwitchDiscovery() {
        cycleCount = 1;
        Disposable dTimer = Observable.interval(0, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onOnlySwitchTick);
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(dTimer);

        scheduleScanTimeout();
    }

    /**
     * Each switch closes the other protocol's socket and stops all send timers before starting its
     * own, so only one NSDP variant broadcasts at a time.
     */
    private void onOnlySwitchTick(Long aLong) throws Exception {
        switch (cycleCount) {
            case 1:
                //Send NSDP
                closeSmartSwitchSocket();
                stopSearchTimers();
                cycleCount = cycleCount + 1;
                startNsdpTimer();
                break;
            case 2:
                cycleCount = 1;
                //Send SNSDP
                closeNsdpSocket();
                stopSearchTimers();
                startSmartSwitchTimer();
                break;
        }
    }

    @SuppressWarnings("CheckResult")
    private void startUpnpDiscovery() {
        NetgearUtils.showLog(TAG, " ------------------ UPNP discovery ------------------");
        if (mBonjourSearching != null) {
            mBonjourSearching.onStartBonjourSearching();
        }
        if (upnpRunning) {
            stopUpnpSearch();
        }
        if (!upnpRunning) {
            mManageUPNPSearch = new ManageUPNPSearch(mActivity, false);
            upnpRunning = true;
        }

        triggerUpnpProcessing();
    }

    @SuppressWarnings("CheckResult")
    private void restartUpnpDiscovery() {
        stopUpnpSearch();
        if (!upnpRunning) {
            mManageUPNPSearch = new ManageUPNPSearch(mActivity, false);
            upnpRunning = true;
        }

        triggerUpnpProcessing();
    }


    @SuppressWarnings("CheckResult")
    private void startNsdpTimer() {
        nsdpTimer = Observable.interval(0, 5, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(this::sendNsdpRound);
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(nsdpTimer);
    }

    @SuppressWarnings("CheckResult")
    private void startSmartSwitchTimer() {
        smartSwitchTimer = Observable.interval(0, 5, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(this::sendSmartSwitchRound);
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(smartSwitchTimer);
    }

    @SuppressWarnings("CheckResult")
    private void startUdpTimer() {
        udpTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(this::startUdpBroadcast);
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(udpTimer);
    }



    /**
     * Same as the UPnP start in other paths, except that ManageUPNPSearch is built with true. An
     * existing running search is reused, whatever flag it was built with.
     */
    private void startUpnpSearchWithFlag() {
        if (!upnpRunning) {
            mManageUPNPSearch = new ManageUPNPSearch(mActivity, true);
            upnpRunning = true;
        }

        triggerUpnpProcessing();
    }

    @SuppressWarnings("CheckResult")
    private void startUpnpOnlyDiscovery() {
        NetgearUtils.showLog(TAG, "------------------- Start Upnp Discovery -----------------");
        if (!upnpRunning) {
            mManageUPNPSearch = new ManageUPNPSearch(mActivity, false);
            upnpRunning = true;
        }
        triggerUpnpProcessing();

        // stop timer
        scheduleScanTimeout();
    }

    private void stopUpnpSearch() {
        // The flag is cleared before stopSearching, so even if stopping throws, the next start
        // builds a new search.
        try {
            upnpRunning = false;
            if (mManageUPNPSearch != null) {
                mManageUPNPSearch.stopSearching();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    @SuppressWarnings("CheckResult")
    private void scheduleScanFinish() {
        Disposable dTimer = Observable.timer(7, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::stopScanAfterDelay);

        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(dTimer);
    }

    /**
     * Stops the senders and Bonjour but leaves the UPnP search, the device list and the timeout
     * timer running. It also clears the UDP enable flag, which closeUDPNSDPSocket leaves
     * unchanged.
     */
    private void stopScanAfterDelay(Long aLong) throws Exception {
        SendNSDPPacket.isNSDPEnable = false;
        SendUDPPacket.boolIsUDPEnable = false;
        closeUDPNSDPSocket();
        stopSearchTimers();
        mSendNSDPPacket = null;
        sendSmartNSDPPacket = null;
    }

    /**
     * Also stops Bonjour, so every rotation step that calls this ends Bonjour as well. Handles are
     * set to null after disposal, so repeat calls do nothing.
     */
    private void stopSearchTimers() {
        if (mBonjourSearching != null) {
            mBonjourSearching.onStopBonjourSearching();
        }
        if (nsdpTimer != null && !nsdpTimer.isDisposed()) {
            nsdpTimer.dispose();
            nsdpTimer = null;
        }
        if (udpTimer != null && !udpTimer.isDisposed()) {
            udpTimer.dispose();
            udpTimer = null;
        }
        if (smartSwitchTimer != null && !smartSwitchTimer.isDisposed()) {
            smartSwitchTimer.dispose();
            smartSwitchTimer = null;
        }
    }

    /**
     * Posted to the UI thread by stopScanOnTimeout. Each listener that was supplied gets
     * stopProgress, and the missing ones are only logged.
     */
    private void stopAllProgress() {
        if (mDeviceDiscoveryMode != null) {
            mDeviceDiscoveryMode.stopProgress();
        } else {
            NetgearUtils.showLog(TAG, "stop dis deviceDiscoveryMode is null");
        }
        if (mDevicesFragment != null) {
            NetgearUtils.showLog(TAG, "devicesFragment stopProgress called ");
            mDevicesFragment.stopProgress();
        } else {
            NetgearUtils.showLog(TAG, "devicesFragment2 is null");
        }
        if (mSingleDeviceList != null) {
            NetgearUtils.showLog(TAG, "showSwitchList stopProgress is called");
            mSingleDeviceList.stopProgress();
        } else {
            NetgearUtils.showLog(TAG, "showSwitchList2 is null");
        }
        if (airbridgeUPnPDeviceList != null) {
            NetgearUtils.showLog(TAG, "airbridgeUPnPDeviceList stopProgress is called");
            airbridgeUPnPDeviceList.stopProgress();
        } else {
            NetgearUtils.showLog(TAG, "airbridgeupnpdevicelist is null");
        }
        if (mIntroInsightApp != null) {
            NetgearUtils.showLog(TAG, "mIntroInsightApp stopProgress is called");
            mIntroInsightApp.stopProgress();
        } else {
            NetgearUtils.showLog(TAG, "mIntroInsightApp2 is null");
        }
    }


    @SuppressWarnings("CheckResult")
    public void onNSDPResponseListener(DiscoveredDeviceModel device) {
        NetgearUtils.showLog(TAG, "+++ model nsdp " + device.getModelNumber() + " " + device.getModelName());

        if (isExcludedModel(device.getModelNumber())) return;

        device.setLMDevice(true);

        addDevice(device);
    }

    private boolean isExcludedModel(String mDeviceModel) {
        return mLocallyManagedExclusionList != null && mLocallyManagedExclusionList.contains(mDeviceModel);
    }

    /**
     * Only the Bonjour listener uses this, which marks Bonjour devices as locally managed like
     * NSDP ones.
     */
    private void addLocalManagedDevice(DiscoveredDeviceModel device) {
        device.setLMDevice(true);
        addDevice(device);
    }

    @SuppressWarnings("CheckResult")
    public void onSSDPResponseListener(DiscoveredDeviceModel device) {
        NetgearUtils.showLog(TAG, "+++ model ssdp " + device.getModelNumber() + " " + device.getModelName());
        device.setLMDevice(false);
        addDevice(device);
    }


    /**
     * Leaves the locally managed flag as the sender set it.
     */
    public void  onUDPResponseListener(DiscoveredDeviceModel device) {
        addDevice(device);
    }

    private void triggerUpnpProcessing() {
        processUpnpWork();
    }

    /**
     * Starts the UPnP search only on Wi-Fi. Otherwise the search object exists but never starts,
     * until another call finds Wi-Fi.
     */
    private void processUpnpWork() {

        NetgearUtils.showInfoLog(TAG, "processUPNPWork");

        if (NetgearUtils.isWifiConnected(mActivity)) {
            startUpnpSearch();
        } else {
            NetgearUtils.showLog(TAG, "User is not connected OR connnted over mobile network");
        }
    }

    /**
     * Disposes the static subscriptions, which cancels every pending timer, including the timeout.
     * When called from outside before the timeout, stopAllProgress is therefore never reached
     * through this path.
     */
    public void resetAllScannning() {
        NetgearUtils.showLog(TAG, "*********** Handle Scanning : Reset called ");
        SendUDPPacket.boolIsUDPEnable = false;
        SendNSDPPacket.isNSDPEnable = false;
        //stop other timer
        stopSearchTimers();

        //stop upnp
        stopUpnpSearch();

        //reset local val...
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
            subscriptions = null;
        }

        discoveredDevices = new ArrayList<>();
    }


    /**
     * The listener goes into a static field, so Bonjour results reach the most recently
     * constructed instance. Each service becomes a device of type AP. PIDVID, fmVersion and
     * serialNo fall back to the string null, and the other TXT records fall back to an empty
     * string.
     */
    private void initBonjourListener() {

        AppConstants.mBonjourListener = new BonjourListener() {
            @Override
            public void onBonjourDeviceFoundListener(ArrayList<BonjourService> mBonjourServices) {
                DiscoveredDeviceModel mDevice;
                for (BonjourService mBonjourService : mBonjourServices) {

                    NetgearUtils.showLog(TAG, "mBonjourServices : " + mBonjourServices.size() + "\n serial is : " + mBonjourService.getTxtRecord("serialNo", "null"));
                    mDevice = new DiscoveredDeviceModel();
                    mDevice.setName(mBonjourService.getName());
                    if (null != mBonjourService.getV4Host()) {
                        String MacAddress = mBonjourService.getV4Host().getHostAddress();
                        // Slashes are removed from the host string before it is stored as the IP.
                        if (MacAddress != null && MacAddress.contains("/")) {
                            MacAddress = MacAddress.replace("/", "");
                        }
                        mDevice.setIp(MacAddress);
                    }
                    NetgearUtils.showErrorLog(TAG, "Model number of Bonjour: " + mBonjourService.getTxtRecord("PIDVID", "null"));
                    mDevice.setModelNumber(mBonjourService.getTxtRecord("PIDVID", "null"));
                    mDevice.setFirmwareVersion(mBonjourService.getTxtRecord("fmVersion", "null"));
                    NetgearUtils.showLog(TAG, "bonjour fmVersion :" + mBonjourService.getTxtRecord("fmVersion", "null"));
                    mDevice.setSerialNumber(mBonjourService.getTxtRecord("serialNo", "null"));
                    mDevice.setDeviceType("AP");
                    mDevice.setDeviceMacAddress(mBonjourService.getTxtRecord("MACAddress", ""));
                    mDevice.setCountryName(mBonjourService.getTxtRecord("country", ""));
                    mDevice.setUpTime(mBonjourService.getTxtRecord("uptime", ""));
                    NetgearUtils.showLog(TAG, "uptime: " + mBonjourService.getTxtRecord("uptime", ""));
                    mDevice.setConnectedClients(mBonjourService.getTxtRecord("no_of_conn_clients", ""));

                    // A device is kept only when its serial is not the literal null and its model
                    // contains 720 or 730. Others are dropped without logging.
                    if (!"null".equalsIgnoreCase(mDevice.getSerialNumber()) &&
                            (mDevice.getModelNumber().contains("720") || mDevice.getModelNumber().contains("730"))) {
                        addLocalManagedDevice(mDevice);
                    }
                }
            }

            // Intentionally empty. Stopping is driven by the timers, not by this callback.
            @Override
            public void onBonjourSearchingStoppedListener() {

            }
        };
    }

    /**
     * Returns the text before the first underscore, or an empty string when there is none.
     * addDevice treats the empty string as keep unchanged. For example, AB_12_C gives AB, and _AB
     * gives an empty string, so _AB is kept as it is.
     */
    private String stripModelSuffix(String deviceModel) {
        if (deviceModel.contains("_")) {
            return deviceModel.substring(0, deviceModel.indexOf("_"));
        } else {
            return "";
        }
    }
}
