/*
 * Installs a subcomponent that injects BrPortStatus. It combines port configuration, VLAN list and
 * support access bindings from three modules with those of the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.portconfig.BrPortStatus;
import com.android.netgeargenie.br.portconfig.PortConfigModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.vlan.VlanListModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindBrPortStatus.BrPortStatusSubcomponent.class})
public abstract class ActivityBuilder_BindBrPortStatus {

    private ActivityBuilder_BindBrPortStatus() {
    }

    // The three modules form one graph, so BrPortStatus can receive objects from any of them. A
    // key bound in two of them would be reported as a duplicate.
    @Subcomponent(
            modules = {
                    PortConfigModule.class,
                    VlanListModule.class,
                    SupportAccessModule.class
            })
    public interface BrPortStatusSubcomponent extends AndroidInjector<BrPortStatus> {

        // create() binds the BrPortStatus instance into that graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BrPortStatus> {
        }
    }
}
