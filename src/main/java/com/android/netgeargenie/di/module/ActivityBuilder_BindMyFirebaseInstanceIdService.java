/*
 * Registers how Dagger builds the injector for MyFirebaseInstanceIDService. The abstract binding
 * places a subcomponent builder into the dagger.android service-injector map, keyed by that
 * service class. When the service asks to be injected, that builder creates a subcomponent that
 * installs ActivityModule.
 */
package com.android.netgeargenie.di.module;

import android.app.Service;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.services.MyFirebaseInstanceIDService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_BindMyFirebaseInstanceIdService.MyFirebaseInstanceIDServiceSubcomponent.class)
public abstract class ActivityBuilder_BindMyFirebaseInstanceIdService {
  private ActivityBuilder_BindMyFirebaseInstanceIdService() {}

  /**
   * Multibinding entry: the key is the service class, and the value is the subcomponent builder,
   * used as that service's injector factory.
   */
  @Binds
  @IntoMap
  @ServiceKey(MyFirebaseInstanceIDService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(MyFirebaseInstanceIDServiceSubcomponent.Builder builder);

  @Subcomponent(
          modules = {ActivityModule.class}
  )
  public interface MyFirebaseInstanceIDServiceSubcomponent extends AndroidInjector<MyFirebaseInstanceIDService> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyFirebaseInstanceIDService> {
    }
  }
}
