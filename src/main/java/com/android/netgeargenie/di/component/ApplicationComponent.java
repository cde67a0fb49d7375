/*
 * Builds the application-wide Dagger graph from AndroidSupportInjectionModule, ApplicationModule
 * and ActivityBuilder, then fills @Inject fields in the app, control and API-handler classes
 * listed below. The Application must be handed to the builder before build(), and callers then
 * pass an object they have already created to the matching inject overload. @Singleton bindings
 * live as long as one component instance, so building a second component gives a second set of
 * singletons.
 */
package com.android.netgeargenie.di.component;

import android.app.Application;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.control.AppReviewManager;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.DeviceModelControl;
import com.android.netgeargenie.control.MainDashboardsAllLocationControl;
import com.android.netgeargenie.control.ManageNetworkLocation;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.control.SwitchModelControl;
import com.android.netgeargenie.di.module.ActivityBuilder;
import com.android.netgeargenie.di.module.ApplicationModule;
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceJSONAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceManuallyJSONAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.AddMultipleDeviceAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.GenericApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.GetSupportedDevicesAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.GetVLANListAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ManageNotificationApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.SetSwitchPortMirrioringAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.SetWirelessRegionAPIHandler;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**This is application scoped component and connects the other dependencies
 *
 */
@Singleton
@Component(modules = {AndroidSupportInjectionModule.class,
        ApplicationModule.class,
        ActivityBuilder.class})
public interface ApplicationComponent extends AndroidInjector<Object> {

    // Dagger generates this builder. Because application(...) supplies a required instance,
    // calling build() without it throws an IllegalStateException.
    @Component.Builder
    interface Builder{
        ApplicationComponent build();
        @BindsInstance Builder application(Application application);
    }

    // Java picks among these overloads by the argument's static type, and Dagger fills only the
    // @Inject members of that declared class, not extra fields of a subclass.
    void inject(AppController target);
    void inject(MainDashboardsAllLocationControl target);
    void inject(AddDeviceJSONAPIHandler target);
    void inject(AddDeviceManuallyJSONAPIHandler target);
    void inject(AddMultipleDeviceAPIHandler target);
    void inject(GenericApiHandler target);
    void inject(GetSupportedDevicesAPIHandler target);
    void inject(GetVLANListAPIHandler target);
    void inject(ManageNotificationApiHandler target);
    void inject(SetSwitchPortMirrioringAPIHandler target);
    void inject(SetWirelessRegionAPIHandler target);
    void inject(AppReviewManager target);
    void inject(SwitchModelControl target);
    void inject(DeviceImageSaveControl target);
    void inject(SubscriptionPlanControl target);
    void inject(ManageNetworkLocation target);
    void inject(DeviceModelControl target);
    // An argument whose static type matches none of these overloads falls to the inherited
    // inject(Object).
    void inject(DaggerApplication target);

}
