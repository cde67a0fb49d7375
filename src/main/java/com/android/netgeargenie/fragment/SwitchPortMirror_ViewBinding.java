/*
 * Binds SwitchPortMirror's view fields to views in the source layout and routes clicks on
 * buttonLay to onViewClicked through a debouncing listener. Each lookup fails fast if its view is
 * absent or of another type. unbind clears every field and the click listener, and calling it a
 * second time throws.
 */
package com.android.netgeargenie.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;

public class SwitchPortMirror_ViewBinding implements Unbinder {
  private SwitchPortMirror target;

  private View buttonLayView;

  @UiThread
  public SwitchPortMirror_ViewBinding(final SwitchPortMirror target, View source) {
    this.target = target;

    View view;
    // Each name string describes the field in the exception thrown when its view is missing or has
    // the wrong type.
    target.portSwitch = Utils.findRequiredViewAsType(source, R.id.portSwitch, "field 'portSwitch'", SwitchCompat.class);
    target.selectSourceText = Utils.findRequiredViewAsType(source, R.id.selectSourceText, "field 'selectSourceText'", LinearLayout.class);
    target.srcPortList = Utils.findRequiredViewAsType(source, R.id.srcPortList, "field 'srcPortList'", RecyclerView.class);
    target.middleView = Utils.findRequiredView(source, R.id.middleView, "field 'middleView'");
    target.selectDesText = Utils.findRequiredViewAsType(source, R.id.selectDesText, "field 'selectDesText'", LinearLayout.class);
    target.destPortList = Utils.findRequiredViewAsType(source, R.id.destPortList, "field 'destPortList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonLay, "field 'buttonLay' and method 'onViewClicked'");
    target.buttonLay = Utils.castView(view, R.id.buttonLay, "field 'buttonLay'", CustomButton.class);
    // Kept so unbind can detach the click listener from the same view.
    buttonLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchPortMirror target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portSwitch = null;
    target.selectSourceText = null;
    target.srcPortList = null;
    target.middleView = null;
    target.selectDesText = null;
    target.destPortList = null;
    target.buttonLay = null;

    buttonLayView.setOnClickListener(null);
    buttonLayView = null;
  }
}
