/*
 * Connects the PrUsage screen's view fields to views found by id in its layout: three charts, four
 * spinners, arrow images, text labels, fail-message texts, container layouts and a legend list.
 * The constructor does all lookups at once against the given root view, and unbind sets each of
 * those fields back to null and detaches the binding from its target. A binding can be unbound
 * only once, and its fields are assigned and cleared in the same order.
 */
package com.android.netgeargenie.pr.usage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public class PrUsage_ViewBinding implements Unbinder {
  private PrUsage target;

  /**
   * Lookups run in the order below; if one view is missing or of another class, an exception stops
   * binding and the fields assigned before it stay set, so the layout must contain every id
   * listed.
   */
  @UiThread
  public PrUsage_ViewBinding(PrUsage target, View source) {
    this.target = target;

    // The pie and line charts are MPAndroidChart classes, so the layout must declare those exact
    // chart classes under these ids.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mPieChart'", PieChart.class);
    target.mClientSpinner = Utils.findRequiredViewAsType(source, R.id.mClientSpinner, "field 'mClientSpinner'", AppCompatSpinner.class);
    target.mVlanClientSpinner = Utils.findRequiredViewAsType(source, R.id.mVlanClientSpinner, "field 'mVlanClientSpinner'", AppCompatSpinner.class);
    target.mClientLineChart = Utils.findRequiredViewAsType(source, R.id.mClientLineChart, "field 'mClientLineChart'", LineChart.class);
    target.mTrafficSpinner = Utils.findRequiredViewAsType(source, R.id.mTrafficSpinner, "field 'mTrafficSpinner'", AppCompatSpinner.class);
    target.mPortTrafficSpinner = Utils.findRequiredViewAsType(source, R.id.mPortTrafficSpinner, "field 'mPortTrafficSpinner'", AppCompatSpinner.class);
    target.mTrafficLineChart = Utils.findRequiredViewAsType(source, R.id.mTrafficLineChart, "field 'mTrafficLineChart'", LineChart.class);
    // mTvNoOfClients and mTvPortSpeed must be VerticalTextView in the layout, while the other
    // labels here must be CustomTextView.
    target.mTvNoOfClients = Utils.findRequiredViewAsType(source, R.id.mTvNoOfClients, "field 'mTvNoOfClients'", VerticalTextView.class);
    target.mTvNoOfClientsTime = Utils.findRequiredViewAsType(source, R.id.mTvNoOfClientsTime, "field 'mTvNoOfClientsTime'", CustomTextView.class);
    target.mTvPortSpeed = Utils.findRequiredViewAsType(source, R.id.mTvPortSpeed, "field 'mTvPortSpeed'", VerticalTextView.class);
    target.mTvTrafficTime = Utils.findRequiredViewAsType(source, R.id.mTvTrafficTime, "field 'mTvTrafficTime'", CustomTextView.class);
    target.mTvMbps = Utils.findRequiredViewAsType(source, R.id.mTvMbps, "field 'mTvMbps'", CustomTextView.class);
    // The four arrow ids have names that differ from their field names, so a search of the layout
    // by field name will not find them.
    target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow_img, "field 'imgLeftArrow'", ImageView.class);
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow_img, "field 'imgRightArrow'", ImageView.class);
    target.imgTrafficLeftArrow = Utils.findRequiredViewAsType(source, R.id.traffic_left_arrow_img, "field 'imgTrafficLeftArrow'", ImageView.class);
    target.imgTrafficRightArrow = Utils.findRequiredViewAsType(source, R.id.traffic_right_arrow_img, "field 'imgTrafficRightArrow'", ImageView.class);
    target.mTvConnectedFailMsg = Utils.findRequiredViewAsType(source, R.id.mTvConnectedFailMsg, "field 'mTvConnectedFailMsg'", CustomTextView.class);
    target.mLlConnClientView = Utils.findRequiredViewAsType(source, R.id.mLlConnClientView, "field 'mLlConnClientView'", LinearLayout.class);
    target.mConnLegendList = Utils.findRequiredViewAsType(source, R.id.mConnLegendList, "field 'mConnLegendList'", ListView.class);
    // Eight separate text fields vlan1 to vlan8 are bound one by one; their count is fixed by
    // these lines, not by any data.
    target.vlan1 = Utils.findRequiredViewAsType(source, R.id.vlan1, "field 'vlan1'", CustomTextView.class);
    target.vlan2 = Utils.findRequiredViewAsType(source, R.id.vlan2, "field 'vlan2'", CustomTextView.class);
    target.vlan3 = Utils.findRequiredViewAsType(source, R.id.vlan3, "field 'vlan3'", CustomTextView.class);
    target.vlan4 = Utils.findRequiredViewAsType(source, R.id.vlan4, "field 'vlan4'", CustomTextView.class);
    target.vlan5 = Utils.findRequiredViewAsType(source, R.id.vlan5, "field 'vlan5'", CustomTextView.class);
    target.vlan6 = Utils.findRequiredViewAsType(source, R.id.vlan6, "field 'vlan6'", CustomTextView.class);
    target.vlan7 = Utils.findRequiredViewAsType(source, R.id.vlan7, "field 'vlan7'", CustomTextView.class);
    target.vlan8 = Utils.findRequiredViewAsType(source, R.id.vlan8, "field 'vlan8'", CustomTextView.class);
    target.mTvClientFailMsg = Utils.findRequiredViewAsType(source, R.id.mTvClientFailMsg, "field 'mTvClientFailMsg'", CustomTextView.class);
    target.mTvTrafficFailMsg = Utils.findRequiredViewAsType(source, R.id.mTvTrafficFailMsg, "field 'mTvTrafficFailMsg'", CustomTextView.class);
    target.mLlClientView = Utils.findRequiredViewAsType(source, R.id.mLlClientView, "field 'mLlClientView'", LinearLayout.class);
    target.mLlTrafficView = Utils.findRequiredViewAsType(source, R.id.mLlTrafficView, "field 'mLlTrafficView'", LinearLayout.class);
    // mTvLan5 is the last lookup, so it is assigned only when every earlier view was found.
    target.mTvLan5 = Utils.findRequiredViewAsType(source, R.id.mTvLan5, "field 'mTvLan5'", CustomTextView.class);
  }

  /**
   * Drops every view reference held by the screen, so the views can be released while the screen
   * object itself lives on.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrUsage target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets its target before the fields are cleared, so it holds no reference to
    // the screen afterwards.
    this.target = null;

    // Every field set in the constructor is cleared here; a newly bound view must be added to both
    // lists.
    target.mPieChart = null;
    target.mClientSpinner = null;
    target.mVlanClientSpinner = null;
    target.mClientLineChart = null;
    target.mTrafficSpinner = null;
    target.mPortTrafficSpinner = null;
    target.mTrafficLineChart = null;
    target.mTvNoOfClients = null;
    target.mTvNoOfClientsTime = null;
    target.mTvPortSpeed = null;
    target.mTvTrafficTime = null;
    target.mTvMbps = null;
    target.imgLeftArrow = null;
    target.imgRightArrow = null;
    target.imgTrafficLeftArrow = null;
    target.imgTrafficRightArrow = null;
    target.mTvConnectedFailMsg = null;
    target.mLlConnClientView = null;
    target.mConnLegendList = null;
    target.vlan1 = null;
    target.vlan2 = null;
    target.vlan3 = null;
    target.vlan4 = null;
    target.vlan5 = null;
    target.vlan6 = null;
    target.vlan7 = null;
    target.vlan8 = null;
    target.mTvClientFailMsg = null;
    target.mTvTrafficFailMsg = null;
    target.mLlClientView = null;
    target.mLlTrafficView = null;
    target.mTvLan5 = null;
  }
}
