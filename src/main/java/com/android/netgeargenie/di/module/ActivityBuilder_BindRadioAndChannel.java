/*
 * Gives RadioAndChannel its own Dagger subcomponent, whose only extra module is
 * RadioAndChannelModule; all other bindings come from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.fragment.RadioAndChannel;
import com.android.netgeargenie.wifi.radioandchannel.RadioAndChannelModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is responsible for creating sub component for {@link RadioAndChannel}
 * class.
 *
 * @see RadioAndChannel
 * @see RadioAndChannelModule
 **/

@Module(subcomponents = ActivityBuilder_BindRadioAndChannel.RadioAndChannelSubcomponent.class)
public abstract class ActivityBuilder_BindRadioAndChannel {
    private ActivityBuilder_BindRadioAndChannel() {
    }

    /**
     * Unlike most screens here, SupportAccessModule is not installed, so any such bindings
     * RadioAndChannel uses must be supplied by the parent.
     */
    @Subcomponent(modules = RadioAndChannelModule.class)
    public interface RadioAndChannelSubcomponent extends AndroidInjector<RadioAndChannel> {
        /**
         * create binds the RadioAndChannel instance into this subcomponent and returns its
         * injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RadioAndChannel> {
        }
    }
}
