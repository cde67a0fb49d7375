package com.android.netgeargenie.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import com.android.netgeargenie.control.MainDashboardsAllLocationControl;
import com.android.netgeargenie.control.MainDashboardsAllLocationControl_MembersInjector;
import com.android.netgeargenie.control.ManageNetworkLocation;
import com.android.netgeargenie.control.ManageNetworkLocation_MembersInjector;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.control.SubscriptionPlanControl_MembersInjector;
import com.android.netgeargenie.control.SwitchModelControl;
import com.android.netgeargenie.control.SwitchModelControl_MembersInjector;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAboutScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAccountManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddDeviceOptionsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddDeviceToVpnFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddNetworkScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddNewSsidActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvanceRateSelectionView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvanceWirelessSetting;
import com.android.netgeargenie.di.module.ActivityBuilder_BindApOrbiStatistics;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAutoRrm;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBarCodeScannerActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAttachedDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrPortStatus;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrStatisticsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCameraAndGalleryActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindClientDataScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindClientRoamingHistoryScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConnectPhoneToWiFi;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConnectToSSID;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConnectViaMeshActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreateNewLag;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreateVpnGroupFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreditAllocationScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCustomCameraActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDefaultConnect;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeletePoeScheduleWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceDiscoveryMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceIpAddress;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDiagnosticsMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFastRoamingActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFwPolicyActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindGroupPortConfigWizard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthApClientTrafficDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthWiredFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthWirelessFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInsightDeviceFound;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantVPNManagement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInsufficientCreditsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageWithInsight;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMonthlyUsageBilling;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMonthlyUsageBillingHelp;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNotificationsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOoklaSpeedTest;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrganizationList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPingTestActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPortConfigScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPurchaseHistory;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPurchaseHistoryDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRoutingVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectSwitchActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTraceRoute;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTrafficFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUnclaimedDeviceAddition;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUpdateSSIDPassword;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNEditTunnelFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNGroupListActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNTunnelFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNUserHistoryScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWanIpSettingFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWiredSettingFragment;
import com.android.netgeargenie.webservicesjsonrequest.GetVLANListAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.GetVLANListAPIHandler_MembersInjector;
import com.android.netgeargenie.webservicesjsonrequest.ManageNotificationApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.ManageNotificationApiHandler_MembersInjector;
import com.android.netgeargenie.webservicesjsonrequest.SetSwitchPortMirrioringAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.SetSwitchPortMirrioringAPIHandler_MembersInjector;
import com.android.netgeargenie.webservicesjsonrequest.SetWirelessRegionAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.SetWirelessRegionAPIHandler_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Application-wide injector. It holds one subcomponent factory provider per bound screen, plus the
 * shared DataManager provider used for field injection of controls and API handlers. Android
 * framework objects are injected through the DispatchingAndroidInjector methods at the bottom, and
 * all of them read from the same factory map.
 */
