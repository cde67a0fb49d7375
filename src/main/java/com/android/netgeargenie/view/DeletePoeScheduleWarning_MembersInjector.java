/*
 * Fills DeletePoeScheduleWarning's injected fields from three Providers. The DataManager and
 * SupportAccessVM fields declared on BaseActivity are set through BaseActivity_MembersInjector,
 * and the screen's own poeScheduleVm is set here. Each injectMembers call asks every provider for
 * a value, so whether instances are shared depends on each provider's scope.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.poeschedule.PoeScheduleVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeletePoeScheduleWarning_MembersInjector implements MembersInjector<DeletePoeScheduleWarning> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<PoeScheduleVM> poeScheduleVMProvider;

    /**
     * The providers are only stored, and none is resolved until injectMembers runs.
     */
    public DeletePoeScheduleWarning_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<PoeScheduleVM> poeScheduleVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.poeScheduleVMProvider = poeScheduleVMProvider;
    }

    public static MembersInjector<DeletePoeScheduleWarning> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<PoeScheduleVM> poeScheduleVMProvider) {
        return new DeletePoeScheduleWarning_MembersInjector(dataManagerProvider, supportAccessVMProvider, poeScheduleVMProvider);
    }

    /**
     * Sets the base-class fields first and then poeScheduleVm, which onCreate needs before
     * initViews registers the navigator.
     */
    public void injectMembers(DeletePoeScheduleWarning instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        injectPoeScheduleVM(instance, poeScheduleVMProvider.get());
    }

    /**
     * A plain field write, so poeScheduleVm must stay non-private and in this package.
     */
    public static void injectPoeScheduleVM(DeletePoeScheduleWarning instance, PoeScheduleVM poeScheduleVM) {
        instance.poeScheduleVm = poeScheduleVM;
    }
}
