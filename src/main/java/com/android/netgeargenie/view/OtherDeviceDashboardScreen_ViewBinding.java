/*
 * Connects OtherDeviceDashboardScreen's annotated fields and click handler to its layout. The
 * constructor looks up each view by id under a root view, stores it in the screen's fields and
 * wires the registration button to onViewClicked. unbind undoes all of this, and it can run only
 * once.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class OtherDeviceDashboardScreen_ViewBinding implements Unbinder {
  private OtherDeviceDashboardScreen target;

  private View registrationButton;

  @UiThread
  public OtherDeviceDashboardScreen_ViewBinding(OtherDeviceDashboardScreen target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherDeviceDashboardScreen_ViewBinding(final OtherDeviceDashboardScreen target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.mTvCategory, "field 'mTvCategory'", CustomTextView.class);
    target.mTvRegistrationId = Utils.findRequiredViewAsType(source, R.id.mTvRegistrationId, "field 'mTvRegistrationId'", CustomTextView.class);
    target.mTvCountryPurchased = Utils.findRequiredViewAsType(source, R.id.mTvCountryPurchased, "field 'mTvCountryPurchased'", CustomTextView.class);
    target.mTvSerialNo = Utils.findRequiredViewAsType(source, R.id.mTvSerialNo, "field 'mTvSerialNo'", CustomTextView.class);
    target.mTvIpAddress = Utils.findRequiredViewAsType(source, R.id.mTvIpAddress, "field 'mTvIpAddress'", CustomTextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.mBtnRegistration, "method 'onViewClicked'");
    registrationButton = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not open the registration screen twice.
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
    OtherDeviceDashboardScreen target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCategory = null;
    target.mTvRegistrationId = null;
    target.mTvCountryPurchased = null;
    target.mTvSerialNo = null;
    target.mTvIpAddress = null;
    target.imageView4 = null;
    target.tvModel = null;

    // Removing the listener drops its reference to the screen, and the stored button is cleared as
    // well.
    registrationButton.setOnClickListener(null);
    registrationButton = null;
  }
}
