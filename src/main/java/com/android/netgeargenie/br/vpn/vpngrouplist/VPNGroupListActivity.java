/*
 * Shows the VPN groups for a router passed in through the launching intent. The screen lets the
 * user create groups, add or remove devices, delete groups, open tunnel details and troubleshoot
 * offline devices. onCreate first asks vpnSubscriptionVM for the VPN service details. When those
 * arrive, the group list is requested from vpnGroupListVM, and a loaded list fills the adapter and
 * then redraws the subscription banner. Clicks arrive from the adapter through
 * OnVPNGroupViewClickListener. Each one is gated by the permission check or the group's state,
 * then opens a fragment on R.id.fragmentLayout or starts another activity. The state shared across
 * these callbacks is the selected device, the grace-period fields, the saved subscription error
 * code and refreshOnResume.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDevicesToVPN;
import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupFragment;
import com.android.netgeargenie.br.vpn.vpngrouplist.graphical.DividerItemDecoration;
import com.android.netgeargenie.br.vpn.vpngrouplist.graphical.VPNGraphicalListAdapter;
import com.android.netgeargenie.br.vpn.vpntunnel.VpnTunnelDetailFragment;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListScreen;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions;
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM;
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesModel;
import com.android.netgeargenie.subscription.vpnsubscription.VpnSubscriptionNavigator;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: VPNGroupListActivity. It will hold the VPNList to ADD or Show
 */

