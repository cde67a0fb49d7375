/*
 * Binds the three row views of an available-networks list item into the adapter's ViewHolder, and
 * releases them again. The constructor looks each view up by id in the inflated row and throws if
 * one is missing or has the wrong type. unbind nulls the views and may run only once.
 */
package com.android.netgeargenie.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class AvailableNetworksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvailableNetworksAdapter.ViewHolder target;

  @UiThread
  public AvailableNetworksAdapter$ViewHolder_ViewBinding(AvailableNetworksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivNetworkImage = Utils.findRequiredViewAsType(source, R.id.ivNetworkImage, "field 'ivNetworkImage'", ImageView.class);
    target.tvNetworkName = Utils.findRequiredViewAsType(source, R.id.tvNetworkName, "field 'tvNetworkName'", CustomTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableNetworksAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNetworkImage = null;
    target.tvNetworkName = null;
    target.tvLocation = null;
  }
}
