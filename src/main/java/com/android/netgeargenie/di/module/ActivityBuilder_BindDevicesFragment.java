/*
 * Declares the Dagger subcomponent that injects DevicesFragment, whose graph holds seven modules,
 * more than any other subcomponent here. A parent component that includes this module gains the
 * subcomponent as a child and shares its own bindings with it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.devicelist.DevicesFragmentModule;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.logout.LogoutModule;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;
import com.android.netgeargenie.wired.WiredPortScreenModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindDevicesFragment {
    private ActivityBuilder_BindDevicesFragment() {
    }

    /**
     * If two of these modules bound the same key, the build would fail with a duplicate binding,
     * so a new module must not overlap with them.
     */
    @Subcomponent(modules = {
            DevicesFragmentModule.class,
            LogoutModule.class,
            NetworksFragmentModule.class,
            InstantMeshModule.class,
            WiredPortScreenModule.class,
            MonthlyUsageBillingModule.class,
            SupportAccessModule.class
    })
    public interface DevicesFragmentSubcomponent extends AndroidInjector<DevicesFragment> {
        // Dagger generates this factory, and create(fragment) puts that DevicesFragment instance
        // into the graph before injection.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<DevicesFragment> {
        }
    }
}
