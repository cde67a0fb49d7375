/*
 * Lets the user view and change a network switch's addressing (DHCP on or off, static IP, subnet
 * mask, gateway) and sends the change to the switch as NSDP packets. Intent extras supply the
 * current values, which fill the form and are the baseline for deciding whether Save is enabled
 * and whether leaving needs a prompt. After validation, applyConfiguration takes one of two paths.
 * The plain path resends a DHCP-config packet on timers or an Rx interval until a listener
 * reports. The enhanced-security path first gets a random number from the switch, then sends a
 * hash-value packet. Timers, retry counters and the static receivedData and isNSDPEnable flags of
 * the packet classes are shared across these steps. Every path ends in finishWithResult, an error
 * dialog, or a password prompt that runs saveConfig again.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.OnWebAPIResponseListener;
import com.android.netgeargenie.iclasses.onSwitchConfigNSDPListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.nsdpdiscovery.GetDHCPConfigNewNSDPPacket;
import com.android.netgeargenie.utils.nsdpdiscovery.GetRandomNumberNSDPPacket;
import com.android.netgeargenie.utils.nsdpdiscovery.SendDHCPConfigNSDPPacket;
import com.android.netgeargenie.utils.nsdpdiscovery.SendHashValueNSDPPacket;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class LocalSwitchIpSettingsActivity extends BaseActivity {

    private final String logTag32 = LocalSwitchIpSettingsActivity.class.getSimpleName();

    /**
     * Rx interval started by startNsdpPolling; disposePollSubscription and stopAllTimers dispose
     * it and set it back to null, so a non-null value means polling is live.
     */
    private Disposable nsdpPollSubscription = null;
    private Activity activity;
    /**
     * Read from the "isSwitchV10" extra; when true, applyConfiguration takes the plain DHCP-config
     * path whatever enhancedSecurity holds, and the flag is passed to every packet.
     */
    boolean switchV10 = false;
    /**
     * onDhcpInfoReceived applies incoming switch info only while this is true and clears it at
     * once, so only the first reply per wait is used.
     */
    boolean awaitingDhcpInfo = false;
    private String switchName = "";
    /**
     * deviceIp, deviceSubnet, deviceGateway and deviceDhcpMode are the switch's current values;
     * the form is filled from them and compared against them to detect edits.
     */
    private String deviceIp = "";
    private String deviceSubnet = "";
    private String deviceDhcpMode = "";
    private String switchModel = "";
    private String switchMac = "";
    private String macAddress = "";
    private String password = "";
    private String deviceId = "";
    private String deviceGateway = "";
    private String deviceLabel = "";
    /**
     * "1" when the loaded DHCP mode is anything other than "Disabled", else "0";
     * enableDisableSaveButton compares the switch's checked state with it as a string.
     */
    private String dhcpStateValue = "0";
    /**
     * sendingTimer fires every 500 ms and each tick rebuilds checkerTimer through callTimer; both
     * belong to the non-polling plain path.
     */
    private Timer sendingTimer;
    private Timer checkerTimer;
    /**
     * Filled by the random-number listener and passed into the hash-value packet, so it must be
     * set before callTimerForSendingSwitchHashValue runs.
     */
    private String randomNumber = "";
    /**
     * Returned to the caller under the "password" extra; it keeps its initial value until a
     * success response copies the current password into it.
     */
    private String savedPassword = "password";
    /**
     * Starts from the "SequenceN0" extra (0 if absent) and is advanced before each send attempt;
     * see applyConfiguration for the wrap rule.
     */
    private int sequenceNumber;
    /**
     * Despite its name, stopTimerForSetConfig arms this as an overall time-out for the plain path.
     */
    private Timer setConfigTimeoutTimer;
    private Timer discoveryTimer;
    private int discoveryCount = 0;
    /**
     * When true, startSendingNSDPPackets goes straight to Rx polling; sendPacket sets it to false
     * and startNsdpPolling sets it to true, and the value is also passed to the DHCP-config
     * packets.
     */
    private boolean broadcastMode;
    /**
     * 1 means DHCP is on (switch checked), 0 means static addressing; it is sent in the packets
     * and returned to the caller under "MESSAGE".
     */
    private int ipEnabled = 0;
    /**
     * Read from an intent extra with default 0; values 0 and 1 select the plain path, any other
     * value the random-number and hash path.
     */
    private int enhancedSecurity = 0;
    private Timer randomNumberTimer;
    private Timer hashValueTimer;
    /**
     * randomRetryCount caps random-number sends at three and hashRetryCount caps hash sends at
     * two; authErrorCount lets only the first auth failure of an attempt open a prompt.
     * applyConfiguration resets all three.
     */
    private int randomRetryCount = 0;
    private int hashRetryCount = 0;
    private int authErrorCount = 0;

    /**
     * Packet objects are made on first use and later reused through callBroadcast; dhcpSender
     * serves the timer path and dhcpCheckerSender the Rx polling path.
     */
    private GetRandomNumberNSDPPacket randomGetter;
    private SendHashValueNSDPPacket hashSender;
    private SendDHCPConfigNSDPPacket dhcpSender;
    private SendDHCPConfigNSDPPacket dhcpCheckerSender;
    private GetDHCPConfigNewNSDPPacket dhcpGetter;

    private Button saveButton;

    /**
     * Built once in onCreate and handed to each packet, so they must exist before any save can
     * start.
     */
    private OnWebAPIResponseListener randomListener;
    private OnWebAPIResponseListener hashListener;
    private OnWebAPIResponseListener dhcpListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger's Android injection has to happen before super.onCreate so injected members exist
        // while the base activity sets up.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.device_ip_address);
        // Intent values must be read first: initViews fills the form and sets the DHCP switch from
        // them, and manageHeaderView builds the title from deviceLabel, switchModel and switchMac.
        getIntentValues();
        initViews();
        manageHeaderView();
        // These set the listener fields used later by the packets; getSwitchConfigListener only
        // builds a lambda forwarding to onDhcpInfoReceived.
        getRandomListener();
        getHashListener();
        getDhcpListener();
        getSwitchConfigListener();
    }

    protected TextInputEditText dnsServer;
    protected TextInputLayout layoutDnsServer;

    protected TextInputEditText subnetMask;
    protected TextInputEditText gatewayAddress;
    protected TextInputEditText ipAddress;
    protected EditText managementVlan;
    protected SwitchCompat ipAddressSwitch;

    protected TextInputLayout layoutSubnetMask;
    protected TextInputLayout layoutGatewayAddress;
    protected TextInputLayout layoutIpAddress;

    /**
     * Binds the form views, hides the DNS field, fills the fields from the device values and sets
     * the DHCP switch before attaching its listener.
     */
    private void initViews() {
        TextInputLayout layout_ip_address = findViewById(R.id.layout_ip_address);
        layoutIpAddress = layout_ip_address;
        TextInputLayout layout_subnet_mask = findViewById(R.id.layout_subnet_mask);
        layoutSubnetMask = layout_subnet_mask;
        TextInputLayout layout_gateway_address = findViewById(R.id.layout_gateway_address);
        layoutGatewayAddress = layout_gateway_address;
        TextInputLayout layout_dns_server = findViewById(R.id.layout_dns_server);
        layoutDnsServer = layout_dns_server;

        subnetMask = findViewById(R.id.subnet_mask);
        gatewayAddress = findViewById(R.id.gateway_address);
        dnsServer = findViewById(R.id.dns_server);

        SwitchCompat ip_address_switch = findViewById(R.id.ip_address_switch);
        ipAddressSwitch = ip_address_switch;
        TextInputEditText ip_address = findViewById(R.id.ip_address);
        this.ipAddress = ip_address;
        EditText management_vlan = findViewById(R.id.management_vlan);
        managementVlan = management_vlan;

        // The DNS field is hidden, yet it is still enabled or disabled with the others and has a
        // text watcher.
        layoutDnsServer.setVisibility(View.GONE);
        dnsServer.setVisibility(View.GONE);

        saveButton = findViewById(R.id.saveBtn);
        saveButton.setVisibility(View.VISIBLE);
        // Save starts disabled; enableDisableSaveButton turns it on once a field or the switch
        // differs from the loaded values.
        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        saveButton.setOnClickListener(this::onSaveClicked);

        populateFields();

        // Only a mode reading "Disabled" after trimming, in any case, means static; null or empty
        // counts as DHCP on. Example: " disabled" gives 0, "" gives 1.
        if (deviceDhcpMode != null && !TextUtils.isEmpty(deviceDhcpMode) && deviceDhcpMode.trim().equalsIgnoreCase("Disabled")) {
            ipEnabled = 0;
            ipAddressSwitch.setChecked(false);
            dhcpStateValue = "0";
        } else {
            ipEnabled = 1;
            ipAddressSwitch.setChecked(true);
            dhcpStateValue = "1";
        }

        // The listener is attached after the setChecked calls above, so setting the initial state
        // does not run onIpSwitchChanged.
        ip_address_switch.setOnCheckedChangeListener(this::onIpSwitchChanged);
    }

    /**
     * Turning DHCP on refills the fields with the device values, drops errors and locks the
     * fields; turning it off unlocks them for static entry. Either way Save is re-evaluated.
     */
    private void onIpSwitchChanged(CompoundButton toggle, boolean isChecked) {
        if (isChecked) {
            clearErrors();
            clearFieldFocus();
            // Refilling here discards any static values typed while DHCP was off.
            populateFields();
            ipEnabled = 1;
            ipAddress.setEnabled(false);
            gatewayAddress.setEnabled(false);
            managementVlan.setEnabled(false);
            subnetMask.setEnabled(false);
            dnsServer.setEnabled(false);
        } else {
            ipEnabled = 0;
            ipAddress.setEnabled(true);
            gatewayAddress.setEnabled(true);
            managementVlan.setEnabled(true);
            subnetMask.setEnabled(true);
            dnsServer.setEnabled(true);
        }
        enableDisableSaveButton();
    }

    private void clearFieldFocus() {
        subnetMask.clearFocus();
        dnsServer.clearFocus();
        gatewayAddress.clearFocus();
        ipAddress.clearFocus();
    }

    /**
     * Save goes through the same change check as Back, so an unchanged form just finishes with a
     * result instead of sending packets.
     */
    private void onSaveClicked(View view) {
        handleBackPress(true);
    }

    /**
     * Only runs after handleBackPress found a change. A valid form is saved directly from Save, or
     * from Back after a Save/Discard choice; an invalid form keeps its errors on Save, while Back
     * closes the screen.
     */
    public void performBackPressAction(boolean saveNavigation) {

        if (validateInputs(ipAddress, layoutIpAddress, subnetMask, layoutSubnetMask, gatewayAddress, layoutGatewayAddress)) {
            // Posted to the UI thread because dialogs and the save flow touch views.
            activity.runOnUiThread(() -> {
                if (saveNavigation) {
                    saveConfig();
                } else {
                    CustomDialogUtils.customChoiceDialog(activity,
                            activity.getResources().getString(R.string.changes_will_not_be_able_to_save),
                            activity.getResources().getString(R.string.changes_will_not_be_able_to_save_msg),
                            activity.getResources().getString(R.string.save),
                            activity.getResources().getString(R.string.DISCARD),
                            new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    saveConfig();
                                }

                                @Override
                                public void onClickOfNegative() {
                                    finishWithResult();
                                }
                            });
                }
            });
        } else if (!saveNavigation) {
            // Closes without calling setResult, unlike finishWithResult, so the caller receives no
            // result intent on this path.
            activity.finish();
        }
    }

    /**
     * Checks IP, mask and gateway independently so all three error messages can show at once; each
     * must be non-empty and accepted by NetgearUtils.isIPAddressValidate, and any failure makes
     * the result false.
     */
    private boolean validateInputs(TextInputEditText ipAddress, TextInputLayout layoutIpAddress, TextInputEditText subnetMask, TextInputLayout layoutSubnetMask, TextInputEditText gatewayAddress, TextInputLayout layoutGatewayAddress) {

        String subNetMaskString = CommonCodeUtils.getText(subnetMask).trim();
        String gatewayAddressString = CommonCodeUtils.getText(gatewayAddress).trim();
        String ipAddressString = CommonCodeUtils.getText(ipAddress).trim();

        boolean formValid = true;

        if (ipAddressString.isEmpty() || !NetgearUtils.isIPAddressValidate(ipAddressString)) {
            layoutIpAddress.setErrorEnabled(true);
            layoutIpAddress.setError(activity.getResources().getString(R.string.enter_valid_ip_address));
            formValid = false;
        } else {
            layoutIpAddress.setError(null);
            layoutIpAddress.setErrorEnabled(false);
        }

        if (subNetMaskString.isEmpty() || !NetgearUtils.isIPAddressValidate(subNetMaskString)) {
            layoutSubnetMask.setErrorEnabled(true);
            layoutSubnetMask.setError(activity.getResources().getString(R.string.enter_valid_subnet_mask));
            formValid = false;
        } else {
            layoutSubnetMask.setError(null);
            layoutSubnetMask.setErrorEnabled(false);
        }

        if (gatewayAddressString.isEmpty() || !NetgearUtils.isIPAddressValidate(gatewayAddressString)) {
            layoutGatewayAddress.setErrorEnabled(true);
            layoutGatewayAddress.setError(activity.getResources().getString(R.string.enter_valid_gateway_address));
            formValid = false;
        } else {
            layoutGatewayAddress.setError(null);
            layoutGatewayAddress.setErrorEnabled(false);
        }

        return formValid;
    }

    /**
     * With DHCP on, the static-address checks are skipped. Otherwise the IP must differ from the
     * gateway (string compare, ignoring case), and the helper's result for the IP and for the
     * gateway under the same mask must be equal before anything is sent.
     */
    public void saveConfig() {
        String ipAddress = CommonCodeUtils.getText(this.ipAddress);
        String subnetmask = CommonCodeUtils.getText(subnetMask);
        String gatewayAddress = CommonCodeUtils.getText(this.gatewayAddress);
        if (ipAddressSwitch.isChecked()) {
            applyConfiguration();
        } else if (ipAddress.equalsIgnoreCase(gatewayAddress)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getString(R.string.ipAddress_defult_gateways_cannot_be_same), activity.getResources().getString(R.string.ok), null, true);
        } else {
            boolean isOnSameDomain = (NetgearUtils.compareIPAndSubnetForSameDomain(ipAddress, subnetmask) == NetgearUtils.compareIPAndSubnetForSameDomain(gatewayAddress, subnetmask));
            if (isOnSameDomain) {
                applyConfiguration();
            } else {
                // The mask text is put into the message through String.format, so the string
                // resource must hold one format slot.
                String messageS = String.format(activity.getString(R.string.ipAddress_defult_gateways_not_in_same_domain), subnetmask);
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", messageS, activity.getResources().getString(R.string.ok), null, true);
            }
        }
    }

    /**
     * Starts one send attempt. The sequence number cycles 0 to 10: for example 9 becomes 10 and 10
     * becomes 0. The static receivedData fields are cleared so a reply from an earlier attempt
     * cannot end this one, and all retry and error counters start over.
     */
    private void applyConfiguration() {
        if (sequenceNumber < 10) {
            sequenceNumber++;
        } else {
            sequenceNumber = 0;
        }
        SendDHCPConfigNSDPPacket.receivedData = "";
        SendHashValueNSDPPacket.receivedData = "";
        GetRandomNumberNSDPPacket.receivedData = "";
        discoveryCount = 0;
        randomRetryCount = 0;
        hashRetryCount = 0;
        authErrorCount = 0;

        if (ipAddressSwitch.isChecked()) {
            ipEnabled = 1;
        } else {
            ipEnabled = 0;
        }
        // existingIpToSend is 0 when the switch's current mode is "Disabled", else 1. If the
        // requested ipEnabled equals it (DHCP state unchanged), broadcastMode becomes true and the
        // plain path starts polling at once; it is not set to false here.
        int existingIpToSend = 1;
        if (!(!TextUtils.isEmpty(deviceDhcpMode) && "Disabled".equalsIgnoreCase(deviceDhcpMode))) {
            existingIpToSend = 1;
        } else {
            existingIpToSend = 0;
        }
        if (existingIpToSend == ipEnabled)
            broadcastMode = true;


        // The plain path clears stale replies and stops the older send timers, then
        // stopTimerForSetConfig arms the 60 s time-out before sending starts.
        if (enhancedSecurity == 0 || enhancedSecurity == 1 || switchV10) {
            SendDHCPConfigNSDPPacket.receivedData = "";
            stopTimer();
            getSwitchConfigListener();
            stopTimerForSetConfig();
            authErrorCount = 0;
            startSendingNSDPPackets();
        } else {
            // The enhanced path re-enables the random-number and hash packets, stops everything
            // else, shows progress and starts the random-number stage; with a null password it
            // only logs.
            GetRandomNumberNSDPPacket.isNSDPEnable = true;
            SendHashValueNSDPPacket.isNSDPEnable = true;
            stopAllTimers();
            stopTimerForSetConfig();
            NetgearUtils.showLog(logTag32, "Enhance security is required");
            NetgearUtils.showExtraProgressDialog(activity, activity.getResources().getString(R.string.Applying_Configuration), false);
            if (password != null) {
                getRandomNumberForSwitch();
            } else {
                NetgearUtils.showLog(logTag32, "mStrPswd is null");
            }
        }
    }

    public void getRandomNumberForSwitch() {
        callTimerForGettingRandomNo();
    }

    /**
     * Resends the DHCP config every 1.5 s while no reply has been stored. sendingTimer calls this
     * every 500 ms and each call replaces the timer: a checker made at 100 ms fires at 200 ms and
     * is replaced at 600 ms, so sends happen about every 500 ms.
     */
    public void callTimer() {

        if (checkerTimer != null) {
            checkerTimer.cancel();
            checkerTimer = null;
        }
        checkerTimer = new Timer();
        TimerTask checkerTask;
        checkerTask = new TimerTask() {
            @Override
            public void run() {
                // An empty static receivedData means the switch has not answered yet; once a reply
                // fills it, ticks stop sending.
                if (SendDHCPConfigNSDPPacket.receivedData.length() < 1) {
                    NetgearUtils.showErrorLog(logTag32, "nsdpCheckerTimer if condition");
                    sendPacket();
                }
            }
        };
        checkerTimer.scheduleAtFixedRate(checkerTask, 100, 1500);
    }

    /**
     * Asks the switch for a random number every 2 s from 100 ms. Ticks at 100, 2100 and 4100 ms
     * send; the tick at 6100 ms shows the error. The success listener cancels this timer, and any
     * tick that still sees a stored reply is treated as failure.
     */
    public void callTimerForGettingRandomNo() {
        GetRandomNumberNSDPPacket.receivedData = "";
        if (randomGetter != null) {
            // The enable flag is set back to true only when a packet object already exists; a new
            // one is built on the first tick.
            GetRandomNumberNSDPPacket.isNSDPEnable = true;
        }

        randomNumberTimer = new Timer();
        TimerTask randomNumberTask = new TimerTask() {
            @Override
            public void run() {

                if (!(GetRandomNumberNSDPPacket.receivedData.length() < 1)) {
                    stopAllTimers();
                    NetgearUtils.hideExtraProgressDialog();
                    showErrorDialog(activity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                } else if (randomRetryCount < 3) {
                    randomRetryCount++;
                    NetgearUtils.showErrorLog(logTag32, "nsdpRandomNoTimer if condition: mSWNsdpPcktGetRandomNo");
                    if (randomGetter == null) {
                        // The first tick creates the packet with these arguments; later ticks
                        // reuse it through callBroadcast with the current values.
                        randomGetter = new GetRandomNumberNSDPPacket(NetgearUtils.getMacAddress(activity), macAddress, password, randomListener, switchV10, sequenceNumber);
                    } else {
                        randomGetter.callBroadcast(NetgearUtils.getMacAddress(activity), macAddress, password, randomListener, switchV10, sequenceNumber);
                    }
                } else {
                    NetgearUtils.showErrorLog(logTag32, "nsdpRandomNoTimer else condition: mSWNsdpPcktGetRandomNo");
                    stopAllTimers();
                    showErrorDialog(activity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                    NetgearUtils.showLog(logTag32, "nsdpRandomNoTimer stopped");
                    NetgearUtils.hideExtraProgressDialog();
                }
            }
        };
        randomNumberTimer.scheduleAtFixedRate(randomNumberTask, 100, 2000);
    }

    /**
     * Sends the hash built from the random number together with the form values. The sequence
     * number grows only while below 10, with no wrap here. Ticks at 100 and 3100 ms send; the tick
     * at 6100 ms gives up with an error.
     */
    public void callTimerForSendingSwitchHashValue() {

        if (sequenceNumber < 10) {
            sequenceNumber++;
        }
        SendHashValueNSDPPacket.receivedData = "";
        if (hashSender != null) {
            SendHashValueNSDPPacket.isNSDPEnable = true;
        }
        hashValueTimer = new Timer();
        TimerTask hashValueTask = new TimerTask() {
            @Override
            public void run() {
                if (!(SendHashValueNSDPPacket.receivedData.length() < 1)) {
                    stopAllTimers();
                    showErrorDialog(activity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                } else if (hashRetryCount < 2) {
                    hashRetryCount++;
                    NetgearUtils.showErrorLog(logTag32, "nsdpHashValueTimer if condition: mSWNsdpPcktSendHashValueNSDPPacket");
                    if (hashSender == null) {
                        // The enhanced-security value is set only when the packet object is first
                        // created; reused objects keep what they had.
                        hashSender = new SendHashValueNSDPPacket(activity, NetgearUtils.getMacAddress(activity), macAddress, password, hashListener, randomNumber, 3, deviceLabel, CommonCodeUtils.getText(ipAddress), CommonCodeUtils.getText(subnetMask), CommonCodeUtils.getText(gatewayAddress), ipEnabled, switchV10, sequenceNumber);
                        hashSender.setEnhancedSecurityValue(enhancedSecurity);
                    } else {
                        hashSender.callBroadcast(activity, NetgearUtils.getMacAddress(activity), macAddress, password, hashListener, randomNumber, 3, deviceLabel, CommonCodeUtils.getText(ipAddress), CommonCodeUtils.getText(subnetMask), CommonCodeUtils.getText(gatewayAddress), ipEnabled, switchV10, sequenceNumber);
                    }
                } else {
                    stopAllTimers();
                    showErrorDialog(activity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                    NetgearUtils.showLog(logTag32, "nsdpHashValueTimer stopped");
                    NetgearUtils.hideExtraProgressDialog();
                }
            }
        };
        hashValueTimer.scheduleAtFixedRate(hashValueTask, 100, 3000);
    }

    /**
     * Sends one DHCP-config packet for the timer path. broadcastMode is set to false first, so
     * this packet always goes with false.
     */
    public void sendPacket() {
        broadcastMode = false;
        try {
            NetgearUtils.showErrorLog(logTag32, "NSDPProgressCheckerTimer called");
            if (dhcpSender == null) {
                dhcpSender = new SendDHCPConfigNSDPPacket(activity, NetgearUtils.getMacAddress(activity), macAddress, password, dhcpListener, CommonCodeUtils.getText(ipAddress), CommonCodeUtils.getText(subnetMask), CommonCodeUtils.getText(gatewayAddress), ipEnabled, deviceLabel, true, switchV10, broadcastMode);
            } else {
                dhcpSender.callBroadcast(activity, NetgearUtils.getMacAddress(activity), macAddress, password, dhcpListener, CommonCodeUtils.getText(ipAddress), CommonCodeUtils.getText(subnetMask), CommonCodeUtils.getText(gatewayAddress), ipEnabled, deviceLabel, true, switchV10, broadcastMode);
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag32, "print exception : " + e.getMessage());
        }
    }


    /**
     * On a reply, stores the random number, stops the random timer and closes its socket, then
     * starts the hash stage. Failure stops every timer and shows the generic error.
     */
    private OnWebAPIResponseListener getRandomListener() {
        randomListener = new OnWebAPIResponseListener() {

            @Override
            public void onSuccessResponse(boolean success, String response) {
                randomNumber = response;
                NetgearUtils.showLog(logTag32, "Random no: " + randomNumber);

                if (randomNumberTimer != null) {
                    randomNumberTimer.cancel();
                    randomNumberTimer = null;
                }
                if (randomGetter != null) {
                    randomGetter.closeSocket();
                }

                // A non-empty reply turns off further random-number NSDP handling; the hash stage
                // below starts even if the reply is empty.
                if (!randomNumber.isEmpty()) {
                    if (randomGetter != null) {
                        GetRandomNumberNSDPPacket.isNSDPEnable = false;
                    } else {
                        GetRandomNumberNSDPPacket.isNSDPEnable = false;
                    }
                }
                callTimerForSendingSwitchHashValue();
            }

            @Override
            public void onFailResponse(String error) {
                NetgearUtils.hideExtraProgressDialog();
                stopAllTimers();
                GetRandomNumberNSDPPacket.isNSDPEnable = false;
                showErrorDialog(activity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                SendHashValueNSDPPacket.isNSDPEnable = false;
            }
        };

        return randomListener;
    }

    /**
     * Last step of the enhanced path. Success records the password as savedPassword and returns
     * the result. On failure, error "d" asks for a new password, "e" shows the switch
     * security-lock message, and anything else shows the generic error.
     */
    private OnWebAPIResponseListener getHashListener() {
        hashListener = new OnWebAPIResponseListener() {

            @Override
            public void onSuccessResponse(boolean success, String response) {

                stopAllTimers();
                savedPassword = password;
                if (hashSender != null) {
                    SendHashValueNSDPPacket.isNSDPEnable = false;
                }
                NetgearUtils.showLog(logTag32, "HASH VALUE CHANGED SUCCESSFULLY: " + response);

                NetgearUtils.hideExtraProgressDialog();
                finishWithResult();
            }

            @Override
            public void onFailResponse(String error) {
                NetgearUtils.hideExtraProgressDialog();
                stopAllTimers();
                SendHashValueNSDPPacket.isNSDPEnable = false;

                if ("d".equalsIgnoreCase(error)) {
                    showNewPasswordDialog();
                } else if ("e".equalsIgnoreCase(error)) {
                    showErrorDialog(activity.getResources().getString(R.string.switch_security_lock_error));
                } else {
                    showErrorDialog(activity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                }
            }
        };
        return hashListener;
    }

    /**
     * Shows progress, then either polls at once (unchanged DHCP state) or starts the 500 ms timer
     * that keeps re-arming callTimer.
     */
    public void startSendingNSDPPackets() {
        NetgearUtils.showExtraProgressDialog(activity, activity.getResources().getString(R.string.Applying_Configuration), false);

        if (sendingTimer != null) {
            sendingTimer.cancel();
            sendingTimer = null;
        }
        if (broadcastMode) {
            startNsdpPolling();
        } else {
            sendingTimer = new Timer();
            TimerTask sendingTask;
            sendingTask = new TimerTask() {
                @Override
                public void run() {
                    callTimer();
                }
            };
            sendingTimer.scheduleAtFixedRate(sendingTask, 100, 500);
        }
    }

    /**
     * Handles replies to the timer-path DHCP packet. tlvStatus "0" counts as applied: with DHCP on
     * the screen finishes, with a static address the send timers stop and Rx polling takes over.
     * Any other status or a failure opens the password prompt or error only for the first error of
     * the attempt.
     */
    private OnWebAPIResponseListener getDhcpListener() {
        dhcpListener = new OnWebAPIResponseListener() {
            @Override
            public void onSuccessResponse(boolean success, String response) {
                NetgearUtils.showErrorLog(logTag32, "In NSDP Packet success dhcp");
                if ("0".equals(SendDHCPConfigNSDPPacket.tlvStatus)) {
                    savedPassword = password;
                    NetgearUtils.showErrorLog(logTag32, "changes applied successfully");
                    if (ipEnabled == 1) {
                        stopAllTimers();
                        finishWithResult();
                    } else {
                        if (sendingTimer != null) {
                            sendingTimer.cancel();
                            sendingTimer = null;
                        }
                        if (checkerTimer != null) {
                            checkerTimer.cancel();
                            checkerTimer = null;
                        }
                        startNsdpPolling();
                    }
                } else {
                    if (authErrorCount == 0) {
                        authErrorCount++;
                        stopAllTimers();
                        NetgearUtils.showLog(logTag32, "User name or password is incorrect success res");
                        showNewPasswordDialog();
                    }
                }
            }

            @Override
            public void onFailResponse(String error) {

                NetgearUtils.showErrorLog("In NSDP Packet", "failure");
                if (authErrorCount == 0) {
                    authErrorCount++;
                    NetgearUtils.showLog(logTag32, "User name or password is incorrect fail res");
                    stopAllTimers();
                    // The exact string "Authentication_Error" picks the password prompt; every
                    // other error gets the generic message.
                    if (error.equals("Authentication_Error")) {
                        showNewPasswordDialog();
                    } else {
                        showErrorDialog(activity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                    }
                }
            }
        };
        return dhcpListener;
    }

    /**
     * Listener for the polling-path packet; a new instance is made on each poll tick. Status "0"
     * finishes with the result, while other outcomes follow the same first-error-only rule as
     * dhcpListener.
     */
    private OnWebAPIResponseListener getIpListener() {
        return new OnWebAPIResponseListener() {
            @Override
            public void onSuccessResponse(boolean success, String response) {
                NetgearUtils.showErrorLog(logTag32, "In NSDP Packet success for IP");

                if ("0".equals(SendDHCPConfigNSDPPacket.tlvStatus)) {
                    stopAllTimers();
                    savedPassword = password;
                    finishWithResult();
                    NetgearUtils.showErrorLog(logTag32, "changes applied successfully");
                } else {
                    if (authErrorCount == 0) {
                        authErrorCount++;
                        stopAllTimers();
                        NetgearUtils.showLog(logTag32, "User name or password is incorrect");
                        showNewPasswordDialog();
                    }
                }
            }

            @Override
            public void onFailResponse(String error) {

                NetgearUtils.showErrorLog("In NSDP Packet", "failure");
                if (authErrorCount == 0) {
                    authErrorCount++;
                    NetgearUtils.showLog(logTag32, "User name or password is incorrect");
                    stopAllTimers();
                    if (error.equals("Authentication_Error")) {
                        showNewPasswordDialog();
                    } else {
                        showErrorDialog(activity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device));
                    }
                }
            }
        };
    }

    /**
     * Listeners can run off the main thread, so the dialog is posted to the UI thread and skipped
     * once the activity is finishing.
     */
    public void showNewPasswordDialog() {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> {
                showPasswordEditDialog();
            });

        }
    }

    private void showPasswordEditDialog() {
        CustomDialogUtils.editTextDialog(false, activity, deviceId, list -> onPasswordEntered(list));
    }

    /**
     * The dialog returns a list of device models; the last entry's password wins and an empty list
     * keeps the old one. saveConfig then re-runs validation and a fresh attempt, which resets the
     * counters.
     */
    private void onPasswordEntered(ArrayList list) {
        for (int iFor = 0; iFor < list.size(); iFor++) {
            password = ((DiscoveredDeviceModel) list.get(iFor)).getPassword();
        }
        saveConfig();
    }

    /**
     * Despite its name, schedules a check after 30 s and then every 7 s that shows the failure
     * dialog once per attempt, guarded by discoveryCount, which applyConfiguration resets. OK on
     * that dialog finishes with a result.
     */
    public void stopAllTimerAndDiscovery() {
        if (discoveryTimer != null) {
            discoveryTimer.cancel();
        }
        discoveryTimer = null;
        discoveryTimer = new Timer();
        TimerTask discoveryTask;
        discoveryTask = new TimerTask() {
            @Override
            public void run() {
                if (discoveryCount == 0) {
                    discoveryCount++;
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.There_was_some_problem_configuring_your_Switch_Device), activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            finishWithResult();
                        }

                        @Override
                        public void onClickOfNegative() {
                        }
                    }, false);
                    NetgearUtils.hideExtraProgressDialog();
                    stopTimer();
                }
            }
        };
        discoveryTimer.scheduleAtFixedRate(discoveryTask, 30000, 7000);
    }

    /**
     * Cancels every timer and the polling subscription and disables the random-number and hash
     * packets. A cancelled java.util.Timer cannot be scheduled again, which is why every
     * scheduling site creates a new Timer.
     */
    private void stopAllTimers() {
        NetgearUtils.hideExtraProgressDialog();
        if (setConfigTimeoutTimer != null) {
            setConfigTimeoutTimer.cancel();
        }
        if (checkerTimer != null) {
            checkerTimer.cancel();
        }
        if (sendingTimer != null) {
            sendingTimer.cancel();
        }

        if (randomNumberTimer != null) {
            randomNumberTimer.cancel();
            randomNumberTimer = null;
        }
        if (hashValueTimer != null) {
            hashValueTimer.cancel();
            hashValueTimer = null;
        }

        if (nsdpPollSubscription != null && !nsdpPollSubscription.isDisposed()) {
            nsdpPollSubscription.dispose();
            nsdpPollSubscription = null;
        }

        GetRandomNumberNSDPPacket.isNSDPEnable = false;
        SendHashValueNSDPPacket.isNSDPEnable = false;

    }

    /**
     * Stops only the plain-path send timers and the discovery timer and shuts down the DHCP
     * getter; random, hash, time-out and polling work keep running.
     */
    public void stopTimer() {

        if (checkerTimer != null) {
            checkerTimer.cancel();
        }
        checkerTimer = null;
        if (sendingTimer != null) {
            sendingTimer.cancel();
        }
        sendingTimer = null;

        if (discoveryTimer != null) {
            discoveryTimer.cancel();
        }
        discoveryTimer = null;
        if (dhcpGetter != null) {
            GetDHCPConfigNewNSDPPacket.isNSDPEnable = false;
        }

        if (dhcpGetter != null) {
            dhcpGetter.closeSocket();
        }
    }

    /**
     * Despite its name, re-arms the set-config time-out. The task first runs after 60 s, shows the
     * time-out dialog and calls stopAllTimers, which also cancels this timer, so the 20 s repeat
     * never runs.
     */
    public void stopTimerForSetConfig() {

        if (setConfigTimeoutTimer != null) {
            setConfigTimeoutTimer.cancel();
            setConfigTimeoutTimer = null;
        }
        setConfigTimeoutTimer = new Timer();
        TimerTask setConfigTimeoutTask;
        setConfigTimeoutTask = new TimerTask() {
            @Override
            public void run() {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.request_time_out),
                        activity.getResources().getString(R.string.ok), null, true);
                stopAllTimers();

            }
        };
        setConfigTimeoutTimer.scheduleAtFixedRate(setConfigTimeoutTask, 60000, 20000);
    }

    /**
     * Every extra except "deviceName" is optional and leaves the field's default when absent;
     * "deviceName" is read directly, so switchName and deviceLabel may be null.
     */
    private void getIntentValues() {
        if (getIntent() != null) {
            switchName = deviceLabel = getIntent().getStringExtra("deviceName");
            if (getIntent().hasExtra("device_mac_address")) {
                macAddress = getIntent().getStringExtra("device_mac_address");
            }
            NetgearUtils.showLog(logTag32, "selectedAgendId: " + macAddress);

            if (getIntent().hasExtra("SequenceN0")) {
                sequenceNumber = getIntent().getIntExtra("SequenceN0", 0);
            }

            if (getIntent().hasExtra("password")) {
                password = getIntent().getStringExtra("password");

            }
            // The key is taken as the literal string shown; a missing extra leaves
            // enhancedSecurity at 0, which selects the plain path.
            if (getIntent().hasExtra("00140000")) {
                enhancedSecurity = getIntent().getIntExtra("00140000", 0);
            }
            if (getIntent().hasExtra("device_id")) {
                deviceId = getIntent().getStringExtra("device_id");
            }
            if (getIntent().hasExtra("isSwitchV10")) {
                switchV10 = getIntent().getBooleanExtra("isSwitchV10", false);
            }
            if (getIntent().hasExtra("dhcp")) {
                deviceDhcpMode = getIntent().getStringExtra("dhcp");
            }
            if (getIntent().hasExtra("Subnet")) {
                deviceSubnet = getIntent().getStringExtra("Subnet");
            }
            if (getIntent().hasExtra("Gateway")) {
                deviceGateway = getIntent().getStringExtra("Gateway");
            }
            if (getIntent().hasExtra("IpAddr")) {
                deviceIp = getIntent().getStringExtra("IpAddr");
            }
            if (getIntent().hasExtra("device_model")) {
                switchModel = getIntent().getStringExtra("device_model");
            }
            if (getIntent().hasExtra("Device_Mac")) {
                switchMac = getIntent().getStringExtra("Device_Mac");
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress(false);
    }

    /**
     * Leaves with a result and sends nothing when IP, gateway and mask (compared ignoring case)
     * and the DHCP state all match the loaded values. Any difference, for example only the switch
     * toggled, goes to performBackPressAction.
     */
    private void handleBackPress(boolean fromSaveButton) {

        if (CommonCodeUtils.getText(ipAddress).equalsIgnoreCase(deviceIp)) {
            if (CommonCodeUtils.getText(gatewayAddress).equalsIgnoreCase(deviceGateway)) {
                if (CommonCodeUtils.getText(subnetMask).equalsIgnoreCase(deviceSubnet)) {
                    int existingIpToSend = 1;
                    if (!(!TextUtils.isEmpty(deviceDhcpMode) && "Disabled".equalsIgnoreCase(deviceDhcpMode))) {
                        existingIpToSend = 1;
                    } else {
                        existingIpToSend = 0;
                    }

                    if (ipEnabled == existingIpToSend)
                        finishWithResult();
                    else {
                        performBackPressAction(fromSaveButton);
                    }
                } else {
                    performBackPressAction(fromSaveButton);
                }
            } else {
                performBackPressAction(fromSaveButton);
            }
        } else {
            performBackPressAction(fromSaveButton);
        }
    }

    /**
     * Result code 2 carries ipEnabled under "MESSAGE" and savedPassword under "password";
     * savedPassword is the entered password only after a success response.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("MESSAGE", ipEnabled);
        intent.putExtra("password", savedPassword);
        setResult(2, intent);
        finish();
    }

    private onSwitchConfigNSDPListener getSwitchConfigListener() {
        onSwitchConfigNSDPListener tmp_listener = info -> onDhcpInfoReceived(info);
        return tmp_listener;
    }

    /**
     * Uses only the first element of info, which becomes the new baseline for change detection,
     * then stops the timers and refreshes the form on the UI thread. The closing log line runs on
     * every call.
     */
    private void onDhcpInfoReceived(Object[] info) {
        if (dhcpGetter != null) {
            GetDHCPConfigNewNSDPPacket.isNSDPEnable = false;
        }
        if (awaitingDhcpInfo) {
            awaitingDhcpInfo = false;
            if (info != null && info.length > 0) {
                switchName = ((DiscoveredDeviceModel) info[0]).getName();
                deviceIp = ((DiscoveredDeviceModel) info[0]).getIp();
                deviceGateway = ((DiscoveredDeviceModel) info[0]).getGatewayAddress();
                deviceSubnet = ((DiscoveredDeviceModel) info[0]).getNetworkMask();
                deviceDhcpMode = ((DiscoveredDeviceModel) info[0]).getDhcpMode();
            }
            NetgearUtils.showErrorLog(logTag32, "In get NSDP Packet success " + "switchinfo: " + switchName + " --" + deviceIp + "--" + deviceGateway + "---" + deviceSubnet + "--" + deviceDhcpMode + "--");

            stopTimer();
            this.activity.runOnUiThread(() -> {
                refreshSwitchUi();
            });
        }
        NetgearUtils.showErrorLog(logTag32, "Not Able to switch fragment. Controlled.");
    }

    /**
     * Because the switch listener is attached by now, a setChecked that changes state here also
     * runs onIpSwitchChanged, which refills the fields and locks or unlocks them.
     */
    private void refreshSwitchUi() {

        if (deviceDhcpMode != null && !TextUtils.isEmpty(deviceDhcpMode) && deviceDhcpMode.trim().equalsIgnoreCase("Disabled")) {
            ipEnabled = 0;
            ipAddressSwitch.setChecked(false);
            dhcpStateValue = "0";
        } else {
            ipEnabled = 1;
            ipAddressSwitch.setChecked(true);
            dhcpStateValue = "1";
        }
        populateFields();
        NetgearUtils.hideExtraProgressDialog();
    }


    /**
     * Save is enabled when IP, mask, gateway or the switch state differs from the baseline.
     * Example: loaded mode "Enabled" gives dhcpStateValue "1"; unchecking makes "0", so Save turns
     * on. VLAN and DNS edits only trigger this check.
     */
    private void enableDisableSaveButton() {
        String subNetMaskString = CommonCodeUtils.getText(subnetMask).trim();
        String gatewayAddressString = CommonCodeUtils.getText(gatewayAddress).trim();
        String ipAddressString = CommonCodeUtils.getText(ipAddress).trim();
        String ipCheckedState = "0";
        if (ipAddressSwitch != null) {
            if (ipAddressSwitch.isChecked()) {
                ipCheckedState = "1";
            }
        }
        if (subNetMaskString.equalsIgnoreCase(deviceSubnet) && ipAddressString.equalsIgnoreCase(deviceIp) && gatewayAddressString.equalsIgnoreCase(deviceGateway) && ipCheckedState.equalsIgnoreCase(dhcpStateValue)) {
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    /**
     * setText fires any text watchers already attached, so refilling the fields also re-runs the
     * Save button check.
     */
    private void populateFields() {
        subnetMask.setText(deviceSubnet);

        ipAddress.setText(deviceIp);
        gatewayAddress.setText(deviceGateway);

        subnetMask.setText(deviceSubnet);

        addTextWatchers();
    }

    private void addTextWatchers() {
        subnetMask.addTextChangedListener(new FieldTextWatcher(subnetMask));
        gatewayAddress.addTextChangedListener(new FieldTextWatcher(gatewayAddress));
        ipAddress.addTextChangedListener(new FieldTextWatcher(ipAddress));
        managementVlan.addTextChangedListener(new FieldTextWatcher(managementVlan));
        dnsServer.addTextChangedListener(new FieldTextWatcher(dnsServer));
    }

    /**
     * The header's left view acts like the system Back button; the right view is hidden and does
     * nothing.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    /**
     * Holds the view it watches so afterTextChanged can tell the fields apart by id; every listed
     * field leads to the same Save check.
     */
    private final class FieldTextWatcher implements TextWatcher {
        private View view;

        private FieldTextWatcher(View view) {
            this.view = view;
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.dns_server:
                case R.id.gateway_address:
                case R.id.ip_address:
                case R.id.management_vlan:
                case R.id.subnet_mask:
                    enableDisableSaveButton();
                    break;
            }
        }
    }

    /**
     * Starts the polling path: broadcastMode is set to true so polled packets carry it, and any
     * older subscription is disposed first so only one interval runs.
     */
    private void startNsdpPolling() {
        // Clear previous received data and dispose any running poll before starting a new one
        SendDHCPConfigNSDPPacket.receivedData = "";
        broadcastMode = true;
        disposePollSubscription();
        if (nsdpPollSubscription == null) {
            // Ticks after 100 ms and then every 3 s; each tick is handled on the io scheduler
            // through onNsdpCheckTick.
            nsdpPollSubscription = Observable.interval(100, 3000, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(this::onNsdpCheckTick);
        }
    }

    /**
     * Sends the DHCP config again only while no reply is stored, using a packet object separate
     * from dhcpSender and a fresh getIpListener each time. Exceptions are logged so the interval
     * keeps running.
     */
    private void onNsdpCheckTick(Long aLong) throws Exception {
        if (SendDHCPConfigNSDPPacket.receivedData.length() < 1) {
            NetgearUtils.showErrorLog(logTag32, "nsdpCheckerTimer if condition");
            try {
                NetgearUtils.showErrorLog(logTag32, "NSDPProgressCheckerTimer called");
                if (dhcpCheckerSender == null) {
                    dhcpCheckerSender = new SendDHCPConfigNSDPPacket(this.activity, NetgearUtils.getMacAddress(this.activity), macAddress, password, getIpListener(), CommonCodeUtils.getText(ipAddress), CommonCodeUtils.getText(subnetMask), CommonCodeUtils.getText(gatewayAddress), ipEnabled, deviceLabel, true, switchV10, broadcastMode);
                } else {
                    dhcpCheckerSender.callBroadcast(this.activity, NetgearUtils.getMacAddress(this.activity), macAddress, password, getIpListener(), CommonCodeUtils.getText(ipAddress), CommonCodeUtils.getText(subnetMask), CommonCodeUtils.getText(gatewayAddress), ipEnabled, deviceLabel, true, switchV10, broadcastMode);
                }
            } catch (Exception e) {
                NetgearUtils.showLog(logTag32, "print exception : " + e.getMessage());
            }
        }
    }

    /**
     * Hides both kinds of progress dialog before showing the alert, so no spinner sits over it.
     */
    private void showErrorDialog(String message) {
        NetgearUtils.hideExtraProgressDialog();
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                activity,
                "",
                message,
                activity.getResources().getString(R.string.ok),
                null,
                true);
    }

    private void disposePollSubscription() {
        if (nsdpPollSubscription != null && !nsdpPollSubscription.isDisposed()) {
            nsdpPollSubscription.dispose();
            nsdpPollSubscription = null;
        }
    }

    /**
     * Clears error text on the layouts and the edit texts so switching DHCP back on leaves no
     * stale validation messages.
     */
    private void clearErrors() {
        layoutSubnetMask.setError(null);
        layoutGatewayAddress.setError(null);
        layoutIpAddress.setError(null);
        layoutIpAddress.setError(null);
        subnetMask.setError(null);
        gatewayAddress.setError(null);
        ipAddress.setError(null);
        dnsServer.setError(null);
    }

    /**
     * Sets up the header: back arrow on the left, nothing on the right, the switch name as heading
     * and the current network from SessionManager as sub-heading.
     */
    private void manageHeaderView() {
        NetgearUtils.showLog(logTag32, "switchModel: " + switchModel);
        NetgearUtils.showLog(logTag32, "switchMAC: " + switchMac);

        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
                activity,
                null,
                false,
                createHeaderClickListener());
        // Uses the label when non-empty; otherwise model and MAC joined by the helper when both
        // are present; otherwise the "na" string.
        String switchDisplayName = TextUtils.isEmpty(deviceLabel)
                ? (!TextUtils.isEmpty(switchModel) && !TextUtils.isEmpty(switchMac))
                ? NetgearUtils.getSwitchNameConcatinatedWithMAC(switchModel, switchMac)
                : activity.getString(R.string.na)
                : deviceLabel;

        HeaderViewManager.getInstance().setHeading(true, switchDisplayName);
        HeaderViewManager.getInstance().setHeadingTextSize(18f);
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }
}
