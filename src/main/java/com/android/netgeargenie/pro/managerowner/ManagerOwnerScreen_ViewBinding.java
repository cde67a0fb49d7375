/*
 * ButterKnife binding that looks up the screen's recycler list, search field and no-user message
 * view by id, assigns them to the activity's fields, and clears them again on unbind.
 */
package com.android.netgeargenie.pro.managerowner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;

public class ManagerOwnerScreen_ViewBinding implements Unbinder {
  private ManagerOwnerScreen target;

  @UiThread
  public ManagerOwnerScreen_ViewBinding(ManagerOwnerScreen target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerOwnerScreen_ViewBinding(ManagerOwnerScreen target, View source) {
    this.target = target;

    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.mRecyclerList, "field 'mRecyclerList'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", CustomTextInputEditText.class);
    // Each lookup throws if the id is absent or the view is not of the named class, so a layout
    // change shows up at bind time.
    target.mtvNoUserFound = Utils.findRequiredViewAsType(source, R.id.mtvNoUserFound, "field 'mtvNoUserFound'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerOwnerScreen target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mEtSearch = null;
    target.mtvNoUserFound = null;
  }
}
