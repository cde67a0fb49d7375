/*
 * Binds views of ConfigBackupListActivity to its fields by resource id and sends clicks on the
 * create-backup view to the activity's onViewClick; unbind undoes both and may run only once.
 */
package com.android.netgeargenie.configbackup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class ConfigBackupListActivity_ViewBinding implements Unbinder {
  private ConfigBackupListActivity target;

  private View createBackupView;

  @UiThread
  public ConfigBackupListActivity_ViewBinding(ConfigBackupListActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigBackupListActivity_ViewBinding(final ConfigBackupListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvBackupList = Utils.findRequiredViewAsType(source, R.id.mRvBackupList, "field 'mRvBackupList'", RecyclerView.class);
    target.mLlConfigBackupDay0 = Utils.findRequiredViewAsType(source, R.id.mLlConfigBackupDay0, "field 'mLlConfigBackupDay0'", LinearLayout.class);
    target.mLlConfigBackup = Utils.findRequiredViewAsType(source, R.id.mLlConfigBackup, "field 'mLlConfigBackup'", LinearLayout.class);
    // Throws if the view is missing; the message names onViewClick as the binding that needed it.
    view = Utils.findRequiredView(source, R.id.mTvCreateBackup, "method 'onViewClick'");
    createBackupView = view;
    // The debouncing listener ignores a repeat click that arrives while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigBackupListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvBackupList = null;
    target.mLlConfigBackupDay0 = null;
    target.mLlConfigBackup = null;

    // The listener is removed because it captures the activity, which would otherwise stay
    // reachable from the view.
    createBackupView.setOnClickListener(null);
    createBackupView = null;
  }
}
