/*
 * Connects RadiusConfigurationScreen's annotated fields and its click handler to views in its
 * layout, and later undoes that. The constructor looks up the list and the two buttons, casting
 * each to its type. It routes clicks on save, cancel and the learn-more text to onViewClicked
 * through debouncing listeners. unbind clears those fields and listeners and refuses a second
 * call.
 */
package com.android.netgeargenie.radiusconfiguration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;

public class RadiusConfigurationScreen_ViewBinding implements Unbinder {
  private RadiusConfigurationScreen target;

  private View saveButtonView;

  private View cancelButtonView;

  private View learnMoreView;

  @UiThread
  public RadiusConfigurationScreen_ViewBinding(RadiusConfigurationScreen target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadiusConfigurationScreen_ViewBinding(final RadiusConfigurationScreen target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws, and the description string names the field or method in that error.
    target.mRecyclerSwicthList = Utils.findRequiredViewAsType(source, R.id.mRecyclerSwicthList, "field 'mRecyclerSwicthList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mBtnSave, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.mBtnSave, "field 'mBtnSave'", CustomButton.class);
    saveButtonView = view;
    // The debouncing listener ignores further clicks until it re-arms, so a rapid double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnCancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.mBtnCancel, "field 'mBtnCancel'", CustomButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The learn-more text has no field in the screen; its view is held here only so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.learn_more_txt, "method 'onViewClicked'");
    learnMoreView = view;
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
    RadiusConfigurationScreen target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerSwicthList = null;
    target.mBtnSave = null;
    target.mBtnCancel = null;

    // Removing the listeners stops the views from holding references back to the screen.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
  }
}
