/*
 * Dagger member injector for WhatsNewScreen that sets its inherited base-activity fields and its
 * own whatsNewApiVM and dataManager fields. injectMembers runs in a fixed order: base DataManager
 * and SupportAccessVM, then the view model, then the screen's own DataManager. The static setters
 * assign directly to those fields, so the fields must stay visible within the package.
 */
package com.android.netgeargenie.insightwhatsnew;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhatsNewScreen_MembersInjector implements MembersInjector<WhatsNewScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<WhatsNewApiVM> whatsNewApiVMProvider;

  public WhatsNewScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<WhatsNewApiVM> whatsNewApiVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.whatsNewApiVMProvider = whatsNewApiVMProvider;
  }

  public static MembersInjector<WhatsNewScreen> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<WhatsNewApiVM> whatsNewApiVMProvider) {
    return new WhatsNewScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, whatsNewApiVMProvider);
  }

  @Override
  public void injectMembers(WhatsNewScreen instance) {
    // dataManagerProvider.get() is called twice, here and again for the screen's own field. Both
    // fields receive the same object only if that binding is scoped to return one.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectWhatsNewApiVM(instance, whatsNewApiVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Writes the field directly. It can be used alone, for example to put a different DataManager
   * into a screen without running the full injection.
   */
  public static void injectDataManager(WhatsNewScreen instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Direct field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectWhatsNewApiVM(WhatsNewScreen instance, WhatsNewApiVM whatsNewApiVM) {
    instance.whatsNewApiVM = whatsNewApiVM;
  }
}
