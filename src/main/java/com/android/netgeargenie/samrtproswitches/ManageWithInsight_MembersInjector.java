/*
 * Fills the injected fields of a ManageWithInsight instance from four providers. injectMembers
 * first sets the BaseActivity members through BaseActivity_MembersInjector, then the subclass's
 * own addDevicesVM, registrationKeyVM and dataManager fields. The static inject methods assign
 * package-private fields directly, so those fields must stay non-private and this class must stay
 * in the same package.
 */
package com.android.netgeargenie.samrtproswitches;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.registrationkey.RegistrationKeyVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageWithInsight_MembersInjector implements MembersInjector<ManageWithInsight> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AddDevicesVM> addDevicesVMProvider;

  private final Provider<RegistrationKeyVM> registrationKeyVMProvider;

  public ManageWithInsight_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AddDevicesVM> addDevicesVMProvider,
      Provider<RegistrationKeyVM> registrationKeyVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.addDevicesVMProvider = addDevicesVMProvider;
    this.registrationKeyVMProvider = registrationKeyVMProvider;
  }

  /**
   * Each call returns a new injector, and none is cached.
   */
  public static MembersInjector<ManageWithInsight> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AddDevicesVM> addDevicesVMProvider,
      Provider<RegistrationKeyVM> registrationKeyVMProvider) {
    return new ManageWithInsight_MembersInjector(dataManagerProvider, supportAccessVMProvider, addDevicesVMProvider, registrationKeyVMProvider);
  }

  @Override
  public void injectMembers(ManageWithInsight instance) {
    // dataManagerProvider is read twice, here and for the subclass field, so both get the same
    // object only if that provider returns the same instance each time.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectAddDevicesVM(instance, addDevicesVMProvider.get());
    injectRegistrationKeyVM(instance, registrationKeyVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Each static inject method can also be called on its own to set one field, without going
   * through the providers.
   */
  public static void injectAddDevicesVM(ManageWithInsight instance, AddDevicesVM addDevicesVM) {
    instance.addDevicesVM = addDevicesVM;
  }

  public static void injectRegistrationKeyVM(ManageWithInsight instance,
      RegistrationKeyVM registrationKeyVM) {
    instance.registrationKeyVM = registrationKeyVM;
  }

  public static void injectDataManager(ManageWithInsight instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
