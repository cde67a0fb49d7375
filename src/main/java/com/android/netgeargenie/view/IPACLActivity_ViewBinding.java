/*
 * Binds IPACLActivity's add and remove buttons on top of the parent ACL bindings. The constructor
 * binds the parent views first, then finds both views and sends their clicks through a debouncing
 * listener to onViewClicked. unbind releases these two views before clearing the parent's
 * bindings.
 */
package com.android.netgeargenie.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class IPACLActivity_ViewBinding extends ACLActivity_ViewBinding {
  private IPACLActivity target2;

  private View addBtn;

  private View removeBtn;

  @UiThread
  public IPACLActivity_ViewBinding(IPACLActivity target2) {
    // The window's decor view serves as the search root for the required views.
    this(target2, target2.getWindow().getDecorView());
  }

  @UiThread
  public IPACLActivity_ViewBinding(final IPACLActivity target2, View source) {
    super(target2, source);
    this.target2 = target2;

    View view;
    view = Utils.findRequiredView(source, R.id.mLlAddBtn, "method 'onViewClicked'");
    addBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target2.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRemoveBtn, "method 'onViewClicked'");
    removeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target2.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IPACLActivity target2 = this.target2;
    if (target2 == null) {
      // A second unbind is refused here, before any field is touched.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target2 = null;

    addBtn.setOnClickListener(null);
    addBtn = null;
    removeBtn.setOnClickListener(null);
    removeBtn = null;

    super.unbind();
  }
}
