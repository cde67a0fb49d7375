/*
 * Drives the dashboard screen for a locally managed switch: it reads the device model from the
 * fragment arguments, fills the inherited dashboard views, and offers About and
 * Manage-with-Insight navigation plus a registration key lookup for Smart Pro devices. Renaming
 * starts in the password dialog callback and goes to renameDevice, which picks one of two packet
 * flows: a DHCP-config packet resent by a pair of timers, or, for enhanced-security non-V10
 * switches, a random-number request followed by a hash-value packet. Each flow retries on
 * java.util.Timer threads while a separate timeout timer ends it after 20 seconds. Results arrive
 * through OnWebAPIResponseListener callbacks that either commit the new name or ask for the
 * password again. Timers, packet objects, retry counters and the static receivedData and
 * isNSDPEnable fields of the packet classes are shared state, and cancelAllTasks is the common
 * teardown for all of them.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.OnWebAPIResponseListener;
import com.android.netgeargenie.iclasses.onSwitchConfigNSDPListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.registrationkey.RegistrationKeyModel;
import com.android.netgeargenie.registrationkey.RegistrationKeyVM;
import com.android.netgeargenie.samrtproswitches.ManageWithInsight;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.nsdpdiscovery.GetDHCPConfigNSDPPacket;
import com.android.netgeargenie.utils.nsdpdiscovery.GetRandomNumberNSDPPacket;
import com.android.netgeargenie.utils.nsdpdiscovery.SendDHCPConfigNSDPPacket;
import com.android.netgeargenie.utils.nsdpdiscovery.SendHashValueNSDPPacket;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.SwitchAbout;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Fragment implementation class for Switch Local dashboard. It is to manage user interface  related
 * stuff and corresponding connection observation.
 */
public class LocalSwitchDashboardFragment extends LocalDashboardFragment implements ShowCommonErrorMessageNavigator {

    private final String logTag = LocalSwitchDashboardFragment.class.getSimpleName();

    /**
     * Limits the DHCP-config listener to one password prompt per rename attempt; renameDevice
     * resets it to 0 and both the failure path and the non-zero TLV status path raise it to 1.
     */
    int passwordRetryCount = 0;
    /**
     * Set to 1 after the first invalid-IP error so the checker timer, which keeps calling
     * sendPacket, shows that dialog only once per rename.
     */
    int invalidIpCount = 0;
    /**
     * Guards the DHCP success path so the rename is committed and announced once, even if several
     * success responses arrive.
     */
    int updateCount = 0;
    /**
     * Security mode read from the device model and later from a discovery reply; any value other
     * than 0 or 1 on a non-V10 switch selects the random-number and hash flow in renameDevice.
     */
    int enhanceSecurity = 0;
    /**
     * Once-only guard for the unable-to-update dialog shown by the discovery timer; nothing in
     * this class resets it.
     */
    int unableUpdateCount = 0;
    /**
     * Number of random-number requests already sent; callTimerForGettingRandomNo allows three
     * before giving up, and renameDevice resets it.
     */
    int randomNoRetryCount = 0;
    /**
     * Number of hash-value packets already sent; callTimerForSendingSwitchHashValue allows two
     * before giving up.
     */
    int hashRetryCount = 0;
    /**
     * Sequence value passed to the random-number and hash packets; renameDevice counts it up from
     * 0 to 10 and then wraps to 0, while the hash phase only adds 1 and stops at 10.
     */
    int packetSequence = 0;
    /**
     * Value delivered by the random-number listener and passed into the hash-value packet.
     */
    String randomNumber = "";

    /**
     * Repeats every 1500 ms and, on each tick, rebuilds checkerTimer through callTimer.
     */
    Timer startTimer;
    /**
     * Resends the DHCP-config packet until the reply shows '4' as its fourth character.
     */
    Timer checkerTimer;
    /**
     * Overall timeout: it fires 20 s after it is scheduled, shows the timeout dialog and cancels
     * every task, including itself.
     */
    Timer timeoutTimer;
    /**
     * Retry timer of the random-number phase; the success listener cancels it and sets it to null.
     */
    Timer randomNoTimer;
    Timer hashValueTimer;
    Timer discoveryTimer;

    /**
     * Switch name and addresses copied from the latest discovery reply in onSwitchConfigSuccess.
     */
    String switchName = "";
    String ipAddress = "";
    String gatewayAddress = "";
    String networkMask = "";

    String dhcpMode = "";
    /**
     * Password sent in every packet; onActivityResult or the password dialog replace this default.
     */
    String password = "password";
    String newName = "";

