/*
 * Holds the values of one DHCP configuration call and, once that call reports back through a
 * two-argument Kotlin callback, passes them with its result or error to
 * DHCPServerListVM.dispatchSetDhcpConfigResponse.
 */
package dhcp.ui;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.data.model.api.ResponseAPI;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DhcpServerListResponseHandler implements Function2 {
    public final DHCPServerListVM viewModel;
    public final String ipAddress;
    public final String startIp;
    public final String endIp;
    public final String primaryDns;
    public final String secondaryDns;
    public final String gateway;
    public final String subnetMask;
    public final String leaseTime;
    public final String domainName;
    public final String reservedName;
    public final List serverList;
    public final boolean dhcpEnable;

    /**
     * Parameters run ip, mask, gateway, then range, DNS, domain and lease, which is not the field
     * order above; all are Strings, so swapped arguments still compile.
     */
    public DhcpServerListResponseHandler(DHCPServerListVM viewModel, String ipAddress, String subnetMask, String gateway, String startIp, String endIp, String primaryDns, String secondaryDns, String domainName, String leaseTime, String reservedName, List serverList, boolean dhcpEnable) {
        this.viewModel = viewModel;
        this.ipAddress = ipAddress;
        this.subnetMask = subnetMask;
        this.gateway = gateway;
        this.startIp = startIp;
        this.endIp = endIp;
        this.primaryDns = primaryDns;
        this.secondaryDns = secondaryDns;
        this.domainName = domainName;
        this.leaseTime = leaseTime;
        this.reservedName = reservedName;
        this.serverList = serverList;
        this.dhcpEnable = dhcpEnable;
    }

    @Override
    public final Object invoke(Object responseApi, Object throwable) {
        // Each cast lets null through, so either argument may be null; a non-null argument of
        // another type throws ClassCastException here, before the view model is reached.
        this.viewModel.dispatchSetDhcpConfigResponse(this.ipAddress, this.subnetMask, this.gateway, this.startIp, this.endIp, this.primaryDns, this.secondaryDns, this.domainName, this.leaseTime, this.reservedName, this.serverList, this.dhcpEnable, (ResponseAPI) responseApi, (Throwable) throwable);
        // Function2 must return an object, and Unit.INSTANCE is Kotlin's value for a result that
        // carries nothing.
        return Unit.INSTANCE;
    }
}
