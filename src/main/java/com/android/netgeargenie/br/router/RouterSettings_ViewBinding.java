/*
 * Binds the two clickable rows of the router settings layout to RouterSettings.onViewClicked and
 * detaches those listeners on unbind. It keeps the row references only so unbind can reach them.
 */
package com.android.netgeargenie.br.router;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class RouterSettings_ViewBinding implements Unbinder {
  private RouterSettings target;

  private View viewGroupView;

  private View devicesView;

  @UiThread
  public RouterSettings_ViewBinding(final RouterSettings target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain both rows.
    view = Utils.findRequiredView(source, R.id.mLlViewGroup, "method 'onViewClicked'");
    viewGroupView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not launch the
    // VPN screen or push the device list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlDevices, "method 'onViewClicked'");
    devicesView = view;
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
    // A second unbind fails fast, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewGroupView.setOnClickListener(null);
    viewGroupView = null;
    devicesView.setOnClickListener(null);
    devicesView = null;
  }
}
