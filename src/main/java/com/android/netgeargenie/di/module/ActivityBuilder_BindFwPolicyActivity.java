/*
 * Declares the Dagger subcomponent for FwPolicyActivity, pairing FwPolicyActivityModule with
 * SupportAccessModule on top of the parent component's graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivity;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent.class)
public abstract class ActivityBuilder_BindFwPolicyActivity {
    /**
     * Private constructor, because Dagger uses only the annotations.
     */
    private ActivityBuilder_BindFwPolicyActivity() {
    }

    @Subcomponent(modules = {
            FwPolicyActivityModule.class,
            SupportAccessModule.class,
    })
    public interface FwPolicyActivitySubcomponent extends AndroidInjector<FwPolicyActivity> {
        // Dagger generates this factory, and each create call builds a new subcomponent for the
        // given FwPolicyActivity and returns its injector.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<FwPolicyActivity> {
        }
    }
}
