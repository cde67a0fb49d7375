/*
 * Wires the wizard activity to its layout. Each bound ID is looked up under a root view and cast
 * to the expected widget type. The result is stored in a field of the activity, and for 18 views a
 * click listener is attached that forwards to the activity's single onClick(View). Those 18
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * later. unbind may run once per binding: it nulls the activity's view fields and removes every
 * listener, and a second call throws.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class GroupPortConfigWizard_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind. A null value marks the binding as
   * already cleared, which is how a repeated unbind is caught.
   */
  private GroupPortConfigWizard target;

  /**
   * Each view* field holds one view that received a click listener, so unbind can remove it. Six
   * of these views are stored nowhere else: the ingress row, Done, Cancel, the two port-mode
   * buttons and the VLAN help icon.
   */
  private View viewPowerManagement;

  private View viewPortSpeed;

  private View viewIngressRateLimit;

  private View viewBatchPortConfigText;

  private View viewDefaultVlanId;

  private View viewPortConfMode;

  private View viewVlanHelpIcon;

  private View viewPoeSchedule;

  private View viewSaveButton;

  private View viewVlanIdSelection;

  private View viewDuplexMode;

  private View viewMaxFrameSize;

  private View viewEgressLimitSeekBar;

  private View viewDone;

  private View viewCancel;

  private View viewPortModeCancel;

  private View viewStormDropDown;

  private View viewPortModeDone;

  /**
   * Uses the activity window's decor view as the search root, so every ID below is looked up
   * across the whole window. The activity's content must already be set for the lookups to
   * succeed.
   */
  @UiThread
  public GroupPortConfigWizard_ViewBinding(GroupPortConfigWizard target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing ID or a wrong widget type throws IllegalStateException, with the description string
   * in its message. In that case construction stops part way, and target keeps whatever fields
   * were assigned before the failure.
   */
  @UiThread
  public GroupPortConfigWizard_ViewBinding(final GroupPortConfigWizard target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found once, cast into the target
    // field, kept in a view* field, and then given a listener.
    View view;
    // The description names both the field and the click method. It is used only in the error
    // message if the ID is missing.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    // castView checks that the found view is a CustomButton. A mismatch is reported as
    // IllegalStateException rather than a bare ClassCastException.
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", CustomButton.class);
    viewSaveButton = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself on the main thread. This stops a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself. That view is the only thing the shared
        // onClick receives to tell the 18 sources apart.
        target.onClick(v);
      }
    });
    // For views with no listener, lookup and cast happen in one call, and nothing is kept in this
    // binding.
    target.manageConfigForTxt = Utils.findRequiredViewAsType(source, R.id.manage_config_for_txt, "field 'manageConfigForTxt'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.batch_port_config_text, "field 'batchPortConfigText' and method 'onClick'");
    target.batchPortConfigText = Utils.castView(view, R.id.batch_port_config_text, "field 'batchPortConfigText'", CustomTextView.class);
    viewBatchPortConfigText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.groupPortList = Utils.findRequiredViewAsType(source, R.id.group_port_list, "field 'groupPortList'", ListView.class);
    // view1 and firstDividerEndBorder are bound as plain View, so they get no type check.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.firstDividerEndBorder = Utils.findRequiredView(source, R.id.firstDividerEndBorder, "field 'firstDividerEndBorder'");
    target.mTvPortDescription = Utils.findRequiredViewAsType(source, R.id.mTvPortDescription, "field 'mTvPortDescription'", TextInputEditText.class);
    target.layoutPortDescription = Utils.findRequiredViewAsType(source, R.id.layout_port_description, "field 'layoutPortDescription'", TextInputLayout.class);
    target.mLlPortDescription = Utils.findRequiredViewAsType(source, R.id.mLlPortDescription, "field 'mLlPortDescription'", LinearLayout.class);
    target.enablePortSwitch = Utils.findRequiredViewAsType(source, R.id.enable_port_switch, "field 'enablePortSwitch'", SwitchCompat.class);
    // The lookup uses only the ID power_management_ll. The field name in the description does not
    // have to match the ID and serves only the error message.
    view = Utils.findRequiredView(source, R.id.power_management_ll, "field 'mLlPowerManagement' and method 'onClick'");
    target.mLlPowerManagement = Utils.castView(view, R.id.power_management_ll, "field 'mLlPowerManagement'", LinearLayout.class);
    viewPowerManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvpoeSchedule = Utils.findRequiredViewAsType(source, R.id.mTvpoe_schedule, "field 'mTvpoeSchedule'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.mLlPoe_schedule, "field 'mLlPoeSchedule' and method 'onClick'");
    target.mLlPoeSchedule = Utils.castView(view, R.id.mLlPoe_schedule, "field 'mLlPoeSchedule'", LinearLayout.class);
    viewPoeSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.poePortPartOnly = Utils.findRequiredViewAsType(source, R.id.poe_port_part_only, "field 'poePortPartOnly'", LinearLayout.class);
    target.ingressRateLimitTv = Utils.findRequiredViewAsType(source, R.id.ingress_rate_limit_tv, "field 'ingressRateLimitTv'", CustomTextView.class);
    target.ingressRateLimitArrow = Utils.findRequiredViewAsType(source, R.id.ingress_rate_limit_arrow, "field 'ingressRateLimitArrow'", ImageView.class);
    target.ingressRateLimitSeekbarTxt = Utils.findRequiredViewAsType(source, R.id.ingress_rate_limit_seekbar_txt, "field 'ingressRateLimitSeekbarTxt'", CustomTextView.class);
    // Seek bars are only bound here. No progress listener is attached by this class, so any change
    // handling must be set up by the activity.
    target.ingressRateLimitSeekbar = Utils.findRequiredViewAsType(source, R.id.ingress_rate_limit_seekbar, "field 'ingressRateLimitSeekbar'", SeekBar.class);
    target.ingressRateLimitItem = Utils.findRequiredViewAsType(source, R.id.ingress_rate_limit_item, "field 'ingressRateLimitItem'", LinearLayout.class);
    target.egressRateLimitArrow = Utils.findRequiredViewAsType(source, R.id.egress_rate_limit_arrow, "field 'egressRateLimitArrow'", ImageView.class);
    target.egressRateLimitSeekbarTxt = Utils.findRequiredViewAsType(source, R.id.egress_rate_limit_seekbar_txt, "field 'egressRateLimitSeekbarTxt'", CustomTextView.class);
    target.egressRateLimitSeekbar = Utils.findRequiredViewAsType(source, R.id.egress_rate_limit_seekbar, "field 'egressRateLimitSeekbar'", SeekBar.class);
    target.egressRateLimitItem = Utils.findRequiredViewAsType(source, R.id.egress_rate_limit_item, "field 'egressRateLimitItem'", LinearLayout.class);
    target.stormControlRateSeekbarTxt = Utils.findRequiredViewAsType(source, R.id.storm_control_rate_seekbar_txt, "field 'stormControlRateSeekbarTxt'", CustomTextView.class);
    target.stormControlRateSeekbar = Utils.findRequiredViewAsType(source, R.id.storm_control_rate_seekbar, "field 'stormControlRateSeekbar'", SeekBar.class);
    target.stormControlRateItem = Utils.findRequiredViewAsType(source, R.id.storm_control_rate_item, "field 'stormControlRateItem'", LinearLayout.class);
    target.mtvPortConfigMode = Utils.findRequiredViewAsType(source, R.id.mtvPortConfigMode, "field 'mtvPortConfigMode'", CustomTextView.class);
    target.mImgPortConfigArrow = Utils.findRequiredViewAsType(source, R.id.mImgPortConfigArrow, "field 'mImgPortConfigArrow'", ImageView.class);
    target.mTvDefaultVlanId = Utils.findRequiredViewAsType(source, R.id.default_vlan_id_tv, "field 'mTvDefaultVlanId'", CustomTextView.class);
    target.defaultVlanIdArrow = Utils.findRequiredViewAsType(source, R.id.default_vlan_id_arrow, "field 'defaultVlanIdArrow'", ImageView.class);
    target.duplexModeTv = Utils.findRequiredViewAsType(source, R.id.duplex_mode_tv, "field 'duplexModeTv'", CustomTextView.class);
    target.duplexModeArrow = Utils.findRequiredViewAsType(source, R.id.duplex_mode_arrow, "field 'duplexModeArrow'", ImageView.class);
    // Same pattern as the save button: bound to a field, kept for unbind, and routed to onClick.
    view = Utils.findRequiredView(source, R.id.duplex_mode_ll, "field 'duplexModeLl' and method 'onClick'");
    target.duplexModeLl = Utils.castView(view, R.id.duplex_mode_ll, "field 'duplexModeLl'", LinearLayout.class);
    viewDuplexMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.maxFrameSizeTv = Utils.findRequiredViewAsType(source, R.id.max_frame_size_tv, "field 'maxFrameSizeTv'", CustomTextView.class);
    target.maxFrameSizeArrow = Utils.findRequiredViewAsType(source, R.id.max_frame_size_arrow, "field 'maxFrameSizeArrow'", ImageView.class);
    target.maxFrameSizeSeekbarTxt = Utils.findRequiredViewAsType(source, R.id.max_frame_size_seekbar_txt, "field 'maxFrameSizeSeekbarTxt'", CustomTextView.class);
    target.maxFrameSizeSeekbar = Utils.findRequiredViewAsType(source, R.id.max_frame_size_seekbar, "field 'maxFrameSizeSeekbar'", SeekBar.class);
    target.maxFrameSizeItem = Utils.findRequiredViewAsType(source, R.id.max_frame_size_item, "field 'maxFrameSizeItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.max_frame_size_ll, "field 'mLlMaxFrameSize' and method 'onClick'");
    target.mLlMaxFrameSize = Utils.castView(view, R.id.max_frame_size_ll, "field 'mLlMaxFrameSize'", LinearLayout.class);
    viewMaxFrameSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.portSpeedTv = Utils.findRequiredViewAsType(source, R.id.port_speed_tv, "field 'portSpeedTv'", CustomTextView.class);
    target.portSpeedArrow = Utils.findRequiredViewAsType(source, R.id.port_speed_arrow, "field 'portSpeedArrow'", ImageView.class);
    // The PoE schedule picker container is bound but not clickable here. Only its Done and Cancel
    // children, bound near the end, get listeners.
    target.mRlPoeSchedulePicker = Utils.findRequiredViewAsType(source, R.id.rl_poeSchedulePicker, "field 'mRlPoeSchedulePicker'", RelativeLayout.class);
    // These dividers are untyped View fields, so any view class under that ID is accepted.
    target.defaultVlanIdView = Utils.findRequiredView(source, R.id.default_vlan_id_view, "field 'defaultVlanIdView'");
    target.duplexModeView = Utils.findRequiredView(source, R.id.duplex_mode_view, "field 'duplexModeView'");
    target.portSpeedView = Utils.findRequiredView(source, R.id.port_speed_view, "field 'portSpeedView'");
    target.mViewPoeSchedule = Utils.findRequiredView(source, R.id.poeSchedule_view, "field 'mViewPoeSchedule'");
    target.mViewPortConfigMode = Utils.findRequiredView(source, R.id.mViewPortConfigMode, "field 'mViewPortConfigMode'");
    target.mRlPortModePicker = Utils.findRequiredViewAsType(source, R.id.mRlPortModePicker, "field 'mRlPortModePicker'", RelativeLayout.class);
    target.vlanList = Utils.findRequiredViewAsType(source, R.id.vlanList, "field 'vlanList'", ListView.class);
    target.mIvVlanDropDown = Utils.findRequiredViewAsType(source, R.id.mIvVlanDropDown, "field 'mIvVlanDropDown'", ImageView.class);
    // The VLAN ID row is clickable; the VLAN list and drop-down icon bound just above are not.
    view = Utils.findRequiredView(source, R.id.llVlanIdSelection, "field 'llVlanIdSelection' and method 'onClick'");
    target.llVlanIdSelection = Utils.castView(view, R.id.llVlanIdSelection, "field 'llVlanIdSelection'", LinearLayout.class);
    viewVlanIdSelection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvVlanCount = Utils.findRequiredViewAsType(source, R.id.mTvVlanCount, "field 'mTvVlanCount'", CustomTextView.class);
    target.mTvEgressRateLimit = Utils.findRequiredViewAsType(source, R.id.mTvEgressRateLimit, "field 'mTvEgressRateLimit'", CustomTextView.class);
    target.mTvEgressRateData = Utils.findRequiredViewAsType(source, R.id.mTvEgressRateData, "field 'mTvEgressRateData'", CustomTextView.class);
    // The storm-control switch, like enablePortSwitch, gets no checked-change listener here. Only
    // the storm drop-down row below forwards clicks.
    target.stormControlLimitSwitch = Utils.findRequiredViewAsType(source, R.id.stormControlLimitSwitch, "field 'stormControlLimitSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.stormDropDownView, "field 'stormDropDownView' and method 'onClick'");
    target.stormDropDownView = Utils.castView(view, R.id.stormDropDownView, "field 'stormDropDownView'", LinearLayout.class);
    viewStormDropDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stormRateLimitTv = Utils.findRequiredViewAsType(source, R.id.storm_rate_limit_tv, "field 'stormRateLimitTv'", CustomTextView.class);
    target.stormControlRateArrow = Utils.findRequiredViewAsType(source, R.id.storm_rate_limit_arrow, "field 'stormControlRateArrow'", ImageView.class);
    // The port configuration mode row is clickable, while its text and arrow views above are bound
    // only as fields.
    view = Utils.findRequiredView(source, R.id.mllPortConfMode, "field 'mllPortConfMode' and method 'onClick'");
    target.mllPortConfMode = Utils.castView(view, R.id.mllPortConfMode, "field 'mllPortConfMode'", LinearLayout.class);
    viewPortConfMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_vlan_id_ll, "field 'mLlDefaultVlanId' and method 'onClick'");
    target.mLlDefaultVlanId = Utils.castView(view, R.id.default_vlan_id_ll, "field 'mLlDefaultVlanId'", LinearLayout.class);
    viewDefaultVlanId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.port_speed_ll, "field 'mLlPortSpeed' and method 'onClick'");
    target.mLlPortSpeed = Utils.castView(view, R.id.port_speed_ll, "field 'mLlPortSpeed'", LinearLayout.class);
    viewPortSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The egress row is bound under the field name mLlEgressLimitSeekBarView and forwards clicks.
    // The egress seek bar itself has no listener.
    view = Utils.findRequiredView(source, R.id.mLlEgressLimitSeekBarView, "field 'mLlEgressLimitSeekBarView' and method 'onClick'");
    target.mLlEgressLimitSeekBarView = Utils.castView(view, R.id.mLlEgressLimitSeekBarView, "field 'mLlEgressLimitSeekBarView'", LinearLayout.class);
    viewEgressLimitSeekBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlConnectedDeviceView = Utils.findRequiredViewAsType(source, R.id.mLlConnectedDeviceView, "field 'mLlConnectedDeviceView'", LinearLayout.class);
    target.mRlSpinnerConnectedDeviceView = Utils.findRequiredViewAsType(source, R.id.mRlSpinnerConnectedDeviceView, "field 'mRlSpinnerConnectedDeviceView'", RelativeLayout.class);
    // The spinner is bound without a selection listener. Its adapter and callbacks are not set by
    // this class.
    target.spinnerConnectedDevicePolicy = Utils.findRequiredViewAsType(source, R.id.spinnerConnectedDevicePolicy, "field 'spinnerConnectedDevicePolicy'", AppCompatSpinner.class);
    // This row is bound only for clicks: the description names just the method, and no target
    // field receives it. viewIngressRateLimit is its sole reference in this binding.
    view = Utils.findRequiredView(source, R.id.ingress_rate_limit_ll, "method 'onClick'");
    viewIngressRateLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Done and Cancel have no target field either. They are reachable only through viewDone and
    // viewCancel, which unbind relies on.
    view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onClick'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The port-mode picker's Cancel and Done are bound the same way as the schedule picker's pair
    // above.
    view = Utils.findRequiredView(source, R.id.mTvPortModeCancel, "method 'onClick'");
    viewPortModeCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPortModeDone, "method 'onClick'");
    viewPortModeDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The help icon is the last lookup. If every earlier ID resolved, all 18 view* fields are
    // non-null once this returns.
    view = Utils.findRequiredView(source, R.id.mIvVlanHelpIcon, "method 'onClick'");
    viewVlanHelpIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPortConfigWizard target = this.target;
    // A second call fails here instead of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so a reentrant or repeated call hits the
    // check above.
    this.target = null;

    // Each target field assigned in the constructor is set back to null here. This stops the
    // activity from holding view references after unbinding.
    target.saveButton = null;
    target.manageConfigForTxt = null;
    target.batchPortConfigText = null;
    target.groupPortList = null;
    target.view1 = null;
    target.firstDividerEndBorder = null;
    target.mTvPortDescription = null;
    target.layoutPortDescription = null;
    target.mLlPortDescription = null;
    target.enablePortSwitch = null;
    target.mLlPowerManagement = null;
    target.mTvpoeSchedule = null;
    target.mLlPoeSchedule = null;
    target.poePortPartOnly = null;
    target.ingressRateLimitTv = null;
    target.ingressRateLimitArrow = null;
    target.ingressRateLimitSeekbarTxt = null;
    target.ingressRateLimitSeekbar = null;
    target.ingressRateLimitItem = null;
    target.egressRateLimitArrow = null;
    target.egressRateLimitSeekbarTxt = null;
    target.egressRateLimitSeekbar = null;
    target.egressRateLimitItem = null;
    target.stormControlRateSeekbarTxt = null;
    target.stormControlRateSeekbar = null;
    target.stormControlRateItem = null;
    target.mtvPortConfigMode = null;
    target.mImgPortConfigArrow = null;
    target.mTvDefaultVlanId = null;
    target.defaultVlanIdArrow = null;
    target.duplexModeTv = null;
    target.duplexModeArrow = null;
    target.duplexModeLl = null;
    target.maxFrameSizeTv = null;
    target.maxFrameSizeArrow = null;
    target.maxFrameSizeSeekbarTxt = null;
    target.maxFrameSizeSeekbar = null;
    target.maxFrameSizeItem = null;
    target.mLlMaxFrameSize = null;
    target.portSpeedTv = null;
    target.portSpeedArrow = null;
    target.mRlPoeSchedulePicker = null;
    target.defaultVlanIdView = null;
    target.duplexModeView = null;
    target.portSpeedView = null;
    target.mViewPoeSchedule = null;
    target.mViewPortConfigMode = null;
    target.mRlPortModePicker = null;
    target.vlanList = null;
    target.mIvVlanDropDown = null;
    target.llVlanIdSelection = null;
    target.mTvVlanCount = null;
    target.mTvEgressRateLimit = null;
    target.mTvEgressRateData = null;
    target.stormControlLimitSwitch = null;
    target.stormDropDownView = null;
    target.stormRateLimitTv = null;
    target.stormControlRateArrow = null;
    target.mllPortConfMode = null;
    target.mLlDefaultVlanId = null;
    target.mLlPortSpeed = null;
    target.mLlEgressLimitSeekBarView = null;
    target.mLlConnectedDeviceView = null;
    target.mRlSpinnerConnectedDeviceView = null;
    target.spinnerConnectedDevicePolicy = null;

    // The activity's fields are cleared first, then each kept view loses its listener and this
    // object's reference. Every view* field is non-null at this point, because the constructor
    // either assigned all 18 or threw before returning.
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewBatchPortConfigText.setOnClickListener(null);
    viewBatchPortConfigText = null;
    viewPowerManagement.setOnClickListener(null);
    viewPowerManagement = null;
    viewPoeSchedule.setOnClickListener(null);
    viewPoeSchedule = null;
    viewDuplexMode.setOnClickListener(null);
    viewDuplexMode = null;
    viewMaxFrameSize.setOnClickListener(null);
    viewMaxFrameSize = null;
    viewVlanIdSelection.setOnClickListener(null);
    viewVlanIdSelection = null;
    viewStormDropDown.setOnClickListener(null);
    viewStormDropDown = null;
    viewPortConfMode.setOnClickListener(null);
    viewPortConfMode = null;
    viewDefaultVlanId.setOnClickListener(null);
    viewDefaultVlanId = null;
    viewPortSpeed.setOnClickListener(null);
    viewPortSpeed = null;
    viewEgressLimitSeekBar.setOnClickListener(null);
    viewEgressLimitSeekBar = null;
    // For the six views without a target field, these lines are the only place their listeners are
    // removed.
    viewIngressRateLimit.setOnClickListener(null);
    viewIngressRateLimit = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPortModeCancel.setOnClickListener(null);
    viewPortModeCancel = null;
    viewPortModeDone.setOnClickListener(null);
    viewPortModeDone = null;
    // After the help icon is cleared, this binding holds no views or target. It cannot be reused
    // and has to be rebuilt from a constructor.
    viewVlanHelpIcon.setOnClickListener(null);
    viewVlanHelpIcon = null;
  }
}
