/*
 * Fills the injectable fields of an OoklaSpeedTest activity in a fixed order. The DataManager and
 * SupportAccessVM go in through BaseActivity_MembersInjector, and then the OoklaSpeedTestVM is
 * written straight into ooklaSpeedTestVM. The constructor and create() only store the three
 * providers, so nothing is resolved until injectMembers runs.
 */
package com.android.netgeargenie.troubleshoot.ooklaspeedtest;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects dependencies into the {@link OoklaSpeedTest} activity.
 */

public final class OoklaSpeedTest_MembersInjector implements MembersInjector<OoklaSpeedTest> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<OoklaSpeedTestVM> ooklaSpeedTestVMProvider;

    public OoklaSpeedTest_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<OoklaSpeedTestVM> ooklaSpeedTestVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.ooklaSpeedTestVMProvider = ooklaSpeedTestVMProvider;
    }

    @Override
    public void injectMembers(OoklaSpeedTest instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        // Last step, so the view model is assigned only after the DataManager and SupportAccessVM
        // are in place.
        injectOoklaSpeedTestVM(instance, ooklaSpeedTestVMProvider.get());
    }

    public static MembersInjector<OoklaSpeedTest> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<OoklaSpeedTestVM> ooklaSpeedTestVMProvider) {
        return new OoklaSpeedTest_MembersInjector(dataManagerProvider, supportAccessVMProvider, ooklaSpeedTestVMProvider);
    }

    /**
     * Direct field write, so ooklaSpeedTestVM must not be private; calling this alone skips the
     * other two injections.
     */
    public static void injectOoklaSpeedTestVM(OoklaSpeedTest instance, OoklaSpeedTestVM ooklaSpeedTestVM) {
        instance.ooklaSpeedTestVM = ooklaSpeedTestVM;
    }

}
