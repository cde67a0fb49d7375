/*
 * Registers a Dagger subcomponent that performs member injection on PurchaseHistoryDetails. It
 * uses the same two modules as the purchase history screen, plus whatever the parent component
 * provides.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.purchasehistory.PurchaseHistoryModule;
import com.android.netgeargenie.purchasehistory.details.PurchaseHistoryDetails;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is responsible for provide sub component {@link PurchaseHistoryDetails} class
 *
 * @see PurchaseHistoryModule
 * @see SupportAccessModule
 * @see PurchaseHistoryDetails
 */
@Module(subcomponents = ActivityBuilder_BindPurchaseHistoryDetails.PurchaseHistoryDetailsSubcomponent.class)
public abstract class ActivityBuilder_BindPurchaseHistoryDetails {
    private ActivityBuilder_BindPurchaseHistoryDetails() {
    }

    /**
     * Both modules are installed in this subcomponent, so their bindings are visible only to this
     * injector and its descendants, not to sibling screens.
     */
    @Subcomponent(modules = {
            PurchaseHistoryModule.class,
            SupportAccessModule.class
    })
    public interface PurchaseHistoryDetailsSubcomponent extends AndroidInjector<PurchaseHistoryDetails> {
        // The factory takes the screen instance, binds it, and returns the injector that fills its
        // @Inject members.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PurchaseHistoryDetails> {
        }
    }

}
