/*
 * Registers a Dagger subcomponent that injects the members of HealthAPClientTrafficDetails, whose
 * own graph holds only ClientsTrafficDetailsModule and takes everything else from the parent
 * component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.fragment.HealthAPClientTrafficDetails;
import com.android.netgeargenie.orbipro.clienttrafficdetails.ClientsTrafficDetailsModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindHealthApClientTrafficDetails.HealthAPClientTrafficDetailsSubcomponent.class)
public abstract class ActivityBuilder_BindHealthApClientTrafficDetails {
    /**
     * Prevents instances, since Dagger reads this class only at compile time.
     */
    private ActivityBuilder_BindHealthApClientTrafficDetails() {
    }

    @Subcomponent(modules = {
            ClientsTrafficDetailsModule.class
    })
    public interface HealthAPClientTrafficDetailsSubcomponent extends AndroidInjector<HealthAPClientTrafficDetails> {
        // create(instance) returns the injector for that object.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<HealthAPClientTrafficDetails> {
        }
    }
}
