/*
 * Dagger factory that builds a WhatsNewApiVM through WhatsNewModule's provide method. It holds the
 * module and providers for the Application, DataManager and SchedulerProvider the method needs. On
 * get() it resolves all three providers, in that order, and passes them to the static helper. The
 * helper returns the module's result, or throws NullPointerException with the quoted message if
 * that result is null. The create method only wires the providers together, so the module runs
 * once per get() call.
 */
package com.android.netgeargenie.insightwhatsnew;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhatsNewModule_ProvideWhatsNewApiVM$app_prodReleaseFactory implements Factory<WhatsNewApiVM> {
  private final WhatsNewModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public WhatsNewModule_ProvideWhatsNewApiVM$app_prodReleaseFactory(WhatsNewModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Callable directly with ready values and no providers. Preconditions.checkNotNull turns a null
   * from the module into an immediate NullPointerException, so callers never receive a null view
   * model.
   */
  public static WhatsNewApiVM provideWhatsNewApiVM$app_prodRelease(WhatsNewModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideWhatsNewApiVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WhatsNewApiVM get() {
    // Each call asks the providers for fresh values and calls the module again, so caching, if
    // any, comes from the binding's scope and not from this factory.
    return provideWhatsNewApiVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Static construction point. Passing a null module or provider here only fails later, when get()
   * dereferences it.
   */
  public static WhatsNewModule_ProvideWhatsNewApiVM$app_prodReleaseFactory create(
      WhatsNewModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new WhatsNewModule_ProvideWhatsNewApiVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
