/*
 * Provides the including parent component with an injector for UnmanagedDeviceDashboard. The
 * nested Factory takes the dashboard, and the subcomponent it returns injects members from
 * ActivityModule, SupportAccessModule and inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.UnmanagedDeviceDashboard;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link UnmanagedDeviceDashboard}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindUnmanagedDeviceDashboard.UnmanagedDeviceDashboardSubcomponent.class})
public abstract class ActivityBuilder_BindUnmanagedDeviceDashboard {

    // Private so this annotation-only class has no instances.
    private ActivityBuilder_BindUnmanagedDeviceDashboard() {
    }


    // ActivityModule and SupportAccessModule join the parent's bindings for the dashboard.
    @Subcomponent(modules = {ActivityModule.class, SupportAccessModule.class})
    public interface UnmanagedDeviceDashboardSubcomponent extends AndroidInjector<UnmanagedDeviceDashboard> {

        // create takes the UnmanagedDeviceDashboard instance and binds it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UnmanagedDeviceDashboard> {
        }

    }


}
