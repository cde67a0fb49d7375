/*
 * Lets the user set a port's description and pick its default VLAN from a wheel, then sends both
 * to the view model and closes the screen when the call succeeds. onCreate injects the view model,
 * binds views and reads the intent extras into fields before initViews builds the views from them.
 * The isFromApDashboard extra picks the mode. In that mode the description row is hidden and the
 * wheel lists VLANs matched against a plain id list. Otherwise the wheel lists VLANs matched
 * against the device info, and the description is editable with a 64-character limit. Replies come
 * back through onSuccessResponse and showFailureResponse.
 */
package com.android.netgeargenie.br.portconfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen to configure the description and default VLAN of a port.
 *
 */
public class PortConfigScreen extends BaseActivity implements PortConfigNavigator {
    /**
     * Holds the bindings made in onCreate so onDestroy can release them.
     */
    private Unbinder unbinder;
    @BindView(R.id.save_button)
    CustomButton saveButton;
    @BindView(R.id.mTvPortDescription)
    TextInputEditText mTvPortDescription;
    @BindView(R.id.layout_port_description)
    TextInputLayout layoutPortDescription;
    @BindView(R.id.mLlPortDescription)
    LinearLayout mLlPortDescription;
    @BindView(R.id.mTvPVID)
    CustomTextView mTvPVID;
    @BindView(R.id.default_vlan_id_arrow)
    ImageView defaultVlanIdArrow;
    @BindView(R.id.mViewDefaultVlanId)
    View mViewDefaultVlanId;
    /**
     * Found inside mViewDefaultVlanId rather than bound by annotation, so it is only set once
     * initViews runs.
     */
    private WheelPicker vlanWheelPicker;
    @Inject
    PortConfigVM viewModel;
    /**
     * Each of these empty defaults stays in place unless readIntentExtras finds the matching
     * extra.
     */
    private String portDescription = "";
    private String deviceType = "";
    private String defaultVlanId = "";
    private String portId = "";
    private String deviceName = "";
    /**
     * The selection starts empty and changes only when wheel setup finds an entry whose id equals
     * defaultVlanId or the user moves the wheel; selectedVlanId is what submitPortConfig sends.
     */
    private String selectedVlanName = "";
    private String selectedVlanId = "";
    /**
     * Has no default, so it stays null when the launching intent carries no "info" extra.
     */
    private PortConfigModel.DeviceInfoBean deviceInfo;
    /**
     * Every VLAN passed in by the caller; the view model's filters keep only entries whose id
     * appears in an id list.
     */
    private List<VlanConfigBean> vlanList = new ArrayList<>();
    private boolean isFromApDashboard = false;
    /**
     * When non-empty, getVlanIds prefers this list over the device info ids.
     */
    private List<String> defaultVlanList = new ArrayList<>();
    private String deviceId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so viewModel is already set when the rest of
        // creation uses it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.br_port_config);
        // Binding must precede initViews, which touches the bound views.
        unbinder = ButterKnife.bind(this);
        //Read intent data
        readIntentExtras();
        // initialize clicks and view
        initViews();

        NetgearUtils.statusBarColor(this, true);
        //to manage header view
        manageHeaderView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onSuccessResponse() {
        // Hides the dialog that submitPortConfig showed, then leaves the screen.
        showHideProgressDialog("", View.GONE);
        onBackPressed();
    }

