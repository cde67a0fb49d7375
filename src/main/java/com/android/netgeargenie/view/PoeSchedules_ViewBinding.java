/*
 * Binds the views of a PoeSchedules screen to its fields and sends clicks on two create controls
 * to its onClick method. unbind undoes all of it. The constructor looks up each view by id under a
 * source view. The two clickable views are kept so unbind can detach their listeners. A second
 * unbind throws.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class PoeSchedules_ViewBinding implements Unbinder {
  /**
   * The screen being bound. unbind sets it to null, and that null is the only record that the
   * binding was cleared.
   */
  private PoeSchedules target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View createBtnView;

  private View createScheduleView;

  @UiThread
  public PoeSchedules_ViewBinding(PoeSchedules target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoeSchedules_ViewBinding(final PoeSchedules target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong class. The quoted text names the field
    // in that error.
    target.mLvPoeSchedules = Utils.findRequiredViewAsType(source, R.id.list_poe_schedules, "field 'mLvPoeSchedules'", SwipeMenuListView.class);
    target.mRlNoScheduleLayout = Utils.findRequiredViewAsType(source, R.id.mRlNoScheduleLayout, "field 'mRlNoScheduleLayout'", RelativeLayout.class);
    target.mRlPoeMainLayout = Utils.findRequiredViewAsType(source, R.id.mRlPoeMainLayout, "field 'mRlPoeMainLayout'", RelativeLayout.class);
    target.mTvScheduleCreated = Utils.findRequiredViewAsType(source, R.id.mTvScheduleCreated, "field 'mTvScheduleCreated'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.create_btn, "method 'onClick'");
    createBtnView = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both controls share the target's single onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.mTvCreateSchedule, "method 'onClick'");
    createScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoeSchedules target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvPoeSchedules = null;
    target.mRlNoScheduleLayout = null;
    target.mRlPoeMainLayout = null;
    target.mTvScheduleCreated = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the screen reachable.
    createBtnView.setOnClickListener(null);
    createBtnView = null;
    createScheduleView.setOnClickListener(null);
    createScheduleView = null;
  }
}
