/*
 * Registers a Dagger subcomponent that injects PurchaseHistory. The parent component that includes
 * this module creates it through the nested Factory. The subcomponent resolves the screen's
 * dependencies from PurchaseHistoryModule, SupportAccessModule and the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.purchasehistory.PurchaseHistory;
import com.android.netgeargenie.purchasehistory.PurchaseHistoryModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is responsible for provide sub component {@link PurchaseHistory} class
 *
 * @see PurchaseHistoryModule
 * @see SupportAccessModule
 * @see PurchaseHistory
 */
@Module(subcomponents = ActivityBuilder_BindPurchaseHistory.PurchaseHistorySubcomponent.class)
public abstract class ActivityBuilder_BindPurchaseHistory {
    private ActivityBuilder_BindPurchaseHistory() {
    }

    /**
     * If PurchaseHistory needs a type that neither these modules nor the parent provide,
     * compilation fails.
     */
    @Subcomponent(modules = {PurchaseHistoryModule.class, SupportAccessModule.class})
    public interface PurchaseHistorySubcomponent extends AndroidInjector<PurchaseHistory> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PurchaseHistory> {
        }
    }

}
