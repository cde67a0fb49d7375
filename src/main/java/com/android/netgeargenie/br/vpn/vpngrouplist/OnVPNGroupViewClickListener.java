/*
 * Callbacks through which a VPN group list view reports user actions to its host: group and device
 * deletion, adding a device, troubleshoot requests, tunnel line taps and row height changes.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

public interface OnVPNGroupViewClickListener {
    void onVPNUserClick();
    void onDeleteGroupButtonClick(VPNGroupResponseModel.VpnGroupsBean bean);
    void onAddDeviceButtonClick(VPNGroupResponseModel.VpnGroupsBean bean);
    void onDeleteDeviceButtonClick(VPNGroupResponseModel.VpnGroupsBean bean, VPNGroupResponseModel.VpnGroupsBean.MembersBean bean1);
    void heightChange(int position, int height);
    void onTroubleshootClick(String serialNo, String teamId);
    void onLineViewClick(VPNGroupResponseModel.VpnGroupsBean.TunnelInfoBean bean, VPNGroupResponseModel.VpnGroupsBean vpnGroupsBean);
}
