/*
 * Fills the three view fields of a SelectOrgHolder from its row view and clears them on unbind,
 * with the same one-time unbind rule as the full row's binding.
 */
package com.android.netgeargenie.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class OrganizationListRecyclerAdapter$SelectOrgHolder_ViewBinding implements Unbinder {
  private OrganizationListRecyclerAdapter.SelectOrgHolder target;

  @UiThread
  public OrganizationListRecyclerAdapter$SelectOrgHolder_ViewBinding(OrganizationListRecyclerAdapter.SelectOrgHolder target,
      View source) {
    this.target = target;

    // Here the name view must be a CustomTextView, unlike the plain TextView expected under the
    // same id for the full organization row.
    target.mTvOrganizationName = Utils.findRequiredViewAsType(source, R.id.mTvOrganizationName, "field 'mTvOrganizationName'", CustomTextView.class);
    target.mTvSelectedOrg = Utils.findRequiredViewAsType(source, R.id.mTvSelectedOrg, "field 'mTvSelectedOrg'", CustomTextView.class);
    target.mRlOrgList = Utils.findRequiredViewAsType(source, R.id.mRlOrgList, "field 'mRlOrgList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationListRecyclerAdapter.SelectOrgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrganizationName = null;
    target.mTvSelectedOrg = null;
    target.mRlOrgList = null;
  }
}