public final class DaggerApplicationComponent implements com.android.netgeargenie.di.component.ApplicationComponent {
    /**
     * Each provider below yields a factory that builds a subcomponent for exactly one screen type.
     * A screen whose factory is absent from the injector map cannot be injected, so adding a
     * screen means adding both a provider and its map entry.
     */
    private Provider<ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent.Factory> wifiFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent.Factory> healthWiredFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent.Factory> brTrafficFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent.Factory> brStatisticsFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent.Factory> deviceDiscoveryModeSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent.Factory> fastRoamingSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent.Factory> vlanListScreenSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent.Factory> routingActivitySubcomponentFactoryProvider;
    /**
     * Every inject method calls get() on this provider once per injection. Whether injected
     * objects share one DataManager depends on how this provider is bound, not on these methods.
     * It must be assigned before any inject method runs, or get() fails with a
     * NullPointerException.
     */
    private Provider<DataManager> dataManager;
    private Provider<ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent.Factory> fwPolicyActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent.Factory> aboutScreenSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindAccountManagementActivity.AccountManagementSubcomponent.Factory> accountManagementSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindBrInfo.BRInfoSubcomponent.Factory> brInfoSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindWanIpSettingFragment.WanIpSettingFragmentSubcomponent.Factory> wanIpSettingFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.Factory> brAttachedDevicesFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindClientDataScreen.ClientDataScreenSubcomponent.Factory> clientDataScreenSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindOrganizationList.OrganizationListSubcomponent.Factory> organizationListSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindBrPortStatus.BrPortStatusSubcomponent.Factory> brPortStatusSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindInsufficientCreditsScreen.InsufficientCreditsScreenSubcomponent.Factory> insufficientCreditsScreenSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindAutoRrm.AutoRRMSubcomponent.Factory> autoRRMSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindClientRoamingHistoryScreen.ClientRoamingHistoryScreenSubcomponent.Factory> clientRoamingHistoryScreenSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindCreateVpnGroupFragment.CreateVpnGroupFragmentSubcomponent.Factory> createVpnGroupFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindPortConfigScreen.PortConfigScreenSubcomponent.Factory> portConfigScreenSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindOoklaSpeedTest.OoklaSpeedTestSubcomponent.Factory> ooklaSpeedTestSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindBarCodeScannerActivity.BarCodeScannerActivitySubcomponent.Factory> barCodeScannerActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindAdvanceRateSelectionView.AdvanceRateSelectionSubcomponent.Factory> advanceRateSelectionSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindNotificationsFragment.NotificationsFragmentSubcomponent.Factory> notificationsFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindHealthApClientTrafficDetails.HealthAPClientTrafficDetailsSubcomponent.Factory> healthAPClientTrafficDetailsSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindPurchaseHistory.PurchaseHistorySubcomponent.Factory> purchaseHistorySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindCameraAndGalleryActivity.CameraAndGalleryActivitySubcomponent.Factory> cameraAndGalleryActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindMonthlyUsageBilling.MonthlyUsageBillingSubcomponent.Factory> monthlyUsageBillingSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindHealthFragment.HealthFragmentSubcomponent.Factory> healthFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindHealthWirelessFragment.HealthWirelessFragmentSubcomponent.Factory> healthWirelessFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindPurchaseHistoryDetails.PurchaseHistoryDetailsSubcomponent.Factory> purchaseHistoryDetailsSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindConnectPhoneToWiFi.ConnectPhoneToWiFiSubcomponent.Factory> connectPhoneToWiFiSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindMonthlyUsageBillingHelp.MonthlyUsageBillingHelpSubcomponent.Factory> monthlyUsageBillingHelpSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindVPNTunnelFragment.VpnTunnelDetailFragmentSubcomponent.Factory> vpnTunnelDetailFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindVPNUserHistoryScreen.VPNUserHistoryScreenSubcomponent.Factory> vpnUserHistoryScreenSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindManageWithInsight.ManageWithInsightSubcomponent.Factory> manageWithInsightSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindConnectViaMeshActivity.ConnectViaMeshActivitySubcomponent.Factory> connectViaMeshActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindApOrbiStatistics.ApOrbiStatisticsSubcomponent.Factory> apOrbiStatisticsSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindVPNGroupListActivity.VPNGroupListActivitySubcomponent.Factory> vpnGroupListActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindAddNetworkScreen.AddNetworkScreenSubcomponent.Factory> addNetworkScreenSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindInsightDeviceFound.InsightDeviceFoundSubcomponent.Factory> insightDeviceFoundSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindCreateNewLag.CreateNewLagSubcomponent.Factory> createNewLagSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindDiagnosticsMode.DiagnosticsModeSubcomponent.Factory> diagnosticsModeSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindVPNEditTunnelFragment.EditTunnelDetailFragmentSubcomponent.Factory> editTunnelDetailFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindUnclaimedDeviceAddition.UnclaimedDeviceAdditionSubcomponent.Factory> unclaimedDeviceAdditionSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindUpdateSSIDPassword.UpdateSSIDPasswordSubcomponent.Factory> updateSSIDPasswordSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindCreditAllocationScreen.CreditAllocationScreenSubcomponent.Factory> creditAllocationScreenSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindPingTestActivity.PingTestActivitySubcomponent.Factory> pingTestActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindWiredSettingFragment.WiredSettingsSubcomponent.Factory> wiredSettingsSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindGroupPortConfigWizard.GroupPortConfigWizardSubcomponent.Factory> groupPortConfigWizardSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindConnectToSSID.ConnectToSSIDSubcomponent.Factory> connectToSSIDSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindCustomCameraActivity.CustomCameraActivitySubcomponent.Factory> customCameraActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindTraceRoute.TraceRouteSubcomponent.Factory> traceRouteSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindSelectSwitchActivity.SelectSwitchActivitySubcomponent.Factory> selectSwitchActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindAddNewSsidActivity.ManageSsidActivitySubcomponent.Factory> manageSsidActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindDefaultConnect.DefaultConnectSubcomponent.Factory> defaultConnectSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindDeletePoeScheduleWarning.DeletePoeScheduleWarningSubcomponent.Factory> deletePoeScheduleWarningSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindAdvanceWirelessSetting.AdvanceWirelessSettingSubcomponent.Factory> advanceWirelessSettingSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindAddDeviceToVpnFragment.AddDevicesToVPNSubcomponent.Factory> addDevicesToVPNSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindAddDeviceOptionsScreen.AddDeviceOptionsScreenSubcomponent.Factory> addDeviceOptionsScreenSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindWifiSettings.WifiSettingsSubcomponent.Factory> wifiSettingsSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindDeviceIpAddress.DeviceIPAddressSubcomponent.Factory> deviceIPAddressSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindInstantVPNManagement.InstantVPNManagementSubcomponent.Factory> instantVPNManagementSubcomponentFactoryProvider;
    /**
     * Final, so it stays the same Application instance for the component's whole lifetime.
     */
    private final Application application;

