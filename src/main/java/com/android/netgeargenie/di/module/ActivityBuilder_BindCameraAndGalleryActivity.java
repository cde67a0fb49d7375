/*
 * Installs a subcomponent that injects CameraAndGalleryActivity, with SupportAccessModule as its
 * only module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.CameraAndGalleryActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_BindCameraAndGalleryActivity.CameraAndGalleryActivitySubcomponent.class
        })
public abstract class ActivityBuilder_BindCameraAndGalleryActivity {

    private ActivityBuilder_BindCameraAndGalleryActivity() {
    }

    // Dagger validates at compile time that each member CameraAndGalleryActivity asks for is bound
    // here or in an ancestor.
    @Subcomponent(
            modules = {
                    SupportAccessModule.class
            })
    public interface CameraAndGalleryActivitySubcomponent
            extends AndroidInjector<CameraAndGalleryActivity> {

        // create() takes the activity instance and binds it into the new graph, so bindings can
        // depend on it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CameraAndGalleryActivity> {
        }
    }
}
