/*
 * Connects MhsStatistics to its layout views and later disconnects them. The constructor looks up
 * each of the nineteen ids under a root view and writes the matching CustomTextView into the
 * activity's package-private field. unbind clears those fields and the stored target, so each
 * instance binds once and can be unbound only once.
 */
package com.android.netgeargenie.mhs.statistics;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class MhsStatistics_ViewBinding implements Unbinder {
  private MhsStatistics target;

  @UiThread
  public MhsStatistics_ViewBinding(MhsStatistics target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MhsStatistics_ViewBinding(MhsStatistics target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view is not a CustomTextView.
    // The quoted field name is used in that error message.
    target.mTvNetworkSelection = Utils.findRequiredViewAsType(source, R.id.mTvNetworkSelection, "field 'mTvNetworkSelection'", CustomTextView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.mTvCountry, "field 'mTvCountry'", CustomTextView.class);
    target.mTvRoaming = Utils.findRequiredViewAsType(source, R.id.mTvRoaming, "field 'mTvRoaming'", CustomTextView.class);
    target.mTvRSRP = Utils.findRequiredViewAsType(source, R.id.mTvRSRP, "field 'mTvRSRP'", CustomTextView.class);
    target.mTvRSRQ = Utils.findRequiredViewAsType(source, R.id.mTvRSRQ, "field 'mTvRSRQ'", CustomTextView.class);
    target.mTvRsSinr = Utils.findRequiredViewAsType(source, R.id.mTvRsSinr, "field 'mTvRsSinr'", CustomTextView.class);
    target.mTvCurrentRadioBand = Utils.findRequiredViewAsType(source, R.id.mTvCurrentRadioBand, "field 'mTvCurrentRadioBand'", CustomTextView.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.mTvQuality, "field 'mTvQuality'", CustomTextView.class);
    target.mTvPsServiceType = Utils.findRequiredViewAsType(source, R.id.mTvPsServiceType, "field 'mTvPsServiceType'", CustomTextView.class);
    target.mTvMCC = Utils.findRequiredViewAsType(source, R.id.mTvMCC, "field 'mTvMCC'", CustomTextView.class);
    target.mTvMNC = Utils.findRequiredViewAsType(source, R.id.mTvMNC, "field 'mTvMNC'", CustomTextView.class);
    target.mTvRAC = Utils.findRequiredViewAsType(source, R.id.mTvRAC, "field 'mTvRAC'", CustomTextView.class);
    target.mTvCellId = Utils.findRequiredViewAsType(source, R.id.mTvCellId, "field 'mTvCellId'", CustomTextView.class);
    target.mTvChannelNumber = Utils.findRequiredViewAsType(source, R.id.mTvChannelNumber, "field 'mTvChannelNumber'", CustomTextView.class);
    target.mTvMNCFormat = Utils.findRequiredViewAsType(source, R.id.mTvMNCFormat, "field 'mTvMNCFormat'", CustomTextView.class);
    target.mTvPLMNServiceError = Utils.findRequiredViewAsType(source, R.id.mTvPLMNServiceError, "field 'mTvPLMNServiceError'", CustomTextView.class);
    target.mTvRSSI = Utils.findRequiredViewAsType(source, R.id.mTvRSSI, "field 'mTvRSSI'", CustomTextView.class);
    target.mTvRSCP = Utils.findRequiredViewAsType(source, R.id.mTvRSCP, "field 'mTvRSCP'", CustomTextView.class);
    target.mTvTAC = Utils.findRequiredViewAsType(source, R.id.mTvTAC, "field 'mTvTAC'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MhsStatistics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails at the check above instead of
    // repeating the work.
    this.target = null;

    // Nulling every field leaves the activity holding no view references after onDestroy.
    target.mTvNetworkSelection = null;
    target.mTvCountry = null;
    target.mTvRoaming = null;
    target.mTvRSRP = null;
    target.mTvRSRQ = null;
    target.mTvRsSinr = null;
    target.mTvCurrentRadioBand = null;
    target.mTvQuality = null;
    target.mTvPsServiceType = null;
    target.mTvMCC = null;
    target.mTvMNC = null;
    target.mTvRAC = null;
    target.mTvCellId = null;
    target.mTvChannelNumber = null;
    target.mTvMNCFormat = null;
    target.mTvPLMNServiceError = null;
    target.mTvRSSI = null;
    target.mTvRSCP = null;
    target.mTvTAC = null;
  }
}
