/*
 * Gives any parent component that includes this module a child subcomponent that injects the
 * members of DevicesNotificationsFragment using ActivityModule bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindDevicesNotificationsFragment.DevicesNotificationsFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindDevicesNotificationsFragment {
    /**
     * Blocks instantiation, since Dagger reads only the annotations on this abstract class.
     */
    private ActivityBuilder_BindDevicesNotificationsFragment() {
    }

    @Subcomponent(modules = {
            ActivityModule.class
    })
    public interface DevicesNotificationsFragmentSubcomponent extends AndroidInjector<DevicesNotificationsFragment> {
        // create takes the instance to inject and returns the AndroidInjector for it.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<DevicesNotificationsFragment> {
        }
    }
}
