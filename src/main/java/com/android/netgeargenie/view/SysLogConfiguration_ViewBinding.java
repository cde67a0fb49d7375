/*
 * Binds the views of a SysLogConfiguration screen to its fields and sends clicks on the syslog
 * switch, the save button and the level help icon to the screen's onViewClicked. The constructor
 * looks up each required view by id in the source view, casts it to the field's type and stores it
 * on the target. For each clickable view it also keeps its own reference, so unbind can detach the
 * listener after the target's fields have been cleared. unbind may run only once per binding; a
 * second call throws.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.CustomSeekBarView;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SysLogConfiguration_ViewBinding implements Unbinder {
  private SysLogConfiguration target;

  /**
   * Kept apart from target.mSwitchSysLog so the listener can still be removed after unbind nulls
   * that field.
   */
  private View viewSwitchSysLog;

  private View viewSaveBtn;

  private View viewSyslogLevelHelpIcon;

  @UiThread
  public SysLogConfiguration_ViewBinding(SysLogConfiguration target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysLogConfiguration_ViewBinding(final SysLogConfiguration target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mSwitchSysLog, "field 'mSwitchSysLog' and method 'onViewClicked'");
    target.mSwitchSysLog = Utils.castView(view, R.id.mSwitchSysLog, "field 'mSwitchSysLog'", SwitchCompat.class);
    viewSwitchSysLog = view;
    // The debouncing listener filters out rapid repeat clicks before handing the view to the
    // screen's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views only need field binding with no listener, so lookup and cast are done in one
    // call and no extra reference is kept.
    target.mEtSysLogIP = Utils.findRequiredViewAsType(source, R.id.mEtSysLogIP, "field 'mEtSysLogIP'", TextInputEditText.class);
    target.mTvSysLogIP = Utils.findRequiredViewAsType(source, R.id.mTvSysLogIP, "field 'mTvSysLogIP'", TextInputLayout.class);
    target.mEtPortNo = Utils.findRequiredViewAsType(source, R.id.mEtPortNo, "field 'mEtPortNo'", TextInputEditText.class);
    target.mTvPortNo = Utils.findRequiredViewAsType(source, R.id.mTvPortNo, "field 'mTvPortNo'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", CustomButton.class);
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSyslogLevel = Utils.findRequiredViewAsType(source, R.id.mTvSyslogLevel, "field 'mTvSyslogLevel'", CustomTextView.class);
    target.customSeekBarView = Utils.findRequiredViewAsType(source, R.id.customSeekBarView, "field 'customSeekBarView'", CustomSeekBarView.class);
    view = Utils.findRequiredView(source, R.id.mIvSyslogLevelHelpIcon, "field 'mIvSyslogLevelHelpIcon' and method 'onViewClicked'");
    target.mIvSyslogLevelHelpIcon = Utils.castView(view, R.id.mIvSyslogLevelHelpIcon, "field 'mIvSyslogLevelHelpIcon'", ImageView.class);
    viewSyslogLevelHelpIcon = view;
    // All three listeners forward to the same onViewClicked, which must tell the views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysLogConfiguration target = this.target;
    // Guards against double unbinding: the first call nulls this.target, so a second call fails
    // here instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchSysLog = null;
    target.mEtSysLogIP = null;
    target.mTvSysLogIP = null;
    target.mEtPortNo = null;
    target.mTvPortNo = null;
    target.saveBtn = null;
    target.mTvSyslogLevel = null;
    target.customSeekBarView = null;
    target.mIvSyslogLevelHelpIcon = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // screen reachable.
    viewSwitchSysLog.setOnClickListener(null);
    viewSwitchSysLog = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewSyslogLevelHelpIcon.setOnClickListener(null);
    viewSyslogLevelHelpIcon = null;
  }
}
