/*
 * Declares a Dagger subcomponent that injects a ScanBarQrCodeActivity. Any component that installs
 * this module can create that subcomponent through its Factory. The injected members are filled
 * from the four listed modules plus bindings inherited from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.health.BrHealthModule;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.ScanBarQrCodeActivity;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
        subcomponents = {ActivityBuilder_BindBarQrScanActivity.ScanBarQrCodeActivitySubcomponent.class})
public abstract class ActivityBuilder_BindBarQrScanActivity {

    private ActivityBuilder_BindBarQrScanActivity() {
    }

    // Bindings from these modules are visible only inside this subcomponent. Their order in the
    // list has no effect on how Dagger resolves them.
    @Subcomponent(
            modules = {
                    InstantMeshModule.class,
                    AddDevicesModule.class,
                    BrHealthModule.class,
                    SupportAccessModule.class
            })
    public interface ScanBarQrCodeActivitySubcomponent extends AndroidInjector<ScanBarQrCodeActivity> {

        // create() binds the activity instance itself into the new graph, so the listed modules
        // can depend on it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScanBarQrCodeActivity> {
        }
    }
}
