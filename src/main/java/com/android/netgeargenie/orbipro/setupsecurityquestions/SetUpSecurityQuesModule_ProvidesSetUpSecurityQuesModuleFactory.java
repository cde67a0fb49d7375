/*
 * Supplies a ViewModelProvider.Factory to the Dagger graph by taking a SecurityQuestionsViewModel
 * from its provider and passing it to the module's provideViewModelFactory. get() asks the
 * provider on every call. The static helper runs the same provision without a factory instance.
 */
package com.android.netgeargenie.orbipro.setupsecurityquestions;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetUpSecurityQuesModule_ProvidesSetUpSecurityQuesModuleFactory implements Factory<ViewModelProvider.Factory> {
  private final SetUpSecurityQuesModule module;

  private final Provider<SecurityQuestionsViewModel> setUpSecurityQuesVMProvider;

  public SetUpSecurityQuesModule_ProvidesSetUpSecurityQuesModuleFactory(
      SetUpSecurityQuesModule module,
      Provider<SecurityQuestionsViewModel> setUpSecurityQuesVMProvider) {
    this.module = module;
    this.setUpSecurityQuesVMProvider = setUpSecurityQuesVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The provider is asked at each get(), so a new Factory wraps whatever view model that
    // provider returns at that moment.
    return providesSetUpSecurityQuesModule(module, setUpSecurityQuesVMProvider.get());
  }

  public static SetUpSecurityQuesModule_ProvidesSetUpSecurityQuesModuleFactory create(
      SetUpSecurityQuesModule module,
      Provider<SecurityQuestionsViewModel> setUpSecurityQuesVMProvider) {
    return new SetUpSecurityQuesModule_ProvidesSetUpSecurityQuesModuleFactory(module, setUpSecurityQuesVMProvider);
  }

  /**
   * The view model arrives typed as Object and is cast back to SecurityQuestionsViewModel, so any
   * other type throws ClassCastException. A null result from the module throws with the given
   * message.
   */
  public static ViewModelProvider.Factory providesSetUpSecurityQuesModule(SetUpSecurityQuesModule instance,
      Object mViewModel) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory((SecurityQuestionsViewModel) mViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
