/*
 * Binds the seven views of the port-structure holder from an inflated layout by resource id, and
 * releases them on unbind. Each lookup requires the view to exist with the stated type, or
 * construction fails; unbind clears every field so the holder no longer refers to the views, and
 * it may run only once.
 */
package com.android.netgeargenie.br.commonclasses;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class InflateBrPortStructureView$ViewHolder_ViewBinding implements Unbinder {
  private InflateBrPortStructureView.ViewHolder target;

  @UiThread
  public InflateBrPortStructureView$ViewHolder_ViewBinding(InflateBrPortStructureView.ViewHolder target,
      View source) {
    this.target = target;

    target.mLlWanPorts = Utils.findRequiredViewAsType(source, R.id.mLlWanPorts, "field 'mLlWanPorts'", LinearLayout.class);
    target.mLlLanPorts = Utils.findRequiredViewAsType(source, R.id.mLlLanPorts, "field 'mLlLanPorts'", LinearLayout.class);
    // The field mLlWan is found under the id mLlWAN, so the layout must keep that spelling.
    target.mLlWan = Utils.findRequiredViewAsType(source, R.id.mLlWAN, "field 'mLlWan'", LinearLayout.class);
    target.llWanLanPorts = Utils.findRequiredViewAsType(source, R.id.llWanLanPorts, "field 'llWanLanPorts'", LinearLayout.class);
    target.mLlLanWANPorts = Utils.findRequiredViewAsType(source, R.id.mLlLanWANPorts, "field 'mLlLanWANPorts'", LinearLayout.class);
    target.mViewPortSepration1 = Utils.findRequiredView(source, R.id.mViewPortSepration1, "field 'mViewPortSepration1'");
    target.mViewPortSepration2 = Utils.findRequiredView(source, R.id.mViewPortSepration2, "field 'mViewPortSepration2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InflateBrPortStructureView.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null ) throw new IllegalStateException("Bindings already cleared.");


    // The reference is dropped before the fields are cleared, so any later call trips the check
    // above.
    this.target = null;

    target.mLlWanPorts = null;
    target.mLlLanPorts = null;
    target.mLlWan = null;
    target.llWanLanPorts = null;
    target.mLlLanWANPorts = null;
    target.mViewPortSepration1 = null;
    target.mViewPortSepration2 = null;
  }
}
