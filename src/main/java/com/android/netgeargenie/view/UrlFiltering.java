/*
 * Runs the URL filtering screen for the network chosen in the session. A switch turns filtering on
 * or off, the header's add button opens a dialog that adds a blocked domain, and swiping a row
 * offers to delete it. Each change is sent as JSON to the network's urlFilter endpoint. The shared
 * state (urlFilteringStatus, mListDomain, the adapter and the switch) changes in the response
 * listeners, or is put back there when the server refuses. Whenever the code sets the switch
 * itself it first detaches the checked-change listener, so only user toggles send requests;
 * enabling filtering reloads the list with a GET, and back returns the last status to the caller.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.UrlFilteringAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.MacInfoModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is handed to the switch as its OnCheckedChangeListener by manageSwitch, so
 * onCheckedChanged sees every toggle made while that listener is attached.
 */
public class UrlFiltering extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    String TAG = UrlFiltering.class.getSimpleName();
    /**
     * Set to this activity in onCreate and used as the context for dialogs, resources, the session
     * and the online checks; it is null until onCreate runs.
     */
    private Activity mActivity;
    /**
     * Holds "0" or "1" once a request succeeds. updateUIForFiltering treats any value other than
     * "0", including this empty default, as enabled. It is set from the intent extra, from the
     * toggle and add responses and from a parsed GET response, and onBackPressed hands it back to
     * the caller.
     */
    private String urlFilteringStatus = "";
    private String macFilteringStatus = "";
    /**
     * Domains from the "url_list" extra or from the latest parsed GET response;
     * updateUIForFiltering passes this list to a new adapter and keeps a separate copy in
     * mListDomain.
     */
    private ArrayList<String> mUrlList = new ArrayList<>();
    /**
     * Working list of domains, null until filtering is shown as enabled with a list. Swipe
     * positions index into it, delete responses remove from it, add responses append to it and the
     * duplicate check scans it, so its order has to match the rows on screen.
     */
    private ArrayList<String> mListDomain;
    private SwipeMenuListView mLvDomain;
    /**
     * A new adapter is built whenever a domain is added, the list is cleared or a list is loaded;
     * only the delete response updates the existing adapter in place.
     */
    private UrlFilteringAdapter mAdapUrlFiltering;
    private SwitchCompat urlFilteringEnableSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_filtering);
        mActivity = UrlFiltering.this;
        // Views must be found before getIntentData, because updateUIForFiltering sets the switch
        // and the list's adapter.
        initializeViews();
        getIntentData();
        NetgearUtils.statusBarColor(mActivity, true);
        assignClicks();
        // Runs after getIntentData so the header reads the switch state that came from the intent
        // when it decides whether to show the add button.
        manageHeaderView();
        HeaderViewManager.getInstance().setProgressLoader(false,false);
        // Leaves the activity attached as the switch listener, so from here on a user toggle calls
        // onCheckedChanged and sends a request.
        manageSwitch(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void assignClicks() {
    }

    private void initializeViews() {

        mLvDomain = findViewById(R.id.mLvDomain);
        urlFilteringEnableSwitch = findViewById(R.id.urlFilteringEnableSwitch);
        // Sets up the swipe-to-delete menu here, once, before any adapter is attached to the list.
        manageListItemSwipeFeature();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Missing extras keep the field defaults: an empty status, which the UI shows as enabled, and
     * an empty list. A status of "0" skips the list entirely, so no adapter is set.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("url_status"))
                urlFilteringStatus = intent.getStringExtra("url_status");

            if (intent.hasExtra("url_list"))
                mUrlList = intent.getStringArrayListExtra("url_list");

        }
        // Runs even when there is no intent, so the switch always gets an explicit state before
        // the header is built.
        updateUIForFiltering(urlFilteringStatus, mUrlList);
    }

    /**
     * The header's right-side add button is shown only while the switch is checked; after that,
     * the toggle response listener shows or hides it.
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(mActivity, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(
                true, getString(R.string.txt_heading_screen_url_filtering));
        if (urlFilteringEnableSwitch.isChecked()) {
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small,"");
        } else {
            HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white_small,"");
        }
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(
                true, false, R.drawable.back, "");
    }

    /**
     * Back returns the status to the caller through onBackPressed, and the add button opens the
     * domain dialog.
     */
    private HeaderViewClickListener manageHeaderClick() {
        HeaderViewClickListener headerViewClickListener = new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                openAddDomainDialog();
            }
        };
        return headerViewClickListener;
    }

    /**
     * Detaching the listener before a programmatic setChecked keeps the change from calling
     * onCheckedChanged, which would send a new request or undo the change again.
     */
    private void manageSwitch(boolean on) {
        if (on) {
            urlFilteringEnableSwitch.setOnCheckedChangeListener(UrlFiltering.this);
        } else {
            urlFilteringEnableSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Only the status goes back to the caller, with RESULT_OK; domain changes are not put in the
     * result intent.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("url_status", urlFilteringStatus);
        setResult(RESULT_OK, intent);
        mActivity.finish();
    }


    @Override
    public void onClick(View clickEvent) {
        clickEvent.getId();
    }

    /**
     * Builds a title-less dialog that does not close on an outside touch. Saving sends an add
     * request and closes the dialog, while a blank or duplicate name keeps it open with an error
     * on the input layout.
     */
    private void openAddDomainDialog() {
        try {
            final Dialog addDomainDialog = new Dialog(mActivity);
            addDomainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater factory = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
            View dialogView = factory.inflate(R.layout.dialog_add_domain, null, false);
            addDomainDialog.setCanceledOnTouchOutside(false);
            addDomainDialog.setContentView(dialogView);
            addDomainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RelativeLayout rlCrossBtn = dialogView.findViewById(R.id.cross_img_rel);
            final TextInputLayout mTextInputDomainName = dialogView.findViewById((R.id.layout_domain_name));
            final TextInputEditText EtDomainName = dialogView.findViewById(R.id.EtDomainName);
            EtDomainName.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Setting the stripped text fires this watcher again, but that time the text has
                // no spaces, so the check stops the loop. For example, typing "ab c" is replaced
                // by "abc" and the cursor moves to position 3.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Strip spaces from the typed domain name
                    String editTextStr = s.toString();
                    String editTextStrReplaced = editTextStr.replaceAll(" ", "");
                    boolean isequal = s.toString().equals(editTextStrReplaced);
                    if (!isequal) {
                        EtDomainName.setText(editTextStrReplaced);
                        // setText leaves the cursor at the start, so it is moved back to the end
                        // to keep typing natural.
                        EtDomainName.setSelection(editTextStrReplaced.length());
                    }
                }
            });
            Button btnDialog = dialogView.findViewById(R.id.save_btn);
            rlCrossBtn.setOnClickListener(v -> {
                hideKeyboard(EtDomainName);
                addDomainDialog.dismiss();
            });
            btnDialog.setOnClickListener(v -> {
                // Clearing the previous error first means a corrected entry no longer shows the
                // old message.
                String domainName = EtDomainName.getText().toString().trim();
                mTextInputDomainName.setErrorEnabled(false);
                mTextInputDomainName.setError(null);

                if (domainName == null || domainName.isEmpty()) {
                    mTextInputDomainName.setErrorEnabled(true);
                    mTextInputDomainName.setError(mActivity.getResources().getString(R.string.domain_not_blank));
                } else if (validateDomainName(domainName)) {
                    mTextInputDomainName.setErrorEnabled(true);
                    mTextInputDomainName.setError(mActivity.getResources().getString(R.string.domain_already_added));
                } else {
                    if (NetgearUtils.isOnline(mActivity)) {
                        hideKeyboard(EtDomainName);
                        // Arguments: status "1", custom blacklist "1", expression list "1", the
                        // domain, isReqdDomain false so the domain is put in the body, and
                        // isChecked true, which sets the status to "1" when the add succeeds.
                        enableDisableConfigURLFilteringAPIHandler("1", "1", "1", domainName, false, true);
                    } else {
                        CustomDialogUtils
                                .customAlertDialogWithGradiantBtn(
                                        mActivity,
                                        mActivity.getResources().getString(
                                                R.string.txt_heading_alert_warning),
                                        false,
                                        mActivity.getResources().getString(
                                                R.string.no_internet_connection),
                                        true,
                                        mActivity.getResources().getString(R.string.ok),
                                        true, null, true);
                    }
                    // Reached online or offline, so the dialog closes once the name passes
                    // validation, even if no request was sent.
                    addDomainDialog.dismiss();
                }
            });

            // Skips show() while the activity is finishing, because showing a dialog on a
            // finishing window can throw.
            if (addDomainDialog != null && !addDomainDialog.isShowing() && !mActivity.isFinishing()) {
                addDomainDialog.show();
            }
        } catch (Exception e) {
            // Any exception while building the dialog is only logged, and the dialog is not shown.
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    // Returns true when the domain is already in the list
    private boolean validateDomainName(String domainName) {
        // Scans the whole list without stopping early, comparing case-insensitively; a null or
        // empty list gives false. For example, with ["example.com"], "EXAMPLE.com" gives true and
        // "example.org" gives false.
        boolean isValid = false;
        if (mListDomain != null && mListDomain.size() > 0) {
            for (int index = 0; index < mListDomain.size(); index++) {
                if (domainName.equalsIgnoreCase(mListDomain.get(index))) {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * The keyboard is tied to a window, so the view's window token tells the input method which
     * keyboard to hide.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Every row gets a single red delete item with an icon. A tap on it asks for confirmation
     * before any request is sent; this method only attaches the creator and listeners.
     */
    private void manageListItemSwipeFeature() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity.getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.cherry_Red)));
                deleteItem.setIcon(mActivity.getResources().getDrawable(R.drawable.delete));
                // Width is given in dp and converted with dp2px so the item has the same size on
                // any screen density.
                deleteItem.setWidth(dp2px(65));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        mLvDomain.setMenuCreator(creator);
        mLvDomain.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });


        mLvDomain.setOnMenuItemClickListener((position, swipeMenu, mIntIndex) -> {
            NetgearUtils.showLog(TAG, "mIntPosition: " + position);
            NetgearUtils.showLog(TAG, "index: " + mIntIndex);
            // Sends status "1", custom blacklist "1" and expression list "0" with the delete. The
            // row position is used as an index into mListDomain, so that list must match the
            // adapter's rows.
            openDeleteConfirmationDialog(position, "1", "1", "0", mListDomain.get(position));
            // Returning false lets the swipe list close the open menu after the tap.
            return false;
        });

        mLvDomain.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {

            }

            @Override
            public void onMenuClose(int position) {

            }
        });

    }

    /**
     * The row position and the request flags are captured here and passed unchanged to the delete
     * request, whose success listener removes that position.
     */
    private void openDeleteConfirmationDialog(int pos, String urlStatus, String enableCustomBlacklist,
                                              String enableExpressionlist, String domain) {
        try {
            final Dialog alertDialog = new Dialog(mActivity);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater factory = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
            View dialogView = factory.inflate(R.layout.delete_confirmation_dialog, null, false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setContentView(dialogView);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RelativeLayout rlCrossBtn = dialogView.findViewById(R.id.cross_img_rel);
            final TextView btnDelete = dialogView.findViewById(R.id.delete_btn);
            TextView tvAreYouSure = dialogView.findViewById(R.id.are_you_sure_txt);
            // The prompt ends with the domain and a question mark, for example "<prompt>
            // example.com?".
            String AreYouSure = mActivity.getResources().getString(R.string.are_you_sure_you_want_to_delete) + " " + domain + "?";
            tvAreYouSure.setText(AreYouSure);

            rlCrossBtn.setOnClickListener(v -> {
                alertDialog.dismiss();
            });
            btnDelete.setOnClickListener(v -> {
                // The dialog closes before the online check, so an offline tap closes it and shows
                // a warning, and the user has to swipe again.
                alertDialog.dismiss();
                if (NetgearUtils.isOnline(mActivity)) {
                    deleteURLFilteringAPIHandler(urlStatus, enableCustomBlacklist, enableExpressionlist, domain, pos);
                } else {
                    CustomDialogUtils
                            .customAlertDialogWithGradiantBtn(
                                    mActivity,
                                    mActivity.getResources().getString(
                                            R.string.warning),
                                    false,
                                    mActivity.getResources().getString(
                                            R.string.no_internet_connection),
                                    true,
                                    mActivity.getResources().getString(R.string.ok),
                                    true, null, true);
                }
            });
            if (alertDialog != null && !alertDialog.isShowing() && !mActivity.isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Sends a DELETE with a JSON body holding the single domain; the list changes only if
     * handleDeleteUrlAPIResponse gets a true status.
     */
    private void deleteURLFilteringAPIHandler(String urlStatus, String enableCustomBlacklist,
                                              String enableExpressionlist, String domain, int pos) {

        try {
            JSONObject serviceRequestObjParent = new JSONObject();
            JSONObject serviceRequestObj = new JSONObject();
            JSONArray domainArray = new JSONArray();
            // The body is
            // {"devSecConfigInfo":{"urlStatus":..,"enableCustomBlacklist":..,"enableExpressionlist":..,"domain":["example.com"]}},
            // with the domain always sent as a one-element array.
            serviceRequestObj.put("urlStatus", urlStatus);
            serviceRequestObj.put("enableCustomBlacklist", enableCustomBlacklist);
            serviceRequestObj.put("enableExpressionlist", enableExpressionlist);
            domainArray.put(domain);
            serviceRequestObj.put("domain", domainArray);
            serviceRequestObjParent.put("devSecConfigInfo", serviceRequestObj);
            String networkID = SessionManager.getInstance(mActivity).getNetworkID();
            NetgearUtils.showLog(TAG, "" + serviceRequestObjParent);
            // Same endpoint as the add, toggle and reload requests; only the HTTP method and the
            // body differ.
            String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + networkID+ "/urlFilter").trim();
            NetgearUtils.showLog(TAG, "Delete URL Filtering API Url : " + url + "\n Request : \n" + serviceRequestObjParent);
            // isShowDialog shows a loader while the request runs; each branch of the response
            // listener hides it again.
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                            .methodType(Request.Method.DELETE)
                            .url(url)
                            .jObjRequest(serviceRequestObjParent)
                            .isShowDialog(true)
                            .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                            .contentType("application/json; charset=utf-8")
                            .headerType(AppConstants.ACCOUNT_HEADER)
                            .build()
                    , handleDeleteUrlAPIResponse(pos));
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * The position is fixed when the listener is built, so the removal uses the row index from the
     * time of the swipe.
     */
    private WebAPIStatusListener handleDeleteUrlAPIResponse(int pos) {
        WebAPIStatusListener ResponseListener = new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                try {
                    // Removes by index from the working list and hands the shortened list to the
                    // adapter. An index that is out of range throws and is only logged, so no
                    // snackbar appears.
                    mListDomain.remove(pos);
                    mAdapUrlFiltering.updateURLfilteringList(mListDomain);
                    NetgearUtils.showSnackBar(mActivity, mActivity.getResources().getString(R.string.domainDeleteSuccess));

                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                // A false status is shown as a dialog with the server's message from the first
                // argument, and the list stays unchanged.
                String msg = (String) arguments[0];
                CustomDialogUtils
                        .customAlertDialogWithGradiantBtn(
                                mActivity,
                                "",
                                false,
                                msg,
                                true,
                                mActivity.getResources().getString(R.string.ok),
                                true, null, true);
            }

            @Override
            public void failureStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                // Failure arguments may be null; then the loader is hidden and nothing is shown.
                if (arguments != null) {
                    String error = (String) arguments[0];
                    NetgearUtils.showLog(TAG, " Response : " + error);
                    CustomDialogUtils
                            .customAlertDialogWithGradiantBtn(

                                    mActivity,
                                    "",
                                    false,
                                    error,
                                    true,
                                    mActivity.getResources().getString(R.string.ok),
                                    true, null, true);

                }
            }
        };
        return ResponseListener;
    }

    /**
     * Converts dp to pixels with the display density and truncates. For example, 65 dp at density
     * 2.0 gives 130 px, and at 1.5 gives 97.5, which becomes 97.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * The parameter shadows the field of the same name, so this.mListDomain is the field and
     * mListDomain is the incoming list.
     */
    private void updateUIForFiltering(String urlFilteringStatus, ArrayList<String> mListDomain) {
        // Only the exact string "0" counts as disabled. In that case the list and adapter are left
        // as they are, so rows loaded earlier stay on screen.
        if (urlFilteringStatus.equals("0")) {
            // Each setChecked is wrapped in detach and reattach calls so that showing the saved
            // state sends no request.
            manageSwitch(false);
            urlFilteringEnableSwitch.setChecked(false);
            manageSwitch(true);

        } else {

            manageSwitch(false);
            urlFilteringEnableSwitch.setChecked(true);
            manageSwitch(true);

            if (mListDomain != null) {
                // The adapter is given the incoming list, while the field below gets its own copy
                // that the add, delete and duplicate paths use.
                mAdapUrlFiltering = new UrlFilteringAdapter(mActivity, mListDomain);
                mLvDomain.setAdapter(mAdapUrlFiltering);
                // Clearing the old field list empties any adapter still built on it before the
                // field is replaced by a new list.
                if (this.mListDomain != null) {
                    this.mListDomain.clear();
                }
                this.mListDomain = new ArrayList<>();
                this.mListDomain.addAll(mListDomain);
            }
        }
    }

    /**
     * Handles the GET reload sent after filtering is enabled; a false status only hides the loader
     * and leaves the screen unchanged.
     */
    private WebAPIStatusListener handleGetUrlFilteringResponse() {
        WebAPIStatusListener ResponseListener = new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                try {
                    if (arguments != null) {
                        // A successful response carries an array as its third argument, whose
                        // first element is the JSON body; any other shape throws and is only
                        // logged.
                        Object[] object = (Object[]) arguments[2];
                        JSONObject response = (JSONObject) object[0];
                        parseUrlFilteringAPIResponse(response);
                    } else {
                        NetgearUtils.showLog(TAG, "arguments null");
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
            }

            @Override
            public void failureStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    String error = (String) arguments[0];
                    NetgearUtils.showLog(TAG, " Response : " + error);
                    CustomDialogUtils
                            .customAlertDialogWithGradiantBtn(

                                    mActivity,
                                    "",
                                    false,
                                    error,
                                    true,
                                    mActivity.getResources().getString(R.string.ok),
                                    true, null, true);
                }
            }
        };
        return ResponseListener;
    }

    /**
     * Reads networkInfo.urlAclStatus and the networkInfo.urlBlackList strings, then stores them
     * and redraws. A null response, or one without networkInfo, still reaches the update with an
     * empty status and an empty list, which updateUIForFiltering shows as enabled.
     */
    private void parseUrlFilteringAPIResponse(JSONObject response) {
        try {

            String urlFilteringStatus = "";
            ArrayList<String> tempDomainList = new ArrayList<>();
            List<MacInfoModel> macArrayList = new ArrayList<>();
            if (response != null) {
                if (response.has("networkInfo")) {
                    JSONObject networkInfoJSON = response.optJSONObject("networkInfo");
                    if (networkInfoJSON != null) {
                        if (networkInfoJSON.has("urlAclStatus")) {
                            urlFilteringStatus = networkInfoJSON.optString("urlAclStatus");
                        }
                        if (networkInfoJSON.has("urlBlackList")) {
                            JSONArray urlList = networkInfoJSON.optJSONArray("urlBlackList");
                            if (urlList != null) {
                                for (int index = 0; index < urlList.length(); index++) {
                                    // The cast expects string entries. Any other entry throws, and
                                    // the outer catch then skips the field update and the redraw.
                                    String url = (String) urlList.get(index);
                                    tempDomainList.add(url);
                                }
                            }
                        }
                        if (networkInfoJSON.has("macAclStatus")) {
                            networkInfoJSON.optString("macAclStatus");
                        }
                        if (networkInfoJSON.has("macWhiteList")) {
                            networkInfoJSON.optString("macWhiteList");
                        }
                        if (networkInfoJSON.has("macBlackList")) {
                            networkInfoJSON.optString("macBlackList");
                        }
                        JSONObject macAclNameJson = networkInfoJSON.optJSONObject("whiteListMacAclName");
                        if (macAclNameJson != null) {
                            JSONArray macWhiteListArray = macAclNameJson.optJSONArray("macWhiteList");
                            if (macWhiteListArray != null) {
                                for (int index = 0; index < macWhiteListArray.length(); index++) {
                                    JSONObject jsonObject = macWhiteListArray.optJSONObject(index);
                                    if (jsonObject != null) {
                                        MacInfoModel macInfoModel = new MacInfoModel();
                                        macInfoModel.setDevName(jsonObject.optString("deviceName"));
                                        macInfoModel.setMac(jsonObject.optString("mac"));
                                        macArrayList.add(macInfoModel);
                                    }
                                }
                            }
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "networkInfo null");
                    }
                } else {
                    NetgearUtils.showLog(TAG, "responseObject null");
                }
            } else {
                NetgearUtils.showLog(TAG, "mResponse null");
            }
            // The fields are replaced only after the whole parse succeeds, so a parse error keeps
            // the previous status and list.
            this.urlFilteringStatus = urlFilteringStatus;
            mUrlList = tempDomainList;
            updateUIForFiltering(this.urlFilteringStatus, mUrlList);
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * One listener serves two request kinds. An empty domain means a switch toggle, and isChecked
     * is the requested state; a non-empty domain means an add from the dialog, which always passes
     * isChecked true.
     */
    private WebAPIStatusListener handleEnableDisableConfigureUrlFilteringResponse(String domain, boolean isChecked) {
        WebAPIStatusListener ResponseListener = new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                try {
                    NetgearUtils.hideProgressDialog();
                    NetgearUtils.showLog(TAG, "isChecked: " +isChecked);
                    // The status is taken from the requested state before the response body is
                    // checked, while falseStatus keeps the earlier state. onBackPressed returns
                    // this value to the caller.
                    if (isChecked)
                        urlFilteringStatus = "1";
                    else
                        urlFilteringStatus = "0";


                    // The status above is already set even when the arguments or the body turn out
                    // to be missing.
                    if (arguments != null) {
                        Object[] object = (Object[]) arguments[2];
                        JSONObject mResponse = (JSONObject) object[0];
                        if (mResponse != null) {
                            // A non-empty domain means this response answers an add request.
                            if (!domain.isEmpty()) {

                                // Appends to the working list and rebuilds the adapter on it. A
                                // null list is created first, so the first domain added can still
                                // be shown.
                                if (mListDomain != null && mAdapUrlFiltering != null) {
                                    mListDomain.add(domain);
                                    mAdapUrlFiltering = new UrlFilteringAdapter(mActivity, mListDomain);
                                    mLvDomain.setAdapter(mAdapUrlFiltering);
                                } else if (mListDomain == null) {
                                    mListDomain = new ArrayList<>();
                                    mListDomain.add(domain);
                                    mAdapUrlFiltering = new UrlFilteringAdapter(mActivity, mListDomain);
                                    mLvDomain.setAdapter(mAdapUrlFiltering);
                                }
                                // Shown after any successful add response, including the rare case
                                // where neither branch above changed the list.
                                NetgearUtils.showSnackBar(mActivity,mActivity.getResources().getString(R.string.domainAddedSuccessfully));
                            } else {
                                if (isChecked) {
                                    // Filtering was enabled: reload the current configuration
                                    JSONObject serviceRequestObjParent = new JSONObject();
                                    // The reload sends an empty JSON body as a GET, and
                                    // handleGetUrlFilteringResponse then parses the result into
                                    // the list.
                                    String networkID = SessionManager.getInstance(mActivity).getNetworkID();
                                    String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + networkID+ "/urlFilter").trim();
                                    NetgearUtils.showLog(TAG, "URL Filtering API Url : " + url + "\n Request : \n" + serviceRequestObjParent);
                                    callAPI(new ApiJsonObjectRequestBuilder.Builder()
                                                    .methodType(Request.Method.GET)
                                                    .url(url)
                                                    .jObjRequest(serviceRequestObjParent)
                                                    .isShowDialog(true)
                                                    .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                                                    .contentType("application/json")
                                                    .headerType(AppConstants.ACCOUNT_HEADER)
                                                    .build()
                                            , handleGetUrlFilteringResponse());
                                    // The add button appears as soon as enabling succeeds, before
                                    // the reload answers.
                                    HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small,"");

                                }
                                else {
                                    // Disabling empties the working list and attaches a new
                                    // adapter on it, so the rows disappear on screen.
                                    if (mListDomain != null) {
                                        mListDomain.clear();
                                        mAdapUrlFiltering = new UrlFilteringAdapter(mActivity, mListDomain);
                                        mLvDomain.setAdapter(mAdapUrlFiltering);
                                    }
                                    // Hides the add button while filtering is off, matching the
                                    // rule in manageHeaderView.
                                    HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white_small,"");
                                }
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "mResponse null");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "arguments null");
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                // For a toggle, the status is set back to the opposite of the requested state: a
                // failed enable gives "0" and a failed disable gives "1". For an add, the status
                // is left alone.
                if (domain.isEmpty() && isChecked)
                    urlFilteringStatus = "0";
                else if (domain.isEmpty())
                    urlFilteringStatus = "1";
                // The message is read from the first argument without a null check, unlike
                // failureStatus.
                String msg = (String) arguments[0];
                // Both branches show the same dialog, but only the second one also puts the switch
                // back; with this message the switch keeps the user's position while the status
                // field has already been set back.
                if (msg.equalsIgnoreCase("Invalid command type")) {
                    CustomDialogUtils
                            .customAlertDialogWithGradiantBtn(
                                    UrlFiltering.this,
                                    "",
                                    false,
                                    msg,
                                    true,
                                    mActivity.getResources().getString(R.string.ok),
                                    true, null, true);
                }
                else {
                    CustomDialogUtils
                            .customAlertDialogWithGradiantBtn(
                                    UrlFiltering.this,
                                    "",
                                    false,
                                    msg,
                                    true,
                                    mActivity.getResources().getString(R.string.ok),
                                    true, null, true);
                    NetgearUtils.showLog(TAG, "isChecked: " +isChecked);
                    manageSwitch(false);
                    // For a toggle the switch goes back to the state before the user's tap, for
                    // example a refused enable unchecks it; for an add it stays checked, because
                    // isChecked is true.
                    urlFilteringEnableSwitch.setChecked(domain.isEmpty() ? !isChecked : isChecked);
                    manageSwitch(true);
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                // Network failures show the error only; the status and the switch keep the user's
                // new value.
                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    String error = (String) arguments[0];
                    NetgearUtils.showLog(TAG, " Response : " + error);
                    CustomDialogUtils
                            .customAlertDialogWithGradiantBtn(

                                    mActivity,
                                    "",
                                    false,
                                    error,
                                    true,
                                    mActivity.getResources().getString(R.string.ok),
                                    true, null, true);
                }
            }
        };
        return ResponseListener;
    }

    /**
     * isReqdDomain true leaves the domain out of the body, which is how the toggles send a status
     * change; false adds the domain array, which is how the dialog adds one.
     */
    private void enableDisableConfigURLFilteringAPIHandler(String urlStatus, String enableCustomBlacklist,
                                                           String enableExpressionlist, String domain, boolean isReqdDomain, boolean isChecked) {
        try {
            JSONObject serviceRequestObjParent = new JSONObject();
            JSONObject serviceRequestObj = new JSONObject();
            JSONArray domainArray = new JSONArray();
            serviceRequestObj.put("urlStatus", urlStatus);
            serviceRequestObj.put("enableCustomBlacklist", enableCustomBlacklist);
            serviceRequestObj.put("enableExpressionlist", enableExpressionlist);
            // For example, an add of "example.com" sends urlStatus "1", both list flags "1" and
            // domain ["example.com"], while switching off sends urlStatus "0" with no domain key.
            if (!isReqdDomain) {
                domainArray.put(domain);
                serviceRequestObj.put("domain", domainArray);
            }
            serviceRequestObjParent.put("devSecConfigInfo", serviceRequestObj);
            NetgearUtils.showLog(TAG, "" + serviceRequestObjParent);
            String networkID = SessionManager.getInstance(mActivity).getNetworkID();
            String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + networkID+ "/urlFilter").trim();
            NetgearUtils.showLog(TAG, "EnbleDisable URL filtering API Url : " + url + "\n Request : \n" + serviceRequestObjParent);
            // Sent as a POST. The listener gets the domain and the requested state so it can tell
            // an add from a toggle and restore the right state on refusal.
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                            .methodType(Request.Method.POST)
                            .url(url)
                            .jObjRequest(serviceRequestObjParent)
                            .isShowDialog(true)
                            .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                            .contentType("application/json")
                            .headerType(AppConstants.ACCOUNT_HEADER)
                            .build()
                    , handleEnableDisableConfigureUrlFilteringResponse(domain, isChecked));
        } catch (Exception e) {
            NetgearUtils.showErrorLog(TAG, "print exception : " + e.getMessage());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton switchCompat, boolean status) {

        // The switch has already changed before this runs; the status field and the header change
        // only when the response arrives.
        if (status) {

            if (NetgearUtils.isOnline(mActivity)) {
                // An empty domain with isReqdDomain true makes this a status-only request.
                enableDisableConfigURLFilteringAPIHandler("1", "1", "1", "", true, status);
            } else {
                CustomDialogUtils
                        .customAlertDialogWithGradiantBtn(
                                mActivity,
                                mActivity.getResources().getString(
                                        R.string.txt_heading_alert_warning),
                                false,
                                mActivity.getResources().getString(
                                        R.string.no_internet_connection),
                                true,
                                mActivity.getResources().getString(R.string.ok),
                                true, null, true);
                // Offline, the switch is put back to its state before the tap, and the listener is
                // detached so this change sends no request of its own.
                manageSwitch(false);
                urlFilteringEnableSwitch.setChecked(!status);
                manageSwitch(true);
            }
        } else {
            if (NetgearUtils.isOnline(mActivity)) {
                // Same as enabling, but with urlStatus "0"; the list is cleared in the response
                // listener, not here.
                enableDisableConfigURLFilteringAPIHandler("0", "1", "1", "", true, status);
            } else {
                CustomDialogUtils
                        .customAlertDialogWithGradiantBtn(
                                mActivity,
                                mActivity.getResources().getString(
                                        R.string.warning),
                                false,
                                mActivity.getResources().getString(
                                        R.string.no_internet_connection),
                                true,
                                mActivity.getResources().getString(R.string.ok),
                                true, null, true);
                manageSwitch(false);
                urlFilteringEnableSwitch.setChecked(!status);
                manageSwitch(true);
            }
        }
    }
}