    /**
     * The binding class wires both ids to this one handler, which tells them apart by view id.
     */
    @OnClick({R.id.save_button, R.id.mLlDefaultVlanId})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLlDefaultVlanId:
                toggleVlanList();
                break;
            case R.id.save_button:
                submitPortConfig();
                break;
        }
    }

    @Override
    public void showFailureResponse(Object... object) {
        showHideProgressDialog("", View.GONE);
        CommonCodeUtils.showFailureDialog(this, true, object);
    }

    /**
     * Method to submit the API call
     */
    private void submitPortConfig() {
        // When offline no request is made and no progress dialog is shown.
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            // A blank field sends the none string instead of an empty description.
            String buildName = !TextUtils.isEmpty(CommonCodeUtils.getText(mTvPortDescription)) ? CommonCodeUtils.getText(mTvPortDescription) : getString(R.string.none);
            // In access point mode the description is still passed, but the view model leaves it
            // out of that request body.
            viewModel.setPortConfig(deviceId, buildName, selectedVlanId, portId, deviceType, isFromApDashboard);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Method to update the selected vlan
     *
     * @param index
     */
    private void updateSelectedVlanAp(int index) {
        // The list is rebuilt from the same inputs as setupVlanWheelPickerAp, so a wheel position
        // maps to the same entry here.
        List<VlanConfigBean> tempVlanList = viewModel.getFilteredVlanListAP(getVlanIds(), vlanList);
        // Out-of-range positions keep the previous selection; with 3 entries, index 3 gives 2 < 3
        // and returns.
        if (tempVlanList == null || index < 0 || tempVlanList.size() - 1 < index) {
            return;
        }
        VlanConfigBean bean = tempVlanList.get(index);
        selectedVlanName = bean.getName();
        selectedVlanId = bean.getVlanId();
        String setText = selectedVlanName + " " + getString(R.string.left_parenthsis) + selectedVlanId + getString(R.string.right_parenthsis);
        mTvPVID.setText(setText);
    }

    /**
     * Method to update the selected vlan
     *
     * @param index
     */
    private void updateSelectedVlan(int index) {
        // Same bounds check as the access point version, using the device info filter.
        if (viewModel.getFilteredVlanList(deviceInfo, vlanList) == null || index < 0 || viewModel.getFilteredVlanList(deviceInfo, vlanList).size() - 1 < index) {
            return;
        }
        VlanConfigBean bean = viewModel.getFilteredVlanList(deviceInfo, vlanList).get(index);
        selectedVlanName = bean.getName();
        selectedVlanId = bean.getVlanId();
        String setText = selectedVlanName + " " + getString(R.string.left_parenthsis) + selectedVlanId + getString(R.string.right_parenthsis);
        mTvPVID.setText(setText);
    }

    /**
     * Method to read Vlan List from the previous screen
     *
     * @param intent
     */
    private void readVlanExtras(Intent intent) {
        if (intent.hasExtra("info")) {
            // Each extra is read only when present, so a missing one leaves the field's current
            // value.
            deviceInfo = (PortConfigModel.DeviceInfoBean) intent.getSerializableExtra("info");
        }
        if (intent.hasExtra("vlanList")) {
            vlanList = (List<VlanConfigBean>) intent.getSerializableExtra("vlanList");
        }
        if (intent.hasExtra("default_vlan_list")) {
            defaultVlanList = (List<String>) intent.getSerializableExtra("default_vlan_list");
        }
    }

    /**
     * Method to read the extras of the launching intent
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // A null intent leaves every field at its default.
        if (intent != null) {
            if (intent.hasExtra("portDescription")) {
                portDescription = intent.getStringExtra("portDescription");
            }
            if (intent.hasExtra("deviceType")) {
                deviceType = intent.getStringExtra("deviceType");
            }
            if (intent.hasExtra("defaultVlanId")) {
                defaultVlanId = intent.getStringExtra("defaultVlanId");
            }
            if (intent.hasExtra("deviceName")) {
                deviceName = intent.getStringExtra("deviceName");
            }
            if (intent.hasExtra("portId")) {
                portId = intent.getStringExtra("portId");
            }
            if (intent.hasExtra("isFromApDashboard")) {
                isFromApDashboard = intent.getBooleanExtra("isFromApDashboard", false);
            }
            if (intent.hasExtra("device_id")) {
                deviceId = intent.getStringExtra("device_id");
            }
            // The VLAN data is read last, still before initViews uses it.
            readVlanExtras(intent);
        }
    }

    /**
     * Method to initialize the default views and OnClickListener Methods.
     */
    private void initViews() {
        // Setting the navigator first lets replies from the view model reach this screen.
        viewModel.setNavigator(this);
        // The picker panel starts collapsed until toggleVlanList opens it.
        mViewDefaultVlanId.setVisibility(View.GONE);
        vlanWheelPicker = mViewDefaultVlanId.findViewById(R.id.main_wheel_center);

        // In access point mode no text watcher is attached, so the save button is never disabled
        // by validation.
        if (isFromApDashboard) {
            mLlPortDescription.setVisibility(View.GONE);
            setupVlanWheelPickerAp();
        } else {
            setupVlanWheelPicker();
            mTvPortDescription.setText(portDescription);
            // Added after setText, so the initial description does not trigger validation; checks
            // start with the first edit.
            mTvPortDescription.addTextChangedListener(new PortConfigScreen.PortDescriptionWatcher(mTvPortDescription));
        }
    }

    /**
     * Method to get the defaultVlanList
     */
    private List<String> getVlanIds() {
        // Uses a non-empty defaultVlanList; otherwise it falls back to the ids in deviceInfo.
        if (defaultVlanList != null && !defaultVlanList.isEmpty()) {
            return defaultVlanList;
        }
        return deviceInfo.getVlanId();
    }

    /**
     * Method to expand or contract the vlan list on click
     */
    private void toggleVlanList() {
        // The arrow points up while the panel is open and down while it is closed.
        if (mViewDefaultVlanId.getVisibility() == View.VISIBLE) {
            mViewDefaultVlanId.setVisibility(View.GONE);
            defaultVlanIdArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            mViewDefaultVlanId.setVisibility(View.VISIBLE);
            defaultVlanIdArrow.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * Setup the wheel picker
     */
    private void setupVlanWheelPicker() {
        // Labels are the VLAN name, a space, then the id wrapped in the parenthesis strings, in
        // filtered order. For ids "1", "10", "20" with defaultVlanId "10", currentItem becomes 1.
        // If nothing matches, currentItem stays 0 and the selection fields keep their earlier
        // values.
        if (viewModel.getFilteredVlanList(deviceInfo, vlanList) != null) {
            List<String> selectText = new ArrayList<>();
            int currentItem = 0;
            for (int i = 0; i < viewModel.getFilteredVlanList(deviceInfo, vlanList).size(); i++) {
                selectText.add(viewModel.getFilteredVlanList(deviceInfo, vlanList).get(i).getName() + " " +
                        getString(R.string.left_parenthsis) + viewModel.getFilteredVlanList(deviceInfo, vlanList).get(i).getVlanId() + getString(R.string.right_parenthsis));
                // If several entries share the default id, the last one wins.
                if (viewModel.getFilteredVlanList(deviceInfo, vlanList).get(i).getVlanId().equals(defaultVlanId)) {
                    selectedVlanName = viewModel.getFilteredVlanList(deviceInfo, vlanList).get(i).getName();
                    selectedVlanId = viewModel.getFilteredVlanList(deviceInfo, vlanList).get(i).getVlanId();
                    currentItem = i;
                }
            }
            String setText = selectedVlanName + " " + getString(R.string.left_parenthsis) + selectedVlanId + getString(R.string.right_parenthsis);
            mTvPVID.setText(setText);
            vlanWheelPicker.setData(selectText);
            // The listener gets only the wheel position, which updateSelectedVlan maps back into
            // the filtered list.
            vlanWheelPicker.setOnItemSelectedListener(this::onVlanWheelSelected);
            vlanWheelPicker.setSelectedItemPosition(currentItem);
        }
    }

    /**
     * Setup the wheel picker
     */
    private void setupVlanWheelPickerAp() {
        // Same steps as setupVlanWheelPicker, but the ids come from getVlanIds and the list is
        // computed once.
        List<VlanConfigBean> tempVlanList = viewModel.getFilteredVlanListAP(getVlanIds(), vlanList);
        if (tempVlanList != null) {
            List<String> selectText = new ArrayList<>();
            int currentItem = 0;
            for (int i = 0; i < tempVlanList.size(); i++) {
                selectText.add(tempVlanList.get(i).getName() + " " +
                        getString(R.string.left_parenthsis) + tempVlanList.get(i).getVlanId() + getString(R.string.right_parenthsis));
                if (tempVlanList.get(i).getVlanId().equals(defaultVlanId)) {
                    selectedVlanName = tempVlanList.get(i).getName();
                    selectedVlanId = tempVlanList.get(i).getVlanId();
                    currentItem = i;
                }
            }
            String setText = selectedVlanName + " " + getString(R.string.left_parenthsis) + selectedVlanId + getString(R.string.right_parenthsis);
            mTvPVID.setText(setText);
            vlanWheelPicker.setData(selectText);
            // Goes to the access point update, so positions index the same filtered list used
            // here.
            vlanWheelPicker.setOnItemSelectedListener(this::onVlanWheelSelectedAp);
            vlanWheelPicker.setSelectedItemPosition(currentItem);
        }
    }

    /**
     * Action bar view update
     */
    public void manageHeaderView() {
        // The title is formatted with portId and the subtitle is the device name. Only the left
        // side shows a back icon, and the progress loader is off.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null,
                false, createHeaderClickListener());
        // The port_configure format string takes portId as its argument.
        HeaderViewManager.getInstance().setHeading(true, String.format(getString(R.string.port_configure), portId));
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    /**
     * Implementation of HeaderViewClickListener to handle the click on the back button
     */
    private HeaderViewClickListener createHeaderClickListener() {

        // Only the left view acts, and it leaves the screen like the system back key.
        return new HeaderViewClickListener() {

            @Override
            public void onClickOfHeaderLeftView() {
                // Leaves the screen the same way the system back key does.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }


    /**
     * Matches the wheel's listener shape; only the position is used.
     */
    private void onVlanWheelSelected(WheelPicker picker, Object data, int position) {
        updateSelectedVlan(position);
    }

    private void onVlanWheelSelectedAp(WheelPicker picker, Object data, int position) {
        updateSelectedVlanAp(position);
    }

    /**
     * textwatcher class to process the edit text fields
     */
    private final class PortDescriptionWatcher implements TextWatcher {
        /**
         * The view this watcher was made for; afterTextChanged switches on its id.
         */
        private View view;

        private PortDescriptionWatcher(View mEditView) {
            this.view = mEditView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isOnline = false;
            switch (view.getId()) {
                case R.id.mTvPortDescription:
                    // More than 64 characters shows the error, hides the hint and disables save;
                    // 64 characters still pass, 65 do not.
                    if (CommonCodeUtils.getText(mTvPortDescription).length() > 64) {
                        layoutPortDescription.setHintEnabled(false);
                        layoutPortDescription.setError(getString(R.string.port_description_must));
                        isOnline = false;
                    } else {
                        // Mutating gives this field its own background drawable, so later state
                        // changes do not reach other views sharing it.
                        mTvPortDescription.setBackground(mTvPortDescription.getBackground().mutate());
                        layoutPortDescription.setErrorEnabled(false);
                        layoutPortDescription.setHintEnabled(true);
                        layoutPortDescription.setError(null);
                        isOnline = true;
                    }
                    // The save button is enabled exactly when the description is within the limit.
                    setSaveButtonEnabled(isOnline);
                    break;
            }
        }

        private void setSaveButtonEnabled(boolean isOnline) {
            saveButton.setEnabled(isOnline);
        }
    }
}
