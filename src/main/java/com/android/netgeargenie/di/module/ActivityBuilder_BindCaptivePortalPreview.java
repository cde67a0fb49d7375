/*
 * Dagger module that registers a subcomponent for the captive portal preview. The subcomponent
 * uses only the support access module, and its Factory lets dagger.android create an injector for
 * each preview instance.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.CaptivePortalPreview;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is used to inject the {@link CaptivePortalPreview}.
 */
@dagger.Module(subcomponents = ActivityBuilder_BindCaptivePortalPreview.CaptivePortalPreviewSubcomponent.class)
public abstract class ActivityBuilder_BindCaptivePortalPreview {

    private ActivityBuilder_BindCaptivePortalPreview() {
    }

    @Subcomponent(modules = SupportAccessModule.class)
    public interface CaptivePortalPreviewSubcomponent extends AndroidInjector<CaptivePortalPreview> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CaptivePortalPreview> {
        }
    }
}
