/*
 * Binds the location row holder to its icon, name and selection-mark views, found by id in the
 * row. unbind sets those fields back to null. A missing id, or a view of another type, makes
 * findRequiredViewAsType fail with an error naming the quoted field.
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

public class AllLocationsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllLocationsListAdapter.ViewHolder target;

  @UiThread
  public AllLocationsListAdapter$ViewHolder_ViewBinding(AllLocationsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvLocaltionIcon = Utils.findRequiredViewAsType(source, R.id.mIvLocaltionIcon, "field 'mIvLocaltionIcon'", ImageView.class);
    target.mTvLocationName = Utils.findRequiredViewAsType(source, R.id.mTvLocationName, "field 'mTvLocationName'", CustomTextView.class);
    target.mIvLocationSelected = Utils.findRequiredViewAsType(source, R.id.mIvLocationSelected, "field 'mIvLocationSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllLocationsListAdapter.ViewHolder target = this.target;
    // Clearing the target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLocaltionIcon = null;
    target.mTvLocationName = null;
    target.mIvLocationSelected = null;
  }
}
