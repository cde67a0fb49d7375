/*
 * Shows the account menu and sends each tapped row to its screen, with rows shown or hidden by the
 * role string read from DataManager. onCreate injects dependencies, binds views, sets row
 * visibility once and registers the activity as navigator for the login and logout view models.
 * Managing the profile hands control to the common account manager; once it reports ready, this
 * activity becomes its event receiver and sets pendingLogin, which the next onResume consumes to
 * call the login API. A changed email or password instead clears that flag and logs out, which
 * always ends in doCamLogout. Leaving the screen hands the account manager's events back to
 * AppController.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.login.LoginNavigator;
import com.android.netgeargenie.login.LoginVM;
import com.android.netgeargenie.logout.LogoutNavigator;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationsAdv;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerScreen;
import com.android.netgeargenie.purchasehistory.PurchaseHistory;
import com.android.netgeargenie.selectorganization.SelectOrganization;
import com.android.netgeargenie.subscription.SubscriptionDetailsView;
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscription;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBilling;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vpnmanagement.VPNManagement;
import com.soltefen.mobile.Glassbox;
import com.soltefen.mobile.exceptions.GlassboxRecordingException;
import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.ActivityStackManager;
import com.torvilor.commonaccount.Model.OneCloud.Data;

import dagger.android.AndroidInjection;

import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.inject.Inject;

public class AccountManagement extends BaseActivity implements
        CamSdkEvents,
        LogoutNavigator,
        LoginNavigator{
    private static final String TAG = "AccountManagement";

    @BindView(R.id.tvProfileName)
    CustomTextView mTVProfileName;

    @BindView(R.id.llViewOwner)
    LinearLayout mLLViewOwner;

    @BindView(R.id.llViewManagers)
    LinearLayout mLLViewManagers;

    @BindView(R.id.mLlCreditAllocation)
    LinearLayout mLlCreditAllocation;

    @BindView(R.id.llManageNotifications)
    LinearLayout mLlManageNotification;

    @BindView(R.id.llPurchaseHistory)
    LinearLayout llPurchaseHistory;

    @BindView(R.id.llMonthlyUsageBilling)
    LinearLayout llMonthlyUsageBilling;

    @Inject
    DataManager dataManager;

    /**
     * Set to this in initView. It is the context for every Intent here and is checked in
     * onLoginSuccess, so it stays null until onCreate has run initView.
     */
    private Activity activity;
    /**
     * True from the time the account manager reports ready until the next onResume, which clears
     * it and calls the login API; restartSession clears it so that no login follows a logout.
     */
    private boolean pendingLogin = false;

    /**
     * Clears the activity stack held by ActivityStackManager, then asks the logout view model to
     * call the logout API; the result arrives in logoutApiStatus, which hides the dialog and calls
     * doCamLogout. If starting the call throws, the same two steps run here, so the dialog is not
     * left on screen.
     */
    private void performLogout(){
        try {
            ActivityStackManager.getInstance().removeAllActivities();
            showHideProgressDialog(getString(R.string.logging_out), View.VISIBLE);
            logoutVM.callInsightCloudLogoutApi("1");
        } catch (Exception e) {
            showHideProgressDialog("", View.GONE);
            doCamLogout();
            NetgearUtils.showErrorLog(TAG, e.getMessage());
        }
    }

    /**
     * when user changes email or password in CAM SDK
     * then log out of the current session
     */
    private void restartSession() {
        pendingLogin = false;
        // Events are handed back before the logout so that later account manager callbacks reach
        // AppController, not this activity.
        resetCamEvents();
        performLogout();
    }

    /**
     * reset the cam sdk event
     */
    private void resetCamEvents() {
        // Detaches this activity, then makes the application controller the receiver again;
        // restartSession, onBackPressed and onDestroy all call this.
        commonAccountManager.setCamSDKEvents(null);
        commonAccountManager.setCamSDKEvents(AppController.getInstance());
    }

    @OnClick({R.id.rlBackButton, R.id.llMonthlyUsageBilling, R.id.llManageProfile,R.id.llInsightSubscriptions,
            R.id.mLlVpnManagement, R.id.mLlInstantCPSubscription, R.id.llViewOwner, R.id.llViewManagers,
            R.id.mLlCreditAllocation, R.id.llManageNotifications,R.id.llPurchaseHistory})
    public void onViewClicked(View view) {
        // A click within 1.5 seconds of the last recorded one is ignored. Each case records the
        // click and then acts.
        if (wasRecentlyClicked()) {
            return;
        }
        // An id not listed in the switch does nothing, and no click is recorded for it.
        switch (view.getId()) {
            case R.id.rlBackButton:
                recordUserClick();
                onBackPressed();
                break;
            case R.id.llManageProfile:
                recordUserClick();
                startManageProfile();
                break;
            case R.id.llMonthlyUsageBilling:
                recordUserClick();
                startActivity(new Intent(activity, MonthlyUsageBilling.class));
                break;
            case R.id.llViewOwner:
                recordUserClick();
                openOwnerScreen(false);
                break;
            case R.id.llViewManagers:
                recordUserClick();
                openOwnerScreen(true);
                break;
            case R.id.llInsightSubscriptions:
                recordUserClick();
                openSubscriptionDetails();
                break;
            case R.id.mLlVpnManagement:
                recordUserClick();
                openVpnManagement();
                break;
            case R.id.mLlInstantCPSubscription:
                recordUserClick();
                // Uses the shared static helper, passing this activity and the stored role.
                openInstantCaptivePortal(activity, dataManager.getUserRole());
                break;
            case R.id.mLlCreditAllocation:
                recordUserClick();
                startActivity(new Intent(activity, CreditAllocationScreen.class));
                break;

            case R.id.llManageNotifications:
                recordUserClick();
                openManageNotifications();
                break;
            case R.id.llPurchaseHistory:
                recordUserClick();
                startActivity(new Intent(activity, PurchaseHistory.class));
                break;
        }
    }

    /**
     * Uptime in milliseconds of the last recorded click; 0 means no click yet and makes
     * wasRecentlyClicked return false.
     */
    private long lastClickTime = 0L;

    /*activity click Event*/
    private void recordUserClick() {
        // onViewClicked has already returned on a recent click, so this check passes when called
        // from there; a click inside the window never moves the window forward.
        if (wasRecentlyClicked()) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    private boolean wasRecentlyClicked() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Equivalent to now - lastClickTime < 1500 ms. With last = 10000 and now = 11000, 11000 +
        // 3000 - 10000 = 4000 < 4500 gives true. With now = 12000 the sum is 5000, which gives
        // false. Before the first recorded click (lastClickTime 0) nothing is recent.
        return this.lastClickTime != 0L && elapsedRealtime + 3000L - this.lastClickTime < 4500L;
    }

    /**
     * purchase history visibility by user role
     */
    private void updatePurchaseHistoryVisibility() {
        // The role must be non-null, because a switch on a null String throws
        // NullPointerException. Roles "1", "4" and "7" show the row, and any other role, for
        // example "2", hides it.
        String userRole = dataManager.getUserRole();
        switch (userRole) {
            case "1":
            case "4":
            case "7": {
                llPurchaseHistory.setVisibility(View.VISIBLE);
                break;
            }
            default:
                llPurchaseHistory.setVisibility(View.GONE);
        }
    }

    /**
     * open select Owner screen
     *
     * @param isUserTypeManager is boolean value
     */
    private void openOwnerScreen(boolean isUserTypeManager) {
        // The extra is true for the managers row and false for the owner row.
        Intent i = new Intent(activity, ManagerOwnerScreen.class);
        i.putExtra("is_user_type_manager", isUserTypeManager);
        startActivity(i);
    }

    /**
     * initialisation of views
     */
    private void initView() {
        // Must run before anything that builds an Intent or calls statusBarColor, since those use
        // activity.
        activity = this;
        mTVProfileName.setText(dataManager.getUserName());

        // The literal is the receiver of each equalsIgnoreCase, so a null role hides the row
        // instead of throwing. Roles "1", "2", "3" and "7" show it.
        if (!"1".equalsIgnoreCase(dataManager.getUserRole())
                && !"7".equalsIgnoreCase(dataManager.getUserRole())
                && !"2".equalsIgnoreCase(dataManager.getUserRole())
                && !"3".equalsIgnoreCase(dataManager.getUserRole())) {
            llMonthlyUsageBilling.setVisibility(View.GONE);
        } else {
            llMonthlyUsageBilling.setVisibility(View.VISIBLE);
        }
    }

    /**
     * call the cam sdk to manage the profile
     */
    private void startManageProfile() {
        // The dialog is hidden again in onAccountManagementReady, which the account manager calls
        // back once it is ready.
        showHideProgressDialog(getString(R.string.please_wait),View.VISIBLE);
        commonAccountManager.initAccountManagement(this::onAccountManagementReady);
    }

    /**
     * after api dismiss progress view and call common account
     * manager to logout
     */
    @Override
    public void logoutApiStatus() {
        // Reached when the logout API started in performLogout reports back; doCamLogout then ends
        // the session locally.
        showHideProgressDialog("", View.GONE);
        doCamLogout();
    }

    @Override
    public void onChangeEmailSuccess() {
        restartSession();
    }

    @Override
    public void onChangePasswordSuccess() {
        restartSession();
    }

    @Override
    public void onLoginSuccess() {
        // The session event is sent only when the activity is initialised and the stored user has
        // a non-empty id, which is sent under the key "xid".
        Data userInfo = dataManager.getUserInfo();
        if (activity != null && userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
            Map<String, Object> params = new HashMap<>();
            params.put("xid", userInfo.getId());
            Glassbox.reportCustomEvent("Session", params);
        }
    }

    /**
     * forwards CAM SDK events to Glassbox
     *
     * @param eventName eventName
     * @param params    params
     */
    @Override
    public void onCAMGlassBoxEventCallback(String eventName, Map<String, Object> params) {
        Glassbox.reportCustomEvent(eventName, params);
    }


    /**
     * called once the common account manager is ready for account management
     */
    private void onAccountManagementReady() {
        showHideProgressDialog("",View.GONE);
        // From here on, the account manager's events, such as email or password changes, come to
        // this activity until resetCamEvents runs.
        commonAccountManager.setCamSDKEvents(this);
        commonAccountManager.setIsRemote(true);
        // The next onResume consumes this flag and then calls the login API.
        pendingLogin = true;
        // The country update is requested only when SubscriptionPlanControl reports no purchased
        // subscription.
        commonAccountManager.setCountryUpdateNeeded(
                !SubscriptionPlanControl.getInstance()
                .isPurchasedSubs());

    }

    /**
     * onresume update profile name
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mTVProfileName != null) {
            // The name is read again on every resume; the null check covers a resume before the
            // views are bound.
            mTVProfileName.setText(dataManager.getUserName());
        }
        if (pendingLogin) {
            // The flag is cleared before the call, so a call that throws is only logged and is not
            // retried on later resumes.
            pendingLogin = false;
            try {
                loginVM.callInsightCloudLoginApi();
            } catch (Exception e) {
                NetgearUtils.showErrorLog(TAG, e.getMessage());
            }
        }
    }

    /**
     * this will be used to set the events of glass box to the provided webview
     *
     * @param webView webview to track
     */
    @Override
    public void onBillingWebviewGlassboxCallback(WebView webView) {
        try {
            // A tracking failure is only logged, so the web view is still used without tracking.
            Glassbox.trackView(webView);
        } catch (GlassboxRecordingException e) {
            NetgearUtils.showLog("exception", e.getMessage());
        }

    }

    /**
     * hide manage notifications for role 3,
     * and for role 2 with access type 1
     */
    private void updateNotificationVisibility() {
        // There is no else branch, so in other cases the row keeps the visibility set by the
        // layout. The manager case needs both the manager role and access type "1", and
        // getUserRole must be non-null here.
        if(dataManager.getUserRole().equalsIgnoreCase(AppConstants.USER_ROLE_OWNER)
                ||(dataManager.getUserRole().equalsIgnoreCase(AppConstants.USER_ROLE_MANAGER) &&
                dataManager.getUserAccessType().equals("1"))){
            mLlManageNotification.setVisibility(View.GONE);
        }
    }

    /**
     * show credit allocation only for roles 1 and 7
     */
    private void updateCreditAllocationVisibility() {
        // Calling equals on the literal keeps a null role from throwing; every role other than "1"
        // and "7" hides the row.
        if("1".equals(dataManager.getUserRole())||
                "7".equals(dataManager.getUserRole())){
            mLlCreditAllocation.setVisibility(View.VISIBLE);
        }
        else{
            mLlCreditAllocation.setVisibility(View.GONE);
        }
    }

    /**
     * update manager and owner visibility for every
     * user role type
     */
    private void updateManagerOwnerVisibility() {
        String userRole = dataManager.getUserRole();
        // For example, "2" shows only the owner row and "3" only the managers row, while an
        // unknown role hides both. A null role throws here.
        switch (userRole) {
            case "1":
            case "7": {
                mLLViewOwner.setVisibility(View.VISIBLE);
                mLLViewManagers.setVisibility(View.VISIBLE);
                break;
            }
            case "2": {
                mLLViewOwner.setVisibility(View.VISIBLE);
                mLLViewManagers.setVisibility(View.GONE);
                break;
            }
            case "3": {
                mLLViewOwner.setVisibility(View.GONE);
                mLLViewManagers.setVisibility(View.VISIBLE);
                break;
            }
            default:
                mLLViewOwner.setVisibility(View.GONE);
                mLLViewManagers.setVisibility(View.GONE);
        }
    }

    /**
     * open subscription details screen directly for role 4,
     * otherwise open the organization selection screen first
     */
    private void openSubscriptionDetails() {
        // The "from" extra carries the simple class name of the screen that follows organization
        // selection.
        if ("4".equalsIgnoreCase(dataManager.getUserRole())) {
            startActivity(new Intent(activity, SubscriptionDetailsView.class));
        } else {
            startActivity(new Intent(activity, SelectOrganization.class)
                    .putExtra("from", SubscriptionDetailsView.class.getSimpleName()));
        }
    }

    /**
     * open Manage notification screen
     */
    private void openManageNotifications() {
        Intent intentOne = new Intent(activity, ManageNotificationsAdv.class);
        startActivity(intentOne);


    }

    /**
     * open the organization selection screen for roles 1, 2, 3 and 7,
     * otherwise open instant captive portal directly
     */
    static void openInstantCaptivePortal(Activity activity, String userRole) {
        // Static and package-visible, so other screens can open the same flow with their own
        // activity and role. The "from" key holds a String in the first branch and a boolean false
        // in the default one, so code that reads it must allow for both types.
        switch (userRole) {
            case "1":
            case "2":
            case "3":
            case "7": {
                Intent intent = new Intent(activity, SelectOrganization.class);
                intent.putExtra("from", InstantCaptivePortalSubscription.class.getSimpleName());
                activity.startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(activity, InstantCaptivePortalSubscription.class);
                intent.putExtra("from", false);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * open the organization selection screen for roles 1, 2, 3 and 7,
     * otherwise open VPN Management directly
     */
    private void openVpnManagement() {
        // Uses the same role split as openInstantCaptivePortal, with VPNManagement as the
        // destination.
        String userRole = dataManager.getUserRole();
        switch (userRole) {
            case "1":
            case "2":
            case "3":
            case "7": {
                Intent intent = new Intent(activity, SelectOrganization.class);
                intent.putExtra("from", VPNManagement.class.getSimpleName());
                startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(activity, VPNManagement.class);
                intent.putExtra("from", false);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands events back so that the account manager stops calling this activity once it is
        // destroyed.
        resetCamEvents();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen, so events are handed back here too; together with onDestroy,
        // this can run twice.
        super.onBackPressed();
        resetCamEvents();
    }

    @Inject
    LogoutVM logoutVM;
    @Inject
    LoginVM loginVM;
    @Inject
    CommonAccountManager commonAccountManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_management);
        // Binding must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        initView();
        updateNotificationVisibility();
        updateManagerOwnerVisibility();
        updateCreditAllocationVisibility();
        updatePurchaseHistoryVisibility();
        NetgearUtils.statusBarColor(activity, true);

        // Registered last; from then on, logout and login results come to this activity's
        // callbacks.
        logoutVM.setNavigator(this);
        loginVM.setNavigator(this);
    }

    @Override
    public void onLogout() {
        // Both logout and an expired session clear the stored preferences through CommonCodeUtils.
        CommonCodeUtils.clearPreferencesData(dataManager,activity);
    }

    @Override
    public void onSessionTokenExpired() {
        CommonCodeUtils.clearPreferencesData(dataManager,activity);
    }

    /**
     * This and the empty callbacks below satisfy the implemented interfaces and do nothing on this
     * screen.
     */
    public void onRegistrationSuccess() {

    }

    public void onErrorOccurred() {

    }

    @Override
    public void onSuccessIcLoginApi() {

    }

    @Override
    public void onNetworkError(Throwable th) {

    }

    @Override
    public void onFailureIcLoginApi(String errMsg) {

    }

    @Override
    public void onProductDeregisterSuccess() {

    }

    @Override
    public void onNetworkErrorSkipHandle() {

    }

    @Override
    public void onShouldShowARNewFlow() {

    }

    @Override
    public void showCAMExitAlertDialog(Activity activity) {

    }

    @Override
    public void onNetDUMARemindMeLater(String selectedLang, String selectedCode) {

    }

    @Override
    public void onCAMExit2FAScreen() {

    }

    @Override
    public void onFinishBillingScreen(String callBackUrl, String lastLoadedUrl, HashSet<String> supportedMarketPlaces, @Nullable String selectedMarketPlace) {

    }

    @Override
    public void onCAMLoginErrorCallback() {

    }

    @Override
    public void onCAMExitCallback() {

    }

}
