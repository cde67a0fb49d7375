package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.PrivacyPolicy;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is responsible for creating sub component for {@link PrivacyPolicy}
 * class.
 *
 * @see SupportAccessModule
 * @see PrivacyPolicy
 */
@Module(subcomponents = ActivityBuilder_BindPrivacyPolicy.PrivacyPolicySubcomponent.class)
public abstract class ActivityBuilder_BindPrivacyPolicy {

    /**
     * Private, so the module is never instantiated.
     */
    private ActivityBuilder_BindPrivacyPolicy() {
    }

    @Subcomponent(modules = SupportAccessModule.class)
    public interface PrivacyPolicySubcomponent extends AndroidInjector<PrivacyPolicy> {
        /**
         * create() takes the PrivacyPolicy instance being injected and binds it into this
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PrivacyPolicy> {
        }

    }

}
