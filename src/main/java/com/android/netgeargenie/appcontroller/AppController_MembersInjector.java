/*
 * Fills in an AppController's injected members from seven providers. injectMembers pulls one value
 * from each provider and stores it on the instance. The five dispatching injectors go through
 * DaggerApplication_MembersInjector's setters first, then injectSetInjected runs, and finally the
 * account manager and data manager are written straight into AppController's fields. create is the
 * factory entry point, and the two static inject methods let other code set a single field without
 * a full injector.
 */
package com.android.netgeargenie.appcontroller;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.android.netgeargenie.data.DataManager;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AppController_MembersInjector implements MembersInjector<AppController> {
  /**
   * Each provider is only stored here; get() is called in injectMembers, so values are resolved at
   * injection time, not at construction.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  private final Provider<CommonAccountManager> commonAccountManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public AppController_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.commonAccountManagerProvider = commonAccountManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(AppController instance) {
    // Base-class members are set before AppController's own fields, and injectSetInjected is
    // called only after all five dispatching injectors are in place.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Each get() may return a new or a shared instance depending on the provider's scope; the
    // result is stored as is.
    injectCommonAccountManager(instance, commonAccountManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until injectMembers runs on an instance.
   */
  public static MembersInjector<AppController> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AppController_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        commonAccountManagerProvider,
        dataManagerProvider);
  }

  /**
   * Writes the field directly, so the field must be reachable from this package; a null argument
   * is stored unchanged.
   */
  public static void injectCommonAccountManager(
      AppController instance, CommonAccountManager commonAccountManager) {
    instance.commonAccountManager = commonAccountManager;
  }

  /**
   * Same direct field write as injectCommonAccountManager, with the same package-access
   * requirement.
   */
  public static void injectDataManager(AppController instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
