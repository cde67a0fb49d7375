/*
 * Lets the user edit a network's street address, city, state, postal code, country and time zone,
 * starting from values passed in the launching Intent. onCreate reads the extras, fills the
 * fields, attaches watchers, then fetches the full time zone list from the web service. That list
 * is filtered to the shown country to build the labels handed to the time zone picker. Country and
 * time zone are chosen in separate activities whose results come back through one launcher and are
 * told apart by a requestIdentifier extra. Save, the back button and the header back arrow all go
 * through saveChanges. When something differs from the Intent values, it posts a locationAndRegion
 * JSON body through NetworksVM, and a TRUE status from NetworksVM returns the built NetworkInfo as
 * the activity result and closes the screen.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.locationconfiguration.LocationConfigResponseModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.GetTimezoneListModel;
import com.android.netgeargenie.networksfragment.NetworkNavigator;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.custom.CountrySearchActivity;
import com.android.netgeargenie.view.custom.TimeZoneSelectActivity;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with NetworksVM as its navigator in onCreate; manageNetworkFailResponse and
 * showNetworkListApiFalse are the navigator callbacks.
 */
public class EditNetworkLocation extends BaseActivity implements NetworkNavigator {

    /**
     * Filled by AndroidInjection.inject at the start of onCreate, so it can't be used before that
     * call.
     */
    @Inject
    NetworksVM networksViewModel;

    /**
     * Supplies the current network name for the subheading, and the network and account IDs read
     * in saveLocation.
     */
    @Inject
    DataManager dataManager24;
    private Activity activity;
    private TextInputEditText streetLine1Et;
    private TextInputEditText streetLine2Et;
    private TextInputEditText cityEt;
    /**
     * Entries of the timeZoneList response in response order, appended by parseTimeZoneList and
     * searched by country name in selectDefaultTimeZone and by NAS code in fillNetworkInfo.
     */
    private ArrayList<GetTimezoneListModel> timeZoneModels;
    private TextInputEditText stateEt;
    private TextInputEditText zipCodeEt;
    private TextView tvCountry;

    /**
     * ISO code of the shown country. It starts as the isoCountry extra, is replaced by the
     * country-code extra of each country search result, and is sent as isoCountry in the update.
     */
    private String countryCode;

    /**
     * Entries of timeZoneModels whose country name equals the shown country, rebuilt together with
     * countryTimeZoneLabels so index i of one matches index i of the other; both are passed to the
     * time zone picker.
     */
    private ArrayList<GetTimezoneListModel> countryTimeZoneModels;
    /**
     * timeZoneOptions holds an 'apCode|offset (nasCode)' string for each parsed entry with no
     * country filter, and its emptiness tells a country result that the list still needs fetching;
     * countryTimeZoneLabels holds the same strings for the shown country only.
     */
    private ArrayList<String> timeZoneOptions, countryTimeZoneLabels;
    private TextView tvTimezone;

    private TextInputLayout zipcodeLayout;
    private Button saveBtn;
    /**
     * Choice dialog listener whose positive button closes the screen without saving; the negative
     * button leaves it open.
     */
    private final ChoiceDialogClickListener cancelAlertDialogListener = new ChoiceDialogClickListener() {
        @Override
        public void onClickOfPositive() {
            finish();
        }

        @Override
        public void onClickOfNegative() {

        }
    };

    private final String TAG = EditNetworkLocation.class.getSimpleName();
    /**
     * Set true by every activity result and cleared only when a country search returns the country
     * already shown. While true, a freshly loaded time zone list replaces the shown time zone with
     * the country's first one.
     */
    private boolean isCountryUpdated = false;
    /**
     * Baseline values from the launching Intent. saveChanges and enableDisableSaveButton compare
     * the fields against them, and each stays an empty string when its extra is absent.
     */
    private String strStreetValueFromIntent = "",
            strStateValueFromIntent = "",
            strCityValueFromIntent = "",
            strIsoCountryValueFromIntent = "",
            strCountryValueFromIntent = "",
            strPostCodeValueFromIntent = "",
            strTimeZoneValueFromIntent = "";
    /**
     * Time zone code chosen on this screen, taken from before the '|' of a picker label or of the
     * country's default label; while it is empty, the code from the Intent is used instead.
     */
    private String strTimeZoneApCodeValue = "";
    /**
     * Time zone code received as the apCode extra, kept unchanged as the baseline for change
     * checks.
     */
    private String strTimezoneApCodePreValue = "";

    private View spinnerView;

    /**
     * Listener for the Try again dialogs of the time zone request; its positive button repeats the
     * fetch.
     */
    private final ChoiceDialogClickListener retryListner = new ChoiceDialogClickListener() {
        @Override
        public void onClickOfPositive() {
            getTimeZoneList();
        }

        @Override
        public void onClickOfNegative() {

        }
    };
    /**
     * Filled by fillNetworkInfo just before the update request and returned as the 'model' extra
     * once the update succeeds.
     */
    private LocationConfigResponseModel.NetworkInfo networkInfo = new LocationConfigResponseModel.NetworkInfo();


