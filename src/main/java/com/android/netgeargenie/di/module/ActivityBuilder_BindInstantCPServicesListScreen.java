/*
 * Registers a Dagger subcomponent for InstantCPServicesListScreen whose graph adds
 * SupportAccessModule and CancelSubscriptionModule to what the parent component already provides.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.subscription.CancelSubscriptionModule;
import com.android.netgeargenie.subscription.icpsubscription.InstantCPServicesListScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindInstantCPServicesListScreen.InstantCPServicesListScreenSubcomponent.class)
public abstract class ActivityBuilder_BindInstantCPServicesListScreen {
    /**
     * Private constructor, because Dagger never instantiates this module.
     */
    private ActivityBuilder_BindInstantCPServicesListScreen() {
    }

    /**
     * Bindings here are visible only to this child graph, so the parent cannot inject them.
     */
    @Subcomponent(modules = {
            SupportAccessModule.class,
            CancelSubscriptionModule.class})
    public interface InstantCPServicesListScreenSubcomponent extends AndroidInjector<InstantCPServicesListScreen> {
        // create binds the screen instance.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<InstantCPServicesListScreen> {
        }
    }
}
