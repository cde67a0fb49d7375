/*
 * Supplies the ViewModelProvider.Factory binding for the statistics screen. Each get() pulls a
 * BrStatisticsVM from the injected provider and passes it to the module's
 * provideBrStatisticsVMProvider. It throws at once if the module returns null.
 */
package com.android.netgeargenie.br.statistics;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrStatisticsModule_BrStatisticsVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final BrStatisticsModule module;

  /**
   * This provider is queried again on every get(), so each returned factory wraps whatever
   * instance the provider yields at that moment.
   */
  private final Provider<BrStatisticsVM> vmProvider;

  public BrStatisticsModule_BrStatisticsVMProviderFactory(BrStatisticsModule module,
      Provider<BrStatisticsVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return brStatisticsVMProvider(module, vmProvider.get());
  }

  public static BrStatisticsModule_BrStatisticsVMProviderFactory create(BrStatisticsModule module,
      Provider<BrStatisticsVM> vmProvider) {
    return new BrStatisticsModule_BrStatisticsVMProviderFactory(module, vmProvider);
  }

  /**
   * The view model arrives as Object and is cast to BrStatisticsVM, so a value of any other type
   * throws ClassCastException before the module is reached.
   */
  public static ViewModelProvider.Factory brStatisticsVMProvider(BrStatisticsModule instance,
      Object vm) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, and otherwise returns its result unchanged.
    return Preconditions.checkNotNull(instance.provideBrStatisticsVMProvider((BrStatisticsVM) vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
