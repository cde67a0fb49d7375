/*
 * Adds a child injector for SelectSwitchActivity to whichever parent component includes this
 * module. The parent gets the nested Factory, passes it the activity, and the resulting
 * subcomponent injects that activity's @Inject members using the three listed modules.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.SelectSwitchActivity;
import com.android.netgeargenie.wired.WiredPortScreenModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link SelectSwitchActivity}.
 */
@dagger.Module(subcomponents = ActivityBuilder_BindSelectSwitchActivity.SelectSwitchActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSelectSwitchActivity {

    /**
     * Not to be created, since the class only carries Dagger annotations.
     */
    private ActivityBuilder_BindSelectSwitchActivity() {
    }


    /**
     * Bindings from these three modules plus the parent's are visible when injecting
     * SelectSwitchActivity.
     */
    @Subcomponent(modules = {NetworkDeviceListModule.class, WiredPortScreenModule.class, SupportAccessModule.class})
    public interface SelectSwitchActivitySubcomponent extends AndroidInjector<SelectSwitchActivity> {

        // create(activity) binds the given SelectSwitchActivity as an instance inside this graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectSwitchActivity> {
        }

    }


}
