/*
 * Shows the user's stored MFA factors in a selectable list and lets them make one the primary
 * method, optionally unpairing a factor passed in the arguments first. updateFactorsList reads the
 * first stored factor list from PreferenceManager, filters out the factor being removed and
 * rebuilds the adapter; the tapped row's index then picks from factorsList when the next button is
 * pressed. In the removal flow unpairFactor runs first and, on success, chains into
 * setPrimaryFactor, which finishes the host activity once the server accepts the change. While
 * resumed, CommonAccountManager's factor updates re-run updateFactorsList, and a factor-not-found
 * reply during unpairing falls back to loadRecovery.
 */
package com.torvilor.commonaccount.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.AccountRecoveryHandlerListener;
import com.torvilor.commonaccount.Activity.CAM_PrimaryDeviceActivity;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.recovery.RecoveryModelArc;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.MFAMethodsListAdaptor;
import com.torvilor.commonaccount.util.Util;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Registered as CommonAccountManager's factor listener only between onResume and onPause, so
 * refreshes reach the list only while it is visible.
 */
public class CAM_DeviceListFragment extends Fragment
        implements CommonAccountManager.OnUpdatedFactorsListener {
    private final static int MFA_REQUEST = 1;//request code

    private PreferenceManager preferenceManager;
    private static String TAG = CAM_DeviceListFragment.class.getSimpleName();

    /**
     * Rebuilt on every updateFactorsList call over the current filtered list.
     */
    private MFAMethodsListAdaptor factorsAdaptor;
    private Activity mActivity;
    /**
     * The list the next button indexes with selectedPosition; set only by updateFactorsList's
     * non-empty branches, so it keeps its previous value when the stored list is empty.
     */
    private ArrayList<Item> factorsList;
    /**
     * Set to true by updateFactorsList when no stored factors remain but the login factor list is
     * non-empty; loadRecovery checks it before enabling a factor after a recovery failure.
     */
    private boolean cam_no_verification_but_email = false;
    private TextView mErrorBanner;
    private TextView mNoVerificationMethodAvailable;
    private ButtonWithCircularProgress actionNext;
    private ListView listFactors;
    /**
     * Latest MFA response from recovery or enabling, later handed to
     * CommonAccountManager.updateMfaFactors.
     */
    private MfaResponse mfaResponseData;
    private ArrayList<Item> factorsNonPrimary = new ArrayList<>();
    private boolean isOtpVerified = true;
    /**
     * -1 means no row chosen; reset to -1 each time the adapter is rebuilt.
     */
    private int selectedPosition = -1;
    /**
     * Tick image of the currently selected row, kept so the next tap can hide it.
     */
    private ImageView selectedItem = null;
    /**
     * Factor read from the "factorsToBeRemoved" argument; filtered out of the displayed list and
     * unpaired when the next button is pressed.
     */
    private Item item;
    /**
     * Read from the "openDetail" argument; selects the unpair-then-set-primary path on the next
     * button.
     */
    private boolean isFromRemovingFactor = false;
    private int position;

    /**
     *
     * @param mfaFactorsListItems This methods checks for the factors if it is having any primary method or not
     * */

    private boolean checkForPrimaryFactors(ArrayList<Item> mfaFactorsListItems) {
        // Returns true when no element has factorRole exactly "PRIMARY" (case-sensitive, null
        // roles skipped), and also for an empty list. Example: roles [null, "SECONDARY"] give
        // true; ["SECONDARY", "PRIMARY"] give false.
        boolean noPrimaryFactor = true;
        for (int i = 0; i < mfaFactorsListItems.size(); i++) {
            if (mfaFactorsListItems.get(i).getFactorRole() != null
                    && mfaFactorsListItems.get(i).getFactorRole().equals("PRIMARY"))
                noPrimaryFactor = false;
                }
        return noPrimaryFactor;
        }
    /**
     * Creates the fragment without arguments, so getBundleValues leaves item null and the removal
     * flow off unless arguments are set afterwards.
     */
    public static CAM_DeviceListFragment newInstance() {
        return new CAM_DeviceListFragment();
        }


    /**
     * Must run before updateFactorsList, whose removal filtering depends on item.
     */
    private void getBundleValues() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            item = bundle.getParcelable("factorsToBeRemoved");
            // getBoolean yields false when the key is absent, so a bundle without it keeps the
            // plain set-primary flow.
            isFromRemovingFactor = bundle.getBoolean("openDetail");
        }
    }

    /**
     * Runs account recovery for the given mode and reports through the listener callbacks; its
     * only caller here is unpairFactor, with mode 0, after a factor-not-found reply.
     */
    private void loadRecovery(final int mode) {
        if (mActivity == null || mActivity.isFinishing())
            return;
        try {

            // Without network, the else branch shows the server-not-responding banner instead of
            // starting recovery.
            if (Util.isNetworkAvailable(mActivity)) {
                Util.hideProgressDialog();
                mErrorBanner.setVisibility(View.GONE);
                // With an empty access token nothing is started; only the dialog and banner are
                // hidden.
                if (!CommonAccountManager.getInstance().getAccessToken().isEmpty()) {
                    Util.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.cam_loading), false);
                    // RecoveryModelArc reports back through accountRecoveryFailed or
                    // accountRecoverySuccess, each receiving the MFA response and a mode value.
                    new RecoveryModelArc(mActivity, mode, new AccountRecoveryHandlerListener() {
                        @Override
                        public void accountRecoveryFailed(MfaResponse data, int modeValue) {
                            mErrorBanner.setVisibility(View.GONE);
                            Util.showLog(TAG, "accountRecoveryFailed: ");
                            mfaResponseData = data;
                            //If recoveryMode has been ---MFA_EXPIRE---
                            if (modeValue == 1) {
                                // Enables a factor only when the stored list at index 0 exists but
                                // is empty and updateFactorsList has set the email-only flag.
                                if (preferenceManager.getMfaFactors() != null && preferenceManager.getMfaFactors().get(0) != null
                                        && preferenceManager.getMfaFactors().get(0).size() == 0 && cam_no_verification_but_email) {
                                    CommonAccountManager.getInstance().enableFactorMfaUsingOneCloud(preferenceManager.getToken(), 1, new RestController.MethodsCallback<MfaResponse>() {
                                        @Override
                                        public void error(String error) {
                                            mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_common_error));
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                            Util.hideProgressDialog();
                                        }

                                        @Override
                                        public void failure(Throwable throwable) {
                                            mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, throwable));
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                            Util.hideProgressDialog();
                                        }

                                        @Override
                                        public void success(MfaResponse mfaResponse) {
                                            // Only stores the response and hides the dialog; the
                                            // list is not redrawn here.
                                            mfaResponseData = mfaResponse;
                                            Util.hideProgressDialog();
                                        }
                                    });
                                }

                            } else if (modeValue == 3) {
                                // Mode value 3 ends the flow with the generic error banner and no
                                // further request.
                                Util.hideProgressDialog();
                                mErrorBanner.setVisibility(View.VISIBLE);
                                mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                Util.hideErrorBanner(mErrorBanner);
                            } else {
                                // For any other mode value the access token is revalidated, and
                                // the recovery response goes to updateMfaFactors whether
                                // validation errors, fails, or parses successfully.
                                CommonAccountManager.getInstance().validateTokenUsingOneCloud(CommonAccountManager.getInstance().getAccessToken(), new RestController.MethodsCallback<OneCloudResponse>() {
                                    @Override
                                    public void error(String error) {
                                        mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_common_error));
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                        Util.hideProgressDialog();
                                        CommonAccountManager.getInstance().updateMfaFactors(mfaResponseData);
                                    }

                                    @Override
                                    public void failure(Throwable throwable) {
                                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, throwable));
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                        Util.hideProgressDialog();
                                        CommonAccountManager.getInstance().updateMfaFactors(mfaResponseData);
                                    }

                                    @Override
                                    public void success(final OneCloudResponse oneCloudResponse) {

                                        Util.handleResponseCodeParsing(mActivity, oneCloudResponse, new handleResponseParsingListener() {
                                            @Override
                                            public void onFailure(String response) {
                                                Util.hideProgressDialog();
                                                // An empty failure message closes the dialog without
                                                // showing a banner.
                                                if (!response.isEmpty()) {
                                                    mErrorBanner.setText(response);
                                                    mErrorBanner.setVisibility(View.VISIBLE);
                                                    Util.hideErrorBanner(mErrorBanner);
                                                }
                                            }

                                            @Override
                                            public void onSuccess() {

                                                if (oneCloudResponse != null && oneCloudResponse.getData() != null) {

                                                    // User info is saved before the factor update so
                                                    // both reflect the same validated response.
                                                    preferenceManager.saveUserInfo(oneCloudResponse.getData());
                                                    CommonAccountManager.getInstance().updateMfaFactors(mfaResponseData);
                                                }
                                            }
                                        });

                                    }
                                });
                            }
                        }
                        @Override
                        public void accountRecoverySuccess(MfaResponse data, int mode) {
                            // Marks the user as MFA-enabled and saves that, asks the manager to
                            // refresh factors, then redraws immediately from what is already
                            // stored.
                            mfaResponseData = data;
                            mErrorBanner.setVisibility(View.GONE);
                            Data userData = CommonAccountManager.getInstance().getUserInfo();
                            userData.setMfa(true);
                            preferenceManager.saveUserInfo(userData);
                            CommonAccountManager.getInstance().updateMfaFactors(mActivity, true);
                            updateFactorsList();

                        }
                    });
                }
            } else {
                // No network: reports the server as not responding and hides any dialog.
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                Util.hideProgressDialog();
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the flow shows the generic error and still asks the manager to
            // refresh the factors.
            mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_common_error));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            Util.hideProgressDialog();
            CommonAccountManager.getInstance().updateMfaFactors(mActivity, true);
        }
    }

    /**
     * Called when no factor is PRIMARY; stores the same list as factorsList. Labels are built only
     * for items with a nickname, so i advances only for those: SMS nicknames are unescaped and
     * then masked with getMobileNumberHide, others are formatted by Util.getFactorNickName and
     * then unescaped.
     */
    private void selectNewPrimaryFromSecondary(ArrayList<Item> secondary) {
        String[] optionList = new String[secondary.size()];
        int i = 0;
        for (Item item : secondary) {
            if (item != null && item.getFactorNickName() != null){
            {
                if(item.getFactorType() != null && item.getFactorType().equalsIgnoreCase("SMS")){
                    optionList[i] = Util.getMobileNumberHide(StringEscapeUtils.unescapeJava(item.getFactorNickName()));
                }
                else{
                    optionList[i] = StringEscapeUtils.unescapeJava(Util.getFactorNickName(item.getFactorNickName()));
                }
                i++;}
            }
        }
        setListFactor(secondary);
    }

    /**
     * Sends the chosen factor to the server as the new primary; on success the host activity is
     * finished, while every failure path redraws the list so the user must pick again.
     */
    private void setPrimaryFactor(final Item selectObject) {

        // Logs the CAM_SET_PRIMARY "Started" event before the activity check, so it is recorded
        // even when nothing else runs.
        Util.addGlassboxEvent("CAM_SET_PRIMARY", "Started", null);
        if (mActivity != null && !mActivity.isFinishing()) {
            // Hides any dialog already showing, such as the unpairing one when chained from
            // unpairFactor, before showing the setting-primary dialog.
            Util.hideProgressDialog();
            Util.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.cam_setting_primary), false);
            try {
                if (Util.isNetworkAvailable(mActivity)) {

                        // No request is made when the item or its factor id is null.
                        if (selectObject != null && selectObject.getFactorId() != null) {
                            CommonAccountManager.getInstance().setPrimaryMfaUsingOneCloud(preferenceManager.getToken(), selectObject.getFactorId(), new RestController.MethodsCallback<MfaResponse>() {
                                @Override
                                public void error(String error) {
                                    Util.hideProgressDialog();
                                    // Redrawing clears selectedPosition and dims the next button,
                                    // so a retry needs a fresh tap.
                                    updateFactorsList();
                                    mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    Util.hideErrorBanner(mErrorBanner);
                                    Util.addGlassboxEvent("CAM_SET_PRIMARY", "Failure",
                                            Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                }

                                @Override
                                public void failure(Throwable throwable) {
                                    mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, throwable));
                                    Util.hideProgressDialog();
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    Util.hideErrorBanner(mErrorBanner);
                                    updateFactorsList();
                                    Util.addGlassboxEvent("CAM_SET_PRIMARY", "Failure", throwable.getMessage());
                                }

                                @Override
                                public void success(MfaResponse mfaResponse) {
                                    // handleResponseCodeParsing routes the parsed server reply to
                                    // onSuccess or onFailure with a message.
                                    Util.handleResponseCodeParsing(mActivity, mfaResponse, new handleResponseParsingListener() {
                                        @Override
                                        public void onFailure(String response) {
                                            if (!response.isEmpty()) {
                                                mErrorBanner.setText(response);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                            }
                                            Util.hideProgressDialog();
                                            updateFactorsList();
                                            Util.addGlassboxEvent("CAM_SET_PRIMARY", "Failure"
                                                    , Util.getEnglishLocalisedStringByResponse(mfaResponse, getActivity()));
                                        }
                                        @Override
                                        public void onSuccess() {
                                            // Finishing the host activity ends the screen; the
                                            // success event is logged after the call.
                                            mActivity.finish();
                                            Util.addGlassboxEvent("CAM_SET_PRIMARY", "Success", null);
                                        }
                                    });
                                }
                            });
                        }

                } else {
                    // No network: the same redraw, banner and failure event as the error path,
                    // with the server-not-responding text.
                    Util.hideProgressDialog();
                    updateFactorsList();
                    mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    Util.addGlassboxEvent("CAM_SET_PRIMARY", "Failure",
                            Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                }
            } catch (Exception e) {
                // Exceptions redraw the list and show the generic error but log no failure event.
                Util.hideProgressDialog();
                updateFactorsList();
                mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                e.printStackTrace();
            }
        }
    }

    /**
     * Unpairs unpairItem on the server; on success it either sets primaryItem as primary or, when
     * primaryItem is null, asks the manager to refresh factors.
     */
    private void unpairFactor(final Item unpairItem, final Item primaryItem) {

        if (mActivity == null || mActivity.isFinishing())
            return;
        // The dialog is shown before the network check, and each failure exit below hides it.
        Util.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.cam_unpairing), false);

        try {
            if (Util.isNetworkAvailable(mActivity)) {

                    if (unpairItem != null && unpairItem.getFactorId() != null) {
                        CommonAccountManager.getInstance().unpairFactorMfaUsingOneCloud(preferenceManager.getToken(), unpairItem.getFactorId(), new RestController.MethodsCallback<MfaResponse>() {
                            @Override
                            public void error(String error) {
                                Util.hideProgressDialog();
                                mErrorBanner.setVisibility(View.VISIBLE);
                                mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                Util.hideErrorBanner(mErrorBanner);
                            }

                            @Override
                            public void failure(Throwable throwable) {
                                mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, throwable));
                                Util.hideProgressDialog();
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                            }

                            @Override
                            public void success(MfaResponse mfaResponse) {
                                Util.handleResponseCodeParsing(mActivity, mfaResponse, new handleResponseParsingListener() {
                                    @Override
                                    public void onFailure(String response) {
                                        Util.hideProgressDialog();
                                        if (!response.isEmpty()) {
                                            // A reply matching the factor-not-found string
                                            // (ignoring case) starts recovery with mode 0 instead
                                            // of showing a banner; an empty reply shows nothing.
                                            if (response.equalsIgnoreCase(getResources().getString(R.string.cam_invalid_factor_not_found))) {
                                                loadRecovery(0);
                                            }
                                            else {
                                                mErrorBanner.setText(response);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Chaining keeps the two calls ordered: the new primary is
                                        // requested only after the unpair is confirmed.
                                        if (primaryItem != null)
                                            setPrimaryFactor(primaryItem);
                                        else
                                            CommonAccountManager.getInstance().updateMfaFactors(mActivity, true);
                                    }
                                });
                            }
                        });
                    }

            } else {
                Util.hideProgressDialog();
                mErrorBanner.setVisibility(View.VISIBLE);
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                Util.hideErrorBanner(mErrorBanner);
            }
        } catch (Exception e) {
            Util.hideProgressDialog();
            mErrorBanner.setVisibility(View.VISIBLE);
            // The catch path uses the anonymous error text, unlike the generic text of the other
            // failure paths.
            mErrorBanner.setText(getResources().getString(R.string.cam_anonymous_error));
            Util.hideErrorBanner(mErrorBanner);
            e.printStackTrace();
        }
    }

    /**
     * Redraws the list from stored factors, shows one of the no-method messages for empty or
     * missing data, and resets the selection each time.
     */
    private void updateFactorsList() {
        if (preferenceManager.getMfaFactors() != null) {
            mNoVerificationMethodAvailable.setVisibility(View.GONE);
            boolean noPrimaryFactor = false;

            // Only the first list of the stored factors is shown.
            ArrayList<Item> mfaFactorsListItems = preferenceManager.getMfaFactors().get(0);

            // Example: stored list empty and login list of size 2 gives the email-only message and
            // sets the flag used by loadRecovery.
            if (mfaFactorsListItems != null && mfaFactorsListItems.size() == 0 && preferenceManager.getMfaFactorsOfLogin() != null && preferenceManager.getMfaFactorsOfLogin().get(0) != null &&
                    preferenceManager.getMfaFactorsOfLogin().get(0).size() > 0) {
                mNoVerificationMethodAvailable.setVisibility(View.VISIBLE);
                mNoVerificationMethodAvailable.setText(getResources().getString(R.string.cam_no_verification_but_email));

                cam_no_verification_but_email = true;
            }
            else if (mfaFactorsListItems != null && mfaFactorsListItems.size() == 0 && preferenceManager.getMfaFactorsOfLogin() != null && preferenceManager.getMfaFactorsOfLogin().get(0) != null &&
                    preferenceManager.getMfaFactorsOfLogin().get(0).size() == 0){
                // Both lists empty: the view is shown with whatever text it already holds, since
                // no setText is called here.
                mNoVerificationMethodAvailable.setVisibility(View.VISIBLE);
            }
            else {
                // A null list leaves noPrimaryFactor false, so setListFactor stores null.
                if (mfaFactorsListItems != null && mfaFactorsListItems.size() > 0) {
                    noPrimaryFactor = checkForPrimaryFactors(mfaFactorsListItems);
                }
                if (noPrimaryFactor) {
                    // factorsList is the same object as mfaFactorsListItems in both branches, so
                    // it sees the in-place removals further down.
                    if (mfaFactorsListItems.size() > 0) {
                        selectNewPrimaryFromSecondary(mfaFactorsListItems);
                    }
                } else
                    setListFactor(mfaFactorsListItems);
            }
            // Example: list [SMS A, EMAIL B, TOTP C] with item B gives count 1, so B is removed by
            // id and A is removed too if its display name is "SMS TEXT MESSAGE".
            if (item != null) {
                if (mfaFactorsListItems != null) {
                    int count = 0;
                    for (int i = 0;i <mfaFactorsListItems.size();i++){
                        if (mfaFactorsListItems.get(i).getFactorType() != null
                                && mfaFactorsListItems.get(i).getFactorType().equalsIgnoreCase("SMS")){
                            // SMS factors are counted by factorType, while the removal below
                            // matches on displayName.
                            count++;
                        }
                    }
                    // Drop the factor being removed, and the SMS entry when it is the only SMS factor
                    final Iterator iterator = mfaFactorsListItems.iterator();
                    while (iterator.hasNext()) {
                        Item item1 = (Item) iterator.next();
                        // The id match ignores case; when item has a null id,
                        // equalsIgnoreCase(null) is false, so only the SMS rule can remove
                        // entries.
                        if (item1.getFactorId() != null && item1.getFactorId().equalsIgnoreCase(item.getFactorId())) {
                            iterator.remove();
                        }
                        else if (item1.getDisplayName() != null && item1.getDisplayName().equalsIgnoreCase("SMS TEXT MESSAGE") && count == 1){
                            iterator.remove();
                        }
                    }
                }
            }
           // The adapter is built over the filtered list, so row positions match factorsList
           // indices when both refer to the same list.
           factorsAdaptor =  new MFAMethodsListAdaptor(mActivity, mfaFactorsListItems, true);
            listFactors.setAdapter(factorsAdaptor);
            // The old tick view belongs to discarded rows, so the selection is dropped and the
            // button dimmed until a new tap.
            selectedPosition = -1;
            selectedItem = null;
            Util.setButtonAlpha(actionNext);
        } else {
            // No stored factors at all: only the no-method message is shown and the list keeps its
            // previous adapter.
            mNoVerificationMethodAvailable.setVisibility(View.VISIBLE);
            mNoVerificationMethodAvailable.setText(getResources().getString(R.string.cam_no_verification_method_available));
        }
    }

    /**
     * Order matters: arguments and preferenceManager must be ready before the updateFactorsList
     * call at the end, which needs both.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.cam_fragment_device_list_layout, container, false);
        // Captured once and used by every network method and callback in this class.
        mActivity = getActivity();

        getBundleValues();

        preferenceManager = PreferenceManager.getInstance(mActivity);

        mErrorBanner = view.findViewById(R.id.error_banner);
        mNoVerificationMethodAvailable = view.findViewById(R.id.no_verification_method_available);
        actionNext = view.findViewById(R.id.action_next);


        listFactors = (ListView) view.findViewById(R.id.methods_list);
        // Keeps at most one tick visible and enables the next button once a row is chosen.
        listFactors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View auth, int pos, long id) {
                selectedPosition = pos;
                // Assumes each row's root is a RelativeLayout containing the select_item image.
                RelativeLayout layout = (RelativeLayout) auth;
                ImageView tick = (ImageView) layout.findViewById(R.id.select_item);
                if (selectedItem != null) selectedItem.setVisibility(View.INVISIBLE);
                selectedItem = tick;
                selectedItem.setVisibility(View.VISIBLE);
                // A tapped row always has a position of 0 or more, so each tap takes the else
                // branch and enables the button.
                if (selectedPosition == -1) {
                    Util.setButtonAlpha(actionNext);
                } else {
                    Util.removeButtonAlpha(actionNext);

                }
            }
        });


        // Dimmed until a row is tapped.
        Util.setButtonAlpha(actionNext);


        actionNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the removal flow the factor passed in the arguments is unpaired first and the
                // tapped row becomes primary; otherwise the tapped row is just set as primary.
                // selectedPosition indexes into factorsList, the list the adapter shows.
                if (isFromRemovingFactor && item != null) {
                    // The tapped row is passed as primaryItem, so it becomes primary only after
                    // the unpair succeeds.
                    unpairFactor(item, getListFactor().get(selectedPosition));
                }   else {
                    setPrimaryFactor(getListFactor().get(selectedPosition));
                }

            }
        });

        // Fills the list once all views and the click listeners are in place.
        updateFactorsList();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any progress dialog still showing so it does not outlive the fragment.
        Util.hideProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listener stops factor updates from touching views while the fragment is not
        // resumed.
        CommonAccountManager.getInstance().setOnUpdatedFactorsListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers for factor updates and sets the title; the cast requires the host to be
        // CAM_PrimaryDeviceActivity.
        CommonAccountManager.getInstance().setOnUpdatedFactorsListener(this);
        if (mActivity != null) {
            ((CAM_PrimaryDeviceActivity) mActivity).setActionBarTitle(getResources().getString(R.string.cam_text_primary_device),true);
        }

    }

    /**
     * Called by CommonAccountManager when factors change; redraws the list and closes the dialog,
     * which is closed on any failure as well.
     */
    @Override
    public void onUpdatedFactors() {
        try {

            updateFactorsList();
            Util.hideProgressDialog();
        } catch (IllegalStateException e) {
            // An IllegalStateException, for example from getResources while the fragment is
            // detached, is swallowed without a stack trace; other exceptions are printed.
            Util.hideProgressDialog();
        } catch (Exception e) {
            Util.hideProgressDialog();
            e.printStackTrace();
        }


    }
    /**
     * May be null when updateFactorsList stored a null list; the next button indexes it directly.
     */
    private ArrayList<Item> getListFactor() {
        return factorsList;
    }

    /**
     * Stores the reference as given, so in-place removals on that list show up in factorsList.
     */
    private void setListFactor(ArrayList<Item> mfaFactorsListItems) {
        factorsList = mfaFactorsListItems;
    }
}
