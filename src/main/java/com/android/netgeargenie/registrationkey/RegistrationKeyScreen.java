/*
 * Shows a device's registration key. It reads the serial number, device name, request type and
 * device type from the launching Intent, asks RegistrationKeyVM for the key when the device is
 * online, and displays the key that arrives through LiveData. Errors return either as a popup code
 * from LiveData or through handleErrorMessage, which maps a response code to a dialog message. The
 * copy button puts the shown key on the clipboard.
 */
package com.android.netgeargenie.registrationkey;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class RegistrationKeyScreen extends BaseActivity implements ShowCommonErrorMessageNavigator {

    /**
     * This field is set only in initViews, so requestRegistrationKey, showErrorDialog and
     * handleErrorMessage rely on initViews having run first.
     */
    private Activity activity;

    /**
     * Filled by AndroidInjection.inject at the start of onCreate; the field must stay non-private
     * because the injector assigns it directly.
     */
    @Inject
    RegistrationKeyVM viewModel;

    @BindView(R.id.txtKey)
    CustomTextView txtKey;

    //vars
    private String deviceName = "";
    private String serialNo = "";
    private String reqType = "";
    private String deviceType = "";



    /**
     * Online, this shows the progress dialog and starts the request; showRegistrationKey or
     * handleErrorMessage later hides the dialog. Offline, no request is made and the same popup
     * the view model's error codes use is shown with View.VISIBLE.
     */
    private void requestRegistrationKey() {
        if(NetgearUtils.isOnline(activity)){
            showHideProgressDialog(getResources().getString(R.string.please_wait), View.VISIBLE);
            viewModel.callRegistrationKeyApi(serialNo, reqType, deviceType);
        }else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    private void observeViewModel() {
        // Popup codes from the view model go to the same popup method used for the offline case.
        viewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        // Each model the view model posts hides the progress dialog and updates the key text.
        viewModel.getMutableDeviceList().observe(this, this::showRegistrationKey);
    }

    /**
     * Builds a dialog that has a message and a single OK button, with no title, no cross button
     * and no click listener.
     */
    private void showErrorDialog(String message) {
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(message)
                .boolIsNeedToMessage(true)
                .btnMsg(activity.getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(false)
                .build();

        showCustomDialog(customDialogBuilder);
    }

    /**
     * A field is overwritten only when its extra exists. For example, an Intent that carries only
     * serialNo leaves reqType and deviceType as empty strings, and those empty strings are sent in
     * the request body.
     */
    private void getIntentValues() {
        Intent intent = getIntent();
        if (intent != null) {

            if (intent.hasExtra("serialNo")) {
                serialNo = intent.getStringExtra("serialNo");
            }

            if (intent.hasExtra("deviceName")) {
                deviceName = intent.getStringExtra("deviceName");
            }

            if (intent.hasExtra("reqType")) {
                reqType = intent.getStringExtra("reqType");
            }

            if (intent.hasExtra("deviceType")) {
                deviceType = intent.getStringExtra("deviceType");
            }

        }
    }

    private void showRegistrationKey(RegistrationKeyModel registrationKeyModel) {
        // The dialog is hidden even when details is null; in that case txtKey keeps its previous
        // text.
        showHideProgressDialog("", View.GONE);
        if(registrationKeyModel.getDetails()!=null){
            txtKey.setText(registrationKeyModel.getDetails().getKey());
        }
    }

    private void initViews() {
        activity = this;
        // Registering as navigator lets the view model's errors reach handleErrorMessage.
        viewModel.setNavigator(this);
    }

    /**
     * The subheading uses deviceName, so this must run after getIntentValues; the left view shows
     * a back icon and the right side is hidden.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false,
                createHeaderClickListener());

        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.registration_key));
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    @Override
    public void handleErrorMessage(Object... propertyArray) {
        showHideProgressDialog("", View.GONE);
        // The view model always passes two strings, the message first and the response code
        // second, and both may be empty.
        String errorMessage = (String) propertyArray[0];
        String responseCode = (String) propertyArray[1];
        String message = MessagesAccToResponseCodes.getMessageAccToRespCode(activity, responseCode, errorMessage);
        showErrorDialog(message);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so viewModel is set before any lifecycle code that
        // uses it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_key);
        ButterKnife.bind(this);
        // The order matters: intent values must be read before the header and the request use
        // them, and initViews must set activity and the navigator before requestRegistrationKey.
        getIntentValues();
        initViews();
        manageHeaderView();
        requestRegistrationKey();
        // Observers are attached after the request starts; LiveData delivers the latest value once
        // the activity becomes active, so a result posted earlier is not lost.
        observeViewModel();
        NetgearUtils.statusBarColor(this,true);
    }


    @OnClick(R.id.mBtnCopy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnCopy:
                // A blank key is skipped, so the clipboard is not overwritten with empty text.
                String registerKey = txtKey.getText().toString().trim();
                if (!TextUtils.isEmpty(registerKey)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", registerKey);
                    clipboard.setPrimaryClip(clip);
                }
                break;
        }
    }

    /**
     * Left header click goes back; the right handler does nothing, matching the right view hidden
     * in manageHeaderView.
     */
    private HeaderViewClickListener createHeaderClickListener() {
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
