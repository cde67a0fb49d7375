/*
 * Binds the views of an ApplyScheduleToPorts screen into its fields, sends clicks on the
 * apply-ports row to its onViewClicked method, and undoes both in unbind. The binding keeps the
 * target and the clicked row so that unbind can clear the fields and detach the listener. It is
 * meant to be created on the UI thread and unbound at most once.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class ApplyScheduleToPorts_ViewBinding implements Unbinder {
  private ApplyScheduleToPorts target;

  private View applyPortsView;

  @UiThread
  public ApplyScheduleToPorts_ViewBinding(ApplyScheduleToPorts target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyScheduleToPorts_ViewBinding(final ApplyScheduleToPorts target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with the quoted description, which names both the field and the
    // click method bound to this view.
    view = Utils.findRequiredView(source, R.id.mRlApplyPorts, "field 'mRlApplyPorts' and method 'onViewClicked'");
    target.mRlApplyPorts = Utils.castView(view, R.id.mRlApplyPorts, "field 'mRlApplyPorts'", RelativeLayout.class);
    // Kept so unbind can remove the click listener later.
    applyPortsView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one burst
    // of taps runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.mIvLoading, "field 'mIvLoading'", ImageView.class);
    target.mTvApplyPorts = Utils.findRequiredViewAsType(source, R.id.mTvApplyPorts, "field 'mTvApplyPorts'", TextView.class);
    target.groupPortList = Utils.findRequiredViewAsType(source, R.id.group_port_list, "field 'groupPortList'", ListView.class);
    target.mTvSelectPortDesc = Utils.findRequiredViewAsType(source, R.id.mTvSelectPortDesc, "field 'mTvSelectPortDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyScheduleToPorts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call fail with the exception above.
    this.target = null;

    target.mRlApplyPorts = null;
    target.mIvLoading = null;
    target.mTvApplyPorts = null;
    target.groupPortList = null;
    target.mTvSelectPortDesc = null;

    applyPortsView.setOnClickListener(null);
    applyPortsView = null;
  }
}
