/*
 * Supplies a ViewModelProvider.Factory for the PoE schedule screen. get() takes a PoeScheduleVM
 * from its provider and passes it to the module's poeScheduleViewModelProvider method, and a null
 * result is rejected.
 */
package com.android.netgeargenie.poeschedule;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoeScheduleModule_PoeScheduleViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final PoeScheduleModule module;

  private final Provider<PoeScheduleVM> vmProvider;

  public PoeScheduleModule_PoeScheduleViewModelProviderFactory(PoeScheduleModule module,
      Provider<PoeScheduleVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory poeScheduleViewModelProvider(PoeScheduleModule instance,
      PoeScheduleVM vm) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, so callers never receive a null factory.
    return Preconditions.checkNotNull(instance.poeScheduleViewModelProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // vmProvider is asked for a view model on every get() call, and the result is not cached here.
    return poeScheduleViewModelProvider(module, vmProvider.get());
  }

  public static PoeScheduleModule_PoeScheduleViewModelProviderFactory create(PoeScheduleModule module,
      Provider<PoeScheduleVM> vmProvider) {
    return new PoeScheduleModule_PoeScheduleViewModelProviderFactory(module, vmProvider);
  }
}
