/*
 * Connects MACAuthenticationActivity to its layout with Butter Knife: the constructor looks up the
 * add and remove buttons and the expandable list under a root view, stores them in the activity's
 * fields and routes both button clicks to onViewClicked through debouncing listeners. The two
 * button views are also kept here so unbind can detach their listeners and null every field it
 * set. unbind may run only once per binding.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;

public class MACAuthenticationActivity_ViewBinding implements Unbinder {
  private MACAuthenticationActivity target;

  private View addButtonView;

  private View removeButtonView;

  @UiThread
  public MACAuthenticationActivity_ViewBinding(MACAuthenticationActivity target) {
    // Using the window's decor view as the root lets lookups reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MACAuthenticationActivity_ViewBinding(MACAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent from the layout, using the quoted description
    // in the message.
    view = Utils.findRequiredView(source, R.id.mLlAddBtn, "field 'mLlAddBtn' and method 'onViewClicked'");
    target.mLlAddBtn = Utils.castView(view, R.id.mLlAddBtn, "field 'mLlAddBtn'", Button.class);
    // Kept only so unbind can remove this listener later.
    addButtonView = view;
    // Repeated taps that arrive before the first click has been handled are dropped, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRemoveBtn, "field 'mLlRemoveBtn' and method 'onViewClicked'");
    target.mLlRemoveBtn = Utils.castView(view, R.id.mLlRemoveBtn, "field 'mLlRemoveBtn'", Button.class);
    removeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The list view is bound without a listener, so unbind only clears its field.
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.mExpandableListView, "field 'mExpandableListView'", AnimatedExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MACAuthenticationActivity target = this.target;
    // A second unbind finds target already null and throws, which is how a double release shows
    // up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAddBtn = null;
    target.mLlRemoveBtn = null;
    target.mExpandableListView = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
    removeButtonView.setOnClickListener(null);
    removeButtonView = null;
  }
}
