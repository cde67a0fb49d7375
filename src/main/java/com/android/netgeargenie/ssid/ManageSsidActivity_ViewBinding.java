/*
 * Connects the views of the activity that edits an SSID's settings to that activity. The
 * constructor looks up each required view by resource id inside a root view and stores it in a
 * field of the activity. For twenty of those views it also installs a click listener that forwards
 * to the activity's onClick or onViewClicked. The binder keeps its own reference to the activity
 * and to each view that got a listener, so unbind can later clear every activity field it set and
 * detach every listener it installed. Binding happens once, on the UI thread, and unbind succeeds
 * only the first time it is called.
 */
package com.android.netgeargenie.ssid;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Callers keep this object after binding as an Unbinder and call unbind when the activity's views
 * go away; apart from its constructors, unbind is its only method.
 */
public class ManageSsidActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind sets it back to null; unbind uses that null to
     * detect a second call.
     */
    private ManageSsidActivity target;

    /**
     * Each of these twenty fields holds a view that received a click listener in the constructor.
     * They are kept apart from the activity's fields so unbind can still reach the views after it
     * has nulled the activity's references. viewEncryptionSelect, viewMpskInfo,
     * viewIvEnhancedOpen, viewMlo and viewCancel have no matching activity field at all, so these
     * fields are the only references to them.
     */
    private View viewTvDone;

    private View viewSaveBtn;

    private View viewDltSsid;

    private View viewMandatory;

    private View viewOptional;

    private View viewDisable;

    private View viewCbEnhancedOpen;

    private View viewSecuritySelect;

    private View viewSecurityInfo;

    private View viewMacAccessControl;

    private View viewCaptivePortal;

    private View viewRateLimit;

    private View viewAdRateSelection;

    private View viewVlan;

    private View viewMpskSelection;

    private View viewEncryptionSelect;

    private View viewMpskInfo;

    private View viewIvEnhancedOpen;

    private View viewMlo;

    private View viewCancel;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. It must run after the activity's content view is set; otherwise the required lookups
     * find nothing and throw.
     */
    @UiThread
    public ManageSsidActivity_ViewBinding(ManageSsidActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below must exist under source. A missing one stops binding with an exception naming
     * the field or method it was needed for, and fields already assigned before that point stay
     * set on the activity.
     */
    @UiThread
    public ManageSsidActivity_ViewBinding(final ManageSsidActivity target, View source) {
        // The listeners below capture the final parameter target, not this field. Clearing the
        // field in unbind therefore does not stop them, which is why unbind removes each listener
        // explicitly.
        this.target = target;

        // Scratch variable reused for each view that needs a listener. It is assigned inside the
        // lookup expression so the same instance can be cast into the activity field and also
        // stored on this binder.
        View view;
        // findRequiredView throws if the id is absent and castView throws if the view is not a
        // CustomTextView; the description strings only feed those error messages.
        target.mTvDone = Utils.castView(view = Utils.findRequiredView(source, R.id.mTvDone, "field 'mTvDone' and method 'onViewClicked'"), R.id.mTvDone, "field 'mTvDone'", CustomTextView.class);
        this.viewTvDone = view;
        // DebouncingOnClickListener ignores further taps on any debounced view until the next
        // frame is posted, so a quick double tap on Done reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Done goes to onViewClicked, not onClick. The activity receives v and has to
                // branch on its id to tell the routed views apart.
                target.onViewClicked(v);
            }
        });
        // Plain typed lookups with no listener. findRequiredViewAsType combines the find and the
        // cast, so a wrong widget type in the layout also throws here.
        target.mainWheelCenter = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'mainWheelCenter'", WheelPicker.class);
        target.mLlVlanDropDownView = Utils.findRequiredViewAsType(source, R.id.mLlVlanDropDownView, "field 'mLlVlanDropDownView'", LinearLayout.class);
        target.rlTransparentView = Utils.findRequiredViewAsType(source, R.id.rl_transparent_view, "field 'rlTransparentView'", RelativeLayout.class);
        target.mTvMemberVlanId = Utils.findRequiredViewAsType(source, R.id.mTvMemberVlanId, "field 'mTvMemberVlanId'", CustomTextView.class);
        target.mTvMACAclStatus = Utils.findRequiredViewAsType(source, R.id.mTvMACAclStatus, "field 'mTvMACAclStatus'", CustomTextView.class);
        target.mEtDevPassword = Utils.findRequiredViewAsType(source, R.id.mEtDevPassword, "field 'mEtDevPassword'", TextInputEditText.class);
        target.mEtSsidName = Utils.findRequiredViewAsType(source, R.id.mEtSsidName, "field 'mEtSsidName'", TextInputEditText.class);
        // Save is routed to onClick. The field is typed Button, so the layout view with this id
        // must be a Button or a subclass of it.
        target.mLlSaveBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.mLlSaveBtn, "field 'mLlSaveBtn' and method 'onClick'"), R.id.mLlSaveBtn, "field 'mLlSaveBtn'", Button.class);
        this.viewSaveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The security control is a Spinner, and the toggles bound right after are SwitchCompat.
        // None of them gets a listener from this binder, so the activity must attach any change
        // handling itself.
        target.mSpinnerSecurity = Utils.findRequiredViewAsType(source, R.id.mSpinnerSecurity, "field 'mSpinnerSecurity'", Spinner.class);
        target.mTxtInLaySsid = Utils.findRequiredViewAsType(source, R.id.mTxtInLaySsid, "field 'mTxtInLaySsid'", TextInputLayout.class);
        target.mTxtInLayDevPassword = Utils.findRequiredViewAsType(source, R.id.mTxtInLayDevPassword, "field 'mTxtInLayDevPassword'", TextInputLayout.class);
        target.mSwitchBroadcastSsid = Utils.findRequiredViewAsType(source, R.id.mSwitchBroadcastSsid, "field 'mSwitchBroadcastSsid'", SwitchCompat.class);
        target.mSwitchClientIsolation = Utils.findRequiredViewAsType(source, R.id.mSwitchClientIsolation, "field 'mSwitchClientIsolation'", SwitchCompat.class);
        target.mSwitchBandSteering = Utils.findRequiredViewAsType(source, R.id.mSwitchBandSteering, "field 'mSwitchBandSteering'", SwitchCompat.class);
        target.mSwitchFastRoaming = Utils.findRequiredViewAsType(source, R.id.mSwitchFastRoaming, "field 'mSwitchFastRoaming'", SwitchCompat.class);
        target.mSwitchFastRoamingKv = Utils.findRequiredViewAsType(source, R.id.mSwitchFastRoamingKv, "field 'mSwitchFastRoamingKv'", SwitchCompat.class);
        target.mSwitchDynamicVLAN = Utils.findRequiredViewAsType(source, R.id.mSwitchDynamicVLAN, "field 'mSwitchDynamicVLAN'", SwitchCompat.class);
        target.mTvCaptivePortalStatus = Utils.findRequiredViewAsType(source, R.id.mTvCaptivePortalStatus, "field 'mTvCaptivePortalStatus'", TextView.class);
        target.mTvRateLimitStatus = Utils.findRequiredViewAsType(source, R.id.mTvRateLimitStatus, "field 'mTvRateLimitStatus'", TextView.class);
        target.rlPasswordLayout = Utils.findRequiredViewAsType(source, R.id.rl_password_layout, "field 'rlPasswordLayout'", RelativeLayout.class);
        target.llEnableView = Utils.findRequiredViewAsType(source, R.id.llEnableView, "field 'llEnableView'", LinearLayout.class);
        target.mSwitchSsid = Utils.findRequiredViewAsType(source, R.id.mSwitchSsid, "field 'mSwitchSsid'", SwitchCompat.class);
        // Delete is routed to onClick like Save, so one handler serves both and tells them apart
        // by the view's id.
        target.mTvDltSsid = Utils.castView(view = Utils.findRequiredView(source, R.id.mTvDltSsid, "field 'mTvDltSsid' and method 'onClick'"), R.id.mTvDltSsid, "field 'mTvDltSsid'", CustomTextView.class);
        this.viewDltSsid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlEnhancedOpen = Utils.findRequiredViewAsType(source, R.id.mLlEnhancedOpen, "field 'mLlEnhancedOpen'", LinearLayout.class);
        // mIvMandatory, mIvOptional and mIvDisable each forward to onViewClicked. Their text
        // labels, bound just after, get no listener, so only tapping the icons reaches the handler
        // from here.
        target.mIvMandatory = Utils.castView(view = Utils.findRequiredView(source, R.id.mIvMandatory, "field 'mIvMandatory' and method 'onViewClicked'"), R.id.mIvMandatory, "field 'mIvMandatory'", ImageView.class);
        this.viewMandatory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvOptional = Utils.castView(view = Utils.findRequiredView(source, R.id.mIvOptional, "field 'mIvOptional' and method 'onViewClicked'"), R.id.mIvOptional, "field 'mIvOptional'", ImageView.class);
        this.viewOptional = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvDisable = Utils.castView(view = Utils.findRequiredView(source, R.id.mIvDisable, "field 'mIvDisable' and method 'onViewClicked'"), R.id.mIvDisable, "field 'mIvDisable'", ImageView.class);
        this.viewDisable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These labels are bound only so the activity can update them; tapping them triggers
        // nothing set up by this binder.
        target.mTvMandatory = Utils.findRequiredViewAsType(source, R.id.mTvMandatory, "field 'mTvMandatory'", CustomTextView.class);
        target.mTvOptional = Utils.findRequiredViewAsType(source, R.id.mTvOptional, "field 'mTvOptional'", CustomTextView.class);
        target.mTvDisable = Utils.findRequiredViewAsType(source, R.id.mTvDisable, "field 'mTvDisable'", CustomTextView.class);
        // The enhanced-open check box forwards clicks to onViewClicked. The band check boxes bound
        // next have no listener here, so any reaction to them must come from the activity.
        target.mCbEnhancedOpen = Utils.castView(view = Utils.findRequiredView(source, R.id.mCbEnhancedOpen, "field 'mCbEnhancedOpen' and method 'onViewClicked'"), R.id.mCbEnhancedOpen, "field 'mCbEnhancedOpen'", AppCompatCheckBox.class);
        this.viewCbEnhancedOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field names differ from resource ids here: mCb24Ghz reads R.id.mCb_2_4_ghz, mCb5Ghz
        // reads R.id.mCb_5_ghz, mCb6Ghz reads R.id.mCb_6_ghz, and mCbAll reads R.id.mCb_All.
        // Renaming either side must keep this mapping in step.
        target.mCb24Ghz = Utils.findRequiredViewAsType(source, R.id.mCb_2_4_ghz, "field 'mCb24Ghz'", AppCompatCheckBox.class);
        target.mCb5Ghz = Utils.findRequiredViewAsType(source, R.id.mCb_5_ghz, "field 'mCb5Ghz'", AppCompatCheckBox.class);
        target.mCb6Ghz = Utils.findRequiredViewAsType(source, R.id.mCb_6_ghz, "field 'mCb6Ghz'", AppCompatCheckBox.class);
        target.text6Ghz = Utils.findRequiredViewAsType(source, R.id.text_6_ghz, "field 'text6Ghz'", CustomTextView.class);
        target.mCbAll = Utils.findRequiredViewAsType(source, R.id.mCb_All, "field 'mCbAll'", AppCompatCheckBox.class);
        target.llDynamicVLAN = Utils.findRequiredViewAsType(source, R.id.llDynamicVLAN, "field 'llDynamicVLAN'", LinearLayout.class);
        target.mLlEnhancedOpenLimit = Utils.findRequiredViewAsType(source, R.id.mLlEnhancedOpenLimit, "field 'mLlEnhancedOpenLimit'", LinearLayout.class);
        target.mLlOweTransition = Utils.findRequiredViewAsType(source, R.id.mLlOweTransition, "field 'mLlOweTransition'", LinearLayout.class);
        target.mTvOweTransitionMode = Utils.findRequiredViewAsType(source, R.id.mTvOweTransitionMode, "field 'mTvOweTransitionMode'", CustomTextView.class);
        target.mCbOweTransition = Utils.findRequiredViewAsType(source, R.id.mCbOweTransition, "field 'mCbOweTransition'", AppCompatCheckBox.class);
        target.mLlFastRoaming = Utils.findRequiredViewAsType(source, R.id.mLlFastRoaming, "field 'mLlFastRoaming'", LinearLayout.class);
        target.mLlFastRoamingKv = Utils.findRequiredViewAsType(source, R.id.mLlFastRoamingKv, "field 'mLlFastRoamingKv'", LinearLayout.class);
        // The security selection row and its info icon both go to onClick. The listener sits on
        // the LinearLayout container, so a tap anywhere in that row reaches the handler.
        target.mLlSecuritySelect = Utils.castView(view = Utils.findRequiredView(source, R.id.mLlSecuritySelect, "field 'mLlSecuritySelect' and method 'onClick'"), R.id.mLlSecuritySelect, "field 'mLlSecuritySelect'", LinearLayout.class);
        this.viewSecuritySelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvSecurityInfo = Utils.castView(view = Utils.findRequiredView(source, R.id.mIvSecurityInfo, "field 'mIvSecurityInfo' and method 'onClick'"), R.id.mIvSecurityInfo, "field 'mIvSecurityInfo'", ImageView.class);
        this.viewSecurityInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The MAC access control and VLAN rows go to onViewClicked, while the captive portal, rate
        // limit and selection rows between them go to onClick. This split decides which handler
        // must check each id.
        target.mLLMACAccessControl = Utils.castView(view = Utils.findRequiredView(source, R.id.mLLMACAccessControl, "field 'mLLMACAccessControl' and method 'onViewClicked'"), R.id.mLLMACAccessControl, "field 'mLLMACAccessControl'", LinearLayout.class);
        this.viewMacAccessControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlCaptivePortal = Utils.castView(view = Utils.findRequiredView(source, R.id.mLlCaptivePortal, "field 'mLlCaptivePortal' and method 'onClick'"), R.id.mLlCaptivePortal, "field 'mLlCaptivePortal'", LinearLayout.class);
        this.viewCaptivePortal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlRateLimit = Utils.castView(view = Utils.findRequiredView(source, R.id.mLlRateLimit, "field 'mLlRateLimit' and method 'onClick'"), R.id.mLlRateLimit, "field 'mLlRateLimit'", LinearLayout.class);
        this.viewRateLimit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlAdRateSelection = Utils.castView(view = Utils.findRequiredView(source, R.id.mLlAdRateSelection, "field 'mLlAdRateSelection' and method 'onClick'"), R.id.mLlAdRateSelection, "field 'mLlAdRateSelection'", LinearLayout.class);
        this.viewAdRateSelection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlVlan = Utils.castView(view = Utils.findRequiredView(source, R.id.mLlVlan, "field 'mLlVlan' and method 'onViewClicked'"), R.id.mLlVlan, "field 'mLlVlan'", LinearLayout.class);
        this.viewVlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // sixGhzMpskSupport is filled from R.id.mTv6GhzSupportInfo, another place where the field
        // and id names do not match.
        target.sixGhzMpskSupport = Utils.findRequiredViewAsType(source, R.id.mTv6GhzSupportInfo, "field 'sixGhzMpskSupport'", CustomTextView.class);
        target.mLlMpskContent = Utils.findRequiredViewAsType(source, R.id.mLlMpskContent, "field 'mLlMpskContent'", LinearLayout.class);
        target.mTvMpskMsg = Utils.findRequiredViewAsType(source, R.id.mTvMpskMsg, "field 'mTvMpskMsg'", CustomTextView.class);
        target.mpskList = Utils.findRequiredViewAsType(source, R.id.mpskList, "field 'mpskList'", CardView.class);
        target.mLlMpskView = Utils.findRequiredViewAsType(source, R.id.mLlMpskView, "field 'mLlMpskView'", LinearLayout.class);
        target.mLvMpskData = Utils.findRequiredViewAsType(source, R.id.mLvMpskData, "field 'mLvMpskData'", ListView.class);
        target.mTvMpskSpinnerMessage = Utils.findRequiredViewAsType(source, R.id.mTvMpskSpinnerMessage, "field 'mTvMpskSpinnerMessage'", TextView.class);
        // mLlMpskSelection is clickable through onClick. The switch mMpskSwitchBtn and the icon
        // mIvMpskDropdown bound below get no listener from here.
        target.mLlMpskSelection = Utils.castView(view = Utils.findRequiredView(source, R.id.mLlMpskSelection, "field 'mLlMpskSelection' and method 'onClick'"), R.id.mLlMpskSelection, "field 'mLlMpskSelection'", LinearLayout.class);
        this.viewMpskSelection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Uses findRequiredView without a type, so these two fields receive plain View instances
        // and no cast check is made.
        target.mViewVlan = Utils.findRequiredView(source, R.id.mViewVlan, "field 'mViewVlan'");
        target.mViewClientIos = Utils.findRequiredView(source, R.id.mViewClientIos, "field 'mViewClientIos'");
        target.mLlClientIsolation = Utils.findRequiredViewAsType(source, R.id.mLlClientIsolation, "field 'mLlClientIsolation'", LinearLayout.class);
        target.mMpskSwitchBtn = Utils.findRequiredViewAsType(source, R.id.mMpskSwitchBtn, "field 'mMpskSwitchBtn'", SwitchCompat.class);
        target.mIvMpskDropdown = Utils.findRequiredViewAsType(source, R.id.mIvMpskDropdown, "field 'mIvMpskDropdown'", ImageView.class);
        target.mLlEncryption = Utils.findRequiredViewAsType(source, R.id.mLlEncryption, "field 'mLlEncryption'", LinearLayout.class);
        // mSpinnerEncryption is bound as a field with no listener. The clickable encryption
        // control is the separate container R.id.mLlEncryptionSelect, bound near the end.
        target.mSpinnerEncryption = Utils.findRequiredViewAsType(source, R.id.mSpinnerEncryption, "field 'mSpinnerEncryption'", Spinner.class);
        target.mRlSpinnerViewNatSsid = Utils.findRequiredViewAsType(source, R.id.mRlSpinnerViewNatSsid, "field 'mRlSpinnerViewNatSsid'", RelativeLayout.class);
        target.mCtAddressAndTrafficValue = Utils.findRequiredViewAsType(source, R.id.mCtAddressAndTrafficValue, "field 'mCtAddressAndTrafficValue'", CustomTextView.class);
        target.mLlNatAddress = Utils.findRequiredViewAsType(source, R.id.mLlNatAddress, "field 'mLlNatAddress'", LinearLayout.class);
        target.mEtNetworkAddress = Utils.findRequiredViewAsType(source, R.id.mEtNetworkAddress, "field 'mEtNetworkAddress'", TextInputEditText.class);
        target.mTvSubnetView = Utils.findRequiredViewAsType(source, R.id.mTvSubnetView, "field 'mTvSubnetView'", CustomTextView.class);
        target.mEtDns = Utils.findRequiredViewAsType(source, R.id.mEtDns, "field 'mEtDns'", TextInputEditText.class);
        target.mEtLease = Utils.findRequiredViewAsType(source, R.id.mEtLease, "field 'mEtLease'", TextInputEditText.class);
        target.mSwitchMlo = Utils.findRequiredViewAsType(source, R.id.mSwitchMlo, "field 'mSwitchMlo'", SwitchCompat.class);
        target.mTvMlo = Utils.findRequiredViewAsType(source, R.id.mTvMlo, "field 'mTvMlo'", CustomTextView.class);
        target.mTvBanner = Utils.findRequiredViewAsType(source, R.id.mTvBanner, "field 'mTvBanner'", CustomTextView.class);
        target.mLlMloSupport = Utils.findRequiredViewAsType(source, R.id.mLlMloSupport, "field 'mLlMloSupport'", LinearLayout.class);
        // From here on, views are looked up only to attach listeners and the activity gets no
        // field for them. The description names only the method, and that text is what appears in
        // the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.mLlEncryptionSelect, "method 'onClick'");
        this.viewEncryptionSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mIvMpskInfo, mIvEnhancedOpen and mIvMlo, bound in turn here, all route to onClick.
        view = Utils.findRequiredView(source, R.id.mIvMpskInfo, "method 'onClick'");
        this.viewMpskInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvEnhancedOpen, "method 'onClick'");
        this.viewIvEnhancedOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvMlo, "method 'onClick'");
        this.viewMlo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Cancel is the last listener installed and goes to onViewClicked, the same handler as
        // Done.
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
        this.viewCancel = view;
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
        // Read into a local so the activity's fields can still be reached after this.target is
        // cleared below.
        ManageSsidActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the per-view work, so any later call hits the check above.
        this.target = null;

        // Nulls the activity fields in the same order the constructor assigned them. After this,
        // activity code that touches any of them gets null, so the activity must not use these
        // views once unbind has run.
        target.mTvDone = null;
        target.mainWheelCenter = null;
        target.mLlVlanDropDownView = null;
        target.rlTransparentView = null;
        target.mTvMemberVlanId = null;
        target.mTvMACAclStatus = null;
        target.mEtDevPassword = null;
        target.mEtSsidName = null;
        target.mLlSaveBtn = null;
        target.mSpinnerSecurity = null;
        target.mTxtInLaySsid = null;
        target.mTxtInLayDevPassword = null;
        target.mSwitchBroadcastSsid = null;
        target.mSwitchClientIsolation = null;
        target.mSwitchBandSteering = null;
        target.mSwitchFastRoaming = null;
        target.mSwitchFastRoamingKv = null;
        target.mSwitchDynamicVLAN = null;
        target.mTvCaptivePortalStatus = null;
        target.mTvRateLimitStatus = null;
        target.rlPasswordLayout = null;
        target.llEnableView = null;
        target.mSwitchSsid = null;
        target.mTvDltSsid = null;
        target.mLlEnhancedOpen = null;
        target.mIvMandatory = null;
        target.mIvOptional = null;
        target.mIvDisable = null;
        target.mTvMandatory = null;
        target.mTvOptional = null;
        target.mTvDisable = null;
        target.mCbEnhancedOpen = null;
        target.mCb24Ghz = null;
        target.mCb5Ghz = null;
        target.mCb6Ghz = null;
        target.text6Ghz = null;
        target.mCbAll = null;
        target.llDynamicVLAN = null;
        target.mLlEnhancedOpenLimit = null;
        target.mLlOweTransition = null;
        target.mTvOweTransitionMode = null;
        target.mCbOweTransition = null;
        target.mLlFastRoaming = null;
        target.mLlFastRoamingKv = null;
        target.mLlSecuritySelect = null;
        target.mIvSecurityInfo = null;
        target.mLLMACAccessControl = null;
        target.mLlCaptivePortal = null;
        target.mLlRateLimit = null;
        target.mLlAdRateSelection = null;
        target.mLlVlan = null;
        target.sixGhzMpskSupport = null;
        target.mLlMpskContent = null;
        target.mTvMpskMsg = null;
        target.mpskList = null;
        target.mLlMpskView = null;
        target.mLvMpskData = null;
        target.mTvMpskSpinnerMessage = null;
        target.mLlMpskSelection = null;
        target.mViewVlan = null;
        target.mViewClientIos = null;
        target.mLlClientIsolation = null;
        target.mMpskSwitchBtn = null;
        target.mIvMpskDropdown = null;
        target.mLlEncryption = null;
        target.mSpinnerEncryption = null;
        target.mRlSpinnerViewNatSsid = null;
        target.mCtAddressAndTrafficValue = null;
        target.mLlNatAddress = null;
        target.mEtNetworkAddress = null;
        target.mTvSubnetView = null;
        target.mEtDns = null;
        target.mEtLease = null;
        target.mSwitchMlo = null;
        target.mTvMlo = null;
        target.mTvBanner = null;
        target.mLlMloSupport = null;

        // Listeners are removed through the binder's own view fields because the activity fields
        // were nulled above, and five of these views never had one. Removing them drops the
        // anonymous listeners, which hold the activity. These fields are non-null here because the
        // required lookups throw rather than return null.
        this.viewTvDone.setOnClickListener(null);
        this.viewTvDone = null;
        this.viewSaveBtn.setOnClickListener(null);
        this.viewSaveBtn = null;
        this.viewDltSsid.setOnClickListener(null);
        this.viewDltSsid = null;
        this.viewMandatory.setOnClickListener(null);
        this.viewMandatory = null;
        this.viewOptional.setOnClickListener(null);
        this.viewOptional = null;
        this.viewDisable.setOnClickListener(null);
        this.viewDisable = null;
        this.viewCbEnhancedOpen.setOnClickListener(null);
        this.viewCbEnhancedOpen = null;
        this.viewSecuritySelect.setOnClickListener(null);
        this.viewSecuritySelect = null;
        this.viewSecurityInfo.setOnClickListener(null);
        this.viewSecurityInfo = null;
        this.viewMacAccessControl.setOnClickListener(null);
        this.viewMacAccessControl = null;
        this.viewCaptivePortal.setOnClickListener(null);
        this.viewCaptivePortal = null;
        this.viewRateLimit.setOnClickListener(null);
        this.viewRateLimit = null;
        this.viewAdRateSelection.setOnClickListener(null);
        this.viewAdRateSelection = null;
        this.viewVlan.setOnClickListener(null);
        this.viewVlan = null;
        this.viewMpskSelection.setOnClickListener(null);
        this.viewMpskSelection = null;
        this.viewEncryptionSelect.setOnClickListener(null);
        this.viewEncryptionSelect = null;
        this.viewMpskInfo.setOnClickListener(null);
        this.viewMpskInfo = null;
        this.viewIvEnhancedOpen.setOnClickListener(null);
        this.viewIvEnhancedOpen = null;
        this.viewMlo.setOnClickListener(null);
        this.viewMlo = null;
        // Cancel is the twentieth and last pair. Any view given a listener in the constructor
        // needs a matching detach and clear here, or its listener keeps a reference to the
        // activity.
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
    }
}
