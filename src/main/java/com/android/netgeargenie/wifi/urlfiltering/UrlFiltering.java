/*
 * Shows and edits the URL blacklist of the selected network: an on/off switch, a swipe-to-delete
 * list of domains, an add-domain dialog and a delete confirmation dialog. The start state comes
 * from the launching intent and is later replaced by data observed from UrlFilteringVM. User
 * actions go through the view-model when the device is online, and the results come back through
 * the UrlFilteringNavigator callbacks. Those callbacks update urlStatus, domainList and the
 * adapter. Fields shared between calls carry the request context: requestedEnabled for a switch or
 * add request, selectedPosition for a delete. onBackPressed returns the last confirmed status to
 * the caller.
 */
package com.android.netgeargenie.wifi.urlfiltering;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.UrlFilteringAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.wifi.UrlFilteringApiResponse;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * The activity is its own listener for the switch, dialog buttons, the text field, swipe menu
 * clicks and view-model callbacks, so each handler reads shared fields rather than receiving
 * context from its caller.
 */
public class UrlFiltering extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, UrlFilteringNavigator, TextWatcher, SwipeMenuListView.OnMenuItemClickListener {


    @BindView(R.id.mLvDomain)
    SwipeMenuListView mLvDomain;

    @BindView(R.id.urlFilteringEnableSwitch)
    SwitchCompat urlFilteringEnableSwitch;

    @Inject
    UrlFilteringVM urlFilteringVM;

    @Inject
    DataManager dataManager40;

    private UrlFilteringAdapter adapter;

    /**
     * Rows shown in the list. It is rebuilt by applyUrlStatus, grown by appendDomain and shrunk at
     * selectedPosition. isDomainAdded checks it for duplicates, and onMenuItemClick uses it to map
     * a swiped row to its domain.
     */
    private ArrayList<String> domainList;

    /**
     * Each of these is overwritten every time its dialog is built, so they always refer to the
     * dialog most recently shown.
     */
    private Dialog addDomainDialog;
    private TextInputEditText domainEditText;
    private TextInputLayout domainInputLayout;

    private Activity activity;

    /**
     * Row index of the pending delete. onDeleteConfirmed sets it before the request is sent, and
     * handleDeleteApiTrueStatus removes that row once the request succeeds.
     */
    private int selectedPosition;

    private String tag = UrlFiltering.class.getSimpleName();
    private Dialog deleteDialog;
    /**
     * The switch state asked for by the last switch toggle or domain add.
     * handleEnableDisableApiTrueStatus reads it to decide the new urlStatus.
     */
    private boolean requestedEnabled;

    private RelativeLayout deleteCrossLayout;
    private TextView deleteButton;

    /**
     * The last confirmed filtering status. "0" means off, and any other value, including the empty
     * default, is treated as on by applyUrlStatus.
     */
    private String urlStatus = "";
    private ArrayList<String> urlList = new ArrayList<>();

    /**
     * Reads the optional "url_status" and "url_list" extras and then always applies them. With no
     * extras, the empty status turns the switch on.
     */
    private void getIntentData() {
        Intent requestData = getIntent();
        if (requestData != null) {
            if (requestData.hasExtra("url_status")) {
                urlStatus = requestData.getStringExtra("url_status");
            }

            if (requestData.hasExtra("url_list")) {
                urlList = requestData.getStringArrayListExtra("url_list");
            }
        }
        applyUrlStatus(urlStatus, urlList);
    }

    /**
     * Shows the progress dialog and asks the view-model to delete. When offline, only the
     * no-internet popup is shown and nothing is sent.
     */
    private void callDeleteUrlApi(String enableExpressionList, String enableCustomBlacklist, String urlStatus, String mStrRule) {
      if (NetgearUtils.isOnline(activity)) {
        try {
            showHideProgressDialog(activity.getString(R.string.please_wait), View.VISIBLE);
          urlFilteringVM.deleteUrlFiltering(enableExpressionList, enableCustomBlacklist, urlStatus, mStrRule);
         } catch (JSONException e) {
            NetgearUtils.showErrorLog(tag, e.getMessage());
         }
       } else {
        showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
      }
    }

