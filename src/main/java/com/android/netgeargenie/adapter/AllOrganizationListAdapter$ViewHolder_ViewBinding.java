/*
 * Binds the organization row holder to its icon, name and selection-image views, found by id in
 * the row. unbind sets those fields back to null. A missing id, or a view of another type, makes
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

public class AllOrganizationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllOrganizationListAdapter.ViewHolder target;

  @UiThread
  public AllOrganizationListAdapter$ViewHolder_ViewBinding(AllOrganizationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvOrganizationIcon = Utils.findRequiredViewAsType(source, R.id.mIvOrganizationIcon, "field 'mIvOrganizationIcon'", ImageView.class);
    target.mTvOrganizationName = Utils.findRequiredViewAsType(source, R.id.mTvOrganizationName, "field 'mTvOrganizationName'", CustomTextView.class);
    target.mIvOrganizationSelected = Utils.findRequiredViewAsType(source, R.id.mIvOrganizationSelected, "field 'mIvOrganizationSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrganizationListAdapter.ViewHolder target = this.target;
    // The target is cleared first, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOrganizationIcon = null;
    target.mTvOrganizationName = null;
    target.mIvOrganizationSelected = null;
  }
}
