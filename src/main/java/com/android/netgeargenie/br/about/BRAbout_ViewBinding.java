/*
 * Connects BRAbout's seven text-view fields to views in the inflated layout and clears them again.
 * The constructor looks up each view by id and assigns it straight to the fragment's
 * package-private fields. unbind clears them all, and it may run only once per binding.
 */
package com.android.netgeargenie.br.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.view.components.CustomTextView;
import com.torvilor.insight.R;

public class BRAbout_ViewBinding implements Unbinder {
  private BRAbout target;

  /**
   * Utils.findRequiredViewAsType throws if a view with that id is missing from source or is not a
   * CustomTextView. A layout without any one of these ids therefore fails while binding.
   */
  public BRAbout_ViewBinding(BRAbout target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", CustomTextView.class);
    target.mTvMacAddress = Utils.findRequiredViewAsType(source, R.id.mTvMacAddress, "field 'mTvMacAddress'", CustomTextView.class);
    target.mTvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.mTvFirmwareVersion, "field 'mTvFirmwareVersion'", CustomTextView.class);
    target.mTvSerialNumber = Utils.findRequiredViewAsType(source, com.android.netgeargenie.R.id.mTvSerialNumber, "field 'mTvSerialNumber'", CustomTextView.class);
    target.mTvUpTime = Utils.findRequiredViewAsType(source, R.id.mTvUpTime, "field 'mTvUpTime'", CustomTextView.class);
    target.mTvLanIP = Utils.findRequiredViewAsType(source, com.android.netgeargenie.R.id.mTvLanIP, "field 'mTvLanIP'", CustomTextView.class);
    target.mTvAttachedDevices = Utils.findRequiredViewAsType(source, com.android.netgeargenie.R.id.mTvAttachedDevices, "field 'mTvAttachedDevices'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BRAbout target = this.target;
    // target is cleared before the fields, so a repeated call finds null here and throws, even if
    // the earlier call had finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvMacAddress = null;
    target.mTvFirmwareVersion = null;
    target.mTvSerialNumber = null;
    target.mTvUpTime = null;
    target.mTvLanIP = null;
    target.mTvAttachedDevices = null;
  }
}