    /**
     * Requests a fresh list. The result arrives through the LiveData observed in
     * observeUrlFilteringData, which hides the progress dialog.
     */
    private void fetchUrlFilteringList() {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getString(R.string.please_wait), View.VISIBLE);
            urlFilteringVM.callGetUrlFilteringApi();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    /**
     * The order matters. activity must be set first because applyUrlStatus uses it to build the
     * adapter, and the navigator must be registered before any request can return.
     */
    private void init() {
      activity = this;
      urlFilteringVM.setNavigator(this);
      getIntentData();
      setupSwipeMenu();
      observeUrlFilteringData();
      NetgearUtils.statusBarColor(activity, true);
      manageHeaderView();
      HeaderViewManager.getInstance().setProgressLoader(false, false);
      setSwitchListenerEnabled(true);
      // Without write access the switch cannot be toggled. Adding a domain is gated separately in
      // the header click listener.
      boolean hasWriteAccess = NetgearUtils.isWritable(activity, false);
      if (!hasWriteAccess) {
        urlFilteringEnableSwitch.setClickable(false);
      }
    }

    /**
     * Sends an enable, disable or add request after showing progress. A non-empty mStrRule carries
     * the domain being added.
     */
    private void updateUrlFilteringApi(String enableExpressionList, String enableCustomBlacklist, String urlStatus, String mStrRule, boolean isShowProgressbar) {
        if (NetgearUtils.isOnline(activity)) {
            try {
                showHideProgressDialog(activity.getString(R.string.please_wait), View.VISIBLE);
               urlFilteringVM.enableDisableConfigUrlFiltering(enableExpressionList, enableCustomBlacklist, urlStatus, mStrRule, isShowProgressbar);
            } catch (JSONException e) {
                NetgearUtils.showErrorLog(tag, e.getMessage());
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    /**
     * Checking sends "1" as the first argument and unchecking sends "0". Both send an empty rule,
     * so the reply takes the toggle branch of handleEnableDisableApiTrueStatus.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        requestedEnabled = isChecked;
        if (isChecked) {
            updateUrlFilteringApi("1", "1", "1", "", true);
        } else {
            updateUrlFilteringApi("0", "1", "1", "", true);
        }
    }

    /**
     * The right header button opens the add dialog only if NetgearUtils.isWritable allows it. The
     * left button returns the result through onBackPressed.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderRightView() {
                if (NetgearUtils.isWritable(activity, true)) {
                    showAddDomainDialog();
                }
            }

            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }
        };
    }

    /**
     * Strips spaces as they are typed. setText fires this method again, but the second pass finds
     * no space and stops, so the loop ends after one extra call. The cursor is moved to the end of
     * the new text.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String result = charSequence.toString().replace(" ", "");
        if (!charSequence.toString().equals(result)) {
            domainEditText.setText(result);
            domainEditText.setSelection(result.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Both dialogs use the id cross_img_rel for their close control, so one case serves both of
     * them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                addDomain();
                break;
            case R.id.cross_img_rel:
                NetgearUtils.hideKeyboard(activity, domainEditText);
                dismissDialogs();
                break;
            default:
                break;
        }
    }

    /**
     * Closes whichever of the two dialogs is open. A dialog that was never built is skipped.
     */
    private void dismissDialogs() {
        if(((addDomainDialog != null) && (addDomainDialog.isShowing()))) {
            addDomainDialog.dismiss();
        }

        if(((deleteDialog != null) && (deleteDialog.isShowing()))) {
            deleteDialog.dismiss();
        }
    }

    /**
     * The position and request values are captured in the lambda, so the delete button acts on the
     * row that was swiped when the dialog was built.
     */
    private void setupDeleteDialogListeners(final String enableExpressionList, final String enableCustomBlacklist, final String urlStatus, final String mStrRule, final int position) {
        deleteCrossLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(v -> onDeleteConfirmed(position, enableExpressionList, enableCustomBlacklist, urlStatus, mStrRule, v));
    }

    /**
     * Clears any earlier error, then validates in order: not blank, matches the pattern, not
     * already listed. Only a domain that passes all three is sent.
     */
    private void addDomain() {
        String domain = CommonCodeUtils.getText(domainEditText).trim();

        domainInputLayout.setErrorEnabled(false);
        domainInputLayout.setError(null);

        if ((domain != null) && (!domain.isEmpty())) {
            // Optional http(s):// and www. prefix, then a host ending in a 2-5 letter top-level domain
            if (!domain.matches("^(http[s]?:\\/\\/){0,1}(www\\.){0,1}[a-zA-Z0-9\\.\\-]+\\.[a-zA-Z]{2,5}[\\.]{0,1}")) {
                domainInputLayout.setErrorEnabled(true);
                domainInputLayout.setError(activity.getResources().getString(R.string.please_enter_valid_url));
            } else if (isDomainAdded(domain)) {
                domainInputLayout.setErrorEnabled(true);
                domainInputLayout.setError(activity.getResources().getString(R.string.domain_already_added));
            } else {
                // Adding a domain also turns filtering on, so the success reply sets urlStatus to
                // "1".
                requestedEnabled = true;
                NetgearUtils.hideKeyboard(activity, domainEditText);
                updateUrlFilteringApi("1", "1", "1", domain, false);
                addDomainDialog.dismiss();
            }
        } else {
            domainInputLayout.setErrorEnabled(true);
            domainInputLayout.setError(activity.getResources().getString(R.string.domain_not_blank));
        }
    }

    /**
     * selectedPosition is stored before the request is sent because the success callback only
     * knows which row to remove through this field.
     */
    private void onDeleteConfirmed(int position, String enableExpressionList, String enableCustomBlacklist, String urlStatus, String mStrRule, View v) {
        deleteDialog.dismiss();
        selectedPosition = position;
        callDeleteUrlApi(enableExpressionList, enableCustomBlacklist, urlStatus, mStrRule);
    }
    
    /**
     * A single red delete item per row. The width of 65 dp is converted to pixels for the current
     * display density.
     */
    private void addDeleteMenuItem(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.cherry_Red)));
        deleteItem.setIcon(ContextCompat.getDrawable(activity, R.drawable.delete));
        deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics()));
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }

    /**
     * The creator is called for each row, so every row gets the same delete item.
     */
    private void setupSwipeMenu() {
        SwipeMenuCreator creator = menu -> {
            addDeleteMenuItem(menu);
        };
        mLvDomain.setMenuCreator(creator);
        mLvDomain.setOnMenuItemClickListener(this);
    }

    /**
     * Detaching the listener lets code set the switch without triggering onCheckedChanged and a
     * new request.
     */
    private void setSwitchListenerEnabled(boolean isEnabled) {
        if(isEnabled) {
            urlFilteringEnableSwitch.setOnCheckedChangeListener(this);
        } else {
            urlFilteringEnableSwitch.setOnCheckedChangeListener(null);
        }
    }


    /**
     * Builds a new dialog each time, without a title, with a transparent window background, and
     * not cancelable by touching outside. The dialog is shown only while the activity is not
     * finishing.
     */
    private void showAddDomainDialog() {
        addDomainDialog = new Dialog(activity);
        addDomainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = layoutInflater.inflate(R.layout.dialog_add_domain,
                null, false);
        addDomainDialog.setCanceledOnTouchOutside(false);
        addDomainDialog.setContentView(mView);
        if (addDomainDialog.getWindow() != null) {
            addDomainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        RelativeLayout relativeLayoutExit = mView.findViewById(R.id.cross_img_rel);
        Button save_btn = mView.findViewById(R.id.save_btn);
        domainInputLayout = mView.findViewById(R.id.layout_domain_name);
        domainEditText = mView.findViewById(R.id.EtDomainName);

        if (!addDomainDialog.isShowing() && !activity.isFinishing()) {
            addDomainDialog.show();
        }

        // Listeners are attached to the new views, which also replace the field references that
        // addDomain and onTextChanged use.
        domainEditText.addTextChangedListener(this);
        save_btn.setOnClickListener(this);
        relativeLayoutExit.setOnClickListener(this);
    }

    /**
     * The dialog text is the localized question followed by the domain and "?". Any exception
     * while building it is logged, and no dialog appears.
     */
    private void showDeleteConfirmationDialog(final int position, final String enableExpressionList, final String enableCustomBlacklist, final String urlStatus, final String mStrRule) {
        try {
            deleteDialog = new Dialog(activity);
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater li = (LayoutInflater)
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = li.inflate(R.layout.delete_confirmation_dialog,
                    null, false);
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setContentView(mView);
            if (deleteDialog.getWindow() != null) {
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            TextView areYouSureText = mView.findViewById(R.id.are_you_sure_txt);
            deleteCrossLayout = mView.findViewById(R.id.cross_img_rel);
            deleteButton = mView.findViewById(R.id.delete_btn);

            String areYouSureDialogDetails = activity.getResources().getString(R.string.are_you_sure_you_want_to_delete)
                    + " "
                    + mStrRule
                    + "?";

            String finalAreYouSureDialogDetails = areYouSureDialogDetails;

            areYouSureText.setText(finalAreYouSureDialogDetails);

            setupDeleteDialogListeners(enableExpressionList, enableCustomBlacklist, urlStatus, mStrRule, position);

            if (deleteDialog != null && !deleteDialog.isShowing() && !activity.isFinishing()) {
                deleteDialog.show();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
        }
    }

    /**
     * The add button shows only when the switch is already on. init calls this after the intent
     * state is applied, so the button matches that state.
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.txt_heading_screen_url_filtering));
        HeaderViewManager.getInstance().setRightSideHeaderView(urlFilteringEnableSwitch.isChecked(), false, R.drawable.add_white_small, "");
        HeaderViewManager.getInstance().setSubHeading(true, dataManager40.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
    }


    /**
     * The menu has only the delete item, so index is not checked. The row's domain is looked up in
     * domainList by position and passed as the rule, with "0" as the status argument.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

        NetgearUtils.showLog(tag, "mIntPosition: " + position);
        NetgearUtils.showLog(tag, "index: " + index);
        showDeleteConfirmationDialog(position, "1", "1", "0", domainList.get(position));
        return false;
    }

    /**
     * Rebuilds the adapter rather than notifying it. When domainList is null, a new list is
     * created that holds just this domain.
     */
    private void appendDomain(String domain) {
        if ((domainList != null) && (adapter != null)) {
            domainList.add(domain);
            adapter = new UrlFilteringAdapter(activity, domainList);
            mLvDomain.setAdapter(adapter);
        } else if(domainList == null) {
            domainList = new ArrayList<>();
            domainList.add(domain);
            adapter = new UrlFilteringAdapter(activity, domainList);
            mLvDomain.setAdapter(adapter);
        }
    }



    /**
     * "0" only sets the switch off and leaves the list untouched. Any other value sets it on and,
     * when a list is given, replaces both the adapter and domainList with it. The listener is
     * detached around setChecked each time so that applying state does not send a request.
     */
    private void applyUrlStatus(String urlStatus, ArrayList<String> urlList) {
        if (urlStatus.equals("0")) {
            setSwitchListenerEnabled(false);
            urlFilteringEnableSwitch.setChecked(false);
            setSwitchListenerEnabled(true);
        } else {
            setSwitchListenerEnabled(false);
            urlFilteringEnableSwitch.setChecked(true);
            setSwitchListenerEnabled(true);
            if (urlList != null) {
                adapter = new UrlFilteringAdapter(activity, urlList);
                mLvDomain.setAdapter(adapter);
                if (domainList != null) {
                    domainList.clear();
                }
                domainList = new ArrayList<>();
                domainList.addAll(urlList);
            }
        }
    }

    /**
     * The comparison ignores case, so "Example.com" counts as a duplicate of "example.com". A null
     * or empty list never matches.
     */
    private boolean isDomainAdded(String url) {
        boolean domain_added = false;
        if (domainList != null && !domainList.isEmpty()) {
            for (int i = 0; i < domainList.size(); i++) {
                if (url.equalsIgnoreCase(domainList.get(i))) {
                    domain_added = true;
                }
            }
        }
        return domain_added;
    }

    /**
     * Removes the row stored in selectedPosition. An invalid index or a null list is caught and
     * logged, and the snackbar is then skipped.
     */
    @Override
    public void handleDeleteApiTrueStatus() {
        showHideProgressDialog("", View.GONE);
        try {
            domainList.remove(selectedPosition);
            adapter.updateURLfilteringList(domainList);
            NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.domainDeleteSuccess));
        } catch (Exception e) {
            NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
        }
    }

    @Override
    public void handleEnableDisableApiFalseStatus(String message) {
        showHideProgressDialog("", View.GONE);
        // urlStatus keeps the last confirmed state on a false status, and it is what
        // onBackPressed returns to the caller.
        // For this exact message (any case) only the alert is shown, and the switch is left as it
        // is.
        if ("Invalid command type".equalsIgnoreCase(message)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
            NetgearUtils.showLog(tag, "isChecked: " + requestedEnabled);
            // Reverting the switch to the last confirmed urlStatus with the listener detached
            // avoids sending a new request.
            setSwitchListenerEnabled(false);
            urlFilteringEnableSwitch.setChecked(!"0".equals(urlStatus));
            setSwitchListenerEnabled(true);
        }

    }

    /**
     * The message decides the branch. Adding "example.com" gives a non-empty message, so urlStatus
     * becomes "1" and the domain is appended. An empty message after switching on reloads the list
     * and shows the add button. An empty message after switching off clears the list and hides the
     * add button.
     */
    @Override
    public void handleEnableDisableApiTrueStatus(String message) {
        showHideProgressDialog("", View.GONE);
        NetgearUtils.showLog(tag, "isChecked: " + requestedEnabled);
        if (requestedEnabled) {
            urlStatus = "1";
        } else {
            urlStatus = "0";
        }
        if (!message.isEmpty()) {
            appendDomain(message);
            NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.domainAddedSuccessfully));
        } else if (requestedEnabled) {
            fetchUrlFilteringList();
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small, "");
        } else {
            if (domainList != null) {
                domainList.clear();
                adapter = new UrlFilteringAdapter(activity, domainList);
                mLvDomain.setAdapter(adapter);
            }
            HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white_small, "");
        }
    }

    /**
     * A null failure only hides the progress dialog.
     */
    @Override
    public void handleFailureCase(String failure) {
        showHideProgressDialog("", View.GONE);
        if (failure != null) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", failure, activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Only the progress dialog is hidden, and the screen keeps its current state.
     */
    @Override
    public void manageUrlFilteringApiFalseResponse() {
        showHideProgressDialog("", View.GONE);

    }

    /**
     * An empty or null message shows no alert.
     */
    @Override
    public void manageUrlFilteringFailureResponse(String message) {
        showHideProgressDialog("", View.GONE);
        if (!TextUtils.isEmpty(message)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Observed with the activity as lifecycle owner, so updates arrive only while the screen is
     * active.
     */
    private void observeUrlFilteringData() {
        urlFilteringVM.getUrlFilteringMutableData().observe(this, new Observer<UrlFilteringApiResponse.NetworkInfoBean>() {
            @Override
            public void onChanged(UrlFilteringApiResponse.NetworkInfoBean networkInfoBean) {
                applyNetworkInfo(networkInfoBean);
            }
        });
    }

    /**
     * Null fields become an empty status and an empty list. An empty status is not "0", so it
     * still turns the switch on.
     */
    private void applyNetworkInfo(UrlFilteringApiResponse.NetworkInfoBean networkInfoBean) {
        showHideProgressDialog("", View.GONE);
        if (networkInfoBean != null) {
            String macAclStatus = "";
            ArrayList<String> macAclList = new ArrayList<>();
            if (networkInfoBean.getUrlAclStatus() != null) {
                macAclStatus = networkInfoBean.getUrlAclStatus();
            }
            if (networkInfoBean.getUrlBlackList() != null) {
                macAclList.addAll(networkInfoBean.getUrlBlackList());
            }
            applyUrlStatus(macAclStatus, macAclList);
            // Stored after being applied so that onBackPressed and the false-status rollback use
            // the fetched state.
            urlStatus = macAclStatus;
            urlList = macAclList;
        } else {
            NetgearUtils.showLog(tag, "networkInfoBean null");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_filtering);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Always finishes with RESULT_OK and the last confirmed status, so a failed request is not
     * reported back.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("url_status", urlStatus);
        setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
