/*
 * Loads one device's radio settings through the injected view model and keeps the result in
 * radioAndChannelsModel, which every later step reads and edits. The observed LiveData feeds
 * showSettings, and showSettings redraws each band from that model. Switch toggles and wheel
 * choices change the band objects in place and redraw; nothing is sent until Save. Save serializes
 * the model's rfSettings with Gson and sends it as a PUT. The wheel depends on call order:
 * openPicker records the band, setting and choice list that applyPickedValue reads back when Done
 * is pressed.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wifi.radioandchannel.ChannelList;
import com.android.netgeargenie.wifi.radioandchannel.RadioAndChannelNavigator;
import com.android.netgeargenie.wifi.radioandchannel.RadioAndChannelVM;
import com.android.netgeargenie.wifi.radioandchannel.RadioAndChannelsModel;
import com.android.netgeargenie.wifi.radioandchannel.RfSettingBandModel;
import com.android.volley.Request;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Radio and channel settings of one access point, opened from its dashboard with the arguments
 * "serialNo", "device_id" and "device_model". Each band (2.4 GHz, 5 GHz or 5 GHz low, 5 GHz high,
 * 6 GHz) shows its radio switch, radio mode, channel width, channel and output power; a row opens
 * the wheel with the choices the device's channel list allows, and Save sends the edited settings.
 */
public class RadioAndChannel extends BaseFragment implements RadioAndChannelNavigator {
    private static final String TAG = RadioAndChannel.class.getSimpleName();
    /**
     * Names that band() maps to a settings object. Any other name, including null or the low 5 GHz
     * name from lowBand(), falls through to the 5 GHz (low) settings.
     */
    private static final String BAND_24 = "2.4GHz";
    private static final String BAND_5_HIGH = "5GHz High";
    private static final String BAND_6 = "6GHz";

    /**
     * Set by AndroidSupportInjection in onCreateView, so it is null until that call has run.
     */
    @Inject
    RadioAndChannelVM viewModel;

    /**
     * Views of the four band sections: the 2GHz-named ones belong to the 2.4 GHz band, and the
     * plain 5GHz ones to the low (or only) 5 GHz band.
     */
    CustomTextView mTv2GHzChannel;
    LinearLayout mLl2GHzChannel;
    CustomTextView mTv2GHzChannelWidth;
    LinearLayout mLl2GHzChannelWidth;
    CustomTextView mTv2GHzOutputPower;
    CustomTextView mTv6GHzOutputPower;
    LinearLayout mLl2GHzOutputPower;
    CustomTextView mTv5GHzChannel;
    LinearLayout mLl5GHzChannel;
    CustomTextView mTv5GHzChannelWidth;
    LinearLayout mLl5GHzChannelWidth;
    CustomTextView mTv5GHzOutputPower;
    LinearLayout mLl5GHzOutputPower;
    CustomTextView mTv5GHzHighChannel;
    CustomTextView mTv6GHzChannel;
    LinearLayout mLl5GHzHighChannel;
    CustomTextView mTv5GHzHighChannelWidth;
    LinearLayout mLl6GHzChannel;
    CustomTextView mTv6GHzChannelWidth;
    LinearLayout mLl5GHzHighChannelWidth;
    LinearLayout mLl6GHzChannelWidth;
    CustomTextView mTv5GHzHighOutputPower;
    LinearLayout mLl5GHzHighOutputPower;
    LinearLayout mLl6GHzOutputPower;
    CustomButton mBtnSave;
    RelativeLayout rlTransparentView;
    CustomTextView mTvDropDownTitle;
    CustomTextView mTv24GHzRadioMode;
    CustomTextView mTv5GHzRadioMode;
    CustomTextView mTv6GHzRadioMode;
    CustomTextView mTv5GHzHighRadioMode;
    WheelPicker mainWheelCenter;
    LinearLayout mLlCommonDropDownView;
    LinearLayout mLl5HighBlock;
    LinearLayout mLl6ghzBlock;
    CustomTextView mTv5GHzTitle;
    LinearLayout ll24GhzOptions;
    LinearLayout ll5GhzOptions;
    LinearLayout ll5ghzHighOptions;
    LinearLayout ll6ghzOptions;
    LinearLayout mLl24GHzRadioMode;
    LinearLayout mLl5GHzRadioMode;
    LinearLayout mLl5GHzHighRadioMode;
    LinearLayout mLl6GHzRadioMode;
    LinearLayout ll24GhzEnableRadio;
    LinearLayout ll5GhzEnableRadio;
    LinearLayout ll5GhzHighEnableRadio;
    SwitchCompat switch24GHzRadioMode;
    SwitchCompat switch5GHzRadioMode;
    SwitchCompat switch5GHzHighRadioMode;
    SwitchCompat switch6GHzRadioMode;

