/*
 * Runs the About screen: it shows the app and cloud versions, opens the terms or open-source
 * license screen, stores the premium trial banner switch, shares the day's log file and lets the
 * user change the server. onCreate injects dependencies, binds views and sets this activity as
 * navigator for LogoutVM and SplashVM, so the version API answers come back through
 * onSuccessVersionApi or onFailVersionApi. A server change runs in this order: picker selection,
 * Save label, warning dialog, cloud logout, logoutApiStatus, then applyServerSelection writes the
 * new URLs to DataManager. Log sharing needs a storage or media permission; without one the row
 * asks for it, and onRequestPermissionsResult saves the logs.
 */
package com.android.netgeargenie.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CloudAppVersionApiResponse;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.logout.LogoutNavigator;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTC;
import com.android.netgeargenie.splash.SplashNavigator;
import com.android.netgeargenie.splash.SplashVM;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearLogger;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class AboutScreen extends BaseActivity implements View.OnClickListener, LogoutNavigator, SplashNavigator {
    private static final String TAG = AboutScreen.class.getSimpleName();
    @BindView(R.id.cloud_version)
    CustomTextView mTvCloudVersion;
    @BindView(R.id.terms_and_conditions)
    LinearLayout termsAndConditions;
    @BindView(R.id.mTvShareLogs)
    CustomTextView mTvShareLogs;
    @BindView(R.id.mLlShareLogs)
    LinearLayout mLlShareLogs;
    @BindView(R.id.server_change_tv)
    CustomTextView serverChangeTv;
    @BindView(R.id.server_change_arrow)
    ImageView serverChangeArrow;
    @BindView(R.id.server_change_ll)
    LinearLayout serverChangeLl;
    @BindView(R.id.open_source_license)
    LinearLayout openSourceLicense;
    @BindView(R.id.mViewLogs)
    View mViewLogs;
    @BindView(R.id.mViewCancelBasicEolBanner)
    View mViewCancelBasicEolBanner;
    @BindView(R.id.mLlCancelBasicEolBanner)
    LinearLayout mLlCancelBasicEolBanner;
    @BindView(R.id.enable_disable_eol)
    SwitchCompat enableDisableEol;
    @Inject
    LogoutVM logoutVM;
    @Inject
    DataManager dataManager;
    @Inject
    SplashVM splashVM;
    /**
     * Container of the wheel picker; toggleServerPicker shows or hides it and flips the arrow icon
     * to match.
     */
    private View serverChangeView;
    private Activity activity;
    private WheelPicker wheelPicker;
    /**
     * Stays empty until the picker is first opened; applyServerSelection indexes it by the wheel
     * position, and the Save label that leads there can only appear after the picker has been
     * opened.
     */
    private List<String> serverNames = new ArrayList<>();
    private ImageView netgearTitleImage;
    /**
     * Server label stored in DataManager and read once in initViews; onServerItemSelected compares
     * the wheel choice against it to decide whether to offer Save.
     */
    private String aboutServerTag = "";
    private String cloudVersion = "";

    /**
     * Builds a plain-text ACTION_SEND whose subject holds the app version and today's log date. It
     * attaches that date's file under NetgearLogs in external storage, through a FileProvider URI
     * whose authority is the package name plus ".provider". If the file is missing or unreadable,
     * nothing starts and no message is shown.
     */
    private void shareLogs() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                String.format(getResources().getString(R.string.email_subject), "7.7.5", NetgearUtils.getLogsFormattedDate()));
        File arg = Environment.getExternalStorageDirectory();
        String carg = "NetgearLogs/logs" + NetgearUtils.getLogsFormattedDate() + ".txt";
        final File filelocation = new File(arg, carg);
        if (filelocation.exists() && filelocation.canRead()) {
            Uri contentUri = FileProvider.getUriForFile(activity, getApplicationContext().getPackageName() + ".provider", filelocation);
            emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // Lets the receiving app read the content URI, which it could not open otherwise.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(emailIntent);
        }
    }

    /**
     * When online, shows the header loader and asks SplashVM for versions; both version callbacks
     * hide the loader again. When offline, it hides the loader and shows the no-connection dialog
     * instead of calling the API.
     */
    private void requestVersionInfo() {
        if (NetgearUtils.isOnline(activity)) {
            HeaderViewManager.getInstance().setProgressLoader(true, false);
            splashVM.callVersionsAPI();
        } else {
            HeaderViewManager.getInstance().setProgressLoader(false, false);
            //Check Internet Connection
            showAlertDialog(activity, activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok));
        }
    }

    /**
     * Stores the three values that depend on the chosen server; the payment and billing addresses
     * are fixed and are written the same for every choice.
     */
    private void setServerUrls(String webserviceApiUrl, String aboutServerTag, String insightWebPortalUrl) {
        dataManager.setWebserviceApiUrl(webserviceApiUrl);
        dataManager.setAboutServerTag(aboutServerTag);
        dataManager.setPaymentPagesUrl("https://payments-qa.vendor.example/payment-portal");
        dataManager.setInsightWebPortalUrl(insightWebPortalUrl);
        dataManager.setAlcProductUrl("https://billing-stg.vendor.example");
    }

    /**
     * Closes the progress dialog and applies the server name at the wheel's current position, then
     * calls doCamLogout. It runs both when LogoutVM reports back and when starting the logout call
     * throws.
     */
    private void applyServerSelection() {
        showHideProgressDialog("", View.GONE);
        setServerByName(serverNames.get(wheelPicker.getCurrentItemPosition()));
        doCamLogout();
    }

    /**
     * Maps a picker label to its set of URLs, ignoring case. A name outside the three labels
     * changes nothing, so these strings must match the list built in toggleServerPicker.
     */
    private void setServerByName(String name) {
        if (name.equalsIgnoreCase("Staging Server")) {
            setServerUrls("https://stg-api.vendor.example/appcom/", "Staging Server", "https://stg-portal.vendor.example/");
        } else if (name.equalsIgnoreCase("Dev Server")) {
            setServerUrls("https://dev-api.vendor.example/appcom/", "Dev Server", "https://dev-portal.vendor.example/");
        } else if (name.equalsIgnoreCase("QA Server")) {
            setServerUrls("https://qa-api.vendor.example/appcom/", "QA Server", "https://qa-portal.vendor.example/");
        }
    }

    /**
     * On API 33 and up, any one of the three media read grants is enough for the "share logs"
     * label; otherwise the write-storage grant decides. With neither, the label reads "enable
     * logs".
     */
    private void updateShareLogsLabel() {
        if (Build.VERSION.SDK_INT >= 33
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED)) {
            mTvShareLogs.setText(R.string.share_logs);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            mTvShareLogs.setText(R.string.share_logs);
        } else {
            mTvShareLogs.setText(R.string.enable_logs);
        }
    }

    /**
     * Sets the title and the cross icon on the left; taps on the left side go to onBackPressed
     * through createHeaderClickListener.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.about));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.cross_white, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The label reads Save only after the wheel moves to a server other than the stored one, so a
     * tap on the plain server name does nothing.
     */
    private void onSaveServerClicked() {
        if (serverChangeTv.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.save))) {
            showChangeServerWarning();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.server_change_arrow:
                toggleServerPicker();
                break;
            case R.id.server_change_tv:
                onSaveServerClicked();
                break;
            case R.id.mLlShareLogs:
                NetgearUtils.showLog("", "share btn clicked");
                // API 33 and up needs any media read grant, and lower levels need the
                // write-storage grant; with the right grant the logs are shared, otherwise
                // permissions are requested and the user must tap again.
                if (Build.VERSION.SDK_INT >= 33
                        && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED)) {
                    shareLogs();
                } else if (Build.VERSION.SDK_INT < 33
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shareLogs();
                } else {
                    requestStoragePermissions();
                }
                break;
        }
    }

    @SuppressLint("NewApi")
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
            }, 1);
        } else {
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this); //needs to be called before super.oncreate to make sure injected variables have valid values to use after super.onccreate actually
        super.onCreate(savedInstanceState);
        // Views must be bound before initViews, which reads the bound fields and sets activity;
        // later steps use activity, and the version request goes last so its callbacks find the
        // navigator already set.
        setContentView(R.layout.about);
        ButterKnife.bind(this);
        initViews();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
        setListeners();
        updateHeaderLogo();
        updateShareLogsLabel();
        requestVersionInfo();
    }

    private void initViews() {
        activity = this;
        // With this activity as navigator, LogoutVM and SplashVM deliver logoutApiStatus and the
        // version callbacks here.
        logoutVM.setNavigator(this);
        splashVM.setNavigator(this);
        TextView tvAppVersion = findViewById(R.id.app_version);
        tvAppVersion.setText(String.format(activity.getResources().getString(R.string.app_ver), "7.7.5"));
        // Stays hidden until onSuccessVersionApi receives a non-empty cloud version.
        mTvCloudVersion.setVisibility(View.GONE);

        // The saved state is set before setListeners attaches the change listener, so restoring it
        // does not call onEolToggled.
        enableDisableEol.setChecked(dataManager.isPremiumTrialBannerDisabledFromAbout());

        // The server row, the share-logs row and its divider start hidden here.
        serverChangeLl.setVisibility(View.GONE);
        mLlShareLogs.setVisibility(View.GONE);
        mViewLogs.setVisibility(View.GONE);
        serverChangeView = findViewById(R.id.server_change_view);
        serverChangeView.setVisibility(View.GONE);
        serverChangeArrow = findViewById(R.id.server_change_arrow);
        serverChangeArrow.setImageResource(R.drawable.list_arrow_down);
        wheelPicker = findViewById(R.id.main_wheel_center);
        netgearTitleImage = findViewById(R.id.iv_netgear_title);
        // The server label starts as the stored tag, which keeps onSaveServerClicked inactive
        // until the wheel moves to another server.
        aboutServerTag = dataManager.getAboutServerTag();
        serverChangeTv.setText(aboutServerTag);
    }

    private void setListeners() {
        termsAndConditions.setOnClickListener(view -> openTermsAndConditions(view));
        openSourceLicense.setOnClickListener(view -> openOpenSourceLicense(view));
        serverChangeLl.setOnClickListener(this);
        serverChangeArrow.setOnClickListener(this);
        serverChangeTv.setOnClickListener(this);
        mLlShareLogs.setOnClickListener(this);
        enableDisableEol.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onEolToggled(compoundButton, isChecked));
    }

    private void openTermsAndConditions(View view) {
        // Both links open the same screen; the is_open_source_license extra picks the document,
        // false here for terms and true below for the license.
        Intent intent = new Intent(activity, OpenSourceLicenseAndTC.class);
        intent.putExtra("is_open_source_license", false);
        startActivity(intent);
    }

    private void openOpenSourceLicense(View view) {
        Intent intent = new Intent(activity, OpenSourceLicenseAndTC.class);
        intent.putExtra("is_open_source_license", true);
        startActivity(intent);
    }

    /**
     * Saves whether the premium trial banner is disabled from the About screen
     * and refreshes the banner.
     */
    private void onEolToggled(CompoundButton compoundButton, boolean isChecked) {
        dataManager.setPremiumTrialBannerDisabledFromAbout(isChecked);
        super.updatePremiumTrialBanner();
    }

    /**
     * Shows the chosen name when it equals the stored tag, ignoring case, and otherwise shows
     * Save. For example, with "Dev Server" stored, scrolling to "QA Server" shows Save, and
     * scrolling back shows "Dev Server" again.
     */
    private void onServerItemSelected(List names, WheelPicker picker, Object name, int currentPosition) {
        if (aboutServerTag.equalsIgnoreCase((String) names.get(currentPosition))) {
            serverChangeTv.setText((CharSequence) names.get(currentPosition));
        } else {
            serverChangeTv.setText(activity.getResources().getString(R.string.save));
        }
    }

    private void updateHeaderLogo() {
        String selectedNetworkRole = dataManager.getUserRole();
        // A role that is null, empty or equal to "4" gets the plain logo; every other role gets
        // the pro logo.
        if (selectedNetworkRole == null || TextUtils.isEmpty(selectedNetworkRole) || selectedNetworkRole.equalsIgnoreCase("4")) {
            netgearTitleImage.setImageResource(R.drawable.netgear_insight_black);
        } else {
            netgearTitleImage.setImageResource(R.drawable.netgear_insight_pro_black);
        }
    }

    /**
     * Closing hides the picker. Opening first preselects the wheel by matching
     * AppConstants.WEBSERVICE_API_URL against the three API base URLs (staging 0, dev 1, QA 2),
     * leaving the position as it is when none match. It then resets the data and the listener on
     * every open.
     */
    private void toggleServerPicker() {
        if (serverChangeView.getVisibility() == View.VISIBLE) {
            serverChangeView.setVisibility(View.GONE);
            serverChangeArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            if (AppConstants.WEBSERVICE_API_URL.equalsIgnoreCase("https://stg-api.vendor.example/appcom/")) {
                wheelPicker.setSelectedItemPosition(0);
            } else if (AppConstants.WEBSERVICE_API_URL.equalsIgnoreCase("https://dev-api.vendor.example/appcom/")) {
                wheelPicker.setSelectedItemPosition(1);
            } else if (AppConstants.WEBSERVICE_API_URL.equalsIgnoreCase("https://qa-api.vendor.example/appcom/")) {
                wheelPicker.setSelectedItemPosition(2);
            }
            serverChangeView.setVisibility(View.VISIBLE);
            serverChangeArrow.setImageResource(R.drawable.list_arrow_up);
            // This order must match the indexes used above and the labels in setServerByName.
            serverNames = Arrays.asList("Staging Server", "Dev Server", "QA Server");
            wheelPicker.setData(serverNames);
            List names = serverNames;
            wheelPicker.setOnItemSelectedListener((picker, name, currentPosition) -> onServerItemSelected(names, picker, name, currentPosition));
        }
    }

    private void showChangeServerWarning() {
        // The OK button runs the positive callback from createServerChangeListener, which starts
        // the logout.
        CustomDialogUtils.customAlertDialogWithoutTitle(activity, activity.getResources().getString(R.string.change_server_warning), activity.getResources().getString(R.string.ok), createServerChangeListener());
    }

    @Override
    public void onSuccessVersionApi(CloudAppVersionApiResponse response) {
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        NetgearUtils.showLog(TAG, "onSuccessOfResponse");
        cloudVersion = response.getNetgearInsightCloud();
        if (!TextUtils.isEmpty(cloudVersion) && mTvCloudVersion != null) {
            NetgearUtils.showLog(TAG, "response : " + cloudVersion);
            mTvCloudVersion.setVisibility(View.VISIBLE);
            mTvCloudVersion.setText(String.format(activity.getResources().getString(R.string.cloud_ver), cloudVersion));
        } else {
            NetgearUtils.showErrorLog(TAG, " cloudVersion is empty");
            showAlertDialog(activity, activity.getResources().getString(R.string.some_error_occurred), activity.getResources().getString(R.string.ok));
        }
    }

    @Override
    public void onFailVersionApi(String responseString, String errorCode) {
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        showAlertDialog(activity, activity.getResources().getString(R.string.some_error_occurred), activity.getResources().getString(R.string.ok));
    }

    /**
     * Shows a dialog with an empty title, the message and one button, with no click listener
     * attached.
     */
    private void showAlertDialog(Activity activity, String msg, String btnText) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg, btnText, null, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Counts as granted only when there are at least two results and the first two are
        // granted: images and audio on API 33 and up, write and read storage below. It then
        // relabels the row and saves the logs, but sharing waits for another tap. Anything else
        // goes to the base class.
        if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            updateShareLogsLabel();
            NetgearLogger.saveLogs();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Left header taps go to onBackPressed; right header taps do nothing.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        HeaderViewClickListener listener = new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderRightView() {

            }

            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(TAG, "HEADER LEFT VIEW");
                onBackPressed();
            }
        };
        return listener;
    }

    private ChoiceDialogClickListener createServerChangeListener() {
        ChoiceDialogClickListener listener = new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                try {
                    showHideProgressDialog(getString(R.string.logging_out), View.VISIBLE);
                    logoutVM.callInsightCloudLogoutApi("0");
                } catch (Exception e) {
                    applyServerSelection();
                    NetgearUtils.showErrorLog(TAG, e.getMessage());
                }
            }

            @Override
            public void onClickOfNegative() {

            }
        };
        return listener;
    }

    @Override
    public void logoutApiStatus() {
        applyServerSelection();
    }
}
