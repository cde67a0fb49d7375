/*
 * Installs a subcomponent that injects ConfigBackupListActivity. It combines configuration backup,
 * firmware compatibility and support access bindings from three modules with those of the parent
 * component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.configbackup.ConfigBackupModule;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_BindConfigBackupListActivity.ConfigBackupListActivitySubcomponent.class
        })
public abstract class ActivityBuilder_BindConfigBackupListActivity {

    private ActivityBuilder_BindConfigBackupListActivity() {
    }

    // All three modules merge into one graph, so ConfigBackupListActivity can receive objects from
    // any of them. The same key bound in two of them is a duplicate-binding error. Removing
    // FwCompatibilityModule breaks any member that needs its bindings.
    @Subcomponent(
            modules = {
                    ConfigBackupModule.class,
                    FwCompatibilityModule.class,
                    SupportAccessModule.class
            })
    public interface ConfigBackupListActivitySubcomponent
            extends AndroidInjector<ConfigBackupListActivity> {

        // create() binds the ConfigBackupListActivity instance into that graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConfigBackupListActivity> {
        }
    }
}
