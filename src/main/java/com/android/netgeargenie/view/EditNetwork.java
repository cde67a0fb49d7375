/*
 * Loads one network's location configuration through the injected view model and lets the user
 * view and change its name, admin password, wireless region and LED setting, or delete the
 * network. onCreate binds the views, registers LiveData observers and only then requests the
 * configuration. The view model pushes results back into onLocationConfigLoaded,
 * onNetworkNameUpdated, setPasswordText, handleDeleteResult and handleLedSettingsResponse. The
 * name and password dialogs validate input on each keystroke through a shared inputValid flag and
 * pass JSON requests to the view model. Other rows open child screens; the results of request
 * codes 114 and 113 update selectedCountry or the location region held in networkInfo.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.locationconfiguration.LocationConfigResponseModel;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.LedSettingsAndSysLogConfigResponseModel;
import com.android.netgeargenie.networksfragment.NetworkNavigator;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.snmp.SNMPScreen;
import com.android.netgeargenie.staticroute.RoutingActivity;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.CountrySearchActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Implements NetworkNavigator so the view model can report failures through
 * manageNetworkFailResponse; initViews registers this activity with setNavigator before any
 * request is made.
 */
public class EditNetwork extends BaseActivity implements NetworkNavigator {

    private final String logTag = EditNetwork.class.getSimpleName();
    @BindView(R.id.mTlNetworkName)
    TextInputLayout mTlNetworkName;
    @BindView(R.id.mEtNetworkName)
    TextInputEditText mEtNetworkName;
    @BindView(R.id.mElDevicePwd)
    TextInputLayout mElDevicePwd;
    @BindView(R.id.mEtDevicePwd)
    TextInputEditText mEtDevicePwd;
    @BindView(R.id.mTvLedSettingsSet)
    CustomTextView mTvLedSettingsSet;
    @BindView(R.id.mIvArrow)
    ImageView mIvArrow;
    @BindView(R.id.mIvShowHide)
    ImageView mIvShowHide;
    @BindView(R.id.mTvWirelessRegion)
    CustomTextView mTvWirelessRegion;
    /**
     * Assigned to this in initViews, and every method that reads it depends on initViews having
     * run first in onCreate.
     */
    private Activity activity;
    /**
     * Local map of saved networks keyed by network name, filled from the global list. The name
     * dialog checks its keys for duplicates, and renameSavedNetwork re-keys an entry and writes
     * the whole map back.
     */
    private LinkedHashMap<String, GetNetworkModel> savedNetworks;
    /**
     * Attached only to the password dialog's field. filterQuestionMark returns an empty string to
     * drop the inserted chunk, or null to keep it as typed.
     */
    private final InputFilter questionMarkFilter = (source, start, end, dest, destStart, destEnd) -> {

        // Drops '?' characters from the input
        return filterQuestionMark(source, start, end, dest, destStart, destEnd);
    };
    @BindView(R.id.mRlPickerViewLedSettings)
    RelativeLayout mRlPickerViewLedSettings;
    /**
     * Empty until the configuration loads or the country picker returns. populateFields shows it
     * in place of the region code when it is non-empty, and openWirelessRegion passes it to the
     * picker as the current choice.
     */
    private String selectedCountry = "";
    /**
     * Holds the last text typed in the name dialog, even if it was never saved. populateFields
     * prefers it over the server's name whenever it is non-empty.
     */
    private String pendingNetworkName = "";
    /**
     * Holds the last text typed in the password dialog, even if unsaved. populateFields prefers it
     * over the server's password whenever it is non-empty.
     */
    private String pendingPassword = "";
    /**
     * onUpdateResult appends each result message here, each on a new line, only while
     * expectedUpdates is 2.
     */
    private String combinedMessage = "";
    /**
     * Index string of the applied LED option: "0", "1" or "2" in the order of ledOptions.
     * confirmLedSettings compares it with the wheel's position to decide whether anything changed.
     */
    private String ledControlValue = "0";

    private boolean passwordHidden = true;
    /**
     * Shared by both the name dialog and the password dialog. Each dialog resets it to false when
     * it opens, its text watcher sets it, and the save handlers return early while it is false.
     */
    private boolean inputValid = false;
    /**
     * onUpdateResult compares completedUpdates with this count to decide when to show a result
     * dialog.
     */
    private int expectedUpdates = 0;
    private int completedUpdates = 0;
    private int successfulUpdates = 0;
    /**
     * Read from the "deviceCredits" intent extra and left at 0 when the extra is absent. Any
     * non-zero value makes openWirelessRegion show an alert instead of opening the picker.
     */
    private int regionLockState;
    /**
     * Three labels whose positions 0, 1 and 2 match the LED control values that populateFields
     * maps in its switch.
     */
    private List<String> ledOptions;
    private WheelPicker ledWheelPicker;
    @Inject
    DataManager dataManager;
    /**
     * Starts as an empty model so that it is non-null before the load completes.
     * onLocationConfigLoaded replaces it, and openNetworkLocation, openRadiusConfiguration and
     * showLedChangeWarning read its nested fields.
     */
    private LocationConfigResponseModel.NetworkInfo networkInfo = new LocationConfigResponseModel.NetworkInfo();
    @Inject
    NetworksVM networksViewModel;

