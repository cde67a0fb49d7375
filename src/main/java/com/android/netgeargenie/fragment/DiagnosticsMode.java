/*
 * Screen that shows and toggles a device's secure diagnostics mode through
 * SecureDiagnosticsModeVM. onCreateView reads the device id, binds views, attaches the switch
 * listener, subscribes to the view model's get, set and error LiveData, then requests the current
 * status. Get and set responses update the switch without firing its listener, remember the result
 * in secureEnabled and show or hide the port row. Turning the switch on asks for confirmation
 * before sending "1", turning it off sends "0" at once, and an error that keeps the page open puts
 * the switch back to secureEnabled.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.device.securediagnosticsmode.SDMResponse;
import com.android.netgeargenie.device.securediagnosticsmode.SecureDiagnosticsModeVM;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.SupportActivity;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class DiagnosticsMode extends BaseFragment implements CompoundButton.OnCheckedChangeListener, ShowCommonErrorMessageNavigator {
    private final String TAG = DiagnosticsMode.class.getSimpleName();
    @Inject
    SecureDiagnosticsModeVM secureDiagnosticsModeVM;

    private View rootView;
    private Activity activity;
    private String deviceId;
    /**
     * Last status the server reported; the switch returns to it when an error arrives that does
     * not leave the page.
     */
    private boolean secureEnabled;
    private SwitchCompat secureSwitch;
    private TextView portNumberText;
    private LinearLayout portNumberLayout;
    /**
     * Becomes "true" once the user checks the switch, and goes back to "false" when the
     * confirmation dialog is cancelled or the switch is unchecked. While it is "true", checking the switch again shows no
     * dialog and sends no request.
     */
    private String enabledState = "false";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must run before observeViewModel and fetchSdmStatus touch
        // secureDiagnosticsModeVM.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.diagnostics_mode, container, false);
        // The host activity comes from MainDashBoard's static field, not from getActivity; the
        // dialogs and resource lookups below all use it.
        activity = MainDashBoard.mActivity;
        readDeviceIdArgument();
        bindViews();
        manageHeaderView();
        // Needs bindViews to have run first, since it uses secureSwitch.
        setCheckedListenerEnabled(true);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        // Observers are attached before the status request goes out, so the reply has a handler.
        observeViewModel();
        fetchSdmStatus();
        return rootView;
    }

    private void readDeviceIdArgument() {
        Bundle args = getArguments();
        // Without a device_id argument, deviceId stays null and is passed to both requests as it
        // is.
        if (args != null && args.containsKey("device_id")) {
            deviceId = args.getString("device_id");
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(null,
                rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true,
                activity.getResources().getString(R.string.secure_diagnostics_mode));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false,
                0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    private void bindViews() {
        portNumberText = rootView.findViewById(R.id.mTvPortNumber);
        TextView tvPortTitle = rootView.findViewById(R.id.netgear_remote_access_policy);
        secureSwitch = rootView.findViewById(R.id.switches_secure);
        portNumberLayout = rootView.findViewById(R.id.port_number_ll);

        // The port row starts hidden until a response carries a non-empty port.
        portNumberLayout.setVisibility(View.GONE);

        tvPortTitle.setOnClickListener(v -> openRemoteAccessPolicyHelp(v));
    }

    /**
     * Opens SupportActivity in its help mode, without a header, pointing at the remote access
     * policy page.
     */
    private void openRemoteAccessPolicyHelp(View view) {
        Intent intent = new Intent(activity, SupportActivity.class);
        intent.putExtra("from", "device_dashboard");
        intent.putExtra("is_to_show_header", false);
        intent.putExtra("device_dashboard_help_icon_url_key", "https://help.example/remote-access-policy");
        startActivity(intent);
    }

    private void setCheckedListenerEnabled(boolean enabled) {
        if (enabled) {
            secureSwitch.setOnCheckedChangeListener(this);
        } else {
            secureSwitch.setOnCheckedChangeListener(null);
        }
    }

    private void observeViewModel() {
        secureDiagnosticsModeVM.setNavigator(this);
        secureDiagnosticsModeVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        secureDiagnosticsModeVM.getSdmGetLiveData().observe(getViewLifecycleOwner(), this::handleGetResponse);
        // Get replies and set replies go to separate handlers, and each handler ends the loader.
        secureDiagnosticsModeVM.getSdmSetLiveData().observe(getViewLifecycleOwner(), this::handleSetResponse);
    }

    private void fetchSdmStatus() {
        // When offline, no request is made and the no-internet popup is shown with View.VISIBLE
        // instead of the loader.
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            secureDiagnosticsModeVM.getSDMStatusAPI(deviceId);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    private void setSdmStatus(boolean status) {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            // The server takes the status as text: true becomes "1" and false becomes "0".
            String statusText = status ? "1" : "0";
            secureDiagnosticsModeVM.setSDMStatusApi(deviceId, statusText);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    /**
     * Detaching the listener around setChecked keeps programmatic updates from reaching
     * onCheckedChanged, which would otherwise open the confirmation dialog or send another
     * request.
     */
    private void setSwitchCheckedSilently(boolean checked) {
        secureSwitch.setOnCheckedChangeListener(null);
        secureSwitch.setChecked(checked);
        secureSwitch.setOnCheckedChangeListener(this);
    }

    private void handleGetResponse(SDMResponse sdmResponse) {
        // The loader is hidden first, so it also goes away on a null response.
        showHideProgressDialog("", View.GONE);
        if (sdmResponse == null) {
            return;
        }
        if (sdmResponse.getDetails() != null) {
            // Only "1", in any case, counts as enabled; "0", any other text or null gives false.
            secureEnabled = "1".equalsIgnoreCase(sdmResponse.getDetails().getStatus());
            setSwitchCheckedSilently(secureEnabled);
        }
        // Example: port "8443" shows the row with that text; a port of "" or null hides it.
        if (sdmResponse.getDetails() != null && sdmResponse.getDetails().getPort() != null
                && !sdmResponse.getDetails().getPort().isEmpty()) {
            portNumberLayout.setVisibility(View.VISIBLE);
            portNumberText.setText(sdmResponse.getDetails().getPort());
        } else {
            portNumberLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null response or null details leaves the switch and secureEnabled untouched, apart from
     * hiding the loader.
     */
    private void handleSetResponse(SDMResponse sdmResponse) {
        showHideProgressDialog("", View.GONE);
        if (sdmResponse == null || sdmResponse.getDetails() == null) {
            return;
        }
        // A null status is treated as disabled, the same as any value other than "1".
        boolean status = sdmResponse.getDetails().getStatus() != null
                ? "1".equalsIgnoreCase(sdmResponse.getDetails().getStatus())
                : false;
        setSwitchCheckedSilently(status);
        secureEnabled = status;
        if (sdmResponse.getDetails().getPort() != null && !sdmResponse.getDetails().getPort().isEmpty()) {
            portNumberLayout.setVisibility(View.VISIBLE);
            portNumberText.setText(sdmResponse.getDetails().getPort());
        } else {
            portNumberLayout.setVisibility(View.GONE);
        }
        // Response code 9001 brings up a notice that the device is offline and the setting applies
        // once it reconnects; the switch and port row have already been updated above.
        if ("9001".equals(sdmResponse.getResponse().getResponseCode())) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.device_is_offline_configuration_will_be_applied_once_device_comes_online),
                    activity.getResources().getString(R.string.ok), null,
                    true);
        }
    }

    @Override
    public void handleErrorMessage(Object... argObjects) {
        showHideProgressDialog("", View.GONE);
        // argObjects[0] is the message text, and argObjects[1] is a Boolean saying whether
        // dismissing the dialog should leave the page.
        if (argObjects.length > 0) {
            CustomDialogBuilder.Builder builder = new CustomDialogBuilder.Builder();
            String msg = (String) argObjects[0];
            final boolean exitPage = (boolean) argObjects[1];
            builder.boolIsNeedToMessage(true);
            builder.strMsg(msg);
            builder.boolIsNeedToShowTitle(false);
            builder.boolIsNeedToShowCrossButton(true);
            builder.boolIsNeedToShowOKBtn(true);
            builder.btnMsg(activity.getString(R.string.ok));
            // Both buttons go back, so the user cannot stay on the page after this error.
            if (exitPage) {
                builder.choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {
                        activity.onBackPressed();
                    }
                });
            } else {
                // When the page stays open, the switch is set back silently to the last status the
                // server reported, which undoes the user's toggle.
                setSwitchCheckedSilently(secureEnabled);
                builder.choiceDialogClickListener(null);
            }
            showCustomDialog(builder.build());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NetgearUtils.showLog(TAG, "ENABLE : " + enabledState);
        if (isChecked) {
            // On the first check in a row, enabledState is set and confirmation is asked for; a
            // repeated check while it is still "true" does nothing.
            if (enabledState != null && !enabledState.equalsIgnoreCase("true")) {
                enabledState = "true";
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.secure_diagnostics_mode),
                        activity.getResources().getString(R.string.netgear_recommends_that_you_only_enable_this_feature),
                        activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfPositive() {
                                // Only the positive button sends the enable request.
                                setSdmStatus(true);
                            }

                            @Override
                            public void onClickOfNegative() {
                                // Cancel unchecks the switch with the listener detached, so no
                                // disable request is sent, then resets enabledState for the next
                                // attempt.
                                setCheckedListenerEnabled(false);
                                secureSwitch.setChecked(!isChecked);
                                setCheckedListenerEnabled(true);
                                enabledState = "false";
                            }
                        }, true);
            }

        } else {
            // Unchecking disables at once with no confirmation and resets enabledState so the next
            // check asks again.
            enabledState = "false";
            setSdmStatus(false);
        }
    }
}
