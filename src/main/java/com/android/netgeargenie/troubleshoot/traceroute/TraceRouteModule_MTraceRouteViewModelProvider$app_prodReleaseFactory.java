/*
 * Supplies a ViewModelProvider.Factory for the trace route screen by handing a TraceRouteVM from
 * its provider to the module's factory method. get() asks the provider again on every call, and a
 * null result from the module throws instead of being returned.
 */
package com.android.netgeargenie.troubleshoot.traceroute;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TraceRouteModule_MTraceRouteViewModelProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final TraceRouteModule module;

  private final Provider<TraceRouteVM> traceRouteVMProvider;

  public TraceRouteModule_MTraceRouteViewModelProvider$app_prodReleaseFactory(
      TraceRouteModule module, Provider<TraceRouteVM> traceRouteVMProvider) {
    this.module = module;
    this.traceRouteVMProvider = traceRouteVMProvider;
  }

  /**
   * Static, so it can be called with a view model already in hand. checkNotNull throws a
   * NullPointerException carrying the message.
   */
  public static ViewModelProvider.Factory mTraceRouteViewModelProvider$app_prodRelease(
      TraceRouteModule module, TraceRouteVM traceRouteVM) {
    return Preconditions.checkNotNull(
        module.mTraceRouteViewModelProvider$app_prodRelease(traceRouteVM),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return mTraceRouteViewModelProvider$app_prodRelease(module, traceRouteVMProvider.get());
  }

  /**
   * Same as calling the constructor; no argument checks are made.
   */
  public static TraceRouteModule_MTraceRouteViewModelProvider$app_prodReleaseFactory create(
      TraceRouteModule module, Provider<TraceRouteVM> traceRouteVMProvider) {
    return new TraceRouteModule_MTraceRouteViewModelProvider$app_prodReleaseFactory(module, traceRouteVMProvider);
  }
}
