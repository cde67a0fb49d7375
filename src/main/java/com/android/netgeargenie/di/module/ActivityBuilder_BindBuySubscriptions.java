/*
 * Installs a subcomponent that injects BuySubscriptions. Its members are resolved from
 * BuySubscriptionModule, SupportAccessModule and the parent graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.onecloudresponsepages.BuySubscriptionModule;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_BindBuySubscriptions.BuySubscriptionsSubcomponent.class
        })
public abstract class ActivityBuilder_BindBuySubscriptions {

    private ActivityBuilder_BindBuySubscriptions() {
    }

    // Both modules share one graph for BuySubscriptions. Removing either makes any injected member
    // that relies on it unresolvable at compile time.
    @Subcomponent(
            modules = {
                    BuySubscriptionModule.class,
                    SupportAccessModule.class
            })
    public interface BuySubscriptionsSubcomponent extends AndroidInjector<BuySubscriptions> {

        // create() binds the BuySubscriptions instance before injection.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BuySubscriptions> {
        }
    }
}
