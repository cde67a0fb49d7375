/*
 * Gives the including parent component an injector for DefaultStaticRouteActivity. The nested
 * Factory takes the activity and returns a subcomponent whose inject call resolves dependencies
 * from RoutingVLANViewModule, SupportAccessModule and the parent.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.staticroute.DefaultStaticRouteActivity;
import com.android.netgeargenie.staticroute.RoutingVLANViewModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link DefaultStaticRouteActivity}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindStaticRouteVLANList.DefaultStaticRouteActivitySubcomponent.class})
public abstract class ActivityBuilder_BindStaticRouteVLANList {

    // Kept private; the class carries annotations only.
    private ActivityBuilder_BindStaticRouteVLANList() {
    }


    // Injection of DefaultStaticRouteActivity sees these two modules plus the parent's bindings.
    @Subcomponent(modules = {RoutingVLANViewModule.class, SupportAccessModule.class})
    public interface DefaultStaticRouteActivitySubcomponent extends AndroidInjector<DefaultStaticRouteActivity> {

        // create takes the DefaultStaticRouteActivity instance and binds it into this graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DefaultStaticRouteActivity> {
        }

    }


}
