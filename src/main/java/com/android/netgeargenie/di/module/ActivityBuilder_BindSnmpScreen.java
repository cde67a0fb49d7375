/*
 * Lets the parent component that includes this module build an injector for SNMPScreen, using
 * SNMPModule and SupportAccessModule on top of the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.snmp.SNMPModule;
import com.android.netgeargenie.snmp.SNMPScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SNMPScreen}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSnmpScreen.SNMPScreenSubcomponent.class})
public abstract class ActivityBuilder_BindSnmpScreen {

    // Annotation-only class, so the empty constructor is private.
    private ActivityBuilder_BindSnmpScreen() {
    }


    // The two listed modules join the parent's bindings for SNMPScreen injection.
    @Subcomponent(modules = {SNMPModule.class, SupportAccessModule.class})
    public interface SNMPScreenSubcomponent extends AndroidInjector<SNMPScreen> {

        // create receives the SNMPScreen instance and binds it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SNMPScreen> {
        }

    }


}
