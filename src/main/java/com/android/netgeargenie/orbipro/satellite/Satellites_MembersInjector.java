/*
 * Fills the satellitesVM and rapidMonitoringVM fields of a Satellites instance from two providers.
 * injectMembers fetches both values and assigns them in that order. Each static inject method
 * writes a single field, so it can also be called directly with a ready value. The fields are
 * assigned directly, so they must be reachable from this package.
 */
package com.android.netgeargenie.orbipro.satellite;

import com.android.netgeargenie.rapidmonitoring.RapidMonitoringVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Satellites_MembersInjector implements MembersInjector<Satellites> {
  private final Provider<SatellitesVM> satellitesVMProvider;

  private final Provider<RapidMonitoringVM> rapidMonitoringVMProvider;

  public Satellites_MembersInjector(Provider<SatellitesVM> satellitesVMProvider,
      Provider<RapidMonitoringVM> rapidMonitoringVMProvider) {
    this.satellitesVMProvider = satellitesVMProvider;
    this.rapidMonitoringVMProvider = rapidMonitoringVMProvider;
  }

  public static MembersInjector<Satellites> create(Provider<SatellitesVM> satellitesVMProvider,
      Provider<RapidMonitoringVM> rapidMonitoringVMProvider) {
    return new Satellites_MembersInjector(satellitesVMProvider, rapidMonitoringVMProvider);
  }

  @Override
  public void injectMembers(Satellites instance) {
    // Both providers are asked again on every injection, so sharing an instance across screens
    // depends on how the providers are scoped.
    injectSatellitesVM(instance, satellitesVMProvider.get());
    injectRapidMonitoringVM(instance, rapidMonitoringVMProvider.get());
  }

  public static void injectSatellitesVM(Satellites instance, SatellitesVM satellitesVM) {
    instance.satellitesVM = satellitesVM;
  }

  public static void injectRapidMonitoringVM(Satellites instance,
      RapidMonitoringVM rapidMonitoringVM) {
    instance.rapidMonitoringVM = rapidMonitoringVM;
  }
}
