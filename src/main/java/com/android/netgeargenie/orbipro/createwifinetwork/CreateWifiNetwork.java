/*
 * Screen where the user enters a Wi-Fi network name and key for a device passed in through the
 * fragment arguments, checks both while typing and again on Next, and sends them to the view model
 * along with the device's stored VLAN and RADIUS settings. onCreateView injects the view model,
 * binds views, attaches text watchers, reads the device model and subscribes to the view model's
 * LiveData, and onResume then fills the fields from the device's existing SSID data. A success
 * emission pushes the setup-complete screen and clears the form, while error codes and navigator
 * error messages hide the progress dialog and show a popup.
 */
package com.android.netgeargenie.orbipro.createwifinetwork;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.orbipro.setupcomplete.SetUpComplete;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.json.JSONException;

public class CreateWifiNetwork extends BaseFragment implements View.OnTouchListener, ShowCommonErrorMessageNavigator {

    private final String logTag = CreateWifiNetwork.class.getSimpleName();
    /**
     * Read from the "deviceMode" argument in onCreateView; createNetwork dereferences it without a
     * check, so Next needs that argument to have been supplied.
     */
    private OrbiProInfoModel deviceInfoModel;
    @BindView(R.id.etNetworkKey)
    TextInputEditText mEtNetworkKey;
    @BindView(R.id.etWifiNetworkName)
    TextInputEditText mEtWifiNetworkName;
    @BindView(R.id.inputTextLayoutNetworkName)
    TextInputLayout mInputTextLayoutNetworkName;
    @BindView(R.id.textInputLayoutNetworkKey)
    TextInputLayout mInputTextLayoutNetworkKey;
    @BindView(R.id.nextBtn)
    CustomButton mNextBtn;
    /**
     * Filled by AndroidSupportInjection.inject at the start of onCreateView, before any use of it
     * there.
     */
    @Inject
    CreateWifiNetworkViewModel viewModel;
    /**
     * Kept so onDestroyView can release the ButterKnife-bound views.
     */
    private Unbinder unbinder;

    public CreateWifiNetwork() {
        // Required empty public constructor
    }

    /**
     * The result does not come back here: the view model reports through the LiveData subscribed
     * in observeViewModel or through handleErrorMessage.
     */
    private void createNetwork() {

        // When offline nothing is sent and the no-internet popup is shown with code 0.
        if (isOnline()) {

            try {
                if (getActivity() != null) {
                    // The dialog stays up until navigateToSetupComplete, handleErrorMessage or the
                    // catch below hides it.
                    showHideProgressDialog(getActivity().getResources().getString(R.string.please_wait), 0);
                }
                viewModel.sendWifiDetails(deviceInfoModel.getDeviceId(),
                        CommonCodeUtils.getText(mEtWifiNetworkName),
                        CommonCodeUtils.getText(mEtNetworkKey),
                        deviceInfoModel.getDeviceWlanInfo().getVlanProfile(),
                        deviceInfoModel.getDeviceWlanInfo().getVlanEnable(),
                        deviceInfoModel.getDeviceWlanInfo().getRadiusPort(),
                        deviceInfoModel.getDeviceWlanInfo().getRadiusSecret(),
                        deviceInfoModel.getDeviceWlanInfo().getRadiusIpAddress());
            } catch (JSONException e) {
                // sendWifiDetails can throw while building its JSON, so the dialog shown above
                // must be hidden here or it would stay on screen.
                showHideProgressDialog("", View.GONE);
                NetgearUtils.showErrorLog(logTag, e.getMessage());
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * A missing bundle or key leaves deviceInfoModel unchanged.
     */
    private void loadDeviceInfoFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("deviceMode")) {
                deviceInfoModel = (OrbiProInfoModel) bundle.getSerializable("deviceMode");
            }
        }
    }

    /**
     * Each field gets its own watcher, and FieldTextWatcher picks name or key checks by the view's
     * id; touches on the key field go to onTouch.
     */
    private void bindListeners() {


        mEtNetworkKey.setOnTouchListener(this);

        // TextWatcher changes
        mEtWifiNetworkName.addTextChangedListener(new FieldTextWatcher(mEtWifiNetworkName));

        // TextWatcher changes
        mEtNetworkKey.addTextChangedListener(new FieldTextWatcher(mEtNetworkKey));
    }

