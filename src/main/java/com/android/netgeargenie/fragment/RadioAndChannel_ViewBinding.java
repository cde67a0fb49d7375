/*
 * Connects the fields and click handling of a RadioAndChannel screen to the views of an already
 * inflated layout, and later releases them. The constructor looks up each required view by
 * resource id under the given root and casts it to the field's declared type. It writes each view
 * straight into the target's fields, so those fields must be reachable from this package. Every
 * clickable row, the save button, the transparent overlay and the cancel and done views get a
 * debouncing listener that forwards to the single target.onViewClicked, which must tell them apart
 * by the clicked view's id. unbind undoes both halves once, nulling the target's fields and
 * detaching every listener; a second call throws.
 */
package com.android.netgeargenie.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

/**
 * The owner holds this object as an Unbinder; the binding lasts from construction until a single
 * call to unbind.
 */
public class RadioAndChannel_ViewBinding implements Unbinder {

    /**
     * The bound screen, non-null from construction until unbind. Its null value is what marks the
     * bindings as already cleared.
     */
    private RadioAndChannel target;

    /**
     * Each of these fields keeps a clickable view whose listener this object set, so unbind can
     * detach the listener after the target's own field has been nulled. They are held separately
     * from the target's fields because the cancel and done views have no target field at all.
     */
    private View mLl2GHzChannelView;
    private View mLl2GHzChannelWidthView;
    private View mLl2GHzOutputPowerView;
    private View mLl5GHzChannelView;
    private View mLl5GHzChannelWidthView;
    private View mLl5GHzOutputPowerView;
    private View mLl5GHzHighChannelView;
    private View mLl6GHzChannelView;
    private View mLl5GHzHighChannelWidthView;
    private View mLl6GHzChannelWidthView;
    private View mLl5GHzHighOutputPowerView;
    private View mLl6GHzOutputPowerView;
    private View mBtnSaveView;
    /**
     * Named like the target's field but private to this binding. It holds the same overlay view
     * found under rl_transparent_view and is used only to detach that view's listener.
     */
    private View rlTransparentView;
    private View mLl24GHzRadioModeView;
    private View mLl5GHzRadioModeView;
    private View mLl5GHzHighRadioModeView;
    private View mLl6GHzRadioModeView;
    /**
     * Cancel and done are bound for clicks only, so these two fields are the binding's only
     * references to those views.
     */
    private View mTvCancelView;
    private View mTvDoneView;

