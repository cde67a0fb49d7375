/*
 * Connects the adapter's row holder to the views of an inflated row, and later releases them. The
 * constructor looks up each view by resource id and stores it in the matching holder field. unbind
 * clears those fields and the stored holder reference. ButterKnife.bind, called in the holder's
 * constructor, finds this class by its name and calls the constructor, so the fields set here must
 * match the holder's annotated fields. The class is used once: one construction, then at most one
 * successful unbind.
 */
package com.android.netgeargenie.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

/**
 * Implements ButterKnife's Unbinder, so the object can later detach the holder from its views.
 */
public class NewDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Target of the bindings. The constructor sets it and unbind clears it, so null marks a binding
   * that has already been released.
   */
  private NewDeviceListAdapter.ViewHolder viewHolder;

  /**
   * Runs on the UI thread when a row is created. Every lookup is required: if the row layout lacks
   * one of these ids, or the view has another type, the lookup fails with an exception instead of
   * leaving a null field. Adding a field to the holder therefore means adding its view to the row
   * layout too. The quoted field name only appears in that failure message.
   */
  @UiThread
  public NewDeviceListAdapter$ViewHolder_ViewBinding(NewDeviceListAdapter.ViewHolder viewHolder,
      View view) {
    this.viewHolder = viewHolder;
    viewHolder.otherModel = Utils.findRequiredViewAsType(view, R.id.otherModel, "field 'otherModel'", TextView.class);
    viewHolder.otherModel2 = Utils.findRequiredViewAsType(view, R.id.otherModel2, "field 'otherModel2'", TextView.class);
    viewHolder.otherSerial = Utils.findRequiredViewAsType(view, R.id.otherSerial, "field 'otherSerial'", TextView.class);
    viewHolder.otherSerial2 = Utils.findRequiredViewAsType(view, R.id.otherSerial2, "field 'otherSerial2'", TextView.class);
    viewHolder.otherSerialHeader2 = Utils.findRequiredViewAsType(view, R.id.otherSerialHeader2, "field 'otherSerialHeader2'", TextView.class);
    viewHolder.ctsErrorMessageTv = Utils.findRequiredViewAsType(view, R.id.ctsErrorMessageTv, "field 'ctsErrorMessageTv'", TextView.class);
    // viewCentre is declared as a plain View, so the untyped lookup is enough and no target class
    // is passed.
    viewHolder.viewCentre = Utils.findRequiredView(view, R.id.viewCentre, "field 'viewCentre'");
    viewHolder.deviceGridLL = Utils.findRequiredViewAsType(view, R.id.deviceGridLL, "field 'deviceGridLL'", LinearLayout.class);
    viewHolder.rlOtherNetgearDevices = Utils.findRequiredViewAsType(view, R.id.rlOtherNetgearDevices, "field 'rlOtherNetgearDevices'", RelativeLayout.class);
    viewHolder.text1 = Utils.findRequiredViewAsType(view, R.id.text1, "field 'text1'", TextView.class);
    viewHolder.text2 = Utils.findRequiredViewAsType(view, R.id.text2, "field 'text2'", TextView.class);
    viewHolder.text3 = Utils.findRequiredViewAsType(view, R.id.text3, "field 'text3'", TextView.class);
    viewHolder.text4 = Utils.findRequiredViewAsType(view, R.id.text4, "field 'text4'", TextView.class);
    viewHolder.text5 = Utils.findRequiredViewAsType(view, R.id.text5, "field 'text5'", TextView.class);
    viewHolder.text6 = Utils.findRequiredViewAsType(view, R.id.text6, "field 'text6'", TextView.class);
    // The resource id and the holder field have different names here. The message names the field,
    // because a failure report points to the field.
    viewHolder.mTvLatestFirmware = Utils.findRequiredViewAsType(view, R.id.tvLatestFirmware, "field 'mTvLatestFirmware'", TextView.class);
    viewHolder.mTvNoDevice = Utils.findRequiredViewAsType(view, R.id.mTvNoDevice, "field 'mTvNoDevice'", TextView.class);
    viewHolder.mIvDeviceImage = Utils.findRequiredViewAsType(view, R.id.mIvDeviceImage, "field 'mIvDeviceImage'", ImageView.class);
    viewHolder.dotImage = Utils.findRequiredViewAsType(view, R.id.dotImage, "field 'dotImage'", ImageView.class);
    viewHolder.connectedLocallyArrow = Utils.findRequiredViewAsType(view, R.id.connectedLocallyArrow, "field 'connectedLocallyArrow'", ImageView.class);
    viewHolder.modeArrowImage = Utils.findRequiredViewAsType(view, R.id.modeArrowImage, "field 'modeArrowImage'", ImageView.class);
    viewHolder.mViewBottom = Utils.findRequiredView(view, R.id.mViewBottom, "field 'mViewBottom'");
    viewHolder.mViewTop = Utils.findRequiredView(view, R.id.mViewTop, "field 'mViewTop'");
    viewHolder.outerView = Utils.findRequiredView(view, R.id.outerView, "field 'outerView'");
    viewHolder.lastView = Utils.findRequiredView(view, R.id.lastView, "field 'lastView'");
    viewHolder.localDeviceTextLay = Utils.findRequiredViewAsType(view, R.id.localDeviceTextLay, "field 'localDeviceTextLay'", RelativeLayout.class);
    viewHolder.mRlDeviceModel = Utils.findRequiredViewAsType(view, R.id.mRlDeviceModel, "field 'mRlDeviceModel'", RelativeLayout.class);
    viewHolder.llTroubleShoot = Utils.findRequiredViewAsType(view, R.id.llTroubleShoot, "field 'llTroubleShoot'", LinearLayout.class);
    viewHolder.mLlDeviceView = Utils.findRequiredViewAsType(view, R.id.mLlDeviceView, "field 'mLlDeviceView'", LinearLayout.class);
    viewHolder.llDeviceStatus = Utils.findRequiredViewAsType(view, R.id.llDeviceStatus, "field 'llDeviceStatus'", LinearLayout.class);
    viewHolder.mLlNeedHelpIcon = Utils.findRequiredViewAsType(view, R.id.mLlNeedHelpIcon, "field 'mLlNeedHelpIcon'", LinearLayout.class);
    viewHolder.mLlDeleteDevice = Utils.findRequiredViewAsType(view, R.id.mLlDeleteDevice, "field 'mLlDeleteDevice'", LinearLayout.class);
    viewHolder.llLatestFirmwareStatus = Utils.findRequiredViewAsType(view, R.id.llLatestFirmwareStatus, "field 'llLatestFirmwareStatus'", LinearLayout.class);
    // These lookups use the app's CustomTextView type, which is how the holder declares these
    // fields.
    viewHolder.mTvInsightCapable = Utils.findRequiredViewAsType(view, R.id.mTvInsightCapable, "field 'mTvInsightCapable'", CustomTextView.class);
    viewHolder.mTvUnmonitored = Utils.findRequiredViewAsType(view, R.id.mTvUnmonitored, "field 'mTvUnmonitored'", CustomTextView.class);
    viewHolder.otherModel1Ll = Utils.findRequiredViewAsType(view, R.id.otherModel1Ll, "field 'otherModel1Ll'", LinearLayout.class);
    viewHolder.otherModel2Ll = Utils.findRequiredViewAsType(view, R.id.otherModel2Ll, "field 'otherModel2Ll'", LinearLayout.class);
    viewHolder.mTvCustomGrp = Utils.findRequiredViewAsType(view, R.id.mTvCustomGrp, "field 'mTvCustomGrp'", CustomTextView.class);
  }

  /**
   * CallSuper requires any subclass override to invoke this method, so the fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. A second call then sees null
    // and throws instead of doing nothing.
    NewDeviceListAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so from here on this binding holds no reference to the holder.
    this.viewHolder = null;

    // Nulling each field drops the holder's references to the row's views. The holder's view
    // fields cannot be used again until a new binding is made.
    viewHolder.otherModel = null;
    viewHolder.otherModel2 = null;
    viewHolder.otherSerial = null;
    viewHolder.otherSerial2 = null;
    viewHolder.otherSerialHeader2 = null;
    viewHolder.ctsErrorMessageTv = null;
    viewHolder.viewCentre = null;
    viewHolder.deviceGridLL = null;
    viewHolder.rlOtherNetgearDevices = null;
    viewHolder.text1 = null;
    viewHolder.text2 = null;
    viewHolder.text3 = null;
    viewHolder.text4 = null;
    viewHolder.text5 = null;
    viewHolder.text6 = null;
    viewHolder.mTvLatestFirmware = null;
    viewHolder.mTvNoDevice = null;
    viewHolder.mIvDeviceImage = null;
    viewHolder.dotImage = null;
    viewHolder.connectedLocallyArrow = null;
    viewHolder.modeArrowImage = null;
    viewHolder.mViewBottom = null;
    viewHolder.mViewTop = null;
    viewHolder.outerView = null;
    viewHolder.lastView = null;
    viewHolder.localDeviceTextLay = null;
    viewHolder.mRlDeviceModel = null;
    viewHolder.llTroubleShoot = null;
    viewHolder.mLlDeviceView = null;
    viewHolder.llDeviceStatus = null;
    viewHolder.mLlNeedHelpIcon = null;
    viewHolder.mLlDeleteDevice = null;
    viewHolder.llLatestFirmwareStatus = null;
    viewHolder.mTvInsightCapable = null;
    viewHolder.mTvUnmonitored = null;
    viewHolder.otherModel1Ll = null;
    viewHolder.otherModel2Ll = null;
    viewHolder.mTvCustomGrp = null;
  }
}
