/*
 * Declares the Dagger subcomponent that injects InstantCaptivePortalSubscription, combining
 * InstantCaptivePortalSubscriptionModule and SupportAccessModule with the parent component's
 * bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscription;
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscriptionModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindInstantCaptivePortalSubscription.InstantCaptivePortalSubscriptionSubcomponent.class)
public abstract class ActivityBuilder_BindInstantCaptivePortalSubscription {
    /**
     * Never constructed, because the abstract module exists only for its annotation.
     */
    private ActivityBuilder_BindInstantCaptivePortalSubscription() {
    }

    /**
     * A type bound in both modules would be rejected at compile time as a duplicate binding.
     */
    @Subcomponent(modules = {
            InstantCaptivePortalSubscriptionModule.class,
            SupportAccessModule.class})
    public interface InstantCaptivePortalSubscriptionSubcomponent extends AndroidInjector<InstantCaptivePortalSubscription> {
        // create(instance) binds that object, and its injector then fills in the object's injected
        // members.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<InstantCaptivePortalSubscription> {
        }
    }
}
