/*
 * Screen where the user names a new VPN group and submits it. onCreateView injects dependencies,
 * reads the arguments, binds views and starts with Save disabled. It then sets up the header,
 * checks the name through the view model on every edit, and observes the view model's results.
 * Save sends the name through CreateVpnGroupVM only when online; success closes the screen.
 * Failures reach handleErrorMessage, which shows either a credits warning worded by user role or a
 * plain alert. The list of existing group names used for duplicate checks is held by the view
 * model, not here.
 */
package com.android.netgeargenie.br.vpn.createvpngroup;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListActivity;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class CreateVpnGroupFragment extends BaseFragment implements ShowCommonErrorMessageNavigator {

    @Inject
    CreateVpnGroupVM viewModel;
    @BindView(R.id.mEtGroupName)
    CustomTextInputEditText mEtGroupName;
    @BindView(R.id.mTilGroupName)
    TextInputLayout mTilGroupName;
    @BindView(R.id.mBtnSave)
    CustomButton mBtnSave;
    @Inject
    DataManager dataManager;
    Unbinder unbinder;
    private View rootView;
    private Activity activity;
    /**
     * Starts empty; filled from the selected device in the arguments or, failing that, from the
     * current network in manageHeaderView.
     */
    private String selectedDeviceName = "";

    /**
     * Keeps the error state and the Save button in step, so Save is enabled only while the last
     * validation passed; for the invalid case, the caller sets the error text first.
     */
    private void setNameInputValid(boolean isValid) {
        if (isValid) {
            mTilGroupName.setError(null);
            mTilGroupName.setErrorEnabled(false);
            mBtnSave.setEnabled(true);
        } else {
            mTilGroupName.setErrorEnabled(true);
            mBtnSave.setEnabled(false);
        }
    }

    private String getInsufficientCreditsMessage() {
        // The role code picks the hint placed into the shared warning format: codes 1 and 7 share
        // one hint, 4 gets another, and any other code gets the default hint.
        switch (dataManager.getUserRole()) {
            case "1":
            case "7":
                return String.format(getString(R.string.insufficient_credits_create_vpn_group_warning),
                        getString(R.string.contact_netgear_distributor));
            case "4":
                return String.format(getString(R.string.insufficient_credits_create_vpn_group_warning),
                        getString(R.string.purchase_new_vpn_service));
            default:
                return String.format(getString(R.string.insufficient_credits_create_vpn_group_warning),
                        getString(R.string.contact_insight_admin));
        }
    }

    private void getBundleData() {
        GetDeviceListModel getDeviceListModel = new GetDeviceListModel();
        // Without arguments the device name stays empty and the view model keeps its current group
        // list.
        if (getArguments() != null) {
            if (getArguments().containsKey("selected_br_model")) {
                getDeviceListModel = (GetDeviceListModel) getArguments().getSerializable("selected_br_model");
            }
            if (getDeviceListModel != null) {
                selectedDeviceName = getDeviceListModel.getDeviceName();
            }
            if (getArguments().containsKey("vpnGroupList")) {
                // Hands the existing names to the view model so a duplicate name can be rejected
                // while typing.
                getViewModel().updateVPNGroupList(getArguments().getStringArrayList("vpnGroupList"));
            }
        }
    }

    private void initViews() {
        // Binding must happen before any bound field is used; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        if (getActivity() != null) {
            activity = getActivity();
        }
        // Registering as navigator lets the view model report failures back through
        // handleErrorMessage.
        getViewModel().setNavigator(this);
        mEtGroupName.requestFocus();
    }

    private void observeViewModel() {
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so no callback runs against unbound views.
        getViewModel().getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        getViewModel().getSuccessResponseOfAddVpnGroup().observe(getViewLifecycleOwner(), this::onVpnGroupAdded);
    }

    private void showValidationError(int validationCode) {
        // Codes come from validateVPNName: 1 for empty, 2 for bad characters or over 50
        // characters, 3 for duplicate, 0 for valid. For example, an empty field gives 1, shows the
        // enter-name error and disables Save; any unknown code is treated as valid.
        switch (validationCode) {
            case 1:
                mTilGroupName.setError(activity.getResources().getString(R.string.enter_vpn_group_name));
                setNameInputValid(false);
                break;
            case 2:
                mTilGroupName.setError(activity.getResources().getString(R.string.enter_valid_vpn_group_name));
                setNameInputValid(false);
                break;
            case 3:
                mTilGroupName.setError(activity.getResources().getString(R.string.vpn_group_already_exists));
                setNameInputValid(false);
                break;
            case 0:
            default:
                setNameInputValid(true);
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(null,
                rootView, false, CommonHeaderCodeUtils.manageHeaderClick(requireActivity()));
        HeaderViewManager.getInstance().setHeading(true, activity.getString(R.string.create_vpn_group), activity);
        // Falls back to the current network name when the arguments gave no device name.
        if (TextUtils.isEmpty(selectedDeviceName)) {
            selectedDeviceName = dataManager.getCurrentSelectedNetwork();
        }
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    @Override
    public void handleErrorMessage(Object... args) {
        // Hides the progress dialog that onViewClicked showed before the request.
        showHideProgressDialog("", View.GONE);
        String errorCode = "";
        String errorMessage = activity.getResources().getString(R.string.some_error_occured_please_try);
        if (args != null && args.length > 0) {
            errorMessage = (String) args[0];
            if (args.length > 1) {
                errorCode = (String) args[1];
            }
        }
        // these codes mean there are not enough credits to create a VPN group
        if (!TextUtils.isEmpty(errorCode) && ("23005".equalsIgnoreCase(errorCode)
                || "23007".equalsIgnoreCase(errorCode))) {
            String insufficientUserWarningMessage = getInsufficientCreditsMessage();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", insufficientUserWarningMessage,
                    activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            ((VPNGroupListActivity) activity).callGetVPNServicesDetailsAPI(true);
                            activity.onBackPressed();
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, false);
        } else {
            showErrorAlert(errorMessage);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection runs first because getBundleData and initViews use the view model.
        AndroidSupportInjection.inject(this);
        this.rootView = inflater.inflate(R.layout.create_vpn_group, container, false);
        getBundleData();
        initViews();
        // Save starts disabled because the field is empty; only the text watcher enables it after
        // a valid name.
        setNameInputValid(false);
        manageHeaderView();
        addNameTextWatcher();
        observeViewModel();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initViews; calling it twice would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.mBtnSave})
    public void onViewClicked() {
        // When offline, no request is sent and the no-internet popup is shown instead.
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            // The progress dialog stays up until onVpnGroupAdded or handleErrorMessage hides it.
            getViewModel().addVpnGroup(CommonCodeUtils.getText(mEtGroupName));
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    private CreateVpnGroupVM getViewModel() {
        return viewModel;
    }

    private void addNameTextWatcher() {

        mEtGroupName.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the error text and Save state always match the current
                // text.
                showValidationError(getViewModel().validateVPNName(s.toString()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }


    /**
     * The response content is not inspected; any success hides progress and leaves the screen.
     */
    private void onVpnGroupAdded(AddVPNGroupResponse addVPNGroupResponse) {
        showHideProgressDialog("", View.GONE);
        activity.onBackPressed();
    }

    /**
     * Display dialog for failure
     * messages
     *
     * @param errorMessage message to show
     */
    private void showErrorAlert(String errorMessage) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMessage,
                activity.getResources().getString(R.string.ok), null, true);
    }
}
