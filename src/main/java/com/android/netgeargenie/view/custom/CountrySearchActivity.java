/*
 * Shows a searchable list of countries fetched from a web API, and either returns the picked
 * country to the calling screen or saves it as the network's wireless region. onCreate reads the
 * intent extras, binds the views and listeners, then requests the list. parseCountryList fills
 * three lists in step (models, code-plus-name strings, names), and populateCountryAdapter builds a
 * sorted adapter from the names. When fromScreen matches the network-editing screen, a tap only
 * highlights a row and enables Save; Save, USA or Canada then open a warning dialog whose OK runs
 * saveWirelessRegion. onSuccess finishes with the saved country's name, while a cancel or failure
 * restores the initial highlight.
 */
package com.android.netgeargenie.view.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.CountryListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.GetCountryListModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.EditNetwork;
import com.android.netgeargenie.view.SetupWiFi;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.SetWirelessRegionAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountrySearchActivity extends BaseActivity implements View.OnClickListener {

    private final String logTag45 = CountrySearchActivity.class.getSimpleName();
    /**
     * Compared against the "fromScreen" extra; a match switches on edit mode, where Save is shown
     * and choices are sent to the wireless-region API instead of being returned to the caller.
     */
    private final String editNetworkClassName = EditNetwork.class.getSimpleName();
    private Activity activity;
    private CountryListAdapter countryListAdapter;
    private LinearLayout listHeader;
    private TextView usaText, canadaText, countryFilterText;
    private ListView countryListView;
    private RelativeLayout beforeSearchLayout, headerLeftBeforeSearchCross, headerRightBeforeSearchKey,
            afterSearchLayout, headerLeftAfterSearchBack, headerRightAfterSearchCross, loadingBar;
    private Button saveButton;
    private CustomTextView noCountryFoundText;
    /**
     * Only parseCountryList appends here, always together with countryCodeAndNames and
     * countryNames, so the same index refers to the same country in all three lists.
     */
    private ArrayList<GetCountryListModel> countryModels = new ArrayList<>();
    /**
     * Starts empty so that, when no "fromScreen" extra is passed, the plain return-the-country
     * mode is used.
     */
    private String fromScreen = "";
    /**
     * Limits the automatic retry of the country list request after a network error to one per
     * activity instance.
     */
    private boolean isCountryListRetried = false;
    /**
     * Used by the error and offline dialogs: OK leaves the screen through onBackPressed, and the
     * negative choice keeps the user here.
     */
    private final ChoiceDialogClickListener dialogClickListener = new ChoiceDialogClickListener() {
        @Override
        public void onClickOfPositive() {
            onBackPressed();
        }

        @Override
        public void onClickOfNegative() {
            // do nothing..
        }
    };
    /**
     * Each edit of the filter field switches the header layouts and re-filters the adapter with
     * the field's whole text.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing..
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the clear cross and hides the list header. Empty text hides the
            // cross and shows the header again.
            if (s.length() > 0) {
                setSearchLayoutsVisible(false, true, true);
                setListHeaderVisibleOnUiThread(false);
            } else {
                setSearchLayoutsVisible(false, true, false);
                setListHeaderVisibleOnUiThread(true);
            }
            if (countryListAdapter != null) {
                countryListAdapter.filter(countryFilterText.getText().toString());
                // The flag is read right after filter(), so it reflects the text just applied; an
                // empty result hides the list and Save.
                setNoCountryFoundVisibleOnUiThread(countryListAdapter.isNotCountryFound);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // do nothing..
        }
    };
    /**
     * Set only by saveWirelessRegion from the first two characters of a matching code-plus-name
     * entry; the region request is sent only when this is non-empty.
     */
    private String selectedCountryCode = "";
    /**
     * Starts from the "selected_country" extra and is replaced by row taps in edit mode. It drives
     * both the highlight and the name that Save sends.
     */
    private String selectedCountry = "";
    /**
     * Snapshot of the country at launch. Save is enabled only when a tap differs from it, and
     * resetSelection highlights it again.
     */
    private String initialCountry = "";
    /**
     * Position of the last tapped row in the adapter's list; onSaveClicked reads the name from
     * selectedCountry instead.
     */
    private int selectedIndex = 0;
    /**
     * Names in API order. populateCountryAdapter sorts a copy, so this list keeps its original
     * order.
     */
    private ArrayList<String> countryNames = new ArrayList<>();
    // Two-letter country code followed by the country name
    private ArrayList<String> countryCodeAndNames = new ArrayList<>();

    //On Country Item Selection
    private void onCountryItemClick(AdapterView parent, View view, final int position, long id) {
        // In edit mode the tap is only recorded and highlighted; in the other modes the country is
        // returned at once.
        if (fromScreen.equals(editNetworkClassName)) {
            // The name is read from the adapter's own list at the tapped position, not from
            // countryNames, whose order differs because the adapter gets a sorted copy.
            if (countryListAdapter.getStrList() != null && !countryListAdapter.getStrList().isEmpty()) {
                selectedCountry = countryListAdapter.getStrList().get(position);
            }
            highlightSelectedCountry();
            // Save uses the name stored above. Save starts disabled, so a tap always sets it
            // before Save can be clicked.
            selectedIndex = position;
            // The compare ignores case. With initial "Canada", tapping "canada" keeps Save
            // disabled and tapping "Mexico" enables it; with no initial country, any tap enables
            // it.
            saveButton.setEnabled(!selectedCountry.equalsIgnoreCase(initialCountry));
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            returnSelectedCountry(position);
        }
    }

    private void setListHeaderVisible(boolean isVisible) {
        if (isVisible) {
            listHeader.setVisibility(View.VISIBLE);
        } else {
            listHeader.setVisibility(View.GONE);
        }
    }

    private void setNoCountryFoundVisible(boolean isNotFound) {
        if (isNotFound) {
            noCountryFoundText.setVisibility(View.VISIBLE);
            countryListView.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        } else {
            noCountryFoundText.setVisibility(View.GONE);
            countryListView.setVisibility(View.VISIBLE);
            //set save CTA visibility only when it is coming from EditNetwork
            if (fromScreen != null && fromScreen.equals(editNetworkClassName)) {
                saveButton.setVisibility(View.VISIBLE);
            } else {
                saveButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * afterSearch is applied before beforeSearch, so if both were true the before-search layout
     * would win; afterSearchReset toggles the clear cross on its own. Passing (false, true, x)
     * enters search mode and (true, false, false) leaves it.
     */
    private void setSearchLayoutsVisible(boolean beforeSearch, boolean afterSearch, boolean afterSearchReset) {
        if (afterSearch) {
            beforeSearchLayout.setVisibility(View.INVISIBLE);
            afterSearchLayout.setVisibility(View.VISIBLE);
        }
        if (beforeSearch) {
            beforeSearchLayout.setVisibility(View.VISIBLE);
            afterSearchLayout.setVisibility(View.INVISIBLE);
        }
        if (afterSearchReset) {
            headerRightAfterSearchCross.setVisibility(View.VISIBLE);
        } else {
            headerRightAfterSearchCross.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * In edit mode the localized name goes through the warning dialog to saveWirelessRegion, which
     * sends a request only if that name matches an entry of countryCodeAndNames, ignoring case. In
     * the other modes only "country" is returned, without the "country-code" extra that
     * returnSelectedCountry adds.
     */
    private void onCanadaSelected() {
        if (fromScreen.equals(editNetworkClassName)) {
            showWirelessRegionWarning(activity.getResources().getString(R.string.canada));
        } else {
            final String country = activity.getResources().getString(R.string.canada);
            final Intent intent = new Intent();
            intent.putExtra("country", country);
            setResult(RESULT_OK, intent);
            NetgearUtils.keyboardDown(activity);
            finish();
        }
    }

    /**
     * Same two paths as onCanadaSelected, with the United States name.
     */
    private void onUsaSelected() {
        if (fromScreen.equals(editNetworkClassName)) {
            showWirelessRegionWarning(activity.getResources().getString(R.string.united_states_of_america));

        } else {
            final String country = activity.getResources().getString(R.string.united_states_of_america);
            final Intent intent = new Intent();
            intent.putExtra("country", country);
            setResult(RESULT_OK, intent);
            NetgearUtils.keyboardDown(activity);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.header_left_before_search_cross:
                NetgearUtils.hideKeyboard(activity, view);
                onBackPressed();
                break;

            case R.id.header_right_before_search_key:
                showSearchKeyboard();
                break;

            case R.id.header_left_after_search_back:
                // Leaves search mode and rebuilds the adapter from the full countryNames list,
                // which drops the current filter.
                setSearchLayoutsVisible(true, false, false);
                populateCountryAdapter();
                NetgearUtils.hideKeyboard(activity, view);
                break;

            case R.id.header_right_after_search_cross:
                // Setting empty text fires searchTextWatcher, which removes the filter, hides the
                // cross and shows the header again.
                countryFilterText.setText("");
                break;

            case R.id.usa:
                onUsaSelected();
                break;

            case R.id.canada:
                onCanadaSelected();
                break;

            case R.id.save:
                onSaveClicked(selectedIndex);
                break;
        }
    }

    /**
     * Enters search mode with the clear cross hidden, shows the soft keyboard for the filter field
     * and focuses it. Any exception is only logged.
     */
    private void showSearchKeyboard() {
        setSearchLayoutsVisible(false, true, false);
        try {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInputFromWindow(countryFilterText.getApplicationWindowToken(),
                        InputMethodManager.SHOW_IMPLICIT, 0);
            }
            countryFilterText.requestFocus();
        } catch (Exception e) {
            NetgearUtils.showLog(logTag45, "print exception onHeaderRightBeforeSearchCross: " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the members filled into BaseActivity are set
        // before any BaseActivity code runs here.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_search_list);
        // Must come before initView, which reads fromScreen to set up Save. fetchCountryList comes
        // last because it uses the activity and loadingBar set by initView.
        getIntentData();
        initView();
        setClickListeners();
        fetchCountryList();
    }

    /**
     * Each array element becomes a model through Gson; an element that raises JSONException is
     * logged and skipped. For the Wi-Fi setup and edit screens, only entries whose
     * isWirelessRegion converts to 1 are kept. For example, code "US" and name "United States of
     * America" are stored as "USUnited States of America".
     */
    private void parseCountryList(JSONObject serviceResponse) {
        JSONArray countryListArray = serviceResponse.optJSONArray("countryList");
        Gson gson = new Gson();
        final String className = SetupWiFi.class.getSimpleName();
        if (countryListArray != null) {
            for (int i = 0; i < countryListArray.length(); i++) {
                GetCountryListModel getCountryListModel = null;
                try {
                    getCountryListModel = gson.fromJson(countryListArray.getJSONObject(i).toString(), GetCountryListModel.class);
                } catch (JSONException e) {
                    NetgearUtils.showLog(logTag45, "print exception parseGetCountryListData: " + e.getMessage());
                }
                if (countryModels == null) {
                    countryModels = new ArrayList<>();
                }
                if (getCountryListModel != null) {
                    if (fromScreen != null && (fromScreen.equals(className) || fromScreen.equals(editNetworkClassName))) {
                        if(NetgearUtils.convertStringToInt(getCountryListModel.getIsWirelessRegion()) == 1) {
                            countryModels.add(getCountryListModel);
                            countryCodeAndNames.add(getCountryListModel.getCountryCode() + getCountryListModel.getCountryName());
                            countryNames.add(getCountryListModel.getCountryName());
                        }else{
                            NetgearUtils.showLog(logTag45, "WirelessRegion is 0.Hence no need to add");
                        }
                    } else {
                        countryModels.add(getCountryListModel);
                        countryCodeAndNames.add(getCountryListModel.getCountryCode() + getCountryListModel.getCountryName());
                        countryNames.add(getCountryListModel.getCountryName());
                    }
                }
            }
        }
        // Runs even when "countryList" is missing, so the loading bar is still hidden and an empty
        // list is shown.
        populateCountryAdapter();
        // Highlights the caller's country once an adapter exists, since the adapter is only built
        // in the line above.
        highlightSelectedCountry();
    }

    /**
     * Sends the name stored by the last row tap. If the adapter has no entries, an empty name is
     * passed to the warning dialog.
     */
    private void onSaveClicked(int selectedIndex) {
        String selectedCountry = "";
        if (countryListAdapter != null && countryListAdapter.getStrList() != null && !countryListAdapter.getStrList().isEmpty()) {
            selectedCountry = this.selectedCountry;
        }
        showWirelessRegionWarning(selectedCountry);
    }

    /**
     * Finds the code by scanning countryCodeAndNames and comparing each entry's text after the
     * first two characters, ignoring case; the last match wins. For example, a tap on "Canada"
     * matches "CACanada" and returns "CA". With no match, "country-code" is empty. The result also
     * carries requestIdentifier 112.
     */
    private void returnSelectedCountry(int selectedIndex) {
        String selectedCountryCode = "";
        final Intent intent = new Intent();
        String selectedCountry = "";
        if (countryListAdapter.getStrList() != null && !countryListAdapter.getStrList().isEmpty()) {
            selectedCountry = countryListAdapter.getStrList().get(selectedIndex);
        }
        for (int i = 0; i < countryCodeAndNames.size(); i++) {
            if (countryCodeAndNames.get(i).substring(2).equalsIgnoreCase(selectedCountry)) {
                selectedCountryCode = countryCodeAndNames.get(i).substring(0, 2);
            }
        }
        intent.putExtra("country", selectedCountry);
        intent.putExtra("country-code", selectedCountryCode);
        intent.putExtra("requestIdentifier", 112);
        setResult(RESULT_OK, intent);
        NetgearUtils.keyboardDown(activity);
        finish();
    }

    /**
     * Copies countryNames, sorts the copy ignoring case, moves "United States of America" to the
     * top, and hands the names to a new adapter. For example, [Mexico, canada, United States of
     * America] becomes [United States of America, canada, Mexico].
     */
    private void populateCountryAdapter() {
        ArrayList<String> displayedCountries = new ArrayList<>();
        ArrayList<String> countryCodes = new ArrayList<>();
        ArrayList<String> countryList = new ArrayList<>(countryNames);
        if(!countryList.isEmpty()){
            Collections.sort(countryList, String.CASE_INSENSITIVE_ORDER);
        }
        // contains and remove use exact equality, so only that exact spelling and case is moved,
        // and only its first occurrence.
        if (countryList.contains("United States of America")) {
            countryList.remove("United States of America");
            countryList.add(0, "United States of America");
        }
        for (int i = 0; i < countryList.size(); i++) {
            displayedCountries.add(countryList.get(i));
            // The second list given to the adapter holds the same names, not the two-letter codes.
            countryCodes.add(countryList.get(i));
        }
        // A new adapter replaces the old one, so any earlier filter or highlight held by the
        // previous adapter is gone.
        countryListAdapter = new CountryListAdapter(activity, displayedCountries, countryCodes);
        if (countryListView != null) {
            countryListView.setAdapter(countryListAdapter);
            setListHeaderVisibleOnUiThread(true);
        }
        if (countryListView != null) {
            setItemClickListener();
        }
        // This is the normal end of loading, so the loading bar shown in initView is hidden here.
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Called when the warning dialog is dismissed negatively and when the save fails: it
     * highlights the launch country again and disables Save. It does nothing when there is no
     * launch country or no adapter yet.
     */
    private void resetSelection() {
        if (!TextUtils.isEmpty(initialCountry) && countryListAdapter != null) {
            countryListAdapter.setSelectedCountryIndex(initialCountry);
            countryListAdapter.notifyDataSetChanged();
            saveButton.setEnabled(false);
        }
    }

    private void highlightSelectedCountry() {
        if (!TextUtils.isEmpty(selectedCountry) && countryListAdapter != null) {
            countryListAdapter.setSelectedCountryIndex(selectedCountry);
            countryListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * initialCountry is copied even when there is no "selected_country" extra, so both stay empty
     * and the first tap enables Save.
     */
    private void getIntentData() {
        final Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen");
            }
            if (intent.hasExtra("selected_country")) {
                selectedCountry = intent.getStringExtra("selected_country");
            }
            initialCountry = selectedCountry;
        }
    }

    private void initView() {
        // Set first, because the later calls in this method and the rest of the class use it as
        // the Context.
        activity = this;
        countryListView = findViewById(R.id.countryListView);
        listHeader = findViewById(R.id.list_header);
        listHeader.setVisibility(View.GONE);
        usaText = findViewById(R.id.usa);
        canadaText = findViewById(R.id.canada);
        beforeSearchLayout = findViewById(R.id.before_search);
        headerLeftBeforeSearchCross = findViewById(R.id.header_left_before_search_cross);
        headerRightBeforeSearchKey = findViewById(R.id.header_right_before_search_key);
        afterSearchLayout = findViewById(R.id.after_search);
        headerLeftAfterSearchBack = findViewById(R.id.header_left_after_search_back);
        headerRightAfterSearchCross = findViewById(R.id.header_right_after_search_cross);
        countryFilterText = findViewById(R.id.et_country_filter);
        noCountryFoundText = findViewById(R.id.mTvNoCountryFound);
        loadingBar = findViewById(R.id.loading_bar);
        ProgressBar progressBar = findViewById(R.id.loading_progress);
        CommonCodeUtils.setColorFilter(progressBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.tealish_Green));
        // Stays visible until populateCountryAdapter, the offline branch or an error listener
        // hides it.
        loadingBar.setVisibility(View.VISIBLE);
        NetgearUtils.statusBarColor(activity, true);
        saveButton = findViewById(R.id.save);

        // Save starts disabled in edit mode; onCountryItemClick enables it once a different
        // country is tapped.
        if(fromScreen != null && fromScreen.equals(editNetworkClassName)){
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        }else{
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Expects arguments as [0] country code, [1] success flag, [2] error code, [3] request
     * identifier; a failed cast is caught and logged by the caller. On success it finishes with
     * the name of the entry whose first two characters (trimmed) contain the returned code, so
     * "CA" matches "CACanada" and yields "Canada". On failure it restores the launch highlight and
     * shows the message mapped from the error code.
     */
    private void onSuccess(Object[] arguments) {
        final String countryCode = (String) arguments[0];
        final boolean isSuccess = (boolean) arguments[1];
        final String requestIdentifier = (String) arguments[3];
        final String errorCode = (String) arguments[2];
        final String responseMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(activity, requestIdentifier, errorCode);
        if (isSuccess) {
            String selectedCountryName;
            if (countryCodeAndNames != null) {
                for (int i = 0; i < countryCodeAndNames.size(); i++) {
                    // The length check ensures substring(2) leaves at least one character for the
                    // name.
                    if (countryCodeAndNames.get(i).length() > 2 && countryCodeAndNames.get(i).substring(0, 2).trim().contains(countryCode)) {
                        NetgearUtils.showLog(logTag45, "CHECK: " + countryCodeAndNames.get(i) + " Code selected" + countryCode);
                        selectedCountryName = countryCodeAndNames.get(i).substring(2).trim();
                        Intent intent = new Intent();
                        intent.putExtra("country", selectedCountryName);
                        setResult(Activity.RESULT_OK, intent);
                        NetgearUtils.keyboardDown(activity);
                        finish();
                    }
                }
            }
        } else {
            resetSelection();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", responseMessage,
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    private void setClickListeners() {
        headerLeftBeforeSearchCross.setOnClickListener(this);
        beforeSearchLayout.setOnClickListener(this);
        headerRightBeforeSearchKey.setOnClickListener(this);
        afterSearchLayout.setOnClickListener(this);
        headerLeftAfterSearchBack.setOnClickListener(this);
        headerRightAfterSearchCross.setOnClickListener(this);
        countryFilterText.addTextChangedListener(searchTextWatcher);
        usaText.setOnClickListener(this);
        canadaText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Sends a GET with no body and no progress dialog, since the loading bar covers it; the
     * response goes to createCountryListStatusListener. When offline it hides the loading bar and
     * shows a dialog whose OK leaves the screen.
     */
    private void fetchCountryList() {
        if (NetgearUtils.isOnline(activity)) {
            final String getCountryListAPI = (AppConstants.WEBSERVICE_API_URL + "public/v1/countryList").trim();
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                            .methodType(Request.Method.GET)
                            .url(getCountryListAPI)
                            .jObjRequest(null)
                            .isShowDialog(false)
                            .isUseSupportUserId(true)
                            .contentType("application/json")
                            .headerType(AppConstants.ACCOUNT_HEADER)
                            .build()
                    , createCountryListStatusListener());
        } else {
            loadingBar.setVisibility(View.GONE);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), dialogClickListener, true);
        }
    }

    /**
     * Looks up the two-letter code for the name, and the last case-insensitive match wins. Only
     * when a code is known does it show the saving dialog and build the region handler with the
     * account ID, token and network ID from SessionManager; the reply arrives through
     * createSaveResponseListener.
     */
    private void saveWirelessRegion(String countryName) {
        for (int i = 0; i < countryCodeAndNames.size(); i++) {
            NetgearUtils.showLog(logTag45, "filteredCountriesFromApi.get(i).substring(2): " + countryCodeAndNames.get(i).substring(2));
            if (countryCodeAndNames.get(i).substring(2).equalsIgnoreCase(countryName)) {
                selectedCountryCode = countryCodeAndNames.get(i).substring(0, 2);
            }
        }
        if (selectedCountryCode.length()>0) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.saving), false);
            new SetWirelessRegionAPIHandler(activity, SessionManager.getInstance(activity).getAccountID(), SessionManager.getInstance(activity).getToken(), SessionManager.getInstance(activity).getNetworkID(), selectedCountryCode, createSaveResponseListener(countryName));
        }
    }

    /**
     * OK sends the chosen country through saveWirelessRegion; the negative choice restores the
     * launch highlight through resetSelection.
     */
    private void showWirelessRegionWarning(String selectedCountry) {
        final String message = activity.getResources().getString(R.string.wireless_region_change_warning);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        saveWirelessRegion(selectedCountry);
                    }

                    @Override
                    public void onClickOfNegative() {
                        resetSelection();
                    }
                }, true);
    }

    private void setListHeaderVisibleOnUiThread(final boolean isVisible) {
        // runOnUiThread runs the action at once when already on the UI thread, as it is when
        // called from the TextWatcher.
        activity.runOnUiThread(() -> setListHeaderVisible(isVisible));
    }

    private void setNoCountryFoundVisibleOnUiThread(final boolean isVisible) {
        activity.runOnUiThread(() -> setNoCountryFoundVisible(isVisible));
    }

    private void setItemClickListener() {
        countryListView.setOnItemClickListener((parent, view, position, id) -> onCountryItemClick(parent, view, position, id));
    }


    /**
     * trueStatus expects arguments[2] to be an Object[] whose first element is the response JSON;
     * any cast or parse exception is logged. falseStatus treats arguments[3] as a network-error
     * flag and retries once; otherwise it shows arguments[0] as the message. failureStatus shows
     * arguments[0] directly.
     */
    private WebAPIStatusListener createCountryListStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                try {
                    if (arguments != null) {
                        final Object[] args = (Object[]) arguments[2];
                        final JSONObject jsonObject = (JSONObject) args[0];
                        if (jsonObject != null) {
                            parseCountryList(jsonObject);
                        }
                    } else {
                        NetgearUtils.showLog(logTag45, "arguments are null");
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag45, "print exception handleGetConutryListResponse: " + e.getMessage());
                }

            }

            @Override
            public void falseStatus(Object... arguments) {
                // Null arguments count as not a network error, so there is no retry, and the
                // dialog is skipped because it needs arguments[0].
                final boolean isNetworkError = arguments != null ? (boolean) arguments[3] : false;
                if (isNetworkError && !isCountryListRetried) {
                    // Retries once at once. The retry checks isOnline first, so going offline shows
                    // the offline dialog.
                    isCountryListRetried = true;
                    fetchCountryList();
                } else {
                    NetgearUtils.hideProgressDialog();
                    if (arguments != null) {
                        String errorResponse = (String) arguments[0];
                        loadingBar.setVisibility(View.GONE);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorResponse,
                                activity.getResources().getString(R.string.ok), dialogClickListener, true);
                    }
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                // Hides the loading bar first, so the screen no longer shows loading even when
                // arguments are null and no dialog follows.
                loadingBar.setVisibility(View.GONE);
                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    String response = (String) arguments[0];
                    NetgearUtils.showLog(logTag45, " Response : " + response);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", response,
                            activity.getResources().getString(R.string.ok), dialogClickListener, true);
                }
            }
        };
    }

    /**
     * Success hides the saving dialog and passes the raw arguments to onSuccess; exceptions from
     * its casts are only logged. Failure restores the launch highlight and shows arguments[0] in a
     * dialog whose OK leaves the screen.
     */
    private WebAPIResponseListener createSaveResponseListener(String countryName) {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                try {
                    if (arguments != null) {
                        onSuccess(arguments);
                    } else {
                        NetgearUtils.showLog(logTag45, "arguments null");
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag45, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void onFailOfResponse(Object... arguments) {
                if (arguments != null) {
                    NetgearUtils.hideProgressDialog();
                    String errorResponse = (String) arguments[0];
                    NetgearUtils.showLog(logTag45, " Response : " + errorResponse);
                    resetSelection();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorResponse,
                            activity.getResources().getString(R.string.ok), dialogClickListener, true);
                }
            }
        };
    }

}
