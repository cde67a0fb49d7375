/*
 * Fills the injectable fields of a DNSLookup activity in a fixed order. injectMembers first sets
 * the DataManager and SupportAccessVM through BaseActivity_MembersInjector. It then writes the
 * DNSLookupVM straight into mDNSLookupVM. Each provider is consulted once per injectMembers call.
 */
package com.android.netgeargenie.troubleshoot.dnslookup;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects dependencies into the {@link DNSLookup} activity.
 */

public final class DNSLookup_MembersInjector implements MembersInjector<DNSLookup> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<DNSLookupVM> dnsLookupVMProvider;

    public DNSLookup_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<DNSLookupVM> dnsLookupVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.dnsLookupVMProvider = dnsLookupVMProvider;
    }

    @Override
    public void injectMembers(DNSLookup instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        // Runs last, so the view model is assigned only after the DataManager and SupportAccessVM
        // are already set.
        injectMDNSLookupVM(instance, dnsLookupVMProvider.get());
    }

    public static MembersInjector<DNSLookup> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<DNSLookupVM> dnsLookupVMProvider) {
        return new DNSLookup_MembersInjector(dataManagerProvider, supportAccessVMProvider, dnsLookupVMProvider);
    }

    /**
     * Writes the field directly, so mDNSLookupVM must stay non-private and reachable from this
     * package; calling this alone skips the other two injections.
     */
    public static void injectMDNSLookupVM(DNSLookup instance, DNSLookupVM mDNSLookupVM) {
        instance.mDNSLookupVM = mDNSLookupVM;
    }

}
