/*
 * Collects a phone number for SMS two-step verification and starts pairing that number as a new
 * factor. The host activity must implement OnEnterPhoneNumberListener, and the access token
 * arrives through the fragment arguments. On the add button click, the fragment trims the input,
 * checks it with Util.validatePhoneNumber for the picked country and formats it to E.164. It then
 * calls CommonAccountManager with the digits minus the plus sign and hands the returned pairing
 * code to the listener. Controls and the host's action bar stay locked while the request runs and
 * are unlocked on each outcome. Failures show an inline error or a timed banner and report a
 * Failure event.
 */
package com.torvilor.commonaccount.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.torvilor.commonaccount.Activity.MFASettingsActivity;
import com.torvilor.commonaccount.Activity.MultiFactorAuthentication;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.CountryPicker.CountryCodePicker;
import com.torvilor.commonaccount.util.Util;

import java.security.Security;

import org.jetbrains.annotations.NotNull;
import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Hosted by MultiFactorAuthentication or MFASettingsActivity, whose action bars it retitles and
 * locks. Any other host that implements the listener still works, but the action bar calls are
 * skipped.
 */
public class EnterPhoneNumberFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the access token and onCreate reads it back.
     */
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";

    /**
     * Set in onAttach and nulled in onDetach, so a pairing result that arrives after detach is
     * dropped by onGetFactorPairingCode.
     */
    private OnEnterPhoneNumberListener mListener;
    /**
     * Country picker that is bound to phone_number_text in onCreateView and supplies the region
     * code used for validation and parsing.
     */
    private CountryCodePicker phoneNumber;
    private EditText phone_number_text;
    /**
     * Token passed unchanged to the pairing request. It stays null if the fragment was built
     * without arguments.
     */
    private String mAccessToken;
    private TextView mErrorBanner;
    private LinearLayout mLayoutEnterPhoneNumber;
    /**
     * Captured in onCreateView and never cleared. Code that runs after the fragment has detached,
     * such as onDestroy and late callbacks, can still reach the host through it, while
     * getActivity() returns null there.
     */
    private Activity mActivity;
    /**
     * Null until a pairing succeeds, then holds the picked country's name code. If this same
     * instance builds its view again, for example after coming back from the back stack, that
     * country is restored instead of the stored current country.
     */
    private String updatedCountryCode = null;
    private TextInputLayout phoneNumberTextInputLayout;
    private ButtonWithCircularProgress actionPhoneNumber;
    /**
     * Last E.164 result, such as "+12025550123". It is sent and reported with the plus removed, as
     * "12025550123". It starts as "" and is only overwritten when parsing succeeds.
     */
    private String formattedNumber = "";

    //Enable/Disable Back Button On Actionbar
    private void disableBackButton(boolean isEnable) {

        // Passes isEnable straight through to the host's enableDisableActionBar, so both branches
        // do the same thing. Callers pass false when a request starts and true when it ends. Hosts
        // of other types are ignored.
        if (!isEnable) {
            if (getActivity() instanceof MultiFactorAuthentication) {
                ((MultiFactorAuthentication) getActivity()).enableDisableActionBar(isEnable);
            } else if (getActivity() instanceof MFASettingsActivity) {
                ((MFASettingsActivity) getActivity()).enableDisableActionBar(isEnable);
            }
        } else {
            if (getActivity() instanceof MultiFactorAuthentication) {
                ((MultiFactorAuthentication) getActivity()).enableDisableActionBar(isEnable);
            } else if (getActivity() instanceof MFASettingsActivity) {
                ((MFASettingsActivity) getActivity()).enableDisableActionBar(isEnable);
            }
        }
    }


    /**
     * Instances are meant to come from newInstance so the token is in the arguments.
     */
    public EnterPhoneNumberFragment() {
        // Required empty public constructor
    }


    /**
     * Keeping the token in the arguments bundle rather than a field lets the framework restore it
     * when it recreates the fragment.
     */
    public static EnterPhoneNumberFragment newInstance(String accessToken) {
        EnterPhoneNumberFragment fragment = new EnterPhoneNumberFragment();
        Bundle args = new Bundle();
        args.putString(ACCESS_TOKEN, accessToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shown when the server reports that the maximum number of factors has been reached. The
     * dialog cannot be cancelled, so the OK button is the only way out, and it removes this
     * fragment. It does nothing while the fragment is detached.
     */
    private void showAlertPopUp() {

        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getActivity().getResources().getString(R.string.cam_max_limit_reach_popup_up_msg))
                    .setTitle(getActivity().getResources().getString(R.string.cam_unable_to_add))
                    .setCancelable(false)
                    .setPositiveButton(getActivity().getResources().getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            try {
                                // The lookup uses the class's simple name as the tag, so the
                                // fragment is only removed if it was added with that tag. Any
                                // exception, such as getActivity() returning null after detach, is
                                // printed and the dialog simply closes.
                                Fragment mFragment = getActivity().getSupportFragmentManager().findFragmentByTag(EnterPhoneNumberFragment.class.getSimpleName());
                                if (mFragment != null) {
                                    getActivity().getSupportFragmentManager().beginTransaction().remove(mFragment).commit();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // The error banner is hidden first so a stale message is not left behind the dialog.
            AlertDialog alertTag = builder.create();
            mErrorBanner.setVisibility(View.GONE);
            alertTag.show();
        } else {
            return;
        }
    }
    /**
     * Fails fast with a RuntimeException if the host does not implement the listener, because the
     * success path needs it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEnterPhoneNumberListener) {
           mListener = (OnEnterPhoneNumberListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnEnterPhoneNumberListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // On releases whose version string contains "5.0" (so "5.0" and "5.0.2" both match), the
        // security provider named "SC" is removed before super.onCreate. onDestroyView adds a
        // BouncyCastleProvider back on the same releases.
        if (Build.VERSION.RELEASE.contains("5.0")) {
            Security.removeProvider("SC");
        }
        super.onCreate(savedInstanceState);

        // A null bundle leaves mAccessToken null, and that null is still sent to the pairing call.
        if (getArguments() != null) {
            mAccessToken = getArguments().getString(ACCESS_TOKEN);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NotNull  LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each call inflates a fresh view and rebinds every view field, so listeners and country
        // state are set up again on each recreation.
        View view = inflater.inflate(R.layout.cam_fragment_enter_phone_number, container, false);

        mActivity = getActivity();
        mErrorBanner = view.findViewById(R.id.error_banner);
        phoneNumber = view.findViewById(R.id.phone_number);
        // The countries shown in the picker come from a string resource.
        phoneNumber.setCustomMasterCountries(getString(R.string.cam_countryMasterList));
        phone_number_text = view.findViewById(R.id.phone_number_text);
        // Registering binds the number field to the picker, so the picker can read the number
        // entered for the picked country.
        phoneNumber.registerCarrierNumberEditText(phone_number_text);
        // The picker's language follows the device locale when it finds one; otherwise it keeps
        // its default.
        if (phoneNumber.getLanguageFromLocale() != null)
            phoneNumber.changeLanguage(phoneNumber.getLanguageFromLocale());
        phoneNumberTextInputLayout = view.findViewById(R.id.phone_number_text_input_layout);
        actionPhoneNumber = view.findViewById(R.id.action_add_phone_number);

        // Util.setFilters is given both the field and its layout, so input rules can show errors
        // on the layout.
        Util.setFilters(phone_number_text, phoneNumberTextInputLayout);

        // The initial country comes from PreferenceManager's current country unless a past success
        // saved one. For example, after pairing with "GB" picked, a rebuilt view starts on "GB".
        if (updatedCountryCode == null) {
            phoneNumber.setCountryForNameCode(PreferenceManager.getInstance(getActivity()).getCurrentCountry());
        } else {
            phoneNumber.setCountryForNameCode(updatedCountryCode);
        }
        phoneNumber.setKeyboardAutoPopOnSearch(false);

        // Sets the button's look to match any text already present. Empty text gets the dimmed
        // look from Util.setButtonAlpha.
        if(!(phone_number_text == null || phone_number_text.getText().toString().isEmpty())){
         Util.removeButtonAlpha(actionPhoneNumber);
        }else{
            Util.setButtonAlpha(actionPhoneNumber);
        }

        phone_number_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the button's alpha changes here; the button stays clickable. An empty field
                // is still caught inside onClick.
                if(s.length() > 0){
                    Util.removeButtonAlpha(actionPhoneNumber);
                }else{
                    Util.setButtonAlpha(actionPhoneNumber);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        actionPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks the picker, field container and button so a second tap cannot start a
                // second request. Each exit path below re-enables at least part of this, and the
                // success path does so only after the response has been parsed.
                phoneNumber.setEnableView(false);
                actionPhoneNumber.setEnabled(false);
                phoneNumber.setClickable(false);
                phoneNumber.setEnabled(false);
                String phoneNumberString = phone_number_text.getText().toString().trim();
                phoneNumberTextInputLayout.setError(null);

                // A blank input (the text is trimmed first, so only spaces counts as blank) shows
                // the required-number error, unlocks the picker, field and button, reports a
                // Failure event for the current flow (account management or not), and returns
                // before any request.
                if (TextUtils.isEmpty(phoneNumberString)) {
                    if (getActivity() != null){
                        phoneNumberTextInputLayout.setError(getResources().getString(R.string.cam_phone_number_error));
                    }

                    phoneNumber.setEnableView(true);
                    phone_number_text.setEnabled(true);
                    actionPhoneNumber.setEnabled(true);
                    //Adding Glassbox Event
                    if(PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                        Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure",
                                Util.getEnglishLocalizedStringByStringId(mActivity,"cam_phone_number_error"));
                    }else{
                        Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure",
                                Util.getEnglishLocalizedStringByStringId(mActivity,"cam_phone_number_error"));
                    }
                    return;
                }
                // A two-letter country code such as "US" drives both the validity check and
                // parsing, so the local number "2025550123" becomes "+12025550123".
                String countryNameCode = phoneNumber.getSelectedCountryNameCode();

                if (Util.validatePhoneNumber(phoneNumberString, countryNameCode)) {
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    // If parsing throws, phoneNo stays null and formattedNumber keeps its earlier
                    // value, which is "" on the first attempt.
                    Phonenumber.PhoneNumber phoneNo = null;

                    try {
                        phoneNo = phoneUtil.parse(phoneNumberString, countryNameCode);
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }
                    if (phoneNo != null) {
                        formattedNumber = phoneUtil.format(phoneNo, PhoneNumberUtil.PhoneNumberFormat.E164);
                    }

                    // call API

                    actionPhoneNumber.showProgress(true);
                    // INVISIBLE rather than GONE keeps the banner's space, so the layout does not
                    // jump when an error appears later.
                    mErrorBanner.setText(null);
                    mErrorBanner.setVisibility(View.INVISIBLE);
                    try {
                        // Hides the keyboard before the request; any failure to do so is printed
                        // and ignored.
                        if (mActivity.getCurrentFocus() != null)
                            Util.hideSoftKeyboard(mActivity, mActivity.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Offline devices get the server-not-responding banner without a request. Any
                    // exception thrown while starting the call lands in the catch below, which
                    // unlocks the UI and shows the common error.
                    try{
                        // Verify your network availability
                        if (Util.isNetworkAvailable(mActivity)) {
                            // Locks the host action bar until one of the callbacks or the error
                            // paths below calls disableBackButton(true).
                            disableBackButton(false);
                            //Edit text not editable by user
                            phone_number_text.setEnabled(false);
                            // Three outcomes come back. error gives a server message that is
                            // ignored here in favour of the common error text. failure gives a
                            // Throwable whose text comes from Util.NetworkErrorHandler. success
                            // gives an MfaResponse that still needs its response code checked.
                            CommonAccountManager.getInstance().startPairingFactorMfaUsingOneCloud(mAccessToken, "SMS", formattedNumber.replace("+",""), new RestController.MethodsCallback<MfaResponse>() {
                                @Override
                                public void error(String errorMessage) {
                                    // The action bar is restored even when detached; the views are
                                    // only touched while an activity is present.
                                    disableBackButton(true);
                                    if (getActivity() != null) {
                                        phoneNumber.setEnableView(true);
                                        phoneNumber.setClickable(true);
                                        phone_number_text.setEnabled(true);
                                        actionPhoneNumber.setEnabled(true);
                                        mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_common_error));
                                        actionPhoneNumber.showProgress(false);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        // Util.hideErrorBanner is called right after the banner is
                                        // shown, the same pairing used on every banner path.
                                        Util.hideErrorBanner(mErrorBanner);
                                        //Adding Glassbox Event
                                        if(PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                                            Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure",
                                                    Util.getEnglishLocalizedStringByStringId(mActivity,"cam_common_error"));
                                        }else{
                                            Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure",
                                                    Util.getEnglishLocalizedStringByStringId(mActivity,"cam_common_error"));
                                        }
                                    }
                                }

                                @Override
                                public void failure(Throwable error) {
                                    // Same recovery as error, but the banner text is built from
                                    // the Throwable, and its raw message is what gets reported.
                                    disableBackButton(true);
                                    if (getActivity()!=null ) {
                                        phoneNumber.setEnableView(true);
                                        phoneNumber.setClickable(true);
                                        phone_number_text.setEnabled(true);
                                        actionPhoneNumber.setEnabled(true);
                                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                                        actionPhoneNumber.showProgress(false);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                        //Adding Glassbox Event
                                        if(PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                                            Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure",
                                                    error.getMessage());
                                        } else{
                                            Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure",
                                                    error.getMessage());
                                        }
                                    }else{
                                        return;
                                    }
                                }

                                @Override
                                public void success(final MfaResponse response) {
                                    // The request is over, so the back button and picker unlock
                                    // and the progress stops. The field and button stay locked
                                    // until the parsed result reaches onFailure or onSuccess.
                                    disableBackButton(true);
                                    phoneNumber.setEnableView(true);
                                    actionPhoneNumber.showProgress(false);

                                    // Util.handleResponseCodeParsing decides whether the response
                                    // code means failure, with a message, or success.
                                    Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                                        @Override
                                        public void onFailure(String errorMessage) {

                                            if(getActivity()!= null) {
                                                // The max-factors case is detected by comparing,
                                                // ignoring case, against the localized resource
                                                // text. That branch shows the popup and leaves the
                                                // field locked, because the popup then removes the
                                                // fragment.
                                                if (errorMessage.equalsIgnoreCase(getActivity().getResources().getString(R.string.cam_maximum_allowed_factors_has_been_reached))) {
                                                    showAlertPopUp();
                                                } else {
                                                    phoneNumber.setClickable(true);
                                                    phone_number_text.setEnabled(true);
                                                    actionPhoneNumber.setEnabled(true);
                                                    actionPhoneNumber.showProgress(false);
                                                    // An empty message unlocks the controls but shows no
                                                    // banner.
                                                    if (!errorMessage.isEmpty()) {
                                                        mErrorBanner.setText(errorMessage);
                                                        mErrorBanner.setVisibility(View.VISIBLE);
                                                        Util.hideErrorBanner(mErrorBanner);
                                                    }
                                                }
                                                //Adding Glassbox Event
                                                if (PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure",
                                                            Util.getEnglishLocalisedStringByResponse(response, getActivity()));
                                                } else {
                                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure",
                                                            Util.getEnglishLocalisedStringByResponse(response, getActivity()));
                                                }
                                            }else{
                                                return;
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            // Unlocks the controls. The listener is only called
                                            // when a pairing code is present; a success without
                                            // one leaves the user on this screen.
                                            disableBackButton(true);
                                            if(getActivity()!= null) {
                                                phone_number_text.setEnabled(true);
                                                actionPhoneNumber.setEnabled(true);
                                                phoneNumber.setClickable(true);
                                            }
                                            //handle response
                                            if (response != null && response.getData() != null && response.getData().getFactorPairingCode() != null) {

                                                // Saves the picked country before moving on, so
                                                // coming back to this fragment restores it.
                                                if (phoneNumber != null && phoneNumber.getSelectedCountry()!= null && phoneNumber.getSelectedCountry().getNameCode() != null) {
                                                    updatedCountryCode = phoneNumber.getSelectedCountry().getNameCode();
                                                }
                                                // formattedNumber was set earlier in this click, so
                                                // the listener gets the same digits that were sent.
                                                onGetFactorPairingCode(response.getData().getFactorPairingCode());
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            // No network: the same unlock and banner steps as the error callback,
                            // with the server-not-responding text.
                            if(getActivity()!= null) {
                                disableBackButton(true);
                                phoneNumber.setEnableView(true);
                                actionPhoneNumber.setEnabled(true);
                                phone_number_text.setEnabled(true);
                                phoneNumber.setClickable(true);
                                actionPhoneNumber.showProgress(false);
                                mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_error_server_not_responding));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                //Adding Glassbox Event
                                if(PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure",
                                            Util.getEnglishLocalizedStringByStringId(mActivity,"cam_error_server_not_responding"));
                                }else{
                                    Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure",
                                            Util.getEnglishLocalizedStringByStringId(mActivity,"cam_error_server_not_responding"));
                                }
                            }
                        }
                    } catch (Exception e){
                        // The catch restores the action bar and UI and shows the common error, but
                        // reports no Failure event.
                        e.printStackTrace();
                        disableBackButton(true);
                        if(getActivity()!= null) {
                            phone_number_text.setEnabled(true);
                            phoneNumber.setEnableView(true);
                            actionPhoneNumber.setEnabled(true);
                            phoneNumber.setClickable(true);
                            actionPhoneNumber.showProgress(false);
                            mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_common_error));
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                        }
                    }
                } else {
                    // A non-empty number that fails Util.validatePhoneNumber gets an inline
                    // invalid-number error on the layout and a Failure event, with no request
                    // sent.
                    if(getActivity()!= null) {
                        disableBackButton(true);
                        phone_number_text.setEnabled(true);
                        phoneNumber.setEnableView(true);
                        actionPhoneNumber.setEnabled(true);
                        actionPhoneNumber.showProgress(false);
                        phoneNumber.setClickable(true);
                        phoneNumberTextInputLayout.setError(getResources().getString(R.string.cam_Invalid_Phone_number));
                        //Adding Glassbox Event
                        if(PreferenceManager.getInstance(mActivity).isFromAccMGMT()) {
                            Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS_ACCMGMT", "Failure",
                                    Util.getEnglishLocalizedStringByStringId(mActivity,"cam_Invalid_Phone_number"));
                        }else{
                            Util.addGlassboxEvent("CAM_ENABLE_MFA_WITH_SMS", "Failure",
                                    Util.getEnglishLocalizedStringByStringId(mActivity,"cam_Invalid_Phone_number"));
                        }
                    }else{
                        return;
                    }
                }
            }
        });

        // Consumes every touch on the container and hides the keyboard. Returning true stops the
        // touch from reaching anything behind the container.
        mLayoutEnterPhoneNumber = view.findViewById(R.id.mLayoutEnterPhoneNumber);
        mLayoutEnterPhoneNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getActivity() != null) {
                    if (getActivity().getCurrentFocus() != null)
                        Util.hideSoftKeyboard(getActivity(), getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                return true;
            }
        });
        return view;
    }

    /**
     * Resets the host's title when leaving this screen, unless the host is finishing. mActivity is
     * used because getActivity() may already be null here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mActivity instanceof MultiFactorAuthentication) {
                // MultiFactorAuthentication shows the two-step verification title when opened from
                // MFA settings, and the registration title otherwise.
                if (((MultiFactorAuthentication) mActivity).getFromMFASettings()) {
                    ((MultiFactorAuthentication) mActivity).setActionBarTitle(mActivity.getResources().getString(R.string.cam_title_two_step_verfication), true);
                } else {
                    ((MultiFactorAuthentication) mActivity).setActionBarTitle(mActivity.getResources().getString(R.string.cam_title_activity_registration), true);
                }
                if (getActivity() != null && !getActivity().isFinishing())
                    if (((MultiFactorAuthentication) getActivity()).getSupportActionBar() != null)
                        ((MultiFactorAuthentication) getActivity()).getSupportActionBar().show();

            }
        }
        // MFASettingsActivity always goes back to the two-step verification title.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mActivity instanceof MFASettingsActivity) {
                ((MFASettingsActivity) mActivity).setActionBarTitle(mActivity.getResources().getString(R.string.cam_title_two_step_verfication), true);
                if(getActivity()!=null && !getActivity().isFinishing())
                if (((MFASettingsActivity) getActivity()).getSupportActionBar() != null)
                    ((MFASettingsActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }
    /**
     * Adds the provider back on the same releases where onCreate removed "SC", before the view is
     * torn down.
     */
    @Override
    public void onDestroyView() {
        if (Build.VERSION.RELEASE.contains("5.0")) {
            Security.addProvider(new BouncyCastleProvider());
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener keeps late callbacks from reaching a host the fragment has left.
        mListener = null;
    }

    /**
     * The plus sign is dropped, so "+12025550123" arrives as "12025550123". The call is silently
     * skipped when no listener is attached.
     */
    public void onGetFactorPairingCode(String factorPairingCode) {
        if (mListener != null) {
            mListener.onEnterPhoneNumber(factorPairingCode, formattedNumber.replace("+",""));
        }
    }


    /**
     * Runs on every return to this screen, setting the SMS verification title and making sure the
     * action bar is visible. mActivity is already set because onCreateView runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mActivity instanceof MultiFactorAuthentication) {
            ((MultiFactorAuthentication) mActivity).setActionBarTitle(mActivity.getResources().getString(R.string.cam_title_add_sms_verification), true);
            if(getActivity()!=null && !getActivity().isFinishing())
            if (((MultiFactorAuthentication) getActivity()).getSupportActionBar() != null)
                ((MultiFactorAuthentication) getActivity()).getSupportActionBar().show();

        }else if (mActivity instanceof MFASettingsActivity) {
            ((MFASettingsActivity) mActivity).setActionBarTitle(mActivity.getResources().getString(R.string.cam_title_add_sms_verification), true);
            if(getActivity()!=null && !getActivity().isFinishing())
            if (((MFASettingsActivity) getActivity()).getSupportActionBar() != null)
                ((MFASettingsActivity) getActivity()).getSupportActionBar().show();
        }
    }

    /**
     * The host receives the server's pairing code and the E.164 digits without the plus sign.
     */
    public interface OnEnterPhoneNumberListener {
        public void onEnterPhoneNumber(String FactorPairingCide, String phoneNumber);
    }

}