    /**
     * Stops at the first failing rule, in this order: empty name, name length or characters, empty
     * key, key length; only that one message is shown. For example, a valid name with an empty key
     * shows just the empty-password error and returns false. With no activity attached it returns
     * true without checking, but onViewClicked only calls it when an activity is present.
     */
    private boolean validateInputs() {
        boolean valid = true;
        if (getActivity() == null) {
            return valid;
        }

        if (TextUtils.isEmpty(CommonCodeUtils.getText(mEtWifiNetworkName))) {
            showError(mInputTextLayoutNetworkName, getActivity().getResources().getString(R.string.err_empty_wifi_nw_name));
            valid = false;
        } else if (findLength(mEtWifiNetworkName) < (getResources().getInteger(R.integer.min_length_wifi_nw_name)) ||
                findLength(mEtWifiNetworkName) > (getResources().getInteger(R.integer.max_length_wifi_nw_name)) ||
                !NetgearUtils.isValidWifiNetworkName(CommonCodeUtils.getText(mEtWifiNetworkName))) {
            showError(mInputTextLayoutNetworkName, getActivity().getResources().getString(R.string.err_invalid_wifi_network_name));
            valid = false;
        } else if (TextUtils.isEmpty(CommonCodeUtils.getText(mEtNetworkKey))) {
            showError(mInputTextLayoutNetworkKey, getActivity().getResources().getString(R.string.err_empty_wifi_nw_password));
            valid = false;
        } else if (findLength(mEtNetworkKey) < (getResources().getInteger(R.integer.min_length_wifi_nw_pswd)) ||
                findLength(mEtNetworkKey) > (getResources().getInteger(R.integer.max_length_wifi_nw_pswd))) {
            showError(mInputTextLayoutNetworkKey, getActivity().getResources().getString(R.string.err_invalid_wifi_nw_password));
            valid = false;
        }

        return valid;
    }

    /**
     * Pushes SetUpComplete onto the "tab_device_bar" stack through the MainDashBoard singleton,
     * then empties the form.
     */
    private void navigateToSetupComplete() {
        showHideProgressDialog("", View.GONE);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", new SetUpComplete(), true);
        clearFields();
    }

    /**
     * Both observers are tied to the view lifecycle, so they are dropped with the view and added
     * again by the next onCreateView.
     */
    private void observeViewModel() {
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getSuccessMessage().observe(getViewLifecycleOwner(), this::onNetworkCreated);
    }

    /**
     * setText here fires the text watchers, which can re-show empty-field errors; the error resets
     * after it run last and remove them, so this order matters.
     */
    private void clearFields() {
        mEtWifiNetworkName.setText("");
        mEtNetworkKey.setText("");
        mInputTextLayoutNetworkName.setError(null);
        mInputTextLayoutNetworkKey.setError(null);
        mInputTextLayoutNetworkName.setErrorEnabled(false);
        mInputTextLayoutNetworkKey.setErrorEnabled(false);
    }

    /**
     * Runs on every onResume, so stored SSID values overwrite the fields; setText also fires the
     * watchers, which refresh the Next button and errors.
     */
    private void populateFields() {
        if (deviceInfoModel != null && deviceInfoModel.getSsidInfo() != null) {
            mEtWifiNetworkName.setText(deviceInfoModel.getSsidInfo().getName());
            mEtNetworkKey.setText(deviceInfoModel.getSsidInfo().getPassword());
        }
    }

    private void showError(TextInputLayout textInputLayout, String errorMessage) {
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(errorMessage);
    }

