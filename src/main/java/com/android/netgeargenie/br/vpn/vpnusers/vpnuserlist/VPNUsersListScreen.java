/*
 * Shows the VPN users of the selected network, with a search filter, a banner for the grace-period
 * or expired VPN state, and actions to invite, resend an invitation or delete a user. On create,
 * the screen wires two injected view models to LiveData observers and then requests VPN service
 * details. Those details set the banner and the header image's opacity, then trigger a user-list
 * fetch, whose result fills the adapter and the list of already-invited emails. A tap on the
 * header's right image checks the stored group info and then asks the subscription view model
 * about credits, whose answer opens the invite dialog or an insufficient-credits dialog. Shared
 * fields carry state between callbacks: inviteMode picks what is refreshed after an invite or
 * delete, and gracePeriod and isGracePeriod feed the banner text and the Learn More action.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryScreen;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions;
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM;
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesModel;
import com.android.netgeargenie.subscription.vpnsubscription.VpnSubscriptionNavigator;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class VPNUsersListScreen extends BaseActivity implements ShowCommonErrorMessageNavigator, VPNUsersListRecyclerAdapter.OnItemClick, VpnSubscriptionNavigator {
    /**
     * Role code compared with dataManager4.getUserRole(); the banner text, the credit messages and
     * the Learn More listener choose a separate branch for it.
     */
    private static final String OWNER_USERS = "4";
    /**
     * Status values compared with subscriptionViewModel.calculateVpnStatus(); any other value
     * leaves the banner and the header image unchanged in handleVpnServiceDetails.
     */
    private static final String ENABLE = "2";
    private static final String DISABLE = "3";
    /**
     * Request code for BuySubscriptions; onActivityResult reloads the service details only when
     * this code comes back with RESULT_OK.
     */
    private static final int REQ_CODE_BUY_SUBSCRIPTION = 212;
    @Inject
    VPNSubscriptionVM subscriptionViewModel;
    @Inject
    DataManager dataManager4;
    @Inject
    VPNUsersListVM userListViewModel;
    @BindView(R.id.tvMsg)
    CustomTextView tvMsg;
    @BindView(R.id.mIvBannerArrow)
    ImageView mIvBannerArrow;
    @BindView(R.id.btnLLearnMore)
    CustomTextView btnLLearnMore;
    @BindView(R.id.llMsgBanner)
    LinearLayout llMsgBanner;
    @BindView(R.id.mLlBannerRetrive)
    LinearLayout mLlBannerRetrive;
    @BindView(R.id.mEtSearch)
    CustomTextInputEditText mEtSearch;
    @BindView(R.id.mRecyclerList)
    RecyclerView mRecyclerList;
    @BindView(R.id.mtvNoUserFound)
    CustomTextView mtvNoUserFound;
    private VPNUsersListRecyclerAdapter userListAdapter;
    private Activity activity;
    /**
     * Filled by storeGroupInfo and null until the first user model arrives; validateBeforeInvite
     * and buildErrorMessage treat null as unknown and skip the checks that use them.
     */
    private String vpnGroupStatus, allowVpnUserCount;
    /**
     * Starts as "0" and is replaced only by a non-empty grace period from the service details; it
     * is formatted into the grace banner text and passed to the Learn More warning.
     */
    private String gracePeriod = "0";
    /**
     * Emails of the users last shown in the list; validateEmailInput rejects an invite to any of
     * them.
     */
    private List<String> invitedEmails = new ArrayList<>();
    /**
     * Set to true before a delete or a new invite and to false before a resend; the invite/delete
     * observer reads it to decide between a full service-details refresh and a plain list reload.
     */
    private boolean inviteMode = false;
    /**
     * Set only by the two banner methods, so Learn More opens the web page after the grace banner
     * and the warning dialog after the expired banner.
     */
    private boolean isGracePeriod = false;

    @OnClick({R.id.btnLLearnMore, R.id.mIvHideBanner, R.id.mIvBannerArrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLLearnMore:
                openLearnMore();
                break;
            case R.id.mIvHideBanner:
                llMsgBanner.setVisibility(View.GONE);
                mLlBannerRetrive.setVisibility(View.VISIBLE);
                mIvBannerArrow.setVisibility(View.VISIBLE);
                break;
            case R.id.mIvBannerArrow:
                llMsgBanner.setVisibility(View.VISIBLE);
                mLlBannerRetrive.setVisibility(View.GONE);
                mIvBannerArrow.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the view models and DataManager exist when
        // initView sets navigators and registers observers.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_owner_screen);
        initView();
        // Shows a progress dialog while loading; the result arrives through getVpnServiceDetails
        // on success or through onGetFailure on error.
        callGetVPNServicesDetailsAPI(true);
        manageHeaderView();
        setupSearchWatcher();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && REQ_CODE_BUY_SUBSCRIPTION == requestCode)
            callGetVPNServicesDetailsAPI(true);
    }

    /**
     * This will display banner and message on the basis of error code.
     *
     * @param errorCode - 23011 for expired license, 23012 for grace period
     */
    private void updateBannerForErrorCode(String errorCode) {
        // Example: onGetFailure passes "23002", which falls to the default and hides all three
        // banner views, while "23011" and "23012" pick the expired and grace banners.
        switch (errorCode) {
            case "23011":
                showExpiredBanner();
                break;
            case "23012":
                showGraceBanner();
                break;
            default:
                llMsgBanner.setVisibility(View.GONE);
                mLlBannerRetrive.setVisibility(View.GONE);
                mIvBannerArrow.setVisibility(View.GONE);
        }
    }


    private void initView() {
        // Views are bound first because the observers registered below and the adapter setup write
        // to them.
        ButterKnife.bind(this);
        activity = this;
        userListViewModel.setNavigator(this);
        subscriptionViewModel.setNavigator(this);
        NetgearUtils.statusBarColor(this, true);
        observeUserListViewModel();
        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached empty; rows appear only when updateUserList receives a non-empty
        // list.
        userListAdapter = new VPNUsersListRecyclerAdapter(this, this);
        mRecyclerList.setItemAnimator(new DefaultItemAnimator());
        mRecyclerList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerList.setAdapter(userListAdapter);
    }

    /**
     * @param showPopUp whether to show the progress dialog while the details are loaded.
     */
    private void callGetVPNServicesDetailsAPI(boolean showPopUp) {
        if (NetgearUtils.isOnline(this)) {
            if (showPopUp) {
                NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            }
            // Only the request is made here; the response is handled by the getVpnServiceDetails
            // observer or by onGetFailure.
            subscriptionViewModel.callGetVPNLicenseDetails(false);
        } else {
            // When offline, the dialog's OK button closes the screen through onBackPressed, since
            // no data can be shown.
            showInfoDialog("", getResources().getString(R.string.no_internet_connection), getString(R.string.ok), false,
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                            //nothing to perform
                        }

                        @Override
                        public void onClickOfPositive() {
                            onBackPressed();
                        }
                    });
        }
    }


    /**
     * Observes the user list view model, including the result of deleting and inviting users
     */
    private void observeUserListViewModel() {
        // Keeps the group status and allowed user count for validateBeforeInvite and
        // buildErrorMessage.
        userListViewModel.getUserModel().observe(this, VPNUsersListModel -> {
            storeGroupInfo(VPNUsersListModel);
        });

        userListViewModel.getUserList().observe(this, vpnUserDataBeans -> {
            updateUserList(vpnUserDataBeans);
        });

        userListViewModel.getErrorPopupCode().observe(this, showPopup -> showPopupForSessionInvalidAndNoInternetAccess(showPopup));

        // Example: confirming a delete sets inviteMode to true, so a true update refreshes the
        // service details without a progress dialog, and that refresh reloads the list. After a
        // resend, inviteMode is false, so only the list is reloaded. A null or false update also
        // reloads only the list.
        userListViewModel.getUpdateAfterInviteOrDeleteUser().observe(this, update -> {
            if (inviteMode && update != null && update)
                callGetVPNServicesDetailsAPI(false);
            else
                loadUserList(false);
        });
        observeVpnViewModels();
    }

    private void observeVpnViewModels() {
        subscriptionViewModel.getErrorPopupCode().observe(this, showPopup -> showPopupForSessionInvalidAndNoInternetAccess(showPopup));
        // Answers the credit check that validateBeforeInvite starts; a null value is ignored in
        // handleCreditsResult.
        subscriptionViewModel.isCreditsAvailable().observe(this, isCredits -> {
            handleCreditsResult(isCredits);
        });

        // Any category detail this view model emits opens BuySubscriptions straight away.
        subscriptionViewModel.returnCategoryDetail().observe(this, categoryDetailResponseModelObj -> {
            openBuySubscriptions(categoryDetailResponseModelObj);
        });

        // Each service-details result updates the banner and reloads the user list.
        subscriptionViewModel.getVpnServiceDetails().observe(this, VpnServicesModelObj -> {
            handleVpnServiceDetails(VpnServicesModelObj);
        });
    }

    /**
     * Show the dialog regarding information
     *
     * @param title       - title to showed.
     * @param message     - message to be displayed.
     * @param buttonText  - action button text.
     * @param isShowIcon  - whether to shoe cross button icon in the pop.
     * @param clickLister - call back on click of positive and negative button.
     */
    private void showInfoDialog(String title, String message, String buttonText, boolean isShowIcon, ChoiceDialogClickListener clickLister) {
        // The title row is shown only when a title is given, so callers passing "" get a
        // message-only dialog.
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                .title(title)
                .boolIsNeedToShowTitle(!TextUtils.isEmpty(title))
                .strMsg(message).boolIsNeedToMessage(true)
                .btnMsg(buttonText)
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(clickLister)
                .boolIsNeedToShowCrossButton(isShowIcon)
                .build();
        showCustomDialog(customDialogBuilder);
    }

    /**
     * Show expired banner msg.
     */
    private void showExpiredBanner() {
        // Clearing isGracePeriod makes Learn More show the warning dialog, and the banner opens
        // expanded with its collapsed strip and arrow hidden. All three views get the same color
        // so that collapsing keeps it.
        isGracePeriod = false;
        llMsgBanner.setVisibility(View.VISIBLE);
        mLlBannerRetrive.setVisibility(View.GONE);
        mIvBannerArrow.setVisibility(View.GONE);
        llMsgBanner.setBackgroundResource(R.color.reddishPink);
        mLlBannerRetrive.setBackgroundResource(R.color.reddishPink);
        mIvBannerArrow.setBackgroundResource(R.color.reddishPink);
        btnLLearnMore.setVisibility(View.VISIBLE);
        String expiredMsg;
        // Roles "1" and "7" share one message, OWNER_USERS gets another, and every other role
        // falls to the default.
        switch (dataManager4.getUserRole()) {
            case "1":
            case "7":
                expiredMsg = getString(R.string.vpn_services_expired_msg_admin);
                break;
            case OWNER_USERS:
                expiredMsg = getString(R.string.vpn_services_expired_msg_generic);
                break;
            default:
                expiredMsg = getString(R.string.vpn_services_expired_msg_non_admin);
                break;
        }
        tvMsg.setText(expiredMsg);
    }

    /**
     * On grace period show pop up
     */
    private void showGraceBanner() {
        // Unlike the expired banner, this does not change btnLLearnMore's visibility, so it keeps
        // the state the layout or an earlier banner gave it.
        isGracePeriod = true;
        llMsgBanner.setVisibility(View.VISIBLE);
        mLlBannerRetrive.setVisibility(View.GONE);
        mIvBannerArrow.setVisibility(View.GONE);
        llMsgBanner.setBackgroundResource(R.color.grace_banner_color);
        mLlBannerRetrive.setBackgroundResource(R.color.grace_banner_color);
        mIvBannerArrow.setBackgroundResource(R.color.grace_banner_color);
        String graceMsg;
        switch (dataManager4.getUserRole()) {
            case "1":
            case "7":
                // gracePeriod is substituted into the role-specific format string; for example, a
                // value of "5" from the service details appears as 5 in the message.
                graceMsg = String.format(getResources().getString(R.string.vpn_grace_period_msg_admin), gracePeriod);
                break;
            case OWNER_USERS:
                graceMsg = String.format(getResources().getString(R.string.vpn_grace_period_msg_generic), gracePeriod);
                break;
            default:
                graceMsg = String.format(getResources().getString(R.string.vpn_grace_period_msg_non_admin), gracePeriod);
                break;
        }
        tvMsg.setText(graceMsg);
    }

    @Override
    public void handleErrorMessage(Object... error) {
        showHideProgressDialog("", View.GONE);
        String msg = activity.getResources().getString(R.string.some_error_occured_please_try);
        String code = "";
        if (error != null && error.length > 0) {
            msg = (String) error[0];
            if (error.length > 1) {
                code = (String) error[1];
                msg = buildErrorMessage(code);
            }
        }
        // Codes 23005 and 23006 get a dialog whose OK re-fetches the service details with
        // progress, so the banner reflects the current subscription. All other codes get a plain
        // alert.
        if (!TextUtils.isEmpty(code) && ("23005".equalsIgnoreCase(code) || "23006".equalsIgnoreCase(code))) {
            String errorMsg;
            errorMsg = "23005".equalsIgnoreCase(code) ? activity.getResources().getString(R.string.you_must_have_an_active_vpn_subs_to_invite_user) : insufficientCreditsMessage(); //To check whether the error received is for insufficient credits of Zero credits(Exhausted case).

            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMsg, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {
                    //do nothing
                }

                @Override
                public void onClickOfPositive() {
                    callGetVPNServicesDetailsAPI(true);
                }
            }, false);
        } else {
            showErrorAlert(msg);
        }
    }

    /**
     * The header shows a back image on the left and an add image on the right, and its listener
     * comes from createHeaderListener.
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.vpn_users));
        HeaderViewManager.getInstance().setSubHeading(false, dataManager4.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * @param position - position of the view clicked
     * @param view     - to check whether it's front layout or its menu options.
     * @param name     - name of the user
     * @param email    - mail id
     */
    @Override
    public void onItemClick(int position, View view, String name, String email) {
        // This message is built for every click but used only for the resend dialog. The email is
        // wrapped in escaped angle brackets so that it shows as <email> in the HTML-style text.
        String msg = activity.getResources().getString(R.string.this_will_resend_the_invitation) + "<br/>" + name + "<br/>&lt;" + email + "&gt;.<br/><br/>"
                + activity.getResources().getString(R.string.do_you_want_to_continue);
        switch (view.getId()) {
            // Tapping a row itself opens the user's history screen, which receives the name and
            // email as extras.
            case R.id.front_layout:
                Intent intent = new Intent(activity, VPNUserHistoryScreen.class);
                intent.putExtra("name", name);
                intent.putExtra("email", email);
                activity.startActivity(intent);
                break;
            case R.id.mLlResendInvitation:
                // Without manage permission, the resend and delete actions do nothing.
                if (hasManagePermission()) {
                    String title = activity.getResources().getString(R.string.resend_invitation);
                    showConfirmDialog(title, msg, view, email);
                }
                break;
            case R.id.mLlVPNUserDelete:
                if (hasManagePermission()) {
                    showConfirmDialog(activity.getResources().getString(R.string.delete_vpn_user), activity.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_vpn_user), view, email);
                }
                break;
        }
    }

    @Override
    public void onGetFailure(@NotNull String data, String error) {
        String errorMsg = TextUtils.isEmpty(data) ? getResources().getString(R.string.some_error_occured_please_try) : data;
        String btnMsg = getResources().getString(R.string.ok);
        // Codes 23002, 23011 and 23012 do not block the screen: the list is still loaded and the
        // banner is set from the code. Any other failure hides the progress dialog and shows a
        // dialog whose OK leaves the screen.
        if (!TextUtils.isEmpty(error) && ("23002".equalsIgnoreCase(error) || "23011".equalsIgnoreCase(error) || "23012".equalsIgnoreCase(error))) {
            loadUserList(false);
            updateBannerForErrorCode(error);
        } else {
            NetgearUtils.hideProgressDialog();
            showInfoDialog("", errorMsg, btnMsg, false, new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {
                    //do nothing
                }

                @Override
                public void onClickOfPositive() {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onCategoryFailure(@NotNull String data) {
        // Falls back to a fixed message when no text is given, and the Retry button calls
        // callCategoryListApi again; a cross icon lets the user close the dialog without retrying.
        String errorMsg = TextUtils.isEmpty(data) ? getResources().getString(R.string.vpn_Category_detail_not_available) : data;
        String btnMsg = getResources().getString(R.string.retry);
        NetgearUtils.hideProgressDialog();
        showInfoDialog("", errorMsg, btnMsg, true, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                //do nothing
            }

            @Override
            public void onClickOfPositive() {
                callCategoryListApi();
            }
        });
    }

    @Override
    public void callCategoryListApi() {
        // When offline, shows the no-internet popup instead of starting the marketplace category
        // request.
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            subscriptionViewModel.callMarketPlaceCategoryListApi();
        } else
            showNoInternetPopup();
    }

    /***
     * this method show dialog to confirm the resend invitation or delete operation
     * @param title title of dialog box
     * @param msg body text of dialog box
     * @param view view that was click on
     * @param email email id of selected item in list
     */
    private void showConfirmDialog(String title, String msg, View view, String email) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, msg, activity.getResources().getString(R.string.yes), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                // The clicked view's id picks the action, and inviteMode is set before the request
                // so that the invite/delete observer later takes the matching refresh path.
                switch (view.getId()) {
                    case R.id.mLlVPNUserDelete:
                        inviteMode = true;
                        deleteVpnUser(email);
                        break;
                    case R.id.mLlResendInvitation:
                        inviteMode = false;
                        inviteVpnUser(email);
                        break;
                }
            }

            @Override
            public void onClickOfNegative() {
                // do nothing
            }
        }, true);
    }

    /**
     * Calling the delete API of userListViewModel
     *
     * @param email to be deleted
     */
    private void deleteVpnUser(String email) {
        // When offline, nothing is sent and showPopupForSessionInvalidAndNoInternetAccess is asked
        // to show its popup; inviteVpnUser and loadUserList follow the same pattern.
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            userListViewModel.deleteUser(email);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    /**
     * Callling invite API from VM.
     *
     * @param email to be invited.
     */
    private void inviteVpnUser(String email) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            // Used both for resending from a row and for a new invite from the dialog; only
            // inviteMode tells the two apart afterwards.
            userListViewModel.inviteUser(email);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    /**
     * @param shouldShowProgress - based on this progress bas will or not visible.
     *                           Load he user list
     */
    private void loadUserList(boolean shouldShowProgress) {
        if (NetgearUtils.isOnline(this)) {
            if (shouldShowProgress)
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            // The results come back through the getUserList and getUserModel observers registered
            // in observeUserListViewModel.
            userListViewModel.fetchUserList();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    /**
     * @param vpnServicesModel - info along with grace period details.
     *                         Updates the banner as per the VPN status and reloads the user list.
     */
    private void handleVpnServiceDetails(VpnServicesModel.DetailsBean vpnServicesModel) {
        // ENABLE restores the header image to full opacity and shows the grace banner with the
        // latest grace period. DISABLE dims the image to half opacity and shows the expired
        // banner. The list is reloaded in every case.
        switch (subscriptionViewModel.calculateVpnStatus()) {
            case ENABLE:
                findViewById(R.id.image_right).setAlpha(1.0f);
                if (!TextUtils.isEmpty(vpnServicesModel.getVpnGracePeriod()))
                    gracePeriod = vpnServicesModel.getVpnGracePeriod();
                showGraceBanner();
                break;
            case DISABLE:
                findViewById(R.id.image_right).setAlpha(0.5f);
                showExpiredBanner();
                break;
        }
        loadUserList(false);
    }

    /**
     * @return message which to be displayed on insufficient credits alert
     */
    private String insufficientCreditsMessage() {
        // Same role split as showInsufficientCreditsDialog: roles "1" and "7", OWNER_USERS, and
        // all other roles each get a different suffix formatted into the warning.
        switch (dataManager4.getUserRole()) {
            case "1":
            case "7":
                return String.format(getString(R.string.insufficient_credits_invite_vpn_user_warning), getString(R.string.contact_netgear_distributor));
            case OWNER_USERS:
                return String.format(getString(R.string.insufficient_credits_invite_vpn_user_warning), getString(R.string.purchase_new_vpn_service));
            default:
                return String.format(getString(R.string.insufficient_credits_invite_vpn_user_warning), getString(R.string.contact_insight_admin));
        }

    }

    /**
     * Once the dialog box is cancel it will dismiss
     *
     * @param overly - dialog box object
     * @param view   - cancel button.
     */
    private static void dismissDialog(Dialog overly, View view) {
        // Cancels the invite dialog when its cross is tapped.
        overly.cancel();
    }

    /**
     * this method show the dialog for inviting user
     */
    private void showInviteUserDialog() {
        final Dialog overly = new Dialog(activity);
        overly.requestWindowFeature(Window.FEATURE_NO_TITLE);
        overly.setContentView(R.layout.dialog_invite_user);
        // The dialog cannot be cancelled, so it closes only through its cross or the Save button.
        overly.setCancelable(false);
        RelativeLayout mRlCrossImg = overly.findViewById(R.id.mRlCrossImg);
        TextInputEditText mTxtInEtEmail = overly.findViewById(R.id.mTxtInEtEmail);
        TextInputLayout mTxtInLayEmail = overly.findViewById(R.id.mTxtInLayEmail);
        final Button mBtnSave = overly.findViewById(R.id.mBtnSave);
        // Save starts disabled and is enabled only when validateEmailInput accepts the current
        // text.
        mBtnSave.setEnabled(false);
        overly.show();

        mRlCrossImg.setOnClickListener(v -> dismissDialog(overly, v));

        mBtnSave.setOnClickListener(v -> onInviteSaveClick(mBtnSave, mTxtInEtEmail, overly, v));

        mTxtInEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Not used as of now.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String email = CommonCodeUtils.getText(mTxtInEtEmail);
                // Validation reruns on every text change, so Save follows the latest input and the
                // error text updates as the user types.
                mBtnSave.setEnabled(validateEmailInput(activity, email, mTxtInLayEmail, mTxtInEtEmail));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so the hint is turned back on even when empty input
                // has just turned it off.
                mTxtInLayEmail.setHintEnabled(true);
            }
        });
    }

    private void onInviteSaveClick(Button mBtnSave, TextInputEditText mTxtInEtEmail, Dialog overly, View v) {
        NetgearUtils.hideKeyboard(activity, mBtnSave);
        String email = CommonCodeUtils.getText(mTxtInEtEmail);
        // Marks this as a new invite so that a successful update refreshes the service details;
        // the dialog closes before the request finishes.
        inviteMode = true;
        inviteVpnUser(email);
        overly.dismiss();
    }

    private void handleCreditsResult(Boolean isCredits) {
        // Null results are ignored; true opens the invite dialog and false shows the
        // insufficient-credits dialog.
        if (isCredits != null) {
            if (isCredits)
                showInviteUserDialog();
            else
                showInsufficientCreditsDialog();
        }
    }

    private void openBuySubscriptions(MarketplaceCategoryModel.DetailsBean categoryDetailResponseModel) {
        NetgearUtils.hideProgressDialog();
        Intent intent = new Intent(this, BuySubscriptions.class);
        // The result of this screen comes back to onActivityResult under
        // REQ_CODE_BUY_SUBSCRIPTION.
        intent.putExtra("comingFrom", 1);
        intent.putExtra("categoryDetail", categoryDetailResponseModel);
        startActivityForResult(intent, REQ_CODE_BUY_SUBSCRIPTION);
    }

    /**
     * this method return the error message depending on the error code
     *
     * @param code to get the message as per it.
     * @return message that would be displayed.
     */
    private String buildErrorMessage(String code) {
        String msg = activity.getResources().getString(R.string.some_error_occured_please_try);
        // 15164 uses the allowed user count when it is known and otherwise keeps the generic text.
        // 23020 formats the view model's free-group user count, and any other code returns the
        // generic text.
        switch (code) {
            case "15164":
                msg = allowVpnUserCount != null ? String.format(activity.getResources().getString(R.string.as_per_current_device_count), allowVpnUserCount) : msg;
                break;
            case "23020":
                msg = String.format(activity.getResources().getString(R.string.free_vpn_group_allows_vpn_user), String.valueOf(subscriptionViewModel.getFreeGroupUsersCount()));
                break;
        }
        return msg;
    }

    /**
     * Store the group info such as allow user count, group status.
     *
     * @param vpnUsersListModel - data.
     */
    private void storeGroupInfo(VPNUsersListModel vpnUsersListModel) {
        // A null model keeps the previous group values instead of clearing them.
        if (vpnUsersListModel != null) {
            vpnGroupStatus = vpnUsersListModel.getVpnGroupStatus();
            allowVpnUserCount = vpnUsersListModel.getAllowVPNUserCount();
        }
    }

    /**
     * Dialog will be visible if there are not enough credits to invite.
     */
    private void showInsufficientCreditsDialog() {
        String btnMsg = getString(R.string.ok);
        String message;
        switch (dataManager4.getUserRole()) {
            case "1":
            case "7":
                message = String.format(getString(R.string.insufficient_credits_invite_vpn_user_warning), getString(R.string.contact_netgear_distributor));
                break;
            case OWNER_USERS:
                message = String.format(getString(R.string.insufficient_credits_invite_vpn_user_warning), getString(R.string.purchase_new_vpn_service));
                break;
            default:
                message = String.format(getString(R.string.insufficient_credits_invite_vpn_user_warning), getString(R.string.contact_insight_admin));
                break;
        }
        String title = getResources().getString(R.string.insufficient_credits);
        showInfoDialog(title, message, btnMsg, true, null);
    }

    /**
     * This method call whenever grace period or expiry msg lear more button click
     */
    private void openLearnMore() {
        // In the grace period, Learn More opens a web page in an external viewer; otherwise it
        // shows a role-based warning dialog.
        if (isGracePeriod) {
            Intent learnMoreVpn = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/business/services/insight/services/"));
            startActivity(learnMoreVpn);
        } else {
            // Only the OWNER_USERS role gets a listener, whose positive button starts the
            // marketplace category check that can lead to BuySubscriptions; other roles get no
            // listener.
            ChoiceDialogClickListener listener = OWNER_USERS.equalsIgnoreCase(dataManager4.getUserRole()) ? new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {
                //do nothing
                }

                @Override
                public void onClickOfPositive() {
                    subscriptionViewModel.checkMarketplaceCategoryListExists();
                }
            } : null;
            NetgearUtils.displayVpnServicesLearnMoreWaring(this, dataManager4.getUserRole(), gracePeriod, listener);
        }
    }

    /**
     * This filer the list from the adapter using search text
     */
    private void setupSearchWatcher() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                //Not used as of now.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //Not used as of now.
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search text is lowercased with the default locale before being passed on;
                // the filtering itself happens in the view model.
                String userInput = CommonCodeUtils.getText(mEtSearch).toLowerCase(Locale.getDefault());
                userListViewModel.filter(userInput);

            }
        });
    }

    private void updateUserList(List<VPNUsersListModel.VpnUserDataBean> list) {
        // Both branches keep the search field visible, and both hide the progress dialog after
        // updating the views.
        if (list != null && !list.isEmpty()) {
            userListAdapter.updateList(list);
            // Refreshes the invited emails from the list just received, so the invite dialog
            // rejects addresses already shown.
            invitedEmails = userListViewModel.getEmailsList(list);
            mEtSearch.setVisibility(View.VISIBLE);
            mtvNoUserFound.setVisibility(View.GONE);
            mRecyclerList.setVisibility(View.VISIBLE);
        } else {
            // An empty or null list clears the invited emails, so no address is rejected as a
            // duplicate.
            invitedEmails = new ArrayList<>();
            showEmptyUserState();
        }
        showHideProgressDialog("", View.GONE);
    }

    private void showEmptyUserState() {
        mEtSearch.setVisibility(View.VISIBLE);
        mtvNoUserFound.setVisibility(View.VISIBLE);
        mRecyclerList.setVisibility(View.GONE);
        mtvNoUserFound.setText(getResources().getString(R.string.no_vpn_user_found));
        showHideProgressDialog("", View.GONE);
    }

    /**
     * Validate input before initiating save the email to be invited.
     * @param email entered.
     * @return true if email is as per regex and is not already invited, false otherwise.
     */
    private boolean validateEmailInput(Activity activity, String email, TextInputLayout emailInputLayout, TextInputEditText emailEditText) {
        boolean isValid = false;
        if (TextUtils.isEmpty(email)) {
            emailInputLayout.setHintEnabled(false);
            String invalidUserName = activity.getResources().getString(R.string.enter_email_address);
            emailInputLayout.setError(invalidUserName);
        } else if (!NetgearUtils.checkEmail(email)) {
            emailInputLayout.setHintEnabled(true);
            emailInputLayout.setError(activity.getResources().getString(R.string.invalid_email));
        } else if (invitedEmails.contains(email)) {
            emailInputLayout.setHintEnabled(true);
            emailInputLayout.setError(activity.getResources().getString(R.string.vpn_user_is_already_invited_enter_another_email_address));
        } else {
            emailEditText.setBackground(emailEditText.getBackground().mutate());
            emailInputLayout.setErrorEnabled(false);
            emailInputLayout.setError(null);
            isValid = true;
        }
        return isValid;
    }

    /**
     * @return true if login user have permission to manage screen, false otherwise.
     */
    private boolean hasManagePermission() {
        int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
        // Only permission types 3 and 1 may resend, delete or invite.
        return userPermissionType == 3 || userPermissionType == 1;
    }


    /**
     * Validate the input on the invite user
     */
    private void validateBeforeInvite() {
        if (hasManagePermission()) {
            // A null status or count means the group info has not arrived yet, and that check is
            // skipped.
            if (vpnGroupStatus != null && vpnGroupStatus.equals("0")) { // VPN groups count is 0 for this network
                showErrorAlert(activity.getResources().getString(R.string.there_are_no_vpn_groups));
            }
            else if ((allowVpnUserCount != null && allowVpnUserCount.equals("0") && !subscriptionViewModel.calculateVpnStatus().equals(ENABLE))) { // Groups are present however all groups have device count as 0.
                showErrorAlert(activity.getResources().getString(R.string.no_device_found_in_any_vpn_group));
            } else {
                // The answer arrives through isCreditsAvailable and is handled in
                // handleCreditsResult.
                subscriptionViewModel.checkVPNUserCreditsExists();
            }
        }
    }


    /**
     * Show the alert
     *
     * @param msg  - to be displayed
     */
    private void showErrorAlert(String msg) {
        // The alert has no click listener, so OK only closes it.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg, activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * @return an object of HeaderViewClickListener
     */
    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // Taps on the add image are ignored while the VPN status equals DISABLE.
                if (!subscriptionViewModel.calculateVpnStatus().equals(DISABLE)) {
                validateBeforeInvite();
            }
        }
        };
    }
}
