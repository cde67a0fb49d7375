/*
 * Wires the help screen's got-it button to onViewClicked through a debounced listener. unbind
 * removes that listener and the target reference.
 */
package com.android.netgeargenie.orbipro.satellitehelpscreen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class SatelliteHelpScreen_ViewBinding implements Unbinder {
  private SatelliteHelpScreen target;

  private View gotItView;

  @UiThread
  public SatelliteHelpScreen_ViewBinding(SatelliteHelpScreen target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gotItBtn, "method 'onViewClicked'");
    gotItView = view;
    // Debouncing drops rapid repeat taps, so onViewClicked does not run twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SatelliteHelpScreen target = this.target;
    // Calling unbind twice throws, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
