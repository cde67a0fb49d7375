/*
 * Installs a subcomponent that injects BulkAddSetupInProgress, using SupportAccessModule and
 * bindings from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.setupinprogress.BulkAddSetupInProgress;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindBulkAddSetupInProgress.BulkAddSetupInProgressSubcomponent.class})
public abstract class ActivityBuilder_BindBulkAddSetupInProgress {

    private ActivityBuilder_BindBulkAddSetupInProgress() {
    }

    // Anything BulkAddSetupInProgress injects beyond SupportAccessModule's bindings must come from
    // an ancestor component.
    @Subcomponent(
            modules = {
                    SupportAccessModule.class
            })
    public interface BulkAddSetupInProgressSubcomponent
            extends AndroidInjector<BulkAddSetupInProgress> {

        // create() receives the BulkAddSetupInProgress instance and binds it for use by the listed
        // module.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BulkAddSetupInProgress> {
        }
    }
}
