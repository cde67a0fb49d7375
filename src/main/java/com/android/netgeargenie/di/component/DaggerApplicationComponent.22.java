package com.android.netgeargenie.di.component;

import android.app.Application;
import com.android.netgeargenie.aporbi.APOrbiVM;
import com.android.netgeargenie.aporbi.APOrbiVMModule;
import com.android.netgeargenie.aporbi.APOrbiVMModule_ProvideAPOrbiVMFactory;
import com.android.netgeargenie.br.health.BrHealthModule;
import com.android.netgeargenie.br.health.BrHealthModule_ProvideHelathTrafficVMFactory;
import com.android.netgeargenie.br.health.BrHealthVM;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevices;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesModule;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesModule_ProvideConfirmDevicesVM$app_prodReleaseFactory;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesVM;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevices_MembersInjector;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.ScanBarQrCodeActivity;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.ScanBarQrCodeActivity_MembersInjector;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvanceMeshConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindApInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBarQrScanActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfirmDevices;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDNSLookup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantMeshNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectOrganization;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSnmpScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnManagement;
import com.android.netgeargenie.selectorganization.SelectOrganization;
import com.android.netgeargenie.selectorganization.SelectOrganizationModule;
import com.android.netgeargenie.selectorganization.SelectOrganizationModule_ProvideSelectOrgVM$app_prodReleaseFactory;
import com.android.netgeargenie.selectorganization.SelectOrganizationVM;
import com.android.netgeargenie.selectorganization.SelectOrganization_MembersInjector;
import com.android.netgeargenie.snmp.SNMPModule;
import com.android.netgeargenie.snmp.SNMPModule_ProvideSnmpVM$app_prodReleaseFactory;
import com.android.netgeargenie.snmp.SNMPScreen;
import com.android.netgeargenie.snmp.SNMPScreen_MembersInjector;
import com.android.netgeargenie.snmp.SnmpVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookup;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookupModule;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookupModule_ProvideDNSViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookupVM;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookup_MembersInjector;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.APInfo;
import com.android.netgeargenie.view.APInfo_MembersInjector;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.vpnmanagement.VPNManagement;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshNetwork;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshNetwork_MembersInjector;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshConfig;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshConfig_MembersInjector;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshModule;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Generated Dagger component; holds the subcomponent implementations and factories
// that inject screens and activities.
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactoryProvider;

  /**
   * Every view-model provider and members injector in the inner classes calls get() on this field,
   * so it must be assigned before the first inject call, or that call fails with a
   * NullPointerException.
   */
  private Provider<DataManager> dataManager;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactoryProvider;

  /**
   * This is passed to every view-model provider method together with the application and the data
   * manager, and it must be set before any inject call for the same reason as dataManager.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory> myFirebaseMessagingServiceSubcomponentFactoryProvider;

  /**
   * This single application instance goes to every view-model provider method; because it is
   * final, all subcomponents share it for the component's whole lifetime.
   */
  private final Application application;

  /**
   * Each create call builds a fresh subcomponent with new module objects, so no module state
   * carries over from one screen instance to the next.
   */
  private final class AdvanceMeshConfigSubcomponentFactory implements ActivityBuilder_BindAdvanceMeshConfig.AdvanceMeshConfigSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAdvanceMeshConfig.AdvanceMeshConfigSubcomponent create(AdvanceMeshConfig config) {
      // A null screen fails here with a NullPointerException before any module is built; the other
      // factories make the same check.
      Preconditions.checkNotNull(config);
      return new AdvanceMeshConfigSubcomponentImpl(new AdvanceMeshModule(), new InstantMeshModule(), new SupportAccessModule(), config);
    }
  }

  private final class ConfirmDevicesSubcomponentFactory implements ActivityBuilder_BindConfirmDevices.ConfirmDevicesSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindConfirmDevices.ConfirmDevicesSubcomponent create(ConfirmDevices devices) {
      Preconditions.checkNotNull(devices);
      // The modules are passed in the Impl constructor's parameter order, with the screen last;
      // the Impl does not keep the screen.
      return new ConfirmDevicesSubcomponentImpl(new ConfirmDevicesModule(), new SupportAccessModule(), devices);
    }
  }

  private final class APInfoSubcomponentFactory implements ActivityBuilder_BindApInfo.APInfoSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindApInfo.APInfoSubcomponent create(APInfo info) {
      Preconditions.checkNotNull(info);
      // This screen needs no SupportAccessModule, because APInfo is injected without any
      // base-activity members.
      return new APInfoSubcomponentImpl(new InstantMeshModule(), new APOrbiVMModule(), info);
    }
  }

  private final class ScanBarQrCodeActivitySubcomponentFactory implements ActivityBuilder_BindBarQrScanActivity.ScanBarQrCodeActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBarQrScanActivity.ScanBarQrCodeActivitySubcomponent create(ScanBarQrCodeActivity activity) {
      Preconditions.checkNotNull(activity);
      // There is one module for each view model that the scan screen receives.
      return new ScanBarQrCodeActivitySubcomponentImpl(new InstantMeshModule(), new AddDevicesModule(), new BrHealthModule(), new SupportAccessModule(), activity);
    }
  }

  private final class SelectOrganizationSubcomponentFactory implements ActivityBuilder_BindSelectOrganization.SelectOrganizationSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSelectOrganization.SelectOrganizationSubcomponent create(SelectOrganization organization) {
      Preconditions.checkNotNull(organization);
      return new SelectOrganizationSubcomponentImpl(new SelectOrganizationModule(), new SupportAccessModule(), organization);
    }
  }

  private final class VPNManagementSubcomponentFactory implements ActivityBuilder_BindVpnManagement.VPNManagementSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVpnManagement.VPNManagementSubcomponent create(VPNManagement management) {
      Preconditions.checkNotNull(management);
      // Only a SupportAccessModule is needed, because VPNManagement receives nothing beyond its
      // base-activity members.
      return new VPNManagementSubcomponentImpl(new SupportAccessModule(), management);
    }
  }

  private final class InstantMeshNetworkSubcomponentFactory implements ActivityBuilder_BindInstantMeshNetwork.InstantMeshNetworkSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindInstantMeshNetwork.InstantMeshNetworkSubcomponent create(InstantMeshNetwork network) {
      Preconditions.checkNotNull(network);
      return new InstantMeshNetworkSubcomponentImpl(new InstantMeshModule(), network);
    }
  }

  private final class DNSLookupSubcomponentFactory implements ActivityBuilder_BindDNSLookup.DNSLookupSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindDNSLookup.DNSLookupSubcomponent create(DNSLookup lookup) {
      Preconditions.checkNotNull(lookup);
      return new DNSLookupSubcomponentImpl(new DNSLookupModule(), new SupportAccessModule(), lookup);
    }
  }

  /**
   * This subcomponent injects AdvanceMeshConfig, with its base-activity members first and then its
   * two screen-specific view models.
   */
  private final class AdvanceMeshConfigSubcomponentImpl implements ActivityBuilder_BindAdvanceMeshConfig.AdvanceMeshConfigSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final InstantMeshModule instantMeshModule;

    private final AdvanceMeshModule advanceMeshModule;

    /**
     * The screen argument is accepted to match the factory but is not stored; injection acts on
     * whatever object is later passed to inject.
     */
    private AdvanceMeshConfigSubcomponentImpl(AdvanceMeshModule advanceMeshModuleParam, InstantMeshModule instantMeshModuleParam, SupportAccessModule supportAccessModuleParam, AdvanceMeshConfig configParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.advanceMeshModule = advanceMeshModuleParam;
      this.instantMeshModule = instantMeshModuleParam;
    }

    // The view models here come from the component's own provider methods.
    private AdvanceMeshConfig injectAdvanceMeshConfig(AdvanceMeshConfig instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AdvanceMeshConfig_MembersInjector.injectAdvanceMeshVM(instance, advanceMeshVM());
      AdvanceMeshConfig_MembersInjector.injectInstantMeshVM(instance, instantMeshVM());
      return instance;
    }

    /**
     * The screen's fields are filled in place, so after this call the object passed in holds its
     * data manager and view models.
     */
    @Override
    public void inject(AdvanceMeshConfig config) {
      injectAdvanceMeshConfig(config);
    }
  }

  /**
   * This subcomponent injects ConfirmDevices, with its base-activity fields first and then its own
   * data manager and view model.
   */
  private final class ConfirmDevicesSubcomponentImpl implements ActivityBuilder_BindConfirmDevices.ConfirmDevicesSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final ConfirmDevicesModule confirmDevicesModule;

    private ConfirmDevicesSubcomponentImpl(ConfirmDevicesModule confirmDevicesModuleParam, SupportAccessModule supportAccessModuleParam, ConfirmDevices devicesParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.confirmDevicesModule = confirmDevicesModuleParam;
    }

    /**
     * Each call goes back to the module's provide method with the shared application, data manager
     * and scheduler, and nothing here caches the result, so each inject call gets whatever the
     * module returns at that moment.
     */
    private ConfirmDevicesVM confirmDevicesVM() {
      return ConfirmDevicesModule_ProvideConfirmDevicesVM$app_prodReleaseFactory.provideConfirmDevicesVM$app_prodRelease(confirmDevicesModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    private ConfirmDevices injectConfirmDevices(ConfirmDevices instance) {
      // Base-class members are injected before the subclass's own members, which matches Dagger's
      // supertype-first injection order.
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // This is a second dataManager.get() call for the subclass field, and whether it yields the
      // same object as the base field depends on how that provider is bound.
      ConfirmDevices_MembersInjector.injectDataManager(instance, dataManager.get());
      ConfirmDevices_MembersInjector.injectConfirmDevicesVM(instance, confirmDevicesVM());
      return instance;
    }

    @Override
    public void inject(ConfirmDevices devices) {
      injectConfirmDevices(devices);
    }
  }

  /**
   * This subcomponent injects APInfo without any BaseActivity members, so only its two view models
   * are set.
   */
  private final class APInfoSubcomponentImpl implements ActivityBuilder_BindApInfo.APInfoSubcomponent {
    private final APOrbiVMModule apOrbiVMModule;

    private final InstantMeshModule instantMeshModule;

    private APInfoSubcomponentImpl(InstantMeshModule instantMeshModuleParam, APOrbiVMModule apOrbiVMModuleParam, APInfo infoParam) {
      this.instantMeshModule = instantMeshModuleParam;
      this.apOrbiVMModule = apOrbiVMModuleParam;
    }

    private APOrbiVM apOrbiVM() {
      return APOrbiVMModule_ProvideAPOrbiVMFactory.provideAPOrbiVM(apOrbiVMModule, application, dataManager.get(), schedulerProvider.get());
    }

    private InstantMeshVM instantMeshVM() {
      return InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory.provideWifiViewModel$app_prodRelease(instantMeshModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * The two setters do not depend on each other, because each view model is built only from its
     * module and the same shared inputs.
     */
    private APInfo injectAPInfo(APInfo instance) {
      APInfo_MembersInjector.injectInstantMeshVM(instance, instantMeshVM());
      APInfo_MembersInjector.injectApOrbiVM(instance, apOrbiVM());
      return instance;
    }

    @Override
    public void inject(APInfo info) {
      injectAPInfo(info);
    }
  }

  /**
   * There are four modules here, three for the scan screen's own view models and one for the
   * support-access view model that its base class receives.
   */
  private final class ScanBarQrCodeActivitySubcomponentImpl implements ActivityBuilder_BindBarQrScanActivity.ScanBarQrCodeActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final InstantMeshModule instantMeshModule;

    private final AddDevicesModule addDevicesModule;

    private final BrHealthModule brHealthModule;

    private ScanBarQrCodeActivitySubcomponentImpl(InstantMeshModule instantMeshModuleParam, AddDevicesModule addDevicesModuleParam, BrHealthModule brHealthModuleParam, SupportAccessModule supportAccessModuleParam, ScanBarQrCodeActivity activityParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.instantMeshModule = instantMeshModuleParam;
      this.addDevicesModule = addDevicesModuleParam;
      this.brHealthModule = brHealthModuleParam;
    }

    private AddDevicesVM addDevicesVM() {
      return AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory.provideAddDevicesVM$app_prodRelease(addDevicesModule, application, dataManager.get(), schedulerProvider.get());
    }

    private BrHealthVM brHealthVM() {
      return BrHealthModule_ProvideHelathTrafficVMFactory.provideHelathTrafficVM(brHealthModule, application, dataManager.get(), schedulerProvider.get());
    }

    private InstantMeshVM instantMeshVM() {
      return InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory.provideWifiViewModel$app_prodRelease(instantMeshModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * The six injections run in base-then-subclass order, and each view-model helper is called
     * exactly once per inject.
     */
    private ScanBarQrCodeActivity injectScanBarQrCodeActivity(ScanBarQrCodeActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      ScanBarQrCodeActivity_MembersInjector.injectDataManager(instance, dataManager.get());
      ScanBarQrCodeActivity_MembersInjector.injectInstantMeshVM(instance, instantMeshVM());
      ScanBarQrCodeActivity_MembersInjector.injectAddDevicesVM(instance, addDevicesVM());
      ScanBarQrCodeActivity_MembersInjector.injectBrHealthVM(instance, brHealthVM());
      return instance;
    }

    @Override
    public void inject(ScanBarQrCodeActivity activity) {
      injectScanBarQrCodeActivity(activity);
    }
  }

  /**
   * This subcomponent injects SelectOrganization with its base-activity members, a view model and
   * a data manager.
   */
  private final class SelectOrganizationSubcomponentImpl implements ActivityBuilder_BindSelectOrganization.SelectOrganizationSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final SelectOrganizationModule selectOrganizationModule;

    private SelectOrganizationSubcomponentImpl(SelectOrganizationModule selectOrganizationModuleParam, SupportAccessModule supportAccessModuleParam, SelectOrganization organizationParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.selectOrganizationModule = selectOrganizationModuleParam;
    }

    private SelectOrganizationVM selectOrganizationVM() {
      return SelectOrganizationModule_ProvideSelectOrgVM$app_prodReleaseFactory.provideSelectOrgVM$app_prodRelease(selectOrganizationModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SelectOrganization injectSelectOrganization(SelectOrganization instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // The view model is set before the data manager here, the reverse of ConfirmDevices, and in
      // this code the two setters do not depend on each other.
      SelectOrganization_MembersInjector.injectSelectOrganizationVM(instance, selectOrganizationVM());
      SelectOrganization_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    @Override
    public void inject(SelectOrganization organization) {
      injectSelectOrganization(organization);
    }
  }

  /**
   * Only base-activity members are injected for VPNManagement, so it receives no screen-specific
   * view model.
   */
  private final class VPNManagementSubcomponentImpl implements ActivityBuilder_BindVpnManagement.VPNManagementSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private VPNManagementSubcomponentImpl(SupportAccessModule supportAccessModuleParam, VPNManagement managementParam) {
      this.supportAccessModule = supportAccessModuleParam;

    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * The return value is ignored by inject, and the caller already holds the same object.
     */
    private VPNManagement injectVPNManagement(VPNManagement instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    @Override
    public void inject(VPNManagement management) {
      injectVPNManagement(management);
    }
  }

  /**
   * InstantMeshNetwork gets its data manager and view model through its own injector rather than
   * BaseActivity_MembersInjector, so no support-access view model is set on it.
   */
  private final class InstantMeshNetworkSubcomponentImpl implements ActivityBuilder_BindInstantMeshNetwork.InstantMeshNetworkSubcomponent {
    private final InstantMeshModule instantMeshModule;

    private InstantMeshNetworkSubcomponentImpl(InstantMeshModule instantMeshModuleParam, InstantMeshNetwork networkParam) {
      this.instantMeshModule = instantMeshModuleParam;
    }

    private InstantMeshVM instantMeshVM() {
      return InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory.provideWifiViewModel$app_prodRelease(instantMeshModule, application, dataManager.get(), schedulerProvider.get());
    }

    private InstantMeshNetwork injectInstantMeshNetwork(InstantMeshNetwork instance) {
      // Only these two fields are written, and any other field on the screen is left as it was.
      InstantMeshNetwork_MembersInjector.injectDataManager(instance, dataManager.get());
      InstantMeshNetwork_MembersInjector.injectInstantMeshVM(instance, instantMeshVM());
      return instance;
    }

    @Override
    public void inject(InstantMeshNetwork network) {
      injectInstantMeshNetwork(network);
    }
  }

  /**
   * This subcomponent injects DNSLookup, with its base-activity members followed by its lookup
   * view model.
   */
  private final class DNSLookupSubcomponentImpl implements ActivityBuilder_BindDNSLookup.DNSLookupSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final DNSLookupModule dnsLookupModule;

    private DNSLookupSubcomponentImpl(DNSLookupModule dnsLookupModuleParam, SupportAccessModule supportAccessModuleParam, DNSLookup lookupParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.dnsLookupModule = dnsLookupModuleParam;
    }

    private DNSLookupVM dnsLookupVM() {
      return DNSLookupModule_ProvideDNSViewModel$app_prodReleaseFactory.provideDNSViewModel$app_prodRelease(dnsLookupModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    private DNSLookup injectDNSLookup(DNSLookup instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      DNSLookup_MembersInjector.injectMDNSLookupVM(instance, dnsLookupVM());
      return instance;
    }

    @Override
    public void inject(DNSLookup lookup) {
      injectDNSLookup(lookup);
    }
  }

  /**
   * This subcomponent is built from an SNMP module and a support-access module, and it follows the
   * same base-then-subclass order as the other screens.
   */
  private final class SNMPScreenSubcomponentImpl implements ActivityBuilder_BindSnmpScreen.SNMPScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final SNMPModule snmpModule;

    private SNMPScreenSubcomponentImpl(SNMPModule snmpModuleParam, SupportAccessModule supportAccessModuleParam, SNMPScreen screenParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.snmpModule = snmpModuleParam;
    }

    private SnmpVM snmpVM() {
      return SNMPModule_ProvideSnmpVM$app_prodReleaseFactory.provideSnmpVM$app_prodRelease(snmpModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SNMPScreen injectSNMPScreen(SNMPScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      SNMPScreen_MembersInjector.injectSnmpVM(instance, snmpVM());
      // The data manager is set after the SNMP view model, and the base field above received its
      // own separate get() call.
      SNMPScreen_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    @Override
    public void inject(SNMPScreen screen) {
      injectSNMPScreen(screen);
    }
  }
}
