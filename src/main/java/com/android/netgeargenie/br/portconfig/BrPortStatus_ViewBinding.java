/*
 * Binds the views of a BrPortStatus screen into its fields and wires one click handler, then
 * releases them again. The constructor looks up each required view by id under a source view,
 * casts it to the field's type and stores it on the target. unbind later nulls every field and
 * detaches the click listener. Binding must come first, and unbind may run only once: a second
 * call throws.
 */
package com.android.netgeargenie.br.portconfig;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class BrPortStatus_ViewBinding implements Unbinder {
    /**
     * Screen whose fields are filled in. unbind sets it to null, which also marks this binding as
     * cleared.
     */
    private BrPortStatus target;
    /**
     * Kept only so unbind can remove the click listener, since that listener holds a reference to
     * target.
     */
    private View portConfigView;

    @UiThread
    public BrPortStatus_ViewBinding(BrPortStatus target) {
        // Uses the target's window decor view as the root, so every id below is searched across
        // the whole window content. The target must already have its layout set, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrPortStatus_ViewBinding(final BrPortStatus target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent from source or the view is not of the given class. A layout missing any of these
        // ids therefore stops binding at that line, with the earlier fields already set.
        target.mTvPortNumber = Utils.findRequiredViewAsType(source, R.id.mTvPortNumber, "field 'mTvPortNumber'", CustomTextView.class);
        target.mLlBrView = Utils.findRequiredViewAsType(source, R.id.mLlBrView, "field 'mLlBrView'", LinearLayout.class);
        target.mLlPrView = Utils.findRequiredViewAsType(source, R.id.mLlPrView, "field 'mLlPrView'", LinearLayout.class);
        target.mTvConnectedStatus = Utils.findRequiredViewAsType(source, R.id.mTvConnectedStatus, "field 'mTvConnectedStatus'", CustomTextView.class);
        // Looked up untyped first because the same instance serves both as the field and as the
        // click source. The description names the method too, so a missing-id error points at
        // onViewClicked as well.
        view = Utils.findRequiredView(source, R.id.mTvPortConfig, "field 'mTvPortConfig' and method 'onViewClicked'");
        target.mTvPortConfig = Utils.castView(view, R.id.mTvPortConfig, "field 'mTvPortConfig'", CustomTextView.class);
        portConfigView = view;
        // The debouncing listener ignores repeat clicks that arrive before the UI thread has
        // handled the previous one, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvPortType = Utils.findRequiredViewAsType(source, R.id.mTvPortType, "field 'mTvPortType'", CustomTextView.class);
        target.mTvVlanId = Utils.findRequiredViewAsType(source, R.id.mTvVlanId, "field 'mTvVlanId'", CustomTextView.class);
        target.mTvDefaultVlanId = Utils.findRequiredViewAsType(source, R.id.mTvDefaultVlanId, "field 'mTvDefaultVlanId'", CustomTextView.class);
        target.mTvBytesSent = Utils.findRequiredViewAsType(source, R.id.mTvBytesSent, "field 'mTvBytesSent'", CustomTextView.class);
        target.mTvBytesReceived = Utils.findRequiredViewAsType(source, R.id.mTvBytesReceived, "field 'mTvBytesReceived'", CustomTextView.class);
        target.mTvPrPortType = Utils.findRequiredViewAsType(source, R.id.mTvPrPortType, "field 'mTvPrPortType'", CustomTextView.class);
        target.mTvLinkSpeed = Utils.findRequiredViewAsType(source, R.id.mTvLinkSpeed, "field 'mTvLinkSpeed'", CustomTextView.class);
        target.mTvConfigSpeed = Utils.findRequiredViewAsType(source, R.id.mTvConfigSpeed, "field 'mTvConfigSpeed'", CustomTextView.class);
        target.mTvRxBytes = Utils.findRequiredViewAsType(source, R.id.mTvRxBytes, "field 'mTvRxBytes'", CustomTextView.class);
        target.mTvTxBytes = Utils.findRequiredViewAsType(source, R.id.mTvTxBytes, "field 'mTvTxBytes'", CustomTextView.class);
        target.mTvRxByteSpeed = Utils.findRequiredViewAsType(source, R.id.mTvRxByteSpeed, "field 'mTvRxByteSpeed'", CustomTextView.class);
        target.mTvTxByteSpeed = Utils.findRequiredViewAsType(source, R.id.mTvTxByteSpeed, "field 'mTvTxByteSpeed'", CustomTextView.class);
        target.mTvIpAddress = Utils.findRequiredViewAsType(source, R.id.mTvIpAddress, "field 'mTvIpAddress'", CustomTextView.class);
        target.mLlIpAddress = Utils.findRequiredViewAsType(source, R.id.mLlIpAddress, "field 'mLlIpAddress'", LinearLayout.class);
        target.mLlRxByteSpeed = Utils.findRequiredViewAsType(source, R.id.mLlRxByteSpeed, "field 'mLlRxByteSpeed'", LinearLayout.class);
        target.mLlTxByteSpeed = Utils.findRequiredViewAsType(source, R.id.mLlTxByteSpeed, "field 'mLlTxByteSpeed'", LinearLayout.class);
        target.mLlVlans = Utils.findRequiredViewAsType(source, R.id.mLlVlans, "field 'mLlVlans'", LinearLayout.class);
        target.mTvTxCollision = Utils.findRequiredViewAsType(source, R.id.mTvTxCollision, "field 'mTvTxCollision'", CustomTextView.class);
        target.mLlDefaulPvid = Utils.findRequiredViewAsType(source, R.id.mLlDefaulPvid, "field 'mLlDefaulPvid'", LinearLayout.class);
        // Plain View fields like this one are stored without any type cast.
        target.mViewDefaultVlanId = Utils.findRequiredView(source, R.id.mViewDefaultVlanId, "field 'mViewDefaultVlanId'");
        target.mTvPvid = Utils.findRequiredViewAsType(source, R.id.mTvPvid, "field 'mTvPvid'", CustomTextView.class);
        target.mTvVlans = Utils.findRequiredViewAsType(source, R.id.mTvVlans, "field 'mTvVlans'", CustomTextView.class);
        target.mViewRxByteSpeed = Utils.findRequiredView(source, R.id.mViewRxByteSpeed, "field 'mViewRxByteSpeed'");
        target.mViewTxByteSpeed = Utils.findRequiredView(source, R.id.mViewTxByteSpeed, "field 'mViewTxByteSpeed'");
        target.mTvTxBytesHeading = Utils.findRequiredViewAsType(source, R.id.mTvTxBytesHeading, "field 'mTvTxBytesHeading'", CustomTextView.class);
        target.mTvRxBytesHeading = Utils.findRequiredViewAsType(source, R.id.mTvRxBytesHeading, "field 'mTvRxBytesHeading'", CustomTextView.class);
        target.mTvTxSpeedHeading = Utils.findRequiredViewAsType(source, R.id.mTvTxSpeedHeading, "field 'mTvTxSpeedHeading'", CustomTextView.class);
        target.mTvRxSpeedHeading = Utils.findRequiredViewAsType(source, R.id.mTvRxSpeedHeading, "field 'mTvRxSpeedHeading'", CustomTextView.class);
        target.mTvLldp = Utils.findRequiredViewAsType(source, R.id.mTvLldp, "field 'mTvLldp'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrPortStatus target = this.target;
        // A second unbind finds target already null and throws here, before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        // Nulling each field drops the target's references into the view tree, so the views can be
        // collected while the target lives on. Code that reads these fields after unbind sees
        // null.
        target.mTvPortNumber = null;
        target.mLlBrView = null;
        target.mLlPrView = null;
        target.mTvConnectedStatus = null;
        target.mTvPortConfig = null;
        target.mTvPortType = null;
        target.mTvVlanId = null;
        target.mTvDefaultVlanId = null;
        target.mTvBytesSent = null;
        target.mTvBytesReceived = null;
        target.mTvPrPortType = null;
        target.mTvLinkSpeed = null;
        target.mTvConfigSpeed = null;
        target.mTvRxBytes = null;
        target.mTvTxBytes = null;
        target.mTvRxByteSpeed = null;
        target.mTvTxByteSpeed = null;
        target.mTvIpAddress = null;
        target.mLlIpAddress = null;
        target.mLlRxByteSpeed = null;
        target.mLlTxByteSpeed = null;
        target.mLlVlans = null;
        target.mTvTxCollision = null;
        target.mLlDefaulPvid = null;
        target.mViewDefaultVlanId = null;
        target.mTvPvid = null;
        target.mTvVlans = null;
        target.mViewRxByteSpeed = null;
        target.mViewTxByteSpeed = null;
        target.mTvTxBytesHeading = null;
        target.mTvRxBytesHeading = null;
        target.mTvTxSpeedHeading = null;
        target.mTvRxSpeedHeading = null;
        target.mTvLldp = null;

        // Removing the listener breaks the view's path back to target through the anonymous
        // listener. This relies on the constructor having set portConfigView.
        portConfigView.setOnClickListener(null);
        portConfigView = null;
    }
}
