/*
 * Registers a subcomponent for ACLActivity whose only own module is SupportAccessModule;
 * everything else comes from the including component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.ACLActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link ACLActivity}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAclActivity.ACLActivitySubcomponent.class)
public abstract class ActivityBuilder_BindAclActivity {
  /**
   * Holder class that is never instantiated.
   */
  private ActivityBuilder_BindAclActivity() {}

  /**
   * The trailing comma in the module list is allowed by Java annotation syntax.
   */
  @Subcomponent(modules = {SupportAccessModule.class,})
  public interface ACLActivitySubcomponent extends AndroidInjector<ACLActivity> {
    // Binds the ACLActivity instance passed to create.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ACLActivity> {}
  }
}
