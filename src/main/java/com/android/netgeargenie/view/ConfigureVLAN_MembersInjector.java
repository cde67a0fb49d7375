/*
 * Supplies ConfigureVLAN's dependencies from five providers kept in fields. injectMembers first
 * sets the two members declared on BaseActivity through BaseActivity_MembersInjector. It then
 * writes ConfigureVLAN's own fields through the static setters below, which can also set a single
 * field on its own. The DataManager provider is called twice, so the base-class field and
 * ConfigureVLAN's dataManager field each get their own get() result. Those results may or may not
 * be the same object, depending on the provider.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.configvlan.acl.VlanAclVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.radiusconfiguration.RadiusConfiguartionVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigureVLAN_MembersInjector implements MembersInjector<ConfigureVLAN> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<RadiusConfiguartionVM> radiusConfigVMProvider;

  private final Provider<ConfigVLANVM> configVLANVMProvider;

  private final Provider<VlanAclVM> vlanAclVMProvider;

  public ConfigureVLAN_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RadiusConfiguartionVM> radiusConfigVMProvider,
      Provider<ConfigVLANVM> configVLANVMProvider, Provider<VlanAclVM> vlanAclVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.radiusConfigVMProvider = radiusConfigVMProvider;
    this.configVLANVMProvider = configVLANVMProvider;
    this.vlanAclVMProvider = vlanAclVMProvider;
  }

  /**
   * Factory equivalent of the constructor; it takes the same five providers in the same order.
   */
  public static MembersInjector<ConfigureVLAN> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RadiusConfiguartionVM> radiusConfigVMProvider,
      Provider<ConfigVLANVM> configVLANVMProvider, Provider<VlanAclVM> vlanAclVMProvider) {
    return new ConfigureVLAN_MembersInjector(dataManagerProvider, supportAccessVMProvider, radiusConfigVMProvider, configVLANVMProvider, vlanAclVMProvider);
  }

  @Override
  public void injectMembers(ConfigureVLAN instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectRadiusConfiguartionVM(instance, radiusConfigVMProvider.get());
    injectConfigVLANVM(instance, configVLANVMProvider.get());
    // A second get() on the same provider fills ConfigureVLAN's own dataManager field, separate
    // from the base-class one set above.
    injectDataManager(instance, dataManagerProvider.get());
    injectVlanAclVM(instance, vlanAclVMProvider.get());
  }

  /**
   * The setters assign fields directly, so these ConfigureVLAN fields must stay visible to this
   * package or this class will not compile.
   */
  public static void injectConfigVLANVM(ConfigureVLAN instance, ConfigVLANVM configVLANVM) {
    instance.configVlanVM = configVLANVM;
  }

  public static void injectDataManager(ConfigureVLAN instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectRadiusConfiguartionVM(ConfigureVLAN instance, RadiusConfiguartionVM radiusConfiguartionVM) {
    instance.radiusConfigVM = radiusConfiguartionVM;
  }

  public static void injectVlanAclVM(ConfigureVLAN instance, VlanAclVM vlanAclVM) {
    instance.vlanAclVM = vlanAclVM;
  }
}
