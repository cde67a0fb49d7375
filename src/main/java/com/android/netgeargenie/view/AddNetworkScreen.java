/*
 * Runs a form that creates a network from a name, password, country and time zone, and posts it to
 * the web service. Startup is a chain of calls. onCreate loads the existing networks, and
 * continueSetup then either fetches the time-zone list or reads the selected organization's
 * details. Both paths end in updateTimeZoneSelection, which filters the list by the chosen country
 * code and preselects the first match. Text watchers, picker results and validation keep the
 * layout errors, timeZoneCode and countryCode up to date, and enableDisableSaveButton reads these
 * to decide whether Next is enabled. On a successful save the form is cleared, organization data
 * is saved for non-generic roles, and the screen closes.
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
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.AddNetworkModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.GetTimezoneListModel;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.models.OrganizationNetworkInfo;
import com.android.netgeargenie.pro.organization.SharedData;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.custom.CountrySearchActivity;
import com.android.netgeargenie.view.custom.TimeZoneSelectActivity;
import com.android.netgeargenie.webservicesjsonrequest.GenericApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Role checks against AppConstants.USER_ROLE_GENERIC pick the endpoints and the startup path. The
 * generic role uses account-level URLs and time zones only, while other roles also read and update
 * the organization cache in SaveGlobalInformation.
 */
public class AddNetworkScreen extends BaseActivity implements View.OnClickListener {

    /**
     * Built once as a final field and reused as the password field's only InputFilter, so each
     * edit to that field runs filterPasswordInput.
     */
    private final InputFilter mPasswordFilter = (charSequence, start, end, dest, dstart, dend) -> filterPasswordInput(charSequence, start, end, dest, dstart, dend);

    private String logTag = AddNetworkScreen.class.getSimpleName();
    private Activity activity;
    private TextInputEditText networkNameField;
    private TextInputEditText passwordField;
    private Button nextButton;
    private RelativeLayout backLayout;

    private String fromScreen = "";
    private TextInputLayout networkNameLayout;
    private TextInputLayout passwordLayout;
    private TextInputLayout timeZoneLayout;
    @Inject
    DataManager dataManager;
    /**
     * Maps network name to model. It first holds the cached list from SaveGlobalInformation, and
     * is replaced by the fetched list or by the organization's networks. The duplicate-name check
     * and the default Orbi name both read it, so equal names collapse to one entry.
     */
    private LinkedHashMap<String, GetNetworkModel> savedNetworks;
    /**
     * The part of the selected time-zone string before '|'. It is sent as the timeZone value, and
     * it must be non-empty for validation and for the Next button.
     */
    private String timeZoneCode = "";
    private TextInputLayout countryLayout;
    private EditText timeZoneEditText;
    private EditText countryEditText;

    private RelativeLayout timeZoneChooserLayout;
    private TextView timeZoneErrorView;
    private TextView countryErrorView;
    /**
     * Sent as isoCountry and used to filter time zones by equality with each model's country code.
     * For non-generic roles it is set from the organization's owner country.
     */
    private String countryCode = "";
    private String organizationId = "";
    /**
     * Read from the starting intent. fromAddDevice makes back navigation plain; isOrbiDevice makes
     * onCreate prefill a default network name.
     */
    private boolean fromAddDevice, isOrbiDevice;
    /**
     * Positive button of the time-zone error dialog. It shows the progress dialog again before
     * refetching, because the status listener hides it when the response arrives.
     */
    private ChoiceDialogClickListener retryDialogListener = new ChoiceDialogClickListener() {
        @Override
        public void onClickOfPositive() {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            fetchTimeZoneList();
        }

        @Override
        public void onClickOfNegative() {

        }
    };
    /**
     * Full "code|label" string of the chosen time zone. Only the label part is shown in
     * timeZoneEditText, and an empty value means nothing has been chosen yet.
     */
    private String timeZoneName = "";
    /**
     * Filled only by parseTimeZoneList. In this class its emptiness is the test for whether the
     * time-zone list still has to be fetched.
     */
    private ArrayList<String> timeZoneEntries;
    private ArrayList<String> timeZoneStrings;
    private ArrayList<GetTimezoneListModel> timeZoneModels;
    /**
     * Country-filtered subset of timeZoneModels, paired by index with timeZoneStrings, and handed
     * to the time-zone picker.
     */
    private ArrayList<GetTimezoneListModel> selectedTimeZoneModels;
    private String countryName = "";

