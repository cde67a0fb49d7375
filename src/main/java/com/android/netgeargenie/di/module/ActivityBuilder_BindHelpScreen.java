/*
 * Declares a Dagger subcomponent that injects HelpScreen, with SupportAccessModule as its only
 * module of its own.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.HelpScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindHelpScreen.HelpScreenSubcomponent.class)
public abstract class ActivityBuilder_BindHelpScreen {
    private ActivityBuilder_BindHelpScreen() {
    }

    /**
     * Any HelpScreen dependency that SupportAccessModule does not provide must be bound in the
     * parent component.
     */
    @Subcomponent(modules = {SupportAccessModule.class})
    public interface HelpScreenSubcomponent extends AndroidInjector<HelpScreen> {
        // create binds the HelpScreen instance.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<HelpScreen> {
        }
    }
}
