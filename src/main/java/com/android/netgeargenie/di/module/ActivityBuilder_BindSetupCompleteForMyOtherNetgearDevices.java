/*
 * Makes a child injector for SetupCompleteForMyOtherNetgearDevices available to the parent that
 * includes this module. The nested Factory is handed the screen, and the resulting subcomponent's
 * inject call fills its @Inject fields and methods from SupportAccessModule plus inherited
 * bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.SetupCompleteForMyOtherNetgearDevices;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SetupCompleteForMyOtherNetgearDevices}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices.SetupCompleteForMyOtherNetgearDevicesSubcomponent.class})
public abstract class ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices {

    // Never instantiated; it exists for its annotations.
    private ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices() {
    }


    // SupportAccessModule is the single module added here; everything else must come from the
    // parent.
    @Subcomponent(modules = {SupportAccessModule.class})
    public interface SetupCompleteForMyOtherNetgearDevicesSubcomponent extends AndroidInjector<SetupCompleteForMyOtherNetgearDevices> {

        // The instance passed to create is bound into this graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SetupCompleteForMyOtherNetgearDevices> {
        }

    }


}