    /**
     * The inserted chunk is dropped only when it is exactly "?" (or empty). Returning null keeps
     * the input unchanged, so a longer chunk such as "a?b" passes as typed.
     */
    private static CharSequence filterPasswordInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null && "?".contains("" + source)) {
            return "";
        }
        return null;
    }

    /**
     * Rejects the whole inserted chunk if any character falls outside letters, digits, space and
     * the listed symbols. For example, typing "ab~" as one chunk inserts nothing, while "ab_1"
     * passes. An empty source is returned as is so deletions go through.
     */
    private static CharSequence filterNetworkName(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals("")) { // for backspace
            return source;
        }
        if (source.toString().matches("^[a-zA-Z0-9! @#\\$%\\^\\&*\\)\\(._-]+$")) {
            return source;
        }
        return "";
    }

    /**
     * Has the (dialog, view) shape used by the close icon's click lambda; the view is not needed
     * to dismiss.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Clearing focus on every resume matters because the country and time-zone pickers open on
     * focus gain. A field that kept focus after a picker returns would fire no new focus change
     * when tapped again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        clearAllFocus();
    }

    /**
     * Touches that reach the activity itself, outside any view that consumes them, close the soft
     * keyboard. Returning true marks the event handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return true;
    }

    /**
     * The time-zone result is a "code|label" string. For "A1|Some label" the field shows "Some
     * label" and timeZoneCode becomes "A1". With no '|', the whole string is shown and the code is
     * kept. A '|' at index 0 also keeps the old code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstants.REQ_CODE_CHOOSE_TIME_ZONE) {
                timeZoneName = data.getStringExtra("timezone");
                NetgearUtils.showLog(logTag, "timeZone: " + timeZoneName);
                timeZoneEditText.setText(timeZoneName.substring(timeZoneName.indexOf('|') + 1, timeZoneName.length()));
                if (timeZoneName.indexOf('|') >= 1) {
                    timeZoneCode = timeZoneName.substring(0, timeZoneName.indexOf('|'));
                }
                NetgearUtils.showLog(logTag, " Code: " + timeZoneCode);
                if (!TextUtils.isEmpty(timeZoneCode)) {
                    timeZoneLayout.setErrorEnabled(false);
                    timeZoneLayout.setError(null);
                    timeZoneLayout.setHintEnabled(true);
                }
            }

            // The country is compared with the previous name before it is overwritten. If the
            // time-zone list was never loaded it is fetched, and parsing then filters it.
            // Otherwise the existing list is re-filtered only when the country really changed, so
            // an unchanged pick keeps the current time zone.
            if (requestCode == AppConstants.REQ_CODE_CHOOSE_COUNTRY) {
                boolean countrySelectionChanged = !countryName.equals(data.getStringExtra("country"));
                countryName = data.getStringExtra("country");
                countryCode = data.getStringExtra("country-code");
                countryEditText.setText(countryName);
                if (!TextUtils.isEmpty(countryCode)) {
                    if (timeZoneEntries != null && timeZoneEntries.isEmpty()) {
                        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
                        fetchTimeZoneList();
                    } else if (countrySelectionChanged) {
                        updateTimeZoneSelection();
                    }
                    setTimeZoneVisibility(View.VISIBLE);
                    countryLayout.setErrorEnabled(false);
                    countryLayout.setError(null);
                    countryLayout.setHintEnabled(true);
                }
            }
        } else {
            NetgearUtils.showLog(logTag, "onActivityResult1");
            if (!TextUtils.isEmpty(countryName) && countryEditText.getText().toString().length() != 0) {
                if (TextUtils.isEmpty(timeZoneName) || timeZoneEditText.getText().toString().length() == 0) {
                    timeZoneLayout.setHintEnabled(false);
                    NetgearUtils.showLog(logTag, "mEtvTimeZone.getText().toString().length()<0");
                    timeZoneLayout.setError(activity.getResources().getString(R.string.Please_select_time_zone));
                }
            } else {
                countryLayout.setHintEnabled(false);
                NetgearUtils.showLog(logTag, "mEtvCountry.getText().toString().length()<0");
                countryLayout.setError(activity.getResources().getString(R.string.Please_select_country));
            }

            // A known country code still shows the time-zone chooser and loads the list if it is
            // missing, so cancelling the picker does not leave the chooser hidden.
            if (!TextUtils.isEmpty(countryCode)) {
                setTimeZoneVisibility(View.VISIBLE);
                if (timeZoneEntries != null && timeZoneEntries.isEmpty()) {
                    NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
                    fetchTimeZoneList();
                }
            }
        }

        // Runs after every picker result because both branches can change errors, codes or the
        // displayed text.
        enableDisableSaveButton();
    }

    /**
     * When started from the add-device path, back is plain. Otherwise fromScreen decides the
     * SharedData flags. Only organizationListScreen sets fromCreateNetwork to true and clears
     * freshlyCreated. An unknown or empty fromScreen opens the dashboard on the devices fragment
     * and finishAffinity closes this task's activities below it.
     */
    @Override
    public void onBackPressed() {
        NetgearUtils.showLog(logTag, " On Back Press Called : " + fromScreen);
        if (fromAddDevice) {
            super.onBackPressed();
        } else {
            if (fromScreen.equals("networks_fragments")) {
                SharedData.getInstance().setFromCreateNetwork(false);
                super.onBackPressed();
            } else if (fromScreen.equalsIgnoreCase("add_device_flow")) {
                SharedData.getInstance().setFromCreateNetwork(false);
                super.onBackPressed();
            } else if (fromScreen.equalsIgnoreCase("direct_add_network_screen")) {
                SharedData.getInstance().setFromCreateNetwork(false);
                super.onBackPressed();
            } else if (fromScreen.equalsIgnoreCase("organizationListScreen")) {
                SharedData.getInstance().setFreshlyCreated(false);
                SharedData.getInstance().setFromCreateNetwork(true);
                super.onBackPressed();
            } else {
                SharedData.getInstance().setFromCreateNetwork(false);
                Intent intent = new Intent(activity, MainDashBoard.class);
                intent.putExtra("top_dashboard_fragment", DevicesFragment.class.getSimpleName());
                startActivity(intent);
                AppUtilsBean.getInstance().setFromNetworkFragment(false);
                finishAffinity();
            }
        }
    }

    /**
     * Next clears focus before validating so no picker field keeps focus while errors and dialogs
     * are shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.next:
                clearAllFocus();
                onSaveClicked();
                break;
        }
    }

    /**
     * Injection comes before super.onCreate and initViews, because initViews reads dataManager for
     * the organization ID and country name. fetchNetworks then starts the asynchronous startup
     * chain that loads time zones. The time-zone chooser stays hidden until a country name is
     * present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_network_screen);
        initViews();
        assignClicks();
        fetchNetworks();
        if (countryEditText.getText().toString().trim().isEmpty()) {
            setTimeZoneVisibility(View.GONE);
        }
        if (isOrbiDevice) {
            fillDefaultNetworkName();
        }
    }

    /**
     * Appends the number of saved names that contain the base name. With "OrbiPro-Location" and
     * "OrbiPro-Location1" saved, count is 2 and the field gets "OrbiPro-Location2"; with no
     * matching names it gets the base name. It reads savedNetworks as it stands when onCreate
     * reaches it.
     */
    private void fillDefaultNetworkName() {
        String defaultName = "OrbiPro-Location";
        if (savedNetworks != null && !savedNetworks.isEmpty()) {
            Set<String> savedNetworks = this.savedNetworks.keySet();
            int count = 0;
            for (String loc : savedNetworks) {
                if (loc.contains(defaultName))
                    count++;
            }
            String finalName = count > 0 ? defaultName + count : defaultName;
            networkNameField.setText(finalName);
        } else {
            networkNameField.setText(defaultName);
        }
    }

    /**
     * All four time-zone lists are created here, before any response handler or picker can read
     * them. Next starts disabled until enableDisableSaveButton approves the form.
     */
    private void initViews() {
        activity = this;
        timeZoneEntries = new ArrayList<>();
        timeZoneModels = new ArrayList<>();
        timeZoneStrings = new ArrayList<>();
        selectedTimeZoneModels = new ArrayList<>();
        nextButton = findViewById(R.id.next);
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        savedNetworks = SaveGlobalInformation.getSavedNetworkList();
        if (getIntent() != null) {
            if (getIntent().hasExtra("isFromAddDevice")) {
                fromAddDevice = getIntent().getBooleanExtra("isFromAddDevice", false);
            }
            if (getIntent().hasExtra("isOrbiDevice")) {
                isOrbiDevice = getIntent().getBooleanExtra("isOrbiDevice", false);
            }
            if (getIntent().hasExtra("fromScreen")) {
                fromScreen = getIntent().getStringExtra("fromScreen");
            }
            if (getIntent().hasExtra("ORGID")) {
                organizationId = getIntent().getStringExtra("ORGID");
            }
        }
        // An intent without ORGID, or with an empty one, falls back to the organization stored in
        // dataManager.
        if (organizationId == null || organizationId.isEmpty()) {
            organizationId = dataManager.getOrganizationID();
        }
        TextView addNetworkPasswordExTv = findViewById(R.id.add_network_password_ex_tv);
        networkNameField = findViewById(R.id.network_name_et);
        networkNameField.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                filterNetworkName(source, start, end, dest, dstart, dend)});
        networkNameLayout = findViewById(R.id.layout_network_name_et);
        passwordField = findViewById(R.id.add_network_password_et);
        passwordField.setFilters(new InputFilter[]{mPasswordFilter});
        passwordField.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        passwordLayout = findViewById(R.id.add_network_password_layout);
        timeZoneLayout = findViewById(R.id.mEtvTimeZoneLayout);
        countryLayout = findViewById(R.id.mEtvCountryLayout);
        backLayout = findViewById(R.id.back);
        timeZoneChooserLayout = findViewById(R.id.mRlChooseTimeZone);
        timeZoneEditText = findViewById(R.id.mEtvTimeZone);
        countryEditText = findViewById(R.id.mEtvCountry);
        timeZoneErrorView = findViewById(R.id.mTVTimeZoneError);
        countryErrorView = findViewById(R.id.mTVCountryError);
        // The password hint is set from HTML first, because makeLearnMoreLink searches the
        // displayed plain text for the link wording.
        addNetworkPasswordExTv.setText(HtmlCompat.fromHtml(activity.getResources().getString(R.string.enter_a_password_on_each_device), HtmlCompat.FROM_HTML_MODE_LEGACY));
        makeLearnMoreLink(addNetworkPasswordExTv);

        // Country name comes from dataManager and the code from the account's user info. They are
        // separate sources, so the name can be shown while countryCode stays empty, which keeps
        // Next disabled.
        countryName = dataManager.getCountryName();
        if (CommonAccountManager.getInstance() != null && CommonAccountManager.getInstance().getUserInfo() != null)
            countryCode = CommonAccountManager.getInstance().getUserInfo().getCountry();
        countryEditText.setText(countryName);

        // The country and time-zone fields act as buttons: gaining focus opens the matching picker
        // activity for a result.
        timeZoneEditText.setOnFocusChangeListener((v, hasFocus) -> onTimeZoneFocusChanged(v, hasFocus));
        countryEditText.setOnFocusChangeListener((v, hasFocus) -> onCountryFocusChanged(v, hasFocus));
    }

    /**
     * Clears the two standalone error labels, then attaches one watcher to each text field. Each
     * watcher decides what to validate from its view's ID.
     */
    private void assignClicks() {
        nextButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        clearTimeZoneError();
        clearCountryError();

        networkNameField.addTextChangedListener(new NetworkTextWatcher(networkNameField));
        passwordField.addTextChangedListener(new NetworkTextWatcher(passwordField));

        passwordField.setOnTouchListener((v, event) -> onPasswordTouch(v, event));
    }

    private void clearTimeZoneError() {
        timeZoneErrorView.setText("");
    }

    private void clearCountryError() {
        countryErrorView.setText("");
    }

    /**
     * Returning false lets the normal touch handling, such as focus and cursor placement, continue
     * after the icon touch is handled.
     */
    private boolean onPasswordTouch(View v, MotionEvent event) {
        NetgearUtils.passIconTouchListener(activity, passwordField, event, false);
        return false;
    }

    private void onTimeZoneFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            openTimeZoneSelect();
        }
    }

    /**
     * Passes the current country so the picker can mark it, and names this screen as the caller.
     */
    private void onCountryFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            Intent countryCodeIntent = new Intent(activity, CountrySearchActivity.class);
            if (!TextUtils.isEmpty(countryName)) {
                countryCodeIntent.putExtra("selected_country", countryName);
            }
            countryCodeIntent.putExtra("fromScreen", AddNetworkScreen.class.getSimpleName());
            startActivityForResult(countryCodeIntent, AppConstants.REQ_CODE_CHOOSE_COUNTRY);
        }
    }

    /**
     * The picker gets the country-filtered strings and models, not the full list, plus the current
     * code and label. The label is sent only when a time zone was chosen before.
     */
    private void openTimeZoneSelect() {
        Intent timeZoneIntent = new Intent(activity, TimeZoneSelectActivity.class);
        if (!TextUtils.isEmpty(timeZoneName))
            timeZoneIntent.putExtra("selected_timezone", timeZoneEditText.getText().toString());
        timeZoneIntent.putExtra("timezoneAPCode", timeZoneCode);
        timeZoneIntent.putExtra("selected_country", countryName);
        Bundle b = new Bundle();
        b.putSerializable("timezoneString", timeZoneStrings);
        b.putSerializable("timezoneModel", selectedTimeZoneModels);
        timeZoneIntent.putExtra("bundle", b);
        startActivityForResult(timeZoneIntent, AppConstants.REQ_CODE_CHOOSE_TIME_ZONE);
    }

    /**
     * Name and password are read before validation. The request is sent only after validation
     * passes and the user confirms the dialog about the password applying to devices; the negative
     * button does nothing.
     */
    private void onSaveClicked() {
        NetgearUtils.keyboardDown(activity);
        String enteredName = CommonCodeUtils.getText(networkNameField);
        String enteredPSWRD = CommonCodeUtils.getText(passwordField);
        if (validateInputs()) {
            ArrayList<AddNetworkModel> models = new ArrayList<>();
            AddNetworkModel model = new AddNetworkModel();
            model.setNetworkName(enteredName);
            model.setPassword(enteredPSWRD);
            model.setTimeZone(timeZoneCode);
            model.setIsoCountry(countryCode);
            models.add(model);
            NetgearUtils.showLog(logTag, " Account ID : " + dataManager.getAccountID());
            NetgearUtils.showLog(logTag, " token present : " + !TextUtils.isEmpty(dataManager.getAccessToken()));
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.network_password_will_apply_to_device_msg), activity.getResources().getString(R.string.ok),
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            addNetwork(models);
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, true);

        }
    }

    /**
     * Builds a borderless, cancellable dialog that explains the password, closed by its cross icon
     * or an outside touch. Any exception while building it is logged and no dialog appears.
     */
    private void showLearnMoreDialog() {
        try {
            Dialog myDialog = new Dialog(activity);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (myDialog.getWindow() != null) {
                myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            myDialog.setContentView(R.layout.learn_more_dialog);
            myDialog.setTitle(null);
            myDialog.setCanceledOnTouchOutside(true);

            TextView questionTitleTV = myDialog.findViewById(R.id.questionTextView);
            questionTitleTV.setVisibility(View.VISIBLE);
            questionTitleTV.setText(activity.getResources().getString(R.string.learn_more_small));
            View view = myDialog.findViewById(R.id.lineBwTitleAndDesc);
            view.setVisibility(View.VISIBLE);
            TextView messageTextView = myDialog.findViewById(R.id.answerTextView);
            messageTextView.setText(activity.getResources().getString(R.string.password_will_replace_and_override_the_default_hardware));
            myDialog.setCancelable(true);
            ImageView cross = myDialog.findViewById(R.id.imageViewCross);
            cross.setOnClickListener(v -> dismissDialog(myDialog, v));
            myDialog.show();
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception dialog: " + e.getMessage());
        }
    }

    /**
     * Used for non-generic roles. If the selected organization is in the cache, its networks
     * replace savedNetworks and its owner country is used as both name and code, with "US" when
     * empty. Every path that does not start a fetch hides the progress dialog here; the fetch path
     * leaves that to its status listener.
     */
    private void loadOrganisationDetails() {
        LinkedHashMap<String, OrganizationListModel> organizationListModelHashMap = SaveGlobalInformation.getOrganisationModelList();
        if (organizationListModelHashMap != null && !organizationListModelHashMap.isEmpty()) {
            Set<String> organizationIDs = organizationListModelHashMap.keySet();
            String selectedOrganizationID = organizationId;
            if (!TextUtils.isEmpty(selectedOrganizationID) && organizationIDs.contains(selectedOrganizationID)) {
                OrganizationListModel organizationListModel = organizationListModelHashMap.get(selectedOrganizationID);
                if (organizationListModel != null) {
                    buildSavedNetworks(organizationListModel);
                    countryName = organizationListModel.getOwnerCountry();
                    // Name and code get the same value here. For these roles
                    // updateTimeZoneSelection later replaces the name with the country name from
                    // the matching time-zone model.
                    countryCode = organizationListModel.getOwnerCountry();
                    if (TextUtils.isEmpty(countryName)) {
                        countryName = "US";
                        countryCode = "US";
                    }
                    NetgearUtils.showErrorLog(logTag, "Owner country : " + countryName);

                    countryEditText.setText(countryName);
                    if (timeZoneEntries != null && timeZoneEntries.isEmpty()) {
                        fetchTimeZoneList();
                    } else {
                        NetgearUtils.hideProgressDialog();
                        updateTimeZoneSelection();
                    }
                    setTimeZoneVisibility(View.VISIBLE);
                    countryLayout.setErrorEnabled(false);
                    countryLayout.setError(null);
                    countryLayout.setHintEnabled(true);
                }
            } else {
                NetgearUtils.hideProgressDialog();
            }
        } else {
            NetgearUtils.hideProgressDialog();
        }
    }

    /**
     * Rebuilds savedNetworks from the organization's network list, keyed by name. Two networks
     * with the same name keep only the later one. A missing list leaves an empty map.
     */
    private void buildSavedNetworks(OrganizationListModel organizationListModel) {
        savedNetworks = new LinkedHashMap<>();
        if (organizationListModel != null) {
            ArrayList<GetNetworkModel> networkModels = new ArrayList<>();
            List<OrganizationNetworkInfo> organisationNetworkList = organizationListModel.getOrganizationNetworkInfo();
            if (organisationNetworkList != null && !organisationNetworkList.isEmpty()) {
                for (OrganizationNetworkInfo organizationNetworkInfo : organisationNetworkList) {
                    GetNetworkModel networkModel = new GetNetworkModel();
                    networkModel.setmNetworkName(organizationNetworkInfo.getNetworkName());
                    networkModel.setmNetworkId(organizationNetworkInfo.getNetworkId());
                    networkModels.add(networkModel);
                }
                for (int i = 0; i < networkModels.size(); i++) {
                    savedNetworks.put(networkModels.get(i).getmNetworkName(), networkModels.get(i));
                }
            } else {
                NetgearUtils.showErrorLog(logTag, "Network list null");
            }
        }
    }

    /**
     * Called from every outcome of the network-list request, so startup goes on even when that
     * request fails.
     */
    private void continueSetup() {
        if (dataManager.getUserRole().equals(AppConstants.USER_ROLE_GENERIC)) {
            if (timeZoneEntries != null && timeZoneEntries.isEmpty()) {
                fetchTimeZoneList();
            } else {
                NetgearUtils.hideProgressDialog();
                updateTimeZoneSelection();
            }
        } else {
            loadOrganisationDetails();
        }
    }

    /**
     * Only VISIBLE and GONE are handled; any other value leaves both views as they are.
     */
    private void setTimeZoneVisibility(Integer visible) {
        switch (visible) {
            case View.VISIBLE:
                timeZoneChooserLayout.setVisibility(View.VISIBLE);
                timeZoneErrorView.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                timeZoneChooserLayout.setVisibility(View.GONE);
                timeZoneErrorView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebuilds the picker lists from every model whose country code equals countryCode, in list
     * order, each as "apCode|swCode (nasCode)". The first match becomes the selection. With no
     * match timeZoneName keeps its earlier value; when that is empty, the field is cleared and
     * timeZoneCode keeps its earlier value.
     */
    private void updateTimeZoneSelection() {
        if (TextUtils.isEmpty(countryCode)) {
            NetgearUtils.showErrorLog(logTag, "Country is not yet selected");
        } else {
            selectedTimeZoneModels = new ArrayList<>();
            timeZoneStrings = new ArrayList<>();
            if (timeZoneModels != null) {
                for (int i = 0; i < timeZoneModels.size(); i++) {
                    if (countryCode.equals(timeZoneModels.get(i).getCountryCode())) {
                        String tzApCode = timeZoneModels.get(i).getSwCode() + " (" + timeZoneModels.get(i).getNasCode() + ")";
                        timeZoneStrings.add(timeZoneModels.get(i).getApCode() + "|" + tzApCode);
                        selectedTimeZoneModels.add(timeZoneModels.get(i));
                        // Non-generic roles have a country code as the country name, so the
                        // readable name is taken from the matching model.
                        if (!dataManager.getUserRole().equals(AppConstants.USER_ROLE_GENERIC)) {
                            countryName = timeZoneModels.get(i).getCountryName();
                            countryEditText.setText(countryName);
                        }
                    } else {
                        NetgearUtils.showErrorLog(logTag, "No need to add timezone");
                    }
                }
            }
            if (!timeZoneStrings.isEmpty()) {

                timeZoneName = timeZoneStrings.get(0);
            }
            NetgearUtils.showErrorLog(logTag, "timeZone: " + timeZoneName);
            timeZoneEditText.setText(timeZoneName.substring(timeZoneName.indexOf('|') + 1, timeZoneName.length()));
            if (timeZoneName.indexOf('|') >= 1) {
                timeZoneCode = timeZoneName.substring(0, timeZoneName.indexOf('|'));
            }
            NetgearUtils.showErrorLog(logTag, " Code: " + timeZoneCode);
            enableDisableSaveButton();
        }
    }

    /**
     * Each array element is converted by Gson. A model that fails to parse is skipped for
     * timeZoneEntries but still added to timeZoneModels. Its entry string uses the DST offset,
     * while updateTimeZoneSelection builds labels from the switch code. Filtering runs once after
     * the whole array is read.
     */
    private void parseTimeZoneList(JSONObject jsonObject) {
        JSONArray tzArray = jsonObject.optJSONArray("timeZoneList");
        Gson gson = new Gson();
        if (tzArray != null) {
            for (int i = 0; i < tzArray.length(); i++) {
                GetTimezoneListModel tempModel = null;
                try {
                    tempModel = gson.fromJson(tzArray.getJSONObject(i).toString(), GetTimezoneListModel.class);
                } catch (JSONException ex) {
                    NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
                }
                String tzApCode = null;
                if (tempModel != null) {
                    tzApCode = tempModel.getDstOffset() + " (" + tempModel.getNasCode() + ")";
                }
                if (tempModel != null) {
                    timeZoneEntries.add(tempModel.getApCode() + "|" + tzApCode);
                }
                timeZoneModels.add(tempModel);

            }
        }
        updateTimeZoneSelection();
    }

    /**
     * GET on the public time-zone endpoint with no request body. isShowDialog is false, so callers
     * that want a spinner show the progress dialog themselves.
     */
    private void fetchTimeZoneList() {
        String GET_TIME_ZONE_LIST_URL = AppConstants.WEBSERVICE_API_URL + "public/v1/timeZoneList";
        String finalTimeZoneListUrl = GET_TIME_ZONE_LIST_URL.trim();
        ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(finalTimeZoneListUrl)
                .jObjRequest(null)
                .isShowDialog(false)
                .isUseSupportUserId(true)
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();
        callAPI(builder, timeZoneStatusListener());
    }


    /**
     * Success hides the progress dialog and reads the JSON object at the first slot of the array
     * in the response's third element. Any exception there is only logged. A false status whose
     * fourth element is true refetches at once; other false or failed results show the retry
     * dialog.
     */
    private WebAPIStatusListener timeZoneStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... httpResponse) {
                NetgearUtils.hideProgressDialog();
                if (httpResponse != null) {
                    try {
                        JSONObject responseObject = (JSONObject) ((Object[]) httpResponse[2])[0];
                        parseTimeZoneList(responseObject);
                    } catch (Exception e) {
                        NetgearUtils.showLog(logTag, "print exception true: " + e.getMessage());
                    }
                }
            }

            @Override
            public void falseStatus(Object... httpResponse) {
                if (httpResponse != null) {
                    if ((Boolean) httpResponse[3]) {
                        fetchTimeZoneList();
                    } else {
                        NetgearUtils.hideProgressDialog();
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                                activity.getResources().getString(R.string.get_time_zone_api_error_msg),
                                activity.getResources().getString(R.string.try_again), retryDialogListener, true);
                    }
                }
            }

            @Override
            public void failureStatus(Object... errorResponse) {
                if (errorResponse != null) {
                    NetgearUtils.hideProgressDialog();
                    String response = (String) errorResponse[0];
                    NetgearUtils.showLog(logTag, " Response : " + response);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            activity.getResources().getString(R.string.get_time_zone_api_error_msg),
                            activity.getResources().getString(R.string.try_again), retryDialogListener, true);
                }
            }
        };
    }

    /**
     * Generic users post to the account-level path. Other roles add the user's cloud ID and the
     * organization ID to the path. The handler shows its own loader with the adding-network
     * message.
     */
    private void addNetwork(ArrayList<AddNetworkModel> addNetworkModels) {
        String networkURLAdd = AppConstants.WEBSERVICE_API_URL;
        if (dataManager.getUserRole().equals(AppConstants.USER_ROLE_GENERIC)) {
            networkURLAdd = networkURLAdd + "network/v1/";
        } else {
            networkURLAdd = networkURLAdd + "network/v1/"
                    + dataManager.getUserOneCloudID() + "/" + organizationId;
        }
        JSONObject jsonObject = buildAddNetworkJson(addNetworkModels);
        NetgearUtils.showLog(logTag, " Add Network API Url : " + networkURLAdd);
        ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.POST)
                .url(networkURLAdd)
                .isUseParentId(true)
                .jObjRequest(jsonObject)
                .isShowDialog(true)
                .loaderMsg(activity.getResources().getString(R.string.adding_network_location))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();

        new GenericApiHandler(activity, builder, addNetworkResponseListener(addNetworkModels));
    }

    /**
     * Reads response.status, response.Failed and response.message, then sorts every networkInfo
     * entry by its own status. failedCount keeps -1 when Failed is absent, and the final choice of
     * dialog depends on that.
     */
    private WebAPIResponseListener addNetworkResponseListener(ArrayList<AddNetworkModel> addNetworkModelArrayList) {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... pArgs) {
                ArrayList<GetNetworkModel> successGetNetworkModels = new ArrayList<>();
                ArrayList<GetNetworkModel> failedGetNetworkModels = new ArrayList<>();
                NetgearUtils.hideProgressDialog();
                if (pArgs != null) {
                    try {
                        JSONObject mainObject = (JSONObject) pArgs[0];
                        if (mainObject != null) {
                            NetgearUtils.showLog(logTag, " ADD Network response : " + mainObject);
                            String overAllMessage = "";
                            boolean overAllStatus = false;
                            int failedCount = -1;
                            if (mainObject.has("response")) {
                                JSONObject responseObject = mainObject.getJSONObject("response");
                                if (responseObject.has("status")) {
                                    overAllStatus = responseObject.getBoolean("status");
                                }
                                if (responseObject.has("Failed")) {
                                    failedCount = responseObject.getInt("Failed");
                                }
                                if (responseObject.has("message")) {
                                    overAllMessage = responseObject.getString("message");
                                }

                            }
                            // When the overall status is true, every entry updates the current
                            // network, ID and region in dataManager whatever its own status, so
                            // the last entry's values win.
                            if (overAllStatus) {
                                if (mainObject.has("networkInfo")) {
                                    JSONArray networkArray = mainObject.getJSONArray("networkInfo");
                                    if (networkArray.length() > 0) {
                                        NetgearUtils.showLog(logTag, " network Array Size : " + networkArray.length());
                                        for (int i = 0; i < networkArray.length(); i++) {
                                            GetNetworkModel getNetworkModel = new GetNetworkModel();
                                            JSONObject networkObject = (JSONObject) networkArray.get(i);
                                            String networkName = "";
                                            if (networkObject.has("networkName")) {
                                                networkName = networkObject.getString("networkName");
                                                dataManager.setCurrentSelectedNetwork(networkName);
                                            }
                                            String networkID = "";
                                            if (networkObject.has("networkId")) {
                                                networkID = networkObject.getString("networkId");
                                            }
                                            boolean status = false;
                                            if (networkObject.has("status")) {
                                                status = networkObject.getBoolean("status");
                                            }
                                            String message = "";
                                            if (networkObject.has("message")) {
                                                message = networkObject.getString("message");
                                            }
                                            String region = "";
                                            if (networkObject.has("wirelessRegion")) {
                                                region = networkObject.optString("wirelessRegion");
                                            }

                                            dataManager.setNetworkID(networkID);
                                            dataManager.setWireLessRegion(region);
                                            getNetworkModel.setmNetworkId(networkID);
                                            getNetworkModel.setmNetworkName(networkName);
                                            getNetworkModel.setWirelessRegion(region);
                                            getNetworkModel.setMessage(message);
                                            if (status) {
                                                successGetNetworkModels.add(getNetworkModel);
                                            } else {
                                                failedGetNetworkModels.add(getNetworkModel);
                                            }
                                        }
                                    } else {
                                        NetgearUtils.showLog(logTag, "No Network Array exists");
                                    }
                                }
                            } else {
                                if (mainObject.has("networkInfo")) {
                                    JSONArray networkArray = mainObject.getJSONArray("networkInfo");
                                    if (networkArray.length() > 0) {
                                        NetgearUtils.showLog(logTag, " network Array Size : " + networkArray.length());
                                        for (int i = 0; i < networkArray.length(); i++) {
                                            GetNetworkModel getNetworkModel = new GetNetworkModel();
                                            JSONObject networkObject = (JSONObject) networkArray.get(i);
                                            String networkName = "";
                                            if (networkObject.has("networkName")) {
                                                networkName = networkObject.getString("networkName");
                                            }
                                            String networkID = "";
                                            if (networkObject.has("networkId")) {
                                                networkID = networkObject.getString("networkId");
                                            }
                                            boolean status = false;
                                            if (networkObject.has("status")) {
                                                status = networkObject.getBoolean("status");
                                            }
                                            String message = "";
                                            if (networkObject.has("message")) {
                                                message = networkObject.getString("message");
                                            }
                                            String region = "";
                                            if (networkObject.has("wirelessRegion")) {
                                                region = networkObject.optString("wirelessRegion");
                                            }
                                            if (status) {
                                                dataManager.setCurrentSelectedNetwork(networkName);
                                                dataManager.setNetworkID(networkID);
                                                dataManager.setWireLessRegion(region);
                                            }
                                            getNetworkModel.setmNetworkId(networkID);
                                            getNetworkModel.setmNetworkName(networkName);
                                            getNetworkModel.setWirelessRegion(region);
                                            getNetworkModel.setMessage(message);
                                            NetgearUtils.showLog(logTag, " Network Status : " + status + " Network Message : " + message);

                                            if (status) {
                                                successGetNetworkModels.add(getNetworkModel);
                                            } else {
                                                failedGetNetworkModels.add(getNetworkModel);
                                            }
                                        }
                                    } else {
                                        NetgearUtils.showLog(logTag, "No Network Array exists");
                                    }
                                }
                            }

                            // For example,
                            // {"response":{"status":false,"Failed":1},"networkInfo":[{"status":false,"message":"M"}]}
                            // has no successes and one failure, so it shows "M". A false status
                            // with no Failed key shows the overall message instead. A true status
                            // with no entries and no Failed key shows nothing and keeps the screen
                            // open.
                            if (!overAllStatus && failedCount == -1) {
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", overAllMessage, activity.getResources().getString(R.string.ok), null, true);
                            } else if (successGetNetworkModels.isEmpty()) {
                                if (failedGetNetworkModels.isEmpty()) {
                                    if (failedCount != -1) {
                                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.some_error_occurred), activity.getResources().getString(R.string.ok), null, true);
                                    }
                                } else {
                                    GetNetworkModel failedNetwork = failedGetNetworkModels.get(0);
                                    String message = failedNetwork.getMessage();
                                    NetgearUtils.showLog(logTag, " Error message : " + message);
                                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
                                }
                            } else {
                                passwordField.setText("");
                                timeZoneName = "";
                                timeZoneCode = "";
                                countryCode = "";
                                countryName = "";
                                timeZoneEditText.setText("");
                                countryEditText.setText("");
                                resetErrors();
                                if (!dataManager.getUserRole().equals(AppConstants.USER_ROLE_GENERIC)) {
                                    saveOrganizationNetworks(successGetNetworkModels);
                                }

                                // The add-device path returns RESULT_OK to its caller. Every other
                                // caller goes through onBackPressed and its fromScreen handling.
                                if (fromScreen.equalsIgnoreCase("add_device_flow")) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else
                                    onBackPressed();
                            }
                        } else {
                            NetgearUtils.showErrorLog(logTag, " Response is null");
                        }

                    } catch (Exception ex) {
                        NetgearUtils.showLog(logTag, "print exception add network: " + ex.getMessage());
                    }
                } else {
                    NetgearUtils.showErrorLog(logTag, " Arguments null");
                }
            }

            @Override
            public void onFailOfResponse(Object... pObject) {
                if (pObject != null) {
                    NetgearUtils.hideProgressDialog();
                    String response = (String) pObject[0];
                    NetgearUtils.showLog(logTag, " Response : " + response);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", response, activity.getResources().getString(R.string.ok), null, true);
                }
            }
        };
    }

    /**
     * Checked when saving. The trimmed name must be 1 to 255 characters, the password must pass
     * NetgearUtils.isNwPswrdValid, and both codes must be set. Every failed check sets its own
     * layout error, so the user sees all problems at once.
     */
    private boolean validateInputs() {
        resetErrors();
        String enteredName = CommonCodeUtils.getText(networkNameField).trim();
        String enteredPSWRD = CommonCodeUtils.getText(passwordField);
        boolean isValid = true;
        if (enteredName.length() < 1 || enteredName.length() > 255) {

            networkNameLayout.setErrorEnabled(true);
            networkNameLayout.setError(activity.getResources().getString(R.string.network_name_validation_error));
            isValid = false;
        }
        if (!NetgearUtils.isNwPswrdValid(enteredPSWRD)) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(activity.getResources().getString(R.string.network_password_rejex_error_msg));
            isValid = false;
        }
        if (TextUtils.isEmpty(timeZoneCode)) {
            timeZoneLayout.setErrorEnabled(true);
            timeZoneLayout.setError(activity.getResources().getString(R.string.Please_select_time_zone));
            isValid = false;
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryLayout.setErrorEnabled(true);
            countryLayout.setError(activity.getResources().getString(R.string.Please_select_country));
            isValid = false;
        }
        return isValid;
    }

    /**
     * One networkInfo element per model, with the password sent as adminPassword and the chosen
     * country's code as isoCountry. org.json removes a key whose value is null, so unset contact
     * fields are omitted. A JSONException returns the object without networkInfo.
     */
    private JSONObject buildAddNetworkJson(ArrayList<AddNetworkModel> networkModels) {

        // A failure partway keeps the objects already added to networkInfoArray, but because the
        // array is attached only after the loop, the returned object then lacks networkInfo.
        JSONObject jsonObject = new JSONObject();
        JSONArray networkInfoArray = new JSONArray();
        try {
            for (int i = 0; i < networkModels.size(); i++) {
                AddNetworkModel networkModel = networkModels.get(i);

                JSONObject networkObject = new JSONObject();
                networkObject.put("name", networkModel.getNetworkName());
                networkObject.put("contactName", networkModel.getContactName());
                networkObject.put("contactEmail", networkModel.getContactEmail());

                JSONObject subscriberObject = new JSONObject();
                subscriberObject.put("user", networkModel.getUser());
                subscriberObject.put("password", networkModel.getPassword());
                networkObject.put("adminPassword", networkModel.getPassword());

                JSONObject settingsObject = new JSONObject();
                settingsObject.put("timeZone", networkModel.getTimeZone());
                networkObject.put("timeSettings", settingsObject);
                networkObject.put("isoCountry", networkModel.getIsoCountry());

                networkInfoArray.put(networkObject);

            }
            jsonObject.put("networkInfo", networkInfoArray);

        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print json exception : " + e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Saves organizationId as the current organization first, then appends the newly created
     * networks to that organization's cached list. The name-keyed network map is rebuilt from the
     * combined list. If the organization is missing from the cache, nothing is written.
     */
    private void saveOrganizationNetworks(ArrayList<GetNetworkModel> addOrganizationNetworks) {
        LinkedHashMap<String, OrganizationListModel> organizationListModelHashMap = SaveGlobalInformation.getOrganisationModelList();
        dataManager.setOrganizationID(organizationId);
        String selectedOrganizationID = dataManager.getOrganizationID();
        List<OrganizationNetworkInfo> organizationNetworkInfoList = new ArrayList<>();
        if (organizationListModelHashMap != null) {
            if (organizationListModelHashMap.keySet().contains(selectedOrganizationID)) {
                OrganizationListModel selectedOrganizationListModel = organizationListModelHashMap.get(selectedOrganizationID);
                if (selectedOrganizationListModel != null) {
                    dataManager.setCurrentSelectedOrganization(selectedOrganizationListModel.getName());
                    List<OrganizationNetworkInfo> savedOrganizationNetworks = selectedOrganizationListModel.getOrganizationNetworkInfo();
                    if (savedOrganizationNetworks != null && !savedOrganizationNetworks.isEmpty()) {
                        organizationNetworkInfoList.addAll(savedOrganizationNetworks);

                    }
                    for (GetNetworkModel getNetworkModel : addOrganizationNetworks) {
                        OrganizationNetworkInfo organizationNetworkInfo = new OrganizationNetworkInfo();
                        organizationNetworkInfo.setNetworkName(getNetworkModel.getmNetworkName());
                        organizationNetworkInfo.setNetworkId(getNetworkModel.getmNetworkId());
                        organizationNetworkInfo.setWirelessRegion(getNetworkModel.getWirelessRegion());
                        organizationNetworkInfoList.add(organizationNetworkInfo);
                    }
                    LinkedHashMap<String, GetNetworkModel> getNetworkModels = new LinkedHashMap<>();
                    for (int i = 0; i < organizationNetworkInfoList.size(); i++) {
                        GetNetworkModel getNetworkModel = toNetworkModel(organizationNetworkInfoList.get(i));
                        getNetworkModels.put(getNetworkModel.getmNetworkName(), getNetworkModel);
                    }
                    selectedOrganizationListModel.setOrganizationNetworkInfo(organizationNetworkInfoList);
                    organizationListModelHashMap.put(selectedOrganizationID, selectedOrganizationListModel);
                    SaveGlobalInformation.setOrganisationModelList(organizationListModelHashMap);
                    SaveGlobalInformation.saveUpdatedNetworkListData(getNetworkModels);
                } else
                    NetgearUtils.showErrorLog(logTag, " organizationListModel is null");

            } else
                NetgearUtils.showErrorLog(logTag, " selected organization not found");
        } else {
            NetgearUtils.showErrorLog(logTag, "Organization list Hash map null");
        }


    }

    /**
     * Organization network info has no device counts, so all four counts are set to zero.
     */
    private GetNetworkModel toNetworkModel(OrganizationNetworkInfo organizationNetworkInfo) {
        GetNetworkModel getNetworkModel = new GetNetworkModel();
        getNetworkModel.setmNetworkName(organizationNetworkInfo.getNetworkName());
        getNetworkModel.setmNetworkId(organizationNetworkInfo.getNetworkId());
        getNetworkModel.setOnlineAccessPoints(0);
        getNetworkModel.setOnlineSwitches(0);
        getNetworkModel.setTotalAccessPoints(0);
        getNetworkModel.setTotalSwitches(0);
        return getNetworkModel;
    }

    /**
     * Next is enabled only when no layout shows an error, the trimmed name and the password are
     * non-empty, and both the time-zone and country codes are set. Any one of these failing
     * disables it.
     */
    private void enableDisableSaveButton() {
        boolean shouldEnable =
                (networkNameLayout.getError() == null) && (timeZoneLayout.getError() == null)
                        && (!CommonCodeUtils.getText(networkNameField).trim().isEmpty()) &&
                        (!timeZoneCode.isEmpty()) && (passwordLayout.getError() == null)
                        && (countryLayout.getError() == null) && (!TextUtils.isEmpty(countryCode))
                        && (CommonCodeUtils.getText(passwordField).length() != 0);
        nextButton.setEnabled(shouldEnable);
        nextButton.setBackgroundResource(R.drawable.blue_button_filled_background);
    }


    /**
     * mutate() gives each field its own background drawable state before errors are cleared. Only
     * the name and password errors are reset; the country and time-zone errors stay.
     */
    private void resetErrors() {
        networkNameField.setBackground(networkNameField.getBackground().mutate());
        passwordField.setBackground(passwordField.getBackground().mutate());
        networkNameLayout.setErrorEnabled(false);
        networkNameLayout.setError(null);
        passwordLayout.setErrorEnabled(false);
        passwordLayout.setError(null);
    }

    private void clearAllFocus() {
        networkNameLayout.clearFocus();
        passwordLayout.clearFocus();
        networkNameField.clearFocus();
        passwordField.clearFocus();
        timeZoneEditText.clearFocus();
        countryEditText.clearFocus();
        timeZoneLayout.clearFocus();
        countryLayout.clearFocus();
    }

    /**
     * Shows the progress dialog that the rest of the startup chain later hides. The user role
     * picks both the URL (account-based v2 list, or cloud-ID and organization v1 list) and the
     * header type.
     */
    private void fetchNetworks() {

        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
        JSONObject jsonObject = new JSONObject();
        String networkURL;
        int headerType;
        if (dataManager.getUserRole().equals(AppConstants.USER_ROLE_GENERIC)) {
            headerType = 9;
            networkURL = (AppConstants.WEBSERVICE_API_URL + "network/v2/networks/" + NetgearUtils.getAccountId(false, true)).trim();
        } else {
            headerType = 3;
            networkURL = (AppConstants.WEBSERVICE_API_URL + "network/v1/networks/" + dataManager.getUserOneCloudID() + "/" + dataManager.getOrganizationID() + "/true").trim();
        }

        ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(networkURL)
                .isUseParentId(true)
                .jObjRequest(jsonObject)
                .isShowDialog(false)
                .contentType("application/json")
                .headerType(headerType)
                .build();
        callAPI(builder, networkListStatusListener());
    }

    /**
     * A successful response replaces savedNetworks with the fetched list, reading switch and
     * access-point counts when present. Parse errors, false status without retry, and failures all
     * still call continueSetup.
     */
    private WebAPIStatusListener networkListStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... httpResponse) {
                savedNetworks = new LinkedHashMap<>();


                try {
                    Object[] responseObj = (Object[]) httpResponse[2];
                    JSONObject jsonObject = (JSONObject) responseObj[0];
                    JSONArray networkArray = jsonObject.getJSONArray("networkInfo");
                    String networkName = "";
                    String networkId = "";
                    String wireless = "";

                    for (int i = 0; i < networkArray.length(); i++) {
                        GetNetworkModel networkModel = new GetNetworkModel();
                        JSONObject networkObject = networkArray.getJSONObject(i);

                        if (networkObject.has("devices")) {
                            JSONObject devicesObject = networkObject.optJSONObject("devices");

                            if (devicesObject != null) {
                                if (devicesObject.has("SW")) {
                                    JSONObject swObject = devicesObject.optJSONObject("SW");
                                    if (swObject != null) {
                                        if (swObject.has("total")) {
                                            networkModel.setTotalSwitches(swObject.optInt("total"));
                                        }
                                        if (swObject.has("online")) {
                                            networkModel.setOnlineSwitches(swObject.optInt("online"));
                                        }

                                    } else {
                                        NetgearUtils.showLog(logTag, "swObject null");
                                    }
                                }
                                if (devicesObject.has("AP")) {
                                    JSONObject apObject = devicesObject.optJSONObject("AP");
                                    if (apObject != null) {
                                        if (apObject.has("total")) {
                                            networkModel.setTotalAccessPoints(apObject.optInt("total"));
                                        }
                                        if (apObject.has("online")) {
                                            networkModel.setOnlineAccessPoints(apObject.optInt("online"));
                                        }
                                    } else {
                                        NetgearUtils.showLog(logTag, "apObject null");
                                    }
                                }

                            } else {
                                NetgearUtils.showLog(logTag, "devicesObject null");
                            }
                        }
                        // A network without networkName is stored under the empty-string key.
                        String name = "";
                        if (networkObject.has("networkName")) {
                            name = networkObject.getString("networkName");
                            networkModel.setmNetworkName(networkObject.getString("networkName"));
                            // Only the first network's name, ID and region are kept. They become
                            // the current selection only when none is stored yet and all three are
                            // non-empty.
                            if (i == 0)
                                networkName = name;
                        }
                        if (networkObject.has("networkId")) {
                            networkModel.setmNetworkId(networkObject.getString("networkId"));
                            if (i == 0)
                                networkId = networkObject.getString("networkId");
                        }
                        if (networkObject.has("wirelessRegion")) {
                            networkModel.setWirelessRegion(networkObject.getString("wirelessRegion"));
                            if (i == 0)
                                wireless = networkObject.getString("wirelessRegion");
                        }
                        savedNetworks.put(name, networkModel);
                    }
                    NetgearUtils.showLog(logTag, " *&&&&&&&& CUrrent network ID : " + dataManager.getNetworkID());
                    if (TextUtils.isEmpty(dataManager.getNetworkID().trim()) && !TextUtils.isEmpty(networkName) && !TextUtils.isEmpty(networkId) && !TextUtils.isEmpty(wireless)) {
                        dataManager.setNetworkID(networkId);
                        dataManager.setCurrentSelectedNetwork(networkName);
                        dataManager.setWireLessRegion(wireless);
                    } else {
                        NetgearUtils.showLog(logTag, " *&&&&&&&& CUrrent network ID is already there ");
                    }
                    NetgearUtils.showLog(logTag, " *&&&&&&&& CUrrent network ID After : " + dataManager.getNetworkID());
                    SaveGlobalInformation.saveUpdatedNetworkListData(savedNetworks);
                    if (savedNetworks != null)
                        NetgearUtils.showLog(logTag, "mPreviousNetworks" + savedNetworks.size());
                    continueSetup();
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, "print exception network list: " + e.getMessage());
                    continueSetup();
                }

            }

            @Override
            public void falseStatus(Object... httpResponse) {
                if (httpResponse != null) {
                    if ((Boolean) httpResponse[3]) {
                        fetchNetworks();
                    } else {
                        continueSetup();
                    }
                }


            }

            @Override
            public void failureStatus(Object... errorResponse) {
                continueSetup();
            }

        };
    }

    /**
     * The link runs from the last occurrence of the link text's first character to the end of the
     * trimmed text. For "Abc. Xyz" with link text "Xyz", the start is 5 and the span covers 5 to
     * 8. If the text lacks the link wording, the span is empty at the end.
     */
    private void makeLearnMoreLink(TextView textView) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
                textPaint.setColor(ContextCompat.getColor(activity, R.color.algaeGreen));
            }

            @Override
            public void onClick(View widget) {
                showLearnMoreDialog();
            }
        };
        String ourtext = textView.getText().toString().trim();
        String firsLinkText = activity.getString(R.string.learn_more_small);
        if (!TextUtils.isEmpty(ourtext) && !TextUtils.isEmpty(firsLinkText)) {
            int startIndexFirstWord = ourtext.contains(firsLinkText) && ourtext.lastIndexOf(firsLinkText.charAt(0)) < ourtext.length() - 1 ? ourtext.lastIndexOf(firsLinkText.charAt(0)) : ourtext.length();
            int endIndexFirstWord = (ourtext).length();
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ourtext, TextView.BufferType.SPANNABLE);
            Spannable mySpannable = (Spannable) textView.getText();
            mySpannable.setSpan(clickableSpan, startIndexFirstWord, endIndexFirstWord, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Live check run on each name edit. The name gets an error when it is empty, blank, starts or
     * ends with whitespace, is 25 or more characters, matches a saved network name, or is under 3
     * characters. Only a name of 3 to 24 characters that passes every check clears the error.
     */
    private boolean validateNetworkName() {
        boolean isValid = true;
        String enteredName = CommonCodeUtils.getText(networkNameField);
        NetgearUtils.showLog(logTag, " enteredName.length() : " + enteredName.length());
        if (enteredName.length() <= 0) {
            networkNameLayout.setErrorEnabled(true);
            networkNameLayout.setError(activity.getResources().getString(R.string.network_name_validation_error));
        } else {
            if (enteredName.trim().isEmpty() || Character.isWhitespace(enteredName.charAt(0)) || Character.isWhitespace(enteredName.charAt(enteredName.length() - 1))) {
                networkNameLayout.setErrorEnabled(true);
                networkNameLayout.setError(activity.getResources().getString(R.string.network_name_validation_error));
            } else {
                if (enteredName.length() < 1 || enteredName.length() >= 25) {
                    networkNameLayout.setErrorEnabled(true);
                    networkNameLayout.setError(activity.getResources().getString(R.string.network_name_validation_error));
                } else {
                    if (savedNetworks != null && savedNetworks.containsKey(enteredName)) {
                        networkNameLayout.setErrorEnabled(true);
                        networkNameLayout.setError(activity.getResources().getString((R.string.network_already_exists)));
                        NetgearUtils.showLog(logTag, "This network already exists show error");
                    } else {
                        if (enteredName.length() < 3 || enteredName.length() > 24) {
                            networkNameLayout.setErrorEnabled(true);
                            networkNameLayout.setError(activity.getResources().getString(R.string.network_name_validation_error));
                        } else {
                            networkNameLayout.setErrorEnabled(false);
                            networkNameLayout.setError(null);
                        }

                    }
                }

            }
        }
        return isValid;
    }

    /**
     * One instance is created per field. afterTextChanged picks the validation from the attached
     * view's ID, then refreshes the Next button.
     */
    private class NetworkTextWatcher implements TextWatcher {
        private View view;

        public NetworkTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {

            switch (view.getId()) {
                case R.id.network_name_et:
                    onNameChanged(view, editable);
                    break;
                case R.id.add_network_password_et:
                    validatePassword();
                    enableDisableSaveButton();
                    break;
            }

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Uses the smaller integer text-size resource for an empty field and the larger one
         * otherwise, then validates the name and updates Next.
         */
        private void onNameChanged(View view, Editable editable) {

            TextInputEditText textInputEditText = (TextInputEditText) view;
            if (editable.length() == 0) {
                textInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getInteger(R.integer.integer_14));
            } else {
                textInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getInteger(R.integer.integer_20));
            }

            validateNetworkName();
            enableDisableSaveButton();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        /**
         * The password error is set or cleared only by NetgearUtils.isNwPswrdValid, the same test
         * used when saving.
         */
        private void validatePassword() {
            String enteredPassword = CommonCodeUtils.getText(passwordField);
            NetgearUtils.showErrorLog(logTag, " enteredPassword.length() : " + enteredPassword.length());
            if (NetgearUtils.isNwPswrdValid(enteredPassword)) {
                passwordLayout.setErrorEnabled(false);
                passwordLayout.setError(null);
            } else {
                NetgearUtils.showErrorLog(logTag, " not sufficient length");
                passwordLayout.setErrorEnabled(true);
                passwordLayout.setError(activity.getResources().getString(R.string.network_password_rejex_error_msg));
            }
        }

    }


}
