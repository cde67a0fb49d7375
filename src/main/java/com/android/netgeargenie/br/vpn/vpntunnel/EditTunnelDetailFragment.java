/*
 * Shows an edit screen for a VPN tunnel's name and description, prefilled from the tunnel passed
 * in the fragment arguments. Each change in either field asks the view model to validate both
 * trimmed values, then shows one error or re-enables Save. Save, when online, sends the texts with
 * the team and tunnel ids to the view model. A save result hides the progress dialog, pushes the
 * edited texts into the first VpnTunnelDetailFragment in the fragment manager and goes back.
 * Failures come back through handleErrorMessage as dialogs.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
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

/**
 * Acts as the view model's navigator, so the view model reports failures by calling
 * handleErrorMessage on this fragment.
 */
public class EditTunnelDetailFragment extends BaseFragment implements
        ShowCommonErrorMessageNavigator {

    @BindView(R.id.mEtTunnelName)
    CustomTextInputEditText mEtTunnelName;

    @BindView(R.id.mTilTunnelName)
    TextInputLayout mTilTunnelName;

    @BindView(R.id.mEtTunnelDescription)
    CustomTextInputEditText mEtTunnelDescription;

    @BindView(R.id.mTilTunnelDescription)
    TextInputLayout mTilTunnelDescription;

    @BindView(R.id.mBtnSave)
    CustomButton mBtnSave;

    private Unbinder unbinder;

    private Activity activity;
    private View rootView;
    /**
     * Starts as a fresh VPNTunnelInfo and is replaced when the arguments hold vpn_tunnel_model;
     * the same object is later updated with the edited texts and handed to the detail screen.
     */
    private VPNTunnelInfo mTunnelInfo;
    /**
     * Stays empty when the arguments lack teamId, and is sent as-is with each save.
     */
    private String teamId = "";


    /**
     * Assigned during AndroidSupportInjection.inject in onCreateView, so nothing may use it before
     * that call.
     */
    @Inject
    VPNEditTunnelDetailVM viewModel;



    /**
     * The flag is not read. notifyTunnelUpdated reads the edit fields, so it runs before the back
     * press that leaves this screen.
     */
    private void onUpdateSuccess(Boolean isDeviceUpdated) {
        showHideProgressDialog("", View.GONE);
        notifyTunnelUpdated();
        activity.onBackPressed();
    }

    /**
     * Must run before initViews, which reads mTunnelInfo to prefill both fields.
     */
    private void getBundleData() {
        mTunnelInfo = new VPNTunnelInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("vpn_tunnel_model"))
                mTunnelInfo = (VPNTunnelInfo) getArguments().getSerializable("vpn_tunnel_model");
            if (bundle.containsKey("teamId")) teamId = bundle.getString("teamId");
        }
    }

    /**
     * Observers are bound to the view lifecycle, so they stop with the view and are registered
     * again each time onCreateView runs.
     */
    private void observeViewModel() {
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getSaveResult().observe(getViewLifecycleOwner(), aBoolean -> {
            onUpdateSuccess(aBoolean);
        });

    }

    /**
     * Binding comes first because every later step touches bound views. Watchers are attached
     * after setText, so prefilling does not trigger validation.
     */
    private void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        // Cached for later calls that need resources, dialogs or back navigation.
        if (getActivity() != null)
            activity = getActivity();

        viewModel.setNavigator(this);
        observeViewModel();
        mEtTunnelName.requestFocus();
        mEtTunnelName.setText(mTunnelInfo.getTunnelName());
        mEtTunnelDescription.setText(mTunnelInfo.getTunnelDescription());
        mEtTunnelName.addTextChangedListener(createTextWatcher());
        mEtTunnelDescription.addTextChangedListener(createTextWatcher());

    }

    /**
     * Writes the untrimmed field texts into mTunnelInfo and passes it to the first matching
     * fragment, then stops; if no such fragment is present, mTunnelInfo is left unchanged.
     */
    private void notifyTunnelUpdated() {
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (!(fragment instanceof VpnTunnelDetailFragment)) continue;
            OnUpdateTunnelDetailListener cardClickListener = ((OnUpdateTunnelDetailListener) fragment);
            mTunnelInfo.setTunnelName(CommonCodeUtils.getText(mEtTunnelName));
            mTunnelInfo.setTunnelDescription(CommonCodeUtils.getText(mEtTunnelDescription));
            cardClickListener.onEditTunnelDetail(mTunnelInfo);
            break;
        }
    }

    /**
     * Validation uses trimmed text, so a name of only spaces returns 1 and shows the blank-name
     * error. Only the first failing rule is shown, name rules before description rules; for
     * example a valid name with a 300-character description returns 4. The isAdded check skips UI
     * work once the fragment has left its activity, since the error strings come from activity.
     */
    private void validateInputs() {
        int resultValue = viewModel.validateTunnel(CommonCodeUtils.getText(mEtTunnelName).trim(), CommonCodeUtils.getText(mEtTunnelDescription).trim());
        if (!isAdded()) return;
        switch (resultValue) {
            case 1:
                mTilTunnelName.setErrorEnabled(true);
                mTilTunnelName.setError(activity.getResources().getString(R.string.enter_vpn_tunnel_name));
                setSaveEnabled(false);
                break;
            case 2:
                mTilTunnelName.setErrorEnabled(true);
                mTilTunnelName.setError(activity.getResources().getString(R.string.enter_valid_vpn_tunnel_name));
                setSaveEnabled(false);
                break;
            case 5:
                mTilTunnelDescription.setErrorEnabled(true);
                mTilTunnelDescription.setError(activity.getResources().getString(R.string.enter_vpn_tunnel_description));
                setSaveEnabled(false);
                break;
            case 4:
                mTilTunnelDescription.setErrorEnabled(true);
                mTilTunnelDescription.setError(activity.getResources().getString(R.string.enter_valid_vpn_tunnel_description));
                setSaveEnabled(false);
                break;
            // Any other code, including 0, clears both errors and enables Save.
            default:
                clearErrors();
        }
    }

    /**
     * Resets both fields together, so passing validation after one edit also clears an error left
     * on the other field.
     */
    private void clearErrors() {
        mTilTunnelName.setErrorEnabled(false);
        mTilTunnelDescription.setErrorEnabled(false);
        mTilTunnelDescription.setError(null);
        mTilTunnelName.setError(null);
        setSaveEnabled(true);
    }

    /**
     * Sets up the shared header for this screen with the edit title, a back icon on the left and
     * nothing on the right; it reads activity, so it must run after initViews.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(requireActivity()));
        HeaderViewManager.getInstance().setHeading(true, activity
                .getString(R.string.edit_tunnel), activity);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before initViews, which calls into viewModel.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.edit_tunnel_details, container, false);
        getBundleData();
        initViews();
        // Save starts disabled even for prefilled data; the text watchers enable it once an edit
        // passes validation.
        setSaveEnabled(false);
        manageHeaderView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the Save click listener; the view fields must not be used
        // after this.
        unbinder.unbind();
    }

    @OnClick(R.id.mBtnSave)
    public void onViewClicked() {

        // Sends the raw field texts, not the trimmed ones that were validated. Offline, no request
        // is made and 0 is passed to the shared popup handler instead.
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            viewModel.saveTunnel(CommonCodeUtils.getText(mEtTunnelName), CommonCodeUtils.getText(mEtTunnelDescription), teamId, mTunnelInfo.getTunnelId());
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    private void setSaveEnabled(boolean flag) {
        mBtnSave.setEnabled(flag);
    }

    /**
     * Each field gets its own watcher, and any change in either one reruns validation of both
     * fields.
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {

            public void afterTextChanged(Editable s) {
                validateInputs();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }

    private void showErrorDialog(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Arguments are read by position: the first, if present, is cast to the message and the
     * second, if present, to a Boolean success flag. With no arguments the default error string is
     * shown. For example ("Saved", true) shows a success dialog whose buttons both go back, while
     * ("Denied") shows a plain error dialog.
     */
    @Override
    public void handleErrorMessage(Object... errorMessage) {
        showHideProgressDialog("", View.GONE);
        String message = activity.getResources().getString(R.string.some_error_occured_please_try);
        boolean success = false;
        if (errorMessage != null && errorMessage.length > 0) {
            message = (String) errorMessage[0];
            if (errorMessage.length > 1) {
                success = (Boolean) errorMessage[1];
            }
        }
        if (success) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, getResources().getString(R.string.success),
                    message, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                            activity.onBackPressed();
                        }

                        @Override
                        public void onClickOfPositive() {
                            activity.onBackPressed();
                        }
                    }, true);
        } else {
            showErrorDialog(message);
        }
    }

    /**
     * Implemented by the detail screen to receive the edited tunnel; notifyTunnelUpdated casts to
     * it.
     */
    public interface OnUpdateTunnelDetailListener {
        void onEditTunnelDetail(VPNTunnelInfo vpnTunnelInfo);
    }
}
