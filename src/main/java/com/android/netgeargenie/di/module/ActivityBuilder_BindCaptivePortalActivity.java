/*
 * Dagger module that registers a subcomponent for the captive portal activity. The subcomponent
 * draws its bindings from the SSID view-model, VLAN list and support access modules, and its
 * Factory lets dagger.android build an injector for each activity instance.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.ssid.SsidVmModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.CaptivePortalActivity;
import com.android.netgeargenie.vlan.VlanListModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is used to inject the {@link CaptivePortalActivity}.
 */
@dagger.Module(subcomponents = ActivityBuilder_BindCaptivePortalActivity.CaptivePortalActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCaptivePortalActivity {

    /**
     * Private constructor: the module only declares the subcomponent and is never instantiated.
     */
    private ActivityBuilder_BindCaptivePortalActivity() {
    }

    @Subcomponent(modules = {SsidVmModule.class, VlanListModule.class, SupportAccessModule.class})
    public interface CaptivePortalActivitySubcomponent extends AndroidInjector<CaptivePortalActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CaptivePortalActivity> {
        }
    }
}
