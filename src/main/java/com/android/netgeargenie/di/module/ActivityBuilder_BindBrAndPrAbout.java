/*
 * Installs a subcomponent that injects BrAndPrAbout, using ActivityModule plus bindings inherited
 * from the parent.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.about.BrAndPrAbout;
import com.android.netgeargenie.di.ActivityModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindBrAndPrAbout.BrAndPrAboutSubcomponent.class})
public abstract class ActivityBuilder_BindBrAndPrAbout {

    private ActivityBuilder_BindBrAndPrAbout() {
    }

    // Only ActivityModule is listed, so anything else BrAndPrAbout needs must already be bound by
    // an enclosing component.
    @Subcomponent(
            modules = {
                    ActivityModule.class
            })
    public interface BrAndPrAboutSubcomponent extends AndroidInjector<BrAndPrAbout> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BrAndPrAbout> {
        }
    }
}
