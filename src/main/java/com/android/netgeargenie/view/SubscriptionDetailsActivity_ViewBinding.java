/*
 * Connects a subscription details screen to its inflated layout: the constructor looks up every
 * view the activity needs, stores each in the activity's fields, and attaches one click listener
 * per clickable view. Each listener forwards the tapped view to the activity's single
 * onViewClicked(View), so the activity must tell buttons apart by the view it receives. The
 * binding keeps its own reference to each clickable view. unbind() can then detach those listeners
 * after the activity's fields have been cleared. The order of calls is construct once after the
 * layout exists, then unbind at most once.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.RoundedImageView;

/**
 * Holds the only link between a bound activity and this object's listener views. A non-null target
 * means the binding is live, and clearing it marks the binding as spent.
 */
public class SubscriptionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind(), so it doubles as the "already
     * unbound" flag that unbind() checks.
     */
    private SubscriptionDetailsActivity target;

    /**
     * These 13 fields mirror the clickable views so unbind() can remove their listeners without
     * going through the activity. Eleven of them duplicate an activity field, but the cross and
     * checkout views are reachable only through viewIvCross and viewBtnCheckout.
     */
    private View viewRlUpgradeTrial;
    private View viewBtnBuyCredits;
    private View viewTvUpgrade;
    private View viewTvStartTrial;
    private View viewBtnChangeSubscription;
    private View viewBtnCancelSubscription;
    private View viewRbPerYrPrem;
    private View viewRbPerMoPrem;
    private View viewRbPerYrBasic;
    private View viewBtnStartFreeTrial;
    private View viewLlBillingAndPayment;
    private View viewIvCross;
    private View viewBtnCheckout;

    /**
     * Binds against the window's decor view, so every lookup searches the whole content hierarchy.
     * The activity must already have set its content view, otherwise the first required lookup
     * fails and the constructor throws.
     */
    @UiThread
    public SubscriptionDetailsActivity_ViewBinding(SubscriptionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does all lookups and listener wiring in one pass, in the order written. If any required id
     * is missing from source, or has the wrong type, the library throws IllegalStateException at
     * that point. Fields assigned before the failure stay set, and later fields and listeners are
     * never attached. For example, a layout without mTvMspPhone would leave
     * mTvInsightPremFreeDays, the cross listener and the checkout listener unbound.
     */
    @UiThread
    public SubscriptionDetailsActivity_ViewBinding(final SubscriptionDetailsActivity target, View source) {
        this.target = target;

        // One scratch variable reused for every view that needs both a field and a listener; it is
        // reassigned before each use, so its earlier value never matters.
        View view;
        // Plain fields use findRequiredViewAsType, which both finds the view and checks it against
        // the given class. The quoted text only feeds the exception message if the lookup fails.
        target.mIvProfilePic = Utils.findRequiredViewAsType(source, R.id.mIvProfilePic, "field 'mIvProfilePic'", RoundedImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", CustomTextView.class);
        target.mTvUserEmail = Utils.findRequiredViewAsType(source, R.id.mTvUserEmail, "field 'mTvUserEmail'", CustomTextView.class);
        target.mIvAccountStatus = Utils.findRequiredViewAsType(source, R.id.mIvAccountStatus, "field 'mIvAccountStatus'", ImageView.class);
        target.mTvAccountStatus = Utils.findRequiredViewAsType(source, R.id.mTvAccountStatus, "field 'mTvAccountStatus'", CustomTextView.class);
        target.mTvOfferedSubscriptionPlan = Utils.findRequiredViewAsType(source, R.id.mTvOfferedSubscriptionPlan, "field 'mTvOfferedSubscriptionPlan'", CustomTextView.class);
        // Clickable views are fetched untyped first, because the same View is needed for the cast
        // into the activity field, the private reference, and the listener. The message names both
        // the field and the method so a failure points at both uses.
        view = Utils.findRequiredView(source, R.id.mRlUpgradeTrial, "field 'mRlUpgradeTrial' and method 'onViewClicked'");
        // castView fails with an exception naming mRlUpgradeTrial if the layout declares this id
        // as something other than a RelativeLayout.
        target.mRlUpgradeTrial = Utils.castView(view, R.id.mRlUpgradeTrial, "field 'mRlUpgradeTrial'", RelativeLayout.class);
        // Saved before the listener is attached so unbind() can later clear exactly the listener
        // set here.
        viewRlUpgradeTrial = view;
        // The debouncing listener ignores a click that arrives while an earlier click's re-enable
        // is still pending on the main thread. Two taps in the same frame therefore reach
        // onViewClicked only once. The library's flag is shared by all such listeners, so one tap
        // briefly blocks clicks on every other bound view as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures the final target parameter, so the view
                // indirectly references the activity until unbind() removes the listener.
                target.onViewClicked(p0);
            }
        });
        // From here through the next clickable view, fields are simple typed lookups with no
        // listener; they only give the activity handles for showing, hiding or filling text.
        target.mTvPerDevice = Utils.findRequiredViewAsType(source, R.id.mTvPerDevice, "field 'mTvPerDevice'", CustomTextView.class);
        target.mTvPlanName = Utils.findRequiredViewAsType(source, R.id.mTvPlanName, "field 'mTvPlanName'", CustomTextView.class);
        target.mTvPlanPrice = Utils.findRequiredViewAsType(source, R.id.mTvPlanPrice, "field 'mTvPlanPrice'", CustomTextView.class);
        // Bound as a bare View with no type check, so any widget type under this id is accepted.
        target.mVSepratorBtwSbscBilling = Utils.findRequiredView(source, R.id.mVSepratorBtwSbscBilling, "field 'mVSepratorBtwSbscBilling'");
        target.mTvRenewDate = Utils.findRequiredViewAsType(source, R.id.mTvRenewDate, "field 'mTvRenewDate'", CustomTextView.class);
        target.mTvPlanExpired = Utils.findRequiredViewAsType(source, R.id.mTvPlanExpired, "field 'mTvPlanExpired'", CustomTextView.class);
        target.mLlCurrentSubs = Utils.findRequiredViewAsType(source, R.id.mLlCurrentSubs, "field 'mLlCurrentSubs'", LinearLayout.class);
        target.mTvTotalDeviceCount = Utils.findRequiredViewAsType(source, R.id.mTvTotalDeviceCount, "field 'mTvTotalDeviceCount'", CustomTextView.class);
        target.mTvSubsMessage = Utils.findRequiredViewAsType(source, R.id.mTvSubsMessage, "field 'mTvSubsMessage'", CustomTextView.class);
        // Same find, cast, remember and listen sequence as the upgrade-trial view; the tap arrives
        // in the same onViewClicked as every other clickable view.
        view = Utils.findRequiredView(source, R.id.mBtnBuyCredits, "field 'mBtnBuyCredits' and method 'onViewClicked'");
        target.mBtnBuyCredits = Utils.castView(view, R.id.mBtnBuyCredits, "field 'mBtnBuyCredits'", CustomButton.class);
        viewBtnBuyCredits = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDeviceCredits = Utils.findRequiredViewAsType(source, R.id.mTvDeviceCredits, "field 'mTvDeviceCredits'", CustomTextView.class);
        target.mTvCreditsRequired = Utils.findRequiredViewAsType(source, R.id.mTvCreditsRequired, "field 'mTvCreditsRequired'", CustomTextView.class);
        target.mTvIncludedFree = Utils.findRequiredViewAsType(source, R.id.mTvIncludedFree, "field 'mTvIncludedFree'", CustomTextView.class);
        target.mTvCreditsRequiredDummy = Utils.findRequiredViewAsType(source, R.id.mTvCreditsRequiredDummy, "field 'mTvCreditsRequiredDummy'", CustomTextView.class);
        target.mTvIncludedFreeDummy = Utils.findRequiredViewAsType(source, R.id.mTvIncludedFreeDummy, "field 'mTvIncludedFreeDummy'", CustomTextView.class);
        target.mLlPlanRenew = Utils.findRequiredViewAsType(source, R.id.mLlPlanRenew, "field 'mLlPlanRenew'", LinearLayout.class);
        target.mLlBtnLayouts = Utils.findRequiredViewAsType(source, R.id.mLlBtnLayouts, "field 'mLlBtnLayouts'", LinearLayout.class);
        // The upgrade and start-trial text views are made clickable here even though they are text
        // widgets; a tap on either one is handled only in the activity's shared handler.
        view = Utils.findRequiredView(source, R.id.mTvUpgrade, "field 'mTvUpgrade' and method 'onViewClicked'");
        target.mTvUpgrade = Utils.castView(view, R.id.mTvUpgrade, "field 'mTvUpgrade'", CustomTextView.class);
        viewTvUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvStartTrial, "field 'mTvStartTrial' and method 'onViewClicked'");
        target.mTvStartTrial = Utils.castView(view, R.id.mTvStartTrial, "field 'mTvStartTrial'", CustomTextView.class);
        viewTvStartTrial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvYearlyBilling = Utils.findRequiredViewAsType(source, R.id.mTvYearlyBilling, "field 'mTvYearlyBilling'", CustomTextView.class);
        target.mTvYearlyBillingAmount = Utils.findRequiredViewAsType(source, R.id.mTvYearlyBillingAmount, "field 'mTvYearlyBillingAmount'", CustomTextView.class);
        target.mTvRenewDateText = Utils.findRequiredViewAsType(source, R.id.mTvRenewDateText, "field 'mTvRenewDateText'", CustomTextView.class);
        target.mIvRightArrow = Utils.findRequiredViewAsType(source, R.id.mIvRightArrow, "field 'mIvRightArrow'", ImageView.class);
        // The change and cancel buttons feed the same handler too. Any confirmation or branching
        // between them has to happen in the activity, keyed on the clicked view.
        view = Utils.findRequiredView(source, R.id.mBtnChangeSubscription, "field 'mBtnChangeSubscription' and method 'onViewClicked'");
        target.mBtnChangeSubscription = Utils.castView(view, R.id.mBtnChangeSubscription, "field 'mBtnChangeSubscription'", CustomButton.class);
        viewBtnChangeSubscription = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBtnCancelSubscription, "field 'mBtnCancelSubscription' and method 'onViewClicked'");
        target.mBtnCancelSubscription = Utils.castView(view, R.id.mBtnCancelSubscription, "field 'mBtnCancelSubscription'", CustomButton.class);
        viewBtnCancelSubscription = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener; the activity receives only the container reference.
        target.mRlUpgradePopup = Utils.findRequiredViewAsType(source, R.id.mRlUpgradePopup, "field 'mRlUpgradePopup'", RelativeLayout.class);
        // For radio buttons, the platform's performClick toggles the checked state before it calls
        // the click listener. So by the time onViewClicked runs, the button already reports its
        // new checked state.
        view = Utils.findRequiredView(source, R.id.mRbPerYrPrem, "field 'mRbPerYrPrem' and method 'onViewClicked'");
        target.mRbPerYrPrem = Utils.castView(view, R.id.mRbPerYrPrem, "field 'mRbPerYrPrem'", AppCompatRadioButton.class);
        viewRbPerYrPrem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPricePerYrPrem = Utils.findRequiredViewAsType(source, R.id.mTvPricePerYrPrem, "field 'mTvPricePerYrPrem'", CustomTextView.class);
        // The monthly premium radio button is wired exactly like the yearly one; the two are
        // related only through whatever the activity does in its handler.
        view = Utils.findRequiredView(source, R.id.mRbPerMoPrem, "field 'mRbPerMoPrem' and method 'onViewClicked'");
        target.mRbPerMoPrem = Utils.castView(view, R.id.mRbPerMoPrem, "field 'mRbPerMoPrem'", AppCompatRadioButton.class);
        viewRbPerMoPrem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPricePerMoPrem = Utils.findRequiredViewAsType(source, R.id.mTvPricePerMoPrem, "field 'mTvPricePerMoPrem'", CustomTextView.class);
        target.mTvPerDevicePremMonthly = Utils.findRequiredViewAsType(source, R.id.mTvPerDevicePremMonthly, "field 'mTvPerDevicePremMonthly'", CustomTextView.class);
        // The basic yearly radio button is the last of the three option buttons wired to the
        // shared handler.
        view = Utils.findRequiredView(source, R.id.mRbPerYrBasic, "field 'mRbPerYrBasic' and method 'onViewClicked'");
        target.mRbPerYrBasic = Utils.castView(view, R.id.mRbPerYrBasic, "field 'mRbPerYrBasic'", AppCompatRadioButton.class);
        viewRbPerYrBasic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPricePerYrBasic = Utils.findRequiredViewAsType(source, R.id.mTvPricePerYrBasic, "field 'mTvPricePerYrBasic'", CustomTextView.class);
        target.mTvBasicFree = Utils.findRequiredViewAsType(source, R.id.mTvBasicFree, "field 'mTvBasicFree'", CustomTextView.class);
        target.mLlBasic = Utils.findRequiredViewAsType(source, R.id.mLlBasic, "field 'mLlBasic'", LinearLayout.class);
        // The free-trial button follows the same pattern; it differs from the start-trial text
        // view only in id and widget type.
        view = Utils.findRequiredView(source, R.id.mBtnStartFreeTrial, "field 'mBtnStartFreeTrial' and method 'onViewClicked'");
        target.mBtnStartFreeTrial = Utils.castView(view, R.id.mBtnStartFreeTrial, "field 'mBtnStartFreeTrial'", CustomButton.class);
        viewBtnStartFreeTrial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field and id use the spelling mLLBillingAndPayment, while the private reference is
        // viewLlBillingAndPayment; both point at the same LinearLayout.
        view = Utils.findRequiredView(source, R.id.mLLBillingAndPayment, "field 'mLLBillingAndPayment' and method 'onViewClicked'");
        target.mLLBillingAndPayment = Utils.castView(view, R.id.mLLBillingAndPayment, "field 'mLLBillingAndPayment'", LinearLayout.class);
        viewLlBillingAndPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Everything from here to the cross view is a typed lookup with no listener. These are
        // mostly containers and labels the activity toggles or fills per account state.
        target.mLlPerMonth = Utils.findRequiredViewAsType(source, R.id.mLlPerMonth, "field 'mLlPerMonth'", LinearLayout.class);
        target.mLlTrial = Utils.findRequiredViewAsType(source, R.id.mLlTrial, "field 'mLlTrial'", LinearLayout.class);
        target.mLlProUser = Utils.findRequiredViewAsType(source, R.id.mLlProUser, "field 'mLlProUser'", LinearLayout.class);
        target.mLlNonProUser = Utils.findRequiredViewAsType(source, R.id.mLlNonProUser, "field 'mLlNonProUser'", LinearLayout.class);
        target.mLlOwner = Utils.findRequiredViewAsType(source, R.id.mLlOwner, "field 'mLlOwner'", LinearLayout.class);
        target.mLlAdmin = Utils.findRequiredViewAsType(source, R.id.mLlAdmin, "field 'mLlAdmin'", LinearLayout.class);
        target.mTvInsightPro = Utils.findRequiredViewAsType(source, R.id.mTvInsightPro, "field 'mTvInsightPro'", CustomTextView.class);
        target.mTvCurrentSubscription = Utils.findRequiredViewAsType(source, R.id.mTvCurrentSubscription, "field 'mTvCurrentSubscription'", CustomTextView.class);
        target.mTvProDeviceCredits = Utils.findRequiredViewAsType(source, R.id.mTvProDeviceCredits, "field 'mTvProDeviceCredits'", CustomTextView.class);
        target.mTvProInsightDevice = Utils.findRequiredViewAsType(source, R.id.mTvProInsightDevice, "field 'mTvProInsightDevice'", CustomTextView.class);
        target.mTvProAvailableCredits = Utils.findRequiredViewAsType(source, R.id.mTvProAvailableCredits, "field 'mTvProAvailableCredits'", CustomTextView.class);
        target.tvProTextAvailableCredit = Utils.findRequiredViewAsType(source, R.id.tvProTextAvailableCredit, "field 'tvProTextAvailableCredit'", CustomTextView.class);
        target.mTvGoToCloudPortal = Utils.findRequiredViewAsType(source, R.id.mTvGoToCloudPortal, "field 'mTvGoToCloudPortal'", CustomTextView.class);
        target.mTvProManagedMessage = Utils.findRequiredViewAsType(source, R.id.mTvProManagedMessage, "field 'mTvProManagedMessage'", CustomTextView.class);
        target.mTvProOwnerInsightDevice = Utils.findRequiredViewAsType(source, R.id.mTvProOwnerInsightDevice, "field 'mTvProOwnerInsightDevice'", CustomTextView.class);
        target.mTvMspName = Utils.findRequiredViewAsType(source, R.id.mTvMspName, "field 'mTvMspName'", CustomTextView.class);
        target.mTvMspEmail = Utils.findRequiredViewAsType(source, R.id.mTvMspEmail, "field 'mTvMspEmail'", CustomTextView.class);
        target.mTvMspPhone = Utils.findRequiredViewAsType(source, R.id.mTvMspPhone, "field 'mTvMspPhone'", CustomTextView.class);
        target.mTvInsightPremFreeDays = Utils.findRequiredViewAsType(source, R.id.mTvInsightPremFreeDays, "field 'mTvInsightPremFreeDays'", CustomTextView.class);
        // No activity field exists for this view, so the message names only the method and no cast
        // is done. The untyped View is kept just to attach and later remove the listener.
        view = Utils.findRequiredView(source, R.id.mIvCross, "method 'onViewClicked'");
        viewIvCross = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like the cross view, checkout is reached only by its click. The activity never holds it,
        // so viewBtnCheckout is the sole reference used in unbind().
        view = Utils.findRequiredView(source, R.id.mBtnCheckout, "method 'onViewClicked'");
        viewBtnCheckout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscriptionDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of silently re-clearing. The
        // same happens if unbind() runs on a binding whose target was never set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the per-field work so the binding is marked spent even if a later step
        // throws.
        this.target = null;

        // All 63 activity fields set by the constructor are nulled. Any activity code that touches
        // one after unbind() gets a NullPointerException instead of a stale view.
        target.mIvProfilePic = null;
        target.mTvUserName = null;
        target.mTvUserEmail = null;
        target.mIvAccountStatus = null;
        target.mTvAccountStatus = null;
        target.mTvOfferedSubscriptionPlan = null;
        target.mRlUpgradeTrial = null;
        target.mTvPerDevice = null;
        target.mTvPlanName = null;
        target.mTvPlanPrice = null;
        target.mVSepratorBtwSbscBilling = null;
        target.mTvRenewDate = null;
        target.mTvPlanExpired = null;
        target.mLlCurrentSubs = null;
        target.mTvTotalDeviceCount = null;
        target.mTvSubsMessage = null;
        target.mBtnBuyCredits = null;
        target.mTvDeviceCredits = null;
        target.mTvCreditsRequired = null;
        target.mTvIncludedFree = null;
        target.mTvCreditsRequiredDummy = null;
        target.mTvIncludedFreeDummy = null;
        target.mLlPlanRenew = null;
        target.mLlBtnLayouts = null;
        target.mTvUpgrade = null;
        target.mTvStartTrial = null;
        target.mTvYearlyBilling = null;
        target.mTvYearlyBillingAmount = null;
        target.mTvRenewDateText = null;
        target.mIvRightArrow = null;
        target.mBtnChangeSubscription = null;
        target.mBtnCancelSubscription = null;
        target.mRlUpgradePopup = null;
        target.mRbPerYrPrem = null;
        target.mTvPricePerYrPrem = null;
        target.mRbPerMoPrem = null;
        target.mTvPricePerMoPrem = null;
        target.mTvPerDevicePremMonthly = null;
        target.mRbPerYrBasic = null;
        target.mTvPricePerYrBasic = null;
        target.mTvBasicFree = null;
        target.mLlBasic = null;
        target.mBtnStartFreeTrial = null;
        target.mLLBillingAndPayment = null;
        target.mLlPerMonth = null;
        target.mLlTrial = null;
        target.mLlProUser = null;
        target.mLlNonProUser = null;
        target.mLlOwner = null;
        target.mLlAdmin = null;
        target.mTvInsightPro = null;
        target.mTvCurrentSubscription = null;
        target.mTvProDeviceCredits = null;
        target.mTvProInsightDevice = null;
        target.mTvProAvailableCredits = null;
        target.tvProTextAvailableCredit = null;
        target.mTvGoToCloudPortal = null;
        target.mTvProManagedMessage = null;
        target.mTvProOwnerInsightDevice = null;
        target.mTvMspName = null;
        target.mTvMspEmail = null;
        target.mTvMspPhone = null;
        target.mTvInsightPremFreeDays = null;

        // Removing each listener drops the view's hold on the anonymous class and, through it, on
        // the activity. Nulling the private reference then lets this binding release the view too;
        // each listener is removed before its field is cleared because the reference is needed for
        // the call.
        viewRlUpgradeTrial.setOnClickListener(null);
        viewRlUpgradeTrial = null;
        viewBtnBuyCredits.setOnClickListener(null);
        viewBtnBuyCredits = null;
        viewTvUpgrade.setOnClickListener(null);
        viewTvUpgrade = null;
        viewTvStartTrial.setOnClickListener(null);
        viewTvStartTrial = null;
        viewBtnChangeSubscription.setOnClickListener(null);
        viewBtnChangeSubscription = null;
        viewBtnCancelSubscription.setOnClickListener(null);
        viewBtnCancelSubscription = null;
        viewRbPerYrPrem.setOnClickListener(null);
        viewRbPerYrPrem = null;
        viewRbPerMoPrem.setOnClickListener(null);
        viewRbPerMoPrem = null;
        viewRbPerYrBasic.setOnClickListener(null);
        viewRbPerYrBasic = null;
        viewBtnStartFreeTrial.setOnClickListener(null);
        viewBtnStartFreeTrial = null;
        viewLlBillingAndPayment.setOnClickListener(null);
        viewLlBillingAndPayment = null;
        // The cross and checkout listeners can be removed only here, since no activity field
        // points at those views.
        viewIvCross.setOnClickListener(null);
        viewIvCross = null;
        viewBtnCheckout.setOnClickListener(null);
        viewBtnCheckout = null;
    }
}
