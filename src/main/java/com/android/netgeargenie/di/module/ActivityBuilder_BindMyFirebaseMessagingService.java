/*
 * Declares a Dagger subcomponent that injects MyFirebaseMessagingService. Its graph is built from
 * ActivityModule rather than SupportAccessModule, which sets it apart from most of the other
 * subcomponents in this package.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.services.MyFirebaseMessagingService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.class
)
public abstract class ActivityBuilder_BindMyFirebaseMessagingService {
  private ActivityBuilder_BindMyFirebaseMessagingService() {}

  /**
   * Dependencies of MyFirebaseMessagingService resolve only from ActivityModule and the parent
   * component's graph.
   */
  @Subcomponent(
    modules = {
      ActivityModule.class
    }
  )
  public interface MyFirebaseMessagingServiceSubcomponent extends AndroidInjector<MyFirebaseMessagingService> {
    // The instance passed to create becomes a binding inside the subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyFirebaseMessagingService> {}
  }
}
