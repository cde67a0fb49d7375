/*
 * Declares Dagger providers for the VLAN ACL screen. One builds a VlanAclVM from the application,
 * data manager and scheduler provider. The other wraps a supplied VlanAclVM in a
 * ViewModelProviderFactory.
 */
package com.android.netgeargenie.configvlan.acl;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class VlanAclModule {

    @Provides
    VlanAclVM provideVlanAclVM(Application application,DataManager dataManager,
                               SchedulerProvider provider) {
        // Builds a new instance on every call, and the module caches nothing.
        return new VlanAclVM(application,dataManager,provider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(VlanAclVM model) {
        return new ViewModelProviderFactory<>(model);
    }

}
