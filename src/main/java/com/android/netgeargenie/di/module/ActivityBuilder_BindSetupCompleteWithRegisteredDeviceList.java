/*
 * Declares, for any parent component including it, a child injector for
 * SetupCompleteWithRegisteredDeviceList. The parent uses the nested Factory with the screen
 * instance; the subcomponent built from it draws on three listed modules and the parent's bindings
 * when inject runs.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.registrationkey.RegistrationKeyModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.SetupCompleteWithRegisteredDeviceList;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SetupCompleteWithRegisteredDeviceList}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList.SetupCompleteWithRegisteredDeviceListSubcomponent.class})
public abstract class ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList {

    // Private so the annotation-only class is not constructed.
    private ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList() {
    }


    // Three modules are merged here; none of them may bind the same key twice, or the Dagger build
    // fails.
    @Subcomponent(modules = {RegistrationKeyModule.class, SupportAccessModule.class,
            AddDevicesModule.class})
    public interface SetupCompleteWithRegisteredDeviceListSubcomponent extends AndroidInjector<SetupCompleteWithRegisteredDeviceList> {

        // create(screen) binds the SetupCompleteWithRegisteredDeviceList it is given before
        // injecting it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SetupCompleteWithRegisteredDeviceList> {
        }

    }


}
