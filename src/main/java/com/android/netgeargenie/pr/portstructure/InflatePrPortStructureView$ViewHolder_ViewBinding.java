/*
 * ButterKnife binding for InflatePrPortStructureView.ViewHolder: the constructor assigns the four
 * port-group LinearLayouts found in the inflated port layout, and unbind sets each back to null.
 */
package com.android.netgeargenie.pr.portstructure;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class InflatePrPortStructureView$ViewHolder_ViewBinding implements Unbinder {
  private InflatePrPortStructureView.ViewHolder holder;

  @UiThread
  public InflatePrPortStructureView$ViewHolder_ViewBinding(InflatePrPortStructureView.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if pr_port_layout lacks the ID or the view is not a LinearLayout, so a
    // missing container fails during construction rather than while rows are being added.
    holder.mLlWan4Ports = Utils.findRequiredViewAsType(source, R.id.mLlWan4Ports, "field 'mLlWan4Ports'", LinearLayout.class);
    holder.mLlLanPorts = Utils.findRequiredViewAsType(source, R.id.mLlLanPorts, "field 'mLlLanPorts'", LinearLayout.class);
    holder.mLlLan4Ports = Utils.findRequiredViewAsType(source, R.id.mLlLan4Ports, "field 'mLlLan4Ports'", LinearLayout.class);
    holder.mLlLanWANPorts = Utils.findRequiredViewAsType(source, R.id.mLlLanWANPorts, "field 'mLlLanWANPorts'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InflatePrPortStructureView.ViewHolder holder = this.holder;
    // The holder is nulled before its fields are cleared, so a repeated unbind throws instead of
    // silently doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mLlWan4Ports = null;
    holder.mLlLanPorts = null;
    holder.mLlLan4Ports = null;
    holder.mLlLanWANPorts = null;
  }
}
