/*
 * Runs the main dashboard screen: a header, a bottom tab bar and six fragment containers, where
 * each tab keeps its own back stack in mStacks, keyed by a tab tag string. pushFragments is the
 * one path that records a fragment in a stack and attaches it to its container. It then calls a
 * show*Tab method, which toggles container visibility, resets currentFragment from the stack top
 * and redraws the header and tab highlight; popTopFragment and onBackPressed undo pushes. onCreate
 * must read the intent, then run initViews, which creates the stacks, then checkLoginState, which
 * logs out, starts the cloud login (its navigator callbacks land here) or shows the start screen.
 * Much of the state is static (currentFragment, isEditMenuOpened, mActivity, the parse flags), so
 * it is shared across every use of the class. A side drawer, called the edit menu here, takes over
 * the header while open, and most of its items launch other activities.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.br.dhcpserver.DHCPServersListScreen;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.control.MainDashboardsAllLocationControl;
import com.android.netgeargenie.control.OrganizationDataControl;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.customerrequests.CustomerAccountList;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;
import com.android.netgeargenie.fragment.HealthFragment;
import com.android.netgeargenie.fragment.LocalSwitchDashboardFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.insightwhatsnew.WhatsNewScreen;
import com.android.netgeargenie.login.LoginNavigator;
import com.android.netgeargenie.login.LoginVM;
import com.android.netgeargenie.logout.LogoutNavigator;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.networksfragment.NetworksFragment;
import com.android.netgeargenie.notifications.NotificationsFragment;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalActivity;
import com.android.netgeargenie.orbipro.introductory.DeviceModeWait;
import com.android.netgeargenie.orbipro.satellite.Satellites;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNetwork;
import com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails.OrbiSsidDetails;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.pro.organization.AddEditOrganization;
import com.android.netgeargenie.pro.organization.OrganizationList;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.technicalsupportmode.TechnicalSupportMode;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.wifi.WifiFragment;
import com.android.netgeargenie.wifi.airbridge.AirBridgeInfo;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.urbanairship.UAirship;
import com.urbanairship.analytics.CustomEvent;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.HashMap;
import java.util.Objects;
import java.util.Stack;

import javax.inject.Inject;

@SuppressWarnings("deprecation")
public class MainDashBoard extends BaseActivity implements LoginNavigator, HasSupportFragmentInjector, HasFragmentInjector, LogoutNavigator {

    /**
     * Static drawer state. manageHeaderItemVisibility checks it before anything else and draws the
     * drawer header while it is true. It is set by openEditMenu, pauseDevicesForMenu and
     * onMpClick, and cleared only by closeEditMenu.
     */
    public static boolean isEditMenuOpened = false;
    /**
     * Read only by updateTopBarIcons. While the organization list is on top, true makes the add
     * icon INVISIBLE, so it keeps its space instead of collapsing.
     */
    public static boolean isNeedToHideAddIcon = false;
    /**
     * The fragment treated as on screen. pushFragments sets it before committing, and
     * restoreTabFragment, popTopFragment and removeFragmentFromStack move it to a stack top.
     * Nearly every header, click and resume decision in this class branches on its runtime type.
     */
    public static volatile Fragment currentFragment = null;
    /**
     * Set to this in onCreate. It serves as the Context for intents, resources, colours and
     * runOnUiThread calls throughout the class.
     */
    public static Activity mActivity;
    /**
     * cancelPendingRequestsFor sets both flags false when it cancels the matching list request.
     * onResume sets needToParseNetworkResponse back to true and onPause clears it, while no code
     * in this class sets needToParseDeviceResponse back to true.
     */
    public static boolean needToParseDeviceResponse = true, needToParseNetworkResponse = true;
    /**
     * Stored by onCreate and handed out by getInstance.
     */
    private static MainDashBoard instance;
    private final static String TAG = "MainDashBoard";
    /**
     * Created in initViews with mActivity and drives the location drop-down list. Almost every
     * click handler first calls hideNetworkListView on it, so an open list is collapsed before the
     * next action.
     */
    public static MainDashboardsAllLocationControl mMainDashboardsAllLocationControl;
    @Inject
    CommonAccountManager accountManager;
    /**
     * Rebuilt on each setUiPageViewController call, with one ImageView per page.
     */
    public ImageView[] dots;
    /**
     * supportFragmentInjector and fragmentInjector return these two injectors, so fragments hosted
     * by this activity can be injected through the HasSupportFragmentInjector and
     * HasFragmentInjector interfaces.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> supportInjector;
    @Inject
    DispatchingAndroidInjector<android.app.Fragment> frameworkInjector;
    @BindView(R.id.mViewMp)
    View mViewMp;
    @BindView(R.id.viewPagerIndicators)
    RelativeLayout mRlViewPagerIndicators;
    @BindView(R.id.mLlMp)
    LinearLayout mLlMp;
    @BindView(R.id.header)
    RelativeLayout rlHeader;
    @BindView(R.id.network_container)
    FrameLayout flNetworkContainer;
    @BindView(R.id.health_container)
    FrameLayout flHealthContainer;
    @BindView(R.id.devices_container)
    FrameLayout flDevicesContainer;
    @BindView(R.id.notification_container)
    FrameLayout flNotificationContainer;
    @BindView(R.id.organization_container)
    FrameLayout flOrganizationContainer;
    @BindView(R.id.flCustomerAccountsContainer)
    FrameLayout flCustomerAccountsContainer;
    @BindView(R.id.health_img)
    ImageView ivHealthImg;
    @BindView(R.id.network_img)
    ImageView ivNetworkImg;
    @BindView(R.id.devices_image)
    ImageView ivDevicesImage;
    @BindView(R.id.notification_image)
    ImageView ivNotificationImage;
    @BindView(R.id.notifications_view)
    RelativeLayout rlNotificationsView;
    @BindView(R.id.health_tv)
    CustomTextView tvHealth;
    @BindView(R.id.networks_tv)
    CustomTextView tvNetworks;
    @BindView(R.id.devices_tv)
    CustomTextView tvDevices;
    @BindView(R.id.notification_tv)
    CustomTextView tvNotification;
    @BindView(R.id.health_line)
    View viewHealthLine;
    @BindView(R.id.network_line)
    View viewNetworkLine;
    @BindView(R.id.device_line)
    View viewDeviceLine;
    @BindView(R.id.notification_line)
    View viewNotificationLine;

    @BindView(R.id.header_title)
    CustomTextView headerTitle;
    @BindView(R.id.header_subtitle)
    CustomTextView mTvHeaderSubtitle;

    @BindView(R.id.image_left_rl)
    RelativeLayout rlImageLeft;
    @BindView(R.id.image_right_first_rl)
    RelativeLayout rlImageRightFirst;
    @BindView(R.id.image_right_rl)
    RelativeLayout rlImageRight;

    @BindView(R.id.image_left)
    ImageView ivImageLeft;
    @BindView(R.id.image_right)
    ImageView ivImageRight;
    @BindView(R.id.edit_option_menu_rl)
    RelativeLayout rlEditOptionMenu;
    @BindView(R.id.option_menu_ll)
    LinearLayout llOptionMenu;
    @BindView(R.id.footer_view)
    LinearLayout llFooterView;
    @BindView(R.id.accnt_mgt_ll)
    LinearLayout llAccountMgt;
    @BindView(R.id.supprt_ll)
    LinearLayout llSupport;
    @BindView(R.id.knowledge_base_ll)
    LinearLayout llKnowledgeBase;
    @BindView(R.id.feedback_ll)
    LinearLayout llFeedback;
    @BindView(R.id.about_ll)
    LinearLayout llAbout;
    @BindView(R.id.add_device_ll)
    LinearLayout addDeviceLl;
    @BindView(R.id.add_device_ll_view)
    View addDeviceLlView;
    @BindView(R.id.insightCloudPortalLLView)
    View insightCloudPortalLLView;
    @BindView(R.id.llWhatsNew)
    LinearLayout llWhatsNew;
    @BindView(R.id.mIvDropDown)
    ImageView mIvDropDown;
    @BindView(R.id.mTvAllLocation)
    CustomTextView mTvAllLocation;
    /**
     * Found with findViewById in initViews rather than bound by ButterKnife. It holds the page
     * dots that setUiPageViewController builds.
     */
    public LinearLayout mLlViewPagerIndicator;
    @BindView(R.id.viewWhatsNew)
    View viewWhatsNew;
    @BindView(R.id.logged_in_as)
    CustomTextView tvLoggedInAs;

    @BindView(R.id.image_noti_Filter_rl)
    RelativeLayout imNotificationFilterRl;
    @BindView(R.id.image_filter)
    ImageView imageFilter;
    @BindView(R.id.image_filter_rl)
    RelativeLayout rlImageFilter;

    @BindView(R.id.more_ll)
    LinearLayout llMore;
    @BindView(R.id.more_ll_view)
    View viewMore;
    @BindView(R.id.my_netger_dev_ll)
    LinearLayout llMyNetgearDev;
    @BindView(R.id.signout_ll)
    LinearLayout llSignout;
    @BindView(R.id.signout_ll_view)
    View viewSignout;
    @BindView(R.id.play_intro_ll)
    LinearLayout llPlayIntro;
    @BindView(R.id.play_intro_ll_view)
    View viewPlayIntro;
    @BindView(R.id.networks_view)
    RelativeLayout rlNetworksView;
    @BindView(R.id.mRlAllLocations)
    RelativeLayout mRlAllLocations;
    @BindView(R.id.accnt_mgt_ll_view)
    View viewAccntMgt;
    @BindView(R.id.supprt_ll_view)
    View viewSupport;
    @BindView(R.id.knowledge_base_ll_view)
    View viewKnowledgeBase;
    @BindView(R.id.feedback_ll_view)
    View viewFeedback;
    @BindView(R.id.about_ll_view)
    View viewAbout;
    @BindView(R.id.health_view)
    RelativeLayout rlHealthView;
    @BindView(R.id.devices_view)
    RelativeLayout rlDevicesView;
    @BindView(R.id.insightCloudPortalLL)
    LinearLayout insightCloudPortalLL;
    @BindView(R.id.selected_view_health)
    View viewSelectedHealth;
    @BindView(R.id.selected_view_network)
    View viewSelectedNetwork;
    @BindView(R.id.selected_view_devices)
    View viewSelectedDevices;
    @BindView(R.id.selected_view_notification)
    View viewSelectedNotification;
    @BindView(R.id.tvBtnGrantAccessToSupport)
    CustomTextView tvBtnGrantAccessToSupport;
    @BindView(R.id.viewTechnicalDivider1)
    View viewTechnicalDivider1;
    @BindView(R.id.viewTechnicalDivider2)
    View viewTechnicalDivider2;
    @BindView(R.id.mNetgearTitleImage)
    ImageView mNetgearTitleImage;
    /**
     * onCreate registers this activity as the navigator of loginVM, logoutVM and supportAccessVM.
     * The login results therefore come back as onSuccessIcLoginApi and onFailureIcLoginApi, and
     * the logout result as logoutApiStatus.
     */
    @Inject
    LoginVM loginVM;
    @Inject
    LogoutVM logoutVM;
    @Inject
    SupportAccessVM supportAccessVM;
    @Inject
    DataManager dataManager;
    /**
     * Hidden in initViews, and hidden again when an activity result with request code 1 arrives.
     */
    private View appReviewLayout;
    /**
     * The four tab root fragments are created once in initViews and reused for the activity's
     * lifetime. pushFragments adds each one to its container only while isAdded is false, so later
     * pushes just show the container again.
     */
    private NetworksFragment networksFragment;
    private HealthFragment healthFragment;
    private DevicesFragment devicesFragment;
    private NotificationsFragment notificationsFragment;
    /**
     * Holds one Stack per tab tag, and the top of the current tab's stack is the visible fragment.
     * The map is null until initViews runs, which is why most methods check it before use.
     */
    private HashMap<String, Stack<Fragment>> mStacks;
    /**
     * Tag of the tab whose stack is active, set by pushFragments and by the show*Tab methods.
     * Before the first push it is null, so mStacks.get(mCurrentTab) returns null and callers that
     * check for that do nothing.
     */
    private String mCurrentTab;
    /**
     * returningFromWebPortal makes the next onResume rerun checkLoginState instead of refreshing
     * the tabs. fromPushNetwork is handed to the networks fragment as its fromPush argument. A
     * true hasPushNotificationCode keeps pushInitialFragments from opening the organization list.
     */
    private boolean returningFromWebPortal, fromPushNetwork = false, hasPushNotificationCode = false;
    /**
     * Chooses the first tab to show, and the tab to jump to on a new intent. The values compared
     * are "notification_fragment", "network_fragment", "org_fragment" and "device_fragment",
     * case-insensitively; any other value, including the empty default, uses the devices-first
     * layout.
     */
    private String defaultFragment = "";
    /**
     * The elapsedRealtime value of the last accepted drawer action. isMenuActionThrottled compares
     * against it and pauseDevicesForMenu updates it; at 0 nothing has been accepted yet.
     */
    private long lastMenuActionTime = 0L;
    /**
     * Read from the isFromOrbiRma extra. When true, removeUptoJumpToFragment may pop an
     * OrbiProInfo entry instead of stopping at it.
     */
    private boolean isFromOrbiRma = false;
    /**
     * Only stored and returned, through updateSupportRequestFlag and getSupportRequestFlag.
     */
    private boolean supportRequestFlag = false;
    /**
     * Set by moveToSupportAccount. The next login success consumes it: it pops one fragment,
     * rebuilds the initial tabs and clears the flag.
     */
    private boolean isSupportAccount = false;
    /**
     * Set by moveToSupportAccount and never cleared in this class. While true, updateLoggedInAs
     * stops showing the support-agent label even if no support session has started.
     */
    private boolean isSupportAgentFlow = false;
    /**
     * Set by startCustomerSessions and cleared by the next login success, which pops two fragments
     * before pushing the initial tabs.
     */
    private boolean startCustomerSession = false;
    /**
     * Listener for the dialog shown for login error code "1". The positive button opens the
     * business-details web portal, and the negative button logs out or ends the support session.
     */
    private final ChoiceDialogClickListener businessDetailsListener = new ChoiceDialogClickListener() {
        @Override
        public void onClickOfNegative() {
            logoutOrEndSupportSession();
        }

        @Override
        public void onClickOfPositive() {
            openBusinessDetailsPortal();
        }
    };
    /**
     * Read from the show_organization_list extra. The default true lets the four
     * organization-level roles start on the organization list, and false sends them straight to
     * the tab roots.
     */
    private boolean showOrganizationList = true;
    /**
     * Read from the isFromOnboarding extra. When true, a support user without a started session
     * skips the customer account list in showStartScreen.
     */
    private boolean isFromOnboarding = false;

    /**
     * Applies one visibility value to each of the six containers. Every show*Tab method passes
     * VISIBLE for its own container and GONE for the other five, so only one tab's fragments are
     * drawn.
     */
    private void setContainerVisibility(int healthVisibility, int networkVisibility, int devicesVisibility,
                                        int notificationVisibility, int organizationVisibility, int customerAccountsVisibility) {
        flHealthContainer.setVisibility(healthVisibility);
        flNetworkContainer.setVisibility(networkVisibility);
        flDevicesContainer.setVisibility(devicesVisibility);
        flNotificationContainer.setVisibility(notificationVisibility);
        flOrganizationContainer.setVisibility(organizationVisibility);
        flCustomerAccountsContainer.setVisibility(customerAccountsVisibility);
    }

    /**
     * returningFromWebPortal is set before leaving, so the next onResume runs checkLoginState
     * again instead of the normal tab refresh. If the account is still not logged in, the cloud
     * login is retried then.
     */
    private void openBusinessDetailsPortal() {
        returningFromWebPortal = true;
        Intent intent = new Intent(MainDashBoard.this, OpenWebPortalActivity.class);
        intent.putExtra("comingFrom", "business_details");
        startActivity(intent);
    }

    /**
     * Reverses disableBottomNavigationTabs by restoring the normal icons, enabling the three tab
     * views and resetting alpha to 1. It then highlights the tab of currentFragment. Any type
     * other than devices, health or networks, null included, highlights notifications.
     */
    private void enableBottomNavigation() {
        ivNetworkImg.setImageResource(R.drawable.networks);
        ivHealthImg.setImageResource(R.drawable.health);
        ivNotificationImage.setImageResource(R.drawable.notifications);
        rlHealthView.setEnabled(true);
        rlNetworksView.setEnabled(true);
        rlNotificationsView.setEnabled(true);
        String tabToHighlight;
        if (currentFragment instanceof DevicesFragment) {
            tabToHighlight = DevicesFragment.class.getSimpleName();
        } else if (currentFragment instanceof HealthFragment) {
            tabToHighlight = HealthFragment.class.getSimpleName();
        } else if (currentFragment instanceof NetworksFragment) {
            tabToHighlight = NetworksFragment.class.getSimpleName();
        } else {
            tabToHighlight = NotificationsFragment.class.getSimpleName();
        }
        updateTabHighlight(tabToHighlight);
        setTabsAlpha(1.0f);
    }

    /**
     * Covers only the health, networks and notifications labels and lines.
     * disableBottomNavigationTabs keeps the devices tab enabled and highlighted, so its views are
     * never faded.
     */
    private void setTabsAlpha(float alpha) {
        tvHealth.setAlpha(alpha);
        tvNetworks.setAlpha(alpha);
        tvNotification.setAlpha(alpha);
        viewHealthLine.setAlpha(alpha);
        viewNetworkLine.setAlpha(alpha);
        viewNotificationLine.setAlpha(alpha);
    }

    /**
     * Runs only for intents delivered to onNewIntent, after readPushExtras may have changed
     * defaultFragment. Each branch closes the drawer, redraws the header and pops the current
     * tab's stack back toward a root. It then calls performClick on a tab view, so the normal
     * onViewClicked path, including its banner refresh, does the switch.
     */
    private void handleNewIntentFragment() {

        NetgearUtils.showErrorLog(TAG, "strDefaultFragment :" + defaultFragment);

        if (defaultFragment.equalsIgnoreCase("notification_fragment")) {
            closeEditMenu();
            manageHeaderItemVisibility();
            removeUptoJumpToFragment("network_fragment");
            rlNotificationsView.performClick();
        } else if (defaultFragment.equalsIgnoreCase("network_fragment")) {
            closeEditMenu();
            manageNetworkFragmentHeader();
            removeUptoJumpToFragment("network_fragment");
            // Sets the global from-push flag before the tab click below is processed.
            AppUtilsBean.getInstance().setFromPush(true);
            rlNetworksView.performClick();

        } else if (defaultFragment.equalsIgnoreCase("org_fragment")) {
            closeEditMenu();
            // openOrganizationFragment clears the five tab stacks and pushes a new
            // OrganizationList, so no stack unwinding is needed here.
            openOrganizationFragment();
        } else if (defaultFragment.equalsIgnoreCase("device_fragment")) {
            closeEditMenu();
            manageHeaderItemVisibility();
            removeUptoJumpToFragment("device_fragment");
            rlDevicesView.performClick();
            // The state for a locked or expired account is reapplied after the click, so the other
            // tabs stay disabled. If devices ended up current, its blocked or unblocked refresh
            // runs as well.
            manageStateOfDashboardsOnAccountLocked();
            if (currentFragment instanceof DevicesFragment) {
                ((DevicesFragment) currentFragment).refreshScreenOnAccountBlockedUnBlocked();
            }
        } else {
            NetgearUtils.showLog(TAG, "OnNewIntent neither notification nor network ");
        }
    }

    /**
     * getExpiryDate is read as seconds and multiplied by 1000 to get milliseconds; for example,
     * 1,700,000,000 becomes 1,700,000,000,000. The cast to long comes first, so the product is
     * computed in long and cannot overflow an int.
     */
    private String getFormattedExpiryDate() {
        long timeMillis = ((long) dataManager.getExpiryDate()) * 1000;
        return NetgearUtils.convertTimeStampToDate(timeMillis, "dd MMMM, yyyy");
    }

    /**
     * Shows a dialog with no title, the given message, an OK button and a cross button, and with
     * no listener. It is used when a support-session call reports failure.
     */
    private void showSessionErrorDialog(String it) {
        CustomDialogBuilder dialog = new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(it)
                .boolIsNeedToMessage(true)
                .btnMsg(getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(true)
                .build();
        showCustomDialog(dialog);
    }

    /**
     * Error codes go to the shared popup for an invalid session or no internet. A success event
     * goes on to the logout API, and a failure message appears in a plain dialog.
     */
    private void observeSupportSessions() {
        supportAccessVM.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        supportAccessVM.onSuccessSupportSessions().observe(this, liveEvent -> onSupportSessionsSuccess(liveEvent));
        supportAccessVM.onFailureSupportSessions().observe(this, it -> showSessionErrorDialog(it));
    }

    /**
     * The Boolean is not read, so any success event leads to callLogoutApi. false is passed
     * because logoutOrEndSupportSession has already shown its own progress dialog.
     */
    private void onSupportSessionsSuccess(Boolean isSuccess) {
        callLogoutApi(false);
    }

    /**
     * A support user with a started session must end it first. Only the end-session call runs
     * here, and its success observer later calls callLogoutApi. Offline, the no-internet popup
     * appears and nothing is logged out. Any other user goes straight to the logout API with a
     * "logging out" progress.
     */
    private void logoutOrEndSupportSession() {
        if (SaveGlobalInformation.isIsSupportUser() && SaveGlobalInformation.isIsSupportSessionStarted()) {
            if (NetgearUtils.isOnline(this)) {
                NetgearUtils.showProgressDialog(this, getResources().getString(R.string.please_wait), false);
                supportAccessVM.callStartEndSupportSessionAPI(false, dataManager.getCustomerUserId());
            } else {
                showNoInternetPopup();
            }
        } else {
            callLogoutApi(true);
        }
    }

    /**
     * Acts only when dataManager says the premium trial banner should show: it clears the disabled
     * flag and redraws. Otherwise the flag and the banner are left as they are.
     */
    private void refreshPremiumTrialBanner() {
        if (dataManager.getNeedToShowPremiumTrialBanner()) {
            dataManager.setPremiumTrialBannerDisabled(false);
            NetgearUtils.showLog("", "<<<<<<<" + dataManager.isPremiumTrialBannerDisabled());
            updatePremiumTrialBanner();
        }
    }

    /** Redraws the banner for the open edit menu; the disable flag openEditMenu set keeps it hidden. */
    private void refreshPremiumTrialBannerEdit() {
        updatePremiumTrialBanner();
    }

    /**
     * Turns the header into the drawer header. It hides the location bar, decides whether the
     * grant-access button shows, sets isEditMenuOpened and redraws the premium banner with it
     * disabled. Every drawer item's listener is bound again each time the drawer opens.
     */
    private void openEditMenu() {
        rlEditOptionMenu.setVisibility(View.VISIBLE);
        llOptionMenu.setVisibility(View.VISIBLE);
        setAllLocationsHeader(false);
        isTechnicalSupportRequired();
        isEditMenuOpened = true;
        // The disabled flag is set before the banner is redrawn, so the banner hides while the
        // drawer is open.
        dataManager.setPremiumTrialBannerDisabled(true);
        updatePremiumTrialBanner();
        refreshPremiumTrialBannerEdit();

        llAccountMgt.setOnClickListener(this::onAccountManagementClick);
        llWhatsNew.setOnClickListener(this::onWhatsNewClick);
        llSupport.setOnClickListener(this::onSupportClick);
        llKnowledgeBase.setOnClickListener(this::onKnowledgeBaseClick);
        llFeedback.setOnClickListener(this::onFeedbackClick);
        llAbout.setOnClickListener(this::onAboutClick);
        addDeviceLl.setOnClickListener(this::onAddDeviceClick);
        llMyNetgearDev.setOnClickListener(this::onMyNetgearDevClick);
        llMore.setOnClickListener(this::onMoreClick);
        llPlayIntro.setOnClickListener(this::onPlayIntroClick);
        insightCloudPortalLL.setOnClickListener(this::onInsightCloudPortalClick);
        llSignout.setOnClickListener(this::onSignoutClick);
        mLlMp.setOnClickListener(this::onMpClick);
        tvBtnGrantAccessToSupport.setOnClickListener(this::onGrantAccessClick);
        // A tap on the menu container outside the items closes the drawer.
        rlEditOptionMenu.setOnClickListener(this::onEditMenuClick);
        headerTitle.setVisibility(View.GONE);
        mNetgearTitleImage.setVisibility(View.VISIBLE);
        rlImageLeft.setVisibility(View.VISIBLE);
        ivImageLeft.setImageResource(R.drawable.cross_white);
        rlImageRight.setVisibility(View.INVISIBLE);
        rlImageRightFirst.setVisibility(View.GONE);
        rlImageFilter.setVisibility(View.GONE);
        imNotificationFilterRl.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears isEditMenuOpened before the header is refreshed, so refreshHeaderForTab draws the tab
     * header rather than the drawer header. The banner flag is reset and the banner is redrawn if
     * it should show.
     */
    private void closeEditMenu() {
        NetgearUtils.showLog(TAG, "closeEditMenu called------------------------");
        isEditMenuOpened = false;
        dataManager.setPremiumTrialBannerDisabled(false);
        refreshPremiumTrialBanner();
        // runOnUiThread runs hideEditMenu at once when already on the UI thread, and posts it
        // otherwise.
        mActivity.runOnUiThread(this::hideEditMenu);
        refreshHeaderForTab();
    }

    /**
     * Redraws the header for the top of the current tab's stack. Tab roots and the two list
     * screens go through manageHeaderItemVisibility, and networks goes through the UI-thread
     * wrapper. A deeper screen, an empty stack or a null mStacks leaves the header unchanged.
     */
    private void refreshHeaderForTab() {
        if (mStacks == null) {
            NetgearUtils.showLog(TAG, "mStacks is null");
            return;
        }
        Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
        if (fragmentsStack == null || fragmentsStack.isEmpty()) {
            return;
        }
        Fragment fragment = fragmentsStack.lastElement();
        if (fragment == null) {
            return;
        }

        if (fragment instanceof HealthFragment || fragment instanceof DevicesFragment
                || fragment instanceof NotificationsFragment || fragment instanceof OrganizationList
                || fragment instanceof CustomerAccountList) {
            manageHeaderItemVisibility();
        } else if (fragment instanceof NetworksFragment) {
            manageNetworkFragmentHeader();
        }
    }

    /**
     * The check uses the fragment that was current before the switch: unless devices was showing,
     * device timers and discovery are stopped. currentFragment then moves to the tab's stack top,
     * and a missing or empty stack leaves it unchanged.
     */
    private void restoreTabFragment(String tabTag) {
        if (!(currentFragment instanceof DevicesFragment)) {
            DevicesFragment.stopAllTimerAndDiscovery();
        }
        if (mStacks != null) {
            Stack<Fragment> fragmentsStack = mStacks.get(tabTag);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                currentFragment = fragmentsStack.lastElement();
            }
        }
    }

    /**
     * mCurrentTab and currentFragment are updated first, because manageHeaderItemVisibility and
     * updateHeaderVisibilityForTab both branch on currentFragment. The other show*Tab methods
     * follow the same order.
     */
    private void showNotificationsTab() {
        mCurrentTab = "tab_notifications_bar";
        restoreTabFragment("tab_notifications_bar");
        setContainerVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        manageHeaderItemVisibility();
        updateTabHighlight(NotificationsFragment.class.getSimpleName());
        updateHeaderVisibilityForTab();
    }

    /**
     * Same sequence as showNotificationsTab, for the devices container.
     */
    private void showDevicesTab() {
        mCurrentTab = "tab_device_bar";
        restoreTabFragment("tab_device_bar");
        setContainerVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        manageHeaderItemVisibility();
        updateTabHighlight(DevicesFragment.class.getSimpleName());
        updateHeaderVisibilityForTab();
    }

    /**
     * Resets all four tabs to grey text, a hidden selection marker, a visible divider line and the
     * normal icon. The tab whose simple class name matches then gets blue text, its marker and the
     * blue icon. Only the health tab shows the page indicator strip. A name that matches none
     * leaves every tab unselected and the strip unchanged.
     */
    private void updateTabHighlight(String fragmentName) {
        viewSelectedHealth.setVisibility(View.INVISIBLE);
        viewSelectedNetwork.setVisibility(View.INVISIBLE);
        viewSelectedDevices.setVisibility(View.INVISIBLE);
        viewSelectedNotification.setVisibility(View.INVISIBLE);
        tvHealth.setTextColor(ContextCompat.getColor(MainDashBoard.mActivity, R.color.coolGreyTwo));
        tvNetworks.setTextColor(ContextCompat.getColor(MainDashBoard.mActivity, R.color.coolGreyTwo));
        tvDevices.setTextColor(ContextCompat.getColor(MainDashBoard.mActivity, R.color.coolGreyTwo));
        tvNotification.setTextColor(ContextCompat.getColor(MainDashBoard.mActivity, R.color.coolGreyTwo));
        viewHealthLine.setVisibility(View.VISIBLE);
        viewNetworkLine.setVisibility(View.VISIBLE);
        viewDeviceLine.setVisibility(View.VISIBLE);
        viewNotificationLine.setVisibility(View.VISIBLE);
        ivNetworkImg.setImageResource(R.drawable.networks);
        ivHealthImg.setImageResource(R.drawable.health);
        ivDevicesImage.setImageResource(R.drawable.devices);
        ivNotificationImage.setImageResource(R.drawable.notifications);
        if (fragmentName.equals(HealthFragment.class.getSimpleName())) {
            mRlViewPagerIndicators.setVisibility(View.VISIBLE);
            viewSelectedHealth.setVisibility(View.VISIBLE);
            tvHealth.setTextColor(ContextCompat.getColor(MainDashBoard.mActivity, R.color.barney));
            viewHealthLine.setVisibility(View.GONE);
            ivHealthImg.setImageResource(R.drawable.health_blue);
        }
        if (fragmentName.equals(NetworksFragment.class.getSimpleName())) {
            mRlViewPagerIndicators.setVisibility(View.GONE);
            viewSelectedNetwork.setVisibility(View.VISIBLE);
            tvNetworks.setTextColor(ContextCompat.getColor(MainDashBoard.mActivity, R.color.barney));
            ivNetworkImg.setImageResource(R.drawable.networks_blue);
            viewNetworkLine.setVisibility(View.GONE);
        }
        if (fragmentName.equals(DevicesFragment.class.getSimpleName())) {
            mRlViewPagerIndicators.setVisibility(View.GONE);
            viewSelectedDevices.setVisibility(View.VISIBLE);
            tvDevices.setTextColor(ContextCompat.getColor(MainDashBoard.mActivity, R.color.barney));
            viewDeviceLine.setVisibility(View.GONE);
            ivDevicesImage.setImageResource(R.drawable.devices_blue);
        }
        if (fragmentName.equals(NotificationsFragment.class.getSimpleName())) {
            mRlViewPagerIndicators.setVisibility(View.GONE);
            viewSelectedNotification.setVisibility(View.VISIBLE);
            tvNotification.setTextColor(ContextCompat.getColor(MainDashBoard.mActivity, R.color.barney));
            viewNotificationLine.setVisibility(View.GONE);
            ivNotificationImage.setImageResource(R.drawable.notifications_blue);
        }
    }

    /**
     * Role string "4" is checked against the locked flag alone: when locked it gets the
     * subscription dialog, otherwise the add-device options screen. Every other role goes through
     * addDeviceForRole.
     */
    private void onAddDeviceRequested() {
        String role = dataManager.getUserRole();
        if (role.equals("4")) {
            if (dataManager.getBoolForAccountOrganizationLocked()) {
                showSubscriptionExpiredOrLocked();
            } else {
                Intent intent = new Intent(mActivity, AddDeviceOptionsScreen.class);
                intent.putExtra("fromScreen", "networks_fragments");
                startActivity(intent);
            }
        } else {
            addDeviceForRole(role);
        }
    }

    /**
     * Role "3" only runs the permission check with both flags true and never opens the screen from
     * here. Other roles get the pro lock alert when locked, and open the add-device options only
     * when the permission type is 1.
     */
    private void addDeviceForRole(String role) {
        if (role.equals("3")) {
            NetgearUtils.getUserPermissionType(mActivity, true, true);
            return;
        }
        if (dataManager.getBoolForAccountOrganizationLocked()) {
            NetgearUtils.showLockAlertForProUser(mActivity);
        } else if (1 == NetgearUtils.getUserPermissionType(mActivity, true, true)) {
            Intent intent = new Intent(mActivity, AddDeviceOptionsScreen.class);
            intent.putExtra("fromScreen", "networks_fragments");
            startActivity(intent);
        }
    }

    /**
     * The header bar shows only when one of the six tab root types is current. A deeper screen, or
     * a null currentFragment, hides it.
     */
    private void updateHeaderVisibilityForTab() {
        boolean isTabFragment = currentFragment instanceof HealthFragment
                || currentFragment instanceof NotificationsFragment
                || currentFragment instanceof NetworksFragment
                || currentFragment instanceof DevicesFragment
                || currentFragment instanceof OrganizationList
                || currentFragment instanceof CustomerAccountList;
        manageHeaderVisibility(isTabFragment);
    }

    /**
     * While the drawer is open, the drawer header always wins. Otherwise the organization list and
     * the customer account list get a plain title, and every other fragment gets the location bar.
     * The device filter icon shows only over devices and the notification filter only over
     * notifications, and updateTopBarIcons runs last to set the side icons.
     */
    public void manageHeaderItemVisibility() {
        if (isEditMenuOpened) {
            resetHeaderToTitle();
            return;
        }

        if (currentFragment instanceof OrganizationList || currentFragment instanceof CustomerAccountList) {
            setAllLocationsHeader(false);
            mTvHeaderSubtitle.setVisibility(View.GONE);
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setSelected(true);
            if (currentFragment instanceof OrganizationList) {
                headerTitle.setText(mActivity.getResources().getString(R.string.organizations_small));
            } else {
                headerTitle.setText(mActivity.getResources().getString(R.string.support_request));
            }
        } else {
            setAllLocationsHeader(true);
        }

        if (currentFragment instanceof DevicesFragment) {
            rlImageFilter.setVisibility(View.VISIBLE);
        } else {
            rlImageFilter.setVisibility(View.GONE);
        }
        if (currentFragment instanceof NotificationsFragment) {
            imNotificationFilterRl.setVisibility(View.VISIBLE);
        } else {
            imNotificationFilterRl.setVisibility(View.GONE);
        }
        updateTopBarIcons();
    }

    /**
     * isEditMenuOpened can also be true without openEditMenu having run (pauseDevicesForMenu and
     * onMpClick set it). This path therefore binds the container's close listener itself and hides
     * every tab-specific header icon.
     */
    private void resetHeaderToTitle() {
        rlEditOptionMenu.setOnClickListener(this::onEditMenuCloseClick);
        headerTitle.setVisibility(View.GONE);
        mTvHeaderSubtitle.setVisibility(View.GONE);
        mNetgearTitleImage.setVisibility(View.VISIBLE);
        rlImageLeft.setVisibility(View.VISIBLE);
        ivImageLeft.setImageResource(R.drawable.cross_white);
        headerTitle.setText(mActivity.getResources().getString(R.string.title));
        headerTitle.setSelected(true);
        rlImageRight.setVisibility(View.INVISIBLE);
        rlImageRightFirst.setVisibility(View.GONE);
        rlImageFilter.setVisibility(View.GONE);
        imNotificationFilterRl.setVisibility(View.INVISIBLE);
        setAllLocationsHeader(false);
    }

    /**
     * Sets the drawer icon on the left and the add icon on the right. The add icon shows over the
     * organization list unless isNeedToHideAddIcon, and is invisible over the customer list.
     * Elsewhere it is removed only when a role other than "4" has a locked account. The role here
     * comes from SessionManager, while most other checks use dataManager.
     */
    private void updateTopBarIcons() {
        mNetgearTitleImage.setVisibility(View.GONE);
        rlImageLeft.setVisibility(View.VISIBLE);
        ivImageLeft.setImageResource(R.drawable.drawer);
        rlImageRightFirst.setVisibility(View.GONE);
        ivImageRight.setImageResource(R.drawable.add_white_small);
        if (currentFragment instanceof OrganizationList) {
            if (!isNeedToHideAddIcon) {
                rlImageRight.setVisibility(View.VISIBLE);
            } else {
                rlImageRight.setVisibility(View.INVISIBLE);
            }
        } else if (currentFragment instanceof CustomerAccountList) {
            rlImageRight.setVisibility(View.INVISIBLE);
        } else {
            // The comparison ignores case; for example, role "4" keeps the icon even when the
            // account is locked.
            String role = SessionManager.getInstance(mActivity).getUserRole();
            if (!role.equalsIgnoreCase("4") && dataManager.getBoolForAccountOrganizationLocked()) {
                rlImageRight.setVisibility(View.GONE);
            } else {
                rlImageRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A support user with no started session, outside the agent flow, is labelled as support
     * agent. Otherwise roles "1" and "7" get the administrator label, "3" the owner label and "2"
     * the manager label. Any other role hides the view, and setText then writes the empty string.
     */
    private void updateLoggedInAs() {
        String role = dataManager.getUserRole();
        tvLoggedInAs.setVisibility(View.VISIBLE);
        NetgearUtils.showLog("", "Support User : " + SaveGlobalInformation.isIsSupportUser()
                + " Is Session Started : " + SaveGlobalInformation.isIsSupportSessionStarted()
                + " Is Support Account : " + isSupportAccount);
        String str_logged_in_as = "";
        if (SaveGlobalInformation.isIsSupportUser() && !SaveGlobalInformation.isIsSupportSessionStarted() && !isSupportAgentFlow) {
            str_logged_in_as = String.format(getString(R.string.string_logged_in_as), getString(R.string.support_agent));
        } else {
            switch (role) {
                case "1":
                case "7":
                    str_logged_in_as = String.format(getString(R.string.string_logged_in_as), getString(R.string.string_administrater));
                    break;
                case "3":
                    str_logged_in_as = String.format(getString(R.string.string_logged_in_as), getString(R.string.string_owner));
                    break;
                case "2":
                    str_logged_in_as = String.format(getString(R.string.string_logged_in_as), getString(R.string.string_manager));
                    break;
                default:
                    tvLoggedInAs.setVisibility(View.GONE);
                    break;
            }
        }
        tvLoggedInAs.setText(str_logged_in_as);
    }

    /**
     * Does nothing while rlHeader is unbound; otherwise true shows the header and false removes it
     * from layout.
     */
    public void manageHeaderVisibility(boolean visibility) {
        if (rlHeader != null) {
            if (visibility) {
                rlHeader.setVisibility(View.VISIBLE);
            } else {
                rlHeader.setVisibility(View.GONE);
            }
        }
    }

    public void manageFooterVisibility(boolean visibility) {
        if (llFooterView != null) {
            if (visibility) {
                llFooterView.setVisibility(View.VISIBLE);
            } else {
                llFooterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Delegates to manageHeaderItemVisibility through runOnUiThread, so callers off the UI thread
     * can use it. It runs at once when called on the UI thread.
     */
    public void manageNetworkFragmentHeader() {
        mActivity.runOnUiThread(this::manageHeaderItemVisibility);
    }

    /**
     * true replaces the title with the location selector and fills it through updateNetworkName.
     * The subtitle shows only for the admin, secondary admin, manager and owner roles. false hides
     * the selector and subtitle and collapses the location list if the control exists.
     */
    private void setAllLocationsHeader(boolean visibility) {
        if (visibility) {
            headerTitle.setVisibility(View.GONE);
            mNetgearTitleImage.setVisibility(View.GONE);
            mRlAllLocations.setVisibility(View.VISIBLE);
            if (AppConstants.USER_ROLE_ADMIN.equals(dataManager.getUserRole()) || AppConstants.USER_ROLE_SECONDARY_ADMIN.equals(dataManager.getUserRole())
                    || AppConstants.USER_ROLE_MANAGER.equals(dataManager.getUserRole()) || AppConstants.USER_ROLE_OWNER.equals(dataManager.getUserRole())) {
                mTvHeaderSubtitle.setVisibility(View.VISIBLE);
            } else {
                mTvHeaderSubtitle.setVisibility(View.GONE);
            }
            updateNetworkName();
        } else {
            mRlAllLocations.setVisibility(View.GONE);
            mTvHeaderSubtitle.setVisibility(View.GONE);
            if (mMainDashboardsAllLocationControl != null) {
                mMainDashboardsAllLocationControl.hideNetworkListView();
            }
        }
    }

    /**
     * A support user with no started customer session, not arriving from onboarding, starts on the
     * customer account list in the support-requests tab. Everyone else goes through
     * pushInitialFragments.
     */
    private void showStartScreen() {
        if (SaveGlobalInformation.isIsSupportUser() && !SaveGlobalInformation.isIsSupportSessionStarted() && !isFromOnboarding) {
            pushFragments("tab_support_requests", new CustomerAccountList(), true);
            manageHeaderItemVisibility();
        } else {
            pushInitialFragments();
        }
    }

    /**
     * Locks every tab except devices if any one of three checks holds: the account or organization
     * is locked, the premium trial has expired with navigation disabled, or the country is not
     * supported. Otherwise all tabs are enabled again.
     */
    public void manageStateOfDashboardsOnAccountLocked() {
        if (dataManager.getBoolForAccountOrganizationLocked()
                || dataManager.getBoolForDisablingBottonNavigationWhenPremiumTrialExpired()
                || !dataManager.isCountrySupported()) {
            disableBottomNavigationTabs();
        } else {
            enableBottomNavigation();
        }
    }

    /**
     * Pushes all four tab roots, so each stack gets its root and each container its fragment.
     * pushFragments makes the last pushed tab current, so the order chooses the visible tab:
     * notifications, networks, or devices by default. A push is skipped when that fragment is
     * already current.
     */
    public void pushFragmentsAccordingToTheTopSelectedFragment() {
        if (defaultFragment.equalsIgnoreCase("notification_fragment")) {
            pushFragments("tab_network_bar", networksFragment, true);
            pushFragments("tab_health_bar", healthFragment, true);
            pushFragments("tab_device_bar", devicesFragment, true);
            pushFragments("tab_notifications_bar", notificationsFragment, true);
            updateTabHighlight(NotificationsFragment.class.getSimpleName());
            manageHeaderItemVisibility();
        } else if (defaultFragment.equalsIgnoreCase("network_fragment")) {
            pushFragments("tab_health_bar", healthFragment, true);
            pushFragments("tab_device_bar", devicesFragment, true);
            pushFragments("tab_notifications_bar", notificationsFragment, true);
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("fromPush", fromPushNetwork);
            networksFragment.setArguments(mBundle);
            pushFragments("tab_network_bar", networksFragment, true);
            manageNetworkFragmentHeader();
            updateTabHighlight(NetworksFragment.class.getSimpleName());
        } else {
            // The from-network flag is cleared before the devices push, so pushFragments files the
            // devices root under its own tab rather than under networks.
            AppUtilsBean.getInstance().setFromNetworkFragment(false);
            pushFragments("tab_notifications_bar", notificationsFragment, true);
            pushFragments("tab_network_bar", networksFragment, true);
            pushFragments("tab_health_bar", healthFragment, true);
            pushFragments("tab_device_bar", devicesFragment, true);
            manageHeaderItemVisibility();
            updateTabHighlight(DevicesFragment.class.getSimpleName());
        }
    }

    /**
     * Refreshes the header names, then tells whichever tab root is current to reload for the newly
     * selected organization. A deeper screen gets no call.
     */
    public void refreshDeviceListOnChangingOrganization() {
        updateNetworkName();

        if (currentFragment instanceof DevicesFragment) {
            DevicesFragment fragment = (DevicesFragment) currentFragment;
            fragment.setNetworkListForSelectedOrganization();
        } else if (currentFragment instanceof NetworksFragment) {
            NetworksFragment fragment = (NetworksFragment) currentFragment;
            fragment.setNetworkListForSelectedOrganization();
        } else if (currentFragment instanceof NotificationsFragment) {
            NotificationsFragment fragment = (NotificationsFragment) currentFragment;
            fragment.setNetworkListForSelectedOrganization();
        } else if (currentFragment instanceof HealthFragment) {
            HealthFragment fragment = (HealthFragment) currentFragment;
            fragment.setNetworkListForSelectedOrganization();
        }
    }

    /**
     * Adds 3000 to the time since the last action and compares the sum with 5000, so an action is
     * throttled when less than 2000 ms have passed. For example, last action at 10,000 and now
     * 11,500 gives 4,500, which is throttled; now 12,500 gives 5,500, which is allowed.
     */
    private boolean isMenuActionThrottled() {
        long currentTime = SystemClock.elapsedRealtime();
        long timeFromLastAction = 3000 + currentTime - lastMenuActionTime;
        if (timeFromLastAction < 5000) {
            return true;
        }
        return false;
    }

    /**
     * Shows the "logged in as" label, then chooses the start. An organization-level role gets a
     * new organization list unless show_organization_list was false or a push code other than
     * "11077" arrived. All other cases get the four tab roots.
     */
    private void pushInitialFragments() {
        updateLoggedInAs();
        if ((AppConstants.USER_ROLE_ADMIN.equals(dataManager.getUserRole()) || AppConstants.USER_ROLE_SECONDARY_ADMIN.equals(dataManager.getUserRole())
                || AppConstants.USER_ROLE_MANAGER.equals(dataManager.getUserRole()) || AppConstants.USER_ROLE_OWNER.equals(dataManager.getUserRole()))
                && showOrganizationList && !hasPushNotificationCode) {
            pushFragments("tab_organization_bar", new OrganizationList(), true);
            manageHeaderItemVisibility();
        } else {
            pushFragmentsAccordingToTheTopSelectedFragment();
        }
    }

    /**
     * Removes one fragment from its stack and from the FragmentManager, and does nothing if either
     * argument is null or the stack does not contain it. currentFragment moves to the new top only
     * while the stack is non-empty. commitAllowingStateLoss lets this run after state has been
     * saved, in which case the removal is not part of the saved state.
     */
    private void removeFragmentFromStack(Stack<Fragment> stack, Fragment fragment) {
        if (fragment == null || stack == null) {
            return;
        }
        if (stack.contains(fragment)) {
            stack.remove(fragment);

            if (mStacks != null && !stack.isEmpty()) {
                currentFragment = stack.lastElement();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(fragment);
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Makes the next login success pop two fragments before rebuilding the tabs, then runs the
     * cloud login again.
     */
    public void startCustomerSessions() {
        startCustomerSession = true;
        callInsightCloudLogin();
    }

    public void updateSupportRequestFlag(boolean supportRequestFlag) {
        this.supportRequestFlag = supportRequestFlag;
    }

    public boolean getSupportRequestFlag() {
        return supportRequestFlag;
    }

    /**
     * Runs the cloud login again in support-account mode. The success callback then pops one
     * fragment and pushes the initial tabs.
     */
    public void moveToSupportAccount() {
        isSupportAccount = true;
        isSupportAgentFlow = true;
        callInsightCloudLogin();
    }

    /**
     * Request code 214 comes from openWhatsNew, and an OK result shows the start screen. Any other
     * result hides the app review layout for request code 1 and forwards the result to the current
     * fragment, but only if it is OrbiSsidDetails or LocalSwitchDashboardFragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NetgearUtils.showLog(TAG, "onActivityResult " + requestCode);
        if (resultCode == RESULT_OK && 214 == requestCode) {
            showStartScreen();
        } else {
            if (requestCode == 1) {
                appReviewLayout.setVisibility(View.GONE);
            }
            if (currentFragment instanceof OrbiSsidDetails) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (currentFragment instanceof LocalSwitchDashboardFragment) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The top fragment of the current tab is asked first. If its onBackPressed returns true and a
     * tab root or the organization list is on top, the header shows and the drawer opens. If it
     * returns false, a one-entry stack closes an open drawer or leaves the activity. A longer
     * stack pops the top and redisplays the tab of the new top.
     */
    @Override
    public void onBackPressed() {
        if (mStacks != null) {
            Stack<Fragment> mStackValue = mStacks.get(mCurrentTab);
            if (mStackValue != null && !mStackValue.isEmpty()) {

                // Every fragment pushed onto a stack must extend BaseFragment, or this cast throws
                // ClassCastException.
                if (!((BaseFragment) mStackValue.lastElement()).onBackPressed()) {
                    NetgearUtils.showErrorLog(TAG, "onBackPressed");
                    if (mStackValue.size() == 1) {
                        if (isEditMenuOpened) {
                            NetgearUtils.showLog(TAG, "Close the menu");
                            closeEditMenu();
                        } else {
                            NetgearUtils.showLog(TAG, "mStackValue.size() == 1");
                            super.onBackPressed();
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "mStacks.get(" + mCurrentTab + ").size() not equal to 1 : " + mStackValue.size());
                        // After the pop, the type of the new top decides which tab to show again.
                        // Each reload method calls onResume by hand, because switching container
                        // visibility does not run fragment lifecycle callbacks.
                        popTopFragment();
                        if (mStackValue.hashCode() != 0) {
                            if (mStackValue.lastElement() instanceof NetworksFragment) {
                                reloadNetworksTab();
                            }
                            if (mStackValue.lastElement() instanceof DevicesFragment) {
                                reloadDevicesTab();
                            }
                            if (mStackValue.lastElement() instanceof OrganizationList) {
                                reloadOrganizationTab();
                            }
                            if (mStackValue.lastElement() instanceof NotificationsFragment) {
                                reloadNotificationsTab();
                            }
                            // A DeviceModeWait screen revealed by back is popped too, so the
                            // checks below see the entry beneath it.
                            if (mStackValue.lastElement() instanceof DeviceModeWait) {
                                popTopFragment();
                            }
                            if (mStackValue.lastElement() instanceof CustomerAccountList) {
                                reloadSupportRequestsTab();
                            }
                            // Detail screens in the resumeCurrentFragment list refresh their data
                            // through a manual onResume after a pop.
                            resumeCurrentFragment();
                            if (mStackValue.lastElement() instanceof HealthFragment) {
                                reloadHealthTab();
                                manageViewPagerIndicatorVisibility(true);
                            } else {
                                manageViewPagerIndicatorVisibility(false);
                            }
                            updateHeaderForTop(mStackValue);
                        }
                    }
                } else {
                    if (mStackValue.lastElement() instanceof HealthFragment
                            || mStackValue.lastElement() instanceof NetworksFragment
                            || mStackValue.lastElement() instanceof DevicesFragment
                            || mStackValue.lastElement() instanceof OrganizationList
                            || mStackValue.lastElement() instanceof NotificationsFragment) {

                        manageHeaderVisibility(true);
                        openEditMenu();
                    }
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tab roots need both the header and the footer shown; other screens keep whatever they set.
     */
    private void updateHeaderForTop(Stack<Fragment> mStackValue) {
        if (mStackValue.lastElement() instanceof HealthFragment
                || mStackValue.lastElement() instanceof NetworksFragment
                || mStackValue.lastElement() instanceof DevicesFragment
                || mStackValue.lastElement() instanceof NotificationsFragment) {
            manageHeaderVisibility(true);
            manageFooterVisibility(true);
        }
    }

    /**
     * Only the listed screen types get a manual onResume after a pop. Any other type, including
     * health, devices and the two list screens, is left as it is.
     */
    private void resumeCurrentFragment() {
        if (currentFragment instanceof SingleDeviceList) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof SwitchInfo) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof APInfo) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof AirBridgeInfo) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof OrbiProInfo) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof WiredSettings) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof WifiFragment) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof NotificationsFragment) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof DevicesNotificationsFragment) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof LocalSwitchDashboardFragment) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof DHCPServersListScreen) {
            currentFragment.onResume();
        }
        if (currentFragment instanceof WifiNetwork) {
            currentFragment.onResume();
        }

        if (currentFragment instanceof Satellites) {
            currentFragment.onResume();
        }
    }

    /**
     * Must run before any push. It creates the location control, the six empty stacks keyed by tab
     * tag, and the four reusable root fragments. Tab methods called before this find mStacks null
     * and do nothing.
     */
    private void initViews() {
        mMainDashboardsAllLocationControl = new MainDashboardsAllLocationControl(mActivity);
        mLlViewPagerIndicator = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        headerTitle.setSelected(true);
        rlEditOptionMenu.setVisibility(View.GONE);
        llOptionMenu.setVisibility(View.GONE);
        updateLoggedInAs();
        mStacks = new HashMap<String, Stack<Fragment>>();
        mStacks.put("tab_health_bar", new Stack<>());
        mStacks.put("tab_network_bar", new Stack<>());
        mStacks.put("tab_device_bar", new Stack<>());
        mStacks.put("tab_notifications_bar", new Stack<>());
        mStacks.put("tab_organization_bar", new Stack<>());
        mStacks.put("tab_support_requests", new Stack<>());

        notificationsFragment = new NotificationsFragment();
        networksFragment = new NetworksFragment();
        healthFragment = new HealthFragment();
        devicesFragment = new DevicesFragment();

        appReviewLayout = findViewById(R.id.mAppReviewLayout);
        appReviewLayout.setVisibility(View.GONE);
    }

    /**
     * A public override that only calls the base version.
     */
    @Override
    public void updatePremiumTrialBanner() {
        super.updatePremiumTrialBanner();
    }

    /**
     * false paints the strip behind the dots white and true makes it transparent.
     * setUiPageViewController passes its isHealthScreen argument straight through.
     */
    public void setIndicatorBackgroundVisibility(boolean visibility) {
        if (!visibility) {
            mRlViewPagerIndicators.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        } else {
            mRlViewPagerIndicators.setBackgroundColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
        }

    }


    /**
     * Forces the devices tab to look selected, and fades the other three to half alpha with
     * inactive icons and disabled click targets. currentFragment and the stacks are not touched,
     * so the screen on display stays as it was.
     */
    public void disableBottomNavigationTabs() {

        viewSelectedDevices.setVisibility(View.VISIBLE);
        mRlViewPagerIndicators.setVisibility(View.GONE);
        tvDevices.setTextColor(ContextCompat.getColor(mActivity, R.color.barney));
        viewDeviceLine.setVisibility(View.GONE);
        ivDevicesImage.setImageResource(R.drawable.devices_blue);

        viewSelectedHealth.setVisibility(View.INVISIBLE);
        viewSelectedNetwork.setVisibility(View.INVISIBLE);
        viewSelectedNotification.setVisibility(View.INVISIBLE);

        viewHealthLine.setVisibility(View.VISIBLE);
        viewNetworkLine.setVisibility(View.VISIBLE);
        viewNotificationLine.setVisibility(View.VISIBLE);

        ivNetworkImg.setImageResource(R.drawable.network_deactive);
        ivHealthImg.setImageResource(R.drawable.health_deactive);
        ivNotificationImage.setImageResource(R.drawable.notification_deactive);

        rlHealthView.setEnabled(false);
        rlNetworksView.setEnabled(false);
        rlNotificationsView.setEnabled(false);
        setTabsAlpha(0.5f);
    }

    /**
     * With no subscribed plan, the status stays 0 and the type stays empty, which leads to the
     * insufficient-credits text. Status 1 on the trial type checked here shows insufficient
     * credits while credits are still required, and otherwise the expired text with the date.
     * Status 1 on any other type shows expired, and every other status shows insufficient credits.
     * Nothing appears while mActivity is null.
     */
    private void showSubscriptionExpiredOrLocked() {
        int iPlanStatus = 0;
        String strPlanType = "";
        if (SubscriptionPlanControl.getInstance().returnUserSubscribedPlan() != null) {
            iPlanStatus = NetgearUtils.convertStringToInt(SubscriptionPlanControl.getInstance().returnUserSubscribedPlan().getPlanStatus());
            strPlanType = SubscriptionPlanControl.getInstance().returnUserSubscribedPlan().getPlanType();
        }
        String msg = "";
        String title = "";
        if (mActivity != null) {
            if (strPlanType.equalsIgnoreCase("InsightTrial") && iPlanStatus == 1) {
                if (dataManager.getRequiredCreditCount() > 0) {
                    title = mActivity.getResources().getString(R.string.insufficient_device_credits_title);
                    msg = mActivity.getResources().getString(R.string.account_locked_help_msg_new);
                } else {
                    title = mActivity.getResources().getString(R.string.subscription_expired);
                    msg = String.format(mActivity.getResources().getString(R.string.subs_expired_msg_new), getFormattedExpiryDate());
                }
            } else if (iPlanStatus == 1) {
                title = mActivity.getResources().getString(R.string.subscription_expired);
                msg = String.format(mActivity.getResources().getString(R.string.subs_expired_msg_new), getFormattedExpiryDate());
            } else {
                title = mActivity.getResources().getString(R.string.insufficient_device_credits_title);
                msg = mActivity.getResources().getString(R.string.account_locked_help_msg_new);
            }
            NetgearUtils.displayInsufficientWarningPopUp(mActivity, msg, title);
        }
    }

    /**
     * The grant-access button and its two dividers show only for a non-support user when
     * isBannerViewRequired is false, and are hidden otherwise. If any of the three views is
     * unbound, nothing changes.
     */
    public void isTechnicalSupportRequired() {

        if (tvBtnGrantAccessToSupport != null && viewTechnicalDivider1 != null && viewTechnicalDivider2 != null) {
            if (SaveGlobalInformation.isIsSupportUser() || isBannerViewRequired()) {
                tvBtnGrantAccessToSupport.setVisibility(View.GONE);
                viewTechnicalDivider2.setVisibility(View.GONE);
                viewTechnicalDivider1.setVisibility(View.GONE);

            } else {
                tvBtnGrantAccessToSupport.setVisibility(View.VISIBLE);
                viewTechnicalDivider2.setVisibility(View.VISIBLE);
                viewTechnicalDivider1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ButterKnife sends clicks on the header icons, the location bar and the four tab views here.
     * After each tab click the premium banner is redrawn, so it matches the tab just shown.
     */
    @OnClick({R.id.image_left_rl, R.id.image_right_rl, R.id.notifications_view,
            R.id.health_view, R.id.networks_view, R.id.devices_view, R.id.image_filter_rl,
            R.id.image_noti_Filter_rl, R.id.mRlAllLocations, R.id.image_right_first_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_left_rl:
                onLeftImageClick();
                break;
            case R.id.image_right_rl:
                onRightClick();
                break;
            case R.id.notifications_view:
                onNotificationsTabClick();
                updatePremiumTrialBanner();
                break;
            case R.id.health_view:
                onHealthTabClick();
                updatePremiumTrialBanner();
                break;
            case R.id.networks_view:
                onNetworksTabClick();
                updatePremiumTrialBanner();
                break;
            case R.id.devices_view:
                onDevicesTabClick();
                updatePremiumTrialBanner();
                break;
            case R.id.image_filter_rl:
                onFilterClick();
                break;
            case R.id.image_noti_Filter_rl:
                onNotificationFilterClick();
                break;
            case R.id.mRlAllLocations:
                NetgearUtils.showLog(TAG, " mRlAllLocations is clicked");
                onAllLocationsClick();
                break;
            case R.id.image_right_first_rl:
                onRightFirstClick();
                break;
        }
    }

    public void updateDeviceListFilterImage(boolean isFilterApplied) {
        if (imageFilter != null) {
            if (isFilterApplied) {
                imageFilter.setImageResource(R.drawable.filled_filter);
            } else {
                imageFilter.setImageResource(R.drawable.filter);
            }
        }
    }

    /**
     * Opens the filter dialog only when devices is the top of the current tab, and the filter icon
     * is kept visible. Deeper screens ignore the tap.
     */
    private void onFilterClick() {
        if (mMainDashboardsAllLocationControl != null) {
            mMainDashboardsAllLocationControl.hideNetworkListView();
        }
        if (mStacks != null && mStacks.containsKey(mCurrentTab)) {
            Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                if (fragmentsStack.lastElement() instanceof DevicesFragment) {
                    DevicesFragment devicesFragment = (DevicesFragment) fragmentsStack.lastElement();
                    devicesFragment.showFilterDialog();
                    rlImageFilter.setVisibility(View.VISIBLE);

                }
            }
        }

    }

    /**
     * Device timers and discovery stop as soon as the stack has a top, even when that top is not
     * the notifications fragment. The dialog opens only over notifications.
     */
    private void onNotificationFilterClick() {
        if (mMainDashboardsAllLocationControl != null) {
            mMainDashboardsAllLocationControl.hideNetworkListView();
        }
        if (mStacks != null) {
            Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                DevicesFragment.stopAllTimerAndDiscovery();
                Fragment fragment = fragmentsStack.lastElement();
                if (fragment instanceof NotificationsFragment) {
                    NotificationsFragment notificationsFragment = (NotificationsFragment) fragment;
                    notificationsFragment.openNotificationScreenDialog();
                }
            }
        }
    }

    /**
     * No null check here: clicks reach this method only after onCreate, and by then initViews has
     * created the control.
     */
    private void onAllLocationsClick() {
        mMainDashboardsAllLocationControl.manageVisibilityOfNetworkList();
    }

    /**
     * The first step of most drawer items. When throttled it returns without doing anything, but
     * the caller still highlights its item and opens its screen. Otherwise it records the time,
     * marks the drawer as open so the header keeps the drawer look, and stops device timers and
     * discovery.
     */
    private void pauseDevicesForMenu() {
        if (isMenuActionThrottled()) {
            return;
        }
        lastMenuActionTime = SystemClock.elapsedRealtime();
        isEditMenuOpened = true;
        DevicesFragment.stopAllTimerAndDiscovery();
    }

    private void onAccountManagementClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(llAccountMgt);
        Intent intent = new Intent(mActivity, AccountManagement.class);
        startActivity(intent);
    }

    private void onGrantAccessClick(View view) {
        openTechnicalSupport();
    }

    /**
     * Only permission types 1 and 3 open the technical support screen; any other type does nothing
     * here.
     */
    private void openTechnicalSupport() {
        int permissionType = NetgearUtils.getUserPermissionType(this, true, false);
        if (permissionType == 1 || permissionType == 3) {
            pauseDevicesForMenu();
            Intent intent = new Intent(MainDashBoard.this, TechnicalSupportMode.class);
            startActivity(intent);
        }
    }

    private void onMoreClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(llMore);
        Intent intent = new Intent(mActivity, MoreFromNetgear.class);
        startActivity(intent);
    }

    /**
     * The device serial is reset to empty before the support SDK starts. The progress shown here
     * is hidden by the callback passed to startSupportSDK.
     */
    private void onSupportClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(llSupport);
        accountManager.setDeviceSerialNumber("");
        showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
        accountManager.startSupportSDK(MainDashBoard.this, () -> hideProgressAfterSupport());
    }

    private void hideProgressAfterSupport() {
        showHideProgressDialog("", View.GONE);
    }

    private void onKnowledgeBaseClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(llKnowledgeBase);
        openKnowledgeBase();
    }

    /**
     * Opens the in-app support screen in knowledge-base mode with a fixed help URL.
     */
    private void openKnowledgeBase() {
        Intent intent = new Intent(mActivity, SupportActivity.class);
        intent.putExtra("from", "insight_knowledge_base");
        intent.putExtra("device_dashboard_help_icon_url_key",
                "https://www.support.example/support/product/app.aspx");
        mActivity.startActivity(intent);
    }

    private void onFeedbackClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(llFeedback);
        sendFeedbackEmail();
    }

    /**
     * Closes the drawer first, then offers a chooser for a SENDTO intent with a mailto: URI, so
     * only email apps match. The recipient and subject are fixed.
     */
    private void sendFeedbackEmail() {
        closeEditMenu();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"app-feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Insight Feedback ");
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    /**
     * The permission check runs before the throttle, so with any type other than 1 or 3 the drawer
     * highlight is not changed.
     */
    private void onAddDeviceClick(View view) {
        int permissionType = NetgearUtils.getUserPermissionType(mActivity, true, false);
        if (permissionType == 1 || permissionType == 3) {
            pauseDevicesForMenu();
            selectMenuItem(addDeviceLl);
            Intent intent = new Intent(mActivity, RegisterMyDevice.class);
            startActivity(intent);
        }
    }

    /**
     * Only highlights the item; no screen opens.
     */
    private void onMyNetgearDevClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(llMyNetgearDev);
    }

    private void onPlayIntroClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(llPlayIntro);
        Intent intent = new Intent(mActivity, IntroInsightApp.class);
        startActivity(intent);
    }

    private void onInsightCloudPortalClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(insightCloudPortalLL);
        NetgearUtils.openInsightCloudPortal(MainDashBoard.this);
    }

    /**
     * Asks for confirmation first; only the positive button starts the logout or the end of the
     * support session.
     */
    private void onSignoutClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(llSignout);
        CustomDialogUtils.customAlertDialogWithoutTitle(mActivity, MainDashBoard.mActivity.getResources().getString(R.string.logout_msg),
                MainDashBoard.mActivity.getResources().getString(R.string.log_out), createLogoutChoiceListener());
    }

    private ChoiceDialogClickListener createLogoutChoiceListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                logoutOrEndSupportSession();
            }

            @Override
            public void onClickOfNegative() {
                // do nothing.
            }
        };
    }

    /**
     * Hides the list and its container together, and only when the list is visible; otherwise it
     * logs and does nothing.
     */
    private void hideEditMenu() {
        if (llOptionMenu.getVisibility() == View.VISIBLE) {
            llOptionMenu.setVisibility(View.GONE);
            rlEditOptionMenu.setVisibility(View.GONE);
        } else {
            NetgearUtils.showErrorLog(TAG, " this vies is already hidden");
        }
    }

    /**
     * Triggers the header add action as if the icon were tapped, which reaches onRightClick
     * through the ButterKnife listener.
     */
    public void performPlusIconClick() {
        rlImageRight.performClick();
    }

    /**
     * The left icon toggles the drawer by the option list's visibility rather than by
     * isEditMenuOpened. Passing llOptionMenu to selectMenuItem matches no case, so every drawer
     * highlight is cleared before closing.
     */
    private void onLeftImageClick() {
        if (mMainDashboardsAllLocationControl != null) {
            mMainDashboardsAllLocationControl.hideNetworkListView();
        }
        if (llOptionMenu.getVisibility() == View.VISIBLE) {
            selectMenuItem(llOptionMenu);
            closeEditMenu();
        } else {
            openEditMenu();
        }
    }

    private void onEditMenuCloseClick(View view) {
        closeEditMenu();
    }

    private void onEditMenuClick(View view) {
        closeEditMenu();
    }

    /**
     * The generic role gets the day, hour and all filters, and every other role also gets the
     * one-month filter.
     */
    private void setTimeFilterForRole() {
        if (dataManager.getUserRole().equals(AppConstants.USER_ROLE_GENERIC)) {
            AppUtilsBean.getInstance().setTimeFilter("DAY HOUR All");
        } else {
            AppUtilsBean.getInstance().setTimeFilter("DAY HOUR 1MONTH All");
        }
    }

    private void onWhatsNewClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(llWhatsNew);
        openWhatsNew(false);
    }

    /**
     * Always started with request code 214, so onActivityResult shows the start screen when it
     * closes with OK. isNeedToSetFlag is true only on the path after a successful login.
     */
    private void openWhatsNew(boolean isNeedToSetFlag) {
        Intent intent = new Intent(mActivity, WhatsNewScreen.class);
        intent.putExtra("IS_FROM_SPLASH", false);
        intent.putExtra("isWhatsNewFlagNeedToSet", isNeedToSetFlag);
        startActivityForResult(intent, 214);
    }

    private void openBuySubscriptions() {
        Intent intent = new Intent(MainDashBoard.this, BuySubscriptions.class);
        intent.putExtra("comingFrom", 2);
        startActivity(intent);
    }

    /**
     * Unlike the other drawer items, this skips the throttle and the device stop, but it still
     * marks the drawer as open.
     */
    private void onMpClick(View view) {
        isEditMenuOpened = true;
        selectMenuItem(mLlMp);
        openBuySubscriptions();
    }

    private void onAboutClick(View view) {
        pauseDevicesForMenu();
        selectMenuItem(llAbout);
        Intent intent = new Intent(mActivity, AboutScreen.class);
        startActivity(intent);
    }

    /**
     * Reads the launch intent before initViews has run. Steps that need the stacks therefore find
     * mStacks null and only log.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            handleIntentExtras(intent, false);
        }
    }

    /**
     * Reads the push target. Code "7097" sends the user to the networks tab with the selected
     * network cleared. Code "11077", for roles other than generic, goes to the organization list
     * with network, region and organization cleared. Any other code saves the network passed, when
     * both its id and name are present.
     */
    private void readPushExtras(Intent intent) {

        String networkID = "";
        String networkName = "";
        String organizationID = "";
        String organizationName = "";

        if (intent.hasExtra("current_network_id")) {
            networkID = intent.getStringExtra("current_network_id");
        }
        if (intent.hasExtra("current_network_name")) {
            networkName = intent.getStringExtra("current_network_name");
        }
        if (intent.hasExtra("current_organization_id")) {
            organizationID = intent.getStringExtra("current_organization_id");
        }
        if (intent.hasExtra("current_organization_name")) {
            organizationName = intent.getStringExtra("current_organization_name");
        }
        String pushNotificationCode = "";
        if (intent.hasExtra("push_notification_code")) {
            pushNotificationCode = intent.getStringExtra("push_notification_code");
        }
        boolean isITFromNetworkAlert = false;
        // The comparison ignores case. The network-alert flag set in this branch is passed to
        // updateTimestampForOrganization below.
        if (pushNotificationCode.equalsIgnoreCase("7097")) {
            fromPushNetwork = true;
            defaultFragment = "network_fragment";
            dataManager.setNetworkID("");
            dataManager.setCurrentSelectedNetwork("");
            isITFromNetworkAlert = true;
        } else if (pushNotificationCode.equalsIgnoreCase("11077") && !dataManager.getUserRole().equals(AppConstants.USER_ROLE_GENERIC)) {
            hasPushNotificationCode = false;
            defaultFragment = "org_fragment";
            dataManager.setNetworkID("");
            dataManager.setCurrentSelectedNetwork("");
            dataManager.setWireLessRegion("");
            dataManager.setOrganizationID("");
            dataManager.setCurrentSelectedOrganization("");
        } else {
            saveCurrentNetwork(networkID, networkName);
        }
        // Any non-empty code except "11077" blocks the organization list at startup; "11077" keeps
        // the false value set above.
        if (!pushNotificationCode.isEmpty() && !pushNotificationCode.equalsIgnoreCase("11077")) {
            hasPushNotificationCode = true;
        }
        if (!TextUtils.isEmpty(organizationID) && !TextUtils.isEmpty(organizationName)
                && !dataManager.getUserRole().equals(AppConstants.USER_ROLE_GENERIC) && !pushNotificationCode.equalsIgnoreCase("11077")) {
            dataManager.setOrganizationID(organizationID);
            dataManager.setCurrentSelectedOrganization(organizationName);
            OrganizationDataControl.getInstance().updateTimestampForOrganization(organizationID, isITFromNetworkAlert, dataManager);
        }
    }

    /**
     * Clears every drawer item's selected state and indicator, then marks only the tapped item.
     * The my-device item shows viewMore as its indicator, the same view the more item uses, and an
     * unmatched view leaves all items cleared.
     */
    private void selectMenuItem(View menuItemView) {
        mViewMp.setVisibility(View.INVISIBLE);
        viewSignout.setVisibility(View.INVISIBLE);
        viewMore.setVisibility(View.INVISIBLE);
        viewAbout.setVisibility(View.INVISIBLE);
        viewFeedback.setVisibility(View.INVISIBLE);
        viewSupport.setVisibility(View.INVISIBLE);
        viewKnowledgeBase.setVisibility(View.INVISIBLE);
        viewAccntMgt.setVisibility(View.INVISIBLE);
        viewPlayIntro.setVisibility(View.INVISIBLE);
        viewWhatsNew.setVisibility(View.INVISIBLE);
        addDeviceLlView.setVisibility(View.INVISIBLE);
        insightCloudPortalLLView.setVisibility(View.INVISIBLE);

        mLlMp.setSelected(false);
        llSignout.setSelected(false);
        llMore.setSelected(false);
        llAbout.setSelected(false);
        llFeedback.setSelected(false);
        llSupport.setSelected(false);
        llKnowledgeBase.setSelected(false);
        llAccountMgt.setSelected(false);
        llMyNetgearDev.setSelected(false);
        llPlayIntro.setSelected(false);
        addDeviceLl.setSelected(false);
        insightCloudPortalLL.setSelected(false);
        llWhatsNew.setSelected(false);

        switch (menuItemView.getId()) {
            case R.id.mLlMp:
                mViewMp.setVisibility(View.VISIBLE);
                mLlMp.setSelected(true);
                break;

            case R.id.accnt_mgt_ll:
                viewAccntMgt.setVisibility(View.VISIBLE);
                llAccountMgt.setSelected(true);
                break;

            case R.id.supprt_ll:
                viewSupport.setVisibility(View.VISIBLE);
                llSupport.setSelected(true);
                break;

            case R.id.knowledge_base_ll:
                viewKnowledgeBase.setVisibility(View.VISIBLE);
                llKnowledgeBase.setSelected(true);
                break;

            case R.id.feedback_ll:
                viewFeedback.setVisibility(View.VISIBLE);
                llFeedback.setSelected(true);
                break;

            case R.id.add_device_ll:
                addDeviceLlView.setVisibility(View.VISIBLE);
                addDeviceLl.setSelected(true);
                break;

            case R.id.llWhatsNew:
                viewWhatsNew.setVisibility(View.VISIBLE);
                llWhatsNew.setSelected(true);
                break;

            case R.id.about_ll:
                viewAbout.setVisibility(View.VISIBLE);
                llAbout.setSelected(true);
                break;

            case R.id.more_ll:
                viewMore.setVisibility(View.VISIBLE);
                llMore.setSelected(true);
                break;

            case R.id.signout_ll:
                viewSignout.setVisibility(View.VISIBLE);
                llSignout.setSelected(true);
                break;

            case R.id.my_netger_dev_ll:
                viewMore.setVisibility(View.VISIBLE);
                llMyNetgearDev.setSelected(true);
                break;

            case R.id.play_intro_ll:
                viewPlayIntro.setVisibility(View.VISIBLE);
                llPlayIntro.setSelected(true);
                break;

            case R.id.insightCloudPortalLL:
                insightCloudPortalLLView.setVisibility(View.VISIBLE);
                insightCloudPortalLL.setSelected(true);
                break;
        }
    }

    /**
     * Both the id and the name must be non-empty; otherwise the stored selection is kept.
     */
    private void saveCurrentNetwork(String networkID, String networkName) {
        if (!TextUtils.isEmpty(networkID) && !TextUtils.isEmpty(networkName)) {
            NetgearUtils.showLog(TAG, " SetCurrent Network ID : " + networkID + " Network Name : " + networkName);
            dataManager.setNetworkID(networkID);
            dataManager.setCurrentSelectedNetwork(networkName);
        }
    }

    /**
     * The order matters: the plain flags come first, then the push extras, which can override
     * defaultFragment. The tab jump runs for new intents only, and after it come the RMA unwind
     * and the fromScreen unwind.
     */
    private void handleIntentExtras(Intent intent, boolean isFromNewIntent) {

        if (intent.hasExtra("isFromOnboarding")) {
            isFromOnboarding = intent.getBooleanExtra("isFromOnboarding", false);
        }
        if (intent.hasExtra("top_dashboard_fragment")) {
            // Reads from getIntent() rather than the parameter. The two are the same object
            // because onNewIntent calls setIntent first and onCreate passes getIntent().
            defaultFragment = getIntent().getStringExtra("top_dashboard_fragment");
        }
        if (intent.hasExtra("show_organization_list")) {
            showOrganizationList = intent.getBooleanExtra("show_organization_list", false);
        }
        readPushExtras(intent);
        if (isFromNewIntent) {
            handleNewIntentFragment();
        }
        if (intent.hasExtra("isFromOrbiRma")) {
            isFromOrbiRma = intent.getBooleanExtra("isFromOrbiRma", false);
            if (isFromOrbiRma) {
                removeUptoJumpToFragment("device_fragment");
            }
        }
        if (intent.hasExtra("fromScreen")) {
            String fragmentName = intent.getStringExtra("fromScreen");
            handleFromScreen(fragmentName);
        }
    }

    /**
     * For a SingleDeviceList source, pops the current stack from the top until a SingleDeviceList
     * is on top. Each pop shrinks the stack by one while i drops by one, so i always indexes the
     * top. The loop stops before index 0, so the tab root is never popped. For example, [root,
     * list, A, B] pops B and A and stops at the list.
     */
    private void handleFromScreen(String fragmentName) {
        if (fragmentName.equalsIgnoreCase(SingleDeviceList.class.getSimpleName())) {
            if (mStacks != null && mStacks.containsKey(mCurrentTab)) {
                Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
                if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                    for (int i = (fragmentsStack.size() - 1); i > 0; i--) {
                        NetgearUtils.showLog(TAG, " fragments in the list: " + fragmentsStack.get(i));
                        if (fragmentsStack.size() >= i) {
                            if (!(fragmentsStack.get(i) instanceof SingleDeviceList)) {
                                popTopFragment();
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks from the top down to index 1. "network_fragment" pops anything that is not a
     * NetworksFragment, and "notification_fragment" anything that is not a NotificationsFragment.
     * "device_fragment" stops at Satellites after resuming currentFragment, and stops at
     * OrbiProInfo unless isFromOrbiRma. It pops any other non-devices entry and resumes an
     * OrbiProInfo that becomes current. Index 0 is never popped, and any other argument only logs.
     */
    public void removeUptoJumpToFragment(String jumpToFragment) {
        if (mStacks != null && mStacks.containsKey(mCurrentTab)) {
            Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                for (int i = (fragmentsStack.size() - 1); i > 0; i--) {
                    NetgearUtils.showLog(TAG, " fragments in the list: " + fragmentsStack.get(i));
                    if (fragmentsStack.size() >= i) {
                        if (jumpToFragment.equalsIgnoreCase("network_fragment") && !(fragmentsStack.get(i) instanceof NetworksFragment)) {
                            popTopFragment();
                        } else if (jumpToFragment.equalsIgnoreCase("notification_fragment") && !(fragmentsStack.get(i) instanceof NotificationsFragment)) {
                            popTopFragment();
                        } else if (jumpToFragment.equalsIgnoreCase("device_fragment") && (fragmentsStack.get(i) instanceof Satellites)) {
                            currentFragment.onResume();
                            break;
                        } else if (jumpToFragment.equalsIgnoreCase("device_fragment") && (fragmentsStack.get(i) instanceof OrbiProInfo)) {
                            if (isFromOrbiRma && !(fragmentsStack.get(i) instanceof DevicesFragment)) {
                                popTopFragment();
                            } else {
                                break;
                            }
                        } else if (jumpToFragment.equalsIgnoreCase("device_fragment") && !(fragmentsStack.get(i) instanceof DevicesFragment)) {
                            popTopFragment();
                            if (currentFragment instanceof OrbiProInfo) {
                                currentFragment.onResume();
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "jumpToFragment is  : " + jumpToFragment);
                        }
                    }
                }
            }
        } else {
            if (mStacks == null) {
                NetgearUtils.showLog(TAG, "mStacks == null");
            } else if (!mStacks.containsKey(mCurrentTab)) {
                NetgearUtils.showLog(TAG, "!mStacks.containsKey(mCurrentTab)");
            } else if (mStacks.get(mCurrentTab) == null) {
                NetgearUtils.showLog(TAG, "mStacks.get(mCurrentTab)==null");
            }
        }
    }

    /**
     * Shows the first right header slot. hideProgress and cancelPendingRequestsFor hide it again,
     * and onRightFirstClick hides it over devices.
     */
    public void showProgress() {
        if (rlImageRightFirst.getVisibility() != View.VISIBLE) {
            rlImageRightFirst.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Retry runs the cloud login again. Log out calls doLogout directly, without the logout API.
     */
    private void showAccountDetailsError() {
        CustomDialogUtils.customChoiceDialog(MainDashBoard.mActivity,
                MainDashBoard.mActivity.getResources().getString(R.string.title_popup_account_details),
                MainDashBoard.mActivity.getResources().getString(R.string.err_retrieving_account_details),
                MainDashBoard.mActivity.getResources().getString(R.string.retry_text),
                MainDashBoard.mActivity.getResources().getString(R.string.log_out),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        callInsightCloudLogin();
                    }

                    @Override
                    public void onClickOfNegative() {
                        doLogout();
                    }
                });
    }

    public void hideProgress() {
        if (rlImageRightFirst.getVisibility() != View.GONE) {
            rlImageRightFirst.setVisibility(View.GONE);
        }
    }

    /**
     * Navigator callback after a successful cloud login. After the label, role and banner refresh,
     * one path runs. It is What's New if it is due (its OK result later shows the start screen),
     * then support-account mode (pop one, rebuild), then customer-session mode (pop two, rebuild),
     * and otherwise the start screen.
     */
    @Override
    public void onSuccessIcLoginApi() {
        NetgearUtils.hideProgressDialog();
        updateLoggedInAs();
        mMainDashboardsAllLocationControl.setUserRole();
        manageBannerVisibility();
        if (dataManager.isWhatsNewScreenNeedToDisplay()) {
            openWhatsNew(true);
        } else if (isSupportAccount) {
            isSupportAccount = false;
            popTopFragment();
            pushInitialFragments();
        } else if (startCustomerSession) {
            startCustomerSession = false;
            popTopFragment();
            popTopFragment();
            pushInitialFragments();
        } else {
            showStartScreen();
        }
    }

    /**
     * Error "5" sets the voucher portal flag on its positive button, and both its buttons then log
     * out or end the session. Error "1" opens the business-details portal or logs out. Any other
     * code, null included, shows the retry-or-log-out dialog.
     */
    @Override
    public void onFailureIcLoginApi(String errCode) {
        showHideProgressDialog("", View.GONE);
        if ("5".equalsIgnoreCase(errCode)) {
            CustomDialogUtils.customChoiceDialog(MainDashBoard.mActivity, "",
                    MainDashBoard.mActivity.getResources().getString(R.string.currently_instant_captive_portal_feature_supported_msg),
                    MainDashBoard.mActivity.getResources().getString(R.string.sp_continue),
                    MainDashBoard.mActivity.getResources().getString(R.string.log_out), voucherDialogListener);
        } else if ("1".equalsIgnoreCase(errCode)) {
            CustomDialogUtils.customChoiceDialog(MainDashBoard.mActivity, "",
                    MainDashBoard.mActivity.getResources().getString(R.string.business_details_missing),
                    MainDashBoard.mActivity.getResources().getString(R.string.go_to_insight_cloud_portal),
                    MainDashBoard.mActivity.getResources().getString(R.string.log_out), businessDetailsListener);
        } else {
            showAccountDetailsError();
        }
    }

    /**
     * Both buttons log out or end the support session. Only the positive button first sets the
     * static CommonCodeUtils.isToOpenWebPortalForVoucherManager flag.
     */
    private final ChoiceDialogClickListener voucherDialogListener = new ChoiceDialogClickListener() {
        @Override
        public void onClickOfPositive() {
            CommonCodeUtils.isToOpenWebPortalForVoucherManager = true;
            logoutOrEndSupportSession();
        }

        @Override
        public void onClickOfNegative() {
            logoutOrEndSupportSession();
        }
    };

    /**
     * LogoutNavigator callback; the local logout runs from here.
     */
    @Override
    public void logoutApiStatus() {
        doLogout();
    }

    /**
     * The progress dialog shows only when isProgress is true. Any exception thrown while starting
     * the call falls back to a local doLogout, so the user still ends up logged out.
     */
    private void callLogoutApi(boolean isProgress) {
        try {
            if (isProgress) {
                showHideProgressDialog(getString(R.string.logging_out), View.VISIBLE);
            }
            logoutVM.callInsightCloudLogoutApi("0");
        } catch (Exception exception) {
            NetgearUtils.showErrorLog(TAG, exception.getMessage());
            doLogout();
        }
    }

    /**
     * Hides progress, logs out of the account manager and drops the transition animation.
     * finishAffinity then finishes this activity and the activities below it in the task that
     * share its affinity.
     */
    private void doLogout() {
        showHideProgressDialog("", View.GONE);
        accountManager.logout();
        overridePendingTransition(0, 0);
        // this will finish all activities immediately and remove their reference from stack
        finishAffinity();
    }

    /**
     * Progress shows before the call. If the request cannot even be started, the exception is
     * logged and the account-details dialog offers retry or logout.
     */
    private void callInsightCloudLogin() {
        showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
        try {
            getLoginViewModel().callInsightCloudLoginApi();
        } catch (Exception exception) {
            NetgearUtils.showErrorLog(TAG, exception.getMessage());
            showHideProgressDialog("", View.GONE);
            showAccountDetailsError();
        }
    }

    /**
     * AndroidInjection.inject runs before super.onCreate, so the injected fields exist before any
     * fragment the framework restores asks this activity for injection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dashboard_layout);
        ButterKnife.bind(this);
        mActivity = this;
        instance = this;
        // getIntentData runs before initViews; the first launch is read while mStacks is still
        // null.
        getIntentData();
        initViews();
        getLoginViewModel().setNavigator(this);
        logoutVM.setNavigator(this);
        supportAccessVM.setNavigator(this);
        getLoginViewModel().getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        NetgearUtils.showLog(TAG, "onCreate called");
        NetgearUtils.statusBarColor(mActivity, true);
        setTimeFilterForRole();
        AppUtilsBean.getInstance().setBoolAirshipStatus(true);

        // The user is identified to UAirship and a login event is tracked only when user info is
        // stored.
        if (dataManager.getUserInfo() != null) {
            NetgearUtils.showErrorLog("UserId+++", dataManager.getUserInfo().getId());
            UAirship.shared().getContact().identify(dataManager.getUserInfo().getId());
            CustomEvent.newBuilder("UserLoggedIn").addProperty("xcloudUserId", dataManager.getUserInfo().getId()).build().track();
        }

        observeSupportSessions();
        checkLoginState();

        final String myChannelId = UAirship.shared().getChannel().getId();
        // The chat session is marked as ended at startup. onDestroy ends the support chat only
        // while this preference is still true.
        PreferenceManager.getInstance(MainDashBoard.this).setChatSessionEnded(true);
        NetgearUtils.showLog(">>>>>>>>>", "My Application Channel ID: " + myChannelId);
    }

    /**
     * Copies the stored API base URLs into the static AppConstants fields before any request.
     * doCamLogout runs when isOcLoggedIn is false. If that passes but isLoggedIn is false, the
     * cloud login runs; otherwise the start screen shows. onResume runs this again after a visit
     * to the web portal.
     */
    private void checkLoginState() {
        AppConstants.WEBSERVICE_API_URL = dataManager.getWebserviceApiUrl();
        AppConstants.WEBSERVICE_API_URL_MHS = dataManager.getWebServiceApiUrlMHS();
        if (!dataManager.isOcLoggedIn()) {
            doCamLogout();
        } else if (!dataManager.isLoggedIn()) {
            callInsightCloudLogin();
        } else {
            showStartScreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(PreferenceManager.getInstance(MainDashBoard.this).isChatSessionEnded()) {
            accountManager.endSupportChatSession();
        }
    }

    /**
     * Sets the global sort and device-type filters for the devices list, and cancels any list
     * request owned by the current top. If the devices stack already has entries, its tab is shown
     * again, with a reload unless devices is already the top. Otherwise the devices root is
     * pushed.
     */
    public void redirectToDeviceList(String deviceType) {
        NetgearUtils.showLog(TAG, "mDeviceType : " + deviceType);
        AppUtilsBean.getInstance().setFromNetworkFragment(false);
        AppUtilsBean.getInstance().setSortByFilter("Device Type");
        AppUtilsBean.getInstance().setDeviceTypeFilterForDevicesFragment("AP SWITCH ORBI PR BR Mesh airBridge MHS");
        if (mStacks != null && mStacks.get(mCurrentTab) != null) {
            Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                cancelPendingRequestsFor(fragmentsStack.lastElement());
            }
        }
        NetgearUtils.hideKeyboard(mActivity, rlDevicesView);
        if (mStacks != null) {
            Stack<Fragment> fragmentsStack = Objects.requireNonNull(mStacks.get("tab_device_bar"));
            if (!fragmentsStack.isEmpty()) {
                Stack<Fragment> currentTabStack = mStacks.get(mCurrentTab);
                if (!(currentTabStack.lastElement() instanceof DevicesFragment)) {
                    reloadDevicesTab();
                }
                return;
            }
        }
        pushFragments("tab_device_bar", devicesFragment, true);
    }

    /**
     * Enables load-more and stops device timers. The first tap pushes the notifications root;
     * later taps show the tab again unless the current tab's top is already the notifications
     * fragment.
     */
    private void onNotificationsTabClick() {
        if (mMainDashboardsAllLocationControl != null) {
            mMainDashboardsAllLocationControl.hideNetworkListView();
        }
        AppUtilsBean.getInstance().setBolEnableLoadMore(true);
        DevicesFragment.stopAllTimerAndDiscovery();
        NetgearUtils.hideKeyboard(mActivity, rlNotificationsView);
        Stack<Fragment> fragmentsStack = Objects.requireNonNull(mStacks.get("tab_notifications_bar"));
        if (fragmentsStack.isEmpty()) {
            pushFragments("tab_notifications_bar", notificationsFragment, true);
            return;
        }
        Stack<Fragment> currentTabStack = mStacks.get(mCurrentTab);
        if (!(currentTabStack.lastElement() instanceof NotificationsFragment)) {
            reloadNotificationsTab();
        }
    }

    /**
     * Same flow as the devices click for the networks tab: any list request of the current top is
     * cancelled before the tab is shown again or pushed.
     */
    private void onNetworksTabClick() {
        if (mMainDashboardsAllLocationControl != null) {
            mMainDashboardsAllLocationControl.hideNetworkListView();
        }
        DevicesFragment.stopAllTimerAndDiscovery();
        if (mStacks != null && mStacks.get(mCurrentTab) != null) {
            Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                cancelPendingRequestsFor(fragmentsStack.lastElement());
            }
        }
        NetgearUtils.hideKeyboard(mActivity, rlNetworksView);
        if (mStacks != null) {
            Stack<Fragment> fragmentsStack = Objects.requireNonNull(mStacks.get("tab_network_bar"));
            if (!fragmentsStack.isEmpty()) {
                Stack<Fragment> currentTabStack = mStacks.get(mCurrentTab);
                if (!(currentTabStack.lastElement() instanceof NetworksFragment)) {
                    reloadNetworksTab();
                }
                return;
            }
        }
        pushFragments("tab_network_bar", networksFragment, true);
    }

    private void onHealthTabClick() {
        if (mMainDashboardsAllLocationControl != null) {
            mMainDashboardsAllLocationControl.hideNetworkListView();
        }
        DevicesFragment.stopAllTimerAndDiscovery();
        NetgearUtils.hideKeyboard(mActivity, rlHealthView);
        Stack<Fragment> fragmentsStack = Objects.requireNonNull(mStacks.get("tab_health_bar"));
        if (fragmentsStack.isEmpty()) {
            pushFragments("tab_health_bar", healthFragment, true);
            return;
        }
        Stack<Fragment> currentTabStack = mStacks.get(mCurrentTab);
        if (!(currentTabStack.lastElement() instanceof HealthFragment)) {
            reloadHealthTab();
        }
    }

    private void onDevicesTabClick() {
        if (mMainDashboardsAllLocationControl != null) {
            mMainDashboardsAllLocationControl.hideNetworkListView();
        }
        AppUtilsBean.getInstance().setFromNetworkFragment(false);
        if (mStacks != null && mStacks.get(mCurrentTab) != null) {
            Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                cancelPendingRequestsFor(fragmentsStack.lastElement());
            }
        }
        NetgearUtils.hideKeyboard(mActivity, rlDevicesView);
        if (mStacks != null) {
            Stack<Fragment> fragmentsStack = Objects.requireNonNull(mStacks.get("tab_device_bar"));
            if (!fragmentsStack.isEmpty()) {
                Stack<Fragment> currentTabStack = mStacks.get(mCurrentTab);
                if (!(currentTabStack.lastElement() instanceof DevicesFragment)) {
                    reloadDevicesTab();
                }
                return;
            }
        }
        pushFragments("tab_device_bar", devicesFragment, true);
    }

    /**
     * Cancels the list request tagged for the fragment being left, hides the header progress slot
     * and clears that list's parse flag. Other fragment types are left alone.
     */
    private void cancelPendingRequestsFor(Fragment fragment) {
        if (fragment instanceof NetworksFragment) {
            hideProgress();
            needToParseNetworkResponse = false;
            AppController.getInstance().cancelPendingRequests("get_network_list_request_key");
        } else if (fragment instanceof DevicesFragment) {
            hideProgress();
            needToParseDeviceResponse = false;
            AppController.getInstance().cancelPendingRequests("get_device_list_request_key");
        }
    }

    /**
     * Each reload method shows its tab again, which resets currentFragment from the tab's stack,
     * and then calls onResume only if the restored top is that tab's root type. A deeper screen on
     * top is shown but not resumed this way.
     */
    private void reloadNetworksTab() {
        activeNetworkFragment();
        if (currentFragment instanceof NetworksFragment) {
            currentFragment.onResume();
        }
    }

    private void reloadNotificationsTab() {
        showNotificationsTab();
        if (currentFragment instanceof NotificationsFragment) {
            currentFragment.onResume();
        }
    }

    private void reloadOrganizationTab() {
        showOrganizationTab();
        if (currentFragment instanceof OrganizationList) {
            currentFragment.onResume();
        }
    }

    private void reloadSupportRequestsTab() {
        showSupportRequestsTab();
        if (currentFragment instanceof CustomerAccountList) {
            currentFragment.onResume();
        }
    }

    private void reloadDevicesTab() {
        showDevicesTab();
        if (currentFragment instanceof DevicesFragment) {
            currentFragment.onResume();
        }
    }

    private void reloadHealthTab() {
        showHealthTab();
        if (currentFragment instanceof HealthFragment) {
            currentFragment.onResume();
        }
    }

    /**
     * The banner is refreshed only while the drawer list is hidden. After a web portal visit, only
     * checkLoginState runs. Otherwise network parsing is turned back on, the lock state is applied
     * again, the page indicator and header follow the current top, the location list collapses and
     * the names are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (llOptionMenu.getVisibility() == View.GONE) {
            refreshPremiumTrialBanner();
        }
        if (returningFromWebPortal) {
            returningFromWebPortal = false;
            checkLoginState();
        } else {
            NetgearUtils.showLog(TAG, " On Resume");
            needToParseNetworkResponse = true;
            AppUtilsBean.getInstance().setBoolAirshipStatus(true);
            manageStateOfDashboardsOnAccountLocked();
            if (mStacks != null && mStacks.containsKey(mCurrentTab)) {
                Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
                if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                    if (fragmentsStack.lastElement() instanceof HealthFragment) {
                        manageViewPagerIndicatorVisibility(true);
                    } else {
                        manageViewPagerIndicatorVisibility(false);
                    }
                    updateHeaderForTop(fragmentsStack);
                }
            } else {
                NetgearUtils.showErrorLog(TAG, " mStacks null");
            }
            if (mMainDashboardsAllLocationControl != null) {
                mMainDashboardsAllLocationControl.hideNetworkListView();
            }
            updateNetworkName();
        }
    }

    public void manageViewPagerIndicatorVisibility(boolean visibility) {
        if (mRlViewPagerIndicators != null) {
            if (visibility) {
                mRlViewPagerIndicators.setVisibility(View.VISIBLE);
            } else {
                mRlViewPagerIndicators.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the network parse flag; onResume sets it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        needToParseNetworkResponse = false;
    }

    public void hideVisibility() {
        if (rlImageLeft != null) {
            rlImageLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * setIntent comes first so later getIntent calls see the new extras. The intent is then
     * handled with isFromNewIntent true, so the tab jump in handleNewIntentFragment runs.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        NetgearUtils.showLog(TAG, "onNewIntent called ");
        Intent newIntent = getIntent();
        if (newIntent != null) {
            handleIntentExtras(newIntent, true);
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportInjector;
    }

    @Override
    public AndroidInjector<android.app.Fragment> fragmentInjector() {
        return frameworkInjector;
    }

    private LoginVM getLoginViewModel() {
        return loginVM;
    }

    /**
     * Ignored for a null fragment or for the fragment that is already current. With shouldAdd
     * false the tab switches and the fragment is attached without entering a stack, so back cannot
     * pop it. A fragment is added to its container only while isAdded is false. The matching show
     * method then redraws, the drawer closes and the transaction commits, allowing state loss.
     */
    public void pushFragments(String tag, Fragment fragment, boolean shouldAdd) {
        if (fragment != null && currentFragment != fragment) {
            // Set before the tab switch because the show methods read it.
            currentFragment = fragment;
            if (tag.equals("tab_device_bar") && AppUtilsBean.getInstance().isFromNetworkFragment()) {
                NetgearUtils.showErrorLog(TAG, " Devices tag");
                tag = "tab_network_bar";
            }
            mCurrentTab = tag;
            // With the global from-network flag set, a devices push is filed under networks. For
            // example, pushFragments("tab_device_bar", X, true) adds X to the network stack and to
            // network_container, so back returns to the networks screens.
            if (shouldAdd) {
                Stack<Fragment> fragmentStack = mStacks.get(tag);
                fragmentStack.add(fragment);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            switch (tag) {
                case "tab_health_bar":
                    if (!fragment.isAdded()) {
                        ft.add(R.id.health_container, fragment);
                    }
                    showHealthTab();
                    break;
                case "tab_network_bar":
                    if (!fragment.isAdded()) {
                        ft.add(R.id.network_container, fragment);
                    }
                    activeNetworkFragment();
                    break;
                case "tab_device_bar":
                    if (!fragment.isAdded()) {
                        ft.add(R.id.devices_container, fragment);
                    }
                    showDevicesTab();
                    break;
                case "tab_notifications_bar":
                    if (!fragment.isAdded()) {
                        ft.add(R.id.notification_container, fragment);
                    }
                    showNotificationsTab();
                    break;
                case "tab_organization_bar":
                    if (!fragment.isAdded()) {
                        ft.add(R.id.organization_container, fragment);
                    }
                    showOrganizationTab();
                    break;
                case "tab_support_requests":
                    if (!fragment.isAdded()) {
                        ft.add(R.id.flCustomerAccountsContainer, fragment);
                    }
                    showSupportRequestsTab();
                    break;
            }
            // The drawer closes on every push, before the commit.
            closeEditMenu();
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The organization and support-request tabs have no footer entry, so both their show methods
     * hide the footer.
     */
    private void showOrganizationTab() {
        mCurrentTab = "tab_organization_bar";
        restoreTabFragment("tab_organization_bar");
        setContainerVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
        manageHeaderItemVisibility();
        manageFooterVisibility(false);
        updateHeaderVisibilityForTab();
    }

    private void showSupportRequestsTab() {
        mCurrentTab = "tab_support_requests";
        restoreTabFragment("tab_support_requests");
        setContainerVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        manageHeaderItemVisibility();
        manageFooterVisibility(false);
        updateHeaderVisibilityForTab();
    }

    /**
     * The networks counterpart of the show methods. It redraws the header through the UI-thread
     * wrapper.
     */
    public void activeNetworkFragment() {
        mCurrentTab = "tab_network_bar";
        restoreTabFragment("tab_network_bar");
        setContainerVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
        manageNetworkFragmentHeader();
        updateTabHighlight(NetworksFragment.class.getSimpleName());
        updateHeaderVisibilityForTab();
    }

    /**
     * Empties every tab stack except support requests, then pushes a new organization list with
     * fromDashboard false through getInstance().
     */
    public void openOrganizationFragment() {
        clearAllTabStacks();
        Fragment organizationListFragment = new OrganizationList();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromDashboard", false);
        organizationListFragment.setArguments(bundle);
        getInstance().pushFragments("tab_organization_bar", organizationListFragment, true);
    }

    private void showHealthTab() {
        mCurrentTab = "tab_health_bar";
        restoreTabFragment("tab_health_bar");
        setContainerVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        manageHeaderItemVisibility();
        updateTabHighlight(HealthFragment.class.getSimpleName());
        updateHeaderVisibilityForTab();
    }

    /**
     * Removes the entry just below the top, but only when the stack holds more than two entries,
     * so the root and the top remain; for example, [root, A, B, C] loses B. The devices tag is
     * redirected to networks by the same rule pushFragments uses.
     */
    public void removeSecondLastFragment(String tab) {
        if (tab.equals("tab_device_bar") && AppUtilsBean.getInstance().isFromNetworkFragment()) {
            tab = "tab_network_bar";
        }
        Fragment mFragment = null;
        if (mStacks != null && mStacks.containsKey(tab)) {
            Stack<Fragment> fragmentsStack = mStacks.get(tab);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                if (fragmentsStack.size() > 2) {
                    mFragment = fragmentsStack.elementAt((fragmentsStack.size() - 2));
                }
                if (mFragment != null) {
                    fragmentsStack.remove(mFragment);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.detach(mFragment);
                    ft.remove(mFragment);
                    ft.commitAllowingStateLoss();
                    refreshTabAfterPop(fragmentsStack);
                }
            }
        } else {
            NetgearUtils.showErrorLog(TAG, " mFragment is null");
        }
    }

    /**
     * Acts only when a tab root is now on top. It shows the header and footer and reloads health,
     * notifications, health and devices in that order, so the devices tab ends up shown and
     * current.
     */
    private void refreshTabAfterPop(Stack<Fragment> fragmentsStack) {
        if (fragmentsStack.lastElement() instanceof HealthFragment
                || fragmentsStack.lastElement() instanceof NetworksFragment
                || fragmentsStack.lastElement() instanceof DevicesFragment
                || fragmentsStack.lastElement() instanceof NotificationsFragment) {
            manageHeaderVisibility(true);
            manageFooterVisibility(true);
            reloadHealthTab();
            reloadNotificationsTab();
            reloadHealthTab();
            reloadDevicesTab();
        }
    }

    /**
     * Pops the top fragment of the current tab's stack and removes it.
     */
    private void popTopFragment() {
        Fragment mTopFragment = null;
        if (mStacks != null && mStacks.containsKey(mCurrentTab)) {
            Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                mTopFragment = fragmentsStack.elementAt((fragmentsStack.size() - 1));
                fragmentsStack.remove(mTopFragment);
                // When the pop empties the stack, currentFragment still refers to the popped
                // fragment.
                if (!fragmentsStack.isEmpty()) {
                    currentFragment = fragmentsStack.lastElement();
                }
            }
        }
        if (mTopFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(mTopFragment);
            ft.remove(mTopFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Organization-level roles show the organization in the location bar, and the network, or the
     * all-locations text when it is empty, in the subtitle. Other roles show the network in the
     * location bar. The all-locations text also fills the bar when the shown name is empty.
     */
    public void updateNetworkName() {
        String currentNetworkName = dataManager.getCurrentSelectedNetwork();
        String orgNameLocation = dataManager.getCurrentSelectedOrganization();
        if (mTvAllLocation == null || mTvHeaderSubtitle == null) {
            return;
        }

        if (AppConstants.USER_ROLE_ADMIN.equals(dataManager.getUserRole()) || AppConstants.USER_ROLE_SECONDARY_ADMIN.equals(dataManager.getUserRole())
                || AppConstants.USER_ROLE_MANAGER.equals(dataManager.getUserRole()) || AppConstants.USER_ROLE_OWNER.equals(dataManager.getUserRole())) {
            if (TextUtils.isEmpty(currentNetworkName)) {
                mTvHeaderSubtitle.setText(mActivity.getResources().getString(R.string.all_locations));
            } else {
                mTvHeaderSubtitle.setText(currentNetworkName);
            }
            setAllLocationText(orgNameLocation);
        } else {
            setAllLocationText(currentNetworkName);
        }
    }

    /**
     * Called after a network is chosen. It refreshes the names and asks the current tab root to
     * reload for that network; a deeper screen gets no call.
     */
    public void onNetworkSelection() {
        updateNetworkName();
        if (currentFragment instanceof DevicesFragment) {
            DevicesFragment fragment = (DevicesFragment) currentFragment;
            fragment.refreshDeviceListScreenOnNetworkChange();
        } else if (currentFragment instanceof NetworksFragment) {
            NetworksFragment fragment = (NetworksFragment) currentFragment;
            fragment.updateOnlineDevicesOnUI();
        } else if (currentFragment instanceof NotificationsFragment) {
            NotificationsFragment fragment = (NotificationsFragment) currentFragment;
            fragment.fetchNotificationsForSelectedNetwork();
        } else if (currentFragment instanceof HealthFragment) {
            HealthFragment fragment = (HealthFragment) currentFragment;
            fragment.updateScreenOnNetworkChange();
        }
    }

    private void setAllLocationText(String locationText) {
        if (TextUtils.isEmpty(locationText)) {
            mTvAllLocation.setText(mActivity.getResources().getString(R.string.all_locations));
        } else {
            mTvAllLocation.setText(locationText);
        }
    }

    public void updateDropDownImage(boolean mIsDropdownExpanded) {
        if (mIvDropDown != null) {
            if (mIsDropdownExpanded) {
                mIvDropDown.setImageResource(R.drawable.arrow_white_up);
            } else {
                mIvDropDown.setImageResource(R.drawable.arrow_white);
            }
        }
    }

    /**
     * Returns the activity stored by onCreate; openOrganizationFragment routes its push through
     * it.
     */
    public static MainDashBoard getInstance() {
        if (instance == null) {
            instance = new MainDashBoard();
        }
        return instance;
    }

    /**
     * Rebuilds one dot per page, each 20 by 20 px with a 4 px left and an 8 px right margin, then
     * marks the page index stored in AppUtilsBean. That index must be from 0 to itemsCount minus
     * 1, or the array access throws. Nothing happens while the indicator layout is not found.
     */
    public void setUiPageViewController(int itemsCount, boolean isHealthScreen) {
        if (mLlViewPagerIndicator != null) {
            mLlViewPagerIndicator.setVisibility(View.VISIBLE);
            mLlViewPagerIndicator.removeAllViews();

            dots = new ImageView[itemsCount];

            for (int i = 0; i < itemsCount; i++) {
                dots[i] = new ImageView(mActivity);
                dots[i].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.unselected_dot));
                // set indicator background
                setIndicatorBackgroundVisibility(isHealthScreen);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                params.setMargins(4, 0, 8, 0);
                mLlViewPagerIndicator.addView(dots[i], params);
            }

            int currentPageSelected = AppUtilsBean.getInstance().getCurrentHealthPageSelected();
            dots[currentPageSelected].setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.selected_dot_blue));
        }
    }

    /**
     * Clears five stacks; the support-request stack is kept.
     */
    private void clearAllTabStacks() {
        clearTabStack("tab_device_bar");
        clearTabStack("tab_health_bar");
        clearTabStack("tab_network_bar");
        clearTabStack("tab_notifications_bar");
        clearTabStack("tab_organization_bar");
    }

    /**
     * Walks from the top down, so removing entries never shifts an index that is still to be
     * visited.
     */
    private void clearTabStack(String tabTag) {
        if (mStacks != null && mStacks.containsKey(tabTag)) {
            Stack<Fragment> fragmentsStack = mStacks.get(tabTag);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                int size = fragmentsStack.size();
                for (int index = size; index > 0; index--) {
                    Fragment fragment = fragmentsStack.elementAt((index - 1));
                    removeFragmentFromStack(fragmentsStack, fragment);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "mStacks == null");
        }
    }

    /**
     * Over a tab root the add icon starts the add-device flow, and over the organization list it
     * opens the add-organization screen. Any other top ignores the tap.
     */
    private void onRightClick() {
        if (mMainDashboardsAllLocationControl != null) {
            mMainDashboardsAllLocationControl.hideNetworkListView();
        }
        if (mStacks != null && mStacks.containsKey(mCurrentTab)) {
            Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                DevicesFragment.stopAllTimerAndDiscovery();
                if ((fragmentsStack.lastElement() instanceof DevicesFragment) ||
                        (fragmentsStack.lastElement() instanceof NetworksFragment) ||
                        (fragmentsStack.lastElement() instanceof HealthFragment) ||
                        (fragmentsStack.lastElement() instanceof NotificationsFragment)) {
                    handleAddDeviceRequest();
                } else if (fragmentsStack.lastElement() instanceof OrganizationList) {
                    openAddOrganization();
                }
            }
        }
    }

    /**
     * Permission type 2 stops here; any other type goes on to the role checks in
     * onAddDeviceRequested.
     */
    private void handleAddDeviceRequest() {
        if (mMainDashboardsAllLocationControl != null) {
            mMainDashboardsAllLocationControl.hideNetworkListView();
        }
        if (2 != NetgearUtils.getUserPermissionType(mActivity, true, true)) {
            onAddDeviceRequested();
        }
    }

    /**
     * Over devices the tap only hides the first right slot; other tops ignore it.
     */
    private void onRightFirstClick() {
        if (mMainDashboardsAllLocationControl != null) {
            mMainDashboardsAllLocationControl.hideNetworkListView();
        }
        if (mStacks != null && mStacks.containsKey(mCurrentTab)) {
            Stack<Fragment> fragmentsStack = mStacks.get(mCurrentTab);
            if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
                if ((fragmentsStack.lastElement() instanceof DevicesFragment)) {
                    rlImageRightFirst.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs only when isWritable allows it. The static OrganizationList.isFromAddEditOrg flag is
     * set before the editor starts in add mode.
     */
    private void openAddOrganization() {
        if (NetgearUtils.isWritable(mActivity, true)) {
            OrganizationList.isFromAddEditOrg = true;
            Intent intent = new Intent(mActivity, AddEditOrganization.class);
            intent.putExtra("isFromAddIcon", true);
            intent.putExtra("headerTitle", getResources().getString(R.string.add_organization));
            mActivity.startActivity(intent);
        }
    }
}
