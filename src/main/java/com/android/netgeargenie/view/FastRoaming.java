/*
 * Lets the user switch fast roaming on or off for the session network and shows the mobility id
 * while it is on. The starting state comes from the "fast_roaming_status" extra ("1" means on) and
 * the "mobility_id" extra. Each toggle sets mStrStatusEnable to "1" or "0" and sends a PUT with
 * that value in the URL path. On success the returned mobility id is shown. When offline, on a
 * false status and on failure, mStrStatusEnable is flipped back and the views are redrawn, which
 * reverts the switch. isUpdated stops the setChecked calls made during a redraw from sending
 * another request.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import org.json.JSONObject;

public class FastRoaming extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private final String TAG = FastRoaming.class.getSimpleName();

    private Activity mActivity;
    /**
     * Set to true before a redraw that follows a request so that the onCheckedChanged fired by
     * setChecked does not call the API; initializeViews sets it back to false.
     */
    private boolean isUpdated = false;
    private String mStrMobilityId = "";
    /**
     * "1" means enabled and anything else disabled; it is also the last path segment of the
     * request URL.
     */
    private String mStrStatusEnable = "";


    @BindView(R.id.tvSwitchCompact)
    CustomTextView tvSwitchCompact;
    @BindView(R.id.fastRoamingEnableSwitch)
    SwitchCompat fastRoamingEnableSwitch;
    @BindView(R.id.llMobility)
    LinearLayout llMobility;
    @BindView(R.id.tvMobilityId)
    CustomTextView tvMobilityId;
    @BindView(R.id.bottomLineMobility)
    View bottomLineMobility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_roaming);

        mActivity = FastRoaming.this;
        ButterKnife.bind(this);

        // Intent data is read before initializeViews so the switch shows the state that was passed
        // in.
        getIntentData();

        initializeViews();

        NetgearUtils.statusBarColor(mActivity, true);
        manageHeaderView();
        // The listener is attached last, so the setChecked in the first initializeViews does not
        // send a request.
        manageSwitch(true);

    }

    private void initializeViews() {
        // Only "1", ignoring case, counts as on; an empty or other value shows the switch off and
        // hides the mobility rows.
        if (mStrStatusEnable.equalsIgnoreCase("1")) {
            // setChecked calls the listener only when the checked state actually changes.
            fastRoamingEnableSwitch.setChecked(true);
            tvMobilityId.setText(mStrMobilityId);
            showMobilityDetail();

        } else {
            fastRoamingEnableSwitch.setChecked(false);
            hideMobilityDetail();

        }

        // Resetting here means the next user toggle sends a request again.
        if (isUpdated) {
            isUpdated = false;
        }

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("mobility_id"))
                mStrMobilityId = intent.getStringExtra("mobility_id");
            if (intent.hasExtra("fast_roaming_status")) {
                mStrStatusEnable = intent.getStringExtra("fast_roaming_status");
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void enableConfigureFastRoaming() {
        if (NetgearUtils.isOnline(mActivity)) {
            JSONObject jsonObject = new JSONObject();
            String networkId = SessionManager.getInstance(mActivity).getNetworkID();
            // Example: network id N and status "1" give WEBSERVICE_API_URL +
            // "network/v1/fastRoaming/N/1"; the body is an empty JSON object.
            String strUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/fastRoaming/" + networkId + "/" + mStrStatusEnable;
            strUrl = strUrl.trim();
            NetgearUtils.showLog(TAG, "Enable Fast Roaming  : " + strUrl + "\n Request : \n" + jsonObject);

            // method type 2 is PUT
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.PUT)
                    .url(strUrl)
                    .jObjRequest(jsonObject)
                    .isShowDialog(true)
                    .loaderMsg(mActivity.getResources().getString(R.string.please_wait))
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();

            // The result is handled by one of the three callbacks below, and each of them sets
            // isUpdated first.
            callAPI(apiJsonObjectRequestBuilder, handleConfigFastRoamingApiResponse());

        } else {
            // When offline, the dialog is shown and the switch and mStrStatusEnable are reverted.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.warning)
                    , false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);
            // Set before the revert so that the setChecked inside onFailedUIUpdate does not start
            // another request.
            isUpdated = true;
            onFailedUIUpdate();
        }
    }

    private WebAPIStatusListener handleConfigFastRoamingApiResponse() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                try {
                    isUpdated = true;
                    NetgearUtils.hideProgressDialog();
                    if (args != null) {
                        // The response JSON is the first element of the Object[] held in args[2];
                        // a failing cast is caught below and only logged, so the switch keeps the
                        // toggled state.
                        JSONObject jsonResponse = (JSONObject) ((Object[]) args[2])[0];
                        parseFastRoamingAPIResponse(jsonResponse);

                    } else {
                        NetgearUtils.showLog(TAG, "arguments null");
                        // Null arguments are handled like a failed request and revert the switch.
                        onFailedUIUpdate();
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... args) {
                isUpdated = true;
                NetgearUtils.hideProgressDialog();
                // args[0] is the message text; an empty message shows no dialog, but the switch is
                // still reverted.
                String strVal = (String) args[0];
                if (!TextUtils.isEmpty(strVal)) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning)
                            , false, strVal, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                }
                onFailedUIUpdate();
            }

            @Override
            public void failureStatus(Object... args) {
                isUpdated = true;
                NetgearUtils.hideProgressDialog();
                // A message is shown only when args[0] is a JSONObject. The switch is always reverted.
                if (args != null && args.length > 0) {
                    if (args[0] instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) args[0];
                        // The response code from the parsed model is mapped to a message by
                        // getFailureMessage.
                        ResponseModel responseModel = ParsingUtils.parseResponseModel(jsonObject);
                        String message = getFailureMessage(responseModel.getResponseCode());
                        if (!TextUtils.isEmpty(message)) {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning)
                                    , false, message, true, mActivity.getResources().getString(R.string.ok), true, null, true);
                        }
                    }
                }
                onFailedUIUpdate();
            }
        };
    }

    /**
     * Four codes map to messages, for example "7069" to no_cloud_activated; any other code returns
     * an empty string, so failureStatus shows no dialog.
     */
    private String getFailureMessage(String responseCode) {
        String responseMsg = "";
        switch (responseCode) {
            case "1019":
                responseMsg = getString(R.string.dev_not_found);
                break;
            case "7069":
                responseMsg = getString(R.string.no_cloud_activated);
                break;
            case "7141":
                responseMsg = getString(R.string.check_setting);
                break;
            case "8012":
                responseMsg = getString(R.string.an_error_occurred_while_processing_the_request_try_again);
                break;
        }
        return responseMsg;
    }

    private void parseFastRoamingAPIResponse(JSONObject jsonResponse) {
        try {
            if (jsonResponse != null) {
                // Only mobilityId is read; if it is absent, the previous id is kept and shown
                // again.
                if (jsonResponse.has("fastRoaming")) {
                    JSONObject fastRoaming = jsonResponse.optJSONObject("fastRoaming");
                    if (fastRoaming != null) {
                        if (fastRoaming.has("mobilityId"))
                            mStrMobilityId = fastRoaming.optString("mobilityId");
                    }
                }
                // Redraws with the status just sent; the switch already matches it, so setChecked
                // does not fire the listener.
                initializeViews();

            } else {
                NetgearUtils.showLog(TAG, "responseObject null");
                // A null response reverts the switch in the same way as a failure.
                onFailedUIUpdate();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(mActivity,
                null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.txt_heading_fast_roaming));
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.question_mark, "");
    }

    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                CustomDialogUtils.customAlertDialogWithGradiantBtnSmall(mActivity,
                        mActivity.getResources().getString(R.string.txt_heading_fast_roaming),
                        true,
                        mActivity.getResources().getString(R.string.fast_roaming_help_dialog_message),
                        true,
                        mActivity.getResources().getString(R.string.ok_caps),
                        true, null, true, false);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without the default back handling.
        mActivity.finish();
    }

    /**
     * true makes this activity the switch listener; false detaches it so setChecked runs without
     * callbacks.
     */
    private void manageSwitch(boolean flag) {
        if (flag) {
            fastRoamingEnableSwitch.setOnCheckedChangeListener(this);
        } else {
            fastRoamingEnableSwitch.setOnCheckedChangeListener(null);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            mStrStatusEnable = "1";
        } else {
            mStrStatusEnable = "0";
        }
        if (!isUpdated)
            enableConfigureFastRoaming();
    }

    /**
     * Flips the status to the value it had before the toggle, for example a failed enable turns
     * "1" into "0", then redraws so the switch is unchecked; this relies on the status still
     * holding the value just sent.
     */
    private void onFailedUIUpdate() {
        if (mStrStatusEnable.equalsIgnoreCase("1")) {
            mStrStatusEnable = "0";
        } else {
            mStrStatusEnable = "1";
        }
        initializeViews();
    }

    private void showMobilityDetail() {
        llMobility.setVisibility(View.VISIBLE);
        bottomLineMobility.setVisibility(View.VISIBLE);
    }

    private void hideMobilityDetail() {
        llMobility.setVisibility(View.GONE);
        bottomLineMobility.setVisibility(View.GONE);
    }
}
