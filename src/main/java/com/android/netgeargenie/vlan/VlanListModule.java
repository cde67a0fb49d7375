/*
 * Dagger module that builds VlanListVM from the Application, DataManager and SchedulerProvider. It
 * also supplies a ViewModelProvider.Factory wrapping the VlanListVM it is handed.
 */
package com.android.netgeargenie.vlan;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class VlanListModule {
  @Provides
    VlanListVM provideVlanListVm(Application application,DataManager dataManager,SchedulerProvider schedulerProvider){
      return new VlanListVM(application,dataManager,schedulerProvider);
  }
  @Provides
    ViewModelProvider.Factory provideViewModelFactory(VlanListVM vlanListVM){
      return new ViewModelProviderFactory<VlanListVM>(vlanListVM);
  }
}
