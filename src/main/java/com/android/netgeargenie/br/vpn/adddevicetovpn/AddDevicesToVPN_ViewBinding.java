/*
 * Binds the views of the AddDevicesToVPN screen to its fields and routes taps on the save button
 * to its onViewClicked method. The constructor finds each view by id under a root view and throws
 * if one is missing or has the wrong type. It keeps the save button so unbind can detach its
 * listener. unbind clears the target reference first, so a second call fails rather than running
 * on released fields.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class AddDevicesToVPN_ViewBinding implements Unbinder {
  private AddDevicesToVPN target;

  private View saveButtonView;

  @UiThread
  public AddDevicesToVPN_ViewBinding(AddDevicesToVPN target) {
    // With no root given, the activity window's decor view is used, so the lookups search the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDevicesToVPN_ViewBinding(final AddDevicesToVPN target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mTVPoolSize = Utils.findRequiredViewAsType(source, R.id.mTVPoolSize, "field 'mTVPoolSize'", CustomTextView.class);
    target.mTVAttention = Utils.findRequiredViewAsType(source, R.id.mTVAttention, "field 'mTVAttention'", CustomTextView.class);
    target.mTVWarning = Utils.findRequiredViewAsType(source, R.id.mTVWarning, "field 'mTVWarning'", CustomTextView.class);
    target.mRvDevices = Utils.findRequiredViewAsType(source, R.id.mRvDevices, "field 'mRvDevices'", RecyclerView.class);
    target.mNoRoutersAvailable = Utils.findRequiredViewAsType(source, R.id.mNoRoutersAvailable, "field 'mNoRoutersAvailable'", CustomTextView.class);
    target.mRlDeviceListView = Utils.findRequiredViewAsType(source, R.id.mRlDeviceListView, "field 'mRlDeviceListView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'onViewClicked'");
    saveButtonView = view;
    // The debouncing listener filters out rapid repeat taps, so one burst of taps leads to a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDevicesToVPN target = this.target;
    // Clearing the target before the fields makes a repeated unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVPoolSize = null;
    target.mTVAttention = null;
    target.mTVWarning = null;
    target.mRvDevices = null;
    target.mNoRoutersAvailable = null;
    target.mRlDeviceListView = null;

    // Removing the listener drops the anonymous click handler, which holds a reference to the
    // activity.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
