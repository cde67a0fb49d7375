/*
 * Registers a child subcomponent that injects KvrPortalSupport, installing SupportAccessModule
 * only inside it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.KvrPortalSupport;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindKvrPortalSupportView.KvrPortalSupportSubcomponent.class
)
public abstract class ActivityBuilder_BindKvrPortalSupportView {
  /**
   * Private constructor blocks instantiation; Dagger reads this class only for its annotations.
   */
  private ActivityBuilder_BindKvrPortalSupportView() {}

  /**
   * Bindings that SupportAccessModule does not supply are looked up in the parent component.
   */
  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface KvrPortalSupportSubcomponent extends AndroidInjector<KvrPortalSupport> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KvrPortalSupport> {}
  }
}
