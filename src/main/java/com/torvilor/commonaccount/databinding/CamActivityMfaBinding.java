package com.torvilor.commonaccount.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torvilor.commonaccount.R;

/**
 * Binding of layout cam_activity_mfa (no data-binding compiler runs in this build, so it is written out): the
 * views its screen reads, looked up once by id. The layout binds no variables.
 */
public class CamActivityMfaBinding extends ViewDataBinding {

    @NonNull
    public final WebView wvMfa;

    public CamActivityMfaBinding(Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        wvMfa = root.findViewById(R.id.wvMfa);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
