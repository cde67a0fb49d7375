/*
 * Lets a signed-in user view and edit account profile data (name, country, address, mailing and
 * security-update preferences), and optionally replace or remove a profile picture. onCreate binds
 * the views and attaches the listeners. It then shows any cached picture and fetches the current
 * profile to fill the form. Saving runs local validation in attemptUpdateProfile and then sends
 * the profile update. Only after that succeeds, and only if a new picture is held in the shared
 * bitmap field, does it ask the server for an upload path and PUT the image there from a
 * background task. The screen closes only when the whole chain succeeds; each failure branch
 * re-enables the form and shows the error banner.
 */
package com.torvilor.commonaccount.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.CountryPicker.CountryCodeDialog;
import com.torvilor.commonaccount.util.CountryPicker.CountryCodePicker;
import com.torvilor.commonaccount.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Form state lives in the fields below. The bitmap field is the handoff between picking a picture
 * and the upload step that follows a successful profile save.
 */
public class EditProfileActivity extends BaseActivity {
    private static final String TAG = EditProfileActivity.class.getCanonicalName();
    private EditText mFirstName;
    private EditText mLastName;
    private EditText mCity;
    private EditText mState;
    private EditText mApartment;
    private EditText mStreetAddress;
    private EditText mCountry;
    private EditText mZipcode;
    private TextView mErrorBanner;
    private CheckBox mMailProgram;
    private CheckBox mCheckBoxFirmwareUpdate;
    private ButtonWithCircularProgress mSaveProfile;
    private TextInputLayout mFirstNameInputLayout;
    private TextInputLayout mLastNameInputLayout;
    private TextInputLayout mCountryInputLayout;
    private TextInputLayout zip_input_layout;
    private TextInputLayout city_input_layout;
    private TextInputLayout state_input_layout;
    private TextInputLayout appartment_input_layout;
    private TextInputLayout address_input_layout;
    private Activity mActivity;
    /**
     * Gates the back button and the toolbar home action. disableViews sets it to false while a
     * save request runs and to true when the request ends. It starts true, so back works before
     * any request is made.
     */
    private boolean isLoaderVisible = true;
    private CountryCodePicker ccp;
    /**
     * Request codes tell apart gallery picks, camera captures and the camera permission prompt
     * when results come back to onActivityResult and onRequestPermissionsResult.
     */
    private int PICK_IMAGE_REQUEST = 102;
    private TextView profileText;
    private CircleImageView profilePicture;
    /**
     * New picture waiting to be uploaded; null means a save only updates the text fields. It is
     * set by a gallery pick or a camera capture, cleared after a successful delete, and read by
     * UploadImageTask on a background thread.
     */
    private Bitmap bitmap = null;
    private static final int CAMERA_REQUEST = 1888;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    /**
     * Kept so that showBottomDialog can dismiss a sheet that is still open before it builds a new
     * one.
     */
    private BottomSheetDialog mBottomSheetDialog = null;

