/*
 * Finds eight views of the notifications screen in a source view by id, stores them in
 * NotificationsFragment fields, and clears them again on unbind. No click handlers are attached,
 * so unbind has only fields to null. Binding must happen on the UI thread, and every id must exist
 * in the layout or the lookup throws.
 */
package com.android.netgeargenie.notifications;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.swipeexpandablelist.expandablelistview.SwipeMenuExpandableListView;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.mRlLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'mRlLoadingBar'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", SwipeMenuExpandableListView.class);
    target.mListLay = Utils.findRequiredViewAsType(source, R.id.listLay, "field 'mListLay'", LinearLayout.class);
    // mNoAlarmTxt is bound as a ScrollView, so the layout element with id noAlarmTxt must be a
    // ScrollView or a subclass of it, or findRequiredViewAsType throws.
    target.mNoAlarmTxt = Utils.findRequiredViewAsType(source, R.id.noAlarmTxt, "field 'mNoAlarmTxt'", ScrollView.class);
    target.mLlNoAlarmTxtForFilter = Utils.findRequiredViewAsType(source, R.id.noAlarmTxtForFilter, "field 'mLlNoAlarmTxtForFilter'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.progress_rl, "field 'mRlProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw
    // IllegalStateException.
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingProgressBar = null;
    target.mRlLoadingBar = null;
    target.mListView = null;
    target.mListLay = null;
    target.mNoAlarmTxt = null;
    target.mLlNoAlarmTxtForFilter = null;
    target.mProgressBar = null;
    target.mRlProgress = null;
  }
}
