/*
 * ButterKnife binder for ACLActivity's three annotated fields: the constructor looks each view up
 * by id in the given root and assigns it, and unbind clears them again. The binder holds the
 * target until unbind, which may run only once.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;

public class ACLActivity_ViewBinding implements Unbinder {
  private ACLActivity target;

  @UiThread
  public ACLActivity_ViewBinding(ACLActivity target) {
    // Uses the window's decor view as the search root, so it only finds views after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ACLActivity_ViewBinding(ACLActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
    // field name goes into that error message.
    target.mLlAddBtn = Utils.findRequiredViewAsType(source, R.id.mLlAddBtn, "field 'mLlAddBtn'", Button.class);
    target.mLlRemoveBtn = Utils.findRequiredViewAsType(source, R.id.mLlRemoveBtn, "field 'mLlRemoveBtn'", Button.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.mExpandableListView, "field 'mExpandableListView'", AnimatedExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACLActivity target = this.target;
    // A second unbind reaches this check and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAddBtn = null;
    target.mLlRemoveBtn = null;
    target.mExpandableListView = null;
  }
}