    /**
     * MAC address of the target switch without colons, taken from the arguments or the device
     * model.
     */
    String macAddress = "";
    /**
     * Switch IP from the device model's IP settings; sendPacket only sends when
     * NetgearUtils.isAPIPValidate accepts it.
     */
    String switchIpAddress = "";
    String deviceId = "";

    private Activity hostActivity;
    private GetDHCPConfigNSDPPacket getDhcpConfigPacket;

    /**
     * Copy of password stored after a rename succeeds.
     */
    String savedPassword = "password";
    String firmwareVersion = "";

    /**
     * Defaults to true, but getBundleData overwrites it whenever arguments are present.
     */
    boolean isSwitchV10 = true, isResumed = true;

    private SendDHCPConfigNSDPPacket sendDhcpConfigPacket;
    private SendHashValueNSDPPacket sendHashValuePacket;
    private GetRandomNumberNSDPPacket randomNumberPacket;

    /**
     * Callbacks handed to the packet objects; dhcpConfigListener is set to null by cancelAllTasks
     * and rebuilt by renameDevice before each rename.
     */
    private OnWebAPIResponseListener randomNumberListener, hashValueListener, dhcpConfigListener;

    /**
     * Rebuilds the checker timer, which first runs 100 ms later and then every 1500 ms.
     * startSendingNSDPPackets calls this on every tick of its own timer, so each tick replaces the
     * checker and its 100 ms delay starts over.
     */
    public void callTimer() {
        // A cancelled Timer can't be scheduled again, so the old one is dropped and a new one is
        // created.
        if (checkerTimer != null) {
            checkerTimer.cancel();
        }

        checkerTimer = null;
        checkerTimer = new Timer();
        NetgearUtils.showLog(logTag, " sssss : " + SendDHCPConfigNSDPPacket.receivedData);
        checkerTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                NetgearUtils.showLog(logTag, " sssss : " + SendDHCPConfigNSDPPacket.receivedData);
                // An empty reply means nothing has come back yet, so the packet is sent again.
                if (SendDHCPConfigNSDPPacket.receivedData.length() < 1) {
                    NetgearUtils.showLog(logTag, "callTimer() nsdpCheckerTimer if condition");
                    sendPacket();
                } else {
                    // The flow keeps resending until the fourth character of the reply equals '4';
                    // only then does it stop all tasks.
                    if (SendDHCPConfigNSDPPacket.receivedData.charAt(3) != '4') {
                        NetgearUtils.showLog(logTag, "timer should stop 1 " + SendDHCPConfigNSDPPacket.receivedData);
                        sendPacket();
                    } else {
                        NetgearUtils.showLog(logTag, "timer should stop 2 " + SendDHCPConfigNSDPPacket.receivedData);
                        cancelAllTasks();
                    }
                }
            }
        }, 100, 1500);
    }

    /**
     * Starts the first step of the enhanced-security flow. Every 2000 ms, after a 100 ms delay, it
     * asks for a random number while no reply is stored. With a limit of three, requests go out at
     * 100, 2100 and 4100 ms, and the tick at 6100 ms gives up with the configuration error.
     */
    public void callTimerForGettingRandomNo() {
        // Clears the shared reply buffer so an old reply can't end this run early.
        GetRandomNumberNSDPPacket.receivedData = "";
        if (randomNumberPacket != null) {
            GetRandomNumberNSDPPacket.isNSDPEnable = true;
        }
        randomNoTimer = new Timer();
        randomNoTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                NetgearUtils.showLog(logTag, "callTimerForGettingRandomNo calle");
                if (GetRandomNumberNSDPPacket.receivedData.length() < 1) {
                    if (randomNoRetryCount < 3) {
                        randomNoRetryCount++;
                        NetgearUtils.showErrorLog(logTag, "nsdpRandomNoTimer if condition: mSWNsdpPcktGetRandomNo");
                        // The first attempt builds the packet object, which sends on construction;
                        // later attempts reuse it through callBroadcast.
                        if (randomNumberPacket == null) {
                            randomNumberPacket = new GetRandomNumberNSDPPacket(NetgearUtils.getMacAddress(hostActivity), macAddress, password, randomNumberListener, isSwitchV10, packetSequence);
                        } else {
                            randomNumberPacket.callBroadcast(NetgearUtils.getMacAddress(hostActivity), macAddress, password, randomNumberListener, isSwitchV10, packetSequence);
                        }
                    } else {
                        NetgearUtils.showErrorLog(logTag, "nsdpRandomNoTimer else condition: mSWNsdpPcktGetRandomNo");
                        cancelAllTasks();
                        showErrorMessage(hostActivity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                        NetgearUtils.showLog(logTag, "nsdpRandomNoTimer stopped");
                        NetgearUtils.hideExtraProgressDialog();
                    }
                } else {
                    cancelAllTasks();
                    NetgearUtils.hideExtraProgressDialog();
                    showErrorMessage(hostActivity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                }
            }
        }, 100, 2000);
        // Starts the 20 s timeout. Random-number success does not cancel it, so the hash phase
        // runs inside the same budget.
        stopAllTimer();
    }

    /**
     * Second step of the enhanced-security flow, started from random-number success. It sends the
     * hash-value packet every 3000 ms after a 100 ms delay. With two tries, packets go out at 100
     * and 3100 ms, and the tick at 6100 ms gives up.
     */
    public void callTimerForSendingSwitchHashValue() {
        // Raises the sequence for this new packet exchange but caps it at 10 instead of wrapping.
        if (packetSequence < 10) {
            packetSequence = packetSequence + 1;
        }

        // Clears the shared reply buffer for this phase, as in the random-number phase.
        SendHashValueNSDPPacket.receivedData = "";
        if (sendHashValuePacket != null) {
            SendHashValueNSDPPacket.isNSDPEnable = true;
        }

        hashValueTimer = new Timer();
        hashValueTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                if (SendHashValueNSDPPacket.receivedData.length() < 1) {
                    if (hashRetryCount < 2) {
                        hashRetryCount++;
                        NetgearUtils.showErrorLog(logTag, "nsdpHashValueTimer if condition: mSWNsdpPcktGetRandomNo");
                        if (sendHashValuePacket == null) {
                            // Carries the random number and the field newName, then sets the
                            // enhanced-security value on the new packet. Rebroadcasts call
                            // callBroadcast with the same arguments and do not set that value
                            // again.
                            sendHashValuePacket = new SendHashValueNSDPPacket(hostActivity, NetgearUtils.getMacAddress(hostActivity), macAddress, password, hashValueListener, randomNumber, 1, newName, "", "", "", 0, isSwitchV10, packetSequence);
                            sendHashValuePacket.setEnhancedSecurityValue(enhanceSecurity);
                        } else {
                            sendHashValuePacket.callBroadcast(hostActivity, NetgearUtils.getMacAddress(hostActivity), macAddress, password, hashValueListener, randomNumber, 1, newName, "", "", "", 0, isSwitchV10, packetSequence);
                        }
                    } else {
                        cancelAllTasks();
                        showErrorMessage(hostActivity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                        NetgearUtils.showLog(logTag, "nsdpHashValueTimer stopped");
                        NetgearUtils.hideExtraProgressDialog();
                    }
                } else {
                    // A stored reply while the timer still runs means the hash listener has not
                    // ended the flow, so the flow ends with the configuration error.
                    cancelAllTasks();
                    showErrorMessage(hostActivity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));

                }
            }
        }, 100, 3000);
    }

    @Override
    protected void initViews() {
        super.initViews();
        hostActivity = getActivity();
        registrationKeyVM.setNavigator(this);
        mTvEditName.setVisibility(View.VISIBLE);
        if (isSmartPro) {
            registrationKeyVM.callRegistrationKeyApi(deviceSerialNumber, "0", deviceType);
            mLlManageIMBtn.setVisibility(View.VISIBLE);
        } else {
            mLlManageIMBtn.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlDevInfo.getLayoutParams();
        // Margins are given in pixels here, not dp.
        layoutParams.setMargins(0, 45, 0, 0);
        mLlDevInfo.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NetgearUtils.showLog(logTag, "onActivityResult called");
        if (data != null) {
            password = data.getStringExtra("password");
            NetgearUtils.showLog(logTag, "onActivityResult Password received");
        } else {
            NetgearUtils.showLog(logTag, "data is null");
        }
    }

    @Override
    public boolean onBackPressed() {
        NetgearUtils.showLog(logTag, "onBackPressed called:");
        cancelAllTasks();
        return false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                cancelAllTasks();
                break;
            case R.id.mTvAbout:
                openAboutScreen();
                break;
            case R.id.mBtnManageWithInsight:
                // Passes showKeyView and regKey, which are only filled once the registration key
                // observer or error handler has run.
                Intent intent = new Intent(hostActivity, ManageWithInsight.class);
                intent.putExtra("serialNo", deviceSerialNumber);
                intent.putExtra("fromScreen", "localManagedScreen");
                intent.putExtra("showKeyView", showKeyView);
                intent.putExtra("regKey", regKey);
                startActivity(intent);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreateView(inflater, container, savedInstanceState);
        getBundleData();
        initViews();
        observeDeviceList();
        assignClicks();
        createRandomNumberListener();
        createHashValueListener();
        createSwitchConfigListener();
        return mViewInfo;
    }

    @Override
    protected void assignClicks() {
        super.assignClicks();
    }

    @Override
    public void handleErrorMessage(Object... args) {
        showKeyView = false;
    }

    @Override
    public void onPause() {
        isResumed = false;
        cancelNetworkInfoRequest();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        NetgearUtils.showLog(logTag, "Onresume called");
        // The local dashboard uses the full screen, so the main header and footer are hidden on
        // every resume.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        isResumed = true;
    }

    /**
     * Called from the checker timer thread. The first call builds the DHCP-config packet, which
     * sends on construction, and later calls reuse it through callBroadcast. Any exception is
     * logged and ignored so that one failed send does not end the timer thread.
     */
    public void sendPacket() {
        try {
            NetgearUtils.showLog(logTag, "NSDPProgressCheckerTimer called");
            if (NetgearUtils.isAPIPValidate(switchIpAddress)) {
                if (sendDhcpConfigPacket == null) {
                    sendDhcpConfigPacket = new SendDHCPConfigNSDPPacket(hostActivity, NetgearUtils.getMacAddress(hostActivity), macAddress, password, dhcpConfigListener, "", "", "", 0, newName, false, isSwitchV10, false);
                } else {
                    sendDhcpConfigPacket.callBroadcast(hostActivity, NetgearUtils.getMacAddress(hostActivity), macAddress, password, dhcpConfigListener, "", "", "", 0, newName, false, isSwitchV10, false);
                }
            } else {
                // An invalid IP stops every task and warns once. Without the counter, each checker
                // tick would open another dialog.
                if (invalidIpCount == 0) {
                    cancelAllTasks();
                    invalidIpCount++;
                    showErrorMessage(hostActivity.getResources().getString(R.string.INVALID_IP));
                }
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    /**
     * Starts the DHCP-config flow: after 1 s, and then every 1500 ms, it rebuilds the checker
     * timer that sends the packets. It also starts the 20 s timeout.
     */
    public void startSendingNSDPPackets() {
        if (startTimer != null) {
            startTimer.cancel();
        }
        startTimer = null;
        startTimer = new Timer();
        startTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                callTimer();
            }
        }, 1000, 1500);

        stopAllTimer();
    }

    /**
     * Despite the name, this starts the timeout rather than stopping timers. Its first run, 20 s
     * later, shows the timeout dialog on the UI thread and calls cancelAllTasks. That call also
     * cancels this timer, so the 7000 ms repeat normally never runs.
     */
    public void stopAllTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = null;
        timeoutTimer = new Timer();
        timeoutTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                hostActivity.runOnUiThread(() -> showRequestTimeout());
                cancelAllTasks();
            }

            private void showRequestTimeout() {
                showErrorMessage(hostActivity.getResources().getString(R.string.request_time_out));
            }
        }, 20000, 7000);
    }

    /**
     * Starts a 30 s guard that, when it fires, shows the unable-to-update dialog once, hides the
     * progress dialog and ends all tasks. If a pull-to-refresh is still running, the device status
     * is set to 2 on the main thread.
     */
    public void stopAllTimerAndDiscovery() {
        if (discoveryTimer != null) {
            discoveryTimer.cancel();
        }
        discoveryTimer = null;
        discoveryTimer = new Timer();
        discoveryTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (unableUpdateCount == 0) {
                    unableUpdateCount++;
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", String.format(hostActivity.getResources().getString(R.string.unable_to_update_data), deviceName), hostActivity.getResources().getString(R.string.ok),
                            new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                }

                                @Override
                                public void onClickOfNegative() {
                                }
                            }, true);
                    NetgearUtils.hideProgressDialog();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        NetgearUtils.showLog(logTag, "DEVICE_STATUS_LOCALLY_MANAGED");
                        new Handler(Looper.getMainLooper()).post(() -> updateDeviceStatus());
                    }
                    cancelAllTasks();
                }
            }

            private void updateDeviceStatus() {
                mModelDevice.setDeviceStatus(2);
            }
        }, 30000, 7000);
    }

    /**
     * Callback from the password dialog. Each entry's password overwrites the last, so the final
     * item wins, and an empty list keeps the current password. Every element must be a
     * DiscoveredDeviceModel, or the cast throws. The rename then starts with the field newName.
     */
    private void updatePasswordFromList(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            DiscoveredDeviceModel discoveredDeviceModel = (DiscoveredDeviceModel) list.get(i);
            password = discoveredDeviceModel.getPassword();
        }
        renameDevice(newName);
    }

    /**
     * Entry point of a rename. It resets every per-attempt counter and advances the sequence,
     * wrapping to 0 after 10. It also rebuilds the DHCP listener, because cancelAllTasks sets it
     * to null. Only the parameter is checked for emptiness, while the packets and listeners read
     * the field newName.
     */
    private void renameDevice(String newName) {
        randomNoRetryCount = 0;
        hashRetryCount = 0;
        passwordRetryCount = 0;
        invalidIpCount = 0;
        updateCount = 0;
        // Example: 9 becomes 10 and 10 becomes 0, so the sequence stays between 0 and 10.
        if (packetSequence < 10) {
            packetSequence = packetSequence + 1;
        } else {
            packetSequence = 0;
        }
        createDhcpConfigListener();
        try {
            NetgearUtils.showLog(logTag, "Rename  " + newName);
            if (newName.isEmpty()) {
                NetgearUtils.hideProgressDialog();
                NetgearUtils.showLog(logTag, "Inside if condition ");
                showErrorMessage(hostActivity.getResources().getString(R.string.fields_cannot_be_empty));
            } else {
                NetgearUtils.hideProgressDialog();
                NetgearUtils.showExtraProgressDialog(hostActivity, hostActivity.getString(R.string.Applying_Configuration), false);
                // Enhanced-security values other than 0 and 1 select the random-number flow only
                // on non-V10 switches. Every V10 switch, and values 0 or 1, use the DHCP-config
                // packet.
                if (enhanceSecurity != 0 && enhanceSecurity != 1 && !isSwitchV10) {
                    callTimerForGettingRandomNo();

                } else {
                    // Clears the old reply so the checker does not see a leftover '4' and stop at
                    // once.
                    SendDHCPConfigNSDPPacket.receivedData = "";
                    startSendingNSDPPackets();
                }
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    /**
     * Shows both error and success messages; it can be called from timer threads because the
     * dialog is posted to the UI thread. A message equal to the please-try-again text gets the
     * serial number and the new name added.
     */
    private void showErrorMessage(String errorMessage) {
        NetgearUtils.hideExtraProgressDialog();
        NetgearUtils.hideProgressDialog();
        if (errorMessage.equalsIgnoreCase(hostActivity.getResources().getString(R.string.please_try_again))) {
            errorMessage = errorMessage + " " + hostActivity.getResources().getString(R.string.device_string) + " " + deviceSerialNumber + " " + hostActivity.getResources().getString(R.string.rename_failed_with) + " " + newName + "\n";
        }
        // A lambda can only capture effectively final locals, and errorMessage may have been
        // reassigned above, so it is copied first.
        String dialogMessage = errorMessage;
        hostActivity.runOnUiThread(() -> showAlertDialog(dialogMessage));
    }

    private void showAlertDialog(String errorMessage) {
        // Message dialog with one OK button whose click handlers do nothing.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", errorMessage, hostActivity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
            }

            @Override
            public void onClickOfNegative() {
            }
        }, true);
    }

    /**
     * Common teardown used by timeouts, listeners and navigation. It cancels all six timers and
     * closes the DHCP-config and random-number sockets, and the DHCP-read packet's socket after
     * turning its enable flag off. It also ends pull-to-refresh. Only the random-number, hash and
     * discovery timers are set to null. Callers that restart a flow build fresh Timer objects,
     * because cancelled ones can't be scheduled again.
     */
    private void cancelAllTasks() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (checkerTimer != null) {
            checkerTimer.cancel();
        }
        if (startTimer != null) {
            startTimer.cancel();
        }
        if (randomNoTimer != null) {
            randomNoTimer.cancel();
            randomNoTimer = null;
        }

        if (hashValueTimer != null) {
            hashValueTimer.cancel();
            hashValueTimer = null;
        }

        if (discoveryTimer != null) {
            discoveryTimer.cancel();
            discoveryTimer = null;
        }

        // Any reply that arrives later goes nowhere until renameDevice builds a new listener.
        dhcpConfigListener = null;

        if (sendDhcpConfigPacket != null) {
            sendDhcpConfigPacket.closeSocket();
        }
        if (randomNumberPacket != null) {
            randomNumberPacket.closeSocket();
        }
        if (getDhcpConfigPacket != null) {
            GetDHCPConfigNSDPPacket.isNSDPEnable = false;
            getDhcpConfigPacket.closeSocket();
        }
        dismissPullToRefresh();
    }

    private void observeDeviceList() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        registrationKeyVM.getMutableDeviceList().observe(getViewLifecycleOwner(), registrationKeyModel -> onRegistrationKeyLoaded(registrationKeyModel));
    }

    /**
     * Keeps the previous key and flag when the model or its details are null.
     */
    private void onRegistrationKeyLoaded(RegistrationKeyModel registrationKeyModel) {
        if (registrationKeyModel != null && registrationKeyModel.getDetails() != null) {
            regKey = registrationKeyModel.getDetails().getKey();
            showKeyView = true;
        }
    }

    /**
     * Reads arguments one key at a time, so missing keys keep their defaults. Beyond that,
     * mModelDevice must be set, either from the "model" argument or before this call, because it
     * is read without a null check. The MAC address in the model takes precedence over the
     * device_mac_address argument.
     */
    private void getBundleData() {
        NetgearUtils.showLog(logTag, "getBundleData called");
        if (getArguments() != null) {
            if (getArguments().containsKey("deviceType")) {
                deviceType = getArguments().getString("deviceType");
            }
            if (getArguments().containsKey("firmwareVersion")) {
                firmwareVersion = getArguments().getString("firmwareVersion");
            }

            if (getArguments().containsKey("isSmartPro")) {
                isSmartPro = getArguments().getBoolean("isSmartPro");
            }
            if (getArguments().containsKey("serialNo")) {
                deviceSerialNumber = getArguments().getString("serialNo");
            }
            if (getArguments().containsKey("deviceName")) {
                deviceName = getArguments().getString("deviceName");
            }
            if (getArguments().containsKey("model")) {
                mModelDevice = (GetDeviceListModel) getArguments().getSerializable("model");
            }
            if (getArguments().containsKey("device_id")) {
                deviceId = getArguments().getString("device_id");
            }
            if (getArguments().containsKey("device_mac_address")) {
                macAddress = getArguments().getString("device_mac_address");
            }
            if (mModelDevice.getMacAddress() != null) {
                // Example: "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
                if (mModelDevice.getMacAddress().contains(":")) {
                    macAddress = mModelDevice.getMacAddress().replace(":", "");
                } else {
                    macAddress = mModelDevice.getMacAddress();
                }
            } else {
                NetgearUtils.showLog(logTag, "MAC null");
            }
            if (switchIpAddress != null) {
                switchIpAddress = mModelDevice.getIpSettings();
            }

            enhanceSecurity = mModelDevice.getEnhanceSecurity();
            // Without a name argument, the name is built from the model name and the MAC; if
            // either is empty, the not-available string is used instead.
            if (TextUtils.isEmpty(deviceName)) {
                if (!TextUtils.isEmpty(mModelDevice.getDeviceModel()) && !TextUtils.isEmpty(mModelDevice.getMacAddress())) {
                    deviceName = NetgearUtils.getSwitchNameConcatinatedWithMAC(mModelDevice.getDeviceModel(), mModelDevice.getMacAddress());
                } else {
                    deviceName = hostActivity.getString(R.string.na);
                }
            }

            setDeviceName(deviceName);
            if (mModelDevice != null) {
                populateFields(mModelDevice);
            }
            NetgearUtils.showLog(logTag, "mStrSwitchEnhanceSecurity: " + enhanceSecurity);
            // Any non-null value of isSWitchV10() counts as V10; the value itself is not checked.
            if (mModelDevice != null && mModelDevice.isSWitchV10() != null) {
                isSwitchV10 = true;
                NetgearUtils.showLog(logTag, "mModelDevice.isSWitchV10(): " + mModelDevice.isSWitchV10());
            } else {
                isSwitchV10 = false;
                NetgearUtils.showLog(logTag, "mModelDevice.isSWitchV10(): is null");
            }
        }
    }

    /**
     * Names longer than 15 characters get the fixed width from width_dev_info_name, and shorter
     * ones wrap their content. Example: a 16-character name gets the fixed width. An empty name
     * leaves the view unchanged.
     */
    private void setDeviceName(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.length() > 15) {
                apName.setWidth((int) hostActivity.getResources().getDimension(R.dimen.width_dev_info_name));
            } else {
                ViewGroup.LayoutParams layoutParams = apName.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                apName.setLayoutParams(layoutParams);
            }
            apName.setText(deviceName);
        } else {
            NetgearUtils.showLog(logTag, "Device Name is empty");
        }
    }

    /**
     * Stops running tasks and the refresh indicator before leaving, then opens the About screen in
     * the device tab. firmwareVersion goes into the "softwareVersion" key.
     */
    private void openAboutScreen() {
        cancelAllTasks();
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mRlLoadingBar.setVisibility(View.GONE);
            mProgressBarLoadingProgress.setVisibility(View.GONE);
        }
        NetgearUtils.showLog(logTag, "deviceName: " + deviceName);
        Bundle args = new Bundle();
        args.putString("deviceType", deviceType);
        args.putString("serialNo", deviceSerialNumber);
        args.putString("deviceName", deviceName);
        args.putSerializable("model", mModelDevice);
        args.putString("softwareVersion", firmwareVersion);
        args.putString("comingFrom", LocalSwitchDashboardFragment.class.getSimpleName());
        Fragment fragment = new SwitchAbout();
        fragment.setArguments(args);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    private void cancelNetworkInfoRequest() {
        AppController.getInstance().cancelPendingRequests("get_network_info_request_key");
    }

    public void showNewPasswordDialog() {
        // The listeners that call this may not be on the main thread, so the dialog is posted to
        // the UI thread.
        hostActivity.runOnUiThread(this::showPasswordEntryDialog);

    }

    private void showPasswordEntryDialog() {
        // The dialog gets the device ID, and its result list goes to updatePasswordFromList, which
        // starts the rename again.
        CustomDialogUtils.editTextDialog(false, hostActivity, deviceId, this::updatePasswordFromList);
    }

    private onSwitchConfigNSDPListener createSwitchConfigListener() {
        return objects -> onSwitchConfigSuccess(objects);
    }

    /**
     * Handles a discovery reply. It ends all tasks and copies the name, addresses, DHCP mode and
     * security mode from the first object. The firmware comes from image 1 unless the active image
     * is "2". With null or empty input the fields keep their old values but the status and IP are
     * still written.
     */
    private void onSwitchConfigSuccess(Object[] objects) {
        NetgearUtils.showLog(logTag, "mSwitchConfigNSDPListener success called");
        cancelAllTasks();
        if (getDhcpConfigPacket != null) {
            GetDHCPConfigNSDPPacket.isNSDPEnable = false;
        }
        if (objects != null && objects.length > 0) {
            DiscoveredDeviceModel discoveredDeviceModel = (DiscoveredDeviceModel) objects[0];
            deviceName = switchName = discoveredDeviceModel.getName();
            switchIpAddress = ipAddress = discoveredDeviceModel.getIp();
            gatewayAddress = discoveredDeviceModel.getGatewayAddress();
            networkMask = discoveredDeviceModel.getNetworkMask();

            dhcpMode = discoveredDeviceModel.getDhcpMode();
            enhanceSecurity = discoveredDeviceModel.getEnhanceSecurity();
            firmwareVersion = discoveredDeviceModel.getImage1FwVersion();

            if (discoveredDeviceModel.getActiveImage().equalsIgnoreCase("2")) {
                firmwareVersion = discoveredDeviceModel.getImage2FwVersion();
            }
        }
        // Marks the model with status 15 and its new IP before the views are refilled on the UI
        // thread.
        mModelDevice.setDeviceStatus(15);
        mModelDevice.setIpSettings(ipAddress);
        NetgearUtils.showErrorLog(logTag, "In get NSDP Packet success switchinfo: " + switchName + " --" + ipAddress + "--" + gatewayAddress + "---" + networkMask + "--" + dhcpMode + " -- " + enhanceSecurity);
        hostActivity.runOnUiThread(this::refreshDeviceInfo);
        NetgearUtils.showErrorLog(logTag, "Not Able to switch fragment. Controlled.");
    }

    private void refreshDeviceInfo() {
        populateFields(mModelDevice);
        setDeviceName(switchName);
        NetgearUtils.hideProgressDialog();
    }

    /**
     * Random-number success stores the value, stops its retry timer and closes its socket, then
     * always starts the hash phase, even when the value is empty. Failure ends everything, turns
     * off both phases' enable flags and shows the configuration error.
     */
    private OnWebAPIResponseListener createRandomNumberListener() {
        randomNumberListener = new OnWebAPIResponseListener() {
            @Override
            public void onFailResponse(String error) {
                NetgearUtils.hideExtraProgressDialog();
                cancelAllTasks();
                GetRandomNumberNSDPPacket.isNSDPEnable = false;
                showErrorMessage(hostActivity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                SendHashValueNSDPPacket.isNSDPEnable = false;
            }

            @Override
            public void onSuccessResponse(boolean status, String object) {
                randomNumber = object;
                NetgearUtils.showLog(logTag, "Random no: " + randomNumber);
                if (randomNoTimer != null) {
                    randomNoTimer.cancel();
                    randomNoTimer = null;
                }
                if (randomNumberPacket != null) {
                    randomNumberPacket.closeSocket();
                }
                if (!randomNumber.isEmpty()) {
                    if (randomNumberPacket != null) {
                        GetRandomNumberNSDPPacket.isNSDPEnable = false;
                    } else {
                        GetRandomNumberNSDPPacket.isNSDPEnable = false;
                    }
                }
                callTimerForSendingSwitchHashValue();
            }
        };
        return randomNumberListener;
    }

    /**
     * Hash-value failure maps the code case-insensitively: "d" asks for a new password, "e"
     * reports a security lock, "3" a command error, and any other code sends the user to the web
     * interface. Success commits newName as the device name, keeps the password and shows the
     * success message through the error dialog helper.
     */
    private OnWebAPIResponseListener createHashValueListener() {
        hashValueListener = new OnWebAPIResponseListener() {
            @Override
            public void onFailResponse(String error) {
                NetgearUtils.hideExtraProgressDialog();
                cancelAllTasks();
                SendHashValueNSDPPacket.isNSDPEnable = false;
                if (error.equalsIgnoreCase("d")) {
                    showNewPasswordDialog();
                } else {
                    if (error.equalsIgnoreCase("e")) {
                        showErrorMessage(hostActivity.getResources().getString(R.string.switch_security_lock_error));
                    } else if (error.equalsIgnoreCase("3")) {
                        showErrorMessage(hostActivity.getResources().getString(R.string.switch_command_err_msg));
                    } else {
                        showErrorMessage(hostActivity.getResources().getString(R.string.Please_use_the_web_browser_based_management_interface_to_manage));
                        NetgearUtils.showLog(logTag, "User name or password is incorrect in case of enhance security");
                    }
                }
            }

            @Override
            public void onSuccessResponse(boolean status, String object) {
                cancelAllTasks();
                if (sendHashValuePacket != null) {
                    SendHashValueNSDPPacket.isNSDPEnable = false;
                }
                NetgearUtils.showLog(logTag, "HASH VALUE: " + object);
                deviceName = newName;
                savedPassword = password;
                mModelDevice.setDeviceName(deviceName);
                String message = hostActivity.getResources().getString(R.string.device_renamed_successfully);
                showErrorMessage(message);
                hostActivity.runOnUiThread(this::refreshDeviceName);
            }

            private void refreshDeviceName() {
                setDeviceName(newName);
            }
        };
        return hashValueListener;

    }

    /**
     * DHCP-config listener, rebuilt for each rename. Failure acts only once per attempt: the exact
     * text "Command_Line_Error" reports a command error and anything else asks for the password.
     * Success with TLV status "0" commits the name once; any other status shares the same
     * once-only password prompt.
     */
    private OnWebAPIResponseListener createDhcpConfigListener() {
        dhcpConfigListener = new OnWebAPIResponseListener() {
            @Override
            public void onFailResponse(String error) {
                NetgearUtils.hideExtraProgressDialog();
                NetgearUtils.showLog("In NSDP Packet", "failure");
                if (passwordRetryCount == 0) {
                    passwordRetryCount++;
                    NetgearUtils.showLog(logTag, "User name or password is incorrect");

                    cancelAllTasks();
                    if (error.equals("Command_Line_Error")) {
                        showErrorMessage(hostActivity.getResources().getString(R.string.switch_command_err_msg));
                    } else {
                        showNewPasswordDialog();
                    }
                }
            }

            @Override
            public void onSuccessResponse(boolean status, String object) {
                NetgearUtils.showLog(logTag, "In NSDP Packet success");
                cancelAllTasks();
                // tlvStatus is a static field of the packet class that the packet sets.
                if ("0".equals(SendDHCPConfigNSDPPacket.tlvStatus)) {
                    SendDHCPConfigNSDPPacket.isNSDPEnable = false;
                    if (updateCount == 0) {
                        updateCount++;
                        deviceName = newName;
                        savedPassword = password;
                        mModelDevice.setDeviceName(deviceName);
                        NetgearUtils.showLog(logTag, "updated  successfully");
                        String message = hostActivity.getResources().getString(R.string.device_renamed_successfully);
                        // The name view is updated on the UI thread, and the success text goes
                        // through the same dialog helper as errors.
                        hostActivity.runOnUiThread(this::refreshDeviceName);
                        showErrorMessage(message);
                    }
                } else {
                    NetgearUtils.hideExtraProgressDialog();
                    // A non-zero TLV status asks for the password again
                    if (passwordRetryCount == 0) {
                        passwordRetryCount++;
                        NetgearUtils.showLog(logTag, "User name or password is incorrect");
                        showNewPasswordDialog();
                    }
                }
            }

            private void refreshDeviceName() {
                setDeviceName(newName);
            }
        };
        return dhcpConfigListener;
    }
}
