/*
 * Binds AclAccessManagementScreen's layout. The constructor stores four required views (the client
 * list, add button, header checkbox and MAC-address caption) into the activity's fields. It also
 * makes the header checkbox row a click target that calls onClickRlHeader(). unbind() releases
 * those fields and the row's listener, and it can run only once.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class AclAccessManagementScreen_ViewBinding implements Unbinder {
  private AclAccessManagementScreen target;

  private View headerDeviceCheckBoxView;

  @UiThread
  public AclAccessManagementScreen_ViewBinding(AclAccessManagementScreen target) {
    // Searches the whole window, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AclAccessManagementScreen_ViewBinding(final AclAccessManagementScreen target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type.
    target.mLvConnectedClientList = Utils.findRequiredViewAsType(source, R.id.mLvConnectedClientList, "field 'mLvConnectedClientList'", RecyclerView.class);
    target.mLlAddBtn = Utils.findRequiredViewAsType(source, R.id.mLlAddBtn, "field 'mLlAddBtn'", Button.class);
    target.mHeaderCbDeviceSelect = Utils.findRequiredViewAsType(source, R.id.mHeaderCbDeviceSelect, "field 'mHeaderCbDeviceSelect'", AppCompatCheckBox.class);
    target.tvMacAddress = Utils.findRequiredViewAsType(source, R.id.mTvMacAddressCaption, "field 'tvMacAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rLHeaderDeviceCheckBox, "method 'onClickRlHeader'");
    headerDeviceCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument, so the clicked view v is not passed on.
        target.onClickRlHeader();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AclAccessManagementScreen target = this.target;
    // Refuses a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvConnectedClientList = null;
    target.mLlAddBtn = null;
    target.mHeaderCbDeviceSelect = null;
    target.tvMacAddress = null;

    // Removing the listener drops the reference the row holds to the activity through the
    // anonymous class.
    headerDeviceCheckBoxView.setOnClickListener(null);
    headerDeviceCheckBoxView = null;
  }
}
