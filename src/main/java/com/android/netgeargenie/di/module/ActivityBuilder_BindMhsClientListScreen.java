/*
 * Declares a Dagger child subcomponent that injects members into MhsClientListScreen. A component
 * that installs this module gains the subcomponent. Its graph then sees the parent's bindings plus
 * SupportAccessModule and MhsInfoModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.mhs.MhsClientListScreen;
import com.android.netgeargenie.mhs.MhsInfoModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMhsClientListScreen.MhsClientListScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindMhsClientListScreen {
  private ActivityBuilder_BindMhsClientListScreen() {}

  @Subcomponent(
    modules = {
      SupportAccessModule.class,
      MhsInfoModule.class
    }
  )
  public interface MhsClientListScreenSubcomponent extends AndroidInjector<MhsClientListScreen> {
    // create receives the MhsClientListScreen instance and binds it into the new graph. It returns
    // the injector whose inject call then fills that instance's fields.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MhsClientListScreen> {}
  }
}
