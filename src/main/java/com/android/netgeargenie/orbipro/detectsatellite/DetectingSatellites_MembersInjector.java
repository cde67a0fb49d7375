/*
 * Lets Dagger fill DetectingSatellites after it is constructed. injectMembers asks the provider
 * for an AddSatelliteVM on each call and writes it into the package-private addSatVM field, which
 * requires this class to be in the same package. Whether each call yields a new view model depends
 * on how the provider is bound.
 */
package com.android.netgeargenie.orbipro.detectsatellite;

import com.android.netgeargenie.orbipro.introductory.AddSatelliteVM;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills DetectingSatellites' injected view model.
 */
public final class DetectingSatellites_MembersInjector implements MembersInjector<DetectingSatellites> {
  private final Provider<AddSatelliteVM> addSatVMProvider;

  public DetectingSatellites_MembersInjector(Provider<AddSatelliteVM> addSatVMProvider) {
    this.addSatVMProvider = addSatVMProvider;
  }

  public static MembersInjector<DetectingSatellites> create(Provider<AddSatelliteVM> addSatVMProvider) {
    return new DetectingSatellites_MembersInjector(addSatVMProvider);
  }

  @Override
  public void injectMembers(DetectingSatellites instance) {
    injectAddSatVM(instance, addSatVMProvider.get());
  }

  public static void injectAddSatVM(DetectingSatellites instance, AddSatelliteVM addSatVM) {
    instance.addSatVM = addSatVM;
  }
}
