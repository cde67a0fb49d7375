/*
 * Binds WifiFragment's layout views to its fields with Butter Knife and sends clicks on eleven
 * views to its single onViewClicked(View) handler. The constructor must be given the inflated root
 * view; each lookup fails at once if its id is missing or the view has the wrong type. Views that
 * get a click handler are also kept in this object's own fields, so unbind() can detach their
 * listeners later. unbind() reverses the binding: it nulls every fragment field it set, removes
 * each listener, and refuses a second call.
 */
package com.android.netgeargenie.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class WifiFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which also uses that null as its already-unbound check.
     */
    private WifiFragment target;

    /**
     * Views with click listeners are held here rather than read back from the fragment, because
     * most of them have no fragment field and unbind() still needs them to clear their listeners.
     */
    private View viewUrlFiltering;

    private View viewLoadBalancing;

    private View viewAddNet;

    private View viewAccessPoints;

    private View viewWifiClients;

    private View viewAutoRrm;

    private View viewFastroaming;

    private View viewAddNewSsid;

    private View viewAirBridgeGroups;

    private View viewMToU;

    private View viewAdNetworkSetting;

    @UiThread
    public WifiFragment_ViewBinding(final WifiFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a lookup and a listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is not found under source. A layout that drops one of these ids therefore fails at
        // bind time rather than later with a null field.
        target.mWifiNetworksProgress = Utils.findRequiredViewAsType(source, R.id.wifiNetworksProgress, "field 'mWifiNetworksProgress'", RelativeLayout.class);
        target.mLvSsidDetails = Utils.findRequiredViewAsType(source, R.id.mLvSsidDetails, "field 'mLvSsidDetails'", ListView.class);
        target.mTvNoWifiNetworks = Utils.findRequiredViewAsType(source, R.id.mTvNoWifiNetworks, "field 'mTvNoWifiNetworks'", CustomTextView.class);
        target.mWifiDevicesProgress = Utils.findRequiredViewAsType(source, R.id.wifiDevicesProgress, "field 'mWifiDevicesProgress'", RelativeLayout.class);
        target.mTvCountAccPoints = Utils.findRequiredViewAsType(source, R.id.mTvCountAccPoints, "field 'mTvCountAccPoints'", CustomTextView.class);
        target.mIvArrowAccessPoint = Utils.findRequiredViewAsType(source, R.id.mIvArrowAccessPoint, "field 'mIvArrowAccessPoint'", ImageView.class);
        target.mClientsProgress = Utils.findRequiredViewAsType(source, R.id.clientsProgress, "field 'mClientsProgress'", RelativeLayout.class);
        target.mTvCountWifiCli = Utils.findRequiredViewAsType(source, R.id.mTvCountWifiCli, "field 'mTvCountWifiCli'", CustomTextView.class);
        target.mSecurityProgress = Utils.findRequiredViewAsType(source, R.id.securityProgress, "field 'mSecurityProgress'", RelativeLayout.class);
        target.mTvUrlFilStatus = Utils.findRequiredViewAsType(source, R.id.mTvUrlFilStatus, "field 'mTvUrlFilStatus'", CustomTextView.class);
        // Two-step lookup: findRequiredView returns an untyped View, so the same instance can be
        // cast into the fragment field and also given a listener. The description names both uses
        // for the error message.
        view = Utils.findRequiredView(source, R.id.mLlUrlFiltering, "field 'mLlUrlFiltering' and method 'onViewClicked'");
        target.mLlUrlFiltering = Utils.castView(view, R.id.mLlUrlFiltering, "field 'mLlUrlFiltering'", LinearLayout.class);
        viewUrlFiltering = view;
        // Butter Knife's debouncing listener suppresses rapid repeated taps before it forwards the
        // click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every bound click ends up in this one fragment method, which receives the
                // clicked view so the handler can branch on it.
                target.onViewClicked(clickedView);
            }
        });
        target.mAdvanceProgress = Utils.findRequiredViewAsType(source, R.id.advanceProgress, "field 'mAdvanceProgress'", RelativeLayout.class);
        target.mTvFastRoamingStatus = Utils.findRequiredViewAsType(source, R.id.mTvFastRoamingStatus, "field 'mTvFastRoamingStatus'", CustomTextView.class);
        target.mTvLoadBalancingStatus = Utils.findRequiredViewAsType(source, R.id.mTvLoadBalancingStatus, "field 'mTvLoadBalancingStatus'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLlLoadBalancing, "field 'mLlLoadBalancing' and method 'onViewClicked'");
        target.mLlLoadBalancing = Utils.castView(view, R.id.mLlLoadBalancing, "field 'mLlLoadBalancing'", LinearLayout.class);
        viewLoadBalancing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound only as a field and given no listener, so unbind() needs no separate view
        // reference for it.
        target.mLlToBeHide = Utils.findRequiredViewAsType(source, R.id.ll_to_be_hide, "field 'mLlToBeHide'", LinearLayout.class);
        // From here on, views are bound only for clicks and the fragment has no field for them.
        // The local field is the only reference unbind() can use to detach the listener.
        view = Utils.findRequiredView(source, R.id.mIvAddNet, "method 'onViewClicked'");
        viewAddNet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlAccessPoints, "method 'onViewClicked'");
        viewAccessPoints = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlWifiClients, "method 'onViewClicked'");
        viewWifiClients = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlAutoRrm, "method 'onViewClicked'");
        viewAutoRrm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlFastroaming, "method 'onViewClicked'");
        viewFastroaming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvAddNewSSID, "method 'onViewClicked'");
        viewAddNewSsid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlAirBridgeGroups, "method 'onViewClicked'");
        viewAirBridgeGroups = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlMToU, "method 'onViewClicked'");
        viewMToU = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlAdNetworkSetting, "method 'onViewClicked'");
        viewAdNetworkSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fragment's fields be nulled after this.target has been cleared.
        WifiFragment target = this.target;
        // A second call finds target null and throws, so the owner must call unbind() exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references into the view tree, so views that
        // have been discarded are not kept reachable through the fragment.
        target.mWifiNetworksProgress = null;
        target.mLvSsidDetails = null;
        target.mTvNoWifiNetworks = null;
        target.mWifiDevicesProgress = null;
        target.mTvCountAccPoints = null;
        target.mIvArrowAccessPoint = null;
        target.mClientsProgress = null;
        target.mTvCountWifiCli = null;
        target.mSecurityProgress = null;
        target.mTvUrlFilStatus = null;
        target.mLlUrlFiltering = null;
        target.mAdvanceProgress = null;
        target.mTvFastRoamingStatus = null;
        target.mTvLoadBalancingStatus = null;
        target.mLlLoadBalancing = null;
        target.mLlToBeHide = null;

        // Each listener is removed before its reference is dropped, because every anonymous
        // listener captures target and would otherwise keep the fragment reachable from the view.
        viewUrlFiltering.setOnClickListener(null);
        viewUrlFiltering = null;
        viewLoadBalancing.setOnClickListener(null);
        viewLoadBalancing = null;
        viewAddNet.setOnClickListener(null);
        viewAddNet = null;
        viewAccessPoints.setOnClickListener(null);
        viewAccessPoints = null;
        viewWifiClients.setOnClickListener(null);
        viewWifiClients = null;
        viewAutoRrm.setOnClickListener(null);
        viewAutoRrm = null;
        viewFastroaming.setOnClickListener(null);
        viewFastroaming = null;
        viewAddNewSsid.setOnClickListener(null);
        viewAddNewSsid = null;
        viewAirBridgeGroups.setOnClickListener(null);
        viewAirBridgeGroups = null;
        viewMToU.setOnClickListener(null);
        viewMToU = null;
        viewAdNetworkSetting.setOnClickListener(null);
        viewAdNetworkSetting = null;
    }
}
