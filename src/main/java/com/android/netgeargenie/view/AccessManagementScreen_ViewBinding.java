/*
 * Connects the views of an AccessManagementScreen layout to the screen's fields and sends clicks
 * on three of them to its onViewClicked method. The constructor looks up each view by id under a
 * root view. It assigns the list, the add button and the header checkbox to the target, and puts a
 * debouncing click listener on the add, manual and custom views. The binding keeps the target and
 * those three views so that unbind can null the target's fields and remove the listeners; unbind
 * is meant to run once per binding.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class AccessManagementScreen_ViewBinding implements Unbinder {
    private AccessManagementScreen target;

    /**
     * Kept only so that unbind can remove the listeners set in the constructor.
     */
    private View viewAddBtn;
    private View viewManualBtn;
    private View viewCustomBtn;

    @UiThread
    public AccessManagementScreen_ViewBinding(AccessManagementScreen target) {
        // With no root given, the window's decor view is searched, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccessManagementScreen_ViewBinding(final AccessManagementScreen target, View source) {
        this.target = target;

        View view;
        target.mLvConnectedClientList = Utils.findRequiredViewAsType(source, R.id.mLvConnectedClientList, "field 'mLvConnectedClientList'", RecyclerView.class);
        // The add view is stored in a field and also given a click listener; if the id is missing,
        // the lookup throws instead of returning null.
        view = Utils.findRequiredView(source, R.id.mLlAddBtn, "field 'mLlAddBtn' and method 'onViewClicked'");
        target.mLlAddBtn = Utils.castView(view, R.id.mLlAddBtn, "field 'mLlAddBtn'", Button.class);
        viewAddBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mHeaderCbDeviceSelect = Utils.findRequiredViewAsType(source, R.id.mHeaderCbDeviceSelect, "field 'mHeaderCbDeviceSelect'", AppCompatCheckBox.class);
        // The manual and custom views get a listener but no field on the target.
        view = Utils.findRequiredView(source, R.id.mLlManualBtn, "method 'onViewClicked'");
        viewManualBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlCustomBtn, "method 'onViewClicked'");
        viewCustomBtn = view;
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
        AccessManagementScreen target = this.target;
        // A second call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvConnectedClientList = null;
        target.mLlAddBtn = null;
        target.mHeaderCbDeviceSelect = null;

        viewAddBtn.setOnClickListener(null);
        viewAddBtn = null;
        viewManualBtn.setOnClickListener(null);
        viewManualBtn = null;
        viewCustomBtn.setOnClickListener(null);
        viewCustomBtn = null;
    }
}
