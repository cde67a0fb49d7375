/*
 * Connects a PortConfigScreen to its views. The constructor finds each required view by id, stores
 * it in the matching field, and wires the save button and the default VLAN row to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing the fields and listeners, and it
 * may run only once.
 */
package com.android.netgeargenie.br.portconfig;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * {@link Unbinder} for the port configuration screen
 *
 */
public class PortConfigScreen_ViewBinding implements Unbinder {
  private PortConfigScreen target;

  private View saveButtonView;

  private View defaultVlanButtonView;

  @UiThread
  public PortConfigScreen_ViewBinding(PortConfigScreen target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortConfigScreen_ViewBinding(final PortConfigScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that failure.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", CustomButton.class);
    // Kept so unbind can remove the click listener.
    saveButtonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPortDescription = Utils.findRequiredViewAsType(source, R.id.mTvPortDescription, "field 'mTvPortDescription'", TextInputEditText.class);
    target.layoutPortDescription = Utils.findRequiredViewAsType(source, R.id.layout_port_description, "field 'layoutPortDescription'", TextInputLayout.class);
    target.mLlPortDescription = Utils.findRequiredViewAsType(source, R.id.mLlPortDescription, "field 'mLlPortDescription'", LinearLayout.class);
    target.mTvPVID = Utils.findRequiredViewAsType(source, R.id.mTvPVID, "field 'mTvPVID'", CustomTextView.class);
    target.defaultVlanIdArrow = Utils.findRequiredViewAsType(source, R.id.default_vlan_id_arrow, "field 'defaultVlanIdArrow'", ImageView.class);
    target.mViewDefaultVlanId = Utils.findRequiredView(source, R.id.mViewDefaultVlanId, "field 'mViewDefaultVlanId'");
    // This row has no field in the screen; only this binding keeps it, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.mLlDefaultVlanId, "method 'onViewClicked'");
    defaultVlanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PortConfigScreen target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails the check above.
    this.target = null;

    target.saveButton = null;
    target.mTvPortDescription = null;
    target.layoutPortDescription = null;
    target.mLlPortDescription = null;
    target.mTvPVID = null;
    target.defaultVlanIdArrow = null;
    target.mViewDefaultVlanId = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    defaultVlanButtonView.setOnClickListener(null);
    defaultVlanButtonView = null;
  }
}
