/*
 * Installs a subcomponent that injects ConfigureVLAN. Its members are resolved from RADIUS
 * configuration, VLAN configuration, VLAN ACL and support access bindings from four modules, plus
 * the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.configvlan.ConfigureVLANModule;
import com.android.netgeargenie.configvlan.acl.VlanAclModule;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.ConfigureVLAN;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindConfigureVLAN.ConfigureVLANSubcomponent.class})
public abstract class ActivityBuilder_BindConfigureVLAN {

    private ActivityBuilder_BindConfigureVLAN() {
    }

    // These four modules form one graph. Three of them are also used by the
    // ConfigureVLANNetworkConfStep2 subcomponent, but scoped objects are not shared because each
    // subcomponent builds its own graph.
    @Subcomponent(
            modules = {
                    RadiusConfigurationModule.class,
                    ConfigureVLANModule.class,
                    VlanAclModule.class,
                    SupportAccessModule.class
            })
    public interface ConfigureVLANSubcomponent extends AndroidInjector<ConfigureVLAN> {

        // create() binds the ConfigureVLAN instance into the graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConfigureVLAN> {
        }
    }
}
