/*
 * Connects HealthFragment's view fields to views in an inflated layout, wires three tab views to
 * its click handler, and undoes all of it on unbind. The constructor looks up each required view
 * in source by id, casts it to the field's type and stores it on target. A missing view or a wrong
 * type fails at that point, with the quoted field name in the message. The wireless, wired and
 * router tabs also keep a private reference here so unbind can detach their listeners. unbind may
 * be called only once, and afterwards every bound field on target is null.
 */
package com.android.netgeargenie.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.nex3z.flowlayout.FlowLayout;

public class HealthFragment_ViewBinding implements Unbinder {

    /**
     * Held only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private HealthFragment target;

    /**
     * Kept so unbind can remove the click listener set in the constructor; the same view object is
     * also stored in target.mTvTabWireless.
     */
    private View viewTabWireless;

    private View viewTabWired;

    private View viewTabRouter;

    @UiThread
    public HealthFragment_ViewBinding(final HealthFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener, so the view found
        // once is both cast into the field and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.mTvTabWireless, "field 'mTvTabWireless' and method 'onViewClicked'");
        target.mTvTabWireless = Utils.castView(view, R.id.mTvTabWireless, "field 'mTvTabWireless'", CustomTextView.class);
        viewTabWireless = view;
        // Clicks go through a debouncing listener that drops repeat clicks arriving before the
        // main thread re-enables it. They then reach target.onViewClicked with the clicked view,
        // so one handler serves all three tabs and must tell them apart by the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTabWirelessIndicator = Utils.findRequiredViewAsType(source, R.id.mTvTabWirelessIndicator, "field 'mTvTabWirelessIndicator'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mTvTabWired, "field 'mTvTabWired' and method 'onViewClicked'");
        target.mTvTabWired = Utils.castView(view, R.id.mTvTabWired, "field 'mTvTabWired'", CustomTextView.class);
        viewTabWired = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTabWiredIndicator = Utils.findRequiredViewAsType(source, R.id.mTvTabWiredIndicator, "field 'mTvTabWiredIndicator'", CustomTextView.class);
        target.mScViewHealth = Utils.findRequiredViewAsType(source, R.id.mScViewHealth, "field 'mScViewHealth'", ScrollView.class);
        target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.mFrameContainer, "field 'mFrameContainer'", LinearLayout.class);
        target.mTvMsgForAddLocation = Utils.findRequiredViewAsType(source, R.id.mTvMsgForAddLocation, "field 'mTvMsgForAddLocation'", CustomTextView.class);
        target.mLlNoHealthNetwork = Utils.findRequiredViewAsType(source, R.id.mLlNoHealthNetwork, "field 'mLlNoHealthNetwork'", LinearLayout.class);
        target.mTvDevicesStatus = Utils.findRequiredViewAsType(source, R.id.mTvDevicesStatus, "field 'mTvDevicesStatus'", CustomTextView.class);
        target.mLlHealthInfo = Utils.findRequiredViewAsType(source, R.id.mLlHealthInfo, "field 'mLlHealthInfo'", LinearLayout.class);
        target.mTvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.mTvNoDataAvailable, "field 'mTvNoDataAvailable'", CustomTextView.class);
        target.mTvCriticalAlerts = Utils.findRequiredViewAsType(source, R.id.mTvCriticalAlerts, "field 'mTvCriticalAlerts'", CustomTextView.class);
        target.mTvLocationStatus = Utils.findRequiredViewAsType(source, R.id.mTvLocationStatus, "field 'mTvLocationStatus'", CustomTextView.class);
        target.mTvConnectedClients = Utils.findRequiredViewAsType(source, R.id.mTvConnectedClients, "field 'mTvConnectedClients'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mTvTabRouter, "field 'mTvTabRouter' and method 'onViewClicked'");
        target.mTvTabRouter = Utils.castView(view, R.id.mTvTabRouter, "field 'mTvTabRouter'", CustomTextView.class);
        viewTabRouter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTabRouterIndicator = Utils.findRequiredViewAsType(source, R.id.mTvTabRouterIndicator, "field 'mTvTabRouterIndicator'", CustomTextView.class);
        target.flowDeviceTypeCircles = Utils.findRequiredViewAsType(source, R.id.flowDeviceTypeCircles, "field 'flowDeviceTypeCircles'", FlowLayout.class);
        target.llDragDownView = Utils.findRequiredViewAsType(source, R.id.llDragDownView, "field 'llDragDownView'", LinearLayout.class);
        target.llDragUpView = Utils.findRequiredViewAsType(source, R.id.llDragUpView, "field 'llDragUpView'", LinearLayout.class);
        // Bound without a cast, so llDeviceCountView accepts whatever View type the layout holds
        // under this id.
        target.llDeviceCountView = Utils.findRequiredView(source, R.id.llDeviceCountView, "field 'llDeviceCountView'");
        target.tvOnlineDevices = Utils.findRequiredViewAsType(source, R.id.tvOnlineDevices, "field 'tvOnlineDevices'", CustomTextView.class);
        target.tvOfflineDevices = Utils.findRequiredViewAsType(source, R.id.tvOfflineDevices, "field 'tvOfflineDevices'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthFragment target = this.target;
        // A second unbind throws instead of running again, since target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the guard above catches a repeat call even if a later step
        // throws.
        this.target = null;

        target.mTvTabWireless = null;
        target.mTvTabWirelessIndicator = null;
        target.mTvTabWired = null;
        target.mTvTabWiredIndicator = null;
        target.mScViewHealth = null;
        target.mFrameContainer = null;
        target.mTvMsgForAddLocation = null;
        target.mLlNoHealthNetwork = null;
        target.mTvDevicesStatus = null;
        target.mLlHealthInfo = null;
        target.mTvNoDataAvailable = null;
        target.mTvCriticalAlerts = null;
        target.mTvLocationStatus = null;
        target.mTvConnectedClients = null;
        target.mTvTabRouter = null;
        target.mTvTabRouterIndicator = null;
        target.flowDeviceTypeCircles = null;
        target.llDragDownView = null;
        target.llDragUpView = null;
        target.llDeviceCountView = null;
        target.tvOnlineDevices = null;
        target.tvOfflineDevices = null;

        // Listeners are detached from the retained tab views so those views stop holding the
        // anonymous listeners, which reference target.
        viewTabWireless.setOnClickListener(null);
        viewTabWireless = null;
        viewTabWired.setOnClickListener(null);
        viewTabWired = null;
        viewTabRouter.setOnClickListener(null);
        viewTabRouter = null;
    }
}