public class VPNGroupListActivity extends BaseActivity implements HasSupportFragmentInjector, HasFragmentInjector, OnVPNGroupViewClickListener,
        ShowCommonErrorMessageNavigator, VpnSubscriptionNavigator {

  /**
   * Returned by supportFragmentInjector so that Dagger can inject support fragments hosted here,
   * such as those added on R.id.fragmentLayout.
   */
  @Inject
  DispatchingAndroidInjector<Fragment> dispatchingSupportFragmentInjector;

  /**
   * Returned by fragmentInjector for framework fragments, which are a separate type from the
   * support fragments.
   */
  @Inject
  DispatchingAndroidInjector<android.app.Fragment> dispatchingFragmentInjector;

  /**
   * Loads, deletes and troubleshoots groups; its results reach this screen through the LiveData
   * observed in observeViewModels and through the navigator callbacks set in initViews.
   */
  @Inject
  VPNGroupListVM vpnGroupListVM;

  /**
   * Supplies the user role string that chooses every role-dependent message, and the current
   * network name used as a fallback in manageHeaderView.
   */
  @Inject
  DataManager dataManager;

  /**
   * Expanded banner holding tvMsg and the learn-more button; onClick swaps it with the collapsed
   * handle made of mLlBannerRetrive and mIvBannerArrow.
   */
  @BindView(R.id.llMsgBanner)
  LinearLayout llMsgBanner;

  @BindView(R.id.mRvVPnGraphs)
  RecyclerView mRvVPnGraphs;

  @BindView(R.id.tvMsg)
  CustomTextView tvMsg;
  @BindView(R.id.mTvAdd)
  CustomTextView mTvAdd;

  @BindView(R.id.mIvBannerArrow)
  ImageView mIvBannerArrow;
  @BindView(R.id.mLlBannerRetrive)
  LinearLayout mLlBannerRetrive;
  @BindView(R.id.mSwipeToRefresh)
  SwipeRefreshLayout mSwipeToRefresh;

  /**
   * Shown by showExpiredBanner only; its click goes through onLearnMoreClick.
   */
  @BindView(R.id.btnLLearnMore)
  CustomTextView btnLLearnMore;

  /**
   * toggleBlankView keeps this and llListViewParent opposite, so at most one of them is visible.
   */
  @BindView(R.id.llBlankViewParent)
  LinearLayout llBlankViewParent;

  @BindView(R.id.llListViewParent)
  LinearLayout llListViewParent;
  /**
   * Returned by ButterKnife.bind in onCreate and released in onDestroy.
   */
  Unbinder unbinder;
  /**
   * Supplies the VPN service details, credit checks, marketplace categories, the free-group device
   * count, the grace period and the computed VPN status.
   */
  @Inject
  VPNSubscriptionVM vpnSubscriptionVM;
  /**
   * Set from the selected device's name in readIntentExtras; manageHeaderView falls back to the
   * current network when that name is empty.
   */
  private String networkName;
  /**
   * Holds "23002", "23011" or "23012" after onGetFailure; showBannerForErrorCode reads it and
   * resets it to "", so a saved code shapes the banner at most once.
   */
  private String subscriptionErrorCode = "";
  /**
   * Text inserted into the grace-period messages and the learn-more warning; it stays "0" until a
   * non-empty grace period is read in onVpnGroupListLoaded.
   */
  private String gracePeriodDays = "0";
  /**
   * Set true by showGracePeriodBanner and false by showExpiredBanner; onLearnMoreClick uses it to
   * choose between the web page and the warning dialog.
   */
  private boolean isGracePeriod = false;
  /**
   * After readIntentExtras this is either an empty model or the device passed in the intent; its
   * serial feeds the adapter, the troubleshoot call and the add-devices screen.
   */
  private GetDeviceListModel selectedDevice;
  private VPNGraphicalListAdapter vpnGraphicalListAdapter;
  /**
   * Set true when AddDevicesToVPN is started, so onResume reloads the list on return; cleared when
   * BuySubscriptions is started, because that path reloads through onActivityResult instead.
   */
  private boolean refreshOnResume = false;
  /**
   * Read from the "br_exits" extra; onVPNUserClick opens the VPN users screen only when it is
   * true.
   */
  private boolean brExists = false;
  /**
   * Read from the intent and forwarded to both the service-details call and the group-list call.
   */
  private boolean isFromVpnManagement = false;
  /**
   * Checked in handleErrorMessage so that no UI work is done once the activity is finishing.
   */
  private Activity activity;


  /**
   * The argument is ignored. Service details are reloaded without a loader, and because their
   * observer then requests the group list, one deletion refreshes both the banner state and the
   * list.
   */
  private void onVpnGroupDeleted(Boolean aBoolean) {
    //Group deleted, refresh the VPN service details and the group list.
    callGetVPNServicesDetailsAPI(false);
  }


  /*Update Group List*/
  private void onSwipeRefresh() {
    //Pull to refresh
    callGetVPNGroupListApi(false);
  }


  private static void dismissTroubleshootDialog(Dialog troubleShootDialog, View v) {
    troubleShootDialog.dismiss();
  }

  /**
   * Spinner is turned on only when it is off; the list reload that follows turns it off through
   * stopRefreshing, whether the request succeeds or fails.
   */
  private void onCheckAgainClick(Dialog troubleShootDialog, View v) {
    troubleShootDialog.dismiss();
    if (!mSwipeToRefresh.isRefreshing())
      mSwipeToRefresh.setRefreshing(true);
    callGetVPNGroupListApi(false);
  }


  /**
   * 1. CHeck the vpn state from response,
   * 2. SHow the warning msg according to the status and calculated the remaining days message
   */
  private void updateVpnStatusBanner() {
    // Status "2" gives the grace banner and "3" the expired banner. Any other status falls back to
    // the error code saved by onGetFailure; for example, status "1" with a saved "23012" still
    // shows the grace banner.
    String state = vpnSubscriptionVM.calculateVpnStatus();
    switch (state) {
      case "2":
        showGracePeriodBanner();
        break;
      case "3":
        showExpiredBanner();
        break;
      default:
        showBannerForErrorCode();
        break;
    }
  }


  /**
   * All four observers are tied to this activity's lifecycle, so their callbacks stop once the
   * activity is destroyed.
   */
  private void observeSubscriptionData() {
    // Both view models route their popup codes to the same handler, so session and connectivity
    // popups look the same whichever request failed.
    vpnSubscriptionVM.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);

    /*If credits are available open create group, else show the credits warning */
    vpnSubscriptionVM.isCreditsAvailable().observe(this, this::onCreditsAvailabilityChanged);

    /* Once Category is fetched move to purchase screen for choose the device*/
    vpnSubscriptionVM.returnCategoryDetail().observe(this, this::openBuySubscriptions);


    /*Update VPN List*/
    vpnSubscriptionVM.getVpnServiceDetails().observe(this, this::onVpnServiceDetailsLoaded);
  }

  /**
   * Called last in onCreate, after the first service-details request has already been started.
   */
  private void observeViewModels() {
    /*1. Check session valid or invalid*/
    vpnGroupListVM.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);

    /*3. Update the VPn List*/
    vpnGroupListVM.getMutableVpnGroupList().observe(this, this::onVpnGroupListLoaded);

    // Only group deletion is observed here; onVpnGroupDeleted turns it into a full reload.
    vpnGroupListVM.onVpnGroupDeleted().observe(this, this::onVpnGroupDeleted);

    /*2. Observe the subscription details*/
    observeSubscriptionData();
  }

  //Validations for credit available or not
  private void checkCreditsAndCreateGroup() {
    // Users without VPN permission get no response at all; for the others, the credit result
    // arrives through the isCreditsAvailable observer.
    if (hasVpnPermission()) {
      vpnSubscriptionVM.checkVPNCreditsExists();
    }
  }

  /**
   * Troubleshoot click for offline devices, and try to fetch the status if is active; call is made again and
   * show respective status message
   */

  private void handleTroubleshoot(String deviceSerial, String tunnelID) {
    // The request is sent and the dialog shown straight away; the dialog never waits for the
    // troubleshoot response, and its Check again button only reloads the list.
    if (hasVpnPermission()) {
      callTroubleShootAPI(tunnelID);
      showTroubleshootDialog(deviceSerial);
    }
  }


  /**
   * Learn more: open the services page during grace period, else show the services warning
   */
  private void onLearnMoreClick() {
    // During the grace period the services page opens through ACTION_VIEW, which is handled by
    // whatever browser the device has.
    if (isGracePeriod) {
      Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/business/services/insight/services/"));
      startActivity(browserIntent);
    } else {
      // The listener stays null except for role "4", where the positive button starts the
      // marketplace category check; a fetched category is then delivered to openBuySubscriptions
      // by its observer.
      ChoiceDialogClickListener choiceDialog = null;
      if ("4".equalsIgnoreCase(dataManager.getUserRole())) {
        choiceDialog = new ChoiceDialogClickListener() {
          @Override
          public void onClickOfPositive() {
            vpnSubscriptionVM.checkMarketplaceCategoryListExists();
          }

          @Override
          public void onClickOfNegative() {

          }
        };
      }
      // With a null listener the warning is only informational.
      NetgearUtils.displayVpnServicesLearnMoreWaring(this, dataManager.getUserRole(), gracePeriodDays, choiceDialog);
    }
  }

  /**
   * For ofline devices with help to customer poup is opened with trouble shoot button to check the
   * device is connected or not.
   *
   * @param deviceSerial
   */
  private void showTroubleshootDialog(String deviceSerial) {
    // Built by hand from br_troubleshoot_dialog rather than through displayDialog, because it
    // needs the Check again button and the cross image.
    final Dialog troubleShootDialog = new Dialog(this);
    troubleShootDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View v = inflater.inflate(R.layout.br_troubleshoot_dialog, null, false);
    // Touches outside the dialog do not close it, so the cross or Check again is the usual way
    // out.
    troubleShootDialog.setCanceledOnTouchOutside(false);
    troubleShootDialog.setContentView(v);
    // Serial number, one space, then the resource text; a serial "ABC" gives "ABC " followed by
    // that text.
    String deviceStatus = deviceSerial + " " + getResources().getString(R.string.device_is_not_connected_insight_service);
    CustomTextView tvDeviceStatus = v.findViewById(R.id.tvDeviceStatusDes);

    tvDeviceStatus.setText(deviceStatus);
    View btnCheckAgainTroubleShoot = v.findViewById(R.id.btnCheckAgain);
    btnCheckAgainTroubleShoot.setOnClickListener(view -> onCheckAgainClick(troubleShootDialog, view));
    final View mRLCross = v.findViewById(R.id.rLCrossImage);
    mRLCross.setOnClickListener(view -> dismissTroubleshootDialog(troubleShootDialog, view));
    // Showing a dialog on a finishing activity can fail with a BadTokenException, so the dialog is
    // skipped in that case.
    if (!troubleShootDialog.isShowing() && !isFinishing())
      troubleShootDialog.show();
  }

  /**
   * FDisplay dialog method is common dialog fro all popups
   *
   * @param title
   * @param message
   * @param buttonName
   * @param listener
   */
  private void displayDialog(final String title, final String message, final String buttonName, boolean isCancellable, ChoiceDialogClickListener listener) {

    // The title row appears only for a non-empty title, so callers pass "" for message-only
    // dialogs; isCancellable controls the cross button, and a null listener makes the OK button
    // just close the dialog.
    showCustomDialog(new CustomDialogBuilder.Builder()
        .title(title)
        .boolIsNeedToShowTitle(!TextUtils.isEmpty(title))
        .strMsg(message)
        .boolIsNeedToMessage(true)
        .btnMsg(buttonName)
        .boolIsNeedToShowOKBtn(true)
        .choiceDialogClickListener(listener)
        .boolIsNeedToShowCrossButton(isCancellable)
        .build());
  }


  /**
   * For deleting the VPn group need to sent the respective group ID
   *
   * @param vpnGroupResponseModel
   */
  private void showDeleteGroupConfirmation(@NotNull final VPNGroupResponseModel.VpnGroupsBean vpnGroupResponseModel) {
    // The group is deleted only on Yes; No does nothing.
    CustomDialogUtils.showRemoveDeviceConfirmPopup(this, getResources().getString(R.string.delete_vpn_group), getResources().getString(R.string.are_you_sure_you_want_do_delete_this_group),
        getResources().getString(R.string.yes_string), getResources().getString(R.string.no_string), new ChoiceDialogClickListener() {
          @Override
          public void onClickOfPositive() {
            deleteVpnGroup(vpnGroupResponseModel);
          }

          @Override
          public void onClickOfNegative() {

          }
        });
  }


  /**
   * Does nothing if either view is not bound.
   */
  private void toggleBlankView(boolean needToDisplayView) {
    if (llBlankViewParent != null && llListViewParent != null) {
      if (needToDisplayView) {
        llBlankViewParent.setVisibility(View.VISIBLE);
        llListViewParent.setVisibility(View.GONE);
      } else {
        llBlankViewParent.setVisibility(View.GONE);
        llListViewParent.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * For deleting the device need to sent the select the group and respective device with mac address */
  private void showDeleteDeviceConfirmation(@NotNull final VPNGroupResponseModel.VpnGroupsBean vpnGroupResponseModel, VPNGroupResponseModel.VpnGroupsBean.MembersBean deviceDetail) {
    // Removal happens only on Yes, and it passes along both the group and the chosen member.
    CustomDialogUtils.showRemoveDeviceConfirmPopup(this, getResources().getString(R.string.delete_from_this_group), getResources().getString(R.string.are_you_sure_you_want_do_delete_this_device),
        getResources().getString(R.string.yes_string), getResources().getString(R.string.no_string), new ChoiceDialogClickListener() {
          @Override
          public void onClickOfPositive() {
            deleteDeviceFromGroup(vpnGroupResponseModel, deviceDetail);
          }

          @Override
          public void onClickOfNegative() {

          }
        });
  }


  /**
   * Common message when user not having permission for using vpn-users*/
  private void showMessageDialog(String msg) {
    // Informational dialog with OK and a cross and no callback, so no action follows it.
    showCustomDialog(new CustomDialogBuilder.Builder()
        .title("")
        .boolIsNeedToShowTitle(false)
        .strMsg(msg)
        .boolIsNeedToMessage(true)
        .btnMsg(this.getString(R.string.ok))
        .boolIsNeedToShowOKBtn(true)
        .choiceDialogClickListener(null)
        .boolIsNeedToShowCrossButton(true)
        .build());
  }

  /**
   * Refresh page taking off/hidding
   */
  private void stopRefreshing() {
    // Does nothing when the view is not bound or no refresh is running, so every result and
    // offline path can call it without checking.
    if (mSwipeToRefresh != null && mSwipeToRefresh.isRefreshing()) {
      mSwipeToRefresh.setRefreshing(false);
    }
  }


  /**
   * For create group, need to send valid selected device details and the existing group names.
   */
  private void openCreateVpnGroup() {
    // The create fragment gets the selected device and the existing group names in lower case.
    Bundle bundle = new Bundle();
    bundle.putSerializable("selected_br_model", selectedDevice);
    // The cast succeeds only if the view model returns a Serializable list implementation such as
    // ArrayList; otherwise it throws a ClassCastException.
    bundle.putSerializable("vpnGroupList", (Serializable) vpnGroupListVM.getVPNGroupNameListinLowerCases());
    Fragment fragment = new CreateVpnGroupFragment();
    fragment.setArguments(bundle);
    // Added to the back stack, so onBackPressed pops it and, for this fragment type, first reloads
    // the service details.
    NetgearUtils.addFragment(this, fragment, R.id.fragmentLayout, true);
  }


  /**
   * For VPN status is fully expired
   */
  private void showExpiredBanner() {
    // Clearing the flag makes learn more show the warning dialog instead of the web page.
    isGracePeriod = false;
    // Banner opens expanded, with the collapsed handle hidden, so the expiry message is visible
    // straight away.
    llMsgBanner.setVisibility(View.VISIBLE);
    //Hide banner view when msg is expired
    mLlBannerRetrive.setVisibility(View.GONE);
    mIvBannerArrow.setVisibility(View.GONE);
    llMsgBanner.setBackgroundResource(R.color.reddishPink);
    mLlBannerRetrive.setBackgroundResource(R.color.reddishPink);
    mIvBannerArrow.setBackgroundResource(R.color.reddishPink);
    btnLLearnMore.setVisibility(View.VISIBLE);
    String message;
    // Roles "1" and "7" share the admin text, "4" gets the generic text and every other role the
    // non-admin text.
    switch (dataManager.getUserRole()) {
      case "1":
      case "7":
        message = this.getString(R.string.vpn_services_expired_msg_admin);
        break;
      case "4":
        message = this.getString(R.string.vpn_services_expired_msg_generic);
        break;
      default:
        message = this.getString(R.string.vpn_services_expired_msg_non_admin);
    }
    tvMsg.setText(message);
  }


  /**
   * For VPN status is partially expired (grace period).
   */
  private void showGracePeriodBanner() {
    // Setting the flag makes learn more open the services page.
    isGracePeriod = true;
    llMsgBanner.setVisibility(View.VISIBLE);
    mLlBannerRetrive.setVisibility(View.GONE);
    mIvBannerArrow.setVisibility(View.GONE);
    llMsgBanner.setBackgroundResource(R.color.grace_banner_color);
    mLlBannerRetrive.setBackgroundResource(R.color.grace_banner_color);
    mIvBannerArrow.setBackgroundResource(R.color.grace_banner_color);
    String message;
    switch (dataManager.getUserRole()) {
      case "7":
      case "1":
        // The template's placeholder gets gracePeriodDays, so "5" puts 5 into the message and the
        // default "0" puts 0.
        message = String.format(getResources().getString(R.string.vpn_grace_period_msg_admin), gracePeriodDays);
        break;
      case "4":
        message = String.format(getResources().getString(R.string.vpn_grace_period_msg_generic), gracePeriodDays);
        break;
      default:
        message = String.format(getResources().getString(R.string.vpn_grace_period_msg_non_admin), gracePeriodDays);
    }
    tvMsg.setText(message);
  }

  private void showBannerForErrorCode() {
    // Only "23011" and "23012" change the banner; "", "23002" and any other value leave it as it
    // is.
    switch (subscriptionErrorCode) {
      case "23011":
        showExpiredBanner();
        break;
      case "23012":
        showGracePeriodBanner();
        break;
      default:
        //do nothing
    }
    // Cleared so that a later list load, with a status that is neither "2" nor "3", does not
    // reapply an old failure code.
    subscriptionErrorCode = "";
  }

  /**
   * Basic initialisation before network calls
   */
  private void initViews() {
    // Navigators are set before onCreate makes its first request, so failure callbacks always have
    // a target.
    vpnGroupListVM.setNavigator(this);
    vpnSubscriptionVM.setNavigator(this);
    mSwipeToRefresh.setColorSchemeResources(R.color.tealish_Green, R.color.tealish_Green_Two, R.color.tealish_Green);
    mRvVPnGraphs.addItemDecoration(new DividerItemDecoration(this));
    // Empty serial when no device model is present.
    String selectDeviceSerialNumber = selectedDevice != null ? selectedDevice.getDeviceSerial() : "";
    // Adapter is built once here; later lists are pushed in through updateVPNGroupsData rather
    // than by creating a new adapter.
    vpnGraphicalListAdapter = new VPNGraphicalListAdapter(this, selectDeviceSerialNumber, false, this);
    mRvVPnGraphs.setAdapter(vpnGraphicalListAdapter);
    mRvVPnGraphs.setLayoutManager(new LinearLayoutManager(this));
  }

  private void manageHeaderView() {
    // Back on the left and add on the right; getHeaderViewClickListener handles both, and the add
    // click is blocked while the status is "3".
    HeaderViewManager.getInstance().initializeHeaderView(this, null, false, getHeaderViewClickListener());
    HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.vpn_group));
    // Keeps the device name from readIntentExtras when one is set.
    if (TextUtils.isEmpty(networkName)) {
      networkName = dataManager.getCurrentSelectedNetwork();
    }
    HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
    HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small, "");
    HeaderViewManager.getInstance().setProgressLoader(false, true);
  }

  private boolean isVpnGroupActive(VPNGroupResponseModel.VpnGroupsBean vpnGroupModels) {
    // getVpnSt must not be null here, or the comparison throws; a "3" group blocks the action and
    // shows a snackbar.
    if (vpnGroupModels.getVpnSt().equalsIgnoreCase("3")) {
      //VPN service of this group is expired
      NetgearUtils.showSnackBar(this, getResources().getString(R.string.vpn_service_is_expired_for_this_group));
      return false;
    }
    return true;
  }

  private void deleteDeviceFromGroup(VPNGroupResponseModel.VpnGroupsBean grpBean, VPNGroupResponseModel.VpnGroupsBean.MembersBean deviceDetail) {

    // Online check comes before the loader, so offline users never see a loader that nothing would
    // close.
    if (NetgearUtils.isOnline(this))

    {
      showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
      vpnGroupListVM.deleteDeviceInVpnGroup2(grpBean, deviceDetail);
    } else

    {
      // Passes code 0, the value every offline path in this class uses with this popup.
      showPopupForSessionInvalidAndNoInternetAccess(0);
    }
  }

  private void deleteVpnGroup(VPNGroupResponseModel.VpnGroupsBean deletegroup_model) {
    // Loader is shown only when the request is actually sent; the loaded list hides it again in
    // onVpnGroupListLoaded.
    if (NetgearUtils.isOnline(this)) {
      //Display loader along with the API call to delete the group
      showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
      vpnGroupListVM.deleteVpnGroup2(deletegroup_model);

    } else {
      //If no internet, do not call the API
      showPopupForSessionInvalidAndNoInternetAccess(0);
    }
  }

  private void readIntentExtras() {
    // Starts as an empty model, so later code can read its serial even when no extra was passed.
    selectedDevice = new GetDeviceListModel();
    Intent brListIntent = getIntent();
    if (brListIntent != null) {
      if (brListIntent.hasExtra("selected_br_model")) {
        // getSerializableExtra can return null, which the next check handles.
        selectedDevice = (GetDeviceListModel) brListIntent.getSerializableExtra("selected_br_model");
      }
      if (selectedDevice != null) {
        networkName = selectedDevice.getDeviceName();
      }
      if (brListIntent.hasExtra("br_exits")) {
        // Both booleans keep their false defaults when the extra is missing.
        brExists = brListIntent.getBooleanExtra("br_exits", false);
      }
      if (brListIntent.hasExtra("isFromVpnManagement")) {
        isFromVpnManagement = brListIntent.getBooleanExtra("isFromVpnManagement", false);
      }
    }
  }

  private void openAddDevices(VPNGroupResponseModel.VpnGroupsBean vpnGroupResponseModel) {
    // Set before leaving so that onResume reloads the list once the user comes back from adding
    // devices.
    refreshOnResume = true;
    Intent addDeviceIntent = new Intent(this, AddDevicesToVPN.class);
    addDeviceIntent.putExtra("vpn_group_model", vpnGroupResponseModel);
    // Current free-group device count, read from vpnSubscriptionVM at the moment of the click.
    int freeGroupDeviceCount = vpnSubscriptionVM.getFreeGroupDevicesCount();
    addDeviceIntent.putExtra("free_device_count", freeGroupDeviceCount);
    // Serial is added only when it is non-empty, so an empty model adds no extra.
    if (selectedDevice != null && !TextUtils.isEmpty(selectedDevice.getDeviceSerial())) {
      addDeviceIntent.putExtra("serialNumber", selectedDevice.getDeviceSerial());
    }
    startActivity(addDeviceIntent);
  }

  /**
   * macAddr is stored under "serialNo"; onLineViewClick passes the tunnel's first member there.
   */
  private void openTunnelDetail(String macAddr, String tunnelId, VPNGroupResponseModel.VpnGroupsBean groupModel) {
    Fragment fragment = new VpnTunnelDetailFragment();
    Bundle args = new Bundle();
    args.putString("serialNo", macAddr);
    args.putString("groupName", groupModel.getName());
    args.putString("tunnelId", tunnelId);
    args.putString("teamId", groupModel.getTeamId());
    fragment.setArguments(args);
    NetgearUtils.addFragment(this, fragment, R.id.fragmentLayout, true);
  }


  /**
   * The template has one placeholder, filled with a role-dependent action string: distributor
   * contact for roles "1" and "7", purchase for "4", and contacting the admin for the rest.
   */
  private void showInsufficientCreditsWarning() {
    String positiveBtn = this.getString(R.string.ok);
    String message = this.getString(R.string.insufficient_credits_create_vpn_group_warning);
    switch (dataManager.getUserRole()) {
      case "1":
      case "7":
        message = String.format(message, this.getString(R.string.contact_netgear_distributor));
        break;
      case "4":
        message = String.format(message, this.getString(R.string.purchase_new_vpn_service));
        break;
      default:
        message = String.format(message, this.getString(R.string.contact_insight_admin));
        break;
    }
    displayDialog(this.getResources().getString(R.string.insufficient_credits), message, positiveBtn, true, null);
  }

  /**
   * Roles "1" and "7" fill the admin template, "4" the generic one and others the manager/owner
   * one; each gets the free-group count as text, for example 5 becomes "5".
   */
  private void showFreeGroupLimitWarning() {
    String positiveBtn = this.getString(R.string.ok);
    String message = this.getString(R.string.add_device_free_group_admin);
    switch (dataManager.getUserRole()) {
      case "1":
      case "7":
        message = String.format(message, String.valueOf(vpnSubscriptionVM.getFreeGroupDevicesCount()));
        break;
      case "4":
        message = String.format(getString(R.string.add_device_free_group_generic_user), String.valueOf(vpnSubscriptionVM.getFreeGroupDevicesCount()));
        break;
      default:
        message = String.format(getString(R.string.add_device_free_group_manager_owner), String.valueOf(vpnSubscriptionVM.getFreeGroupDevicesCount()));
    }
    displayDialog(this.getResources().getString(R.string.insufficient_credits), message, positiveBtn, true, null);
  }


  /**
   * A null value is ignored; true opens the create fragment and false shows the credit warning.
   */
  private void onCreditsAvailabilityChanged(Boolean isEnabled) {
    if (isEnabled != null)

    {
      if (isEnabled) {
        openCreateVpnGroup();
      } else {
        //display warning for credits limit exist
        showInsufficientCreditsWarning();
      }
    }
  }

  /**
   * Hides the progress dialog shown by callCategoryListApi before leaving this screen.
   */
  private void openBuySubscriptions(MarketplaceCategoryModel.DetailsBean categoryBeanList) {
    NetgearUtils.hideProgressDialog();
    refreshOnResume = false;
    Intent buy_service = new Intent(this, BuySubscriptions.class);
    buy_service.putExtra("comingFrom", 1);
    buy_service.putExtra("categoryDetail", categoryBeanList);
    // Request code 212 is matched in onActivityResult, which reloads the service details after a
    // successful purchase.
    startActivityForResult(buy_service, 212);
  }

  /**
   * Every service-details result triggers a group-list reload; the parameter itself is not read.
   */
  private void onVpnServiceDetailsLoaded(VpnServicesModel.DetailsBean REFRESH_LIST_AFTER_DEVICE_DELETE) {
    callGetVPNGroupListApi(false);

    String notifyBannerState = vpnSubscriptionVM.calculateVpnStatus();
    // Status "3" dims the header's right icon to half opacity and disables mTvAdd; any other
    // status restores full opacity and enables it.
    if (notifyBannerState.equals("3")) {
      findViewById(R.id.image_right).setAlpha(0.5f);
      mTvAdd.setEnabled(false);
    } else {
      findViewById(R.id.image_right).setAlpha(1.0f);
      mTvAdd.setEnabled(true);
    }
  }


  /**
   * Loader and spinner are stopped first, so they end whether the list is empty or not.
   */
  private void onVpnGroupListLoaded(List<VPNGroupResponseModel.VpnGroupsBean> vpnGroups) {
    showHideProgressDialog("", View.GONE);
    stopRefreshing();
    // A null or empty list shows the blank view and leaves the banner untouched; a non-empty one
    // updates the adapter with the free count, shows the list, refreshes the grace days and
    // redraws the banner.
    if (vpnGroups != null && !vpnGroups.isEmpty()) {
        vpnGraphicalListAdapter.updateVPNGroupsData(vpnGroups, vpnSubscriptionVM.getFreeGroupDevicesCount());
        toggleBlankView(false);

        // An empty grace period from the view model keeps the previous value instead of clearing
        // it.
        if(!TextUtils.isEmpty(vpnSubscriptionVM.getVpnGracePeriod())) {
          gracePeriodDays = vpnSubscriptionVM.getVpnGracePeriod();
        }
      updateVpnStatusBanner();
      } else
    {
      toggleBlankView(true);
      }
  }


  @Override
  public void heightChange(int keyboardHeight, int screenHeight) {

  }

  @Override
  public void handleErrorMessage(Object... objects) {
    // objects[0] is the message and objects[1] the code, and both are cast to String. For example
    // {"Failed","15024"} shows the blank view with no dialog, {"Failed","999"} shows a dialog
    // whose OK goes back, and {"Failed"} shows a dialog with no callback.
    showHideProgressDialog("", View.GONE);
    if (activity != null && !activity.isFinishing()) {
      stopRefreshing();
      //even if the API fails, banner status should be shown as per date.
      updateVpnStatusBanner();
      String errorMsg = this.getString(R.string.some_error_occured_please_try);
      boolean needToNavigateBack = false;
      boolean needToDisplayAlert = true;
      if (objects != null && objects.length > 0) {
        errorMsg = (String) objects[0];
        if (objects.length > 1) {
          String errorCode = (String) objects[1];
          switch (errorCode) {
            case "15024":
            case "15036":
              toggleBlankView(true);
              needToDisplayAlert = false;
              break;
            default:
              needToNavigateBack = true;
          }
        }

      }
      ChoiceDialogClickListener choiceDialogClickListener = null;
      if (needToNavigateBack) {
        choiceDialogClickListener = new ChoiceDialogClickListener() {
          @Override
          public void onClickOfPositive() {
            //Call INVOKE CALLBACK METHOD
            onBackPressed();
          }

          @Override
          public void onClickOfNegative() {

          }
        };
      }
      if (needToDisplayAlert) {
        displayDialog("", errorMsg, getResources().getString(R.string.ok), true, choiceDialogClickListener);
      }
    }
  }

  //VpnSubscriptionNavigator
  @Override
  public void callCategoryListApi() {
    // The progress dialog cannot be cancelled; openBuySubscriptions or onCategoryFailure hides it.
    if (NetgearUtils.isOnline(this)) {
      NetgearUtils.showProgressDialog(this, this.getString(R.string.please_wait), false);
      vpnSubscriptionVM.callMarketPlaceCategoryListApi();
    } else {
      showNoInternetPopup();
    }

  }

  //VpnSubscriptionNavigator
  @Override
  public void onCategoryFailure(@NotNull String errorMessage) {
    NetgearUtils.hideProgressDialog();

    // Falls back to the category-unavailable text when the message is empty; the Retry button
    // repeats the whole request, including its online check.
    displayDialog("", TextUtils.isEmpty(errorMessage) ? this.getResources().getString((R.string.vpn_Category_detail_not_available)) : errorMessage, this
        .getResources().getString(R.string.retry), true, new ChoiceDialogClickListener() {
      @Override
      public void onClickOfPositive() {
        //Call INVOKE CALLBACK METHOD
        callCategoryListApi();
      }

      @Override
      public void onClickOfNegative() {

      }
    });
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection happens before super.onCreate so that fields are set before any restored fragments
    // ask for injection.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vpn_group_list_fragment);
    // Views must be bound before initViews and the banner code use them.
    unbinder = ButterKnife.bind(this);
    activity = this;
    // Extras come first because initViews passes the selected device's serial to the adapter, and
    // initViews sets the navigators before the first request.
    readIntentExtras();
    initViews();
    callGetVPNServicesDetailsAPI(true);
    setupSwipeRefresh();
    manageHeaderView();
    observeViewModels();
  }

  private HeaderViewClickListener getHeaderViewClickListener() {
    return new HeaderViewClickListener() {

      @Override
      public void onClickOfHeaderRightView() {
        // Same status "3" block that onVpnServiceDetailsLoaded shows by dimming the icon.
        String notifyBannerState = vpnSubscriptionVM.calculateVpnStatus();
        if (!notifyBannerState.equals("3")) {
          checkCreditsAndCreateGroup();
        }
      }

      @Override
      public void onClickOfHeaderLeftView() {
        onBackPressed();
      }
    };
  }


  /**
   * The flag only controls the loader. When offline, a dialog without a cross is shown, and its OK
   * leaves the screen.
   */
  public void callGetVPNServicesDetailsAPI(boolean isWarningPopupNeedToDisplay) {
    if (NetgearUtils.isOnline(this)) {
      if (isWarningPopupNeedToDisplay) {
        NetgearUtils.showProgressDialog(this, this.getString(R.string.please_wait), false);
      }
      vpnSubscriptionVM.callGetVPNLicenseDetails(isFromVpnManagement);
    } else {
      displayDialog("", this.getResources().getString(R.string.no_internet_connection), this.getString(R.string.ok), false, new ChoiceDialogClickListener() {
        @Override
        public void onClickOfPositive() {
          onBackPressed();
        }

        @Override
        public void onClickOfNegative() {

        }
      });
    }
  }

  /**
   * Call GetVPn list api to populate the list details, add device to group and delete from group
   * uses the same vpn list
   */
  public void callGetVPNGroupListApi(boolean isProgressNeedToShow) {
    // Results go to onVpnGroupListLoaded through the observer; failures reach handleErrorMessage.
    if (NetgearUtils.isOnline(this)) {
      if (isProgressNeedToShow) {
        showHideProgressDialog(this.getString(R.string.please_wait), View.VISIBLE);
      }

      vpnGroupListVM.callGetVPNListApi(isFromVpnManagement);

    } else {
      stopRefreshing();
      // Stops the pull-to-refresh spinner first, then shows a dialog without a cross whose OK
      // leaves the screen.
      displayDialog("", getResources().getString(R.string.no_internet_connection), this.getString(R.string.ok), false, new ChoiceDialogClickListener() {
        @Override
        public void onClickOfPositive() {
          onBackPressed();
        }

        @Override
        public void onClickOfNegative() {

        }
      });
    }
  }


  public void callTroubleShootAPI(String tunnelId) {
    if (NetgearUtils.isOnline(this)) {

      // Sends the serial of the activity's selected device, not the serial passed to
      // handleTroubleshoot, and nothing is sent when selectedDevice is null.
      if (selectedDevice != null) {
        vpnGroupListVM.sendTroubleshoot(selectedDevice.getDeviceSerial(), tunnelId);
      }
    } else {
      stopRefreshing();
      showPopupForSessionInvalidAndNoInternetAccess(0);
    }
  }

  private void setupSwipeRefresh() {
    mSwipeToRefresh.setOnRefreshListener(this::onSwipeRefresh);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other request codes and any non-OK result leave the screen as it is.
    if (resultCode == RESULT_OK && 212 == requestCode) {
      callGetVPNServicesDetailsAPI(true);
    }
  }

  @OnClick({R.id.btnLLearnMore, R.id.mIvBannerArrow, R.id.mIvHideBanner})
  public void onClick(View view) {
    // The arrow expands the banner and hides the handle; mIvHideBanner collapses the banner back
    // to the handle.
    switch (view.getId()) {

      case R.id.mIvBannerArrow:
        llMsgBanner.setVisibility(View.VISIBLE);
        mLlBannerRetrive.setVisibility(View.GONE);
        mIvBannerArrow.setVisibility(View.GONE);
        break;
      case R.id.btnLLearnMore:
        onLearnMoreClick();
        break;
      case R.id.mIvHideBanner:
        llMsgBanner.setVisibility(View.GONE);
        mLlBannerRetrive.setVisibility(View.VISIBLE);
        mIvBannerArrow.setVisibility(View.VISIBLE);
        break;
    }
  }


  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return dispatchingSupportFragmentInjector;
  }

  @Override
  public AndroidInjector<android.app.Fragment> fragmentInjector() {
    return dispatchingFragmentInjector;
  }


  @Override
  public void onAddDeviceButtonClick(VPNGroupResponseModel.VpnGroupsBean vpnGroupResponseModel) {

    // For state "4", a group whose non-empty member count equals the free count shows the limit
    // warning. With a free count of 5, five members warn and three proceed; an empty member list
    // always proceeds to the state and permission checks.
    if (vpnGroupResponseModel.getVpnSt().equals("4")) {
      if (!vpnGroupResponseModel.getMembers().isEmpty() && (vpnGroupResponseModel.getMembers().size() == vpnSubscriptionVM.getFreeGroupDevicesCount())) {
        showFreeGroupLimitWarning();
      } else {
        if (isVpnGroupActive(vpnGroupResponseModel)) {
          if (hasVpnPermission()) {
            openAddDevices(vpnGroupResponseModel);
          }
        }
      }
    } else {
      if (isVpnGroupActive(vpnGroupResponseModel)) {
        if (hasVpnPermission()) {
          openAddDevices(vpnGroupResponseModel);
        }
      }
    }
  }

  @Override
  public void onLineViewClick(VPNGroupResponseModel.VpnGroupsBean.TunnelInfoBean dlistbean, VPNGroupResponseModel.VpnGroupsBean vpnGroupResponseModel) {
    // Groups in state "3" show a snackbar instead of the tunnel screen.
    if (isVpnGroupActive(vpnGroupResponseModel)) {
      openTunnelDetail(dlistbean.getFirstMember(), dlistbean.getTunnelId(), vpnGroupResponseModel);
    }
  }

  @Override
  public void onDeleteDeviceButtonClick(VPNGroupResponseModel.VpnGroupsBean grpBean, VPNGroupResponseModel.VpnGroupsBean.MembersBean deviceDetail) {
    if (hasVpnPermission()) {
      showDeleteDeviceConfirmation(grpBean, deviceDetail);
    }
  }

  @Override
  public void onDeleteGroupButtonClick(VPNGroupResponseModel.VpnGroupsBean vpnGroupModels) {
    if (hasVpnPermission()) {
      showDeleteGroupConfirmation(vpnGroupModels);
    }
  }

  @Override
  protected void onDestroy() {
    // Views are released before the activity is torn down.
    unbinder.unbind();
    super.onDestroy();
  }

  @Override
  public void onGetFailure(@NotNull String errorMessage, @NotNull String errorCode) {
    // Falls back to the generic error text when the message is empty.
    String message = TextUtils.isEmpty(errorMessage) ? this.getResources().getString(R.string.some_error_occured_please_try) : errorMessage;
    String positiveBtn = this.getResources().getString(R.string.ok);
    // No code means a dialog without a cross whose OK leaves the screen.
    if (TextUtils.isEmpty(errorCode)) {
      NetgearUtils.hideProgressDialog();
      displayDialog("", message, positiveBtn, false, new ChoiceDialogClickListener() {
        @Override
        public void onClickOfPositive() {
          //Call INVOKE CALLBACK METHOD
          onBackPressed();
        }

        @Override
        public void onClickOfNegative() {

        }
      });
    } else {
      switch (errorCode) {
        // These codes do not stop the screen: the list is still requested and the code is saved so
        // the banner can reflect it once the list loads, although "23002" causes no banner change.
        case "23002":
        case "23011":
        case "23012":
          callGetVPNGroupListApi(false);
          subscriptionErrorCode = errorCode;

          break;
        default:
          NetgearUtils.hideProgressDialog();
          displayDialog("", message, positiveBtn, false, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
              //Call INVOKE CALLBACK METHOD
              onBackPressed();
            }

            @Override
            public void onClickOfNegative() {

            }
          });
      }
    }
  }

  @Override
  public void onTroubleshootClick(String deviceSerial, String tunnelID) {
    handleTroubleshoot(deviceSerial, tunnelID);
  }

  @OnClick(R.id.mTvAdd)
  public void onViewClicked(View view) {
    checkCreditsAndCreateGroup();
  }

  private boolean hasVpnPermission() {
    // Only permission types 3 and 1 pass; every other value blocks the action without any message.
    int permission = NetgearUtils.getUserPermissionType(this, true, false);
    if (permission == 3 || permission == 1) {
      return true;
    }
    return false;
  }

  @Override
  public void onBackPressed() {
    // When a fragment is shown, back closes that fragment instead of the activity.
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    if (!fragmentManager.getFragments().isEmpty()) {
      // If activity stack has fragments - pop the last fragment.
      List<Fragment> fragmentList = fragmentManager.getFragments();
      // The last fragment in the manager's list is treated as the one on top.
      Fragment fragment = fragmentList.get(fragmentList.size() - 1);
      if (fragment instanceof CreateVpnGroupFragment) {
        //Call VPN Subscription API for checking grace period
        callGetVPNServicesDetailsAPI(false);
      }
      fragmentManager.popBackStackImmediate();
    } else {
      // If activity stack is empty - go back to matching activity.
      super.onBackPressed();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Skipped while a fragment covers the list. The flag is not cleared here, so every later
    // resume reloads until openBuySubscriptions clears it.
    if (this.getSupportFragmentManager().getFragments().isEmpty() && refreshOnResume) {
      callGetVPNGroupListApi(true);
    }
  }

  @Override
  public void onVPNUserClick() {
    // Depends on the "br_exits" extra; without it the user sees an explanatory dialog instead.
    if (brExists) {
      Intent addDeviceIntent = new Intent(this, VPNUsersListScreen.class);
      startActivity(addDeviceIntent);
    } else {
      showMessageDialog(getString(R.string.cannot_access_vpn_user_while_no_br));
    }

  }
}
