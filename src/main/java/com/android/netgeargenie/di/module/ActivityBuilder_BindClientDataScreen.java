/*
 * Installs a subcomponent that injects ClientDataScreen from ClientListModule, SupportAccessModule
 * and the parent graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.connectedclientslist.ClientDataScreen;
import com.android.netgeargenie.connectedclientslist.ClientListModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindClientDataScreen.ClientDataScreenSubcomponent.class})
public abstract class ActivityBuilder_BindClientDataScreen {

    private ActivityBuilder_BindClientDataScreen() {
    }

    // The same two modules back the roaming history and client list subcomponents. Each has its
    // own graph, so any scoped object is not shared with those screens.
    @Subcomponent(
            modules = {
                    ClientListModule.class,
                    SupportAccessModule.class
            })
    public interface ClientDataScreenSubcomponent extends AndroidInjector<ClientDataScreen> {

        // create() binds the ClientDataScreen instance into its graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ClientDataScreen> {
        }
    }
}
