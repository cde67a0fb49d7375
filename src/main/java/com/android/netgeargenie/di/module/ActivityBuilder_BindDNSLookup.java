/*
 * Declares a Dagger subcomponent that injects DNSLookup, with DNSLookupModule and
 * SupportAccessModule as local modules.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookup;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookupModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDNSLookup.DNSLookupSubcomponent.class)
public abstract class ActivityBuilder_BindDNSLookup {
  private ActivityBuilder_BindDNSLookup() {}

  @Subcomponent(
    modules = {
      DNSLookupModule.class,
      SupportAccessModule.class    })
  public interface DNSLookupSubcomponent extends AndroidInjector<DNSLookup> {
    // Passing a DNSLookup to create yields a new subcomponent with that instance bound, so
    // providers in either module can depend on it.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DNSLookup> {}
  }
}
