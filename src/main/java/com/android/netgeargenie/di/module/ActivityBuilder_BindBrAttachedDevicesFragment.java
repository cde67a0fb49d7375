/*
 * Installs a subcomponent that injects BrAttachedDevicesFragment, with AttacheDeviceModule as its
 * only module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.attcheddevices.AttacheDeviceModule;
import com.android.netgeargenie.br.attcheddevices.BrAttachedDevicesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here makes its Factory injectable in any component that installs this
 * module. That Factory is how an injector for the fragment is obtained.
 */
@dagger.Module(
        subcomponents = {
                ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.class
        })
public abstract class ActivityBuilder_BindBrAttachedDevicesFragment {

    private ActivityBuilder_BindBrAttachedDevicesFragment() {
    }

    @Subcomponent(
            modules = {
                    AttacheDeviceModule.class
            })
    public interface BrAttachedDevicesFragmentSubcomponent
            extends AndroidInjector<BrAttachedDevicesFragment> {

        // create() binds the fragment instance into the new graph before injection runs.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BrAttachedDevicesFragment> {
        }
    }
}
