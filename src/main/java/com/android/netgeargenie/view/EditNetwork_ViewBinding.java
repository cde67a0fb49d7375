/*
 * Binds the views of the EditNetwork screen. The constructor looks up each required view in the
 * source hierarchy and stores ten of them in the target's fields. It also attaches a debouncing
 * click listener to fourteen views, and every one of these listeners forwards to the target's
 * single onViewClicked handler. Each clickable view is also kept in a field of this binding so
 * that unbind can later detach its listener. The binding must be built before unbind is called,
 * and unbind may run only once: a second call finds target null and throws.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditNetwork_ViewBinding implements Unbinder {
  /**
   * The screen being bound. It is set to null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  private EditNetwork target;

  /**
   * The fourteen View fields here exist only so unbind can remove their listeners. Of them, only
   * networkLocationView is also stored in a field on the target.
   */
  private View networkLocationView;

  private View deleteView;

  private View wirelessRegionView;

  private View radiusView;

  private View devicePwdShowHideView;

  private View devicePasswordView;

  private View configBackupView;

  private View networkNameView;

  private View staticRoutingView;

  private View snmpView;

  private View ledSettingsView;

  private View sysLogConfigView;

  private View cancelView;

  private View doneView;

  @UiThread
  public EditNetwork_ViewBinding(EditNetwork target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNetwork_ViewBinding(final EditNetwork target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, remembered in its own field, and
    // then given its listener.
    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view is not of the given class. So a layout change that drops or retypes one of these views
    // breaks binding when the screen starts.
    target.mEtNetworkName = Utils.findRequiredViewAsType(source, R.id.mEtNetworkName, "field 'mEtNetworkName'", TextInputEditText.class);
    target.mTlNetworkName = Utils.findRequiredViewAsType(source, R.id.mTlNetworkName, "field 'mTlNetworkName'", TextInputLayout.class);
    // This view is both a target field and a click source. It is found once as a plain View and
    // then cast, and the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.mLlNetworkLocation, "field 'mLlNetworkLocation' and method 'onViewClicked'");
    target.mLlNetworkLocation = Utils.castView(view, R.id.mLlNetworkLocation, "field 'mLlNetworkLocation'", LinearLayout.class);
    networkLocationView = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until a
    // re-enable posted to the main thread runs. Quick double taps therefore reach onViewClicked
    // once, and the handler must tell the views apart by the id of clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvWirelessRegion = Utils.findRequiredViewAsType(source, R.id.mTvWirelessRegion, "field 'mTvWirelessRegion'", CustomTextView.class);
    target.mEtDevicePwd = Utils.findRequiredViewAsType(source, R.id.mEtDevicePwd, "field 'mEtDevicePwd'", TextInputEditText.class);
    target.mElDevicePwd = Utils.findRequiredViewAsType(source, R.id.mElDevicePwd, "field 'mElDevicePwd'", TextInputLayout.class);
    target.mIvShowHide = Utils.findRequiredViewAsType(source, R.id.mIvShowHide, "field 'mIvShowHide'", ImageView.class);
    target.mTvLedSettingsSet = Utils.findRequiredViewAsType(source, R.id.mTvLedSettingsSet, "field 'mTvLedSettingsSet'", CustomTextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.mIvArrow, "field 'mIvArrow'", ImageView.class);
    target.mRlPickerViewLedSettings = Utils.findRequiredViewAsType(source, R.id.mRlPickerViewLedSettings, "field 'mRlPickerViewLedSettings'", RelativeLayout.class);
    // From here on, the views serve only as click sources with no matching field on the target, so
    // the failure message names just the method.
    view = Utils.findRequiredView(source, R.id.mLlRadius, "method 'onViewClicked'");
    radiusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlWirelessRegion, "method 'onViewClicked'");
    wirelessRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlDevicePwdShowHide, "method 'onViewClicked'");
    devicePwdShowHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDelete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlDevicePassword, "method 'onViewClicked'");
    devicePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlStaticRouting, "method 'onViewClicked'");
    staticRoutingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlNetworkName, "method 'onViewClicked'");
    networkNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlLedSettings, "method 'onViewClicked'");
    ledSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Cancel and done go through the same handler as the setting rows. Only onViewClicked decides
    // what each id does.
    view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlSysLogConfig, "method 'onViewClicked'");
    sysLogConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlConfigBackup, "method 'onViewClicked'");
    configBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlSnmp, "method 'onViewClicked'");
    snmpView = view;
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
    // The target is read into a local before the field is cleared. This lets the steps below still
    // reach the screen while this binding already reports itself as cleared.
    EditNetwork target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the screen's references to its views so they can be collected with the old view
    // hierarchy. After this, any read of these fields on the target gives null.
    target.mEtNetworkName = null;
    target.mTlNetworkName = null;
    target.mLlNetworkLocation = null;
    target.mTvWirelessRegion = null;
    target.mEtDevicePwd = null;
    target.mElDevicePwd = null;
    target.mIvShowHide = null;
    target.mTvLedSettingsSet = null;
    target.mIvArrow = null;
    target.mRlPickerViewLedSettings = null;

    // Each listener is removed before its field is cleared. Every listener captures the target, so
    // leaving one attached would keep the screen reachable from the view.
    networkLocationView.setOnClickListener(null);
    networkLocationView = null;
    radiusView.setOnClickListener(null);
    radiusView = null;
    wirelessRegionView.setOnClickListener(null);
    wirelessRegionView = null;
    devicePwdShowHideView.setOnClickListener(null);
    devicePwdShowHideView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    devicePasswordView.setOnClickListener(null);
    devicePasswordView = null;
    staticRoutingView.setOnClickListener(null);
    staticRoutingView = null;
    networkNameView.setOnClickListener(null);
    networkNameView = null;
    ledSettingsView.setOnClickListener(null);
    ledSettingsView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    sysLogConfigView.setOnClickListener(null);
    sysLogConfigView = null;
    configBackupView.setOnClickListener(null);
    configBackupView = null;
    snmpView.setOnClickListener(null);
    snmpView = null;
  }
}
