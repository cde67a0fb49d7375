/*
 * Looks up thirteen views inside one backup row by resource id and assigns them to the matching
 * ConfigBackupViewHolder fields, covering the text labels, the swipe container, the three action
 * layouts, and the detail and progress sections. The constructor does all binding at once, and
 * unbind clears the same fields in the same order. No click listeners are attached here; the
 * adapter sets them on the action layouts when it binds a row. Binding must happen before the
 * adapter touches any holder field, because until then every field is null.
 */
package com.android.netgeargenie.configbackup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public class ConfigBackupListAdapter$ConfigBackupViewHolder_ViewBinding implements Unbinder {
  private ConfigBackupListAdapter.ConfigBackupViewHolder target;

  /**
   * source is the inflated row root; each lookup throws if the id is absent or the view is not of
   * the requested class, so a layout change that drops or retypes one of these views fails here
   * instead of later.
   */
  @UiThread
  public ConfigBackupListAdapter$ConfigBackupViewHolder_ViewBinding(
      ConfigBackupListAdapter.ConfigBackupViewHolder target, View source) {
    this.target = target;

    target.mTvBackupName = Utils.findRequiredViewAsType(source, R.id.mTvBackupName, "field 'mTvBackupName'", CustomTextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.mTvDescription, "field 'mTvDescription'", CustomTextView.class);
    target.mTvCreatedOn = Utils.findRequiredViewAsType(source, R.id.mTvCreatedOn, "field 'mTvCreatedOn'", CustomTextView.class);
    target.mTvCreatedBy = Utils.findRequiredViewAsType(source, R.id.mTvCreatedBy, "field 'mTvCreatedBy'", CustomTextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", CustomTextView.class);
    target.mSrlParent = Utils.findRequiredViewAsType(source, R.id.mSrlParent, "field 'mSrlParent'", SwipeRevealLayout.class);
    target.mLlEditBackup = Utils.findRequiredViewAsType(source, R.id.mLlEditBackup, "field 'mLlEditBackup'", LinearLayout.class);
    target.mLlRestoreBackup = Utils.findRequiredViewAsType(source, R.id.mLlRestoreBackup, "field 'mLlRestoreBackup'", LinearLayout.class);
    target.mLlDeleteBackup = Utils.findRequiredViewAsType(source, R.id.mLlDeleteBackup, "field 'mLlDeleteBackup'", LinearLayout.class);
    target.mLlDetailView = Utils.findRequiredViewAsType(source, R.id.mLlDetailView, "field 'mLlDetailView'", LinearLayout.class);
    target.mPbBackupProgress = Utils.findRequiredViewAsType(source, R.id.mPbBackupProgress, "field 'mPbBackupProgress'", ProgressBar.class);
    target.mTvProgressMessage = Utils.findRequiredViewAsType(source, R.id.mTvProgressMessage, "field 'mTvProgressMessage'", CustomTextView.class);
    target.mLlProgressView = Utils.findRequiredViewAsType(source, R.id.mLlProgressView, "field 'mLlProgressView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before the views are cleared, so any
    // second call to unbind reaches the throw.
    ConfigBackupListAdapter.ConfigBackupViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.mTvBackupName = null;
    target.mTvDescription = null;
    target.mTvCreatedOn = null;
    target.mTvCreatedBy = null;
    target.mTvStatus = null;
    target.mSrlParent = null;
    target.mLlEditBackup = null;
    target.mLlRestoreBackup = null;
    target.mLlDeleteBackup = null;
    target.mLlDetailView = null;
    target.mPbBackupProgress = null;
    target.mTvProgressMessage = null;
    target.mLlProgressView = null;
  }
}