    @Override
    public void onBackPressed() {
        // disable back button on progressbar
        if (isLoaderVisible) {
            // While a request has the form disabled, the press is swallowed and the activity stays
            // open.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there resolves
        // against it.
        setContentView(R.layout.cam_activity_edit_profile);
        mActivity = this;
        // Runs before the listeners below are attached, because those listeners dereference the
        // fields that initView assigns.
        initView();
        setActionBarTitle(getResources().getString(R.string.cam_txt_netgear_account), true);
        mSaveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start event is recorded before validation, so it is logged even when
                // validation then rejects the form.
                Util.addGlassboxEvent("CAM_EDIT_PROFILE", "Started", null);
                attemptUpdateProfile();
            }
        });

        profilePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showBottomDialog();

            }
        });

        // The picker object is not placed on screen. It backs the country dialog opened from the
        // country field and supplies the selected name code at save time.
        ccp = new CountryCodePicker(EditProfileActivity.this);
        ccp.setCustomMasterCountries(getString(R.string.cam_countryMasterList));
        ccp.setCountryPreference(getString(R.string.cam_countryPreferences));

        if (ccp != null && ccp.getLanguageFromLocale() != null) {
            // Switches the picker's country names to the language of the device locale when the
            // picker can derive one.
            ccp.changeLanguage(ccp.getLanguageFromLocale());

        }
        if (ccp != null) {
            ccp.setOnCountryChangeListener(
                    new CountryCodePicker.OnCountryChangeListener() {
                        @Override
                        public void onCountrySelected() {
                            // Copies the chosen display name into the field and refreshes the
                            // consent checkboxes for the lowercased code; for example, a code "US"
                            // becomes "us" before the list lookup.
                            if (ccp != null && ccp.getSelectedCountryName() != null) {
                                mCountry.setText(ccp.getSelectedCountryName());
                                String countryNameCode = ccp.getSelectedCountryNameCode().toLowerCase();
                                // Uses the resetting variant, so choosing a country by hand
                                // overwrites the checkbox states with that region's defaults.
                                updateSecurityCheckBoxView(countryNameCode);
                            }
                        }
                    }

            );
        }

        mCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ccp != null) {
                    // Opening this dialog is how the country changes; the text field only shows
                    // the picker's result.
                    CountryCodeDialog.openCountryCodeDialog(ccp);
                }
            }
        });

        // The cached picture is shown first, so the screen has an image while the profile request
        // below is still running.
        setProfilePicture();
        updateEditProfileView();


    }

    /**
     * This method is get user profile
     */
    private void updateEditProfileView() {
        // Fetches the profile with cam's access token and fills the form. Errors at any stage hide
        // the loading dialog and show the banner instead. Fields that are absent from the response
        // keep whatever they already held.
        try {
            if (Util.isNetworkAvailable(mActivity)) {
                // The dialog is created non-cancelable (last argument false), and each callback
                // branch below hides it again.
                Util.showProgressDialog(mActivity, getResources().getString(R.string.cam_loading), false);
                cam.getUserProfileUsingOneCloud(cam.getAccessToken(), new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void error(String message) {
                        Util.hideProgressDialog();
                        mErrorBanner.setText(getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);

                    }

                    @Override
                    public void failure(Throwable error) {
                        Util.hideProgressDialog();
                        // The Throwable is turned into a user-readable message by
                        // Util.NetworkErrorHandler.
                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                    }

                    @Override
                    public void success(OneCloudResponse oneCloudResponse) {
                        if (oneCloudResponse != null) {
                            // Util.handleResponseCodeParsing decides from the response whether
                            // onSuccess or onFailure runs; a null response is not passed to it.
                            Util.handleResponseCodeParsing(mActivity, oneCloudResponse,
                                    new handleResponseParsingListener() {
                                        @Override
                                        public void onSuccess() {
                                            Data data = null;
                                            if (oneCloudResponse != null && oneCloudResponse.getData() != null) {
                                                data = oneCloudResponse.getData();
                                            }
                                            if (data != null) {
                                                if (data.getFirstName() != null) {
                                                    mFirstName.setText(StringEscapeUtils.unescapeJava(data.getFirstName()));
                                                }
                                                if (data.getLastName() != null) {
                                                    mLastName.setText(StringEscapeUtils.unescapeJava(data.getLastName()));
                                                }
                                                if (data.getCountry() != null) {
                                                    // Country arrives as a name code that drives both
                                                    // the picker and checkbox visibility. The
                                                    // non-resetting variant is used so the stored
                                                    // consent values, applied further down, are not
                                                    // replaced with regional defaults.
                                                    ccp.setCountryForNameCode(StringEscapeUtils.unescapeJava(data.getCountry()));
                                                    updateSecurityCheckBoxViewOnResponse(data.getCountry().toLowerCase());
                                                }
                                                if (data.getCity() != null) {
                                                    mCity.setText(StringEscapeUtils.unescapeJava(data.getCity()));
                                                }
                                                if (data.getState() != null) {
                                                    mState.setText(StringEscapeUtils.unescapeJava(data.getState()));
                                                }
                                                if (data.getAddress() != null) {
                                                    mStreetAddress.setText(StringEscapeUtils.unescapeJava(data.getAddress()));
                                                }
                                                if (data.getAddress2() != null) {
                                                    mApartment.setText(StringEscapeUtils.unescapeJava(data.getAddress2()));
                                                }
                                                if (data.getZipcode() != null) {
                                                    mZipcode.setText(StringEscapeUtils.unescapeJava(data.getZipcode()));
                                                }
                                                if (data.getMailProgram() != null) {
                                                    // getMailProgram returns an Integer, so the
                                                    // comparison unboxes it. Any value other than 1, for
                                                    // example 0, leaves the box unchecked.
                                                    mMailProgram.setChecked(data.getMailProgram() == 1);
                                                }

                                                if(data.getSecurityToken()!=null){
                                                    // The security token is a string flag. Only exactly
                                                    // "1" checks the box; "0" or "true" leave it
                                                    // unchecked.
                                                    mCheckBoxFirmwareUpdate.setChecked("1".equals(data.getSecurityToken()));
                                                }


                                            }

                                            // The dialog is hidden after the fields are filled,
                                            // and also when the response carried no data.
                                            Util.hideProgressDialog();
                                        }

                                        @Override
                                        public void onFailure(String errorMessage) {
                                            Util.hideProgressDialog();
                                            // An empty message leaves the banner hidden; only the
                                            // dialog is dismissed.
                                            if (!errorMessage.isEmpty()) {
                                                mErrorBanner.setText(errorMessage);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                            }
                                        }
                                    });
                        }
                    }
                });


            } else {
                // Without connectivity the request is never issued, and the server-not-responding
                // text is shown.
                Util.hideProgressDialog();
                mErrorBanner.setText(getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }
        } catch (Exception e) {
            // Any exception while issuing the request falls back to the generic error banner.
            e.printStackTrace();
            Util.hideProgressDialog();
            mErrorBanner.setText(getString(R.string.cam_common_error));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
        }
    }

    private void initView() {
        // Binds every form view. The fields assigned here are used by all other methods, so this
        // must run once before any of them.
        mFirstName = (EditText) findViewById(R.id.first_name);
        mLastName = (EditText) findViewById(R.id.last_name);
        mCountry = (EditText) findViewById(R.id.country);
        mCity = (EditText) findViewById(R.id.city);
        mState = (EditText) findViewById(R.id.state);
        mApartment = (EditText) findViewById(R.id.apartment);
        mStreetAddress = (EditText) findViewById(R.id.address);
        mMailProgram = (CheckBox) findViewById(R.id.checkBox_receive_communication);
        mCheckBoxFirmwareUpdate = (CheckBox) findViewById(R.id.checkBox_firmware_update);
        mZipcode = (EditText) findViewById(R.id.zip);
        mErrorBanner = (TextView) findViewById(R.id.error_banner);
        mFirstNameInputLayout = (TextInputLayout) findViewById(R.id.first_name_input_layout);
        mLastNameInputLayout = (TextInputLayout) findViewById(R.id.last_name_input_layout);
        mCountryInputLayout = (TextInputLayout) findViewById(R.id.country_input_layout);
        state_input_layout = (TextInputLayout) findViewById(R.id.state_input_layout);
        city_input_layout = (TextInputLayout) findViewById(R.id.city_input_layout);
        address_input_layout = (TextInputLayout) findViewById(R.id.address_input_layout);
        appartment_input_layout = (TextInputLayout) findViewById(R.id.appartment_input_layout);
        zip_input_layout = (TextInputLayout) findViewById(R.id.zip_input_layout);
        profilePicture = (CircleImageView) findViewById(R.id.profilePicture);
        mSaveProfile = (ButtonWithCircularProgress) findViewById(R.id.action_save);
        profileText = findViewById(R.id.profileText);
        LinearLayout mLayoutEditProfile = findViewById(R.id.mLayoutEditProfile);
        // Sizes the header text by its length, which is measured once at creation.
        setTextSize(profileText);
        // Each free-text field gets the shared input filters, paired with its layout for error
        // display. Country is omitted because it is only set through the picker.
        Util.setFiltersEditProfile(mFirstName, mFirstNameInputLayout);
        Util.setFiltersEditProfile(mLastName, mLastNameInputLayout);
        Util.setFiltersEditProfile(mCity, city_input_layout);
        Util.setFiltersEditProfile(mState, state_input_layout);
        Util.setFiltersEditProfile(mApartment, appartment_input_layout);
        Util.setFiltersEditProfile(mStreetAddress, address_input_layout);
        Util.setFiltersEditProfile(mZipcode, zip_input_layout);
        if (cam != null) {
            // The country field is enabled only when cam reports that a country update is needed.
            // A disabled view receives no clicks, so otherwise the picker cannot be opened.
            mCountry.setEnabled(cam.getCountryUpdateNeeded());
        }
        // Touching blank space in the form hides the soft keyboard. Returning true consumes the
        // touch so it goes no further.
        mLayoutEditProfile.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mActivity != null && !mActivity.isFinishing() && getCurrentFocus() != null) {
                    Util.hideSoftKeyboard(mActivity, getCurrentFocus()
                            .getWindowToken(), 0);
                }
                return true;
            }
        });
    }

    /**
     * Attempts to update the profile specified by the edit profile form.
     * If there is a form error (missing or too long fields), the first
     * error is presented and no actual update attempt is made.
     */
    private void attemptUpdateProfile() {

        // Reset errors.
        mFirstNameInputLayout.setError(null);
        // Errors are cleared on every layout, so only the error found in this attempt is shown.
        mLastNameInputLayout.setError(null);
        mCountryInputLayout.setError(null);
        state_input_layout.setError(null);
        city_input_layout.setError(null);
        address_input_layout.setError(null);
        appartment_input_layout.setError(null);
        zip_input_layout.setError(null);

        // Hide error banner initially whenever save profile button gets clicked
        mErrorBanner.setText(null);
        mErrorBanner.setVisibility(View.GONE);

        // Hide soft keyboard if show
        try {
            // Hiding the keyboard is best effort; any exception is logged and the save continues.
            if (getCurrentFocus() != null)
                Util.hideSoftKeyboard(getApplicationContext(),
                        getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Store values at the time of the update attempt.
        String first_name = mFirstName.getText().toString();
        String last_name = mLastName.getText().toString();
        // Country comes from the picker's code, not from the visible name in mCountry, so an empty
        // code means no country has been selected.
        String country = ccp.getSelectedCountryNameCode();
        String city = mCity.getText().toString();
        String state = mState.getText().toString();
        String apartment = mApartment.getText().toString();
        String address = mStreetAddress.getText().toString();
        String zipcode = mZipcode.getText().toString();
        // The checkbox becomes 1 or 0, matching the integer format that updateEditProfileView
        // reads back.
        Integer mailProgram = mMailProgram.isChecked() ? 1 : 0;


        // The checks form a single else-if chain, so at most one error is flagged per attempt. The
        // order is first name, last name, country, state, city, street, apartment, zip.
        boolean cancel = false;
        View focusView = null;


        // Check for valid first name
        if (TextUtils.isEmpty(first_name)) {
            mFirstNameInputLayout.setError(getString(R.string.cam_error_fn_blank));
            focusView = mFirstName;
            cancel = true;
            // Records the English text of the error, so the analytics events do not depend on the
            // device language.
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_fn_blank"));

        } else if (first_name.length() > 63) {
            // A name of 63 characters passes and 64 fails; last name uses the same limit.
            mFirstNameInputLayout.setError(getString(R.string.cam_first_name_length));
            focusView = mFirstName;
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_first_name_length"));

        }
        // Check for valid last name
        else if (TextUtils.isEmpty(last_name)) {
            mLastNameInputLayout.setError(getString(R.string.cam_error_ln_blank));
            focusView = mLastName;
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_ln_blank"));


        } else if (last_name.length() > 63) {
            mLastNameInputLayout.setError(getString(R.string.cam_last_name_length));
            focusView = mLastName;
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_last_name_length"));

        }

        // Check for valid country
        else if (TextUtils.isEmpty(country)) {
            // No focus target is set for country, so this error shows without moving focus.
            mCountryInputLayout.setError(getString(R.string.cam_error_country_blank));
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_country_blank"));

        }

        else if (!TextUtils.isEmpty(mState.getText().toString()) && mState.getText().toString().length() >= 30) {
            // Optional fields are only length-checked when non-empty, and the limit is inclusive:
            // a 29-character state passes and 30 fails. City and apartment also use 30, street
            // address uses 64 and zip uses 15.
            state_input_layout.setError(getString(R.string.cam_error_state));
            focusView = mState;
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_state"));

        }

        else if (!TextUtils.isEmpty(mCity.getText().toString()) && mCity.getText().toString().length() >= 30) {
            city_input_layout.setError(getString(R.string.cam_error_city));
            focusView = mCity;
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_city"));

        }

        else if (!TextUtils.isEmpty(mStreetAddress.getText().toString()) && mStreetAddress.getText().toString().length() >= 64) {
            address_input_layout.setError(getString(R.string.cam_error_address));
            focusView = mStreetAddress;
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_address"));

        }

        else if (!TextUtils.isEmpty(mApartment.getText().toString()) && mApartment.getText().toString().length() >= 30) {
            appartment_input_layout.setError(getString(R.string.cam_error_appartment));
            focusView = mApartment;
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_appartment"));

        }

        else if (!TextUtils.isEmpty(mZipcode.getText().toString()) && mZipcode.getText().toString().length() >= 15) {
            zip_input_layout.setError(getString(R.string.cam_error_zip));
            focusView = mZipcode;
            cancel = true;
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_zip"));

        }

        // Stays an empty string when the firmware box is hidden, so regions that do not show the
        // box send no preference; otherwise the value is "1" or "0".
        String firmwareUpdate = "";
        if (mCheckBoxFirmwareUpdate.getVisibility() == View.VISIBLE) {
            firmwareUpdate = mCheckBoxFirmwareUpdate.isChecked() ? "1" : "0";

        }


        // On a validation error only focus moves; no request is sent.
        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // Focus is cleared from all text fields before UpdateUserProfileTask disables them.
            removeFocusFromView();
            UpdateUserProfileTask(first_name, last_name, country, city, state, apartment, address, zipcode, mailProgram, firmwareUpdate);
        }
    }


    /**
     * Updating the user profile.
     */

    private void UpdateUserProfileTask(final String first_name, final String last_name, final String country, final String city
            , final String state, final String apartment, final String address, final String zipcode, final Integer mailProgram, final String firmwareUpdate) {
        // The button spinner starts before the network check. Each failure branch below stops it
        // again, and success ends by finishing the activity.
        mSaveProfile.showProgress(true);
        try {
            if (Util.isNetworkAvailable(mActivity)) {

                // Disable the form while the profile update request is running.

                disableViews(false);
                // The device language is sent along with the profile fields.
                String language = Util.getDeviceLanguage();

                // Sends the token from preferenceManager, whereas the fetch in
                // updateEditProfileView used cam.getAccessToken.
                cam.updateUserProfileUsingOneCloud(preferenceManager.getToken(),
                        first_name, last_name, country, city
                        , state, apartment, address, zipcode, language, mailProgram, firmwareUpdate,new RestController.MethodsCallback<OneCloudResponse>() {
                            @Override
                            public void error(String errorMessage) {

                                // The form is re-enabled so the user can correct the data and
                                // retry.
                                disableViews(true);
                                mSaveProfile.showProgress(false);
                                mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                Util.addGlassboxEvent("CAM_EDIT_PROFILE", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            }

                            @Override
                            public void failure(Throwable error) {
                                mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                                mSaveProfile.showProgress(false);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                disableViews(true);
                                Util.addGlassboxEvent("CAM_EDIT_PROFILE", "Failure", error.getMessage());
                            }

                            @Override
                            public void success(OneCloudResponse response) {
                                // The same parser as the fetch decides between onSuccess and
                                // onFailure for the update response.
                                Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                                    @Override
                                    public void onSuccess() {

                                        // The profile save is logged as a success here, even if
                                        // the picture upload that follows then fails.
                                        Util.addGlassboxEvent("CAM_EDIT_PROFILE", "Success", null);
                                        if (response != null && response.getData() != null) {
                                            // Stored user info is refreshed from the response
                                            // before any picture step, so local state matches the
                                            // server profile even if the upload fails.
                                            preferenceManager.saveUserInfo(response.getData());
                                        }

                                        // The picture step runs only after the profile update
                                        // succeeds. It is a two-request chain: this call returns a
                                        // path, and UploadImageTask then PUTs the bitmap bytes to
                                        // it.
                                        if (bitmap != null) {
                                            Util.addGlassboxEvent("CAM_EDIT_PROFILE_PICTURE", "Started", null);
                                            cam.updateUserProfilePictureUsingOneCloud(preferenceManager.getToken(),
                                                    new RestController.MethodsCallback<ProfilePictureResponse>() {
                                                        // Picture failures leave the already-saved profile
                                                        // in place; the banner reports the error and the
                                                        // screen stays open for a retry.
                                                        @Override
                                                        public void error(String errorMessage) {
                                                            disableViews(true);
                                                            mSaveProfile.showProgress(false);
                                                            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                                            mErrorBanner.setVisibility(View.VISIBLE);
                                                            Util.hideErrorBanner(mErrorBanner);
                                                            Util.addGlassboxEvent("CAM_EDIT_PROFILE_PICTURE", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                                        }

                                                        @Override
                                                        public void failure(Throwable error) {
                                                            Util.addGlassboxEvent("CAM_EDIT_PROFILE_PICTURE", "Failure", error.getMessage());
                                                            mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                                                            mSaveProfile.showProgress(false);
                                                            disableViews(true);
                                                            mErrorBanner.setVisibility(View.VISIBLE);
                                                            Util.hideErrorBanner(mErrorBanner);
                                                        }

                                                        @Override
                                                        public void success(ProfilePictureResponse pictureResponse) {
                                                            Util.handleResponseCodeParsing(mActivity, pictureResponse, new handleResponseParsingListener() {
                                                                @Override
                                                                public void onSuccess() {

                                                                    if (pictureResponse != null && pictureResponse.getData() != null && pictureResponse.getData().getPath() != null) {
                                                                        // The path from the response is used as the full URL
                                                                        // for the PUT. The form stays disabled and the
                                                                        // spinner keeps running until onPostExecute.
                                                                        new UploadImageTask().execute(pictureResponse.getData().getPath());
                                                                    } else {
                                                                        // A success response without a usable path is
                                                                        // treated as a failure.
                                                                        mSaveProfile.showProgress(false);
                                                                        disableViews(true);
                                                                        mErrorBanner.setText(getString(R.string.cam_common_error));
                                                                        mErrorBanner.setVisibility(View.VISIBLE);
                                                                        Util.hideErrorBanner(mErrorBanner);
                                                                        Util.addGlassboxEvent("CAM_EDIT_PROFILE_PICTURE", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                                                                    }

                                                                }

                                                                @Override
                                                                public void onFailure(String errorMessage) {
                                                                    // Messages from the parser may be empty; in that
                                                                    // case the banner stays hidden, but the form is
                                                                    // still re-enabled.
                                                                    if (!errorMessage.isEmpty()) {
                                                                        mErrorBanner.setText(errorMessage);
                                                                        mErrorBanner.setVisibility(View.VISIBLE);
                                                                        Util.hideErrorBanner(mErrorBanner);
                                                                    }
                                                                    mSaveProfile.showProgress(false);
                                                                    disableViews(true);
                                                                    Util.addGlassboxEvent("CAM_EDIT_PROFILE_PICTURE", "Failure", Util.getEnglishLocalisedStringByResponse(pictureResponse, mActivity));
                                                                }
                                                            });
                                                        }
                                                    });

                                        } else {
                                            // With no new picture, the screen closes right after
                                            // the profile save.
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                        if (!errorMessage.isEmpty()) {
                                            mErrorBanner.setText(errorMessage);
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                        }
                                        disableViews(true);
                                        mSaveProfile.showProgress(false);
                                        Util.addGlassboxEvent("CAM_EDIT_PROFILE", "Failure", Util.getEnglishLocalisedStringByResponse(response, mActivity));
                                    }
                                });
                            }
                        });

            } else {
                // No network: the form is restored and no request is made.
                disableViews(true);
                mSaveProfile.showProgress(false);
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                Util.addGlassboxEvent("CAM_EDIT_PROFILE", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
            }
        } catch (Exception e) {
            // Exceptions thrown while issuing the request restore the form the same way a network
            // failure does.
            disableViews(true);
            mSaveProfile.showProgress(false);
            e.printStackTrace();
            mErrorBanner.setText(getString(R.string.cam_common_error));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);

        }
    }

    private void removeFocusFromView() {
        // Clears focus from each text field, including the country field.
        mFirstName.clearFocus();
        mLastName.clearFocus();
        mApartment.clearFocus();
        mStreetAddress.clearFocus();
        mCity.clearFocus();
        mState.clearFocus();
        mZipcode.clearFocus();
        mCountry.clearFocus();
    }

    /**
     * this method is used to enable or disable the views around a rest call
     *
     * @param show true to enable the views, false to disable them
     */
    private void disableViews(boolean show) {
        // The same flag is false while a request runs, which blocks back navigation in
        // onBackPressed and the home action.
        isLoaderVisible = show; // disable back button
        mFirstName.setEnabled(show);
        mLastName.setEnabled(show);
        mApartment.setEnabled(show);
        mStreetAddress.setEnabled(show);
        mCity.setEnabled(show);
        mState.setEnabled(show);
        mZipcode.setEnabled(show);
        mCountry.setEnabled(show);
        mMailProgram.setEnabled(show);
        mCheckBoxFirmwareUpdate.setEnabled(show);
        mSaveProfile.setEnabled(show);
        profilePicture.setEnabled(show);
        // The country click listener is removed while the form is disabled and reattached on
        // enable, so the picker cannot open mid-request.
        if (show) {
            mCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountryCodeDialog.openCountryCodeDialog(ccp);
                }
            });
        } else {
            mCountry.setOnClickListener(null);
        }
        if (show) {
            // the country field stays editable only when a country update is needed
            mCountry.setEnabled(cam.getCountryUpdateNeeded());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so it is blocked under the same
        // condition.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    private void trackAppseeEvent(String message) {
        // Logs a validation failure under the same event name used for request failures, so both
        // kinds are recorded together.
        Util.addGlassboxEvent("CAM_EDIT_PROFILE", "Failure", message);
    }

    private void setProfilePicture() {
        // Loads the stored picture reference into a 500x500 target and gives the view a white
        // background once the image arrives. It does not touch the bitmap field, so the cached
        // picture is not uploaded again on save.
        if (preferenceManager.getProfilePicture() != null) {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(preferenceManager.getProfilePicture())
                    .apply(new RequestOptions().centerCrop().fitCenter())
                    .into(new SimpleTarget<Bitmap>(500, 500) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (mActivity != null) {
                                profilePicture.setBackgroundColor(mActivity.getResources().getColor(R.color.cam_color_white));
                            }
                            profilePicture.setImageBitmap(resource);
                        }
                    });

        }
    }

    private void downloadAndResizePictureTask(Uri profileURI) {
        // The gallery pick is decoded asynchronously into a 500x500 target. bitmap is assigned
        // only when loading completes, so a save made before then sends no picture.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(profileURI)
                .apply(new RequestOptions().centerCrop().fitCenter())
                .into(new SimpleTarget<Bitmap>(500, 500) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (mActivity != null) {
                            profilePicture.setBackgroundColor(mActivity.getResources().getColor(R.color.cam_color_white));
                        }
                        profilePicture.setImageBitmap(resource);
                        bitmap = resource;

                    }
                });


    }

    private void deleteProfilePicture() {
        // Asks the server to delete the picture. Local state is cleared only when the parsed
        // response carries meta code 200.
        try {
            if (Util.isNetworkAvailable(mActivity)) {
                Util.showProgressDialog(mActivity, getResources().getString(R.string.cam_loading), false);
                cam.deleteUserProfilePictureUsingOneCloud(preferenceManager.getToken(),
                        new RestController.MethodsCallback<ProfilePictureResponse>() {
                            @Override
                            public void error(String errorMessage) {
                                Util.hideProgressDialog();
                                mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                Util.addGlassboxEvent("CAM_DELETE_PROFILE_PICTURE", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            }

                            @Override
                            public void failure(Throwable error) {
                                Util.hideProgressDialog();
                                mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                Util.addGlassboxEvent("CAM_DELETE_PROFILE_PICTURE", "Failure", error.getMessage());
                            }

                            @Override
                            public void success(ProfilePictureResponse profilePictureResponse) {
                                // The dialog is hidden before parsing, so both parse outcomes run
                                // with it already gone.
                                Util.hideProgressDialog();

                                Util.handleResponseCodeParsing(mActivity, profilePictureResponse, new handleResponseParsingListener() {
                                    @Override
                                    public void onSuccess() {
                                        if (profilePictureResponse != null && profilePictureResponse.getMeta() != null && profilePictureResponse.getMeta().getCode() != null &&
                                                profilePictureResponse.getMeta().getCode() == 200) {

                                            // Clears the view, the pending bitmap and the stored
                                            // picture flags together. A later save then uploads
                                            // nothing stale, and the remove option is hidden the
                                            // next time the sheet opens.
                                            profilePicture.setImageBitmap(null);
                                            bitmap = null;
                                            if (mActivity != null) {
                                                profilePicture.setBackgroundColor(mActivity.getResources().getColor(android.R.color.transparent));
                                            }

                                            preferenceManager.setProfilePicture(null);
                                            preferenceManager.setProfilePictureAvailable(false);
                                            Util.addGlassboxEvent("CAM_DELETE_PROFILE_PICTURE", "Success", null);

                                        }

                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                        if (!errorMessage.isEmpty()) {
                                            mErrorBanner.setText(errorMessage);
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                        }
                                        mSaveProfile.showProgress(false);
                                        disableViews(true);
                                        Util.addGlassboxEvent("CAM_DELETE_PROFILE_PICTURE", "Failure", Util.getEnglishLocalisedStringByResponse(profilePictureResponse, mActivity));
                                    }
                                });


                            }
                        });


            } else {
                // In this offline branch no dialog was shown; only the form state and the banner
                // are set.
                disableViews(true);
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                Util.addGlassboxEvent("CAM_DELETE_PROFILE_PICTURE", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
            }
        } catch (Exception e) {
            Util.hideProgressDialog();
            e.printStackTrace();
            mErrorBanner.setText(getString(R.string.cam_common_error));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result carries a content Uri, which is handed to Glide for decoding and
        // resizing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            downloadAndResizePictureTask(data.getData());
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK
                && data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
            // A camera result made without an output file carries a small thumbnail Bitmap under
            // the "data" extra, and it becomes the pending upload at once.
            bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The bitmap is re-encoded as lossless PNG bytes, where the quality of 100 has no
                // effect, and those bytes are loaded into the view through Glide.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                Glide.with(this)
                        .asBitmap()
                        .load(bytes.toByteArray())
                        .into(profilePicture);
            }
        }

    }


    private void setTextSize(TextView textView) {
        // Picks a size from the text length in bands of five characters. For example, 12
        // characters falls in the under-15 band and gets 20sp, while 25 or more gets 14sp.
        if (textView != null) {
            int length = textView.getText().toString().length();
            if (length < 10) {
                profileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
            } else if (length < 15) {
                profileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            } else if (length < 20) {
                profileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            } else if (length < 25) {
                profileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            } else {
                profileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked, since exactly one permission is requested with
        // this code. On grant the camera opens at once, the same as the already-granted path in
        // showBottomDialog.
        if (requestCode == MY_CAMERA_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        }
    }

    private void showBottomDialog() {
        // Dismissing first keeps repeated taps on the picture from stacking sheets.
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }
        // A fresh sheet is inflated each time, so the remove button's visibility reflects the
        // current picture flag.
        mBottomSheetDialog = new BottomSheetDialog(this);
        View bottomSheetDialog = getLayoutInflater().inflate(R.layout.cam_bottomsheet_dialog_view, null);
        mBottomSheetDialog.setContentView(bottomSheetDialog);
        ViewGroup v = (ViewGroup) bottomSheetDialog.getParent();
        // The container supplied by the sheet gets a transparent background, so only the inflated
        // layout's own background is visible.
        v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RelativeLayout mLayoutTakePhoto = (ButtonWithCircularProgress) bottomSheetDialog.findViewById(R.id.btn_take_photo);
        RelativeLayout mLayoutChoosePhoto = (ButtonWithCircularProgress) bottomSheetDialog.findViewById(R.id.btn_choose_photo);
        Button mRemovePhoto = (Button) bottomSheetDialog.findViewById(R.id.btn_remove_photo);
        mRemovePhoto.setVisibility(View.VISIBLE);
        // The remove option is shown only when preferenceManager reports a stored picture; this
        // branch overrides the VISIBLE set just above.
        if (preferenceManager.getProfilePictureAvailable()) {
            mRemovePhoto.setVisibility(View.VISIBLE);
        } else {
            mRemovePhoto.setVisibility(View.GONE);
        }

        mLayoutChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(photoPickerIntent, getResources().getString(R.string.cam_select_picture)), PICK_IMAGE_REQUEST);
                // The sheet closes right after the picker starts; the result returns through
                // onActivityResult with PICK_IMAGE_REQUEST.
                mBottomSheetDialog.dismiss();
            }
        });

        mLayoutTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, the permission is requested and the camera is opened
                // later from onRequestPermissionsResult. The sheet closes in both cases.
                if (ContextCompat.checkSelfPermission(EditProfileActivity.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(EditProfileActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            MY_CAMERA_PERMISSION_CODE);
                } else {
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                }
                mBottomSheetDialog.dismiss();
            }
        });

        mRemovePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.addGlassboxEvent("CAM_DELETE_PROFILE_PICTURE", "Started", null);
                // Deletion starts immediately, with no confirmation step.
                deleteProfilePicture();
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();


    }

    private void hideEmojis() {
        // Applies Util.hideEmojiFromKeyboard to six text fields; zip and country are not among
        // them.
        Util.hideEmojiFromKeyboard(mFirstName);
        Util.hideEmojiFromKeyboard(mLastName);
        Util.hideEmojiFromKeyboard(mState);
        Util.hideEmojiFromKeyboard(mApartment);
        Util.hideEmojiFromKeyboard(mCity);
        Util.hideEmojiFromKeyboard(mStreetAddress);
    }

    private void updateSecurityCheckBoxView(String countryCode) {
        // Runs after a manual country choice and resets the consent defaults by region list. Codes
        // in listUsIndia show the mail box pre-checked and hide the firmware box; codes in
        // listEuropean show both boxes unchecked. Any other code unchecks mail and hides firmware,
        // leaving mail's visibility as it was.
        if (Constants.listUsIndia.contains(countryCode)) {
            mMailProgram.setVisibility(View.VISIBLE);
            mMailProgram.setChecked(true);
            mCheckBoxFirmwareUpdate.setVisibility(View.GONE);


        } else if (Constants.listEuropean.contains(countryCode)) {
            mMailProgram.setVisibility(View.VISIBLE);
            mCheckBoxFirmwareUpdate.setVisibility(View.VISIBLE);
            mMailProgram.setChecked(false);
            mCheckBoxFirmwareUpdate.setChecked(false);
        } else {
            mMailProgram.setChecked(false);
            mCheckBoxFirmwareUpdate.setVisibility(View.GONE);
        }
    }

    private void updateSecurityCheckBoxViewOnResponse(String countryCode) {
        // Uses the same region split as updateSecurityCheckBoxView but only sets visibility, so
        // checked states loaded from the server are kept. Because a hidden firmware box sends an
        // empty value in attemptUpdateProfile, this visibility also decides whether that
        // preference is sent.
        if (Constants.listUsIndia.contains(countryCode)) {
            mMailProgram.setVisibility(View.VISIBLE);
            mCheckBoxFirmwareUpdate.setVisibility(View.GONE);


        } else if (Constants.listEuropean.contains(countryCode)) {
            mMailProgram.setVisibility(View.VISIBLE);
            mCheckBoxFirmwareUpdate.setVisibility(View.VISIBLE);

        } else {
            mCheckBoxFirmwareUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads an image to the server using a PUT request.
     */
    private class UploadImageTask extends AsyncTask<String, Void, Integer> {
        /**
         * Runs off the main thread. It opens a connection to the path from the picture response
         * and streams the pending bitmap as PNG in a PUT body. It returns the HTTP status, or null
         * on any IOException; the cast to HttpsURLConnection requires an https URL.
         */
        @Override
        protected Integer doInBackground(String... urls) {
            HttpsURLConnection urlConnection = null;
            try {
                URL url = new URL(urls[0]);
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("PUT");
                urlConnection.setRequestProperty(
                        "Content-Type", "application/octet-stream");

                OutputStream outputStream = urlConnection.getOutputStream();
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                } finally {
                    // The stream is closed before the status is read, so the body is complete
                    // first; it is also closed if compress throws.
                    outputStream.close();
                }

                int responseCode = urlConnection.getResponseCode();

                return responseCode;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (urlConnection != null) {
                    // The connection is released on both success and failure.
                    urlConnection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            // Only exactly 200 counts as success. A null from an IOException, or any other status
            // such as 201 or 204, takes the failure branch.
            if (responseCode != null && responseCode == 200) {
                cam.updateProfilePicture();
                Util.addGlassboxEvent("CAM_EDIT_PROFILE_PICTURE", "Success", null);
                // Marks the picture as available, so the remove option appears the next time the
                // sheet opens, and then closes the screen.
                preferenceManager.setProfilePictureAvailable(true);
                finish();

            } else {
                mSaveProfile.showProgress(false);
                disableViews(true);
                mErrorBanner.setText(getString(R.string.cam_common_error));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                Util.addGlassboxEvent("CAM_EDIT_PROFILE_PICTURE", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
            }

        }
    }
}
