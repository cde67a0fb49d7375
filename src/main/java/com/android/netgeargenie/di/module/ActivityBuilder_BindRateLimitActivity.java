/*
 * Attaches a subcomponent for RateLimitActivity whose only added module is SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.RateLimitActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is responsible for create sub component of {@link RateLimitActivity}
 *
 * @see SupportAccessModule
 * @see RateLimitActivity
 */
@Module(subcomponents = ActivityBuilder_BindRateLimitActivity.RateLimitActivitySubcomponent.class)
public abstract class ActivityBuilder_BindRateLimitActivity {
    /**
     * Blocks instantiation; the module is used only through its annotation.
     */
    private ActivityBuilder_BindRateLimitActivity() {
    }

    /**
     * Every other dependency of RateLimitActivity must already be bound in the parent component,
     * or compilation fails.
     */
    @Subcomponent(modules = SupportAccessModule.class)
    public interface RateLimitActivitySubcomponent extends AndroidInjector<RateLimitActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RateLimitActivity> {
        }
    }
}
