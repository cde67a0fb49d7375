/*
 * Declares a Dagger subcomponent that injects FirmwareContinueModal, with SupportAccessModule as
 * its only module of its own, so every other need must come from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.FirmwareContinueModal;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindFirmwareContinueModal.FirmwareContinueModalSubcomponent.class)
public abstract class ActivityBuilder_BindFirmwareContinueModal {
    private ActivityBuilder_BindFirmwareContinueModal() {
    }

    /**
     * The trailing comma leaves this as a one-element module array.
     */
    @Subcomponent(modules = {
            SupportAccessModule.class,
    })
    public interface FirmwareContinueModalSubcomponent extends AndroidInjector<FirmwareContinueModal> {
        // create binds the modal instance into the child graph.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<FirmwareContinueModal> {
        }
    }
}
