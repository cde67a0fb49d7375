/*
 * Connects an OrbiProInfo screen to the views in a layout it was given, and later disconnects it.
 * The constructor looks up each required view by resource id, casts it to the declared type and
 * stores it in a field of the target. For clickable entries it also keeps the view in a field here
 * and installs a debouncing click listener that forwards to target.onViewClicked. unbind()
 * reverses this: it clears the target's view fields, detaches every listener installed here and
 * drops its own references, and it may run only once per binding.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;

/**
 * Implements the Butter Knife Unbinder contract, so the owner holds this object after binding and
 * calls unbind() when the views are no longer valid. Field names used on OrbiProInfo must exist
 * there and be assignable from the declared view types, or this class will not compile.
 */
public class OrbiProInfo_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value to detect that the
     * bindings were already cleared.
     */
    private OrbiProInfo target;

    /**
     * Each of these fields keeps a clickable view so unbind() can remove its listener later. They
     * are separate from the target's fields because some clickable views, such as the one kept in
     * removeView, have no field on the target at all.
     */
    private View statisticsView;
    private View rebootView;
    private View aboutView;
    private View lanIpView;
    private View wanIpView;
    private View wifiView;
    private View clientsView;
    private View trafficView;
    private View deviceModeView;
    private View newFirmwareAvailableView;
    private View notificationView;
    private View tabSetUpView;
    private View satellitesView;
    private View tabDiagnosticsView;
    private View configBackupView;
    private View rmaView;
    private View troubleshootDiagnosticView;
    private View shareDiagnosticsView;
    private View registrationKeyView;
    private View vlanView;
    private View sdmView;
    private View removeView;
    private View cancelView;
    private View doneView;

    /**
     * Must run on the UI thread, after source holds the inflated layout. Lookups happen in order,
     * and any missing or wrongly typed view throws at that point, leaving this.target set and the
     * earlier target fields already assigned while later ones stay unset.
     */
    @UiThread
    public OrbiProInfo_ViewBinding(OrbiProInfo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when refresh_layout is absent or not a
        // SuperSwipeRefreshLayout; the quoted text only names the field in that exception message,
        // so it need not match the id.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
        target.mTvLastUpdated = Utils.findRequiredViewAsType(source, R.id.mTvLastUpdated, "field 'mTvLastUpdated'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", CustomTextView.class);
        target.mTvSetupPendingStatus = Utils.findRequiredViewAsType(source, R.id.mTvSetupPendingStatus, "field 'mTvSetupPendingStatus'", CustomTextView.class);
        target.mTvSatellitesStatus = Utils.findRequiredViewAsType(source, R.id.mTvSatellitesStatus, "field 'mTvSatellitesStatus'", CustomTextView.class);
        target.mTvModel = Utils.findRequiredViewAsType(source, R.id.mTvModel, "field 'mTvModel'", CustomTextView.class);
        target.mTvMac = Utils.findRequiredViewAsType(source, R.id.mTvMac, "field 'mTvMac'", CustomTextView.class);
        target.mTvUpTime = Utils.findRequiredViewAsType(source, R.id.mTvUpTime, "field 'mTvUpTime'", CustomTextView.class);
        target.mTvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.mTvFirmwareVersion, "field 'mTvFirmwareVersion'", CustomTextView.class);
        target.mTvUpgradeNow = Utils.findRequiredViewAsType(source, R.id.mTvUpgradeNow, "field 'mTvUpgradeNow'", CustomTextView.class);
        target.mTvClientsCount = Utils.findRequiredViewAsType(source, R.id.mTvClientsCount, "field 'mTvClientsCount'", CustomTextView.class);
        // The id here is mTvWifiNw while the field is mTvWifiNetworks, so renaming one does not
        // rename the other; both the id and the message text need updating together.
        target.mTvWifiNetworks = Utils.findRequiredViewAsType(source, R.id.mTvWifiNw, "field 'mTvWifiNetworks'", CustomTextView.class);
        target.mTvSatellite = Utils.findRequiredViewAsType(source, R.id.mTvSatellite, "field 'mTvSatellite'", CustomTextView.class);
        target.mTvTabSetUp = Utils.findRequiredViewAsType(source, R.id.mTvTabSetUp, "field 'mTvTabSetUp'", CustomTextView.class);
        target.mTvTabDiagnostics = Utils.findRequiredViewAsType(source, R.id.mTvTabDiagnostics, "field 'mTvTabDiagnostics'", CustomTextView.class);
        target.mTvDeviceMode = Utils.findRequiredViewAsType(source, R.id.mTvDeviceMode, "field 'mTvDeviceMode'", CustomTextView.class);
        // One lookup serves both the typed field and the click listener: findRequiredView fetches
        // the raw view, then castView checks that it is a CustomTextView before it is stored. The
        // message mentions the method too, since the view is required for both purposes.
        View view = Utils.findRequiredView(source, R.id.mTvStatistics, "field 'mTvStatistics' and method 'onViewClicked'");
        target.mTvStatistics = Utils.castView(view, R.id.mTvStatistics, "field 'mTvStatistics'", CustomTextView.class);
        // Kept here, not just on the target, so unbind() can still reach the view after it has
        // nulled target.mTvStatistics.
        statisticsView = view;
        // DebouncingOnClickListener ignores a repeated click that arrives before the main thread
        // re-enables clicks, so double taps do not run doClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the constructor parameter captured by the anonymous class, not
                // this.target, so the listener keeps the screen reachable until unbind() detaches
                // it. Every clickable view here forwards to this same method, which can tell them
                // apart only by the View passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvReboot, "field 'mTvReboot' and method 'onViewClicked'");
        target.mTvReboot = Utils.castView(view, R.id.mTvReboot, "field 'mTvReboot'", CustomTextView.class);
        rebootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvAbout, "field 'mTvAbout' and method 'onViewClicked'");
        target.mTvAbout = Utils.castView(view, R.id.mTvAbout, "field 'mTvAbout'", CustomTextView.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the clickable entries are LinearLayouts; castView throws if the layout
        // declares mLlLanIp as any other type.
        view = Utils.findRequiredView(source, R.id.mLlLanIp, "field 'mLlLanIp' and method 'onViewClicked'");
        target.mLlLanIp = Utils.castView(view, R.id.mLlLanIp, "field 'mLlLanIp'", LinearLayout.class);
        lanIpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlWanIp, "field 'mLlWanIp' and method 'onViewClicked'");
        target.mLlWanIp = Utils.castView(view, R.id.mLlWanIp, "field 'mLlWanIp'", LinearLayout.class);
        wanIpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener, so clicks on mLlSetUp are not forwarded to onViewClicked by
        // this binding.
        target.mLlSetUp = Utils.findRequiredViewAsType(source, R.id.mLlSetUp, "field 'mLlSetUp'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mLlWifi, "field 'mLlWifi' and method 'onViewClicked'");
        target.mLlWifi = Utils.castView(view, R.id.mLlWifi, "field 'mLlWifi'", LinearLayout.class);
        wifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlClients, "field 'mLlClients' and method 'onViewClicked'");
        target.mLlClients = Utils.castView(view, R.id.mLlClients, "field 'mLlClients'", LinearLayout.class);
        clientsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlTraffic, "field 'mLlTraffic' and method 'onViewClicked'");
        target.mLlTraffic = Utils.castView(view, R.id.mLlTraffic, "field 'mLlTraffic'", LinearLayout.class);
        trafficView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llTroubleShoot, mLayoutDiagnostics and the two mRlTabIn views are plain lookups with no
        // listener attached.
        target.llTroubleShoot = Utils.findRequiredViewAsType(source, R.id.llTroubleShoot, "field 'llTroubleShoot'", LinearLayout.class);
        target.mLayoutDiagnostics = Utils.findRequiredViewAsType(source, R.id.mLayoutDiagnostics, "field 'mLayoutDiagnostics'", LinearLayout.class);
        target.mRlTabInLeft = Utils.findRequiredViewAsType(source, R.id.mRlTabInLeft, "field 'mRlTabInLeft'", RelativeLayout.class);
        target.mRlTabInRight = Utils.findRequiredViewAsType(source, R.id.mRlTabInRight, "field 'mRlTabInRight'", RelativeLayout.class);
        // RelativeLayout cast: if the layout changes mRlDeviceMode to another container type,
        // binding fails here at runtime with an exception naming the field.
        view = Utils.findRequiredView(source, R.id.mRlDeviceMode, "field 'mRlDeviceMode' and method 'onViewClicked'");
        target.mRlDeviceMode = Utils.castView(view, R.id.mRlDeviceMode, "field 'mRlDeviceMode'", RelativeLayout.class);
        deviceModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlNewFirmwareAvailable, "field 'mRlNewFirmwareAvailable' and method 'onViewClicked'");
        target.mRlNewFirmwareAvailable = Utils.castView(view, R.id.mRlNewFirmwareAvailable, "field 'mRlNewFirmwareAvailable'", RelativeLayout.class);
        newFirmwareAvailableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id is notification_rel while the field is notificationRel, so the two names follow
        // different conventions and must be edited separately.
        view = Utils.findRequiredView(source, R.id.notification_rel, "field 'notificationRel' and method 'onViewClicked'");
        target.notificationRel = Utils.castView(view, R.id.notification_rel, "field 'notificationRel'", RelativeLayout.class);
        notificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRlTabSetUp, "field 'mRlTabSetUp' and method 'onViewClicked'");
        target.mRlTabSetUp = Utils.castView(view, R.id.mRlTabSetUp, "field 'mRlTabSetUp'", RelativeLayout.class);
        tabSetUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mLlSatellites is clickable as a whole row, while mTvSatellite and mTvSatellitesStatus
        // bound above stay plain text views without listeners.
        view = Utils.findRequiredView(source, R.id.mLlSatellites, "field 'mLlSatellites' and method 'onViewClicked'");
        target.mLlSatellites = Utils.castView(view, R.id.mLlSatellites, "field 'mLlSatellites'", LinearLayout.class);
        satellitesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvWanIp = Utils.findRequiredViewAsType(source, R.id.mTvWanIp, "field 'mTvWanIp'", CustomTextView.class);
        target.mTvLanIp = Utils.findRequiredViewAsType(source, R.id.mTvLanIp, "field 'mTvLanIp'", CustomTextView.class);
        // The id rl_Picker differs from the field mRlPicker; these picker views are only stored,
        // with no listener installed here.
        target.mRlPicker = Utils.findRequiredViewAsType(source, R.id.rl_Picker, "field 'mRlPicker'", RelativeLayout.class);
        // The view with id main_wheel_center must be a WheelPicker, or the type check inside
        // findRequiredViewAsType throws.
        target.portWheel = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'portWheel'", WheelPicker.class);
        target.mPickerTitle = Utils.findRequiredViewAsType(source, R.id.mPickerTitle, "field 'mPickerTitle'", CustomTextView.class);
        target.mTvDeviceModeName = Utils.findRequiredViewAsType(source, R.id.mTvDeviceModeName, "field 'mTvDeviceModeName'", CustomTextView.class);
        // Registered as the second tab alongside mRlTabSetUp; both tabs forward to onViewClicked
        // like every other clickable entry.
        view = Utils.findRequiredView(source, R.id.mRlTabDiagnostics, "field 'mRlTabDiagnostics' and method 'onViewClicked'");
        target.mRlTabDiagnostics = Utils.castView(view, R.id.mRlTabDiagnostics, "field 'mRlTabDiagnostics'", RelativeLayout.class);
        tabDiagnosticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These icon views are typed as CustomTextView, not ImageView, so the layout must declare
        // them with that class.
        target.mTvConnectedClientsIcon = Utils.findRequiredViewAsType(source, R.id.mTvConnectedClientsIcon, "field 'mTvConnectedClientsIcon'", CustomTextView.class);
        target.mTvWifiNwIcon = Utils.findRequiredViewAsType(source, R.id.mTvWifiNwIcon, "field 'mTvWifiNwIcon'", CustomTextView.class);
        target.mTvLanIpIcon = Utils.findRequiredViewAsType(source, R.id.mTvLanIpIcon, "field 'mTvLanIpIcon'", CustomTextView.class);
        target.mTvWanIpIcon = Utils.findRequiredViewAsType(source, R.id.mTvWanIpIcon, "field 'mTvWanIpIcon'", CustomTextView.class);
        target.mTvTrafficIcon = Utils.findRequiredViewAsType(source, R.id.mTvTrafficIcon, "field 'mTvTrafficIcon'", CustomTextView.class);
        target.mTvSatelliteIcon = Utils.findRequiredViewAsType(source, R.id.mTvSatelliteIcon, "field 'mTvSatelliteIcon'", CustomTextView.class);
        // imageView4 and mIvDeviceMode are the only ImageView fields bound here.
        target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
        target.mIvDeviceMode = Utils.findRequiredViewAsType(source, R.id.mIvDeviceMode, "field 'mIvDeviceMode'", ImageView.class);
        target.mTvTraffic = Utils.findRequiredViewAsType(source, R.id.mTvTraffic, "field 'mTvTraffic'", CustomTextView.class);
        // Each clickable row in this run repeats the find, cast, keep and listen sequence; adding
        // a new clickable view needs all four steps plus the matching two lines in unbind().
        view = Utils.findRequiredView(source, R.id.mLlConfigBackup, "field 'mLlConfigBackup' and method 'onViewClicked'");
        target.mLlConfigBackup = Utils.castView(view, R.id.mLlConfigBackup, "field 'mLlConfigBackup'", LinearLayout.class);
        configBackupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlRma, "field 'mLlRma' and method 'onViewClicked'");
        target.mLlRma = Utils.castView(view, R.id.mLlRma, "field 'mLlRma'", LinearLayout.class);
        rmaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlTroubleshootDiagnostic, "field 'mLlTroubleshootDiagnostic' and method 'onViewClicked'");
        target.mLlTroubleshootDiagnostic = Utils.castView(view, R.id.mLlTroubleshootDiagnostic, "field 'mLlTroubleshootDiagnostic'", LinearLayout.class);
        troubleshootDiagnosticView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlShareDiagnostics, "field 'mLlShareDiagnostics' and method 'onViewClicked'");
        target.mLlShareDiagnostics = Utils.castView(view, R.id.mLlShareDiagnostics, "field 'mLlShareDiagnostics'", LinearLayout.class);
        shareDiagnosticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlRegistrationKey, "field 'mLlRegistrationKey' and method 'onViewClicked'");
        target.mLlRegistrationKey = Utils.castView(view, R.id.mLlRegistrationKey, "field 'mLlRegistrationKey'", LinearLayout.class);
        registrationKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Distinct from mRlNewFirmwareAvailable bound earlier: this text view is only stored,
        // while the container carries the click listener.
        target.mTvNewFirmwareAvailable = Utils.findRequiredViewAsType(source, R.id.mTvNewFirmwareAvailable, "field 'mTvNewFirmwareAvailable'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLlVlan, "field 'mLlVlan' and method 'onViewClicked'");
        target.mLlVlan = Utils.castView(view, R.id.mLlVlan, "field 'mLlVlan'", LinearLayout.class);
        vlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Uses findRequiredView with no cast, so any View subclass satisfies this field; only its
        // presence is required.
        target.viewBelowTraffic = Utils.findRequiredView(source, R.id.viewBelowTraffic, "field 'viewBelowTraffic'");
        view = Utils.findRequiredView(source, R.id.mLlSDM, "field 'mLlSDM' and method 'onViewClicked'");
        target.mLlSDM = Utils.castView(view, R.id.mLlSDM, "field 'mLlSDM'", LinearLayout.class);
        sdmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last plain lookup; mTvCustomGrp gets no listener.
        target.mTvCustomGrp = Utils.findRequiredViewAsType(source, R.id.mTvCustomGrp, "field 'mTvCustomGrp'", CustomTextView.class);
        // mTvRemove has no field on the target, so the message names only the method; this view is
        // reachable from here only through removeView or the View passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.mTvRemove, "method 'onViewClicked'");
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same as the mTvRemove entry: the view is required for its listener alone, with no target
        // field to assign.
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding step; once it returns, all 24 listener fields above are non-null, which
        // unbind() relies on when it calls setOnClickListener without null checks.
        view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onViewClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind() must call super, or the listeners installed by the
     * constructor stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because this.target is cleared on the next lines while the old value
        // is still needed to null its fields.
        OrbiProInfo target = this.target;
        // A second call finds target null and throws IllegalStateException, so the owner must call
        // unbind() at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so that even if a later step throws, any further unbind()
        // call hits the check above instead of repeating the work.
        this.target = null;

        // Nulling the target's fields drops its references to the view hierarchy, so a screen
        // object that outlives its views does not keep them in memory.
        target.mSwipeRefreshLayout = null;
        target.mTvLastUpdated = null;
        target.mTvStatus = null;
        target.mTvSetupPendingStatus = null;
        target.mTvSatellitesStatus = null;
        target.mTvModel = null;
        target.mTvMac = null;
        target.mTvUpTime = null;
        target.mTvFirmwareVersion = null;
        target.mTvUpgradeNow = null;
        target.mTvClientsCount = null;
        target.mTvWifiNetworks = null;
        target.mTvSatellite = null;
        target.mTvTabSetUp = null;
        target.mTvTabDiagnostics = null;
        target.mTvDeviceMode = null;
        // The target fields for clickable views are cleared here, but their listeners are detached
        // only below through the copies held in this class.
        target.mTvStatistics = null;
        target.mTvReboot = null;
        target.mTvAbout = null;
        target.mLlLanIp = null;
        target.mLlWanIp = null;
        target.mLlSetUp = null;
        target.mLlWifi = null;
        target.mLlClients = null;
        target.mLlTraffic = null;
        target.llTroubleShoot = null;
        target.mLayoutDiagnostics = null;
        target.mRlTabInLeft = null;
        target.mRlTabInRight = null;
        target.mRlDeviceMode = null;
        target.mRlNewFirmwareAvailable = null;
        target.notificationRel = null;
        target.mRlTabSetUp = null;
        target.mLlSatellites = null;
        target.mTvWanIp = null;
        target.mTvLanIp = null;
        target.mRlPicker = null;
        target.portWheel = null;
        target.mPickerTitle = null;
        target.mTvDeviceModeName = null;
        target.mRlTabDiagnostics = null;
        target.mTvConnectedClientsIcon = null;
        target.mTvWifiNwIcon = null;
        target.mTvLanIpIcon = null;
        target.mTvWanIpIcon = null;
        target.mTvTrafficIcon = null;
        target.mTvSatelliteIcon = null;
        target.imageView4 = null;
        target.mIvDeviceMode = null;
        target.mTvTraffic = null;
        target.mLlConfigBackup = null;
        target.mLlRma = null;
        target.mLlTroubleshootDiagnostic = null;
        target.mLlShareDiagnostics = null;
        target.mLlRegistrationKey = null;
        target.mTvNewFirmwareAvailable = null;
        target.mLlVlan = null;
        // viewBelowTraffic was bound as a plain View and is cleared like the typed fields.
        target.viewBelowTraffic = null;
        target.mLlSDM = null;
        target.mTvCustomGrp = null;

        // Removing each listener breaks the path from the view back to the target captured inside
        // it; only after that is the view reference here dropped.
        statisticsView.setOnClickListener(null);
        statisticsView = null;
        rebootView.setOnClickListener(null);
        rebootView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        lanIpView.setOnClickListener(null);
        lanIpView = null;
        wanIpView.setOnClickListener(null);
        wanIpView = null;
        wifiView.setOnClickListener(null);
        wifiView = null;
        clientsView.setOnClickListener(null);
        clientsView = null;
        trafficView.setOnClickListener(null);
        trafficView = null;
        // Detaching and nulling go in pairs, so a view added to the constructor without a matching
        // pair here would keep its listener and the target alive.
        deviceModeView.setOnClickListener(null);
        deviceModeView = null;
        newFirmwareAvailableView.setOnClickListener(null);
        newFirmwareAvailableView = null;
        notificationView.setOnClickListener(null);
        notificationView = null;
        tabSetUpView.setOnClickListener(null);
        tabSetUpView = null;
        satellitesView.setOnClickListener(null);
        satellitesView = null;
        tabDiagnosticsView.setOnClickListener(null);
        tabDiagnosticsView = null;
        configBackupView.setOnClickListener(null);
        configBackupView = null;
        rmaView.setOnClickListener(null);
        rmaView = null;
        troubleshootDiagnosticView.setOnClickListener(null);
        troubleshootDiagnosticView = null;
        shareDiagnosticsView.setOnClickListener(null);
        shareDiagnosticsView = null;
        registrationKeyView.setOnClickListener(null);
        registrationKeyView = null;
        vlanView.setOnClickListener(null);
        vlanView = null;
        sdmView.setOnClickListener(null);
        sdmView = null;
        // removeView, cancelView and doneView exist only in this class, so this is the only place
        // their listeners can be removed.
        removeView.setOnClickListener(null);
        removeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
