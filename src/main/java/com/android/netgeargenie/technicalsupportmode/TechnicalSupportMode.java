/*
 * Shows the support-access state first from the flag stored in DataManager, then refreshes it from
 * the server when online. The button asks SupportAccessVM to set the opposite of the stored flag.
 * Both the toggle result and the fetched status arrive at onSupportAccessChanged. It hides the
 * progress dialog, stores the value, updates the banner and the dashboard, and redraws the status.
 * Failures only replace the status text, so the stored flag and button label stay as they were.
 */
package com.android.netgeargenie.technicalsupportmode;

import android.os.Bundle;
import android.view.View;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

import javax.inject.Inject;

/**
 * Technical support mode, opened from the dashboard menu by owners and admins (permission 1 or 3):
 * it shows whether support access to the account is granted, and grants or revokes it through
 * SupportAccessVM. The result is stored in the DataManager, which drives the support banner.
 */
public class TechnicalSupportMode extends BaseActivity {

    /**
     * Holds the stored support-access flag and the customer id sent with a toggle.
     */
    @Inject
    DataManager dataManager;

    @Inject
    SupportAccessVM supportAccessVM;

    private CustomTextView mTvSupportAccessStatus;
    private CustomButton mBtnSupportAccess;

    /**
     * The observers are attached before the fetch starts, so its result cannot be missed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.technical_support_mode);
        mTvSupportAccessStatus = findViewById(R.id.mTvSupportAccessStatus);
        mBtnSupportAccess = findViewById(R.id.mBtnSupportAccess);
        manageHeaderView();
        supportAccessVM.setNavigator(this);
        // Server error codes go to the same popup that the offline case uses with code 0.
        supportAccessVM.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        // A toggle result and a status fetch take the same path, so both refresh the stored flag
        // and the screen alike.
        supportAccessVM.onSuccessSupportAccess().observe(this, this::onSupportAccessChanged);
        supportAccessVM.onSupportAccessStatus().observe(this, this::onSupportAccessChanged);
        supportAccessVM.onFailureSupportAccess().observe(this, this::onSupportAccessFailure);
        mBtnSupportAccess.setOnClickListener(view -> toggleSupportAccess());
        // The stored value fills the screen at once, and stays on display when offline, since no
        // fetch is made then.
        showStatus(dataManager.isSupportAccessEnabled());
        if (NetgearUtils.isOnline(this)) {
            supportAccessVM.fetchSupportAccessStatus();
        }
    }

    /**
     * Only a back arrow is active: it goes back, and the right-hand header view is hidden and does
     * nothing.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        });
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.technical_support_mode));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    /**
     * The requested state is the opposite of the stored flag, not of the text on screen. After a
     * failed toggle the next tap asks for the same change again.
     */
    private void toggleSupportAccess() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            // The progress dialog stays until a success, status or failure value hides it.
            supportAccessVM.callEnableDisableSupportAccessAPI(!dataManager.isSupportAccessEnabled(), dataManager.getCustomerId());
        } else {
            // Offline: no call is made and no dialog is shown, only the popup with code 0.
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Also called for a fetched status, when no dialog was shown; hiding it then is harmless.
     */
    private void onSupportAccessChanged(Boolean enabled) {
        NetgearUtils.hideProgressDialog();
        // A null value only ends the wait; the stored flag and screen stay unchanged.
        if (enabled == null) {
            return;
        }
        // Stored before the banner and the dashboard are updated, so they read the new value.
        dataManager.setSupportAccessStatus(enabled);
        manageBannerVisibility();
        // Skipped when no dashboard instance exists.
        if (MainDashBoard.getInstance() != null) {
            MainDashBoard.getInstance().isTechnicalSupportRequired();
        }
        showStatus(enabled);
    }

    /**
     * Leaves the button label and stored flag as they were; only the status text shows the error.
     */
    private void onSupportAccessFailure(String message) {
        NetgearUtils.hideProgressDialog();
        // An empty or null message falls back to a generic error text.
        mTvSupportAccessStatus.setText(message == null || message.isEmpty() ? getString(R.string.some_error_occurred) : message);
    }

    private void showStatus(boolean enabled) {
        mTvSupportAccessStatus.setText(enabled ? R.string.support_access_granted : R.string.support_access_not_granted);
        mBtnSupportAccess.setText(enabled ? R.string.revoke_support_access : R.string.grant_support_access);
        // Shown on every update, including the first call from onCreate.
        mBtnSupportAccess.setVisibility(View.VISIBLE);
    }
}
