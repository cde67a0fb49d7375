/*
 * Wires RMAOptionsScreen's views for ButterKnife, which finds this class by name. The constructor
 * looks up the backup radio, device radio and next button in a root view, stores them in the
 * activity's fields and sends clicks on each to onViewClick. The three View references are kept so
 * unbind can remove the listeners later. unbind may run once; a second call throws.
 */
package com.android.netgeargenie.rmadevices;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;

public class RMAOptionsScreen_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RMAOptionsScreen target;

  private View backupRadioView;

  private View deviceRadioView;

  private View nextButtonView;

  @UiThread
  public RMAOptionsScreen_ViewBinding(RMAOptionsScreen target) {
    // Searches the window's decor view, so setContentView must already have run or
    // findRequiredView throws for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RMAOptionsScreen_ViewBinding(final RMAOptionsScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.mIvBackupRadio, "field 'mIvBackupRadio' and method 'onViewClick'");
    target.mIvBackupRadio = Utils.castView(view, R.id.mIvBackupRadio, "field 'mIvBackupRadio'", ImageView.class);
    backupRadioView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread
    // re-enables it, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvDeviceRadio, "field 'mIvDeviceRadio' and method 'onViewClick'");
    target.mIvDeviceRadio = Utils.castView(view, R.id.mIvDeviceRadio, "field 'mIvDeviceRadio'", ImageView.class);
    deviceRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnNext, "field 'mBtnNext' and method 'onViewClick'");
    target.mBtnNext = Utils.castView(view, R.id.mBtnNext, "field 'mBtnNext'", CustomButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RMAOptionsScreen target = this.target;
    // A second unbind sees the null target and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity holding views after unbinding.
    target.mIvBackupRadio = null;
    target.mIvDeviceRadio = null;
    target.mBtnNext = null;

    // Listeners are removed because each anonymous listener captures target.
    backupRadioView.setOnClickListener(null);
    backupRadioView = null;
    deviceRadioView.setOnClickListener(null);
    deviceRadioView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
