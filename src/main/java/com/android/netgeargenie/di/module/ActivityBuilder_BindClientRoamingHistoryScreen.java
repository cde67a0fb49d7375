/*
 * Installs a subcomponent that injects ClientRoamingHistoryScreen, resolving members from
 * ClientListModule, SupportAccessModule and inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.connectedclientslist.ClientListModule;
import com.android.netgeargenie.connectedclientslist.ClientRoamingHistoryScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_BindClientRoamingHistoryScreen.ClientRoamingHistoryScreenSubcomponent.class
        })
public abstract class ActivityBuilder_BindClientRoamingHistoryScreen {

    private ActivityBuilder_BindClientRoamingHistoryScreen() {
    }

    // The module list matches the client data and client list subcomponents. A binding added to
    // ClientListModule therefore becomes available on all three screens, while each keeps a
    // separate graph.
    @Subcomponent(
            modules = {
                    ClientListModule.class,
                    SupportAccessModule.class
            })
    public interface ClientRoamingHistoryScreenSubcomponent
            extends AndroidInjector<ClientRoamingHistoryScreen> {

        // create() binds the ClientRoamingHistoryScreen instance before its members are injected.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ClientRoamingHistoryScreen> {
        }
    }
}
