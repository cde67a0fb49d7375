/*
 * Connects the seven text-view fields of BrAndPrAbout to views found by id in a given root view,
 * and clears them again on unbind. The instance is the Unbinder returned to the fragment, which
 * calls unbind once from onDestroyView.
 */
package com.android.netgeargenie.br.about;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class BrAndPrAbout_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; nulling it is what marks this binder as spent.
     */
    private BrAndPrAbout target;

    @UiThread
    public BrAndPrAbout_ViewBinding(BrAndPrAbout target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent from
        // the layout or the view is not a CustomTextView.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", CustomTextView.class);
        target.mTvMacAddress = Utils.findRequiredViewAsType(source, R.id.mTvMacAddress, "field 'mTvMacAddress'", CustomTextView.class);
        target.mTvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.mTvFirmwareVersion, "field 'mTvFirmwareVersion'", CustomTextView.class);
        target.mTvSerialNumber = Utils.findRequiredViewAsType(source, R.id.mTvSerialNumber, "field 'mTvSerialNumber'", CustomTextView.class);
        target.mTvUpTime = Utils.findRequiredViewAsType(source, R.id.mTvUpTime, "field 'mTvUpTime'", CustomTextView.class);
        target.mTvLanIP = Utils.findRequiredViewAsType(source, R.id.mTvLanIP, "field 'mTvLanIP'", CustomTextView.class);
        target.mTvAttachedDevices = Utils.findRequiredViewAsType(source, R.id.mTvAttachedDevices, "field 'mTvAttachedDevices'", CustomTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BrAndPrAbout target = this.target;
        // A second unbind throws IllegalStateException; the fragment avoids this by nulling its
        // own unbinder reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the destroyed view tree.
        target.mTvName = null;
        target.mTvMacAddress = null;
        target.mTvFirmwareVersion = null;
        target.mTvSerialNumber = null;
        target.mTvUpTime = null;
        target.mTvLanIP = null;
        target.mTvAttachedDevices = null;
    }
}
