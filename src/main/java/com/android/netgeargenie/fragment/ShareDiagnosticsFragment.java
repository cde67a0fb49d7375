/*
 * Lets the user collect email addresses and post them to a share endpoint, in either
 * notification-sharing or diagnostic-sharing mode depending on the "fromScreen" argument.
 * onCreateView reads the arguments, binds the views, sets up the header and wires the listeners.
 * From then on, text watchers on the main input and on each added row re-run validation and switch
 * the share button on or off. The static pendingEmail holds a valid typed address that was never
 * added, and submitEmails appends it to emailList before the POST. The response listeners remove
 * that address again on failure, resend on an invalid token, and reset the form on success.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.ShareDiagnosticsListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareDiagnosticsFragment extends BaseFragment {
    /**
     * Static, so every instance of this fragment shares it. updatePendingEmail sets it to the
     * typed address when that address passes validateEmailInput and clears it otherwise.
     * submitEmails appends it to the list so it is sent even without pressing the add icon, and
     * the failure callbacks remove it again.
     */
    private static String pendingEmail = "";
    private final String logTag = ShareDiagnosticsFragment.class.getSimpleName();
    /**
     * Taken in initViews from MainDashBoard.mActivity, not from getActivity(), and used for every
     * resource lookup and dialog in this class.
     */
    private Activity activity;
    private View rootView;
    private TextInputLayout emailLayout;
    private TextInputEditText emailInput;
    private Button shareButton;
    /**
     * Holds one row per added address, and row i corresponds to emailList index i: rows are only
     * appended in list order, and removeEmail rebuilds them all.
     */
    private LinearLayout emailListLayout;
    /**
     * Added addresses in display order. Each row's edit text carries its index here as a tag, so
     * checkItemEmail can write edits back with set(tag, value) and removeEmail can remove by that
     * tag.
     */
    private ArrayList<String> emailList;
    private String serialNo = "";
    /**
     * Selects the mode. "notification_fragment" and "device_notification_fragment" (matched
     * ignoring case) mean notification sharing, and any other value means diagnostic sharing. It
     * defaults to "" so the equalsIgnoreCase calls work when the argument is absent.
     */
    private String fromScreen = "";
    private String deviceName = "";
    private String deviceId = "";

    /**
     * Builds the list and a single touch listener up front. Every row created by addEmailView
     * reuses that same listener and is told apart only by its tag.
     */
    public ShareDiagnosticsFragment() {
        emailList = new ArrayList<>();

        itemTouchListener = (v, event) -> onEmailItemTouch(v, event);
    }

    /**
     * Removes the error state from an input and its layout. The background is set again with its
     * mutated drawable so later state changes stay with this view instead of a shared drawable
     * state. When enableShare is true, the button goes through setShareEnabled, so it still stays
     * disabled if no address has been added.
     */
    private void clearFieldError(TextInputEditText inputField, TextInputLayout fieldLayout, boolean enableShare) {
        if (inputField != null) {
            inputField.setBackground(inputField.getBackground().mutate());
        }

        if (fieldLayout != null) {
            fieldLayout.setErrorEnabled(false);
            fieldLayout.setError(null);
        }

        if (enableShare) {
            setShareEnabled(true);
        }
    }

    /**
     * Assigned in the constructor; addEmailView attaches it to every row.
     */
    View.OnTouchListener itemTouchListener;

    /**
     * Handles a finger-up on a row. If the row has a right-hand drawable and the touch's raw X
     * lies at or past its hit threshold, the row's address is removed and the event is consumed;
     * otherwise false is returned so normal editing goes on. For checkDimension values of 8.0 or
     * more the threshold is shifted 20 px to the right. Example: right = 1000 and icon width 60
     * gives a threshold of 960 in the upper branches and 940 in the lower ones.
     */
    private boolean onEmailItemTouch(View view, MotionEvent motionEvent) {
        // The tag set by addEmailView, which matches this row's index in emailList.
        int emailId = (Integer) view.getTag();
        EditText emailEditText = (TextInputEditText) view;
        NetgearUtils.showLog(logTag, "position: " + emailId);
        // Index 2 of getCompoundDrawables() is the right-hand drawable (the order is left, top,
        // right, bottom).
        final int cc = 2;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Without a right-hand drawable there is no remove target, so the touch falls through
            // and false is returned.
            if (emailEditText.getCompoundDrawables()[cc] != null && emailEditText.getCompoundDrawables()[cc].getBounds() != null) {
                if (NetgearUtils.checkDimension(activity) > 13.0) {
                    NetgearUtils.showLog(logTag, "checkDimension is greater than 13");
                    if (motionEvent.getRawX() >= (emailEditText.getRight() - emailEditText.getCompoundDrawables()[cc].getBounds().width() + 20)) {
                        removeEmail(emailId);
                        return true;
                    }
                } else if (NetgearUtils.checkDimension(activity) >= 8.0) {
                    if (motionEvent.getRawX() >= (emailEditText.getRight() - emailEditText.getCompoundDrawables()[cc].getBounds().width() + 20)) {
                        removeEmail(emailId);
                        return true;
                    }
                } else if (NetgearUtils.checkDimension(activity) >= 6.9) {
                    NetgearUtils.showLog(logTag, "checkDimension is greater than 6.9");
                    if (motionEvent.getRawX() >= (emailEditText.getRight() - emailEditText.getCompoundDrawables()[cc].getBounds().width())) {
                        removeEmail(emailId);
                        return true;
                    }
                } else {
                    if (motionEvent.getRawX() >= (emailEditText.getRight() - emailEditText.getCompoundDrawables()[cc].getBounds().width())) {
                        removeEmail(emailId);
                        return true;
                    }
                }
            }

        }


        return false;
    }

    private void callShareApi(final ArrayList<String> emailId, final String fromScreen) {
        /**
         * Build the URL according to the calling screen
         */
        NetgearUtils.showErrorLog(logTag, "entered : " + fromScreen);
        String url = "";

        if (fromScreen.equalsIgnoreCase("notification_fragment")) {
            url = (AppConstants.WEBSERVICE_API_URL + "device/v1/userAlarm/"
                    + SessionManager.getInstance(activity).getNetworkID() + "/share/"
                    + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        } else if (fromScreen.equalsIgnoreCase("device_notification_fragment")) {
            url = (AppConstants.WEBSERVICE_API_URL + "device/v1/userAlarm/"
                    + SessionManager.getInstance(activity).getNetworkID() + "/" +
                    serialNo + "/share/"
                    + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        } else {
            url = (AppConstants.WEBSERVICE_API_URL + "device/v2/diagnostic/" + deviceId + "/"
                    + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        }
        // If building the JSON throws, the exception is only logged and the request is still sent
        // with whatever oneCloudDeviceInfo holds at that point.
        JSONArray jsonArrayList = null;
        JSONObject oneCloudDeviceInfo = new JSONObject();
        try {
            jsonArrayList = new JSONArray();
            JSONObject deviceInfo;
            for (int i = 0; i < emailId.size(); i++) {
                deviceInfo = new JSONObject();
                deviceInfo.put("email", emailId.get(i));
                jsonArrayList.put(deviceInfo);
            }
            if (fromScreen.equalsIgnoreCase("notification_fragment") || fromScreen.equalsIgnoreCase("device_notification_fragment"))
                oneCloudDeviceInfo.put("shareEventNotifications", jsonArrayList);
            else

                oneCloudDeviceInfo.put("diagnosticInfo", jsonArrayList);


        } catch (Exception resp) {
            NetgearUtils.showLog(logTag, "print exception : " + resp.getMessage());
        }

        // The builder shows a loading dialog with the "please wait" text; each listener hides it
        // with hideProgressDialog.
        ApiJsonObjectRequestBuilder apiRequest = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.POST)
                .url(url)
                .jObjRequest(oneCloudDeviceInfo)
                .isShowDialog(true)
                .loaderMsg(activity.getResources().getString(R.string.please_wait))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();

        // Uses the same mode test as the URL. Both listeners keep emailId and fromScreen so they
        // can resend the identical request when the token is reported invalid.
        if ("notification_fragment".equalsIgnoreCase(fromScreen) || "device_notification_fragment".equalsIgnoreCase(fromScreen))
            callAPI(apiRequest, createNotificationListener(emailId, fromScreen));
        else
            callAPI(apiRequest, createDiagnosticListener(emailId, fromScreen));

    }

    /**
     * Shows the add_email icon only while the input has text. That icon is the hit target
     * onEmailInputTouch checks, and that method also ignores touches when the input is empty.
     */
    private void updateEmailIcon() {

        if (!CommonCodeUtils.getText(emailInput).isEmpty()) {
            emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.add_email, 0);
        } else {
            emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Decides whether the current state allows sharing and sets the matching error. Non-empty text
     * with a bad format, or text equal (case-sensitive) to a listed address, sets an error,
     * disables sharing and returns false. Other non-empty text clears the error and returns true.
     * Empty text clears the error and returns true only if the list already holds an address.
     */
    private boolean validateEmailInput() {
        String currentInput = CommonCodeUtils.getText(emailInput);
        if (!TextUtils.isEmpty(currentInput)) {
            if (!NetgearUtils.checkEmail(currentInput)) {
                emailLayout.setHintEnabled(true);
                emailLayout.setError(activity.getResources().getString(R.string.invalid_email));
                setShareEnabled(false);
                return false;
            }

            if (!emailList.isEmpty()) {
                boolean emailExistsInArray = false;
                // Each non-matching entry clears the error before a match is found. The break
                // keeps the error set by the match from being cleared by later entries.
                for (int index = 0; index < emailList.size(); index++) {
                    NetgearUtils.showLog(logTag, "emailsList.get(i) : " + emailList.get(index) + "\n emailId : " + currentInput + "\n emailsList : " + emailList);
                    if (currentInput.equals(emailList.get(index))) {
                        emailExistsInArray = true;
                        emailLayout.setErrorEnabled(true);
                        emailLayout.setError(activity.getResources().getString(R.string.email_already_exists));
                        setShareEnabled(false);
                        break;
                    } else {
                        clearFieldError(emailInput, emailLayout, true);
                    }
                }
                return !emailExistsInArray;
            }

            clearFieldError(emailInput, emailLayout, true);
            return true;
        }

        clearFieldError(emailInput, emailLayout, true);
        // With nothing typed, sharing is acceptable only when at least one address was already
        // added.
        return emailList != null && !emailList.isEmpty();
    }

    /**
     * Checks only the format, with no duplicate check, and empty text counts as valid. addEmail
     * does its own duplicate scan before calling this.
     */
    private boolean validateCurrentEmail() {
        String currentInput = CommonCodeUtils.getText(emailInput);
        if (!TextUtils.isEmpty(currentInput)) {
            if (!NetgearUtils.checkEmail(currentInput)) {
                emailLayout.setHintEnabled(true);
                emailLayout.setError(activity.getResources().getString(R.string.invalid_email));
                setShareEnabled(false);
                return false;
            }

            clearFieldError(emailInput, emailLayout, true);
            return true;
        }

        clearFieldError(emailInput, emailLayout, true);
        return true;
    }


    /**
     * Enabling here needs a non-empty list, so setShareEnabled(true) with no addresses still
     * disables the button. When the list is null, the button is left as it is.
     */
    private void setShareEnabled(boolean isEnable) {
        if (emailList != null) {
            if (isEnable && !emailList.isEmpty()) {
                shareButton.setClickable(true);
                shareButton.setEnabled(true);
            } else {
                shareButton.setClickable(false);
                shareButton.setEnabled(false);
            }
        }
    }

    /**
     * Unconditional toggle. updatePendingEmail uses it because a valid typed address alone is
     * enough to send, even when the list is empty.
     */
    private void setButtonEnabled(boolean isEnable) {
        if (isEnable) {
            shareButton.setClickable(true);
            shareButton.setEnabled(true);
        } else {
            shareButton.setClickable(false);
            shareButton.setEnabled(false);
        }
    }

    /**
     * Must run after initViews, which binds shareButton and emailInput.
     */
    private void assignClicks() {
        shareButton.setOnClickListener(this::onShareClicked);
        emailInput.addTextChangedListener(new EmailInputWatcher(emailInput));
    }

    /**
     * Must run before initViews and manageHeaderView, which read fromScreen and deviceName. Any
     * key that is absent leaves its field at "".
     */
    private void getBundleData() {
        {
            if (getArguments() != null) {
                if (getArguments().containsKey("serialNo"))
                    serialNo = getArguments().getString("serialNo");
                if (getArguments().containsKey("fromScreen"))
                    fromScreen = getArguments().getString("fromScreen");
                if (getArguments().containsKey("deviceName"))
                    deviceName = getArguments().getString("deviceName");
                if (getArguments().containsKey("device_id"))
                    deviceId = getArguments().getString("device_id");
            }
        }
    }

    /**
     * Binds the views and fills the %s of the intro text with deviceName, choosing the wording by
     * mode. The setShareEnabled(true) call actually leaves the button disabled at first, because
     * the list is still empty.
     */
    private void initViews() {
        activity = MainDashBoard.mActivity;
        emailLayout = rootView.findViewById(R.id.mLayoutEmailAddress);
        emailInput = rootView.findViewById(R.id.mEtEmailAddress);
        shareButton = rootView.findViewById(R.id.mBtnShare);
        emailListLayout = rootView.findViewById(R.id.mLlEmailAddressList);
        TextView sendEmailTv = rootView.findViewById(R.id.mTvSendEmail);
        if (fromScreen.equalsIgnoreCase("notification_fragment") || fromScreen.equalsIgnoreCase("device_notification_fragment")) {

            sendEmailTv.setText(String.format(activity.getResources().getString(R.string.send_an_email_with_a_link_to_download_the_notification_info_for_s), deviceName));

        } else {
            sendEmailTv.setText(String.format(activity.getResources().getString(R.string.send_an_email_with_a_link_to_download_the_diagnostic_info_for_s), deviceName));
        }
        shareButton.setText(activity.getResources().getString(R.string.send));
        emailInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        setShareEnabled(true);
        emailInput.setOnTouchListener((v, event) -> onEmailInputTouch(v, event));
    }

    /**
     * The back arrow on the left goes to createHeaderListener; the right side is hidden, so its
     * callback is a no-op.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(null, rootView, false, createHeaderListener());
        if (fromScreen.equalsIgnoreCase("notification_fragment") || fromScreen.equalsIgnoreCase("device_notification_fragment")) {

            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.share_notification));
        } else
            HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.share_diagnostics));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0
                , "");
    }

    /**
     * Adds the address only if no entry equals it exactly and it passes the format check. It then
     * appends it to the list, adds a row and clears the input. Otherwise validateEmailInput shows
     * the matching error and the button is forced off.
     */
    private void addEmail(final String emailId) {

        boolean isExist = false;
        if (emailList != null) {

            if (!emailList.isEmpty()) {
                for (int i = 0; i < emailList.size(); i++) {
                    if (emailId.equals(emailList.get(i))) {
                        isExist = true;
                    }
                }
            }
            if (!isExist && validateCurrentEmail()) {

                emailList.add(emailId);
                NetgearUtils.showLog(logTag, "email list item size :" + emailList);

                addEmailView(emailId);

                // Clearing the input fires EmailInputWatcher, which re-runs the pending-email and
                // error-state logic on the now empty text.
                emailInput.setText("");
                // With the input now empty, this clears any error and calls setShareEnabled(true),
                // which enables the button because the list now has at least one entry.
                validateCurrentEmail();
            } else {
                validateEmailInput();
                setShareEnabled(false);
            }

        }
    }

    /**
     * Stores email as pending and enables the button only when the flag is true and
     * validateEmailInput passes; otherwise it clears pendingEmail and disables the button.
     * Example: with one address listed and an empty input, validateEmailInput returns true, so
     * pendingEmail becomes "" and the button is enabled.
     */
    private void updatePendingEmail(String email, boolean isTemporary) {
        if (isTemporary && validateEmailInput()) {
            setButtonEnabled(true);
            pendingEmail = email;

        } else {
            setButtonEnabled(false);
            pendingEmail = "";
        }
    }

    /**
     * Returns true if any element equals email ignoring case, and false for an empty list.
     */
    private boolean firstEmailMatches(ArrayList<String> list, String email) {
        if (!list.isEmpty()) {
            for (String i : list) {
                if (i.equalsIgnoreCase(email)) {
                    return true;
                }

            }
        }

        return false;
    }


    /**
     * Same right-icon hit test and checkDimension thresholds as onEmailItemTouch, but a hit adds
     * the typed text through addEmail. Nothing happens while the input is empty, because the icon
     * is hidden then.
     */
    private boolean onEmailInputTouch(View v, MotionEvent event) {
        final int cc = 2;

        if (!CommonCodeUtils.getText(emailInput).isEmpty()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                if (emailInput.getCompoundDrawables()[cc] != null && emailInput.getCompoundDrawables()[cc].getBounds() != null) {
                    if (NetgearUtils.checkDimension(activity) > 13.0) {
                        NetgearUtils.showLog(logTag, "checkDimension is greater than 13");
                        if (event.getRawX() >= (emailInput.getRight() - emailInput.getCompoundDrawables()[cc].getBounds().width() + 20)) {
                            addEmail(CommonCodeUtils.getText(emailInput));
                            return true;
                        }
                    } else if (NetgearUtils.checkDimension(activity) >= 8.0) {
                        if (event.getRawX() >= (emailInput.getRight() - emailInput.getCompoundDrawables()[cc].getBounds().width() + 20)) {
                            addEmail(CommonCodeUtils.getText(emailInput));
                            return true;
                        }
                    } else if (NetgearUtils.checkDimension(activity) >= 6.9) {
                        if (event.getRawX() >= (emailInput.getRight() - emailInput.getCompoundDrawables()[cc].getBounds().width())) {
                            addEmail(CommonCodeUtils.getText(emailInput));
                            return true;
                        }
                    } else {
                        if (event.getRawX() >= (emailInput.getRight() - emailInput.getCompoundDrawables()[cc].getBounds().width())) {
                            addEmail(CommonCodeUtils.getText(emailInput));
                            return true;
                        }
                    }
                }

            }

        }
        return false;
    }

    /**
     * Builds one row for email and gives it the shared touch listener plus its own
     * EmailItemWatcher. The tag is set after addView because indexOfChild returns -1 for a view
     * that is not yet a child. Rows are only appended, so that index equals the address's index in
     * emailList.
     */
    private void addEmailView(String email) {

        View listItem = new ShareDiagnosticsListAdapter(activity, email).getView();

        TextInputEditText myTv = listItem.findViewById(R.id.mEtEmailAddress);
        myTv.setOnTouchListener(itemTouchListener);
        myTv.addTextChangedListener(new EmailItemWatcher(listItem));
        emailListLayout.addView(listItem);
        // the tag holds the item's position in the email list
        myTv.setTag((emailListLayout.indexOfChild(listItem)));
    }


    /**
     * Removes the entry at position, then rebuilds every row so the tags are renumbered to match
     * the shorter list. Example: [a, b, c] minus position 1 gives [a, c], with rows tagged 0 and
     * 1. The button is then re-evaluated, and pending-email handling runs again if text is typed,
     * which can re-enable it.
     */
    private void removeEmail(int position) {
        if (emailList != null && !emailList.isEmpty()) {
            emailList.remove(position);
            emailListLayout.removeAllViews();
            for (int index = 0; index < emailList.size(); index++) {
                addEmailView(emailList.get(index));
            }
        } else {
            NetgearUtils.showLog(logTag, "position : " + position + " does not exist.");


        }
        setShareEnabled(true);

        if (!CommonCodeUtils.getText(emailInput).isEmpty()) {
            updatePendingEmail(CommonCodeUtils.getText(emailInput), true);
        }

    }

    /**
     * The Done key adds non-empty typed text. It returns false so the editor's default Done
     * handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if ((actionId == EditorInfo.IME_ACTION_DONE)) {
            if (!TextUtils.isEmpty(CommonCodeUtils.getText(emailInput))) {
                addEmail(CommonCodeUtils.getText(emailInput));
            }
        }
        return false;
    }


    /**
     * Called after a successful send. Clearing the input fires EmailInputWatcher, which finds an
     * empty list, clears pendingEmail and disables the button.
     */
    private void resetForm() {
        if (emailList != null) {
            emailList.clear();
        }
        emailListLayout.removeAllViews();
        emailInput.setText("");
        emailInput.clearFocus();
        emailLayout.clearFocus();
    }

    /**
     * Can only disable the button, never enable it. It disables it when any row's layout or the
     * main input layout has error display enabled, which keeps a bad row from being overridden by
     * an enable elsewhere.
     */
    private void refreshErrorState() {
        boolean hasError = false;

        if (emailListLayout != null && emailListLayout.getChildCount() > 0) {
            for (int index = 0; index < emailListLayout.getChildCount(); index++) {
                if (emailListLayout.getChildAt(index) != null) {
                    TextInputLayout itemLayout = emailListLayout.getChildAt(index).findViewById(R.id.layout_email_address);
                    if (itemLayout != null && itemLayout.isErrorEnabled()) {
                        hasError = true;
                        break;
                    }
                }
            }
        }

        if (hasError || emailLayout.isErrorEnabled()) {
            setButtonEnabled(false);
        }
    }

    /**
     * Appends the pending address unless an entry already matches it ignoring case, then sends the
     * whole list. That same list object is kept by the response listener, so failures remove the
     * appended address from it. Diagnostic mode passes " ", which falls through to the diagnostic
     * URL in callShareApi. The back navigation runs only when emailList is null.
     */
    private void submitEmails() {
        if (emailList != null) {
            if (!pendingEmail.isEmpty()) {
                boolean isDuplicateInList = firstEmailMatches(emailList, pendingEmail);
                if (!isDuplicateInList) {
                    emailList.add(pendingEmail);
                }
            }
            if (fromScreen.equalsIgnoreCase("notification_fragment")) {
                callShareApi(emailList, fromScreen);
            } else if (fromScreen.equalsIgnoreCase("device_notification_fragment")) {
                callShareApi(emailList, fromScreen);
            } else
                callShareApi(emailList, " ");
        } else {
            NetgearUtils.showErrorLog(logTag, "No changes detected.");
            activity.onBackPressed();
        }
    }

    /**
     * The order matters: the arguments are read before views use fromScreen, views are bound
     * before listeners are attached, and the icon state is set last.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.share_diagnostics, container, false);
        getBundleData();
        initViews();
        manageHeaderView();
        NetgearUtils.statusBarColor(activity, true);
        assignClicks();
        updateEmailIcon();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the dashboard's footer and header while this screen is showing.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);

    }


    /**
     * Callback listener to create success, failure and false scenario for notification Emails
     *
     * @param fromScreen to identify from which module call this function
     * @param emailId    list of email addresses to share with
     */
    private WebAPIStatusListener createNotificationListener(final ArrayList<String> emailId, final String fromScreen) {
        // Notification-mode callbacks. Response arrays carry the message at [0], the error code at
        // [1] and the invalid-token flag at [3]. When the token is invalid, the same list is sent
        // again; other failures remove the pending address and show a dialog.
        WebAPIStatusListener listener = new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... obj) {
                if (obj != null) {
                    NetgearUtils.hideProgressDialog();
                    // ArrayList.remove(Object) drops only the first equal entry and does nothing
                    // if there is none. The rows on screen are not touched.
                    emailList.remove(pendingEmail);
                    String failureMessage = (String) obj[0];
                    /**
                     * Show Custom Dialog
                     */
                    CustomDialogBuilder customBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(failureMessage)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customBuilder);
                }
            }

            @Override
            public void falseStatus(Object... responseObject) {
                NetgearUtils.hideProgressDialog();

                if (responseObject != null) {
                    // When this is true, no dialog is shown and the request is resent with the
                    // same addresses and mode.
                    boolean isTokenInvalid = (boolean) responseObject[3];
                    if (isTokenInvalid) {
                        callShareApi(emailId, fromScreen);
                    } else {

                        emailList.remove(pendingEmail);

                        String errorMessage = (String) responseObject[0];
                        String errRespCode = (String) responseObject[1];

                        // These two error codes have their server message replaced by local
                        // strings; any other code shows the server text.
                        if (errRespCode.equals("10000")) {
                            errorMessage = activity.getResources().getString(R.string.failure_sharing_diagnostic_info);
                        } else if (errRespCode.equals("12005")) {
                            errorMessage = activity.getString(R.string.failed_to_share_diagnostic_log);
                        }
                        /**
                         * Show Custom Dialog
                         */
                        CustomDialogBuilder customBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(errorMessage)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null)
                                .boolIsNeedToShowCrossButton(true)
                                .build();
                        showCustomDialog(customBuilder);
                    }
                }
            }


            @Override
            public void trueStatus(Object... responseObject) {
                NetgearUtils.hideProgressDialog();

                if (responseObject != null) {

                    try {
                        /**
                         * Show Snackbar
                         */
                        NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.email_should_arrive_in_next_few_minute));

                        // Clears the list, the rows and the input, so the screen is ready for a
                        // new set of addresses.
                        resetForm();


                    } catch (Exception resp) {
                        NetgearUtils.showLog(logTag, "print exception1 : " + resp.getMessage());
                    }
                } else {
                    NetgearUtils.showErrorLog(logTag, " Arguments are null");
                }
            }
        };
        return listener;
    }


    /**
     * Callback listener to create success, failure and false scenario for diagnostic Emails
     *
     * @param fromScreen to identify from which module call this function
     * @param emailList  list of email addresses to share with
     */
    private WebAPIStatusListener createDiagnosticListener(final ArrayList<String> emailList, final String fromScreen) {
        // Diagnostic-mode callbacks, which read the same response indexes as the notification
        // listener. The parameter emailList hides the field of the same name, so the fragment's
        // list is reached through ShareDiagnosticsFragment.this.
        WebAPIStatusListener listener = new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... obj) {
                if (obj != null) {
                    // Uses the qualified field, although here both refer to the list passed by
                    // submitEmails.
                    ShareDiagnosticsFragment.this.emailList.remove(pendingEmail);
                    String failureMessage = (String) obj[0];
                    /**
                     * Show Custom Dialog
                     */
                    CustomDialogBuilder customBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(failureMessage)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customBuilder);
                }
            }

            @Override
            public void falseStatus(Object... responseObject) {
                NetgearUtils.hideProgressDialog();

                if (responseObject != null) {
                    boolean isTokenInvalid = (boolean) responseObject[3];
                    if (isTokenInvalid) {
                        // Resends with the captured list and fromScreen.
                        callShareApi(emailList, fromScreen);
                    } else {
                        String errorMessage = (String) responseObject[0];
                        String errRespCode = (String) responseObject[1];
                        if (errRespCode.equals("10000")) {
                            errorMessage = activity.getResources().getString(R.string.failure_sharing_diagnostic_info);
                        } else if (errRespCode.equals("12005")) {
                            errorMessage = activity.getString(R.string.failed_to_share_diagnostic_log);
                        }

                        ShareDiagnosticsFragment.this.emailList.remove(pendingEmail);
                        /**
                         * Show Custom Dialog
                         */
                        CustomDialogBuilder customBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(errorMessage)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null)
                                .boolIsNeedToShowCrossButton(true)
                                .build();
                        showCustomDialog(customBuilder);
                    }
                }
            }

            @Override
            public void trueStatus(Object... obj) {
                NetgearUtils.hideProgressDialog();

                try {
                    NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.email_should_arrive_in_next_few_minute));

                    // Resets the form after the success snackbar; any exception is only logged.
                    resetForm();

                } catch (Exception resp) {
                    NetgearUtils.showLog(logTag, "print exception2 : " + resp.getMessage());
                }
            }
        };
        return listener;
    }

    /**
     * The share button's click handler; all the work is in submitEmails.
     */
    private void onShareClicked(View startRecording) {
        submitEmails();
    }

    private HeaderViewClickListener createHeaderListener() {
        HeaderViewClickListener listener = new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // Hides the keyboard before going back so it does not stay open over the previous
                // screen.
                if (activity != null) {
                    NetgearUtils.hideKeyboard(activity, rootView);
                    activity.onBackPressed();

                }
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
        return listener;
    }

    /**
     * Watches the main input. After each edit it updates the add icon, then the pending address
     * and button, then refreshErrorState. That last step runs last so an error on any row can turn
     * off a button the pending-address step enabled.
     */
    private final class EmailInputWatcher implements TextWatcher {
        private View view;

        private void refreshShareState() {
            updateEmailIcon();
            // The validateEmailInput() result is the flag, so the trimmed text becomes pending
            // only when it is acceptable; updatePendingEmail validates again itself.
            updatePendingEmail(CommonCodeUtils.getText(emailInput).trim(), validateEmailInput());
            refreshErrorState();
        }

        private EmailInputWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshShareState();
        }
    }

    /**
     * Watches one added row, kept in itemView. Each edit is checked and written back to emailList
     * at the row's tag, then the typed input is re-checked against the changed list and the
     * overall error state is refreshed.
     */
    private final class EmailItemWatcher implements TextWatcher {
        private View itemView;

        /**
         * Gives the main input the same format and exact-duplicate errors as validateEmailInput
         * but passes false to clearFieldError, so the share button is not changed here.
         */
        private void checkTypedEmail() {
            String typedEmail = CommonCodeUtils.getText(emailInput);
            if (!TextUtils.isEmpty(typedEmail)) {
                if (!NetgearUtils.checkEmail(typedEmail)) {
                    emailLayout.setHintEnabled(true);
                    emailLayout.setError(activity.getResources().getString(R.string.invalid_email));
                } else if (!emailList.isEmpty()) {
                    for (int e = 0; e < emailList.size(); e++) {
                        if (typedEmail.equals(emailList.get(e))) {
                            emailLayout.setErrorEnabled(true);
                            emailLayout.setError(activity.getResources().getString(R.string.email_already_exists));
                            return;
                        } else {
                            clearFieldError(emailInput, emailLayout, false);
                        }
                    }
                } else {
                    clearFieldError(emailInput, emailLayout, false);
                }
            } else {
                clearFieldError(emailInput, emailLayout, false);
            }
        }

        private void checkItemEmail(View emailItemView) {
            if (emailItemView != null) {
                TextInputEditText emailItem = emailItemView.findViewById(R.id.mEtEmailAddress);
                TextInputLayout emailItemLayout = emailItemView.findViewById(R.id.layout_email_address);
                String emailToValidate = CommonCodeUtils.getText(emailItem).trim();
                if (!TextUtils.isEmpty(emailToValidate)) {
                    if (!NetgearUtils.checkEmail(emailToValidate)) {
                        emailItemLayout.setHintEnabled(true);
                        emailItemLayout.setError(activity.getResources().getString(R.string.invalid_email));
                        setShareEnabled(false);
                    } else if (emailList != null && !emailList.isEmpty()) {
                        int editedPos = (int) emailItem.getTag();
                        emailList.set(editedPos, emailToValidate);
                        NetgearUtils.showLog(logTag, "emailsList : " + emailList);
                        for (int e = 0; e < emailList.size(); e++) {
                            // The e != editedPos test skips the entry just written, which always
                            // equals emailToValidate.
                            if (emailToValidate.equalsIgnoreCase(emailList.get(e)) && e != editedPos) {
                                if (emailItemLayout != null) {
                                    emailItemLayout.setErrorEnabled(true);
                                    emailItemLayout.setError(activity.getResources().getString(R.string.email_already_exists));
                                    setShareEnabled(false);
                                    break;
                                } else {
                                    NetgearUtils.showLog(logTag, "mLtViewEmailAddress is null");
                                    break;
                                }
                            } else {
                                NetgearUtils.showLog(logTag, "email inside else " + emailToValidate);
                                // Runs for every non-matching index, including the row's own, so
                                // the error is cleared until a real duplicate sets it and the
                                // break stops the loop.
                                clearFieldError(emailItem, emailItemLayout, true);
                            }
                        }
                    } else {
                        clearFieldError(emailItem, emailItemLayout, true);
                    }
                } else {
                    clearFieldError(emailItem, emailItemLayout, false);
                    if (emailList != null) {
                        int editedPos = (int) emailItem.getTag();
                        emailList.set(editedPos, "");
                    }
                }
                // An edited row may make the typed address newly duplicate or no longer duplicate,
                // so the main input is checked again.
                checkTypedEmail();
            } else {
                NetgearUtils.showLog(logTag, " mSingleView is null");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The row check runs before refreshErrorState so the error flags it sets are already
            // in place when the button is re-evaluated.
            checkItemEmail(itemView);
            refreshErrorState();
        }

        private EmailItemWatcher(View itemView) {
            this.itemView = itemView;
        }
    }
}
