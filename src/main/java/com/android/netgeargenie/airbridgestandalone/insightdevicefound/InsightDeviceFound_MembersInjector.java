/*
 * Fills the injected fields of an InsightDeviceFound screen, which holds two view models.
 * injectMembers sets the data manager and support-access fields of the BaseActivity hierarchy,
 * then the insightDeviceFoundVM and ssidDetailVM fields, each from its own provider. Every field
 * is resolved with a separate get() during the one injectMembers call. The static inject methods
 * write the fields directly, so those fields must stay accessible from this package.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightDeviceFound_MembersInjector implements MembersInjector<InsightDeviceFound> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<InsightDeviceFoundVM> insightDeviceFoundVMProvider;

  /**
   * Supplies the second view model. SsidDetailModule in this package has a provider method that
   * returns an SsidDetailVM.
   */
  private final Provider<SsidDetailVM> ssidDetailVMProvider;

  public InsightDeviceFound_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<InsightDeviceFoundVM> insightDeviceFoundVMProvider,
      Provider<SsidDetailVM> ssidDetailVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.insightDeviceFoundVMProvider = insightDeviceFoundVMProvider;
    this.ssidDetailVMProvider = ssidDetailVMProvider;
  }

  public static MembersInjector<InsightDeviceFound> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<InsightDeviceFoundVM> insightDeviceFoundVMProvider,
      Provider<SsidDetailVM> ssidDetailVMProvider) {
    return new InsightDeviceFound_MembersInjector(dataManagerProvider, supportAccessVMProvider, insightDeviceFoundVMProvider, ssidDetailVMProvider);
  }

  @Override
  public void injectMembers(InsightDeviceFound instance) {
    // Base-class fields are set first, then the two view models. A provider that throws leaves
    // every later field unassigned.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectInsightDeviceFoundVM(instance, insightDeviceFoundVMProvider.get());
    injectSsidDetailVM(instance, ssidDetailVMProvider.get());
  }

  /**
   * Being static, it can be called with a ready view model and no provider. It assigns the
   * reference with no null check.
   */
  public static void injectInsightDeviceFoundVM(InsightDeviceFound instance,
      InsightDeviceFoundVM insightDeviceFoundVM) {
    instance.insightDeviceFoundVM = insightDeviceFoundVM;
  }

  /**
   * Like the method above, it stores the given reference as is, so a null argument leaves
   * ssidDetailVM null.
   */
  public static void injectSsidDetailVM(InsightDeviceFound instance,
      SsidDetailVM ssidDetailVM) {
    instance.ssidDetailVM = ssidDetailVM;
  }
}
