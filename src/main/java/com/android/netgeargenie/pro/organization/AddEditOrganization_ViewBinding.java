/*
 * ButterKnife binding for the add/edit organization screen. The constructor looks up each view by
 * id and assigns it to the activity's field, and for seven clickable views installs a debouncing
 * listener that forwards to target.onClick; those views are also kept here so unbind can detach
 * their listeners. unbind nulls the activity's fields, then clears each listener and drops the
 * held views, and can run only once.
 */
package com.android.netgeargenie.pro.organization;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.custom.RoundedImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddEditOrganization_ViewBinding implements Unbinder {
  private AddEditOrganization target;

  /**
   * The seven views below are held only so unbind can remove their click listeners after the
   * target's fields have been nulled.
   */
  private View chooseFileView;

  private View adminView;

  private View businessOwnerView;

  private View weeklyView;

  private View monthlyView;

  private View saveView;

  private View orgPolicyTileView;

  @UiThread
  public AddEditOrganization_ViewBinding(AddEditOrganization target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditOrganization_ViewBinding(final AddEditOrganization target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click handler, so one lookup feeds the
    // cast, the stored reference and the listener.
    View view;
    target.mTlOrganizationName = Utils.findRequiredViewAsType(source, R.id.mTlOrganizationName, "field 'mTlOrganizationName'", TextInputLayout.class);
    target.mEtOrganizationName = Utils.findRequiredViewAsType(source, R.id.mEtOrganizationName, "field 'mEtOrganizationName'", TextInputEditText.class);
    target.mIvLogoOrg = Utils.findRequiredViewAsType(source, R.id.mIvLogoOrg, "field 'mIvLogoOrg'", RoundedImageView.class);
    // findRequiredView throws if the id is missing from the layout; the description naming both
    // the field and onClick is used only in that error message, and castView then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.mIvChoseFile, "field 'mIvChoseFile' and method 'onClick'");
    target.mIvChoseFile = Utils.castView(view, R.id.mIvChoseFile, "field 'mIvChoseFile'", ImageView.class);
    chooseFileView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap reaches onClick once; the clicked view is passed through
    // as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups with no handler; findRequiredViewAsType throws if the view is absent or not of
    // the named class.
    target.mLlOrgPolicy = Utils.findRequiredViewAsType(source, R.id.mLlOrgPolicy, "field 'mLlOrgPolicy'", LinearLayout.class);
    target.mIvOrgPolicy = Utils.findRequiredViewAsType(source, R.id.mIvOrgPolicy, "field 'mIvOrgPolicy'", ImageView.class);
    target.mCbAdminEmail = Utils.findRequiredViewAsType(source, R.id.mCbAdminEmail, "field 'mCbAdminEmail'", AppCompatCheckBox.class);
    target.mCbApplyToAllOrg = Utils.findRequiredViewAsType(source, R.id.mCbApplyToAllOrg, "field 'mCbApplyToAllOrg'", AppCompatCheckBox.class);
    target.mCbBusinessOwnerEmail = Utils.findRequiredViewAsType(source, R.id.mCbBusinessOwnerEmail, "field 'mCbBusinessOwnerEmail'", AppCompatCheckBox.class);
    target.mCbManagerEmail = Utils.findRequiredViewAsType(source, R.id.mCbManagerEmail, "field 'mCbManagerEmail'", AppCompatCheckBox.class);
    target.mCbAdminPush = Utils.findRequiredViewAsType(source, R.id.mCbAdminPush, "field 'mCbAdminPush'", AppCompatCheckBox.class);
    target.mCbBusinessOwnerPush = Utils.findRequiredViewAsType(source, R.id.mCbBusinessOwnerPush, "field 'mCbBusinessOwnerPush'", AppCompatCheckBox.class);
    target.mCbManagerPush = Utils.findRequiredViewAsType(source, R.id.mCbManagerPush, "field 'mCbManagerPush'", AppCompatCheckBox.class);
    target.mCbAdminReport = Utils.findRequiredViewAsType(source, R.id.mCbAdminReport, "field 'mCbAdminReport'", AppCompatCheckBox.class);
    target.mCbBusinessOwnerReport = Utils.findRequiredViewAsType(source, R.id.mCbBusinessOwnerReport, "field 'mCbBusinessOwnerReport'", AppCompatCheckBox.class);
    target.mCbManagerReport = Utils.findRequiredViewAsType(source, R.id.mCbManagerReport, "field 'mCbManagerReport'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.mIvAdmin, "field 'mIvAdmin' and method 'onClick'");
    target.mIvAdmin = Utils.castView(view, R.id.mIvAdmin, "field 'mIvAdmin'", ImageView.class);
    adminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvBusinessOwner, "field 'mIvBusinessOwner' and method 'onClick'");
    target.mIvBusinessOwner = Utils.castView(view, R.id.mIvBusinessOwner, "field 'mIvBusinessOwner'", ImageView.class);
    businessOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scheduled-report switch gets no listener from this binding, so any reaction to toggling
    // it has to be wired by the activity.
    target.mSwitchScheduledReport = Utils.findRequiredViewAsType(source, R.id.mSwitchScheduledReport, "field 'mSwitchScheduledReport'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.mIvWeekly, "field 'mIvWeekly' and method 'onClick'");
    target.mIvWeekly = Utils.castView(view, R.id.mIvWeekly, "field 'mIvWeekly'", ImageView.class);
    weeklyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMonthly, "field 'mIvMonthly' and method 'onClick'");
    target.mIvMonthly = Utils.castView(view, R.id.mIvMonthly, "field 'mIvMonthly'", ImageView.class);
    monthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save shares the same onClick as the other clickable views; only the View argument differs.
    view = Utils.findRequiredView(source, R.id.mBtnSave, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.mBtnSave, "field 'mBtnSave'", CustomButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This tile has a click handler but no field in the activity, so it is not cast and unbind
    // only clears its listener.
    view = Utils.findRequiredView(source, R.id.mLlOrgPolicyTile, "method 'onClick'");
    orgPolicyTileView = view;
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
    AddEditOrganization target = this.target;
    // target is cleared just below, so a repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the activity holds no views after unbind.
    target.mTlOrganizationName = null;
    target.mEtOrganizationName = null;
    target.mIvLogoOrg = null;
    target.mIvChoseFile = null;
    target.mLlOrgPolicy = null;
    target.mIvOrgPolicy = null;
    target.mCbAdminEmail = null;
    target.mCbApplyToAllOrg = null;
    target.mCbBusinessOwnerEmail = null;
    target.mCbManagerEmail = null;
    target.mCbAdminPush = null;
    target.mCbBusinessOwnerPush = null;
    target.mCbManagerPush = null;
    target.mCbAdminReport = null;
    target.mCbBusinessOwnerReport = null;
    target.mCbManagerReport = null;
    target.mIvAdmin = null;
    target.mIvBusinessOwner = null;
    target.mSwitchScheduledReport = null;
    target.mIvWeekly = null;
    target.mIvMonthly = null;
    target.mBtnSave = null;

    // Listeners are detached through the views held here, since the activity's fields were already
    // nulled above; each held view is then released.
    chooseFileView.setOnClickListener(null);
    chooseFileView = null;
    adminView.setOnClickListener(null);
    adminView = null;
    businessOwnerView.setOnClickListener(null);
    businessOwnerView = null;
    weeklyView.setOnClickListener(null);
    weeklyView = null;
    monthlyView.setOnClickListener(null);
    monthlyView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    orgPolicyTileView.setOnClickListener(null);
    orgPolicyTileView = null;
  }
}
