/*
 * Binds the network list, progress bar and location hint of an AvailableNetworksActivity into its
 * fields. It wires the back button and the create-network button to its onViewClicked(View), which
 * tells them apart by view ID. unbind clears the fields and detaches both listeners, and may be
 * called only once.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class AvailableNetworksActivity_ViewBinding implements Unbinder {
  private AvailableNetworksActivity target;

  /**
   * Both clicked views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View createNetworkView;

  @UiThread
  public AvailableNetworksActivity_ViewBinding(AvailableNetworksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailableNetworksActivity_ViewBinding(final AvailableNetworksActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvNetworks = Utils.findRequiredViewAsType(source, R.id.lvNetworks, "field 'lvNetworks'", ListView.class);
    target.mPBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mPBar'", ProgressBar.class);
    target.mTvChangeLocTxt = Utils.findRequiredViewAsType(source, R.id.mTvChangeLocTxt, "field 'mTvChangeLocTxt'", CustomTextView.class);
    // The description names only the method because no field is bound to this view; a missing view
    // fails with that text.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view through so the activity's switch on its ID can route the click.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtnCreateNewNetwork, "method 'onViewClicked'");
    createNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableNetworksActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNetworks = null;
    target.mPBar = null;
    target.mTvChangeLocTxt = null;

    backView.setOnClickListener(null);
    backView = null;
    createNetworkView.setOnClickListener(null);
    createNetworkView = null;
  }
}
