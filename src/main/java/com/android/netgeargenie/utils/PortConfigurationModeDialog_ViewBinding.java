/*
 * Connects the three radio-button views of PortConfigurationModeDialog to its fields and routes
 * their clicks to onViewClicked, and unbind reverses every step. Each view is looked up as
 * required, cast to AppCompatRadioButton, and kept in a field so its listener can be cleared
 * later. It is then given a debouncing click listener.
 */
package com.android.netgeargenie.utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class PortConfigurationModeDialog_ViewBinding implements Unbinder {
  private PortConfigurationModeDialog target;

  private View radioAutoView;

  private View radioUnAuthorizedView;

  private View radioAuthorizedView;

  @UiThread
  public PortConfigurationModeDialog_ViewBinding(PortConfigurationModeDialog target) {
    // Without an explicit source view, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortConfigurationModeDialog_ViewBinding(final PortConfigurationModeDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from source, so a
    // layout missing any of the three buttons breaks binding.
    view = Utils.findRequiredView(source, R.id.mRadioAuto, "field 'mRadioAuto' and method 'onViewClicked'");
    target.mRadioAuto = Utils.castView(view, R.id.mRadioAuto, "field 'mRadioAuto'", AppCompatRadioButton.class);
    radioAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRadioUnAuthorized, "field 'mRadioUnAuthorized' and method 'onViewClicked'");
    target.mRadioUnAuthorized = Utils.castView(view, R.id.mRadioUnAuthorized, "field 'mRadioUnAuthorized'", AppCompatRadioButton.class);
    radioUnAuthorizedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRadioAuthorized, "field 'mRadioAuthorized' and method 'onViewClicked'");
    target.mRadioAuthorized = Utils.castView(view, R.id.mRadioAuthorized, "field 'mRadioAuthorized'", AppCompatRadioButton.class);
    radioAuthorizedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PortConfigurationModeDialog target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioAuto = null;
    target.mRadioUnAuthorized = null;
    target.mRadioAuthorized = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the dialog.
    radioAutoView.setOnClickListener(null);
    radioAutoView = null;
    radioUnAuthorizedView.setOnClickListener(null);
    radioUnAuthorizedView = null;
    radioAuthorizedView.setOnClickListener(null);
    radioAuthorizedView = null;
  }
}
