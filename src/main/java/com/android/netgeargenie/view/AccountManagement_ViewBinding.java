/*
 * Wires the AccountManagement screen's layout to the activity through ButterKnife. The constructor
 * looks up views by resource id in a source hierarchy and stores seven of them into the activity's
 * fields. It also attaches a debouncing click listener to eleven views, all of which forward to
 * the single target.onViewClicked(v) handler. Each clickable view is also kept in a private field
 * of this binder so unbind() can later detach its listener. Construction must happen after the
 * layout is inflated, and unbind() may be called only once; afterwards the activity's bound fields
 * are null.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class AccountManagement_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(); a null here is how a second unbind() call is detected.
   */
  private AccountManagement target;

  /**
   * This and the following ten View fields hold each click target so unbind() can remove its
   * listener without looking the view up again.
   */
  private View viewManagersView;

  private View viewOwnerView;

  private View creditAllocationView;

  private View manageNotificationsView;

  private View purchaseHistoryView;

  private View monthlyUsageBillingView;

  private View backButtonView;

  private View insightSubscriptionsView;

  private View manageProfileView;

  private View vpnManagementView;

  private View instantCPSubscriptionView;

  @UiThread
  public AccountManagement_ViewBinding(AccountManagement target) {
    // Uses the window's decor view as the search root, so every id in the whole window is
    // reachable; setContentView must already have run or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagement_ViewBinding(final AccountManagement target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is of another class, so a layout change breaks binding when the screen
    // starts rather than later.
    target.mTVProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'mTVProfileName'", CustomTextView.class);
    // The view is looked up once and reused for both the field and the listener, so the field and
    // the click target are always the same object.
    view = Utils.findRequiredView(source, R.id.llViewManagers, "field 'mLLViewManagers' and method 'onViewClicked'");
    target.mLLViewManagers = Utils.castView(view, R.id.llViewManagers, "field 'mLLViewManagers'", LinearLayout.class);
    viewManagersView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same handler with the clicked view, so onViewClicked must
        // tell the rows apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llViewOwner, "field 'mLLViewOwner' and method 'onViewClicked'");
    target.mLLViewOwner = Utils.castView(view, R.id.llViewOwner, "field 'mLLViewOwner'", LinearLayout.class);
    viewOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlCreditAllocation, "field 'mLlCreditAllocation' and method 'onViewClicked'");
    target.mLlCreditAllocation = Utils.castView(view, R.id.mLlCreditAllocation, "field 'mLlCreditAllocation'", LinearLayout.class);
    creditAllocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llManageNotifications, "field 'mLlManageNotification' and method 'onViewClicked'");
    target.mLlManageNotification = Utils.castView(view, R.id.llManageNotifications, "field 'mLlManageNotification'", LinearLayout.class);
    manageNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPurchaseHistory, "field 'llPurchaseHistory' and method 'onViewClicked'");
    target.llPurchaseHistory = Utils.castView(view, R.id.llPurchaseHistory, "field 'llPurchaseHistory'", LinearLayout.class);
    purchaseHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMonthlyUsageBilling, "field 'llMonthlyUsageBilling' and method 'onViewClicked'");
    target.llMonthlyUsageBilling = Utils.castView(view, R.id.llMonthlyUsageBilling, "field 'llMonthlyUsageBilling'", LinearLayout.class);
    monthlyUsageBillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click targets only: the activity has no field for them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.rlBackButton, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInsightSubscriptions, "method 'onViewClicked'");
    insightSubscriptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llManageProfile, "method 'onViewClicked'");
    manageProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlVpnManagement, "method 'onViewClicked'");
    vpnManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlInstantCPSubscription, "method 'onViewClicked'");
    instantCPSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagement target = this.target;
    // A second unbind() fails fast here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binder's reference to the activity so the binder no longer keeps it reachable.
    this.target = null;

    target.mTVProfileName = null;
    target.mLLViewManagers = null;
    target.mLLViewOwner = null;
    target.mLlCreditAllocation = null;
    target.mLlManageNotification = null;
    target.llPurchaseHistory = null;
    target.llMonthlyUsageBilling = null;

    // Each anonymous listener captures the activity, so it is removed from its view before the
    // binder forgets the view; otherwise a view that outlives the binding would keep the activity
    // reachable.
    viewManagersView.setOnClickListener(null);
    viewManagersView = null;
    viewOwnerView.setOnClickListener(null);
    viewOwnerView = null;
    creditAllocationView.setOnClickListener(null);
    creditAllocationView = null;
    manageNotificationsView.setOnClickListener(null);
    manageNotificationsView = null;
    purchaseHistoryView.setOnClickListener(null);
    purchaseHistoryView = null;
    monthlyUsageBillingView.setOnClickListener(null);
    monthlyUsageBillingView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    insightSubscriptionsView.setOnClickListener(null);
    insightSubscriptionsView = null;
    manageProfileView.setOnClickListener(null);
    manageProfileView = null;
    vpnManagementView.setOnClickListener(null);
    vpnManagementView = null;
    instantCPSubscriptionView.setOnClickListener(null);
    instantCPSubscriptionView = null;
  }
}
