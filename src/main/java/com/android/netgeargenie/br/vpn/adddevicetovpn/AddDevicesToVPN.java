/*
 * Screen where the user picks devices to add to a VPN group. onCreate reads the group and
 * free-device limit from the intent into the view model, wires the list and the LiveData
 * observers, then starts the router-list load. The view model answers through devicesLiveData
 * (fills the list), successLiveData (closes the screen) and this class's handleErrorMessage.
 * Tapping the add button has the view model validate the selection, and the request is posted only
 * on the allowed result.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupResponseModel;
import com.android.netgeargenie.br.vpn.vpngrouplist.graphical.DividerItemDecoration;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public class AddDevicesToVPN extends BaseActivity implements ShowCommonErrorMessageNavigator {
    @Inject
    AddDeviceToVpnVM viewModel;

    @BindView(R.id.mNoRoutersAvailable)
    CustomTextView mNoRoutersAvailable;
    @BindView(R.id.mTVWarning)
    CustomTextView mTVWarning;
    @BindView(R.id.mTVAttention)
    CustomTextView mTVAttention;
    @BindView(R.id.mTVPoolSize)
    CustomTextView mTVPoolSize;
    @BindView(R.id.mRlDeviceListView)
    RelativeLayout mRlDeviceListView;
    @BindView(R.id.mRvDevices)
    RecyclerView mRvDevices;

    private Unbinder unbinder;
    private AddDeviceToVPNListAdapter adapter;
    /**
     * groupName stays empty unless the intent carries a group; tag labels log lines.
     */
    private String groupName = "", tag = AddDevicesToVPN.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before getIntentData, which calls the injected view model.
        // getIntentData runs before initViews and manageHeaderView because the pool-size text
        // reads memberCount and the subheading reads groupName, both set there.
        AndroidInjection.inject(this);
        setContentView(R.layout.add_device_to_vpn);
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initViews();
        manageHeaderView();
        // Loading starts last, after initViews has registered the observers, so the posted device
        // list reaches updateDeviceList.
        loadRouters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.mBtnAddDevices)
    public void onViewClicked() {
        validateAndAdd();
    }

    /**
     * The progress dialog shown here is hidden by handleErrorMessage on failure, and on success
     * the screen finishes. A JSONException while building the request hides it at once and shows
     * the default error with no dialog listener.
     */
    private void addDevices() {
        if (NetgearUtils.isOnline(this)) {
            try {
                showHideProgressDialog(getResources().getString(R.string.please_wait), View.VISIBLE);
                viewModel.postAddDevices();
            } catch (JSONException e) {
                handleErrorMessage();
                showHideProgressDialog("", View.GONE);
                NetgearUtils.showErrorLog(tag, "print exception : " + e.getMessage());
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    /**
     * When offline, the error is shown with the popup flag set, so either dialog button goes back.
     */
    private void loadRouters() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getResources().getString(R.string.please_wait), View.VISIBLE);
            viewModel.loadRouterList();
        } else {
            handleErrorMessage(getString(R.string.no_internet_connection), true);
        }
    }

    /**
     * Without the group extra, the view model gets a null group and a limit of 1. If the intent
     * itself is null, setGroup is never called and the view model keeps its defaults.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            VPNGroupResponseModel.VpnGroupsBean vpnGroup = null;
            if (intent.hasExtra("vpn_group_model")) {
                vpnGroup = (VPNGroupResponseModel.VpnGroupsBean) intent.getSerializableExtra("vpn_group_model");
                if (vpnGroup != null) {
                    groupName = vpnGroup.getName();
                }
            }
            viewModel.setGroup(vpnGroup, intent.getIntExtra("free_device_count", 1));
        }
    }

    private void validateAndAdd() {
        String alertMsg;
        // Codes come from validateSelection: 0, 1 and 4 show a dialog, only 2 sends the request,
        // and any other value does nothing.
        switch (viewModel.validateSelection()) {
            case 0:
                alertMsg = getString(R.string.please_select_device_to_add);
                showMessageDialog(alertMsg, null);
                break;
            case 1:
                // The fixed 3 matches the member-plus-pick ceiling checked in validateSelection.
                alertMsg = String.format(getString(R.string.cannot_add_more_than_devices_vpn_group), 3);
                showMessageDialog(alertMsg, null);
                break;
            case 2:
                addDevices();
                break;
            case 4:
                alertMsg = String.format(getString(R.string.add_device_free_group_generic_user), String.valueOf(viewModel.getFreeDeviceCount()));
                showMessageDialog(alertMsg, null);
                break;
        }
    }

    private void initViews() {
        setListVisible(false);
        viewModel.setNavigator(this);
        observeViewModel();
        // memberCount is already set here because getIntentData ran first.
        mTVPoolSize.setText(String.format(getResources().getString(R.string.pool_size), String.valueOf(viewModel.getMemberCount())));
        mRvDevices.addItemDecoration(new DividerItemDecoration(this));
        adapter = new AddDeviceToVPNListAdapter(this);
        mRvDevices.setAdapter(adapter);
        mRvDevices.setLayoutManager(new LinearLayoutManager(this));
        mTVWarning.setText(String.format(getString(R.string.add_device_to_vpn_msg), String.valueOf(3)));
        linkifyMoreInfo(mTVAttention);
    }

    /**
     * Every router-list result ends the progress dialog. A null or empty list shows the no-routers
     * text instead of the list.
     */
    private void updateDeviceList(List<RouterListModel.NetworkDevicesModel.DevicesModel> devicesList) {
        showHideProgressDialog("", View.GONE);
        if (devicesList != null && !devicesList.isEmpty()) {
            adapter.updateList(devicesList);
            setListVisible(true);
        } else {
            setListVisible(false);
        }
    }

    private void observeViewModel() {
        // Observers are bound to this activity's lifecycle, so their callbacks stop once it is
        // destroyed.
        viewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getSuccessLiveData().observe(this, this::finishOnSuccess);
        viewModel.getDevicesLiveData().observe(this, this::updateDeviceList);
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(AddDevicesToVPN.this,
                null,
                false, createHeaderListener());

        HeaderViewManager.getInstance().setHeading(true,
                getResources().getString(R.string.str_add_devices));

        HeaderViewManager.getInstance().setSubHeading(true, groupName);

        HeaderViewManager.getInstance().setLeftSideHeaderView(true,
                false,
                R.drawable.back, "");

        HeaderViewManager.getInstance().setRightSideHeaderView(false,
                false,
                R.drawable.add_white, "");
    }

    /**
     * Colors the first nine characters and makes a tail of the trimmed text a link. If the link
     * text appears, the link starts at the last occurrence of its first character, unless that is
     * the final character. Otherwise the start equals the length and the link span covers nothing.
     */
    private void linkifyMoreInfo(TextView mTVAttention) {
        String value = mTVAttention.getText().toString().trim();
        String clickAbleText = getString(R.string.more_info_here);
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(clickAbleText)) {
            int lastCharIndex = value.length();
            if (value.contains(clickAbleText)) {
                int index = value.lastIndexOf(clickAbleText.charAt(0));
                lastCharIndex = ((index < value.length() - 1) ? index : lastCharIndex);
            }
            int endIndex = value.length();
            ClickableSpan moreInfoClick = createMoreInfoSpan();

            mTVAttention.setMovementMethod(LinkMovementMethod.getInstance());
            // Setting the text as SPANNABLE is what lets getText be cast to Spannable below.
            mTVAttention.setText(value, TextView.BufferType.SPANNABLE);
            Spannable mSpans = (Spannable) mTVAttention.getText();
            mSpans.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.reddishPink)), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpans.setSpan(moreInfoClick, lastCharIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void showMessageDialog(String alertMsg, ChoiceDialogClickListener listener) {
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false)
                .strMsg(alertMsg).boolIsNeedToMessage(true).btnMsg(getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(listener).boolIsNeedToShowCrossButton(true).build();
        showCustomDialog(customDialogBuilder);
    }

    private void setListVisible(boolean isVisible) {
        if (isVisible) {
            mNoRoutersAvailable.setVisibility(View.GONE);
            mRlDeviceListView.setVisibility(View.VISIBLE);
        } else {
            mNoRoutersAvailable.setVisibility(View.VISIBLE);
            mRlDeviceListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleErrorMessage(Object... args) {
        showHideProgressDialog("", View.GONE);
        String error = getString(R.string.some_error_occured_please_try);
        boolean isPopupNeeded = false;
        if (args != null && args.length > 0) {
            error = (String) args[0];
            if (args.length > 1) {
                isPopupNeeded = (boolean) args[1];
            }
        }

        showMessageDialog(error, isPopupNeeded ? new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                onBackPressed();
            }

            @Override
            public void onClickOfPositive() {
                onBackPressed();
            }
        } : null);
    }

    private ClickableSpan createMoreInfoSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kb.vendor.example/000060860/"));
                    startActivity(intent);
                } catch (Exception e) {
                    NetgearUtils.showLog(tag, e.getMessage());
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(AddDevicesToVPN.this, R.color.hyper_text_blue));
            }
        };
    }

    /**
     * The view model only ever posts true here, so the value is ignored and the screen simply
     * closes.
     */
    private void finishOnSuccess(Boolean isSuccess) {
        finish();
    }

    private HeaderViewClickListener createHeaderListener() {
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
}
