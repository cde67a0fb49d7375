/*
 * ButterKnife binding for PrGeneral. The constructor looks up the switch and both buttons under a
 * root view, assigns them to the activity's fields and routes both button clicks to onViewClicked
 * through debouncing listeners, which drop rapid repeat clicks. unbind reverses this: it clears
 * the fields and the listeners and drops the target. A second unbind call throws.
 */
package com.android.netgeargenie.pr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;

public class PrGeneral_ViewBinding implements Unbinder {
    private PrGeneral target;

    private View saveButtonView;

    private View cancelButtonView;

    @UiThread
    public PrGeneral_ViewBinding(PrGeneral target) {
        // The one-argument form uses the window's decor view as the root, so the layout must
        // already be set; PrGeneral binds after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrGeneral_ViewBinding(final PrGeneral target, View source) {
        this.target = target;

        View view;
        target.mSwitchLldp = Utils.findRequiredViewAsType(source, R.id.mSwitchLldp, "field 'mSwitchLldp'", SwitchCompat.class);
        // A required lookup, so a layout without this id makes binding throw instead of leaving
        // the field null.
        view = Utils.findRequiredView(source, R.id.mTvSaveButton, "field 'mTvSaveButton' and method 'onViewClicked'");
        target.mTvSaveButton = Utils.castView(view, R.id.mTvSaveButton, "field 'mTvSaveButton'", CustomButton.class);
        // Kept only so unbind can remove the click listener it installs below.
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCancelButton, "field 'mTvCancelButton' and method 'onViewClicked'");
        target.mTvCancelButton = Utils.castView(view, R.id.mTvCancelButton, "field 'mTvCancelButton'", CustomButton.class);
        cancelButtonView = view;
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
        PrGeneral target = this.target;
        // Clearing target marks the binding as used up; calling unbind again hits this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchLldp = null;
        target.mTvSaveButton = null;
        target.mTvCancelButton = null;

        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
