/*
 * Turns a layout id and its inflated root view into the matching generated binding object. The
 * array overload narrows to a single root view and reuses the view overload, and the lookups by
 * tag and by BR id answer with nothing.
 */
package com.torvilor.commonaccount;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.commonaccount.databinding.CamActivityAccountManagementBinding;
import com.torvilor.commonaccount.databinding.CamActivityLandingBinding;
import com.torvilor.commonaccount.databinding.CamActivityMfaBinding;

/**
 * Maps the account SDK's three data-binding layouts to their binding classes (the app's mapper
 * collects this one).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Compares the id against each of the three layouts in turn and returns null for any other
        // id.
        if (layoutId == R.layout.cam_activity_landing) {
            return new CamActivityLandingBinding(component, view);
        } else if (layoutId == R.layout.cam_activity_mfa) {
            return new CamActivityMfaBinding(component, view);
        } else if (layoutId == R.layout.cam_activity_account_management) {
            return new CamActivityAccountManagementBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only a one-view root is bound: a null array, or an array of, say, two views, yields null
        // without calling the single-view overload.
        return views == null || views.length != 1 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