    @BindView(R.id.mLlNetworkLocation)
    LinearLayout mLlNetworkLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that dataManager and networksViewModel are set
        // before any later step uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_network);
        // Binds the @BindView fields once the layout is set; the observers and populateFields
        // write to these fields.
        ButterKnife.bind(this);
        // Must run before statusBarColor and manageHeaderView, because it assigns activity. It
        // also registers the navigator before refreshNetworkDetails fires the request.
        initViews();
        // Observers are registered before the request in refreshNetworkDetails, so the
        // configuration response reaches onLocationConfigLoaded.
        observeViewModel();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
        refreshNetworkDetails();
    }

    /**
     * Builds the header with the location configuration title, the current network name from
     * dataManager as the subheading, and a back icon whose click calls onBackPressed through
     * createHeaderListener.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.location_configuration));
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
    }

    /**
     * When online, disables the location row and shows the header loader; onLocationConfigLoaded
     * hides the loader and re-enables the row once a password is present. When offline, shows the
     * no-internet alert through manageNetworkFailResponse.
     */
    private void refreshNetworkDetails() {
        if (NetgearUtils.isOnline(activity)) {
            disableViews();
            HeaderViewManager.getInstance().setProgressLoader(true, true);
            networksViewModel.callGetLocationConfigurationDetails();
        } else {
            manageNetworkFailResponse(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void initViews() {
        if (getIntent() != null && getIntent().hasExtra("deviceCredits")) {
            regionLockState = getIntent().getIntExtra("deviceCredits", 0);
        }
        activity = this;
        // A fresh map is filled here, so renaming keys later changes only this map until
        // renameSavedNetwork saves it back.
        savedNetworks = new LinkedHashMap<>();
        savedNetworks.putAll(SaveGlobalInformation.getSavedNetworkList());
        // The wheel picker sits inside the included ledSettingsView layout, so it is looked up
        // through that view.
        View view = findViewById(R.id.ledSettingsView);
        ledWheelPicker = view.findViewById(R.id.main_wheel_center);
        networksViewModel.setNavigator(this);
        // Needs activity and ledWheelPicker, which are both assigned above.
        populateLedOptions();
    }

    /**
     * Reads the global saved list, not the local copy. Returns true when that list holds 0 or 1
     * entries, and false when it is null; for example, one saved network gives true and two give
     * false.
     */
    private boolean isSingleNetwork() {
        boolean isSingle = false;
        LinkedHashMap<String, GetNetworkModel> networkList = SaveGlobalInformation.getSavedNetworkList();
        if (networkList != null) {
            int networkListSize = networkList.size();
            NetgearUtils.showInfoLog(logTag, " Network List Size before removing : " + networkListSize);
            if (networkListSize <= 1) {
                isSingle = true;
            }
        }
        return isSingle;
    }

    /**
     * One click handler serves every bound row. The name, delete, password and show/hide branches
     * first run the writable check with the flag shown and return silently when it fails. The
     * region and LED rows run their own check inside the method they call, and the remaining rows
     * open their screens without one.
     */
    @OnClick({R.id.mRlNetworkName, R.id.mRlDevicePassword, R.id.mLlWirelessRegion, R.id.mLlLedSettings,
            R.id.mTvDelete, R.id.mRlDevicePwdShowHide,
            R.id.mLlNetworkLocation, R.id.mLlSysLogConfig, R.id.mLlRadius,
            R.id.mLlSnmp, R.id.mLlStaticRouting,
            R.id.mLlConfigBackup, R.id.mTvCancel, R.id.mTvDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRlNetworkName:
                if (!NetgearUtils.isWritable(activity, true)) {
                    return;
                }
                showNetworkNameDialog();
                break;

            case R.id.mRlDevicePassword:
                if (!NetgearUtils.isWritable(activity, false)) {
                    return;
                }
                showPasswordDialog();
                break;

            case R.id.mLlWirelessRegion:
                openWirelessRegion();
                break;

            case R.id.mLlLedSettings:
                openLedSettings();
                break;

            case R.id.mTvDelete:
                if (!NetgearUtils.isWritable(activity, true)) {
                    return;
                }
                showDeleteDialog();
                break;

            // Toggles only the main-screen password field between masked and plain text.
            case R.id.mRlDevicePwdShowHide:
                if (!NetgearUtils.isWritable(activity, false)) {
                    return;
                }
                togglePasswordVisibility();
                break;

            case R.id.mLlNetworkLocation:
                openNetworkLocation();
                break;

            case R.id.mLlConfigBackup:
                openConfigBackup();
                break;
            case R.id.mLlSysLogConfig:
                Intent intentSysLog = new Intent(activity, SysLogConfiguration.class);
                startActivity(intentSysLog);
                break;

            case R.id.mLlRadius:
                openRadiusConfiguration();
                break;
            case R.id.mLlSnmp:
                openSnmpScreen();
                break;
            case R.id.mLlStaticRouting:
                Intent i = new Intent(activity, RoutingActivity.class);
                startActivity(i);
                break;
            // Hides the picker without applying the wheel's choice. ledControlValue stays as it
            // was, so reopening the picker restores the saved position.
            case R.id.mTvCancel:
                mRlPickerViewLedSettings.setVisibility(View.GONE);
                mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_black_down));
                break;
            case R.id.mTvDone:
                confirmLedSettings();
                break;
        }
    }

    /**
     * The order of these labels matters, because the wheel's position index is what gets sent as
     * ledControl and compared with ledControlValue.
     */
    private void populateLedOptions() {
        ledOptions = new ArrayList<>();
        String defaultLanguage = activity.getResources().getString(R.string.txt_heading_default_caps);
        ledOptions.add(defaultLanguage);
        ledOptions.add(activity.getResources().getString(R.string.off));
        ledOptions.add(activity.getResources().getString(R.string.offExceptPowerLED));
        ledWheelPicker.setData(ledOptions);
    }

    /**
     * Each observer is tied to this activity's lifecycle through observe(this, ...), so the
     * callbacks are delivered only while the activity is started.
     */
    private void observeViewModel() {
        networksViewModel.getLocationConfigurationDetailsApiMutableData().observe(this, this::onLocationConfigLoaded);
        networksViewModel.getNetworkNameUpdatedValue().observe(this, this::onNetworkNameUpdated);
        // The value published after a password update is written straight into the main-screen
        // password field.
        networksViewModel.getNetworkPasswordUpdatedValue().observe(this, this::setPasswordText);
        networksViewModel.getNetworkDeleteStatus().observe(this, this::handleDeleteResult);
        networksViewModel.getLedSettingsResponseModelMutableLiveData().observe(this, this::handleLedSettingsResponse);
    }

    /**
     * Positions the wheel at the stored value before showing it; for example, "2" selects the
     * third option.
     */
    private void openLedSettings() {
        if (NetgearUtils.isWritable(activity, true)) {
            int selectedIndex = NetgearUtils.convertStringToInt(ledControlValue);
            ledWheelPicker.setSelectedItemPosition(selectedIndex);
            mRlPickerViewLedSettings.setVisibility(View.VISIBLE);
            mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_black_up));
        }
    }

    /**
     * When the wheel's position matches ledControlValue, the picker just closes; for example,
     * value "0" with the wheel at 0 closes quietly. Otherwise, such as value "0" with the wheel at
     * 1, it also shows the warning, whose positive button sends the new setting. The wheel keeps
     * its position either way, and sendLedSettings and handleLedSettingsResponse read that
     * position later.
     */
    private void confirmLedSettings() {
        if (ledControlValue.equals(String.valueOf(ledWheelPicker.getCurrentItemPosition()))) {
            mRlPickerViewLedSettings.setVisibility(View.GONE);
            mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_black_down));
        } else {
            showLedChangeWarning();
            mRlPickerViewLedSettings.setVisibility(View.GONE);
            mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_black_down));
        }
    }

    /**
     * Opens the country picker for request code 114, passing the current choice, only when
     * regionLockState is 0 and the writable check passes.
     */
    private void openWirelessRegion() {
        if (regionLockState == 0) {
            if (NetgearUtils.isWritable(activity, true)) {
                Intent intent = new Intent(activity, CountrySearchActivity.class);
                intent.putExtra("fromScreen", EditNetwork.class.getSimpleName());
                intent.putExtra("selected_country", selectedCountry);
                startActivityForResult(intent, 114);
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    getString(R.string.wireless_region_has_been_disabled), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Flattens the address and time-zone fields into extras and starts the screen for request code
     * 113. The timeZoneInUTC extra joins two values, so "A" and "B" become "A (B)". No writable
     * check is made here.
     */
    private void openNetworkLocation() {
        Intent intent = new Intent(activity, EditNetworkLocation.class);
        intent.putExtra("street", networkInfo.getLocationRegion().getAddress().getStreet());
        intent.putExtra("city", networkInfo.getLocationRegion().getAddress().getCity());
        intent.putExtra("state", networkInfo.getLocationRegion().getAddress().getState());
        intent.putExtra("country", networkInfo.getLocationRegion().getWirelessCountryRegion());
        NetgearUtils.showLog(logTag, "JSON_APIkeyHelper.COUNTRY: " + networkInfo.getLocationRegion().getWirelessCountryRegion());
        intent.putExtra("isoCountry", networkInfo.getLocationRegion().getAddress().getCountryCode());
        intent.putExtra("postCode", networkInfo.getLocationRegion().getAddress().getPostCode());
        intent.putExtra("timeZoneInUTC", networkInfo.getLocationRegion().getTimeZoneInUTC() + " (" + networkInfo.getLocationRegion().getTimezoneNasCode() + ")");
        intent.putExtra("timeZone", networkInfo.getLocationRegion().getTimeZone());
        intent.putExtra("apCode", networkInfo.getLocationRegion().getTimeZoneApCode());
        startActivityForResult(intent, 113);
    }

    /**
     * The "nwLevel" extra tells the backup list which backup level to show.
     */
    private void openConfigBackup() {
        Intent intent = new Intent(activity, ConfigBackupListActivity.class);
        intent.putExtra("backupLevel", "nwLevel");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 114) {
                // Storing the name in selectedCountry makes a later populateFields keep the user's
                // pick instead of the server's region code.
                String receivedCountry = data.getStringExtra("country");
                mTvWirelessRegion.setText(receivedCountry);
                selectedCountry = receivedCountry;
                NetgearUtils.showLog(logTag, "COUNTRY SELECTED : " + receivedCountry);
            }
            // Both EditNetworkLocation and RadiusConfiguration are started with code 113, so a
            // "model" result from either one updates networkInfo.
            if (requestCode == 113 && data != null) {
                LocationConfigResponseModel.NetworkInfo model = (LocationConfigResponseModel.NetworkInfo) data.getSerializableExtra("model");
                if (model != null) {
                    // Only the address and time-zone fields are copied into the network's current
                    // LocationRegion, so the wireless region fields it already holds are kept.
                    LocationConfigResponseModel.NetworkInfo.LocationRegion.Address address = new LocationConfigResponseModel.NetworkInfo.LocationRegion.Address();
                    // This is the LocationRegion object networkInfo already holds, so the setters
                    // below change it in place before it is stored back.
                    LocationConfigResponseModel.NetworkInfo.LocationRegion locationRegion = networkInfo.getLocationRegion();

                    address.setStreet(model.getLocationRegion().getAddress().getStreet());
                    address.setCity(model.getLocationRegion().getAddress().getCity());
                    address.setState(model.getLocationRegion().getAddress().getState());
                    address.setPostCode(model.getLocationRegion().getAddress().getPostCode());
                    address.setIsoCountry(model.getLocationRegion().getAddress().getIsoCountry());
                    address.setCountryCode(model.getLocationRegion().getAddress().getCountryCode());
                    locationRegion.setTimeZoneInUTC(model.getLocationRegion().getTimeZoneInUTC());
                    locationRegion.setTimezoneNasCode(model.getLocationRegion().getTimezoneNasCode());
                    locationRegion.setTimeZoneInUTC(model.getLocationRegion().getTimeZoneInUTC());
                    locationRegion.setTimeZoneApCode(model.getLocationRegion().getTimeZoneApCode());
                    locationRegion.setTimeZone(model.getLocationRegion().getTimeZone());
                    locationRegion.setAddress(address);
                    networkInfo.setLocationRegion(locationRegion);
                }
            }
        }
    }

    /**
     * Opens a non-cancelable dialog prefilled with the current name, trimmed. Save starts disabled
     * and only the text watcher enables it: the name must be valid, must differ from the current
     * name and must not already be a key in savedNetworks.
     */
    private void showNetworkNameDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_name_device);
        dialog.setCancelable(false);
        final ImageView mIvCross = dialog.findViewById(R.id.mIvCross);
        final TextView mTvEditDeviceTitle = dialog.findViewById(R.id.mTvEditDeviceTitle);

        mTvEditDeviceTitle.setText(activity.getResources().getString(R.string.network_location));
        final TextInputEditText mTxtInEtName = dialog.findViewById(R.id.mTxtInEtName);

        mTxtInEtName.setHint(activity.getResources().getString(R.string.enter_a_network_location_name));
        final TextInputLayout mTxtInLayName = dialog.findViewById(R.id.mTxtInLayName);

        mTxtInLayName.setHint(activity.getResources().getString(R.string.network_name));
        final Button mBtnSave = dialog.findViewById(R.id.mBtnSave);
        mBtnSave.setEnabled(false);
        mBtnSave.setBackgroundResource(R.drawable.blue_button_filled_background);
        dialog.show();
        String devicePassword = CommonCodeUtils.getText(mEtNetworkName);
        devicePassword = devicePassword.trim();
        // The text watcher is added only after this prefill, so the prefill triggers no validation
        // and Save stays disabled until the user edits the text.
        if (!TextUtils.isEmpty(devicePassword)) {
            mTxtInEtName.setText(devicePassword);
            mTxtInEtName.setSelection(devicePassword.length());
        }
        // Reset here because the password dialog may have left the shared flag true.
        inputValid = false;
        clearErrorIfFocused(mTxtInLayName, mTxtInEtName);

        mIvCross.setOnClickListener(v -> cancelNameDialog(dialog, v));
        // Restricts typing to letters, digits, spaces and the symbols listed in filterNameInput.
        mTxtInEtName.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterNameInput(source, start, end, dest, dstart, dend)});
        mBtnSave.setOnClickListener(v -> onNameSaveClicked(mBtnSave, mTxtInEtName, dialog, v));

        mTxtInEtName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String name = CommonCodeUtils.getText(mTxtInEtName);
                // Kept on every keystroke, even when the name is invalid, so that populateFields
                // can restore it.
                pendingNetworkName = name;

                // Order of checks: an empty name is an error; a blank name, or one with leading or
                // trailing whitespace, is an error; otherwise the length must be 3 to 24. For
                // example, " abc" fails on whitespace, "ab" fails on length, and "Office 1"
                // passes.
                if (name.length() == 0) {
                    mTxtInLayName.setErrorEnabled(true);
                    mTxtInLayName.setError(activity.getResources().getString(R.string.network_name_validation_error));
                    inputValid = false;
                } else if (!name.trim().isEmpty() && !Character.isWhitespace(name.charAt(0)) && !Character.isWhitespace(name.charAt(name.length() - 1))) {
                    if (name.length() <= 24 && name.length() >= 3) {
                        mTxtInLayName.setErrorEnabled(false);
                        mTxtInLayName.setError(null);
                        inputValid = true;
                        clearErrorForField(true);
                    } else {
                        mTxtInLayName.setErrorEnabled(true);
                        mTxtInLayName.setError(activity.getResources().getString(R.string.network_name_validation_error));
                        inputValid = false;
                    }
                } else {
                    mTxtInLayName.setErrorEnabled(true);
                    mTxtInLayName.setError(activity.getResources().getString(R.string.network_name_validation_error));
                    inputValid = false;
                }

                // The duplicate check runs after validation. A name equal to the current one, or
                // already saved, shows an error and disables Save, even though inputValid may stay
                // true.
                if ((mEtNetworkName != null && CommonCodeUtils.getText(mEtNetworkName).equals(name))
                        || (savedNetworks != null && !savedNetworks.isEmpty() && savedNetworks.containsKey(name))) {
                    mTxtInLayName.setErrorEnabled(true);

                    mTxtInLayName.setError(activity.getResources().getString(R.string.network_already_exists));
                    mBtnSave.setEnabled(false);
                    mBtnSave.setBackgroundResource(R.drawable.blue_button_filled_background);

                } else if (!inputValid) {
                    mBtnSave.setEnabled(false);
                    mBtnSave.setBackgroundResource(R.drawable.blue_button_filled_background);
                } else {
                    mBtnSave.setEnabled(true);
                    mBtnSave.setBackgroundResource(R.drawable.blue_button_filled_background);
                }
            }
        });
    }

    /**
     * Sends only the address fields and reuses request code 113, so a "model" returned from this
     * screen goes through the location branch of onActivityResult.
     */
    private void openRadiusConfiguration() {
        Intent intent = new Intent(activity, RadiusConfiguration.class);
        intent.putExtra("street", networkInfo.getLocationRegion().getAddress().getStreet());
        intent.putExtra("city", networkInfo.getLocationRegion().getAddress().getCity());
        intent.putExtra("state", networkInfo.getLocationRegion().getAddress().getState());
        intent.putExtra("isoCountry", networkInfo.getLocationRegion().getAddress().getCountryCode());
        intent.putExtra("postCode", networkInfo.getLocationRegion().getAddress().getPostCode());
        startActivityForResult(intent, 113);
    }

    private void openSnmpScreen() {
        Intent intentSnmp = new Intent(this, SNMPScreen.class);
        startActivity(intentSnmp);
    }

    /**
     * mutate() gives each field's background its own drawable state before it is reset, so other
     * views that share the drawable are not changed; both error labels are then cleared.
     */
    private void clearFieldErrors() {
        mEtNetworkName.setBackground(mEtNetworkName.getBackground().mutate());
        mTlNetworkName.setErrorEnabled(false);
        mTlNetworkName.setError(null);

        mEtDevicePwd.setBackground(mEtDevicePwd.getBackground().mutate());
        mElDevicePwd.setErrorEnabled(false);
        mElDevicePwd.setError(null);
    }

    /**
     * Clears the error of one main-screen field, chosen by the flag. The dialog watchers call it
     * when their input becomes valid.
     */
    private void clearErrorForField(boolean isNetworkName) {
        if (isNetworkName) {
            mEtNetworkName.setBackground(mEtNetworkName.getBackground().mutate());
            mTlNetworkName.setErrorEnabled(false);
            mTlNetworkName.setError(null);
        } else {
            mEtDevicePwd.setBackground(mEtDevicePwd.getBackground().mutate());
            mElDevicePwd.setErrorEnabled(false);
            mElDevicePwd.setError(null);
        }
    }

    /**
     * Clears the error only when the given field has focus; both dialogs call this right after
     * they are shown.
     */
    private void clearErrorIfFocused(TextInputLayout layout, TextInputEditText et) {
        if (et.hasFocus()) {
            et.setBackground(et.getBackground().mutate());
            layout.setErrorEnabled(false);
            layout.setError(null);
        }
    }

    private void clearAllFocus() {
        mTlNetworkName.clearFocus();
        mEtNetworkName.clearFocus();
        mElDevicePwd.clearFocus();
        mEtDevicePwd.clearFocus();
    }

    /**
     * Cancels pending requests tagged with this key through the AppController; onPause calls it.
     */
    private void cancelNetworkInfoRequest() {
        AppController.getInstance().cancelPendingRequests("get_network_info_request_key");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRlPickerViewLedSettings.getVisibility() == View.VISIBLE) {
                mRlPickerViewLedSettings.setVisibility(View.GONE);
                return true;
            } else {
                super.onBackPressed();
            }
        }
        return false;
    }


    /**
     * Shows an untitled message with an OK button and a cross button and no click listener; it is
     * used for the "11151" branch of the LED response.
     */
    private void showCustomMessage(String message) {
        showCustomDialog(
                new CustomDialogBuilder.Builder()
                        .title("")
                        .boolIsNeedToShowTitle(false)
                        .strMsg(message)
                        .boolIsNeedToMessage(true)
                        .btnMsg(activity.getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(null)
                        .boolIsNeedToShowCrossButton(true)
                        .build()
        );
    }

    /**
     * Always includes the base warning. When isSingleNetwork reports at most one saved network,
     * the VPN group message is appended on a new line; its placeholder is filled with the account
     * string when the role equals "4" (ignoring case), and with the organization string for any
     * other role.
     */
    private String buildDeleteWarningMessage() {
        final String baseMessage = getResources().getString(R.string.when_networks_ns_are_no_longer_sent);
        final boolean isLastNetwork = isSingleNetwork();
        if (isLastNetwork) {
            final String userRole = dataManager.getUserRole();
            final String vpnMessage = "4".equalsIgnoreCase(userRole)
                    ? String.format(getResources().getString(R.string.vpn_group_association_msg), getResources().getString(R.string.account))
                    : String.format(getResources().getString(R.string.vpn_group_association_msg), getResources().getString(R.string.organization));
            return baseMessage + "\n" + vpnMessage;
        }
        return baseMessage;
    }

    /**
     * Builds a themed dialog with a transparent window; the back row dismisses it and the delete
     * button goes to onDeleteConfirmClicked. Any exception thrown while building it is logged and
     * the dialog is not shown.
     */
    private void showDeleteDialog() {
        try {
            final Dialog dialog = new Dialog(activity, R.style.AppTheme_NoActionBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null inflater throws here, and the catch below logs it, so no dialog appears.
            Objects.requireNonNull(li);
            final View view = li.inflate(R.layout.edit_network_delete, null, false);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final Button mBtnDelete = view.findViewById(R.id.delete_btn);
            final RelativeLayout mRlBack = view.findViewById(R.id.back_btn_lay);
            final TextView mTvWarning = view.findViewById(R.id.tvWarningMsg);
            mTvWarning.setText(buildDeleteWarningMessage());
            mRlBack.setOnClickListener(v -> dismissDeleteDialog(dialog, v));
            mBtnDelete.setOnClickListener(v -> onDeleteConfirmClicked(dialog, v));

            // Shows the dialog only while the activity is not finishing, because showing a dialog
            // on a finishing activity can fail.
            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception dialog : " + e.getMessage());
        }
    }

    /**
     * The local mEtDevicePwd and mTlDevicePwd belong to the dialog and hide the fields of the same
     * name. this.mEtDevicePwd is the main-screen field, used for the prefill and for the
     * comparison in the watcher.
     */
    private void showPasswordDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_password);
        dialog.setCancelable(false);
        final RelativeLayout mIvCross = dialog.findViewById(R.id.cross_img_rel);

        final TextInputEditText mEtDevicePwd = dialog.findViewById(R.id.mEtDevicePwd);
        final TextInputLayout mTlDevicePwd = dialog.findViewById(R.id.mTLDevicePwd);
        final Button mBtnSave = dialog.findViewById(R.id.mBtnSave);
        mBtnSave.setEnabled(false);
        mBtnSave.setBackgroundResource(R.drawable.blue_button_filled_background);
        dialog.show();
        inputValid = false;
        // The '?' filter and the asterisk masking are set before the prefill below.
        mEtDevicePwd.setFilters(new InputFilter[]{questionMarkFilter});
        mEtDevicePwd.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        String receivedPassword = CommonCodeUtils.getText(this.mEtDevicePwd);
        if (!TextUtils.isEmpty(receivedPassword)) {
            mEtDevicePwd.setText(receivedPassword);
            mEtDevicePwd.setSelection(receivedPassword.length());
        }
        clearErrorIfFocused(mTlDevicePwd, mEtDevicePwd);

        mIvCross.setOnClickListener(v -> cancelPasswordDialog(dialog, v));
        mBtnSave.setOnClickListener(v -> onPasswordSaveClicked(mBtnSave, mEtDevicePwd, dialog, v));

        // Save is enabled only when isNwPswrdValid accepts the text and the text differs from the
        // main-screen password, ignoring case. For example, main "Secret12" and typed "secret12"
        // count as equal, so Save stays disabled.
        mEtDevicePwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String password = CommonCodeUtils.getText(mEtDevicePwd);
                pendingPassword = password;

                if (!NetgearUtils.isNwPswrdValid(pendingPassword)) {
                    mTlDevicePwd.setErrorEnabled(true);
                    mTlDevicePwd.setError(activity.getResources().getString(R.string.network_password_rejex_error_msg));
                    inputValid = false;
                } else {
                    mTlDevicePwd.setErrorEnabled(false);
                    mTlDevicePwd.setError(null);
                    inputValid = true;
                    clearErrorForField(false);
                }
                // The main-screen field is compared only when it is non-null; if it were null, the
                // Save button would keep its last state.
                if (EditNetwork.this.mEtDevicePwd != null) {
                    String dialogPassword = CommonCodeUtils.getText(EditNetwork.this.mEtDevicePwd);
                    if (dialogPassword.equalsIgnoreCase(password) || !inputValid) {
                        mBtnSave.setEnabled(false);
                        mBtnSave.setBackgroundResource(R.drawable.blue_button_filled_background);
                    } else {
                        mBtnSave.setEnabled(true);
                        mBtnSave.setBackgroundResource(R.drawable.blue_button_filled_background);
                    }
                }
            }
        });
        // Passes touches to the shared password icon handler and returns false, so normal touch
        // handling such as cursor placement and the keyboard still runs.
        mEtDevicePwd.setOnTouchListener((v, event) -> onPasswordTouch(mEtDevicePwd, v, event));
    }

    /**
     * Shows an untitled message in a dialog of fixed height, used for the LED failure details,
     * which can run long.
     */
    private void showFixedHeightDialog(String message) {
        CustomDialogUtils.customDialogWithFixedHeight(this, "", message, null);
    }

    /**
     * Accepts lengths 3 to 24 inclusive; a 25-character name returns false. The error is shown on
     * the main-screen layout, not on the dialog.
     */
    private boolean validateNameLength(String name) {
        if (name.length() >= 3 && name.length() <= 24) {
            return true;
        }
        mTlNetworkName.setErrorEnabled(true);
        mTlNetworkName.setError(activity.getResources().getString(R.string.network_name_validation_error));
        return false;
    }

    /**
     * On failure, shows the password error on the main-screen layout and returns false.
     */
    private boolean validatePassword(String password) {
        if (!NetgearUtils.isNwPswrdValid(password)) {
            mElDevicePwd.setErrorEnabled(true);
            mElDevicePwd.setError(activity.getResources().getString(R.string.network_password_rejex_error_msg));
            return false;
        }
        return true;
    }

    /**
     * When online, shows the deleting progress dialog and calls the view model; the result arrives
     * in handleDeleteResult. When offline, hides any progress dialog and shows the not-saved
     * alert.
     */
    private void deleteNetwork() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getString(R.string.deleting), true);
            networksViewModel.callDeleteNetworkApi(activity);
        } else {
            NetgearUtils.hideProgressDialog();
            manageNetworkFailResponse(activity.getResources().getString(R.string.internet_failure_some_settings_not_saved));
        }
    }

    /**
     * In the InputFilter contract, returning source accepts the insertion and returning "" rejects
     * it. An empty source, as from a deletion, passes. The whole inserted chunk must match, so a
     * pasted "ab?c" is rejected entirely.
     */
    private static CharSequence filterNameInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals("")) { // for backspace
            return source;
        }
        if (source.toString().matches("^[a-zA-Z0-9! @#\\$%\\^\\&*\\)\\(._-]+$")) {
            return source;
        }
        return "";
    }

    /**
     * Returns "" only when the inserted chunk is exactly "?" or is empty. Any other chunk returns
     * null and is kept as typed; for example, "a" is kept and a pasted "a?b" is also kept.
     */
    private static CharSequence filterQuestionMark(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null && "?".contains(("" + source))) {
            return "";
        }
        return null;
    }

    /**
     * Builds {"adminCred":{"adminUser":"admin","password":<new>}} and passes both the request and
     * the plain value to the view model. A JSON error is only logged, and the request is still
     * sent.
     */
    private void updatePassword(String newPassword) {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            JSONObject jsonReq = new JSONObject();
            JSONObject adminCred = new JSONObject();
            try {
                adminCred.put("adminUser", "admin");
                adminCred.put("password", newPassword);
                jsonReq.put("adminCred", adminCred);
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, "print exception admin cred: " + e.getMessage());
            }
            networksViewModel.callUpdatePasswordApi(activity, jsonReq, newPassword);
        } else {
            NetgearUtils.hideProgressDialog();
            manageNetworkFailResponse(activity.getResources().getString(R.string.internet_failure_some_settings_not_saved));
        }
    }

    /**
     * Builds {"networkInfo":{"name":<new>}}; the local networkInfo here hides the field of the
     * same name. The view model later reports the result through onNetworkNameUpdated.
     */
    private void updateNetworkName(String newName) {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            JSONObject jsonReq = new JSONObject();
            JSONObject networkInfo = new JSONObject();
            try {
                networkInfo.put("name", newName);
                jsonReq.put("networkInfo", networkInfo);
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, "print exception update name: " + e.getMessage());
            }
            networksViewModel.callUpdateNameApi(activity, jsonReq, newName);
        } else {
            NetgearUtils.hideProgressDialog();
            manageNetworkFailResponse(activity.getResources().getString(R.string.internet_failure_some_settings_not_saved));
        }
    }

    private void setPasswordText(String message) {
        mEtDevicePwd.setText(message);
    }

    /**
     * Moves the entry from the old key to the new key and updates the model's name. A
     * LinkedHashMap appends a new key at the end, so renaming A to C in {A, B} leaves the order B,
     * C. The whole map is then saved globally, and roles other than the generic one also update
     * the organization data. If the old name is not a key, the method only logs.
     */
    private void renameSavedNetwork(String oldName, String newName) {
        if (savedNetworks == null || savedNetworks.isEmpty()) {
            return;
        }
        if (savedNetworks.containsKey(oldName)) {
            NetgearUtils.showLog(logTag, "receivedNetworkList.containsKey(oldName) : oldName is :" + oldName);

            // Get the GetNetworkModel associated with oldName
            GetNetworkModel modelToUpdate = savedNetworks.get(oldName);

            // Ensure modelToUpdate is not null before updating
            if (modelToUpdate != null) {
                // Update the name of the model
                modelToUpdate.setmNetworkName(newName);
            }

            // Save the updated values to the new key
            savedNetworks.put(newName, modelToUpdate);

            // Remove the old key
            savedNetworks.remove(oldName);
            SaveGlobalInformation.saveUpdatedNetworkListData(savedNetworks);
            if (!dataManager.getUserRole().equals(AppConstants.USER_ROLE_GENERIC)) {
                SaveGlobalInformation.updateNetworkInfoForOrganization(oldName, newName, true);
            }

        } else {
            NetgearUtils.showLog(logTag, "receivedNetworkList does not contains old name : " + oldName);
        }
    }

    /**
     * Hides the header loader first, so a failed load does not leave it spinning. A null or empty
     * message is replaced with the generic error text.
     */
    @Override
    public void manageNetworkFailResponse(String errorMsg) {
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.some_error_occurred);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMsg,
                activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Only the location row is disabled while loading, because openNetworkLocation reads the
     * nested fields of networkInfo.
     */
    private void disableViews() {
        mLlNetworkLocation.setEnabled(false);
    }

    private void enableViews() {
        mLlNetworkLocation.setEnabled(true);
    }

    /**
     * Required by NetworkNavigator; this screen takes no action here.
     */
    @Override
    public void showNetworkListApiFalse() {

    }

    /**
     * Boolean.TRUE.equals is false for both null and false, so the screen closes only on a
     * confirmed delete.
     */
    private void handleDeleteResult(Boolean isSuccess) {
        if (Boolean.TRUE.equals(isSuccess)) {
            activity.onBackPressed();
        }
    }

    /**
     * A null response is ignored. Otherwise the label and ledControlValue are taken from the
     * wheel's current position before the response code is checked, so they change whatever the
     * code is. Code "11151" shows the server message; any other code builds a failure text from
     * the device list, and the dialog appears only when that text is non-empty.
     */
    private void handleLedSettingsResponse(LedSettingsAndSysLogConfigResponseModel response) {
        if (response == null) {
            return;
        }
        if (ledOptions != null) {
            mTvLedSettingsSet.setText(ledOptions.get(ledWheelPicker.getCurrentItemPosition()));
            ledControlValue = String.valueOf(ledWheelPicker.getCurrentItemPosition());
        }
        String responseCode = response.getResponse().getResponseCode();
        String message = response.getResponse().getMessage();
        if (responseCode.equals("11151")) {
            showCustomMessage(message);
        } else {
            List<LedSettingsAndSysLogConfigResponseModel.DeviceInfo> deviceList = response.getDeviceInfo();
            String failureMessage = "";

            if (deviceList != null) {
                failureMessage += ParsingUtils.createFailureMessageForLedFromDeviceInfo(activity, response.getDeviceInfo());
            } else {
                NetgearUtils.showLog(logTag, "device info not found");
            }
            if (!TextUtils.isEmpty(failureMessage)) {
                showFixedHeightDialog(failureMessage);
            }
        }
    }

    /**
     * A name equal to the current field is ignored. Otherwise success is reported first, and then
     * the current network is set in dataManager. oldName is read before the field is overwritten,
     * so renameSavedNetwork receives the old key. An empty name stops the method after a second,
     * failure report.
     */
    private void onNetworkNameUpdated(String updatedName) {
        String oldName = mEtNetworkName.getText().toString();
        if (updatedName.equals(oldName)) {
            return;
        }
        onUpdateResult(activity.getResources().getString(R.string.network_name_updated_successfully), true);

        dataManager.setCurrentSelectedNetwork(updatedName);
        if (TextUtils.isEmpty(updatedName) || mEtNetworkName == null) {
            NetgearUtils.showErrorLog(logTag, " API response not found ");
            onUpdateResult(activity.getResources().getString(R.string.api_response_not_found), true);
            return;
        }
        mEtNetworkName.setText(updatedName);
        HeaderViewManager.getInstance().setSubHeading(true, updatedName);
        renameSavedNetwork(oldName, updatedName);
    }

    /**
     * The left header view acts as back; the right view is set to show nothing in manageHeaderView
     * and does nothing.
     */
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

    /**
     * Counts each reported result. A dialog appears only when completedUpdates reaches
     * expectedUpdates. With two expected, two successes give the generic success dialog, while one
     * success and one failure show both messages joined by new lines. With any other expected
     * count, the progress dialog is hidden and only this message is shown.
     */
    private void onUpdateResult(String message, boolean isSuccess) {
        completedUpdates++;

        if (expectedUpdates == 2) {
            // Append message when two updates are expected
            combinedMessage += "\n" + message;
        }

        if (isSuccess) {
            successfulUpdates++;
        }

        if (completedUpdates == expectedUpdates) {
            if (successfulUpdates == 2) {
                // Both updates succeeded, show combined success message
                if (expectedUpdates == 2) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            activity.getResources().getString(R.string.network_updated_success),
                            activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {

                                }

                                @Override
                                public void onClickOfNegative() {

                                }
                            }, true);
                }
            } else {
                if (expectedUpdates == 2) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            combinedMessage,
                            activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {

                                }

                                @Override
                                public void onClickOfNegative() {

                                }
                            }, true);
                } else {
                    NetgearUtils.hideProgressDialog();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {

                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, true);
                }
            }
        }
    }

    /**
     * Switches between asterisk masking and plain text and updates the icon. The cursor is moved
     * to the end after each switch so that it stays after the last character.
     */
    private void togglePasswordVisibility() {
        if (!passwordHidden) {
            passwordHidden = true;
            mIvShowHide.setImageResource(R.drawable.pass_edit);
            mEtDevicePwd.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            mEtDevicePwd.setSelection(mEtDevicePwd.length());
        } else {
            passwordHidden = false;
            mIvShowHide.setImageResource(R.drawable.pass);
            mEtDevicePwd.setTransformationMethod(null);
            mEtDevicePwd.setSelection(mEtDevicePwd.length());
        }
    }

    /**
     * Sends the wheel's position as a string; position 2, for example, gives
     * {"ledSettings":{"ledControl":"2"}}. The reply arrives in handleLedSettingsResponse, which
     * updates the label.
     */
    private void sendLedSettings() {
        if (NetgearUtils.isOnline(activity)) {
            JSONObject jsonRequest = new JSONObject();
            JSONObject ledSettings = new JSONObject();
            try {
                ledSettings.put("ledControl", String.valueOf(ledWheelPicker.getCurrentItemPosition()));
                jsonRequest.put("ledSettings", ledSettings);
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, "print exception led  : " + e.getMessage());
            }
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            networksViewModel.callSetLedSettingsApi(jsonRequest);

        } else {
            NetgearUtils.hideProgressDialog();
            manageNetworkFailResponse(activity.getResources().getString(R.string.internet_failure_some_settings_not_saved));
        }
    }

    /**
     * Prefers the pending dialog values over the server values when they are non-empty. The name
     * field is disabled because names change only through the dialog. The region shows
     * selectedCountry unless it is empty. An LED value other than "0", "1" or "2" is logged and
     * leaves the label unchanged. Errors and focus are cleared last, so the field updates leave no
     * error or focus behind.
     */
    private void populateFields(String networkName, String regionCode, String password, String ledControlSetting) {
        if (pendingNetworkName.length() > 0) {
            mEtNetworkName.setText(pendingNetworkName);
        } else {
            mEtNetworkName.setText(networkName);
        }
        mEtNetworkName.setEnabled(false);
        if (pendingPassword.length() > 0) {
            mEtDevicePwd.setText(pendingPassword);
        } else {
            mEtDevicePwd.setText(password);
        }
        mEtDevicePwd.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        mEtNetworkName.setSelection(CommonCodeUtils.getText(mEtNetworkName).length());
        if (TextUtils.isEmpty(selectedCountry)) {
            mTvWirelessRegion.setText(regionCode);
        } else {
            mTvWirelessRegion.setText(selectedCountry);
        }
        switch (ledControlSetting) {
            case "0":
                mTvLedSettingsSet.setText(activity.getResources().getString(R.string.txt_heading_default_caps));
                break;
            case "1":
                mTvLedSettingsSet.setText(activity.getResources().getString(R.string.off));
                break;
            case "2":
                mTvLedSettingsSet.setText(activity.getResources().getString(R.string.offExceptPowerLED));
                break;
            default:
                NetgearUtils.showErrorLog(logTag, "led control value does not match :" + ledControlSetting);
                break;
        }
        clearFieldErrors();
        clearAllFocus();
    }

    /**
     * Hides the loader even when the response is null. The model is stored before the password
     * check, so an empty password still updates networkInfo but skips enabling the views and
     * filling the fields.
     */
    private void onLocationConfigLoaded(LocationConfigResponseModel.NetworkInfo networkInfoResponse) {
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        if (networkInfoResponse == null) {
            return;
        }
        String devicePassword = networkInfoResponse.getAdminCredentials().getPassword();
        networkInfo = networkInfoResponse;
        if (devicePassword.isEmpty()) {
            return;
        }
        enableViews();
        String networkName = networkInfo.getNetworkName();
        // Because selectedCountry is set here, populateFields shows the region name rather than
        // the region code unless that name is empty.
        selectedCountry = networkInfo.getLocationRegion().getWirelessCountryRegion();
        ledControlValue = networkInfo.getLedSettings().getLedControl();

        populateFields(
                networkName,
                networkInfo.getLocationRegion().getWirelessCountryRegionCode(),
                devicePassword,
                ledControlValue
        );
    }


    /**
     * The view parameter only matches the click lambda and is not read.
     */
    private static void cancelNameDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Returns without dismissing while the input is invalid. Otherwise the length is checked
     * again, on the main-screen layout, and the dialog is dismissed whether or not the request was
     * sent.
     */
    private void onNameSaveClicked(Button mBtnSave, TextInputEditText mTxtInEtName, Dialog dialog, View v) {
        NetgearUtils.hideKeyboard(activity, mBtnSave);
        if (!inputValid) {
            return;
        }
        String pendingName = CommonCodeUtils.getText(mTxtInEtName);
        // Validate name length before updating the network
        if (validateNameLength(pendingName)) {
            updateNetworkName(pendingName);
        }
        dialog.dismiss();
    }

    private boolean onPasswordTouch(TextInputEditText mEtDevicePwd, View v, MotionEvent event) {
        NetgearUtils.passIconTouchListener(activity, mEtDevicePwd, event, true);
        return false;
    }

    private static void cancelPasswordDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * The local pendingPassword hides the field of the same name, so the field is not changed
     * here. The dialog is dismissed whether or not validatePassword accepts the text.
     */
    private void onPasswordSaveClicked(Button mBtnSave, TextInputEditText mEtDevicePwd, Dialog dialog, View v) {
        NetgearUtils.hideKeyboard(activity, mBtnSave);
        if (!inputValid) {
            return;
        }
        String pendingPassword = CommonCodeUtils.getText(mEtDevicePwd);
        if (validatePassword(pendingPassword)) {
            updatePassword(pendingPassword);
        }
        dialog.dismiss();
    }

    private static void dismissDeleteDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then checks the connection; deleteNetwork checks it again and shows its own
     * alert when offline.
     */
    private void onDeleteConfirmClicked(Dialog dialog, View v) {
        dialog.dismiss();
        if (NetgearUtils.isOnline(activity)) {
            deleteNetwork();
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * When the network's devices report meshable "1", the message and button texts switch to the
     * mesh warning. Only the positive button sends; cancel leaves the label and ledControlValue at
     * their old values while the wheel keeps the new position.
     */
    private void showLedChangeWarning() {
        String msg = activity.getResources().getString(R.string.the_settings_are_applied_to_all_of_the_access);
        String okTxt = activity.getResources().getString(R.string.ok_caps);
        String cancelTxt = activity.getResources().getString(R.string.cancel);
        if (networkInfo.getDevices().isMeshable().equals("1")) {
            msg = EditNetwork.this.getString(R.string.mesh_led_change_warning_msg);
            okTxt = EditNetwork.this.getString(R.string.yes_continue);
            cancelTxt = EditNetwork.this.getString(R.string.no_cancel);
        }

        CustomDialogUtils.customChoiceDialog(
                activity,
                activity.getResources().getString(R.string.ledConfiguration),
                msg,
                okTxt,
                cancelTxt,
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        sendLedSettings();
                    }

                    @Override
                    public void onClickOfNegative() {
                        // No action needed for cancel
                    }
                });
    }

    @Override
    protected void onPause() {
        cancelNetworkInfoRequest();
        super.onPause();
    }
}
