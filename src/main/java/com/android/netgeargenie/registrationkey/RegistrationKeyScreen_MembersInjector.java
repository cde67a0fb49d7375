/*
 * Fills RegistrationKeyScreen's injected fields. The DataManager and SupportAccessVM fields that
 * belong to BaseActivity are set through BaseActivity's injector, and then the screen's own
 * viewModel is set. Each injectMembers call takes new values from all three providers.
 */
package com.android.netgeargenie.registrationkey;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationKeyScreen_MembersInjector implements MembersInjector<RegistrationKeyScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<RegistrationKeyVM> registrationKeyVMProvider;

  public RegistrationKeyScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RegistrationKeyVM> registrationKeyVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.registrationKeyVMProvider = registrationKeyVMProvider;
  }

  public static MembersInjector<RegistrationKeyScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RegistrationKeyVM> registrationKeyVMProvider) {
    return new RegistrationKeyScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, registrationKeyVMProvider);
  }

  @Override
  public void injectMembers(RegistrationKeyScreen instance) {
    // Base-class fields are set before the subclass field, following the class hierarchy.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectRegistrationKeyVM(instance, registrationKeyVMProvider.get());
  }

  public static void injectRegistrationKeyVM(RegistrationKeyScreen instance,
      RegistrationKeyVM registrationKeyVM) {
    // Direct assignment only compiles while viewModel in RegistrationKeyScreen stays non-private.
    instance.viewModel = registrationKeyVM;
  }
}
