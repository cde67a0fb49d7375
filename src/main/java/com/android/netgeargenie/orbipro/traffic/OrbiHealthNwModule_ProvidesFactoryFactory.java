/*
 * Exposes the health module's factory method as a Dagger Factory. Each get asks the view model
 * provider for an instance and passes it to the module. The static helper turns a null return into
 * a NullPointerException with the quoted message, and create builds the same object as the
 * constructor.
 */
package com.android.netgeargenie.orbipro.traffic;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrbiHealthNwModule_ProvidesFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final OrbiHealthNwModule module;

  private final Provider<OrbiHealthNwVM> vmProvider;

  public OrbiHealthNwModule_ProvidesFactoryFactory(OrbiHealthNwModule module,
      Provider<OrbiHealthNwVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory providesFactory(OrbiHealthNwModule instance,
      OrbiHealthNwVM vm) {
    return Preconditions.checkNotNull(instance.createViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is requested on each get, not when this factory is constructed.
    return providesFactory(module, vmProvider.get());
  }

  public static OrbiHealthNwModule_ProvidesFactoryFactory create(OrbiHealthNwModule module,
      Provider<OrbiHealthNwVM> vmProvider) {
    return new OrbiHealthNwModule_ProvidesFactoryFactory(module, vmProvider);
  }
}
