/*
 * Declares a child injector for SubscriptionDetailsView, available to any parent component
 * including this module. The nested Factory receives the view, and the subcomponent it creates
 * injects it from four listed modules combined with the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.subscription.CancelSubscriptionModule;
import com.android.netgeargenie.subscription.SubscriptionDetailModule;
import com.android.netgeargenie.subscription.SubscriptionDetailsView;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SubscriptionDetailsView}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindSubscriptionDetailsView.SubscriptionDetailsViewSubcomponent.class})
public abstract class ActivityBuilder_BindSubscriptionDetailsView {

    // Private, since this annotation-only class needs no instances.
    private ActivityBuilder_BindSubscriptionDetailsView() {
    }


    // Four modules are merged for this view, and Dagger rejects the build if any two bind the same
    // key.
    @Subcomponent(modules = {SubscriptionDetailModule.class, SupportAccessModule.class,
            VPNSubscriptionDetailModule.class, CancelSubscriptionModule.class})
    public interface SubscriptionDetailsViewSubcomponent extends AndroidInjector<SubscriptionDetailsView> {

        // create(view) binds the SubscriptionDetailsView instance before its members are injected.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SubscriptionDetailsView> {
        }

    }


}