    /**
     * Must run on the UI thread after a layout containing every id below has been inflated into
     * source. A missing id, or a view of the wrong class, aborts binding with an exception whose
     * message is built from the description string.
     */
    @UiThread
    public RadioAndChannel_ViewBinding(RadioAndChannel target, View source) {
        this.target = target;

        // findRequiredViewAsType does lookup and cast in one step. It is used for views that need
        // only a field and get no click handling.
        target.mTv2GHzChannel = Utils.findRequiredViewAsType(source, R.id.mTv2GHzChannel, "field 'mTv2GHzChannel'", CustomTextView.class);
        // Clickable views use the two-step form instead, because the plain View returned here is
        // kept for unbind. Its description names the handler as well, so a missing view reports
        // both the field and the method that could not be bound.
        View view = Utils.findRequiredView(source, R.id.mLl2GHzChannel, "field 'mLl2GHzChannel' and method 'onViewClicked'");
        // castView checks the view's class before storing it. If this row's root is changed to
        // another widget type in the layout, binding fails here with a descriptive exception
        // rather than a bare ClassCastException later.
        target.mLl2GHzChannel = Utils.castView(view, R.id.mLl2GHzChannel, "field 'mLl2GHzChannel'", LinearLayout.class);
        // Saved before the listener is set; unbind relies on this reference to remove the
        // listener, and it is never null once the constructor finishes.
        mLl2GHzChannelView = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has processed the current one. A fast double tap therefore reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Captures the constructor's target parameter, not this.target, so clearing the
                // field in unbind does not disconnect this call. Only removing the listener does
                // that.
                target.onViewClicked(v);
            }
        });
        // The width row repeats the same pattern: a text field bound by type, then a clickable
        // LinearLayout whose view is also kept for unbind.
        target.mTv2GHzChannelWidth = Utils.findRequiredViewAsType(source, R.id.mTv2GHzChannelWidth, "field 'mTv2GHzChannelWidth'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLl2GHzChannelWidth, "field 'mLl2GHzChannelWidth' and method 'onViewClicked'");
        target.mLl2GHzChannelWidth = Utils.castView(view, R.id.mLl2GHzChannelWidth, "field 'mLl2GHzChannelWidth'", LinearLayout.class);
        mLl2GHzChannelWidthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTv2GHzOutputPower = Utils.findRequiredViewAsType(source, R.id.mTv2GHzOutputPower, "field 'mTv2GHzOutputPower'", CustomTextView.class);
        // Bound in the middle of the 2GHz group. Lookups do not depend on each other, so their
        // order has no effect as long as each id exists in the layout.
        target.mTv6GHzOutputPower = Utils.findRequiredViewAsType(source, R.id.mTv6GHzOutputPower, "field 'mTv6GHzOutputPower'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLl2GHzOutputPower, "field 'mLl2GHzOutputPower' and method 'onViewClicked'");
        target.mLl2GHzOutputPower = Utils.castView(view, R.id.mLl2GHzOutputPower, "field 'mLl2GHzOutputPower'", LinearLayout.class);
        mLl2GHzOutputPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTv5GHzChannel = Utils.findRequiredViewAsType(source, R.id.mTv5GHzChannel, "field 'mTv5GHzChannel'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLl5GHzChannel, "field 'mLl5GHzChannel' and method 'onViewClicked'");
        target.mLl5GHzChannel = Utils.castView(view, R.id.mLl5GHzChannel, "field 'mLl5GHzChannel'", LinearLayout.class);
        mLl5GHzChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTv5GHzChannelWidth = Utils.findRequiredViewAsType(source, R.id.mTv5GHzChannelWidth, "field 'mTv5GHzChannelWidth'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLl5GHzChannelWidth, "field 'mLl5GHzChannelWidth' and method 'onViewClicked'");
        target.mLl5GHzChannelWidth = Utils.castView(view, R.id.mLl5GHzChannelWidth, "field 'mLl5GHzChannelWidth'", LinearLayout.class);
        mLl5GHzChannelWidthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTv5GHzOutputPower = Utils.findRequiredViewAsType(source, R.id.mTv5GHzOutputPower, "field 'mTv5GHzOutputPower'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLl5GHzOutputPower, "field 'mLl5GHzOutputPower' and method 'onViewClicked'");
        target.mLl5GHzOutputPower = Utils.castView(view, R.id.mLl5GHzOutputPower, "field 'mLl5GHzOutputPower'", LinearLayout.class);
        mLl5GHzOutputPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here the 5GHzHigh and 6GHz lookups are interleaved. Each lookup still pairs its own
        // id, field and listener, so regrouping them is harmless.
        target.mTv5GHzHighChannel = Utils.findRequiredViewAsType(source, R.id.mTv5GHzHighChannel, "field 'mTv5GHzHighChannel'", CustomTextView.class);
        target.mTv6GHzChannel = Utils.findRequiredViewAsType(source, R.id.mTv6GHzChannel, "field 'mTv6GHzChannel'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLl5GHzHighChannel, "field 'mLl5GHzHighChannel' and method 'onViewClicked'");
        target.mLl5GHzHighChannel = Utils.castView(view, R.id.mLl5GHzHighChannel, "field 'mLl5GHzHighChannel'", LinearLayout.class);
        mLl5GHzHighChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTv5GHzHighChannelWidth = Utils.findRequiredViewAsType(source, R.id.mTv5GHzHighChannelWidth, "field 'mTv5GHzHighChannelWidth'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLl6GHzChannel, "field 'mLl6GHzChannel' and method 'onViewClicked'");
        target.mLl6GHzChannel = Utils.castView(view, R.id.mLl6GHzChannel, "field 'mLl6GHzChannel'", LinearLayout.class);
        mLl6GHzChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTv6GHzChannelWidth = Utils.findRequiredViewAsType(source, R.id.mTv6GHzChannelWidth, "field 'mTv6GHzChannelWidth'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLl5GHzHighChannelWidth, "field 'mLl5GHzHighChannelWidth' and method 'onViewClicked'");
        target.mLl5GHzHighChannelWidth = Utils.castView(view, R.id.mLl5GHzHighChannelWidth, "field 'mLl5GHzHighChannelWidth'", LinearLayout.class);
        mLl5GHzHighChannelWidthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This 6GHz width row is a clickable row with a kept view, like the others. Its text field
        // was bound earlier, next to the 5GHzHigh width text.
        view = Utils.findRequiredView(source, R.id.mLl6GHzChannelWidth, "field 'mLl6GHzChannelWidth' and method 'onViewClicked'");
        target.mLl6GHzChannelWidth = Utils.castView(view, R.id.mLl6GHzChannelWidth, "field 'mLl6GHzChannelWidth'", LinearLayout.class);
        mLl6GHzChannelWidthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTv5GHzHighOutputPower = Utils.findRequiredViewAsType(source, R.id.mTv5GHzHighOutputPower, "field 'mTv5GHzHighOutputPower'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.mLl5GHzHighOutputPower, "field 'mLl5GHzHighOutputPower' and method 'onViewClicked'");
        target.mLl5GHzHighOutputPower = Utils.castView(view, R.id.mLl5GHzHighOutputPower, "field 'mLl5GHzHighOutputPower'", LinearLayout.class);
        mLl5GHzHighOutputPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLl6GHzOutputPower, "field 'mLl6GHzOutputPower' and method 'onViewClicked'");
        target.mLl6GHzOutputPower = Utils.castView(view, R.id.mLl6GHzOutputPower, "field 'mLl6GHzOutputPower'", LinearLayout.class);
        mLl6GHzOutputPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save button uses the same shared handler. The target tells it apart from the rows
        // only by the view passed in.
        view = Utils.findRequiredView(source, R.id.mBtnSave, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.mBtnSave, "field 'mBtnSave'", CustomButton.class);
        mBtnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The transparent overlay is also routed to onViewClicked, so taps on it arrive through
        // the same dispatch as the rows and buttons.
        view = Utils.findRequiredView(source, R.id.rl_transparent_view, "field 'rlTransparentView' and method 'onViewClicked'");
        target.rlTransparentView = Utils.castView(view, R.id.rl_transparent_view, "field 'rlTransparentView'", RelativeLayout.class);
        rlTransparentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title, wheel picker and container views in this stretch are bound as fields without
        // listeners. Any interaction with them has to be wired by the target itself.
        target.mTvDropDownTitle = Utils.findRequiredViewAsType(source, R.id.mTvDropDownTitle, "field 'mTvDropDownTitle'", CustomTextView.class);
        target.mTv24GHzRadioMode = Utils.findRequiredViewAsType(source, R.id.mTv24GHzRadioMode, "field 'mTv24GHzRadioMode'", CustomTextView.class);
        target.mTv5GHzRadioMode = Utils.findRequiredViewAsType(source, R.id.mTv5GHzRadioMode, "field 'mTv5GHzRadioMode'", CustomTextView.class);
        target.mTv6GHzRadioMode = Utils.findRequiredViewAsType(source, R.id.mTv6GHzRadioMode, "field 'mTv6GHzRadioMode'", CustomTextView.class);
        target.mTv5GHzHighRadioMode = Utils.findRequiredViewAsType(source, R.id.mTv5GHzHighRadioMode, "field 'mTv5GHzHighRadioMode'", CustomTextView.class);
        // The layout element under main_wheel_center must be a WheelPicker or a subclass,
        // otherwise the type check in the lookup throws.
        target.mainWheelCenter = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'mainWheelCenter'", WheelPicker.class);
        target.mLlCommonDropDownView = Utils.findRequiredViewAsType(source, R.id.mLlCommonDropDownView, "field 'mLlCommonDropDownView'", LinearLayout.class);
        // These group containers receive no listener here; the target only gets references to
        // them.
        target.mLl5HighBlock = Utils.findRequiredViewAsType(source, R.id.mLl5HighBlock, "field 'mLl5HighBlock'", LinearLayout.class);
        target.mLl6ghzBlock = Utils.findRequiredViewAsType(source, R.id.mLl6ghzBlock, "field 'mLl6ghzBlock'", LinearLayout.class);
        target.mTv5GHzTitle = Utils.findRequiredViewAsType(source, R.id.mTv5GHzTitle, "field 'mTv5GHzTitle'", CustomTextView.class);
        target.ll24GhzOptions = Utils.findRequiredViewAsType(source, R.id.ll24GhzOptions, "field 'll24GhzOptions'", LinearLayout.class);
        target.ll5GhzOptions = Utils.findRequiredViewAsType(source, R.id.ll5GhzOptions, "field 'll5GhzOptions'", LinearLayout.class);
        target.ll5ghzHighOptions = Utils.findRequiredViewAsType(source, R.id.ll5ghzHighOptions, "field 'll5ghzHighOptions'", LinearLayout.class);
        target.ll6ghzOptions = Utils.findRequiredViewAsType(source, R.id.ll6ghzOptions, "field 'll6ghzOptions'", LinearLayout.class);
        // The radio-mode rows are clickable. The matching switches bound further down are fields
        // only, so this class routes no switch toggle through onViewClicked.
        view = Utils.findRequiredView(source, R.id.mLl24GHzRadioMode, "field 'mLl24GHzRadioMode' and method 'onViewClicked'");
        target.mLl24GHzRadioMode = Utils.castView(view, R.id.mLl24GHzRadioMode, "field 'mLl24GHzRadioMode'", LinearLayout.class);
        mLl24GHzRadioModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLl5GHzRadioMode, "field 'mLl5GHzRadioMode' and method 'onViewClicked'");
        target.mLl5GHzRadioMode = Utils.castView(view, R.id.mLl5GHzRadioMode, "field 'mLl5GHzRadioMode'", LinearLayout.class);
        mLl5GHzRadioModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLl5GHzHighRadioMode, "field 'mLl5GHzHighRadioMode' and method 'onViewClicked'");
        target.mLl5GHzHighRadioMode = Utils.castView(view, R.id.mLl5GHzHighRadioMode, "field 'mLl5GHzHighRadioMode'", LinearLayout.class);
        mLl5GHzHighRadioModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLl6GHzRadioMode, "field 'mLl6GHzRadioMode' and method 'onViewClicked'");
        target.mLl6GHzRadioMode = Utils.castView(view, R.id.mLl6GHzRadioMode, "field 'mLl6GHzRadioMode'", LinearLayout.class);
        mLl6GHzRadioModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The enable-radio containers are plain field bindings with no listeners.
        target.ll24GhzEnableRadio = Utils.findRequiredViewAsType(source, R.id.ll24GhzEnableRadio, "field 'll24GhzEnableRadio'", LinearLayout.class);
        target.ll5GhzEnableRadio = Utils.findRequiredViewAsType(source, R.id.ll5GhzEnableRadio, "field 'll5GhzEnableRadio'", LinearLayout.class);
        target.ll5GhzHighEnableRadio = Utils.findRequiredViewAsType(source, R.id.ll5GhzHighEnableRadio, "field 'll5GhzHighEnableRadio'", LinearLayout.class);
        // All four switches are looked up as SwitchCompat, so the layout must use that class or a
        // subclass for each of them.
        target.switch24GHzRadioMode = Utils.findRequiredViewAsType(source, R.id.switch24GHzRadioMode, "field 'switch24GHzRadioMode'", SwitchCompat.class);
        target.switch5GHzRadioMode = Utils.findRequiredViewAsType(source, R.id.switch5GHzRadioMode, "field 'switch5GHzRadioMode'", SwitchCompat.class);
        target.switch5GHzHighRadioMode = Utils.findRequiredViewAsType(source, R.id.switch5GHzHighRadioMode, "field 'switch5GHzHighRadioMode'", SwitchCompat.class);
        target.switch6GHzRadioMode = Utils.findRequiredViewAsType(source, R.id.switch6GHzRadioMode, "field 'switch6GHzRadioMode'", SwitchCompat.class);
        // Cancel has no target field, so its description mentions only the method. The view is
        // kept solely in mTvCancelView for unbind.
        view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
        mTvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Done follows the same click-only pattern as cancel, and its view is kept solely in
        // mTvDoneView.
        view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onViewClicked'");
        mTvDoneView = view;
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
        // Copies the field into a local so it can be cleared before the target's fields are
        // touched.
        RadioAndChannel target = this.target;
        // A repeated call throws here, before any field or listener is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work so any later call fails the check above.
        this.target = null;

        // Nulling every bound field lets the target outlive its views without holding them. Target
        // code that reads these fields afterwards sees null.
        target.mTv2GHzChannel = null;
        target.mLl2GHzChannel = null;
        target.mTv2GHzChannelWidth = null;
        target.mLl2GHzChannelWidth = null;
        target.mTv2GHzOutputPower = null;
        target.mTv6GHzOutputPower = null;
        target.mLl2GHzOutputPower = null;
        target.mTv5GHzChannel = null;
        target.mLl5GHzChannel = null;
        target.mTv5GHzChannelWidth = null;
        target.mLl5GHzChannelWidth = null;
        target.mTv5GHzOutputPower = null;
        target.mLl5GHzOutputPower = null;
        target.mTv5GHzHighChannel = null;
        target.mTv6GHzChannel = null;
        target.mLl5GHzHighChannel = null;
        target.mTv5GHzHighChannelWidth = null;
        target.mLl6GHzChannel = null;
        target.mTv6GHzChannelWidth = null;
        target.mLl5GHzHighChannelWidth = null;
        target.mLl6GHzChannelWidth = null;
        target.mTv5GHzHighOutputPower = null;
        target.mLl5GHzHighOutputPower = null;
        target.mLl6GHzOutputPower = null;
        target.mBtnSave = null;
        target.rlTransparentView = null;
        target.mTvDropDownTitle = null;
        target.mTv24GHzRadioMode = null;
        target.mTv5GHzRadioMode = null;
        target.mTv6GHzRadioMode = null;
        target.mTv5GHzHighRadioMode = null;
        target.mainWheelCenter = null;
        target.mLlCommonDropDownView = null;
        target.mLl5HighBlock = null;
        target.mLl6ghzBlock = null;
        target.mTv5GHzTitle = null;
        target.ll24GhzOptions = null;
        target.ll5GhzOptions = null;
        target.ll5ghzHighOptions = null;
        target.ll6ghzOptions = null;
        target.mLl24GHzRadioMode = null;
        target.mLl5GHzRadioMode = null;
        target.mLl5GHzHighRadioMode = null;
        target.mLl6GHzRadioMode = null;
        target.ll24GhzEnableRadio = null;
        target.ll5GhzEnableRadio = null;
        target.ll5GhzHighEnableRadio = null;
        target.switch24GHzRadioMode = null;
        target.switch5GHzRadioMode = null;
        target.switch5GHzHighRadioMode = null;
        target.switch6GHzRadioMode = null;

        // Each listener is removed before its reference is dropped. Without this step the views
        // would keep calling onViewClicked on the captured target after unbind. These references
        // are never null here, because the constructor either set all of them or threw.
        mLl2GHzChannelView.setOnClickListener(null);
        mLl2GHzChannelView = null;
        mLl2GHzChannelWidthView.setOnClickListener(null);
        mLl2GHzChannelWidthView = null;
        mLl2GHzOutputPowerView.setOnClickListener(null);
        mLl2GHzOutputPowerView = null;
        mLl5GHzChannelView.setOnClickListener(null);
        mLl5GHzChannelView = null;
        mLl5GHzChannelWidthView.setOnClickListener(null);
        mLl5GHzChannelWidthView = null;
        mLl5GHzOutputPowerView.setOnClickListener(null);
        mLl5GHzOutputPowerView = null;
        mLl5GHzHighChannelView.setOnClickListener(null);
        mLl5GHzHighChannelView = null;
        mLl6GHzChannelView.setOnClickListener(null);
        mLl6GHzChannelView = null;
        mLl5GHzHighChannelWidthView.setOnClickListener(null);
        mLl5GHzHighChannelWidthView = null;
        mLl6GHzChannelWidthView.setOnClickListener(null);
        mLl6GHzChannelWidthView = null;
        mLl5GHzHighOutputPowerView.setOnClickListener(null);
        mLl5GHzHighOutputPowerView = null;
        mLl6GHzOutputPowerView.setOnClickListener(null);
        mLl6GHzOutputPowerView = null;
        mBtnSaveView.setOnClickListener(null);
        mBtnSaveView = null;
        // The overlay's listener is cleared through this binding's own field, since the target's
        // rlTransparentView was already nulled above.
        rlTransparentView.setOnClickListener(null);
        rlTransparentView = null;
        mLl24GHzRadioModeView.setOnClickListener(null);
        mLl24GHzRadioModeView = null;
        mLl5GHzRadioModeView.setOnClickListener(null);
        mLl5GHzRadioModeView = null;
        mLl5GHzHighRadioModeView.setOnClickListener(null);
        mLl5GHzHighRadioModeView = null;
        mLl6GHzRadioModeView.setOnClickListener(null);
        mLl6GHzRadioModeView = null;
        // Cancel is detached here even though the target never had a field for it.
        mTvCancelView.setOnClickListener(null);
        mTvCancelView = null;
        // Done is the last view released. After this the binding holds no views and no target.
        mTvDoneView.setOnClickListener(null);
        mTvDoneView = null;
    }
}
