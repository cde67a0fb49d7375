/*
 * Fills the activity's injected fields from providers: first the base activity's data manager and
 * support-access view model, then this screen's STP view model and data manager. injectMembers
 * calls get() separately for each field, so the two data manager fields can hold different
 * instances if that provider is unscoped.
 */
package com.android.netgeargenie.stp;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpanningTreeConfiguration_MembersInjector implements MembersInjector<SpanningTreeConfiguration> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<STPViewModel> stpViewModelProvider;

  public SpanningTreeConfiguration_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<STPViewModel> stpViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.stpViewModelProvider = stpViewModelProvider;
  }

  /**
   * Static factory that takes the same providers as the constructor.
   */
  public static MembersInjector<SpanningTreeConfiguration> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<STPViewModel> stpViewModelProvider) {
    return new SpanningTreeConfiguration_MembersInjector(dataManagerProvider, supportAccessVMProvider, stpViewModelProvider);
  }

  /**
   * The base class fields are set before the subclass ones. This runs during
   * AndroidInjection.inject in onCreate.
   */
  @Override
  public void injectMembers(SpanningTreeConfiguration instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectMStpViewModel(instance, stpViewModelProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(SpanningTreeConfiguration instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMStpViewModel(SpanningTreeConfiguration instance, STPViewModel stpViewModel) {
    instance.stpViewModel = stpViewModel;
  }
}