    public void enableDisableButton(boolean strEnabled) {
        if (strEnabled) {
            mNextBtn.setEnabled(true);
            mNextBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            mNextBtn.setEnabled(false);
            mNextBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    /**
     * The first argument is cast to String, so callers must pass a String or null first; null or
     * empty falls back to the generic error text, and both dialog buttons only dismiss it.
     */
    @Override
    public void handleErrorMessage(Object... errorObject) {
        showHideProgressDialog("", View.GONE);
        String errorMessage = (String) errorObject[0];
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.some_error_occurred);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "",
                errorMessage, getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        // DO NOTHING
                    }

                    @Override
                    public void onClickOfNegative() {
                        // DO NOTHING
                    }
                },false);
    }

    /**
     * Order matters: injection must come before setNavigator and observeViewModel, which use
     * viewModel, and binding must come before bindListeners, which uses the bound fields.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.create_wifi_network, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewModel.setNavigator(this);
        bindListeners();
        loadDeviceInfoFromArguments();
        observeViewModel();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        populateFields();
    }

    /**
     * Returns false so the touch still reaches the field for normal focus and cursor handling;
     * icon handling runs only when NetgearUtils.isWritable returns true.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (NetgearUtils.isWritable(getActivity(), false)) {
            NetgearUtils.passIconTouchListener(getActivity(), mEtNetworkKey, motionEvent, false);
        }
        return false;
    }

    @OnClick({R.id.nextBtn, R.id.rlBackBtn})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.rlBackBtn:
                // Hides the keyboard before leaving so it does not stay open over the previous
                // screen.
                hideKeyboard(mEtWifiNetworkName);
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.nextBtn:
                // validateInputs shows its own errors, so a false result just stops here.
                if (getActivity() != null && isAdded()) {
                    if(validateInputs()){
                        createNetwork();
                    }
                }
                break;
        }
    }

    private void onNetworkCreated(String response) {
        navigateToSetupComplete();
    }

    /**
     * Holds the field it was created for; afterTextChanged switches on that field's id.
     */
    private class FieldTextWatcher implements TextWatcher {
        private View view;

        FieldTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.etWifiNetworkName:
                    onNameChanged(editable);
                    break;
                case R.id.etNetworkKey:
                    // Key edits are processed only when NetgearUtils.isWritable returns true;
                    // otherwise the button state and key errors stay as they were.
                    if (NetgearUtils.isWritable(getActivity(), false)) {
                        onPasswordChanged(editable);
                    }
                    break;
            }
        }

        /**
         * Button state first, then the old error is cleared, then validatePassword may set a new
         * one, so the shown error matches the current text.
         */
        private void onPasswordChanged(Editable editable) {
            if (getActivity() == null || !isAdded()) {
                return;
            }
            updateButtonState();
            resetFieldError(mInputTextLayoutNetworkKey, mEtNetworkKey);
            validatePassword(editable.toString());
        }

        private void onNameChanged(Editable editable) {
            if (getActivity() == null || !isAdded()) {
                return;
            }
            updateButtonState();
            resetFieldError(mInputTextLayoutNetworkName, mEtWifiNetworkName);
            validateName(editable.toString());
        }

        /**
         * Applies the same rules as validateInputs, without showing messages. For example, a key
         * one character shorter than min_length_wifi_nw_pswd keeps Next disabled however valid the
         * name is.
         */
        private void updateButtonState() {
            boolean isEnabled = false;
            if (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtWifiNetworkName))
                    && findLength(mEtWifiNetworkName) >= (getResources().getInteger(R.integer.min_length_wifi_nw_name))
                    && findLength(mEtWifiNetworkName) <= (getResources().getInteger(R.integer.max_length_wifi_nw_name))
                    && NetgearUtils.isValidWifiNetworkName(CommonCodeUtils.getText(mEtWifiNetworkName))
                    && !TextUtils.isEmpty(CommonCodeUtils.getText(mEtNetworkKey))
                    && findLength(mEtNetworkKey) >= (getResources().getInteger(R.integer.min_length_wifi_nw_pswd))
                    && findLength(mEtNetworkKey) <= (getResources().getInteger(R.integer.max_length_wifi_nw_pswd))) {
                isEnabled = true;
            }
            enableDisableButton(isEnabled);
        }

        private void resetFieldError(TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
            // mutate() gives the field its own drawable, so later state changes do not affect
            // other views sharing it.
            textInputEditText.setBackground(textInputEditText.getBackground().mutate());
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        /**
         * A key within bounds sets no error, so the one cleared by resetFieldError stays cleared.
         */
        private void validatePassword(String strNetworkKey) {
            if (TextUtils.isEmpty(strNetworkKey)) {
                showError(mInputTextLayoutNetworkKey, getString(R.string.err_empty_wifi_nw_password));
            } else if ((strNetworkKey.length() < getResources().getInteger(R.integer.min_length_wifi_nw_pswd)) ||
                    strNetworkKey.length() > (getResources().getInteger(R.integer.max_length_wifi_nw_pswd))) {
                showError(mInputTextLayoutNetworkKey, getString(R.string.err_invalid_wifi_nw_password));
            }
        }

        /**
         * The character rule here is isValidSsidName, while validateInputs and updateButtonState
         * use isValidWifiNetworkName.
         */
        private void validateName(String strNwName) {
            NetgearUtils.showLog(logTag, "strNwName : " + strNwName);
            if (TextUtils.isEmpty(strNwName)) {
                showError(mInputTextLayoutNetworkName, getString(R.string.err_empty_wifi_nw_name));
            } else if ((strNwName.length() < (getResources().getInteger(R.integer.min_length_wifi_nw_name))) ||
                    (strNwName.length() > (getResources().getInteger(R.integer.max_length_wifi_nw_name)))) {
                showError(mInputTextLayoutNetworkName,
                        getString(R.string.err_invalid_wifi_network_name));
            } else if (!NetgearUtils.isValidSsidName(strNwName)) {
                showError(mInputTextLayoutNetworkName,
                        getString(R.string.err_invalid_wifi_network_name));
            }
        }

    }
}
