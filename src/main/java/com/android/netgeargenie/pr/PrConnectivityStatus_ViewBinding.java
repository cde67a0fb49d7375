/*
 * Connects the connectivity-status screen's layout to the screen's fields. The constructor looks
 * up eleven views by id in a root view and stores each one in the matching field of the target.
 * unbind sets the same fields back to null. The lookups must run after the target's layout has
 * been set, and each binding can be unbound only once.
 */
package com.android.netgeargenie.pr;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.github.mikephil.charting.charts.LineChart;

public class PrConnectivityStatus_ViewBinding implements Unbinder {
  private PrConnectivityStatus target;

  @UiThread
  public PrConnectivityStatus_ViewBinding(PrConnectivityStatus target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrConnectivityStatus_ViewBinding(PrConnectivityStatus target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.mConnectivityStatusSpinner = Utils.findRequiredViewAsType(source, R.id.mConnectivityStatusSpinner, "field 'mConnectivityStatusSpinner'", AppCompatSpinner.class);
    target.mLlNetworkView = Utils.findRequiredViewAsType(source, R.id.mLlNetworkView, "field 'mLlNetworkView'", LinearLayout.class);
    target.mTvNetworkUsageMsg = Utils.findRequiredViewAsType(source, R.id.mTvNetworkUsageMsg, "field 'mTvNetworkUsageMsg'", CustomTextView.class);
    target.mNetworkUsageLineChart = Utils.findRequiredViewAsType(source, R.id.mNetworkUsageLineChart, "field 'mNetworkUsageLineChart'", LineChart.class);
    target.mTvWanPortSpeed = Utils.findRequiredViewAsType(source, R.id.mTvWanPortSpeed, "field 'mTvWanPortSpeed'", CustomTextView.class);
    target.mTvWanOne = Utils.findRequiredViewAsType(source, R.id.mTvWanOne, "field 'mTvWanOne'", CustomTextView.class);
    target.mTvWanTwo = Utils.findRequiredViewAsType(source, R.id.mTvWanTwo, "field 'mTvWanTwo'", CustomTextView.class);
    target.mLlUpdownTimeChart = Utils.findRequiredViewAsType(source, R.id.mLlUpdownTimeChart, "field 'mLlUpdownTimeChart'", LineChart.class);
    target.mTvIpsecSiteCount = Utils.findRequiredViewAsType(source, R.id.mTvIpsecSiteCount, "field 'mTvIpsecSiteCount'", CustomTextView.class);
    target.mTvIpsecClientCount = Utils.findRequiredViewAsType(source, R.id.mTvIpsecClientCount, "field 'mTvIpsecClientCount'", CustomTextView.class);
    target.mLlNeedHelpIcon = Utils.findRequiredViewAsType(source, R.id.mLlNeedHelpIcon, "field 'mLlNeedHelpIcon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrConnectivityStatus target = this.target;
    // The stored target acts as a once-only flag: after the first call it is null, so a second
    // unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectivityStatusSpinner = null;
    target.mLlNetworkView = null;
    target.mTvNetworkUsageMsg = null;
    target.mNetworkUsageLineChart = null;
    target.mTvWanPortSpeed = null;
    target.mTvWanOne = null;
    target.mTvWanTwo = null;
    target.mLlUpdownTimeChart = null;
    target.mTvIpsecSiteCount = null;
    target.mTvIpsecClientCount = null;
    target.mLlNeedHelpIcon = null;
  }
}
