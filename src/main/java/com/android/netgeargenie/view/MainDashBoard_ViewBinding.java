/*
 * Binds a MainDashBoard activity's view fields to views found by id, and routes taps on ten header
 * and tab containers to the activity's single onViewClicked method. The two-argument constructor
 * does all the lookups in one pass; any missing id or wrong view type throws at once, so the
 * activity must already hold its inflated layout. Ten clickable views are also stored in this
 * object's own fields. unbind later uses them to clear their listeners after it has nulled every
 * field it set on the activity. The lifecycle is one bind followed by one unbind; a second unbind
 * throws.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep the returned instance and release
 * all bindings with one unbind call, typically when it is destroyed.
 */
public class MainDashBoard_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind sets it to null, which is how it
   * detects and rejects a second call.
   */
  private MainDashBoard target;

  /**
   * Each of these ten fields holds the same object that is also cast into an activity field, such
   * as rlDevicesView here. They are kept separately because unbind nulls the activity fields
   * before it clears the listeners.
   */
  private View viewDevicesView;

  private View viewHealthView;

  private View viewNetworksView;

  private View viewNotificationsView;

  /**
   * Paired with target.rlImageLeft; holds the header's left image container so its listener can be
   * removed during unbind.
   */
  private View viewImageLeft;

  /**
   * Paired with target.mRlAllLocations, the header's location selector, for listener removal
   * during unbind.
   */
  private View viewAllLocations;

  private View viewImageRightFirst;

  private View viewImageFilter;

  private View viewNotificationFilter;

  private View viewImageRight;

  /**
   * Convenience entry for an activity. It binds against the window's decor view, so lookups search
   * the whole window, including anything added by setContentView.
   */
  @UiThread
  public MainDashBoard_ViewBinding(MainDashBoard target) {
    // getWindow() belongs to the activity. If the layout with these ids has not yet been set, the
    // first required lookup fails with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainDashBoard_ViewBinding(final MainDashBoard target, View source) {
    this.target = target;

    // A single scratch local is reused for every clickable view. Each is looked up untyped once
    // and then both cast into the activity field and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // a FrameLayout. The quoted field text is placed in that message to identify the failing
    // binding.
    target.flHealthContainer = Utils.findRequiredViewAsType(source, R.id.health_container, "field 'flHealthContainer'", FrameLayout.class);
    target.flNetworkContainer = Utils.findRequiredViewAsType(source, R.id.network_container, "field 'flNetworkContainer'", FrameLayout.class);
    target.flDevicesContainer = Utils.findRequiredViewAsType(source, R.id.devices_container, "field 'flDevicesContainer'", FrameLayout.class);
    target.flNotificationContainer = Utils.findRequiredViewAsType(source, R.id.notification_container, "field 'flNotificationContainer'", FrameLayout.class);
    target.flOrganizationContainer = Utils.findRequiredViewAsType(source, R.id.organization_container, "field 'flOrganizationContainer'", FrameLayout.class);
    target.mRlViewPagerIndicators = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicators, "field 'mRlViewPagerIndicators'", RelativeLayout.class);
    // Plain View fields such as dividers and selection markers only need findRequiredView, because
    // no cast is performed.
    target.viewDeviceLine = Utils.findRequiredView(source, R.id.device_line, "field 'viewDeviceLine'");
    target.viewSelectedDevices = Utils.findRequiredView(source, R.id.selected_view_devices, "field 'viewSelectedDevices'");
    target.ivDevicesImage = Utils.findRequiredViewAsType(source, R.id.devices_image, "field 'ivDevicesImage'", ImageView.class);
    target.tvDevices = Utils.findRequiredViewAsType(source, R.id.devices_tv, "field 'tvDevices'", CustomTextView.class);
    // The description names both the field and the handler method, so a missing devices_view
    // reports both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.devices_view, "field 'rlDevicesView' and method 'onViewClicked'");
    // castView re-checks the same view against RelativeLayout, so a layout that uses another
    // container type for devices_view fails here.
    target.rlDevicesView = Utils.castView(view, R.id.devices_view, "field 'rlDevicesView'", RelativeLayout.class);
    viewDevicesView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runs on the main thread,
    // so a fast double tap calls the handler once. The anonymous class captures the final
    // constructor parameter target, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners call the same method with the tapped view, so onViewClicked must tell
        // the tabs and header buttons apart, presumably by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    // The health tab repeats the devices pattern: line, selected marker, icon and label, then the
    // clickable container with its listener.
    target.viewHealthLine = Utils.findRequiredView(source, R.id.health_line, "field 'viewHealthLine'");
    target.viewSelectedHealth = Utils.findRequiredView(source, R.id.selected_view_health, "field 'viewSelectedHealth'");
    target.ivHealthImg = Utils.findRequiredViewAsType(source, R.id.health_img, "field 'ivHealthImg'", ImageView.class);
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.health_tv, "field 'tvHealth'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.health_view, "field 'rlHealthView' and method 'onViewClicked'");
    target.rlHealthView = Utils.castView(view, R.id.health_view, "field 'rlHealthView'", RelativeLayout.class);
    viewHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Network tab, bound with the same five-step pattern as the devices and health tabs.
    target.viewNetworkLine = Utils.findRequiredView(source, R.id.network_line, "field 'viewNetworkLine'");
    target.viewSelectedNetwork = Utils.findRequiredView(source, R.id.selected_view_network, "field 'viewSelectedNetwork'");
    target.ivNetworkImg = Utils.findRequiredViewAsType(source, R.id.network_img, "field 'ivNetworkImg'", ImageView.class);
    target.tvNetworks = Utils.findRequiredViewAsType(source, R.id.networks_tv, "field 'tvNetworks'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.networks_view, "field 'rlNetworksView' and method 'onViewClicked'");
    target.rlNetworksView = Utils.castView(view, R.id.networks_view, "field 'rlNetworksView'", RelativeLayout.class);
    viewNetworksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Notification tab; its ids use both notification_ and notifications_ prefixes, which must
    // match the layout exactly.
    target.viewNotificationLine = Utils.findRequiredView(source, R.id.notification_line, "field 'viewNotificationLine'");
    target.viewSelectedNotification = Utils.findRequiredView(source, R.id.selected_view_notification, "field 'viewSelectedNotification'");
    target.ivNotificationImage = Utils.findRequiredViewAsType(source, R.id.notification_image, "field 'ivNotificationImage'", ImageView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.notification_tv, "field 'tvNotification'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.notifications_view, "field 'rlNotificationsView' and method 'onViewClicked'");
    target.rlNotificationsView = Utils.castView(view, R.id.notifications_view, "field 'rlNotificationsView'", RelativeLayout.class);
    viewNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Footer and menu rows from here to llOptionMenu are bound as plain fields with no click
    // handler attached by this class.
    target.llFooterView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'llFooterView'", LinearLayout.class);
    target.viewAccntMgt = Utils.findRequiredView(source, R.id.accnt_mgt_ll_view, "field 'viewAccntMgt'");
    target.viewWhatsNew = Utils.findRequiredView(source, R.id.viewWhatsNew, "field 'viewWhatsNew'");
    target.tvLoggedInAs = Utils.findRequiredViewAsType(source, R.id.logged_in_as, "field 'tvLoggedInAs'", CustomTextView.class);
    target.llAccountMgt = Utils.findRequiredViewAsType(source, R.id.accnt_mgt_ll, "field 'llAccountMgt'", LinearLayout.class);
    target.llWhatsNew = Utils.findRequiredViewAsType(source, R.id.llWhatsNew, "field 'llWhatsNew'", LinearLayout.class);
    target.viewFeedback = Utils.findRequiredView(source, R.id.feedback_ll_view, "field 'viewFeedback'");
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'llFeedback'", LinearLayout.class);
    target.viewAbout = Utils.findRequiredView(source, R.id.about_ll_view, "field 'viewAbout'");
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.about_ll, "field 'llAbout'", LinearLayout.class);
    target.addDeviceLlView = Utils.findRequiredView(source, R.id.add_device_ll_view, "field 'addDeviceLlView'");
    target.addDeviceLl = Utils.findRequiredViewAsType(source, R.id.add_device_ll, "field 'addDeviceLl'", LinearLayout.class);
    target.viewMore = Utils.findRequiredView(source, R.id.more_ll_view, "field 'viewMore'");
    target.llMore = Utils.findRequiredViewAsType(source, R.id.more_ll, "field 'llMore'", LinearLayout.class);
    // The id spelling supprt_ll_view is matched literally against the layout resource; correcting
    // it in one place alone breaks the lookup.
    target.viewSupport = Utils.findRequiredView(source, R.id.supprt_ll_view, "field 'viewSupport'");
    target.llSupport = Utils.findRequiredViewAsType(source, R.id.supprt_ll, "field 'llSupport'", LinearLayout.class);
    target.viewPlayIntro = Utils.findRequiredView(source, R.id.play_intro_ll_view, "field 'viewPlayIntro'");
    target.llPlayIntro = Utils.findRequiredViewAsType(source, R.id.play_intro_ll, "field 'llPlayIntro'", LinearLayout.class);
    target.llMyNetgearDev = Utils.findRequiredViewAsType(source, R.id.my_netger_dev_ll, "field 'llMyNetgearDev'", LinearLayout.class);
    target.insightCloudPortalLLView = Utils.findRequiredView(source, R.id.insightCloudPortalLLView, "field 'insightCloudPortalLLView'");
    target.insightCloudPortalLL = Utils.findRequiredViewAsType(source, R.id.insightCloudPortalLL, "field 'insightCloudPortalLL'", LinearLayout.class);
    target.viewSignout = Utils.findRequiredView(source, R.id.signout_ll_view, "field 'viewSignout'");
    target.llSignout = Utils.findRequiredViewAsType(source, R.id.signout_ll, "field 'llSignout'", LinearLayout.class);
    target.mViewMp = Utils.findRequiredView(source, R.id.mViewMp, "field 'mViewMp'");
    target.mLlMp = Utils.findRequiredViewAsType(source, R.id.mLlMp, "field 'mLlMp'", LinearLayout.class);
    target.llOptionMenu = Utils.findRequiredViewAsType(source, R.id.option_menu_ll, "field 'llOptionMenu'", LinearLayout.class);
    target.rlEditOptionMenu = Utils.findRequiredViewAsType(source, R.id.edit_option_menu_rl, "field 'rlEditOptionMenu'", RelativeLayout.class);
    // The header section begins here. Each tappable header area is a RelativeLayout container, and
    // the icon inside it is bound separately as an ImageView.
    target.ivImageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'ivImageLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_left_rl, "field 'rlImageLeft' and method 'onViewClicked'");
    target.rlImageLeft = Utils.castView(view, R.id.image_left_rl, "field 'rlImageLeft'", RelativeLayout.class);
    viewImageLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", CustomTextView.class);
    target.mNetgearTitleImage = Utils.findRequiredViewAsType(source, R.id.mNetgearTitleImage, "field 'mNetgearTitleImage'", ImageView.class);
    target.mTvAllLocation = Utils.findRequiredViewAsType(source, R.id.mTvAllLocation, "field 'mTvAllLocation'", CustomTextView.class);
    target.mIvDropDown = Utils.findRequiredViewAsType(source, R.id.mIvDropDown, "field 'mIvDropDown'", ImageView.class);
    // The all-locations container becomes clickable, while its text and drop-down arrow bound just
    // above stay plain fields.
    view = Utils.findRequiredView(source, R.id.mRlAllLocations, "field 'mRlAllLocations' and method 'onViewClicked'");
    target.mRlAllLocations = Utils.castView(view, R.id.mRlAllLocations, "field 'mRlAllLocations'", RelativeLayout.class);
    viewAllLocations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvHeaderSubtitle = Utils.findRequiredViewAsType(source, R.id.header_subtitle, "field 'mTvHeaderSubtitle'", CustomTextView.class);
    // The first right-hand header button binds only its container; no icon field is bound for it.
    view = Utils.findRequiredView(source, R.id.image_right_first_rl, "field 'rlImageRightFirst' and method 'onViewClicked'");
    target.rlImageRightFirst = Utils.castView(view, R.id.image_right_first_rl, "field 'rlImageRightFirst'", RelativeLayout.class);
    viewImageRightFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imageFilter = Utils.findRequiredViewAsType(source, R.id.image_filter, "field 'imageFilter'", ImageView.class);
    // The filter button binds both the icon, imageFilter above, and its container. Only the
    // container receives the click listener.
    view = Utils.findRequiredView(source, R.id.image_filter_rl, "field 'rlImageFilter' and method 'onViewClicked'");
    target.rlImageFilter = Utils.castView(view, R.id.image_filter_rl, "field 'rlImageFilter'", RelativeLayout.class);
    viewImageFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The notification filter container is bound with a listener but has no separate image field;
    // the id's mixed case image_noti_Filter_rl must match the layout.
    view = Utils.findRequiredView(source, R.id.image_noti_Filter_rl, "field 'imNotificationFilterRl' and method 'onViewClicked'");
    target.imNotificationFilterRl = Utils.castView(view, R.id.image_noti_Filter_rl, "field 'imNotificationFilterRl'", RelativeLayout.class);
    viewNotificationFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivImageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'ivImageRight'", ImageView.class);
    // The last clickable view bound; the ten listener registrations in this constructor correspond
    // one-to-one with the ten removals at the end of unbind.
    view = Utils.findRequiredView(source, R.id.image_right_rl, "field 'rlImageRight' and method 'onViewClicked'");
    target.rlImageRight = Utils.castView(view, R.id.image_right_rl, "field 'rlImageRight'", RelativeLayout.class);
    viewImageRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining fields are plain bindings with no listeners, so unbind only nulls them.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'rlHeader'", RelativeLayout.class);
    target.llKnowledgeBase = Utils.findRequiredViewAsType(source, R.id.knowledge_base_ll, "field 'llKnowledgeBase'", LinearLayout.class);
    target.viewKnowledgeBase = Utils.findRequiredView(source, R.id.knowledge_base_ll_view, "field 'viewKnowledgeBase'");
    target.flCustomerAccountsContainer = Utils.findRequiredViewAsType(source, R.id.flCustomerAccountsContainer, "field 'flCustomerAccountsContainer'", FrameLayout.class);
    target.tvBtnGrantAccessToSupport = Utils.findRequiredViewAsType(source, R.id.tvBtnGrantAccessToSupport, "field 'tvBtnGrantAccessToSupport'", CustomTextView.class);
    target.viewTechnicalDivider2 = Utils.findRequiredView(source, R.id.viewTechnicalDivider2, "field 'viewTechnicalDivider2'");
    target.viewTechnicalDivider1 = Utils.findRequiredView(source, R.id.viewTechnicalDivider1, "field 'viewTechnicalDivider1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDashBoard target = this.target;
    // Reading the field into a local first lets the method clear this.target and still null the
    // activity's fields through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a retry reports bindings
    // already cleared instead of running again.
    this.target = null;

    // Nulling each field set by the constructor leaves the activity without references to the view
    // hierarchy it no longer shows.
    target.flHealthContainer = null;
    target.flNetworkContainer = null;
    target.flDevicesContainer = null;
    target.flNotificationContainer = null;
    target.flOrganizationContainer = null;
    target.mRlViewPagerIndicators = null;
    target.viewDeviceLine = null;
    target.viewSelectedDevices = null;
    target.ivDevicesImage = null;
    target.tvDevices = null;
    target.rlDevicesView = null;
    target.viewHealthLine = null;
    target.viewSelectedHealth = null;
    target.ivHealthImg = null;
    target.tvHealth = null;
    target.rlHealthView = null;
    target.viewNetworkLine = null;
    target.viewSelectedNetwork = null;
    target.ivNetworkImg = null;
    target.tvNetworks = null;
    target.rlNetworksView = null;
    target.viewNotificationLine = null;
    target.viewSelectedNotification = null;
    target.ivNotificationImage = null;
    target.tvNotification = null;
    target.rlNotificationsView = null;
    target.llFooterView = null;
    target.viewAccntMgt = null;
    target.viewWhatsNew = null;
    target.tvLoggedInAs = null;
    target.llAccountMgt = null;
    target.llWhatsNew = null;
    target.viewFeedback = null;
    target.llFeedback = null;
    target.viewAbout = null;
    target.llAbout = null;
    target.addDeviceLlView = null;
    target.addDeviceLl = null;
    target.viewMore = null;
    target.llMore = null;
    target.viewSupport = null;
    target.llSupport = null;
    target.viewPlayIntro = null;
    target.llPlayIntro = null;
    target.llMyNetgearDev = null;
    target.insightCloudPortalLLView = null;
    target.insightCloudPortalLL = null;
    target.viewSignout = null;
    target.llSignout = null;
    target.mViewMp = null;
    target.mLlMp = null;
    target.llOptionMenu = null;
    target.rlEditOptionMenu = null;
    target.ivImageLeft = null;
    target.rlImageLeft = null;
    target.headerTitle = null;
    target.mNetgearTitleImage = null;
    target.mTvAllLocation = null;
    target.mIvDropDown = null;
    target.mRlAllLocations = null;
    target.mTvHeaderSubtitle = null;
    target.rlImageRightFirst = null;
    target.imageFilter = null;
    target.rlImageFilter = null;
    target.imNotificationFilterRl = null;
    target.ivImageRight = null;
    target.rlImageRight = null;
    target.rlHeader = null;
    target.llKnowledgeBase = null;
    target.viewKnowledgeBase = null;
    target.flCustomerAccountsContainer = null;
    target.tvBtnGrantAccessToSupport = null;
    target.viewTechnicalDivider2 = null;
    target.viewTechnicalDivider1 = null;

    // The listeners still hold the captured activity, so each is detached before the stored view
    // is dropped. Without this, the views would keep calling onViewClicked and keep the activity
    // reachable.
    viewDevicesView.setOnClickListener(null);
    viewDevicesView = null;
    viewHealthView.setOnClickListener(null);
    viewHealthView = null;
    viewNetworksView.setOnClickListener(null);
    viewNetworksView = null;
    viewNotificationsView.setOnClickListener(null);
    viewNotificationsView = null;
    viewImageLeft.setOnClickListener(null);
    viewImageLeft = null;
    viewAllLocations.setOnClickListener(null);
    viewAllLocations = null;
    viewImageRightFirst.setOnClickListener(null);
    viewImageRightFirst = null;
    viewImageFilter.setOnClickListener(null);
    viewImageFilter = null;
    viewNotificationFilter.setOnClickListener(null);
    viewNotificationFilter = null;
    // Last of the ten pairs; after this, the object holds no view or activity references, and any
    // further unbind call throws at the null check above.
    viewImageRight.setOnClickListener(null);
    viewImageRight = null;
  }
}
