/*
 * Shows the stored details of another registered device. onCreate binds the layout, then
 * getIntentValues reads six string extras and an "_id" record id from the launching Intent and
 * strips each value to one side of a ":::" delimiter into fields. When _id is "1" the text before
 * the first delimiter is kept, and when it is "2" the text after the last one; for any other id
 * every field stays empty. initViews puts each field in its label, showing the na string for empty
 * or literal "null" values. The header, the registration button and the support icon then read
 * those same fields.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.registrationkey.RegistrationKeyScreen;
import com.android.netgeargenie.view.components.CustomTextView;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.android.AndroidInjection;

/**
 * This class represents the dashboard screen that shows the details of another registered device
 */

public class OtherDeviceDashboardScreen extends BaseActivity {
    /**
     * These views are filled in by ButterKnife.bind in onCreate and stay null until then; a
     * missing id in the layout makes that bind throw.
     */
    @BindView(R.id.mTvCategory)
    CustomTextView mTvCategory;
    @BindView(R.id.mTvCountryPurchased)
    CustomTextView mTvCountryPurchased;
    @BindView(R.id.mTvSerialNo)
    CustomTextView mTvSerialNo;
    @BindView(R.id.mTvIpAddress)
    CustomTextView mTvIpAddress;
    @BindView(R.id.mTvRegistrationId)
    CustomTextView mTvRegistrationId;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.tvModel)
    CustomTextView tvModel;


    Unbinder unbinder;


    /**
     * Parsed device values start as empty strings, so any value that getIntentValues does not set
     * shows the na text rather than null; recordId selects the parsing rule.
     */
    private String category = "", countryOfPurchase = "", serialNo = "", registrationId = "", ipAddress = "", model = "", recordId = "";
    /**
     * Set only in initViews and used later as the context for starting screens and the support
     * SDK, so it is null before initViews runs.
     */
    private Activity activity;


    /**
     * Returns the text before the first ":::", e.g. "Switch:::Router" gives "Switch" and
     * "a:::b:::c" gives "a"; null or empty input gives "".
     */
    private String getValueBeforeDelimiter(String value) {

        int indexOfDelimiter;
        String valueBeforeDelimiter;
        if (!TextUtils.isEmpty(value)) {
            indexOfDelimiter = value.indexOf(":::");
            valueBeforeDelimiter = value.substring(0, indexOfDelimiter);
            return valueBeforeDelimiter;
        } else {
            return "";
        }
    }

    /**
     * Returns the text after the last ":::", skipping the delimiter's 3 characters, e.g.
     * "Switch:::Router" gives "Router" and "a:::b:::c" gives "c"; null or empty input gives "".
     */
    private String getValueAfterDelimiter(String value) {

        int indexOfDelimiter;
        String valueAfterDelimiter;
        if (!TextUtils.isEmpty(value)) {
            indexOfDelimiter = value.lastIndexOf(":::");
            valueAfterDelimiter = value.substring(indexOfDelimiter + 3);
            return valueAfterDelimiter;
        } else {
            return "";
        }
    }

    /**
     * Method which is used to get values passed in the intent e.g. registrationId,serialNo etc...
     */

    private void getIntentValues() {

        Intent intent = getIntent();
        // Locals default to "", so a null Intent or an absent extra leaves empty text;
        // getStringExtra can still return null when an extra is present with a null value.
        String categoryExtra = "", registrationIdExtra = "", countryOfPurchaseExtra = "", serialNoExtra = "", ipAddressExtra = "", modelExtra = "";
        if (intent != null) {

            categoryExtra = intent.hasExtra("category") ? intent.getStringExtra("category") : "";
            registrationIdExtra = intent.hasExtra("registrationId") ? intent.getStringExtra("registrationId") : "";
            countryOfPurchaseExtra = intent.hasExtra("countryOfPurchase") ? intent.getStringExtra("countryOfPurchase") : "";
            serialNoExtra = intent.hasExtra("serialNo") ? intent.getStringExtra("serialNo") : "";
            ipAddressExtra = intent.hasExtra("ipAddress") ? intent.getStringExtra("ipAddress") : "";
            modelExtra = intent.hasExtra("model") ? intent.getStringExtra("model") : "";
            recordId = intent.hasExtra("_id") ? intent.getStringExtra("_id") : "";

        }

        // recordId becomes null if "_id" was present with a null value; then no field is set and
        // every label shows na.
        if (recordId != null) {
            if (recordId.equalsIgnoreCase("1")) {

                // the category value decides whether all values carry the delimiter
                if (categoryExtra != null) {

                    // The contains check uses categoryExtra on every line, so a category such as
                    // "Router:::Switch" makes all six extras get cut at their first delimiter,
                    // while a category without ":::" leaves all six as received.
                    category = categoryExtra.contains(":::") ? getValueBeforeDelimiter(categoryExtra) : categoryExtra;
                    countryOfPurchase = categoryExtra.contains(":::") ? getValueBeforeDelimiter(countryOfPurchaseExtra) : countryOfPurchaseExtra;
                    serialNo = categoryExtra.contains(":::") ? getValueBeforeDelimiter(serialNoExtra) : serialNoExtra;
                    registrationId = categoryExtra.contains(":::") ? getValueBeforeDelimiter(registrationIdExtra) : registrationIdExtra;
                    ipAddress = categoryExtra.contains(":::") ? getValueBeforeDelimiter(ipAddressExtra) : ipAddressExtra;
                    model = categoryExtra.contains(":::") ? getValueBeforeDelimiter(modelExtra) : modelExtra;

                }


            } else if (recordId.equalsIgnoreCase("2")) {

                // For id "2" every value is cut after its last delimiter, with no check on the
                // category first.
                category = getValueAfterDelimiter(categoryExtra);
                countryOfPurchase = getValueAfterDelimiter(countryOfPurchaseExtra);
                serialNo = getValueAfterDelimiter(serialNoExtra);
                registrationId = getValueAfterDelimiter(registrationIdExtra);
                ipAddress = getValueAfterDelimiter(ipAddressExtra);
                model = getValueAfterDelimiter(modelExtra);

            }
        }

    }

    /**
     * Method which is used to initialize UI Elements
     */

    private void initViews() {

        // Must run before onViewClicked or a header click can use activity.
        activity = this;

        // The literal string "null" counts as empty, so the label shows the na resource and no
        // image load is attempted.
        if (!TextUtils.isEmpty(model) && !model.equals("null")) {
            // The model text also serves as the image location passed to loadDeviceImage.
            loadDeviceImage(model);
            tvModel.setText(model);
        } else tvModel.setText(activity.getResources().getString(R.string.na));

        if (!TextUtils.isEmpty(category) && !category.equals("null")) {
            mTvCategory.setText(category);
        } else mTvCategory.setText(activity.getResources().getString(R.string.na));

        if (!TextUtils.isEmpty(countryOfPurchase) && !countryOfPurchase.equals("null")) {
            mTvCountryPurchased.setText(countryOfPurchase);
        } else mTvCountryPurchased.setText(activity.getResources().getString(R.string.na));

        if (!TextUtils.isEmpty(serialNo) && !serialNo.equals("null")) {
            mTvSerialNo.setText(serialNo);
        } else mTvSerialNo.setText(activity.getResources().getString(R.string.na));

        if (!TextUtils.isEmpty(registrationId) && !registrationId.equals("null")) {
            mTvRegistrationId.setText(registrationId);
        } else mTvRegistrationId.setText(activity.getResources().getString(R.string.na));

        if (!TextUtils.isEmpty(ipAddress) && !ipAddress.equals("null")) {
            mTvIpAddress.setText(ipAddress);
        } else mTvIpAddress.setText(activity.getResources().getString(R.string.na));

    }

    /**
     * Method which is used to initialize header view
     */

    private void manageHeaderView() {

        HeaderViewManager.getInstance().initializeMultiTitleHeaderView
                (OtherDeviceDashboardScreen.this, null, false, createHeaderClickListener());

        // The heading shows serialNo, so this must run after getIntentValues has set it.
        HeaderViewManager.getInstance().setHeading(true, serialNo);
        HeaderViewManager.getInstance().setSubHeading(false, "");
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Dagger injection happens before super.onCreate, the order dagger.android expects for
        // activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_device_dashboard_screen);
        // Binding needs the content view set first, because the views are looked up inside it.
        unbinder = ButterKnife.bind(this);

        // Order matters: values are parsed, then shown, then the header reads serialNo.
        getIntentValues();
        initViews();
        manageHeaderView();
    }

    /**
     * Opens the registration key screen for this device
     */

    @OnClick(R.id.mBtnRegistration)
    public void onViewClicked() {

        // The serial number is sent both as serialNo and as deviceName, with fixed reqType "0" and
        // deviceType "NA".
        Intent intent = new Intent(activity, RegistrationKeyScreen.class);
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("deviceName", serialNo);
        intent.putExtra("reqType", "0");
        intent.putExtra("deviceType", "NA");

        activity.startActivity(intent);

    }

    /**
     * This function is used to create the listener for the back button and the right side support icon button on header view
     */

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // Skips the back action if activity was never set or the screen is already
                // finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
                CommonAccountManager.getInstance().setDeviceSerialNumber(model);

                // The progress dialog stays visible until startSupportSDK invokes the callback,
                // which calls hideProgress.
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                CommonAccountManager.getInstance().startSupportSDK(activity, () -> hideProgress());
            }

            private void hideProgress() {
                showHideProgressDialog("", View.GONE);
            }
        };
    }

    /**
     * Method which is used to load image of device
     */

    private void loadDeviceImage(String model) {
        // The model string is passed unchanged as the image location for the Glide download into
        // imageView4.
        String imageUrl = model;

        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide
                (activity, imageUrl, imageView4);
    }
}
