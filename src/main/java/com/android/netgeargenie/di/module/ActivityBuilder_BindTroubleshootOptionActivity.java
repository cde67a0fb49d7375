/*
 * Declares for the including parent component a child injector for TroubleshootOptionActivity. The
 * parent hands the activity to the nested Factory and receives a subcomponent that injects @Inject
 * members from SupportAccessModule, DeviceStatusModule and inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.troubleshoot.DeviceStatusModule;
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link TroubleshootOptionActivity}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindTroubleshootOptionActivity.TroubleshootOptionActivitySubcomponent.class})
public abstract class ActivityBuilder_BindTroubleshootOptionActivity {

    // Kept private; the class holds annotations only.
    private ActivityBuilder_BindTroubleshootOptionActivity() {
    }


    // Both modules combine with the parent's bindings, and they must not bind the same key.
    @Subcomponent(modules = {SupportAccessModule.class, DeviceStatusModule.class})
    public interface TroubleshootOptionActivitySubcomponent extends AndroidInjector<TroubleshootOptionActivity> {

        // create takes the TroubleshootOptionActivity and binds it so modules can depend on it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TroubleshootOptionActivity> {
        }

    }


}
