/*
 * Declares the Dagger subcomponent that injects GroupPortConfigWizard, merging ActivityModule,
 * SupportAccessModule and GroupPortConfigVMModule into one child graph of the including parent
 * component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.portconfig.GroupPortConfigVMModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.GroupPortConfigWizard;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindGroupPortConfigWizard.GroupPortConfigWizardSubcomponent.class)
public abstract class ActivityBuilder_BindGroupPortConfigWizard {
    private ActivityBuilder_BindGroupPortConfigWizard() {
    }

    /**
     * All three modules share this graph, so a key bound in two of them fails compilation as a
     * duplicate binding.
     */
    @Subcomponent(modules = {
            ActivityModule.class,
            SupportAccessModule.class,
            GroupPortConfigVMModule.class
    })
    public interface GroupPortConfigWizardSubcomponent extends AndroidInjector<GroupPortConfigWizard> {
        // create binds the wizard instance into the graph.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<GroupPortConfigWizard> {
        }
    }
}
