/*
 * Assigns ManagerOwnerScreen's three @BindView fields from views found by ID under a root view,
 * and clears them again on unbind. ButterKnife's findRequiredViewAsType throws if a view is
 * missing or has the wrong type, naming the field.
 */
package com.android.netgeargenie.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;

public class ManagerOwnerScreen_ViewBinding implements Unbinder {
  private ManagerOwnerScreen target;

  @UiThread
  public ManagerOwnerScreen_ViewBinding(ManagerOwnerScreen target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerOwnerScreen_ViewBinding(ManagerOwnerScreen target, View source) {
    this.target = target;

    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.mRecyclerList, "field 'mRecyclerList'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", CustomTextInputEditText.class);
    target.mtvNoUserFound = Utils.findRequiredViewAsType(source, R.id.mtvNoUserFound, "field 'mtvNoUserFound'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerOwnerScreen target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared before the fields, so the
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mEtSearch = null;
    target.mtvNoUserFound = null;
  }
}