    /**
     * The single launcher for both the country search and the time zone picker. It is registered
     * during construction because registerForActivityResult has to be called before the activity
     * starts.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleActivityResult);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields exist for every step below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_location);
        activity = this;
        networksViewModel.setNavigator(EditNetworkLocation.this);
        NetgearUtils.statusBarColor(activity, true);

        // The order matters. The extras are read before populateFields writes them into the views,
        // and initView looks up those views first. populateFields attaches the text watchers only
        // after setting the initial text, so filling the fields doesn't run
        // enableDisableSaveButton and the save button stays disabled.
        getIntentValues();
        initView();
        populateFields();
        setListeners();
        manageHeaderView();
        getTimeZoneList();
        observeLocationUpdateStatus();
    }


    /**
     * Copies each known extra into its field only when the extra is present, so missing extras
     * keep the empty-string defaults.
     */
    private void getIntentValues() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("street")) {
                strStreetValueFromIntent = intent.getStringExtra("street");
            }
            if (intent.hasExtra("city")) {
                strCityValueFromIntent = intent.getStringExtra("city");
            }
            if (intent.hasExtra("state")) {
                strStateValueFromIntent = intent.getStringExtra("state");
            }
            if (intent.hasExtra("isoCountry")) {
                strIsoCountryValueFromIntent = intent.getStringExtra("isoCountry");
            }
            if (intent.hasExtra("country")) {
                strCountryValueFromIntent = intent.getStringExtra("country");
            }
            if (intent.hasExtra("postCode")) {
                strPostCodeValueFromIntent = intent.getStringExtra("postCode");
            }
            if (intent.hasExtra("timeZoneInUTC")) {
                strTimeZoneValueFromIntent = intent.getStringExtra("timeZoneInUTC");
            }
            if (intent.hasExtra("apCode")) {
                strTimezoneApCodePreValue = intent.getStringExtra("apCode");
            }

            NetgearUtils.showLog(TAG, "strCountryValueFromIntent1: " + strCountryValueFromIntent);

        }
    }

    /**
     * The save button starts disabled, and only enableDisableSaveButton enables it once a value
     * differs from the Intent baseline. When NetgearUtils.isWritable returns false, the editable
     * fields and both pickers are disabled.
     */
    private void initView() {

        timeZoneModels = new ArrayList<>();
        timeZoneOptions = new ArrayList<>();

        zipcodeLayout = (TextInputLayout) findViewById(R.id.layout_zip_code);
        spinnerView = findViewById(R.id.spinner_view);
        streetLine1Et = (TextInputEditText) findViewById(R.id.street_line_1_et);
        streetLine2Et = (TextInputEditText) findViewById(R.id.street_line_2_et);
        cityEt = (TextInputEditText) findViewById(R.id.city_et);
        stateEt = (TextInputEditText) findViewById(R.id.state_et);
        zipCodeEt = (TextInputEditText) findViewById(R.id.zip_code_et);
        tvCountry = (TextView) findViewById(R.id.tv_text_country);
        tvTimezone = (TextView) findViewById(R.id.tv_text_timezone);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setEnabled(false);
        saveBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
        saveBtn.setOnClickListener(view -> onSaveClick(view));
        if (!NetgearUtils.isWritable(activity, false)) {
            setFieldsEnabled(false);
        } else {
            setFieldsEnabled(true);
        }


    }

    /**
     * The left header view shows the back icon and, through createHeaderViewListener, leads to
     * saveChanges(false); the right view's click handler does nothing.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderViewListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.network_location));
        HeaderViewManager.getInstance().setSubHeading(true, dataManager24.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    /**
     * Country and time zone are TextViews that open picker activities on click instead of
     * accepting typed text.
     */
    private void setListeners() {
        tvCountry.setOnClickListener(view -> openCountrySearch(view));
        tvTimezone.setOnClickListener(view -> openTimeZonePicker(view));
        zipCodeEt.addTextChangedListener(new EnableSaveTextWatcher());

    }

    /**
     * When offline, only an alert is shown and the list stays empty. Otherwise a progress dialog
     * is shown and the response goes to the listener from createTimeZoneListener, which hides the
     * dialog except when it retries.
     */
    private void getTimeZoneList() {
        if (!NetgearUtils.isOnline(activity)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
            return;
        }

        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);


        // Public time zone list endpoint under the configured API base URL.
        String accountGetUrl = (AppConstants.WEBSERVICE_API_URL + "public/v1/timeZoneList").trim();
        // method type 0 is GET, header type 3 sends the access token
        ApiJsonObjectRequestBuilder reqBuilder = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(accountGetUrl).jObjRequest(null).isShowDialog(false).isUseSupportUserId(true).contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER).build();
        callAPI(reqBuilder, createTimeZoneListener());

    }

    /**
     * Each edited field and both picker TextViews re-evaluate the save button after every change.
     * The zip field also gets the character filter from createZipCodeFilter; setFilters replaces
     * whatever filters the field had before.
     */
    private void addTextWatchers() {
        streetLine1Et.addTextChangedListener(new EnableSaveTextWatcher());
        cityEt.addTextChangedListener(new EnableSaveTextWatcher());
        stateEt.addTextChangedListener(new EnableSaveTextWatcher());
        zipCodeEt.addTextChangedListener(new EnableSaveTextWatcher());
        zipCodeEt.setFilters(new InputFilter[]{createZipCodeFilter(zipCodeEt)});
        tvCountry.addTextChangedListener(new EnableSaveTextWatcher());
        tvTimezone.addTextChangedListener(new EnableSaveTextWatcher());

    }

    private void setFieldsEnabled(boolean enabled) {
        streetLine1Et.setEnabled(enabled);
        cityEt.setEnabled(enabled);
        stateEt.setEnabled(enabled);
        zipCodeEt.setEnabled(enabled);
        tvCountry.setEnabled(enabled);
        tvTimezone.setEnabled(enabled);
    }

    /**
     * Only a TRUE value closes the screen, with RESULT_OK and the NetworkInfo built by
     * fillNetworkInfo. False or null leaves the screen open so the user can try again.
     */
    private void onLocationUpdateStatus(Boolean aBoolean) {
        if (Boolean.TRUE.equals(aBoolean)) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("model", networkInfo);
            setResult(RESULT_OK, returnIntent);
            activity.finish();
        }
    }

    /**
     * Passes the current country name to the search activity. handleActivityResult treats a result
     * carrying requestIdentifier 112 as a country result.
     */
    private void openCountrySearch(View view) {
        Intent countryIntent = new Intent(activity, CountrySearchActivity.class);
        countryIntent.putExtra("selected_country", strCountryValueFromIntent);
        activityResultLauncher.launch(countryIntent);
    }

    /**
     * Sends the shown label, the country code, the current time zone code and the country-filtered
     * labels and models (in a nested Bundle) to the picker. Until the time zone list has loaded,
     * countryTimeZoneLabels and countryTimeZoneModels are still null and are passed as such.
     */
    private void openTimeZonePicker(View view) {

        NetgearUtils.showLog(TAG, "SELECTED_TIMEZONE: " + tvTimezone.getText().toString());
        Intent timeZoneIntent = new Intent(activity, TimeZoneSelectActivity.class);
        timeZoneIntent.putExtra("selected_timezone", tvTimezone.getText().toString());
        timeZoneIntent.putExtra("selected_country_code", countryCode);
        // The code from the Intent is the fallback while no time zone has been picked on this
        // screen.
        if (strTimeZoneApCodeValue.isEmpty()) {
            timeZoneIntent.putExtra("timezoneAPCode", strTimezoneApCodePreValue);
        } else {
            timeZoneIntent.putExtra("timezoneAPCode", strTimeZoneApCodeValue);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("timezoneString", countryTimeZoneLabels);
        bundle.putSerializable("timezoneModel", countryTimeZoneModels);

        timeZoneIntent.putExtra("bundle", bundle);

        timeZoneIntent.putExtra("requestIdentifier", "113");
        activityResultLauncher.launch(timeZoneIntent);
    }

    @Override
    public void manageNetworkFailResponse(String message) {
        // TextUtils.isEmpty covers both null and "", so either falls back to the generic error
        // string.
        String msgToDisplay = TextUtils.isEmpty(message) ? getString(R.string.some_error_occurred) : message;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msgToDisplay, activity.getResources().getString(R.string.ok), null, true);
    }


    @Override
    public void onBackPressed() {
        // Back doesn't simply finish: saveChanges(false) finishes at once when nothing changed,
        // and otherwise asks whether to save or discard.
        saveChanges(false);
    }

    private void onSaveClick(View view) {
        saveChanges(true);
    }

    /**
     * isCountryUpdated is set before the result code is checked, so even a cancelled picker marks
     * it true. The requestIdentifier is read as an int that defaults to 0 when absent, which
     * matches neither branch.
     */
    private void handleActivityResult(ActivityResult result) {
        isCountryUpdated = true;
        if (result.getResultCode() == RESULT_OK) {

            Intent data = result.getData();
            if (data != null) {
                int reqId = data.getIntExtra("requestIdentifier", 0);

                // result of the country search
                if (reqId == 112) {
                    // Picking the country that is already shown clears isCountryUpdated, so the
                    // current time zone is kept rather than replaced by the country's default.
                    String country = tvCountry.getText().toString();
                    String countrySearched = data.getStringExtra("country");
                    if (country.equals(countrySearched)) {
                        isCountryUpdated = false;
                    }
                    strCountryValueFromIntent = data.getStringExtra("country");
                    // A non-empty name is shown and spinnerView gets the normal colour. An empty
                    // name keeps the old text and turns spinnerView red, and a null name changes
                    // neither.
                    if (strCountryValueFromIntent != null && !strCountryValueFromIntent.isEmpty()) {
                        tvCountry.setText(strCountryValueFromIntent);
                        spinnerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.view_color));
                    } else if (strCountryValueFromIntent != null && strCountryValueFromIntent.isEmpty()) {
                        spinnerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.error_red));
                    }
                    // countryCode is overwritten even when the returned name was empty or null.
                    countryCode = data.getStringExtra("country-code");
                    enableDisableSaveButton();
                    // timeZoneOptions is never null after initView, so an empty list means the
                    // time zone list hasn't loaded. It is fetched now and parseTimeZoneList
                    // applies the default; otherwise a changed country gets its first time zone at
                    // once.
                    if (timeZoneOptions != null && timeZoneOptions.isEmpty()) {
                        getTimeZoneList();
                    } else if (isCountryUpdated) {
                        selectDefaultTimeZone();
                    }


                }
                // result of the time zone picker
                if (reqId == 113) {
                    String timeZone = data.getStringExtra("timezone");

                    NetgearUtils.showLog(TAG, "timeZone: " + timeZone);
                    if (timeZone != null) {

                        // Picker labels have the form 'apCode|offset (nasCode)'. For example,
                        // 'X1|+01:00 (CET)' shows '+01:00 (CET)'. Without a '|', indexOf returns
                        // -1, so substring starts at 0 and the whole string is shown.
                        tvTimezone.setText(timeZone.substring(timeZone.indexOf('|') + 1, timeZone.length()));


                        // The code before '|' is stored only when '|' is at index 1 or later. In
                        // the example it stores 'X1'; with no '|' or a leading '|', the previous
                        // code is kept.
                        if (timeZone.indexOf('|') >= 1) {
                            strTimeZoneApCodeValue = timeZone.substring(0, timeZone.indexOf('|'));
                        }
                    }
                    enableDisableSaveButton();
                }

            }
        }
    }

    /**
     * Does nothing but log when no country is shown. Otherwise it rebuilds the country-filtered
     * lists by exact name match, shows the first match and takes its code. With no match the label
     * is "", indexOf gives -1, and substring(0, 0) clears the time zone text while
     * strTimeZoneApCodeValue keeps its previous value.
     */
    private void selectDefaultTimeZone() {
        String countryName = tvCountry.getText().toString();
        if (countryName.isEmpty()) {
            NetgearUtils.showErrorLog(TAG, "Country is not yet selected");
        } else {
            countryTimeZoneModels = new ArrayList<>();
            countryTimeZoneLabels = new ArrayList<>();
            if (timeZoneModels != null) {
                for (int i = 0; i < timeZoneModels.size(); i++) {

                    if (countryName.equals(timeZoneModels.get(i).getCountryName())) {
                        String timezoneLabel = timeZoneModels.get(i).getDstOffset() + " (" + timeZoneModels.get(i).getNasCode() + ")";
                        countryTimeZoneLabels.add(timeZoneModels.get(i).getApCode() + "|" + timezoneLabel);
                        countryTimeZoneModels.add(timeZoneModels.get(i));
                    } else {
                        NetgearUtils.showErrorLog(TAG, "No need to add timezone");
                    }

                }
            }

            String timeZone = "";
            if (!countryTimeZoneLabels.isEmpty()) {
                timeZone = countryTimeZoneLabels.get(0);
            }
            NetgearUtils.showErrorLog(TAG, "timeZone: " + timeZone);

            tvTimezone.setText(timeZone.substring(timeZone.indexOf('|') + 1, timeZone.length()));

            if (timeZone.indexOf('|') >= 1) {
                strTimeZoneApCodeValue = timeZone.substring(0, timeZone.indexOf('|'));
            }

            NetgearUtils.showErrorLog(TAG, " Code: " + strTimeZoneApCodeValue);
        }
    }

    /**
     * Each element of timeZoneList is converted with Gson into a GetTimezoneListModel and appended
     * to timeZoneModels. Elements that convert also add an option string. A missing timeZoneList
     * array is only logged, and the country step below still runs on whatever timeZoneModels
     * already holds.
     */
    private void parseTimeZoneList(JSONObject response) {

        JSONArray jArrTimeZoneList = response.optJSONArray("timeZoneList");
        Gson gson = new Gson();
        GetTimezoneListModel top250;
        if (jArrTimeZoneList != null) {
            for (int i = 0; i < jArrTimeZoneList.length(); i++) {
                // Reset on each pass so that a failed conversion doesn't reuse the previous
                // element's model.
                top250 = null;
                try {
                    top250 = gson.fromJson(jArrTimeZoneList.getJSONObject(i).toString(), GetTimezoneListModel.class);
                } catch (JSONException e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }

                if (top250 != null) {
                    String timezoneLabel = top250.getDstOffset() + " (" + top250.getNasCode() + ")";
                    timeZoneOptions.add(top250.getApCode() + "|" + timezoneLabel);
                }

                timeZoneModels.add(top250);


            }
        } else {
            NetgearUtils.showLog(TAG, "jArrCountyList is null");
        }
        // After loading, a changed country gets its default time zone. Otherwise only the filtered
        // lists for the picker are rebuilt, and the time zone shown from the Intent is kept.
        if (isCountryUpdated) {
            selectDefaultTimeZone();
        } else {
            countryTimeZoneModels = new ArrayList<>();
            countryTimeZoneLabels = new ArrayList<>();
            if (timeZoneModels != null) {
                for (int i = 0; i < timeZoneModels.size(); i++) {

                    if (tvCountry.getText().toString().equals(timeZoneModels.get(i).getCountryName())) {
                        String timezoneLabel = timeZoneModels.get(i).getDstOffset() + " (" + timeZoneModels.get(i).getNasCode() + ")";
                        countryTimeZoneLabels.add(timeZoneModels.get(i).getApCode() + "|" + timezoneLabel);
                        countryTimeZoneModels.add(timeZoneModels.get(i));
                    } else {
                        NetgearUtils.showErrorLog(TAG, "No need to add timezone");
                    }

                }
            }

        }
    }

    /**
     * Builds the full street from both lines and decides whether anything differs from the Intent
     * baseline. With isSave it validates the postal code and calls saveLocation, which finishes by
     * itself when nothing changed. Otherwise, when there are changes and the zip is valid, it
     * offers a save or discard dialog. It finishes at once when there are no changes or the zip is
     * invalid.
     */
    private void saveChanges(boolean isSave) {
        NetgearUtils.keyboardDown(activity);
        String strStreetValueFromField = CommonCodeUtils.getText(streetLine1Et).trim();
        String strAdditnlStreetValueFromField2 = CommonCodeUtils.getText(streetLine2Et).trim();
        String strCityValueFromField = CommonCodeUtils.getText(cityEt).trim();
        String strStateValueFromField = CommonCodeUtils.getText(stateEt).trim();
        String strPostCodeValueFromField = CommonCodeUtils.getText(zipCodeEt).trim();
        String strIsoCountryValueFromField = countryCode;
        boolean isNeedUpdateCall = false;

        // Line 2 follows line 1 after ", ", or stands alone when line 1 is empty.
        if (!strAdditnlStreetValueFromField2.isEmpty()) {
            strStreetValueFromField += strStreetValueFromField.isEmpty() ? strAdditnlStreetValueFromField2 : ", " + strAdditnlStreetValueFromField2;
        }

        // An empty street, city or state never counts as a change. The joined street is compared
        // with the single street extra, so it matches only when the joined form equals that extra.
        if (!strStreetValueFromField.isEmpty()) {
            isNeedUpdateCall = !strStreetValueFromField.equals(strStreetValueFromIntent);
        }
        if (!strCityValueFromField.isEmpty() && !strCityValueFromField.equals(strCityValueFromIntent)) {
            isNeedUpdateCall = true;
        }
        if (!strStateValueFromField.isEmpty() && !strStateValueFromField.equals(strStateValueFromIntent)) {
            isNeedUpdateCall = true;
        }
        // Compared even when empty, so clearing a stored postal code counts as a change.
        if (!strPostCodeValueFromField.equals(strPostCodeValueFromIntent)) {
            isNeedUpdateCall = true;
        }
        // A null or empty countryCode counts as no change.
        if (!TextUtils.isEmpty(strIsoCountryValueFromField) && !strIsoCountryValueFromField.equals(strIsoCountryValueFromIntent)) {
            isNeedUpdateCall = true;
        }
        // A time zone counts as changed only once a code has been picked here and it differs from
        // the Intent's code.
        if (!TextUtils.isEmpty(strTimeZoneApCodeValue) && !strTimezoneApCodePreValue.equals(strTimeZoneApCodeValue)) {
            isNeedUpdateCall = true;
        }

        if (isSave) {
            if (validateZipCode()) {
                // When no time zone was picked here, the code from the Intent is sent instead.
                if (TextUtils.isEmpty(strTimeZoneApCodeValue)) {
                    saveLocation(isNeedUpdateCall, strStreetValueFromField, strCityValueFromField, strStateValueFromField, strPostCodeValueFromField, strIsoCountryValueFromField,
                            tvCountry.getText().toString(),
                            strTimezoneApCodePreValue);
                } else {
                    saveLocation(isNeedUpdateCall, strStreetValueFromField, strCityValueFromField, strStateValueFromField, strPostCodeValueFromField, strIsoCountryValueFromField, tvCountry.getText().toString(), strTimeZoneApCodeValue);
                }
            }


        } else {
            if (isNeedUpdateCall) {
                if (validateZipCode()) {
                    // Copies made final for the anonymous listener. isNeedUpdateCall and
                    // strStreetValueFromField are reassigned above, so they aren't effectively
                    // final and can't be captured directly.
                    final boolean needUpdateCall = isNeedUpdateCall;
                    final String streetValue = strStreetValueFromField;
                    CustomDialogUtils.customChoiceDialog(activity, activity.getResources().getString(R.string.changes_will_not_be_able_to_save),
                            activity.getResources().getString(R.string.changes_will_not_be_able_to_save_msg),
                            activity.getResources().getString(R.string.save),
                            activity.getResources().getString(R.string.discard),
                            new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    // The codes and the country text are read when the user taps
                                    // Save, not when the dialog opened.
                                    if (TextUtils.isEmpty(strTimeZoneApCodeValue)) {
                                        saveLocation(needUpdateCall, streetValue, strCityValueFromField, strStateValueFromField, strPostCodeValueFromField, strIsoCountryValueFromField,
                                                tvCountry.getText().toString(),
                                                strTimezoneApCodePreValue);
                                    } else {
                                        saveLocation(needUpdateCall, streetValue, strCityValueFromField, strStateValueFromField, strPostCodeValueFromField, strIsoCountryValueFromField, tvCountry.getText().toString(), strTimeZoneApCodeValue);
                                    }
                                }

                                @Override
                                public void onClickOfNegative() {
                                    // Discard closes the screen without sending anything.
                                    activity.finish();
                                }
                            });
                } else {
                    activity.finish();
                }
            } else {
                NetgearUtils.showErrorLog(TAG, " This network name and Password  is already there.");
                activity.finish();
            }
        }
    }

    /**
     * networkId and accountID are only logged here. With changes present, networkInfo is filled
     * before the request is sent, so the success handler returns exactly the values that were
     * sent. With no changes the screen simply closes.
     */
    private void saveLocation(boolean isNeedUpdateCall, String strStreetValueFromField, String strCityValueFromField, String strStateValueFromField, String strPostCodeValueFromField, String strIsoCountryValueFromField,
                              String strCountryValueFromField, String timeZoneApCodeValue) {

        String networkId = dataManager24.getNetworkID();
        String accountID = dataManager24.getAccountID();
        NetgearUtils.showLog(TAG, " Network Id : " + networkId + " Account ID : " + accountID);

        if (isNeedUpdateCall) {

            fillNetworkInfo(strStreetValueFromField, strCityValueFromField, strStateValueFromField, strPostCodeValueFromField, strIsoCountryValueFromField, strCountryValueFromField, timeZoneApCodeValue);

            // An empty code falls back to the code from the Intent, so the request always carries
            // a time zone value when one came in.
            if (TextUtils.isEmpty(timeZoneApCodeValue)) {
                sendLocationUpdate(strStreetValueFromField, strCityValueFromField, strStateValueFromField, strPostCodeValueFromField, strIsoCountryValueFromField, strTimezoneApCodePreValue);
            } else {
                sendLocationUpdate(strStreetValueFromField, strCityValueFromField, strStateValueFromField, strPostCodeValueFromField, strIsoCountryValueFromField, timeZoneApCodeValue);
            }

        } else {
            NetgearUtils.showErrorLog(TAG, " This network name and Password  is already there.");
            activity.finish();
        }
    }

    /**
     * Parses the shown label "offset (nasCode)". For "+01:00 (CET)", timeZoneInUTC is "+01:00" and
     * the NAS code is "CET". Without '(' followed by ')', the trimmed label is used as timeZoneInUTC
     * and no NAS code or time zone code is set.
     */
    private void fillNetworkInfo(String strStreetValueFromField, String strCityValueFromField, String strStateValueFromField, String strPostCodeValueFromField, String strIsoCountryValueFromField, String strCountryValueFromField, String timeZoneApCodeValue) {
        String timeZoneVal = tvTimezone.getText().toString();
        LocationConfigResponseModel.NetworkInfo.LocationRegion.Address address = new LocationConfigResponseModel.NetworkInfo.LocationRegion.Address();
        LocationConfigResponseModel.NetworkInfo.LocationRegion locationRegion = new LocationConfigResponseModel.NetworkInfo.LocationRegion();
        address.setStreet(strStreetValueFromField);
        address.setCity(strCityValueFromField);
        address.setState(strStateValueFromField);
        address.setPostCode(strPostCodeValueFromField);
        address.setIsoCountry(strCountryValueFromField);
        address.setCountryCode(strIsoCountryValueFromField);

        // lastIndexOf takes the final pair of parentheses, so the trailing NAS code is still found
        // if the offset part also contains parentheses.
        int openIndex = timeZoneVal.lastIndexOf('(');
        int closeIndex = timeZoneVal.lastIndexOf(')');
        if (openIndex >= 0 && closeIndex > openIndex) {
            locationRegion.setTimeZoneInUTC(timeZoneVal.substring(0, openIndex).trim());
            locationRegion.setTimezoneNasCode(timeZoneVal.substring(openIndex + 1, closeIndex));

            // A probe model carrying only the NAS code. The lookup sets the time zone code only if
            // GetTimezoneListModel.equals treats an entry as equal to this probe, and then it uses
            // the first such entry.
            GetTimezoneListModel time = new GetTimezoneListModel();
            time.setNasCode(timeZoneVal.substring(openIndex + 1, closeIndex));

            if (timeZoneModels != null && timeZoneModels.contains(time)) {

                locationRegion.setTimeZone(timeZoneModels.get(timeZoneModels.indexOf(time)).getCode());
            }
            NetgearUtils.showLog(TAG, "setTimeZoneInUTC: " + timeZoneVal.substring(0, openIndex));
            NetgearUtils.showLog(TAG, "setTimeZone: " + timeZoneVal.substring(openIndex + 1, closeIndex));
        } else {
            locationRegion.setTimeZoneInUTC(timeZoneVal.trim());
        }

        // The code passed in is stored even when the label couldn't be parsed.
        locationRegion.setTimeZoneApCode(timeZoneApCodeValue);

        locationRegion.setAddress(address);

        networkInfo.setLocationRegion(locationRegion);
    }


    /**
     * The body is {locationAndRegion: {address: {street, city, state, postCode, isoCountry},
     * timezone}}, and the outcome comes back through the status observed in
     * observeLocationUpdateStatus. When offline, the progress dialog is hidden and the failure
     * message is shown without sending.
     */
    private void sendLocationUpdate(String strStreetValueFromField, String strCityValueFromField, String strStateValueFromField, String strPostCodeValueFromField, String strIsoCountryValueFromField, String timeZoneApCodeValue) {

        if (!NetgearUtils.isOnline(activity)) {
            NetgearUtils.hideProgressDialog();
            manageNetworkFailResponse(activity.getResources().getString(R.string.internet_failure_some_settings_not_saved));
            return;
        }

        JSONObject jObjReq = new JSONObject();
        JSONObject jObjLocationAndRegion = new JSONObject();
        JSONObject jObjAddress = new JSONObject();

        try {
            jObjAddress.put("street", strStreetValueFromField);
            jObjAddress.put("city", strCityValueFromField);
            jObjAddress.put("state", strStateValueFromField);
            jObjAddress.put("postCode", strPostCodeValueFromField);
            jObjAddress.put("isoCountry", strIsoCountryValueFromField);
            jObjLocationAndRegion.put("address", jObjAddress);
            jObjLocationAndRegion.put("timezone", timeZoneApCodeValue);
            jObjReq.put("locationAndRegion", jObjLocationAndRegion);


        } catch (Exception e) {
            // If any put throws, the exception is only logged and the request still goes out with
            // whatever jObjReq holds at that point.
            NetgearUtils.showLog(TAG, "print exception req: " + e.getMessage());
        }
        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.setting_network_info), false);

        networksViewModel.callSetNetworkLocationApi(jObjReq);

    }


    private void populateFields() {

        streetLine1Et.setText(strStreetValueFromIntent);
        cityEt.setText(strCityValueFromIntent);
        stateEt.setText(strStateValueFromIntent);
        zipCodeEt.setText(strPostCodeValueFromIntent);

        NetgearUtils.showLog(TAG, "strCountryValueFromIntent2: " + strCountryValueFromIntent);
        countryCode = strIsoCountryValueFromIntent;
        if (TextUtils.isEmpty(strCountryValueFromIntent)) {
            tvCountry.setText(strIsoCountryValueFromIntent);
        } else {
            tvCountry.setText(strCountryValueFromIntent);
        }

        tvTimezone.setText(strTimeZoneValueFromIntent);

        addTextWatchers();
    }

    /**
     * An empty postal code is valid and clears any error. Otherwise the untrimmed length must lie
     * within the min and max integer resources, the code must not start with a space, and it must
     * pass isVLANNameValidate and then isStartNEndsWithAlphaNumeric. The first failed check shows
     * its message and returns false, and a length failure also focuses the field.
     */
    private boolean validateZipCode() {

        String zipCode = CommonCodeUtils.getText(zipCodeEt);
        if (zipCode.isEmpty()) {
            zipCodeEt.setBackground(zipCodeEt.getBackground().mutate());
            zipcodeLayout.setErrorEnabled(false);
            zipcodeLayout.setError(null);
        } else if (zipCodeEt.length() >= getResources().getInteger(R.integer.min_length_postal_code) && zipCodeEt.length() <= getResources().getInteger(R.integer.max_length_postal_code)) {
            if (zipCode.startsWith(" ")) {
                zipcodeLayout.setErrorEnabled(true);
                zipcodeLayout.setError(activity.getResources().getString(R.string.contain_space_with_start));
                return false;
            } else if (!NetgearUtils.isVLANNameValidate(zipCode)) {
                zipcodeLayout.setErrorEnabled(true);
                zipcodeLayout.setError(activity.getResources().getString(R.string.contain_alphabets_numbers_hyphens_err_msg));
                return false;
            } else if (!NetgearUtils.isStartNEndsWithAlphaNumeric(zipCode)) {
                zipcodeLayout.setErrorEnabled(true);
                zipcodeLayout.setError(activity.getResources().getString(R.string.start_end_alphanumeric_err_msg));
                return false;
            } else {
                zipCodeEt.setBackground(zipCodeEt.getBackground().mutate());
                zipcodeLayout.setErrorEnabled(false);
                zipcodeLayout.setError(null);
            }
        } else {
            zipcodeLayout.setHintEnabled(true);
            zipcodeLayout.setError(getString(R.string.zip_code_error));
            focusView(zipCodeEt);
            return false;
        }
        return true;
    }

    /**
     * Enables Save when any trimmed field differs from its Intent value ignoring case, when the
     * country code differs, or when a code picked here differs from the Intent's code. For
     * example, changing the city from 'Austin' to 'austin' keeps Save disabled. countryCode must
     * be non-null when this runs.
     */
    private void enableDisableSaveButton() {
        String strStreetValueFromField = CommonCodeUtils.getText(streetLine1Et).trim();

        String strCityValueFromField = CommonCodeUtils.getText(cityEt).trim();
        String strStateValueFromField = CommonCodeUtils.getText(stateEt).trim();
        String strPostCodeValueFromField = CommonCodeUtils.getText(zipCodeEt).trim();
        NetgearUtils.showLog(TAG, "strTimezoneApCodePreValue: " + strTimezoneApCodePreValue);
        NetgearUtils.showLog(TAG, "timeZoneCode: " + strTimeZoneApCodeValue);
        saveBtn.setEnabled(!(strStreetValueFromField.equalsIgnoreCase(strStreetValueFromIntent) &&
                strCityValueFromField.equalsIgnoreCase(strCityValueFromIntent) &&
                strStateValueFromField.equalsIgnoreCase(strStateValueFromIntent) &&
                strPostCodeValueFromField.equalsIgnoreCase(strPostCodeValueFromIntent) &&
                countryCode.equalsIgnoreCase(strIsoCountryValueFromIntent) &&
                (strTimeZoneApCodeValue.isEmpty() || strTimeZoneApCodeValue.equalsIgnoreCase(strTimezoneApCodePreValue))));

        saveBtn.setBackgroundResource(R.drawable.blue_button_filled_background);

    }

    /**
     * The keyboard is forced visible only if the view actually took focus.
     */
    private void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The header back arrow behaves like the system back button; the right header view has no
     * action.
     */
    private HeaderViewClickListener createHeaderViewListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                saveChanges(false);
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    /**
     * Observed with this activity as the lifecycle owner; each emitted value goes to
     * onLocationUpdateStatus.
     */
    private void observeLocationUpdateStatus() {
        networksViewModel.getNetworkLocationApiStatus().observe(this, aBoolean -> onLocationUpdateStatus(aBoolean));
    }

    /**
     * Keeps letters, digits and '-' from each insertion, and keeps whitespace only after such a
     * character has been accepted; everything else is dropped. isAlphaNumericExist persists across
     * calls and resets when the field is empty, so leading whitespace is rejected. Example: ' A 1'
     * typed into an empty field becomes 'A 1'.
     */
    private InputFilter createZipCodeFilter(EditText editText) {
        return new InputFilter() {
            boolean isAlphaNumericExist = false;

            @Override
            public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned destination, int destStart, int destEnd) {

                // This reads the field text before the current edit, so after all text is deleted
                // the flag resets at the next insertion.
                if (editText.getText().toString().isEmpty()) {
                    isAlphaNumericExist = false;
                }

                StringBuilder filteredStringBuffer = new StringBuilder();

                for (int i = sourceStart; i < sourceEnd; i++) {

                    char currentChar = source.charAt(i);

                    if (Character.isLetterOrDigit(currentChar) || currentChar == '-') {
                        filteredStringBuffer.append(currentChar);
                        isAlphaNumericExist = true;
                    }


                    if (Character.isWhitespace(currentChar) && isAlphaNumericExist) {
                        filteredStringBuffer.append(currentChar);
                    }
                }

                return filteredStringBuffer.toString();

            }
        };
    }

    /**
     * On success the response JSON is taken from arguments[2][0] and parsed, and any cast or parse
     * exception is only logged. On a false status, arguments[3] decides between retrying at once
     * and showing a Try again dialog, and a failure always shows that dialog. Null arguments do
     * nothing in either case.
     */
    private WebAPIStatusListener createTimeZoneListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                try {
                    if (arguments != null) {
                        Object[] successResponse = (Object[]) arguments[2];
                        JSONObject respGetTimezoneList = (JSONObject) successResponse[0];
                        parseTimeZoneList(respGetTimezoneList);

                    } else {
                        NetgearUtils.showLog(TAG, "arguments are null");
                    }

                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception time zone: " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                if (arguments != null) {
                    // When retrying, the progress dialog stays up and getTimeZoneList shows
                    // another one.
                    boolean showRetry = (boolean) arguments[3];

                    if (showRetry) {
                        getTimeZoneList();
                    } else {
                        NetgearUtils.hideProgressDialog();
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.get_time_zone_api_error_msg), activity.getResources().getString(R.string.try_again), retryListner, true);
                    }
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                if (arguments != null) {
                    NetgearUtils.hideProgressDialog();
                    String resp = (String) arguments[0];
                    NetgearUtils.showLog(TAG, " Response : " + resp);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.get_time_zone_api_error_msg), activity.getResources().getString(R.string.try_again), retryListner, true);

                }
            }
        };
    }

    @Override
    public void showNetworkListApiFalse() {

    }

    /**
     * Re-evaluates the save button after every edit; the before and during callbacks do nothing.
     */
    private final class EnableSaveTextWatcher implements TextWatcher {
        private EnableSaveTextWatcher() {
        }

        public void afterTextChanged(Editable s) {
            enableDisableSaveButton();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