    /**
     * Field injection on an object built elsewhere. It sets only the DataManager and returns the
     * same reference it was given, so the caller can chain the call or ignore the result. A null
     * argument is handed straight to the members injector, unchecked here.
     */
    private GetVLANListAPIHandler injectGetVLANListAPIHandler(GetVLANListAPIHandler getVLANListAPIHandler) {
        GetVLANListAPIHandler_MembersInjector.injectDataManager(getVLANListAPIHandler, dataManager.get());
        return getVLANListAPIHandler;
    }

    /**
     * Same in-place pattern as the API handlers. The caller keeps ownership of the instance, and
     * only its DataManager field is written.
     */
    private MainDashboardsAllLocationControl injectMainDashboardsAllLocationControl(MainDashboardsAllLocationControl mainDashboardsAllLocationControl) {
        MainDashboardsAllLocationControl_MembersInjector.injectDataManager(mainDashboardsAllLocationControl, dataManager.get());
        return mainDashboardsAllLocationControl;
    }

    /**
     * Each call fetches a DataManager from the provider at call time. Injecting the same object
     * twice re-assigns the field rather than skipping it.
     */
    private ManageNetworkLocation injectManageNetworkLocation(ManageNetworkLocation manageNetworkLocation) {
        ManageNetworkLocation_MembersInjector.injectDataManager(manageNetworkLocation, dataManager.get());
        return manageNetworkLocation;
    }

    /**
     * Notification handler: DataManager is its only injected member here. Any other fields keep
     * whatever values the constructor set.
     */
    private ManageNotificationApiHandler injectManageNotificationApiHandler(ManageNotificationApiHandler manageNotificationApiHandler) {
        ManageNotificationApiHandler_MembersInjector.injectDataManager(manageNotificationApiHandler, dataManager.get());
        return manageNotificationApiHandler;
    }

    /**
     * The spelling "Mirrioring" must match the handler's class name and its members injector
     * exactly. A rename on one side alone breaks the reference here.
     */
    private SetSwitchPortMirrioringAPIHandler injectSetSwitchPortMirrioringAPIHandler(SetSwitchPortMirrioringAPIHandler setSwitchPortMirrioringAPIHandler) {
        SetSwitchPortMirrioringAPIHandler_MembersInjector.injectDataManager(setSwitchPortMirrioringAPIHandler, dataManager.get());
        return setSwitchPortMirrioringAPIHandler;
    }

    /**
     * Same single-field injection as above. The handler is returned unchanged apart from the
     * DataManager assignment.
     */
    private SetWirelessRegionAPIHandler injectSetWirelessRegionAPIHandler(SetWirelessRegionAPIHandler setWirelessRegionAPIHandler) {
        SetWirelessRegionAPIHandler_MembersInjector.injectDataManager(setWirelessRegionAPIHandler, dataManager.get());
        return setWirelessRegionAPIHandler;
    }

    /**
     * Injected in place. Calling this before the DataManager provider is ready fails for the same
     * reason as the other inject methods.
     */
    private SubscriptionPlanControl injectSubscriptionPlanControl(SubscriptionPlanControl subscriptionPlanControl) {
        SubscriptionPlanControl_MembersInjector.injectDataManager(subscriptionPlanControl, dataManager.get());
        return subscriptionPlanControl;
    }

    /**
     * Last of the DataManager member injections. All eight share the same provider, so a change to
     * its binding affects every one of them.
     */
    private SwitchModelControl injectSwitchModelControl(SwitchModelControl switchModelControl) {
        SwitchModelControl_MembersInjector.injectDataManager(switchModelControl, dataManager.get());
        return switchModelControl;
    }

    /**
     * Builds a new dispatcher on every call, with no caching, and re-reads injectorFactoryMap()
     * each time. The second argument is the string-keyed factory map; passing an empty map leaves
     * the class-keyed map as the only source. An activity whose class has no entry cannot be
     * injected through this dispatcher.
     */
    private DispatchingAndroidInjector<Activity> activityInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
    }

    /**
     * Uses the same factory map as the activity dispatcher. The type parameter does not filter the
     * map; the class of the object passed in decides which factory, if any, applies. A receiver
     * with no matching entry is not injected.
     */
    private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
    }

    /**
     * Content providers go through the same shared map. With no string-keyed entries, only class
     * keys can match.
     */
    private DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
    }

    /**
     * Keyed on the framework android.app.Fragment type, as imported above. Support-library or
     * AndroidX fragments are not this type and are not covered by this dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
    }

    /**
     * Services share the same map. A new dispatcher is built per call, so any state it holds is
     * not kept between calls.
     */
    private DispatchingAndroidInjector<Service> serviceInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
    }

}
