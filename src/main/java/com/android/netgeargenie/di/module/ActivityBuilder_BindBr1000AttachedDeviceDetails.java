/*
 * Installs a subcomponent for Br1000AttachedDeviceDetails, whose injected members come from
 * SupportAccessModule and the parent graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.attcheddevices.Br1000AttachedDeviceDetails;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_BindBr1000AttachedDeviceDetails.Br1000AttachedDeviceDetailsSubcomponent.class
        })
public abstract class ActivityBuilder_BindBr1000AttachedDeviceDetails {

    private ActivityBuilder_BindBr1000AttachedDeviceDetails() {
    }

    // Dagger checks at compile time that every member Br1000AttachedDeviceDetails asks for can be
    // met from this module or an ancestor.
    @Subcomponent(
            modules = {
                    SupportAccessModule.class
            })
    public interface Br1000AttachedDeviceDetailsSubcomponent
            extends AndroidInjector<Br1000AttachedDeviceDetails> {

        // create() receives the Br1000AttachedDeviceDetails instance and binds it into the graph
        // it builds.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<Br1000AttachedDeviceDetails> {
        }
    }
}
