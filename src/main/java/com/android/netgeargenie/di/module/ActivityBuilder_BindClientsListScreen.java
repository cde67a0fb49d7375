/*
 * Installs a subcomponent that injects ClientsListScreen from ClientListModule,
 * SupportAccessModule and the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.connectedclientslist.ClientListModule;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindClientsListScreen.ClientsListScreenSubcomponent.class})
public abstract class ActivityBuilder_BindClientsListScreen {

    private ActivityBuilder_BindClientsListScreen() {
    }

    // Every member ClientsListScreen requests must be met by these two modules or an ancestor, or
    // Dagger fails at compile time.
    @Subcomponent(
            modules = {
                    ClientListModule.class,
                    SupportAccessModule.class
            })
    public interface ClientsListScreenSubcomponent extends AndroidInjector<ClientsListScreen> {

        // create() binds the ClientsListScreen instance into the graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ClientsListScreen> {
        }
    }
}
