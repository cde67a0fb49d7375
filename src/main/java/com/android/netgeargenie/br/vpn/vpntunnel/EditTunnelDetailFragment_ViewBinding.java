/*
 * Binds the edit fragment's two input fields, their layouts and the Save button from the inflated
 * root, and routes Save clicks to onViewClicked through a debouncing listener. unbind undoes all
 * of it once; a second call throws.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditTunnelDetailFragment_ViewBinding implements Unbinder {
    private EditTunnelDetailFragment target;
    private View clickView;

    @UiThread
    public EditTunnelDetailFragment_ViewBinding(final EditTunnelDetailFragment fragment, View source) {
        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message.
        target = fragment;
        fragment.mEtTunnelName = Utils.findRequiredViewAsType(source, R.id.mEtTunnelName,
                "field 'mEtTunnelName'", CustomTextInputEditText.class);
        fragment.mTilTunnelName = Utils.findRequiredViewAsType(source, R.id.mTilTunnelName,
                "field 'mTilTunnelName'", TextInputLayout.class);
        fragment.mEtTunnelDescription = Utils.findRequiredViewAsType(source, R.id.mEtTunnelDescription,
                "field 'mEtTunnelDescription'", CustomTextInputEditText.class);
        fragment.mTilTunnelDescription = Utils.findRequiredViewAsType(source, R.id.mTilTunnelDescription,
                "field 'mTilTunnelDescription'", TextInputLayout.class);
        View view = Utils.findRequiredView(source, R.id.mBtnSave,
                "field 'mBtnSave' and method 'onViewClicked'");
        fragment.mBtnSave = Utils.castView(view,
                R.id.mBtnSave, "field 'mBtnSave'", CustomButton.class);
        // Kept so unbind can detach the listener, which otherwise holds the fragment through the
        // button.
        clickView = view;
        // The debouncing listener ignores taps that arrive while a previous one is still pending,
        // so a quick double tap does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditTunnelDetailFragment fragment = target;
        // target serves as the bound flag: null means the bindings were already cleared.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.mEtTunnelName = null;
        fragment.mTilTunnelName = null;
        fragment.mEtTunnelDescription = null;
        fragment.mTilTunnelDescription = null;
        fragment.mBtnSave = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
