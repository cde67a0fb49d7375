/*
 * Declares the callbacks that a VLAN configuration screen exposes so other code can push results
 * back to it. These cover port and port-count updates, ACL API requests, add/update VLAN and MAC
 * ACL outcomes, switch port member lists and LAG list results. Success and failure callbacks come
 * in pairs. The add, update, modify and delete outcomes take untyped varargs, so the signature
 * does not fix what each payload holds.
 */
package com.android.netgeargenie.configvlan;

import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;

import java.util.List;

public interface ConfigVlanNavigator {

    void showClubbedMessage(String msg, boolean isFromAdd);

    void noAclSettings(boolean aclSettingSort);

    void updatePortCount(int selectedPortsCount, int unselectedPortsCount, int onLinePortsCount, int totalPortsCount);

    void updateListAccordingToSelectedPort(PortSingleMembersModel portSingleMember, boolean isClearSelection,
                                           boolean isSelectAllChecked);

    void updateTotalPortCount(int totalPortsCount);

    void callIpAclAPI(AclSettingsPojo ipACLID, Boolean isIpv6Enabled, String interfacetxt);

    void callMacAclAPI(String macACLID, String interfacetxt, boolean isIpv6Enabled);

    void emptyBrDevices(String s);

    /**
     * Varargs means a caller may pass any number of objects, including none, so an implementer
     * must check the length and types before reading args.
     */
    void onAddVlanSuccess(Object... args);

    void onAddVlanFailure(Object... args);

    void onUpdateVlanSuccess(Object... args);

    void onUpdatedVlanFailure(Object... args);

    void onModifyMacAclSuccess(Object... args);

    void onModifyMacAclFail(Object... args);

    void onDeleteMacAclSuccess(Object... args);

    void onDeleteMacAclFail(Object... args);

    void onPortMemberUpdateCount(int _selectedPortCount, int totalPortCount);

    /**
     * Has the same counts as onPortMemberUpdateCount, plus the accessPointId string that
     * identifies which access point the counts belong to.
     */
    void onAPPortMemberUpdateCount(int _selectedPortCount, int totalPortCount, String accessPointId);

    void addSwitchListToAdapter(List<SwitchPortMembersModel> withApiDataList);

    void showViewListBased(List<SwitchPortMembersModel> switchPortMembers);

    void notifyDataSetChanged();

    void onGetLAGListApiSuccess();

    /**
     * This is the failure half of the LAG list pair, and it carries only a message string instead
     * of varargs.
     */
    void onGetLAGListApiSuccessFailure(String msg);
}
