/*
 * Looks up the fragment's four bound views by id in the inflated layout and clears them again on
 * unbind. ButterKnife.bind hands back an instance of this class as the fragment's Unbinder.
 */
package com.android.netgeargenie.br.attcheddevices;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class BrAttachedDevicesFragment_ViewBinding implements Unbinder {
  private BrAttachedDevicesFragment target;

  @UiThread
  public BrAttachedDevicesFragment_ViewBinding(BrAttachedDevicesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type. The
    // quoted field name only feeds that error message.
    target.mEtFilter = Utils.findRequiredViewAsType(source, R.id.mEtFilter, "field 'mEtFilter'", EditText.class);
    target.mLvBrAttachedDevices = Utils.findRequiredViewAsType(source, R.id.mLv, "field 'mLvBrAttachedDevices'", ExpandableListView.class);
    target.mLvConnectedClientList = Utils.findRequiredViewAsType(source, R.id.mLvConnectedClientList, "field 'mLvConnectedClientList'", RecyclerView.class);
    target.mLlBR1000ConnectedClient = Utils.findRequiredViewAsType(source, R.id.mLlBR1000ConnectedClient, "field 'mLlBR1000ConnectedClient'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrAttachedDevicesFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of repeating. The fragment
    // nulls its unbinder to avoid that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFilter = null;
    target.mLvBrAttachedDevices = null;
    target.mLvConnectedClientList = null;
    target.mLlBR1000ConnectedClient = null;
  }
}
