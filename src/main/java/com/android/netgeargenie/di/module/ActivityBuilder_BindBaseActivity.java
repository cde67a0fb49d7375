/*
 * Registers a subcomponent that injects a BaseActivity, using SupportAccessModule plus whatever
 * the installing component already binds.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.BaseActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.class})
public abstract class ActivityBuilder_BindBaseActivity {

    // The constructor is private because Dagger never needs an instance: the module declares no
    // binding methods, only the subcomponent link.
    private ActivityBuilder_BindBaseActivity() {
    }

    @Subcomponent(
            modules = {
                    SupportAccessModule.class
            })
    public interface BaseActivitySubcomponent extends AndroidInjector<BaseActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BaseActivity> {
        }
    }
}