    private View rootView;
    private Activity activity;
    private Unbinder unbinder;
    private String serialNo = "";
    private String deviceId = "";
    private String modelNumber = "";
    /**
     * Last model received from the view model. Switches and wheel choices modify its band objects
     * directly, and saveSettings sends its rfSettings, so every edit on screen ends up in the
     * request.
     */
    private RadioAndChannelsModel radioAndChannelsModel;
    /** The band and the setting ("mode", "width", "channel", "power") the open wheel edits. */
    private String pickerBand = "";
    private String pickerSetting = "";
    /**
     * The list last handed to the wheel. applyPickedValue indexes it with the wheel position, so
     * it must match what the wheel shows.
     */
    private List<String> pickerChoices = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection comes first so viewModel exists before setNavigator and observe below use it.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.radio_and_channels, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        activity = getActivity();
        Bundle args = getArguments();
        // Without arguments the empty-string defaults stay, and the fetch is made with an empty
        // device id and model.
        if (args != null) {
            serialNo = args.getString("serialNo", "");
            deviceId = args.getString("device_id", "");
            modelNumber = args.getString("device_model", "");
        }
        manageHeaderView();
        // Start with the wheel hidden, which also leaves Save enabled.
        setDropDownVisible(false);
        // showBand tags the switch while it sets the state from the model. The tag check therefore
        // lets only user taps reach onRadioSwitched.
        switch24GHzRadioMode.setOnCheckedChangeListener((b, checked) -> {
            if (b.getTag() == null) onRadioSwitched(BAND_24, checked);
        });
        switch5GHzRadioMode.setOnCheckedChangeListener((b, checked) -> {
            // The low band's name is looked up at tap time because it comes from the loaded model.
            if (b.getTag() == null) onRadioSwitched(lowBand(), checked);
        });
        switch5GHzHighRadioMode.setOnCheckedChangeListener((b, checked) -> {
            if (b.getTag() == null) onRadioSwitched(BAND_5_HIGH, checked);
        });
        switch6GHzRadioMode.setOnCheckedChangeListener((b, checked) -> {
            if (b.getTag() == null) onRadioSwitched(BAND_6, checked);
        });
        viewModel.setNavigator(this);
        // Tied to the view lifecycle, so updates stop after onDestroyView; each emission redraws
        // the whole screen.
        viewModel.returnRadioChannelInfo().observe(getViewLifecycleOwner(), this::showSettings);
        // The fetch starts after the observer is attached so its result is not missed.
        fetchSettings();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(null, rootView, false,
                CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.radio_and_channels));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    private void fetchSettings() {
        // When offline, no request is made and the progress dialog is never shown. Otherwise
        // showSettings or onGetFailure hides it again.
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            viewModel.callGetRadioAndChannels(deviceId, modelNumber);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    @Override
    public void onGetFailure(@NonNull String errorMessage) {
        showHideProgressDialog("", View.GONE);
        // getString needs an attached fragment, so a failure that arrives after detaching is
        // dropped.
        if (isAdded()) {
            showMessageOneButtonNoClickListener(TextUtils.isEmpty(errorMessage)
                    ? getString(R.string.some_error_occurred) : errorMessage, getString(R.string.ok));
        }
    }

    /** The "5GHz Low" name is used when the device also has a 5 GHz high radio. */
    private String lowBand() {
        // If the device reports the low band as "5GHz Low", that name is returned; a missing band
        // or an empty name gives "5GHz". Either way band() resolves the name to the same low
        // settings object.
        RfSettingBandModel low = band(null);
        return low != null && !TextUtils.isEmpty(low.getBand()) ? low.getBand() : "5GHz";
    }

    /** The band's settings, or null when the device has no such radio; null names the 5 GHz (low) one. */
    private RfSettingBandModel band(String name) {
        // Before the first load every band is null, so switches and row taps do nothing.
        if (radioAndChannelsModel == null || radioAndChannelsModel.getRfSettings() == null) {
            return null;
        }
        if (BAND_24.equals(name)) return radioAndChannelsModel.getRfSettings().getmBand24GHzRadioChannelSettingModel();
        if (BAND_5_HIGH.equals(name)) return radioAndChannelsModel.getRfSettings().getmBand5GHzHighRadioChannelSettingModel();
        if (BAND_6.equals(name)) return radioAndChannelsModel.getRfSettings().mBand6GHzRadioChannelSettingModel;
        return radioAndChannelsModel.getRfSettings().getmBand5GHzRadioChannelSettingModel();
    }

    private void showSettings(RadioAndChannelsModel model) {
        showHideProgressDialog("", View.GONE);
        // A null result keeps the previous model and screen, only hiding the progress dialog.
        if (model == null || model.getRfSettings() == null) {
            return;
        }
        radioAndChannelsModel = model;
        // The presence of a 5 GHz high radio decides both the low section's title and whether the
        // high block shows; the 6 GHz block follows the same rule.
        boolean hasHigh = band(BAND_5_HIGH) != null;
        mTv5GHzTitle.setText(hasHigh ? getString(R.string.five_ghz_low) : getString(R.string.five_ghz_green));
        mLl5HighBlock.setVisibility(hasHigh ? View.VISIBLE : View.GONE);
        mLl6ghzBlock.setVisibility(band(BAND_6) != null ? View.VISIBLE : View.GONE);
        // Bands the device lacks are skipped by showBand, so their views keep whatever text they
        // had.
        showBand(band(BAND_24), switch24GHzRadioMode, ll24GhzOptions, mTv24GHzRadioMode, mTv2GHzChannelWidth, mTv2GHzChannel, mTv2GHzOutputPower);
        showBand(band(null), switch5GHzRadioMode, ll5GhzOptions, mTv5GHzRadioMode, mTv5GHzChannelWidth, mTv5GHzChannel, mTv5GHzOutputPower);
        showBand(band(BAND_5_HIGH), switch5GHzHighRadioMode, ll5ghzHighOptions, mTv5GHzHighRadioMode, mTv5GHzHighChannelWidth, mTv5GHzHighChannel, mTv5GHzHighOutputPower);
        showBand(band(BAND_6), switch6GHzRadioMode, ll6ghzOptions, mTv6GHzRadioMode, mTv6GHzChannelWidth, mTv6GHzChannel, mTv6GHzOutputPower);
    }

    private void showBand(RfSettingBandModel settings, SwitchCompat radioSwitch, LinearLayout options,
                          CustomTextView mode, CustomTextView width, CustomTextView channel, CustomTextView power) {
        if (settings == null) {
            return;
        }
        // Only "1" counts as on; any other status, including null, is off.
        boolean on = "1".equals(settings.getRadioStatus());
        // The tag marks this as a programmatic change so the listener ignores it; it is cleared
        // right after so later user taps count again.
        radioSwitch.setTag(Boolean.TRUE);
        radioSwitch.setChecked(on);
        radioSwitch.setTag(null);
        options.setVisibility(on ? View.VISIBLE : View.GONE);
        mode.setText(settings.getOperateMode());
        // The edited width wins; if it is empty, the reported current width is shown. For example,
        // empty channelWidth with currentWidth "80" shows "80".
        width.setText(TextUtils.isEmpty(settings.getChannelWidth()) ? settings.getCurrentWidth() : settings.getChannelWidth());
        channel.setText("1".equals(settings.getIsChannelAuto()) ? getString(R.string.auto) : settings.getChannelName());
        power.setText("1".equals(settings.getIsTxPwrAuto()) ? getString(R.string.auto) : settings.getTxPower());
    }

    private void onRadioSwitched(String bandName, boolean checked) {
        RfSettingBandModel settings = band(bandName);
        if (settings == null) {
            return;
        }
        // Only the model changes here; the redraw shows or hides the band's options, and the
        // device is updated only by Save.
        settings.setRadioStatus(checked ? "1" : "0");
        showSettings(radioAndChannelsModel);
    }

    /**
     * Each row passes a band name and a setting key; openPicker stores them in pickerBand and
     * pickerSetting for applyPickedValue.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mBtnSave) {
            saveSettings();
        } else if (id == R.id.rl_transparent_view || id == R.id.mTvCancel) {
            setDropDownVisible(false);
        } else if (id == R.id.mTvDone) {
            // The value is applied before hiding the wheel, while its position is still the chosen
            // one.
            applyPickedValue();
            setDropDownVisible(false);
        } else if (id == R.id.mLl24GHzRadioMode) {
            openPicker(BAND_24, "mode");
        } else if (id == R.id.mLl5GHzRadioMode) {
            openPicker(lowBand(), "mode");
        } else if (id == R.id.mLl5GHzHighRadioMode) {
            openPicker(BAND_5_HIGH, "mode");
        } else if (id == R.id.mLl6GHzRadioMode) {
            openPicker(BAND_6, "mode");
        } else if (id == R.id.mLl2GHzChannelWidth) {
            openPicker(BAND_24, "width");
        } else if (id == R.id.mLl5GHzChannelWidth) {
            openPicker(lowBand(), "width");
        } else if (id == R.id.mLl5GHzHighChannelWidth) {
            openPicker(BAND_5_HIGH, "width");
        } else if (id == R.id.mLl6GHzChannelWidth) {
            openPicker(BAND_6, "width");
        } else if (id == R.id.mLl2GHzChannel) {
            openPicker(BAND_24, "channel");
        } else if (id == R.id.mLl5GHzChannel) {
            openPicker(lowBand(), "channel");
        } else if (id == R.id.mLl5GHzHighChannel) {
            openPicker(BAND_5_HIGH, "channel");
        } else if (id == R.id.mLl6GHzChannel) {
            openPicker(BAND_6, "channel");
        } else if (id == R.id.mLl2GHzOutputPower) {
            openPicker(BAND_24, "power");
        } else if (id == R.id.mLl5GHzOutputPower) {
            openPicker(lowBand(), "power");
        } else if (id == R.id.mLl5GHzHighOutputPower) {
            openPicker(BAND_5_HIGH, "power");
        } else if (id == R.id.mLl6GHzOutputPower) {
            openPicker(BAND_6, "power");
        }
    }

    /** The choices the device's channel list allows for the band's current radio mode and width. */
    private List<String> choices(RfSettingBandModel settings, String setting) {
        List<String> list = new ArrayList<>();
        // Same width fallback as showBand, so the channel list matches the width on screen.
        String width = TextUtils.isEmpty(settings.getChannelWidth()) ? settings.getCurrentWidth() : settings.getChannelWidth();
        // Computed for every setting but used only by the width and channel cases, from the band's
        // current mode.
        List<ChannelList.ChannelWidth> widths = viewModel.getChannelWidthInfo(modelNumber, radioAndChannelsModel,
                settings.getBand(), settings.getOperateMode());
        switch (setting) {
            case "mode":
                // Collects the mode names of every channel-list entry whose model equals
                // modelNumber and whose band equals this band. The band is never empty here
                // because openPicker checks it first.
                if (radioAndChannelsModel.getChannelList() != null) {
                    for (ChannelList device : radioAndChannelsModel.getChannelList()) {
                        if (modelNumber.equals(device.getModel()) && device.getRadios() != null) {
                            for (ChannelList.RadioModel radio : device.getRadios()) {
                                if (settings.getBand().equals(radio.getBand()) && radio.getModes() != null) {
                                    for (ChannelList.ModesModel mode : radio.getModes()) {
                                        list.add(mode.modeName);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case "width":
                if (widths != null) {
                    for (ChannelList.ChannelWidth w : widths) {
                        list.add(w.getWidth());
                    }
                }
                break;
            case "channel":
                // Auto comes first, and the wheel always opens at position 0, so Auto is
                // preselected.
                list.add(getString(R.string.auto));
                list.addAll(viewModel.returnChannelListAsPerWidth(width == null ? "" : width, widths,
                        radioAndChannelsModel, settings.getBand()));
                break;
            // Output power offers only Auto and the current power value, so the wheel can switch
            // between automatic and the existing fixed power.
            default:
                list.add(getString(R.string.auto));
                if (!TextUtils.isEmpty(settings.getTxPower())) {
                    list.add(settings.getTxPower());
                }
                break;
        }
        return list;
    }

    private void openPicker(String bandName, String setting) {
        RfSettingBandModel settings = band(bandName);
        // A band without a name cannot be matched against the channel list, so no wheel opens.
        if (settings == null || TextUtils.isEmpty(settings.getBand())) {
            return;
        }
        pickerChoices = choices(settings, setting);
        // With no choices the wheel stays closed and the previous picker state is left as it was.
        if (pickerChoices.isEmpty()) {
            return;
        }
        pickerBand = bandName;
        pickerSetting = setting;
        // The wheel's title follows the setting key, with power as the fallback.
        int title = "mode".equals(setting) ? R.string.radio_mode : "width".equals(setting) ? R.string.channel_width
                : "channel".equals(setting) ? R.string.channel : R.string.output_power;
        mTvDropDownTitle.setText(getString(title));
        mainWheelCenter.setData(pickerChoices);
        // The wheel opens on the first choice, not on the current value.
        mainWheelCenter.setSelectedItemPosition(0);
        setDropDownVisible(true);
    }

    private void applyPickedValue() {
        RfSettingBandModel settings = band(pickerBand);
        int index = mainWheelCenter.getCurrentItemPosition();
        // Guards the wheel position against the stored list, and guards against the band having
        // vanished after a reload.
        if (settings == null || index < 0 || index >= pickerChoices.size()) {
            return;
        }
        String value = pickerChoices.get(index);
        // Auto is recognised by comparing display text, so it depends on the same string resource
        // used to build the list.
        boolean auto = getString(R.string.auto).equals(value);
        switch (pickerSetting) {
            case "mode":
                // Only the mode changes; width and channel stay as they were, while the next width
                // and channel lists are built from the new mode.
                settings.setOperateMode(value);
                break;
            case "width":
                settings.setChannelWidth(value);
                break;
            case "channel":
                // Choosing Auto only sets the flag and leaves the stored channel name untouched.
                settings.setIsChannelAuto(auto ? "1" : "0");
                if (!auto) {
                    // the wheel shows "channel/frequency (type)"; the setting keeps the channel
                    settings.setChannelName(value.split("/")[0]);
                }
                break;
            default:
                // Only the auto flag changes. Picking the listed current power sets it to "0" and
                // keeps txPower as it is.
                settings.setIsTxPwrAuto(auto ? "1" : "0");
                break;
        }
        // Redraw from the edited model so the row shows the new value or "Auto".
        showSettings(radioAndChannelsModel);
    }

    private void setDropDownVisible(boolean show) {
        rlTransparentView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlCommonDropDownView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Save is disabled while the wheel is open, so a save cannot start with a choice pending.
        mBtnSave.setEnabled(!show);
    }

    private void saveSettings() {
        // Nothing loaded means nothing to send.
        if (radioAndChannelsModel == null || radioAndChannelsModel.getRfSettings() == null) {
            return;
        }
        if (!NetgearUtils.isOnline(activity)) {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
            return;
        }
        JSONObject request = new JSONObject();
        try {
            // Gson turns rfSettings into a JSON string, which is parsed back so it can be nested
            // under the RF settings key. A parse error only logs and ends the save with no message
            // shown.
            request.put(JSON_APIkeyHelper.RF_SETTINGS, new JSONObject(new Gson().toJson(radioAndChannelsModel.getRfSettings())));
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(TAG, "rf settings: " + e.getMessage());
            return;
        }
        // The path is the base URL, the device config path, the device id, "/AP/", the radio
        // endpoint and the user's cloud id. trim removes surrounding whitespace.
        String url = AppConstants.WEBSERVICE_API_URL + JSON_APIkeyHelper.DEVICE_V2_CONFIG + deviceId + "/AP/"
                + JSON_APIkeyHelper.RADIO_CHANNELS_CONFIGURATIONS_API + SessionManager.getInstance(activity).getUserOneCloudID();
        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.PUT)
                .url(url.trim())
                .jObjRequest(request)
                .isShowDialog(true)
                .loaderMsg(getString(R.string.please_wait))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build(), new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                // On success the screen closes, but only while the fragment is still attached.
                if (isAdded()) {
                    MainDashBoard.getInstance().onBackPressed();
                }
            }

            @Override
            public void falseStatus(Object... args) {
                // When the fourth argument is Boolean TRUE, the whole save runs again and rebuilds
                // the request from the current model. Otherwise the first argument, if present, is
                // shown as the error.
                if (args != null && args.length > 3 && Boolean.TRUE.equals(args[3])) {
                    saveSettings();
                } else {
                    onGetFailure(args != null && args.length > 0 && args[0] != null ? (String) args[0] : "");
                }
            }

            @Override
            public void failureStatus(Object... args) {
                // An empty or missing message falls back to the generic error text in
                // onGetFailure.
                onGetFailure(args != null && args.length > 0 && args[0] != null ? (String) args[0] : "");
            }
        });
    }
}
