/*
 * Builds the JSON request body for VLAN port membership from per-switch port models. It also keeps
 * those models in step when LAG groups are mapped onto ports or when a port moves between the
 * public, employee and guest groups. createVLanMembershipJsonRequest passes each switch list to
 * buildPortMembersJson or buildPrivateVlanMembersJson; these fill shared LAG arrays so a group id
 * appears at most once in each of the tagged and untagged arrays of one request.
 * mapLagPortInfoWithSwitchList marks LAG ports, raises the selected, public, employee and guest
 * counters, snapshots ports into maps and reports to the navigator. The singleton keeps the
 * counters, navigator and view model between calls, so setConfigVlanNavigator and
 * setConfigVlanVMAndPortCount must run before LAG info is mapped.
 */
package com.android.netgeargenie.configvlan;

import com.android.netgeargenie.models.GetLAGGroupModel;
import com.android.netgeargenie.models.LAGMembersModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class
 * Used to create Json Request body and parse data for config VLAN API
 */
public class ConfigVLANManager {

    /**
     * Created on the first getInstance call and shared afterwards, so the counters, navigator and
     * view model below persist from one caller to the next.
     */
    private static ConfigVLANManager ourInstance;
    /**
     * Receives count updates and list refreshes from the mapping methods; it stays null until
     * setConfigVlanNavigator runs, and mapLagPortInfoWithSwitchList dereferences it.
     */
    private ConfigVlanNavigator navigator;
    /**
     * Running totals seeded by setConfigVlanVMAndPortCount and only ever incremented here (in
     * applyLagGroupState and countPortGroup). They are handed to navigator.updatePortCount after
     * each applyLagMembers call.
     */
    private int selectedCount = 0, publicCount = 0, employeeCount = 0, guestCount = 0;
    /**
     * Supplies the LAG group list that applyLagMembers reads for each matched port; it must be set
     * before mapLagPortInfoWithSwitchList finds any LAG port.
     */
    private ConfigVLANVM configVlanVM;
    private final String TAG = ConfigVLANManager.class.getSimpleName();


    /**
     * Lazy creation: the first call builds the instance and every later call returns that same
     * object.
     */
    public static ConfigVLANManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new ConfigVLANManager();
        }
        return ourInstance;
    }

    /**
     * Used to create Json Request body
     */

    public JSONObject createVLanMembershipJsonRequest(String deviceTypeRole, List<SwitchPortMembersModel> vlanList,
                                                      List<SwitchPortMembersModel> publicList, List<SwitchPortMembersModel> employeeList,
                                                      List<SwitchPortMembersModel> guestList) throws JSONException {
        // Two body shapes come out of this method. For any role other than Employee (compared
        // ignoring case, so deviceTypeRole must be non-null), the body has portMembers and
        // lagMembers. For Employee it also has publicPortMembers, employeePortMembers and
        // guestPortMembers, built with group keys "1", "2" and "3".
        JSONObject vlanRequestJsonObject = new JSONObject();

        JSONArray portMembersJsonArray = new JSONArray();
        JSONArray publicPortMembersJsonArray = new JSONArray();
        JSONArray employeePortMembersJsonArray = new JSONArray();
        JSONArray guestPortMembersJsonArray = new JSONArray();

        // Shared with the builder methods, which write its tagged, untagged and portGrp keys;
        // callers only attach it to the body.
        JSONObject lagMemberJsonObject = new JSONObject();

        //if employee is false then only use the vlan list.
        if (!deviceTypeRole.equalsIgnoreCase("Employee")) {
            // A null or empty list skips the builder, and the else branch still writes the three
            // lagMembers keys so the body keeps the same shape.
            if (vlanList != null && !vlanList.isEmpty()) {
                JSONArray taggedGroups = new JSONArray();
                JSONArray untaggedGroups = new JSONArray();
                JSONArray lagGroupInfoArray = new JSONArray();
                // The three arrays are filled by the builder and stored into lagMemberJsonObject
                // there, so they need no puts afterwards.
                portMembersJsonArray = buildPortMembersJson(vlanList, taggedGroups, untaggedGroups, lagGroupInfoArray, lagMemberJsonObject);
            } else {
                JSONArray taggedGroups = new JSONArray();
                JSONArray untaggedGroups = new JSONArray();
                JSONArray lagGroupInfoArray = new JSONArray();

                // Empty arrays: for an empty vlanList the request carries lagMembers as
                // {tagged:[], untagged:[], portGrp:[]}.
                lagMemberJsonObject.put("tagged", taggedGroups);
                lagMemberJsonObject.put("untagged", untaggedGroups);
                lagMemberJsonObject.put("portGrp", lagGroupInfoArray);
            }
            vlanRequestJsonObject.put("portMembers", portMembersJsonArray);
            vlanRequestJsonObject.put("lagMembers", lagMemberJsonObject);
        } else {
            // These arrays are created once and shared by all three builder calls, so LAG ids are
            // deduplicated across the public, employee and guest passes. A group added during the
            // public pass is not added again for employee or guest.
            JSONArray taggedGroups = new JSONArray();
            JSONArray untaggedGroups = new JSONArray();
            JSONArray lagGroupInfoArray = new JSONArray();
            if (publicList != null && !publicList.isEmpty()) {
                // The call order public, employee, guest matters: the first pass to see a LAG
                // group owns its portGrp entry and its type key.
                publicPortMembersJsonArray = buildPrivateVlanMembersJson(publicList, taggedGroups, untaggedGroups, lagGroupInfoArray, lagMemberJsonObject, "1");
            }

            if (employeeList != null && !employeeList.isEmpty()) {
                employeePortMembersJsonArray = buildPrivateVlanMembersJson(employeeList, taggedGroups, untaggedGroups, lagGroupInfoArray, lagMemberJsonObject, "2");
            }

            // buildPrivateVlanMembersJson writes the lagMembers keys only on the "3" pass and only
            // for switches that report private VLAN support. The else branch covers the case with
            // no guest list. Example: guest list empty and public LAG group 5 tagged; the else
            // writes tagged [5] and portGrp [{type:"1", id:5}].
            if (guestList != null && !guestList.isEmpty()) {
                guestPortMembersJsonArray = buildPrivateVlanMembersJson(guestList, taggedGroups, untaggedGroups, lagGroupInfoArray, lagMemberJsonObject, "3");
            } else {
                lagMemberJsonObject.put("tagged", taggedGroups);
                lagMemberJsonObject.put("untagged", untaggedGroups);
                lagMemberJsonObject.put("portGrp", lagGroupInfoArray);
            }
            // In this branch portMembers is the empty array created above, since only the three
            // group arrays are filled.
            vlanRequestJsonObject.put("portMembers", portMembersJsonArray);
            vlanRequestJsonObject.put("lagMembers", lagMemberJsonObject);

            // Each of these arrays stays empty when its input list was null or empty.
            vlanRequestJsonObject.put("publicPortMembers", publicPortMembersJsonArray);
            vlanRequestJsonObject.put("employeePortMembers", employeePortMembersJsonArray);
            vlanRequestJsonObject.put("guestPortMembers", guestPortMembersJsonArray);
        }

        return vlanRequestJsonObject;
    }


    /**
     * prepare json request for switch
     */
    private JSONArray buildPortMembersJson(List<SwitchPortMembersModel> switchMembers, JSONArray lagtaggedGroups, JSONArray lagUntaggedGroups, JSONArray lagGrpInfoArray, JSONObject lagMemberJsonObject) throws JSONException {
        // Emits one object per switch with deviceId and the names of its non-LAG tagged and
        // untagged ports. LAG ports go into the caller's shared arrays instead of the per-switch
        // object. getPortState must return non-null for every port, because it is compared with
        // equalsIgnoreCase.
        JSONArray portMemberJsonArray = new JSONArray();
        for (SwitchPortMembersModel portsModel : switchMembers) {
            JSONObject memberSwitchJsonObject = new JSONObject();
            JSONArray taggedPortsJsonArray = new JSONArray();
            JSONArray untaggedPortsJsonArray = new JSONArray();
            List<PortSingleMembersModel> portList = portsModel.getmListOfPort();
            if (portList != null && !portList.isEmpty()) {
                for (int i = 0; i < portList.size(); i++) {
                    PortSingleMembersModel singleMembersModel = portList.get(i);
                    // Plain ports are listed per switch by name; the port state decides which
                    // array they go into.
                    if (!singleMembersModel.isLaggedPort()) {
                        if (singleMembersModel.getPortState().equalsIgnoreCase("Tagged")) {
                            taggedPortsJsonArray.put(singleMembersModel.getPortName());
                        } else if (singleMembersModel.getPortState().equalsIgnoreCase("Untagged")) {
                            untaggedPortsJsonArray.put(singleMembersModel.getPortName());
                        } else {
                            // A state other than Tagged or Untagged leaves the port out of the
                            // request and only logs it.
                            NetgearUtils.showLog(TAG, "We have nothing in else statement.");
                        }
                    } else {
                        // Built for every LAG port but only added to portGrp when the group id is
                        // new for its state; type "0" marks the plain VLAN case, unlike the group
                        // keys used for private VLAN.
                        JSONObject lagObject = new JSONObject();
                        if (singleMembersModel.getPortState().equalsIgnoreCase("Tagged")) {
                            // A group id is added once per request: the check compares the ids
                            // already in the array, so a tagged LAG group seen on an earlier port or switch
                            // adds neither a second id nor a second portGrp entry.
                            if (!containsGroupId(lagtaggedGroups, singleMembersModel.getGroupId())) {
                                lagtaggedGroups.put(singleMembersModel.getGroupId());
                                lagObject.put("type", "0");
                                lagObject.put("id", singleMembersModel.getGroupId());
                                lagGrpInfoArray.put(lagObject);
                            }
                        } else if (singleMembersModel.getPortState().equalsIgnoreCase("Untagged")
                                && !containsGroupId(lagUntaggedGroups, singleMembersModel.getGroupId())) {
                            // Untagged ids are deduplicated only against the untagged array.
                            // Example: group "7" tagged on switch A and untagged on switch B gives
                            // tagged [7], untagged [7] and two portGrp entries with id 7.
                            lagUntaggedGroups.put(singleMembersModel.getGroupId());
                            lagObject.put("type", "0");
                            lagObject.put("id", singleMembersModel.getGroupId());
                            lagGrpInfoArray.put(lagObject);
                        } else {
                            // Reached for an untagged LAG group already listed, as well as for an
                            // unknown state.
                            NetgearUtils.showLog(TAG, "have nothing to do in else statement.");
                        }
                    }
                }
            }
            // Every switch in the list yields an entry, even one with a null or empty port list,
            // whose port arrays are then empty.
            memberSwitchJsonObject.put("deviceId", portsModel.getDeviceId());
            memberSwitchJsonObject.put("taggedPorts", taggedPortsJsonArray);
            memberSwitchJsonObject.put("untaggedPorts", untaggedPortsJsonArray);
            portMemberJsonArray.put(memberSwitchJsonObject);

            // These puts reassign the same shared arrays on every switch, so the value after the
            // loop is the full set. The keys are written only when switchMembers is non-empty.
            lagMemberJsonObject.put("tagged", lagtaggedGroups);
            lagMemberJsonObject.put("untagged", lagUntaggedGroups);
            lagMemberJsonObject.put("portGrp", lagGrpInfoArray);
        }
        return portMemberJsonArray;
    }


    /**
     * prepare json request body for private vlan
     */

    private JSONArray buildPrivateVlanMembersJson(List<SwitchPortMembersModel> portMembersList, JSONArray lagtaggedGroups,
                                                  JSONArray lagUntaggedGroups, JSONArray lagGrpInfoArray, JSONObject lagMemberJsonObject, String key) throws JSONException {

        // Works like buildPortMembersJson with two filters: it skips switches whose private VLAN
        // flag is not "1", and it keeps only ports whose group flag matches key. LAG entries carry
        // key as their type, and each switch object gains a lagSettingId array.
        JSONArray portMemberJsonArray = new JSONArray();
        for (SwitchPortMembersModel portsModel : portMembersList) {
            // getIsPrivateVlanSupported must be non-null; a switch with any other value adds no
            // entry at all, so the result can be shorter than the input.
            if (portsModel.getIsPrivateVlanSupported().equals("1")) {
                JSONObject memberSwitchJsonObject = new JSONObject();
                JSONArray taggedPortsJsonArray = new JSONArray();
                JSONArray untaggedPortsJsonArray = new JSONArray();
                JSONArray lagIdJsonArray = new JSONArray();

                List<PortSingleMembersModel> portList = portsModel.getmListOfPort();
                if (portList != null && !portList.isEmpty()) {
                    for (int i = 0; i < portList.size(); i++) {
                        PortSingleMembersModel singleMembersModel = portList.get(i);
                        // key picks the flag that counts: "1" public, "2" employee, "3" guest. A
                        // port carrying two flags would appear in both passes.
                        if ((singleMembersModel.isPublicPort() && key.equalsIgnoreCase("1"))
                                || (singleMembersModel.isEmployeePort() && key.equalsIgnoreCase("2"))
                                || (singleMembersModel.isGuestPort() && key.equalsIgnoreCase("3"))) {
                            if (!singleMembersModel.isLaggedPort()) {
                                if (singleMembersModel.getPortState().equalsIgnoreCase("Tagged")) {
                                    taggedPortsJsonArray.put(singleMembersModel.getPortName());
                                } else if (singleMembersModel.getPortState().equalsIgnoreCase("Untagged")) {
                                    untaggedPortsJsonArray.put(singleMembersModel.getPortName());
                                } else {
                                    NetgearUtils.showLog(TAG, "We have nothing in else block.");
                                }
                            } else {
                                JSONObject lagObject = new JSONObject();
                                if (singleMembersModel.getPortState().equalsIgnoreCase("Tagged")) {
                                    // The shared arrays hold ids from earlier passes too, so this
                                    // check spans the public, employee and guest lists, not just
                                    // this switch.
                                    if (!containsGroupId(lagtaggedGroups, singleMembersModel.getGroupId())) {
                                        lagtaggedGroups.put(singleMembersModel.getGroupId());
                                        // lagSettingId lists only ids newly added by this switch.
                                        // Example: group "4" tagged during the public pass gives
                                        // that switch lagSettingId [4]; the employee pass then
                                        // finds 4 already in tagged and gets lagSettingId [].
                                        lagIdJsonArray.put(singleMembersModel.getGroupId());
                                        // The type is the group key ("1", "2" or "3") rather than
                                        // "0", which tells the group kinds apart in portGrp.
                                        lagObject.put("type", key);
                                        lagObject.put("id", singleMembersModel.getGroupId());
                                        lagGrpInfoArray.put(lagObject);
                                    }
                                } else if (singleMembersModel.getPortState().equalsIgnoreCase("Untagged")
                                        && !containsGroupId(lagUntaggedGroups, singleMembersModel.getGroupId())) {
                                    lagUntaggedGroups.put(singleMembersModel.getGroupId());
                                    lagIdJsonArray.put(singleMembersModel.getGroupId());
                                    lagObject.put("type", key);
                                    lagObject.put("id", singleMembersModel.getGroupId());
                                    lagGrpInfoArray.put(lagObject);
                                } else {
                                    NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
                                }
                            }
                        }
                    }
                }
                // Written only on the guest pass, which runs last. Because the arrays are shared,
                // they already hold the ids gathered in the public and employee passes. The puts
                // repeat for each supported switch with the same objects, so the final state is
                // unchanged.
                if (key.equalsIgnoreCase("3"))
                {
                    lagMemberJsonObject.put("tagged", lagtaggedGroups);
                    lagMemberJsonObject.put("untagged", lagUntaggedGroups);
                    lagMemberJsonObject.put("portGrp", lagGrpInfoArray);
                }
                // Each supported switch gets an entry even when none of its ports match key, and
                // then its three arrays are empty.
                memberSwitchJsonObject.put("deviceId", portsModel.getDeviceId());
                memberSwitchJsonObject.put("taggedPorts", taggedPortsJsonArray);
                memberSwitchJsonObject.put("untaggedPorts", untaggedPortsJsonArray);
                memberSwitchJsonObject.put("lagSettingId", lagIdJsonArray);
                portMemberJsonArray.put(memberSwitchJsonObject);
            }
        }
        return portMemberJsonArray;
    }


    /**
     * Builds new switch objects with their fields read from the source, plus new port objects from
     * copyPortList stamped with listId. Flag changes made on the returned ports therefore do not
     * reach the source port objects. Each source switch must have a non-null port list, because
     * copyPortList iterates it directly.
     */
    public List<SwitchPortMembersModel> getSwitchPortMemberList(List<SwitchPortMembersModel> switchPortMembersModelList, String listId) {
        ArrayList<SwitchPortMembersModel> memberList = new ArrayList<>();
        for (SwitchPortMembersModel switchPortMembersModel : switchPortMembersModelList) {
            SwitchPortMembersModel portMembersModel = new SwitchPortMembersModel();
            portMembersModel.setPortName(switchPortMembersModel.getPortName());
            portMembersModel.setDeviceName(switchPortMembersModel.getDeviceName());
            portMembersModel.setDeviceId(switchPortMembersModel.getDeviceId());
            portMembersModel.setLagId(switchPortMembersModel.getLagId());
            portMembersModel.setPortsRowCount(switchPortMembersModel.getPortsRowCount());
            portMembersModel.setmPortsInRowModelList(switchPortMembersModel.getmPortsInRowModelList());
            portMembersModel.setDeviceSerialNumber(switchPortMembersModel.getDeviceSerialNumber());
            portMembersModel.setModelNumber(switchPortMembersModel.getModelNumber());
            portMembersModel.setFwUpgradeRequired(switchPortMembersModel.isFwUpgradeRequired());
            portMembersModel.setGatewayVlanFwRequired(switchPortMembersModel.isGatewayVlanFwRequired());
            portMembersModel.setRadiusSettings(switchPortMembersModel.isRadiusSettings());
            portMembersModel.setRadiusAuthenticationStatus(switchPortMembersModel.getRadiusAuthenticationStatus());
            portMembersModel.setDefaultRadiusAuthenticationStatus(switchPortMembersModel.getDefaultRadiusAuthenticationStatus());
            portMembersModel.setPortSelected(switchPortMembersModel.isPortSelected());
            portMembersModel.setmTaggedList(switchPortMembersModel.getmTaggedList());
            portMembersModel.setmUntaggedList(switchPortMembersModel.getmUntaggedList());
            // The only field built rather than passed through: every port in the copy gets the
            // listId given to this method.
            portMembersModel.setmListOfPort(copyPortList(listId, switchPortMembersModel));
            portMembersModel.setIsPrivateVlanSupported(switchPortMembersModel.getIsPrivateVlanSupported());
            memberList.add(portMembersModel);
        }
        return memberList;
    }


    /**
     * Builds one new port object per source port, carrying the source's fields and the supplied
     * listId; an empty source list gives an empty copy.
     */
    private ArrayList<PortSingleMembersModel> copyPortList(String listId, SwitchPortMembersModel switchPortMembersModel) {
        ArrayList<PortSingleMembersModel> portMemberList = new ArrayList<PortSingleMembersModel>();
        for (PortSingleMembersModel singlePortMembersModel : switchPortMembersModel.getmListOfPort()) {
            PortSingleMembersModel singlePortMember = new PortSingleMembersModel();
            singlePortMember.setListId(listId);
            singlePortMember.setGroupId(singlePortMembersModel.getGroupId());
            singlePortMember.setLaggedPort(singlePortMembersModel.isLaggedPort());
            singlePortMember.setLagId(singlePortMembersModel.getLagId());
            singlePortMember.setLagGroupName(singlePortMembersModel.getLagGroupName());
            singlePortMember.setPortSelected(singlePortMembersModel.isPortSelected());
            singlePortMember.setSelected(singlePortMembersModel.isSelected());
            singlePortMember.setAlreadyMember(singlePortMembersModel.isAlreadyMember());
            singlePortMember.setBoolExistsInOtherPortMirror(singlePortMembersModel.isBoolExistsInOtherPortMirror());
            singlePortMember.setDeviceID(singlePortMembersModel.getDeviceID());
            singlePortMember.setDeviceIPAddress(singlePortMembersModel.getDeviceIPAddress());
            singlePortMember.setDeviceMacAddress(singlePortMembersModel.getDeviceMacAddress());
            singlePortMember.setDeviceName(singlePortMembersModel.getDeviceName());
            singlePortMember.setDirection(singlePortMembersModel.getDirection());
            singlePortMember.setError(singlePortMembersModel.isError());
            singlePortMember.setInitialisedState(singlePortMembersModel.getInitialisedState());
            singlePortMember.setIntFType(singlePortMembersModel.getIntFType());

            singlePortMember.setPortMirrorState(singlePortMembersModel.getPortMirrorState());
            singlePortMember.setPortEnabled(singlePortMembersModel.isPortEnabled());
            singlePortMember.setGuestPort(singlePortMembersModel.isGuestPort());
            singlePortMember.setPublicPort(singlePortMembersModel.isPublicPort());
            singlePortMember.setEmployeePort(singlePortMembersModel.isEmployeePort());
            singlePortMember.setPortName(singlePortMembersModel.getPortName());
            singlePortMember.setPortNeedToShow(singlePortMembersModel.isPortNeedToShow());
            singlePortMember.setPortSelected(singlePortMembersModel.isPortSelected());
            singlePortMember.setPortState(singlePortMembersModel.getPortState());
            singlePortMember.setRadiusAuthMode(singlePortMembersModel.getRadiusAuthMode());
            singlePortMember.setUplinkPort(singlePortMembersModel.isUplinkPort());
            singlePortMember.setDefaultRadiusAuthMode(singlePortMembersModel.getDefaultRadiusAuthMode());
            singlePortMember.setPortType(singlePortMembersModel.getPortType());
            singlePortMember.setPowered(singlePortMembersModel.isPowered());
            singlePortMember.setVlansList(singlePortMembersModel.getVlansList());
            singlePortMember.setStpStatus(singlePortMembersModel.isStpStatus());
            singlePortMember.setPortStatus(singlePortMembersModel.getPortStatus());
            portMemberList.add(singlePortMember);
        }
        return portMemberList;
    }


    /**
     * Marks the ports of each LAG group as lagged in the switch list, through applyLagMembers. It
     * then snapshots every switch's ports into hashMapOriginalActivePortList and copies those
     * entries into hashMapActivePortList. Last, it refreshes the navigator depending on the active
     * fragment.
     */
    public void mapLagPortInfoWithSwitchList(List<GetLAGGroupModel> getLAGGroupList, List<SwitchPortMembersModel> getSwitchPortMemberList,
                                             String currentActiveFragment, Map<String, ArrayList<PortSingleMembersModel>> hashMapOriginalActivePortList,
                                             Map<String, ArrayList<PortSingleMembersModel>> hashMapActivePortList)
    {
        // A null or empty switch list only logs: neither map is touched and the navigator is not
        // called.
        if (getSwitchPortMemberList != null && !getSwitchPortMemberList.isEmpty()) {
            if (getLAGGroupList != null && !getLAGGroupList.isEmpty()) {
                for (int i = 0; i < getLAGGroupList.size(); i++) {
                    String lagGroupId = getLAGGroupList.get(i).getGroupId();
                    String lagGroupName = getLAGGroupList.get(i).getLagGroupName();
                    // The LAG group's switch list gives the device ids to match; the per-port
                    // membership comes from getLagMembers inside applyLagMembers.
                    List<SwitchPortMembersModel> portMemberList = getLAGGroupList.get(i).getPorMmemberList();
                    List<LAGMembersModel> lagMemberModelList = getLAGGroupList.get(i).getLagMembers();

                    if (portMemberList != null && !portMemberList.isEmpty()) {
                        for (SwitchPortMembersModel switchPortMemberModel : portMemberList) {
                            String lagDeviceID = switchPortMemberModel.getDeviceId();
                            for (int positionJ = 0; positionJ < getSwitchPortMemberList.size(); positionJ++) {
                                SwitchPortMembersModel switchPortMembersModel = getSwitchPortMemberList.get(positionJ);

                                // lagDeviceID must be non-null. applyLagMembers runs once for each
                                // matching switch, and each run also pushes counts and the list to
                                // the navigator, so one mapping can refresh the view many times.
                                if (lagDeviceID.equals(switchPortMembersModel.getDeviceId())) {

                                    applyLagMembers(lagMemberModelList,
                                            getSwitchPortMemberList, lagGroupName,
                                            lagGroupId,
                                            switchPortMembersModel.getmListOfPort(),
                                            lagDeviceID);
                                }
                            }
                        }
                    }
                }
                // Snapshots are taken after all LAG marking, so the original map records the
                // lagged flags, group ids and states set above.
                for (int k = 0; k < getSwitchPortMemberList.size(); k++) {
                    SwitchPortMembersModel switchPortMembersModel = getSwitchPortMemberList.get(k);

                    updateOriginalActivePortHashMap(switchPortMembersModel.getDeviceId(),
                            switchPortMembersModel.getmListOfPort(),
                            hashMapOriginalActivePortList);
                }

                // putAll copies the map entries, not the lists, so both maps hold the same
                // ArrayList objects per device after this call.
                hashMapActivePortList.putAll(hashMapOriginalActivePortList);

                // Compared ignoring case, so currentActiveFragment must be non-null here and in
                // the branch below.
                if(currentActiveFragment.equalsIgnoreCase("Employee"))
                {
                    navigator.showViewListBased(getSwitchPortMemberList);
                }
                else
                {
                    navigator.notifyDataSetChanged();
                }

            } else {
                // Without LAG groups applyLagMembers never runs, so this branch adds the switch
                // list to the adapter itself after taking the same snapshots.
                for (int k = 0; k < getSwitchPortMemberList.size(); k++) {
                    SwitchPortMembersModel switchPortMembersModel = getSwitchPortMemberList.get(k);

                    updateOriginalActivePortHashMap(switchPortMembersModel.getDeviceId(),
                            switchPortMembersModel.getmListOfPort(),
                            hashMapOriginalActivePortList);
                }
                hashMapActivePortList.putAll(hashMapOriginalActivePortList);
                navigator.addSwitchListToAdapter(getSwitchPortMemberList);
                if(currentActiveFragment.equalsIgnoreCase("Employee"))
                {
                    navigator.showViewListBased(getSwitchPortMemberList);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "invalid list");
        }
    }

    /**
     * Marks the device's ports that belong to the LAG as lagged and refreshes the port counts.
     */
    private void applyLagMembers(List<LAGMembersModel> lagMemberModel,
                                 List<SwitchPortMembersModel> getSwitchPortMemberList,
                                 String lagGroupName, String lagGroupId,
                                 List<PortSingleMembersModel> activePortList,
                                 String lagDeviceID) {
        // With no member models nothing is marked, but the navigator updates at the end still run.
        if (lagMemberModel != null && !lagMemberModel.isEmpty()) {
            for (int lamInfoPosition = 0; lamInfoPosition < lagMemberModel.size(); lamInfoPosition++) {
                LAGMembersModel lagMembersModel = lagMemberModel.get(lamInfoPosition);

                // Only members of the device being processed count. A member port whose name is
                // not found in activePortList is ignored without a log.
                if (lagMembersModel.getDeviceId().equals(lagDeviceID)) {
                    List<PortSingleMembersModel> portSingleMemberModelList = lagMembersModel.getPorMmemberList();
                    for (int memberPosition = 0; memberPosition < portSingleMemberModelList.size(); memberPosition++) {
                        PortSingleMembersModel portSingleMembersModel = portSingleMemberModelList.get(memberPosition);

                        String lagPort = portSingleMembersModel.getPortName();
                        for (int i = 0; i < activePortList.size(); i++) {
                            PortSingleMembersModel singleMembersModel = activePortList.get(i);

                            // Names are matched exactly (case-sensitive), unlike the
                            // equalsIgnoreCase matching used by the update methods further down.
                            if (singleMembersModel.getPortName().equals(lagPort)) {
                                // These port objects belong to the switch list passed in, so the
                                // marks are visible to the snapshots and to the adapter that
                                // receives the list.
                                singleMembersModel.setLaggedPort(true);
                                singleMembersModel.setLagId(lagMembersModel.getLagId());
                                singleMembersModel.setGroupId(lagGroupId);
                                singleMembersModel.setLagGroupName(lagGroupName);
                                // configVlanVM must have been set by setConfigVlanVMAndPortCount
                                // before this line runs for any matched port.
                                applyLagGroupState(configVlanVM.getLagGroupList(), lagGroupId, singleMembersModel);
                            }
                        }
                    }
                }
            }
        }
        // Runs on every call, even when no port matched, and sends the running totals as they
        // stand after this device's updates.
        navigator.updatePortCount(selectedCount, publicCount, employeeCount, guestCount);
        navigator.addSwitchListToAdapter(getSwitchPortMemberList);
    }

    /**
     * For each group in the list whose id equals lagGroupID (ignoring case), copies the group's
     * member state onto the port, selects it and tallies its port group. Example: an unselected
     * port in a group with portGrp "2" raises selectedCount and employeeCount by one each. An
     * already selected port raises only employeeCount.
     */
    private void applyLagGroupState(List<GetLAGGroupModel> getLAGGroupModel, String lagGroupID,
                                    PortSingleMembersModel portSingleMembersModel) {
        if (getLAGGroupModel != null && !getLAGGroupModel.isEmpty()) {
            for (int position = 0; position < getLAGGroupModel.size(); position++) {
                GetLAGGroupModel getLAGGroupModel1 = getLAGGroupModel.get(position);
                if (lagGroupID.equalsIgnoreCase(getLAGGroupModel1.getGroupId())) {
                    portSingleMembersModel.setPortState(getLAGGroupModel1.getLagMemberState());
                    if (!portSingleMembersModel.isPortSelected()) {
                        portSingleMembersModel.setPortSelected(true);
                        // Counted only on the false-to-true change, so a port reached twice
                        // through the same group adds to selectedCount once.
                        selectedCount++;
                    }
                    // Runs whether or not the port was already selected, so its group counter
                    // rises on every match.
                    countPortGroup(getLAGGroupModel1, portSingleMembersModel);
                }
            }
        }
    }

    /**
     * Sets only the flag for the group's portGrp value and leaves the other two flags as they
     * were; any value other than "1", "2" or "3" changes nothing and logs.
     */
    private void countPortGroup(GetLAGGroupModel getLAGGroupModel,
                                PortSingleMembersModel portSingleMembersModel) {
        if ("1".equalsIgnoreCase(getLAGGroupModel.getPortGrp())) {
            portSingleMembersModel.setPublicPort(true);
            publicCount++;
        } else if ("2".equalsIgnoreCase(getLAGGroupModel.getPortGrp())) {
            portSingleMembersModel.setEmployeePort(true);
            employeeCount++;
        } else if ("3".equalsIgnoreCase(getLAGGroupModel.getPortGrp())) {
            portSingleMembersModel.setGuestPort(true);
            guestCount++;
        } else {
            NetgearUtils.showLog(TAG, "nothing to do in else statement.");
        }
    }


    /**
     * Overwrites the counters instead of adding to them, so the increments made during LAG mapping
     * start from the counts the caller passes in.
     */
    public void setConfigVlanVMAndPortCount(int selectedCount, int publicCount, int employeeCount, int guestCount, ConfigVLANVM configVlanVM) {
        this.selectedCount = selectedCount;
        this.publicCount = publicCount;
        this.employeeCount = employeeCount;
        this.guestCount = guestCount;
        this.configVlanVM = configVlanVM;
    }

    /**
     * Makes the given port an employee port (or clears it) in all three lists and clears its
     * public and guest flags. The employee copy's state, RADIUS modes and uplink flag are pushed
     * to the main and guest copies. Index k is used on all three lists and index j on all three
     * port lists, so the lists must line up by switch and by port position. The device id and port
     * name are matched ignoring case.
     */
    public void updateEmployeePortList(PortSingleMembersModel portSingleMembersModel,
                                       boolean isEmployeeSelected,
                                       List<SwitchPortMembersModel> getSwitchPortMemberList,
                                       List<SwitchPortMembersModel> getSwitchPortEmployeeMemberList,
                                       List<SwitchPortMembersModel> getSwitchPortGuestMemberList) {
        for (int k = 0; k < getSwitchPortEmployeeMemberList.size(); k++) {
            if (getSwitchPortEmployeeMemberList.get(k).getDeviceId()
                    .equalsIgnoreCase(portSingleMembersModel.getDeviceID())) {
                List<PortSingleMembersModel> mainPortList = getSwitchPortMemberList.get(k).getmListOfPort();
                List<PortSingleMembersModel> employeePortList = getSwitchPortEmployeeMemberList.get(k).getmListOfPort();
                List<PortSingleMembersModel> guestPortList = getSwitchPortGuestMemberList.get(k).getmListOfPort();
                for (int j = 0; j < mainPortList.size(); j++) {
                    PortSingleMembersModel singleMainList = mainPortList.get(j);
                    if (singleMainList.getPortName().equalsIgnoreCase(portSingleMembersModel.getPortName())) {
                        // The employee copy is the source here; its state, RADIUS and uplink
                        // values are read after its own flags are set.
                        PortSingleMembersModel employeePortMember = employeePortList.get(j);
                        employeePortMember.setPublicPort(false);
                        employeePortMember.setGuestPort(false);
                        employeePortMember.setEmployeePort(isEmployeeSelected);
                        employeePortMember.setPortSelected(isEmployeeSelected);
                        PortSingleMembersModel mainPortMember = mainPortList.get(j);
                        mainPortMember.setPublicPort(false);
                        mainPortMember.setGuestPort(false);
                        mainPortMember.setEmployeePort(isEmployeeSelected);
                        mainPortMember.setPortSelected(isEmployeeSelected);
                        // Only state, RADIUS modes and uplink are carried over; other fields of
                        // the main copy stay as they were.
                        mainPortMember.setPortState(employeePortMember.getPortState());
                        mainPortMember.setRadiusAuthMode(employeePortMember.getRadiusAuthMode());
                        mainPortMember.setUplinkPort(employeePortMember.isUplinkPort());
                        mainPortMember.setDefaultRadiusAuthMode(employeePortMember.getDefaultRadiusAuthMode());

                        PortSingleMembersModel singleMembersModel = guestPortList.get(j);
                        singleMembersModel.setPublicPort(false);
                        singleMembersModel.setGuestPort(false);
                        singleMembersModel.setEmployeePort(isEmployeeSelected);
                        singleMembersModel.setPortSelected(isEmployeeSelected);
                        singleMembersModel.setPortState(employeePortMember.getPortState());
                        singleMembersModel.setUplinkPort(employeePortMember.isUplinkPort());
                        singleMembersModel.setRadiusAuthMode(employeePortMember.getRadiusAuthMode());
                        singleMembersModel.setDefaultRadiusAuthMode(employeePortMember.getDefaultRadiusAuthMode());
                        NetgearUtils.showErrorLog(TAG,"switch position emp: " + mainPortList.get(j).getPortName());
                    }
                }
            }
        }
    }

    /**
     * The guest counterpart of updateEmployeePortList. It loops over the guest list and treats the
     * guest copy as the source of state, RADIUS and uplink values, with the same index alignment
     * required across the three lists.
     */
    public void updateGuestPortList(PortSingleMembersModel portSingleMembersModel,
                                    boolean isGuestSelected,
                                    List<SwitchPortMembersModel> getSwitchPortMemberList,
                                    List<SwitchPortMembersModel> getSwitchPortEmployeeMemberList,
                                    List<SwitchPortMembersModel> getSwitchPortGuestMemberList) {
        for (int k = 0; k < getSwitchPortGuestMemberList.size(); k++) {
            if (getSwitchPortGuestMemberList.get(k).getDeviceId()
                    .equalsIgnoreCase(portSingleMembersModel.getDeviceID())) {
                List<PortSingleMembersModel> mainPortList = getSwitchPortMemberList.get(k).getmListOfPort();
                List<PortSingleMembersModel> employeePortList = getSwitchPortEmployeeMemberList.get(k).getmListOfPort();
                List<PortSingleMembersModel> guestPortList = getSwitchPortGuestMemberList.get(k).getmListOfPort();
                for (int j = 0; j < mainPortList.size(); j++) {
                    PortSingleMembersModel singleMainList = mainPortList.get(j);
                    if (singleMainList.getPortName().equalsIgnoreCase(portSingleMembersModel.getPortName())) {
                        // Its group flags are set first, then its other fields are copied onto the
                        // main and employee copies at the same index.
                        PortSingleMembersModel singleGuestMemberModel = guestPortList.get(j);
                        singleGuestMemberModel.setPublicPort(false);
                        singleGuestMemberModel.setGuestPort(isGuestSelected);
                        singleGuestMemberModel.setEmployeePort(false);
                        singleGuestMemberModel.setPortSelected(isGuestSelected);

                        PortSingleMembersModel mainPortMember = mainPortList.get(j);
                        mainPortMember.setPublicPort(false);
                        mainPortMember.setGuestPort(isGuestSelected);
                        mainPortMember.setEmployeePort(false);
                        mainPortMember.setPortSelected(isGuestSelected);
                        mainPortMember.setPortState(singleGuestMemberModel.getPortState());
                        mainPortMember.setRadiusAuthMode(singleGuestMemberModel.getRadiusAuthMode());
                        mainPortMember.setUplinkPort(singleGuestMemberModel.isUplinkPort());
                        mainPortMember.setDefaultRadiusAuthMode(singleGuestMemberModel.getDefaultRadiusAuthMode());

                        PortSingleMembersModel portSingleMembersModel1 = employeePortList.get(j);
                        portSingleMembersModel1.setPublicPort(false);
                        portSingleMembersModel1.setGuestPort(isGuestSelected);
                        portSingleMembersModel1.setEmployeePort(false);
                        portSingleMembersModel1.setPortSelected(isGuestSelected);
                        portSingleMembersModel1.setPortState(singleGuestMemberModel.getPortState());
                        portSingleMembersModel1.setUplinkPort(singleGuestMemberModel.isUplinkPort());
                        portSingleMembersModel1.setRadiusAuthMode(singleGuestMemberModel.getRadiusAuthMode());
                        portSingleMembersModel1.setDefaultRadiusAuthMode(singleGuestMemberModel.getDefaultRadiusAuthMode());
                        NetgearUtils.showErrorLog(TAG,"switch position guest: " + mainPortList.get(j).getPortName());
                    }
                }
            }
        }
    }

    /**
     * Builds new port objects holding only the fields listed below and stores them under deviceId,
     * replacing any earlier entry for that device. Fields not set here, such as the public,
     * employee and guest flags, the LAG group name and listId, are not carried into the snapshot.
     */
    public void updateOriginalActivePortHashMap(String deviceId, List<PortSingleMembersModel> list, Map<String, ArrayList<PortSingleMembersModel>> selectedMap) {
        ArrayList<PortSingleMembersModel> portModelArrayList = new ArrayList<>();
        for (PortSingleMembersModel model : list) {
            PortSingleMembersModel portSingleMembersModel = new PortSingleMembersModel();
            portSingleMembersModel.setGroupId(model.getGroupId());
            portSingleMembersModel.setError(model.isError());
            portSingleMembersModel.setLaggedPort(model.isLaggedPort());
            portSingleMembersModel.setLagId(model.getLagId());
            portSingleMembersModel.setPortSelected(model.isPortSelected());
            portSingleMembersModel.setPortName(model.getPortName());
            portSingleMembersModel.setPortMirrorState(model.getPortMirrorState());
            portSingleMembersModel.setPortEnabled(model.isPortEnabled());
            portSingleMembersModel.setPortNeedToShow(model.isPortNeedToShow());
            portSingleMembersModel.setPortType(model.getPortType());
            portSingleMembersModel.setPortState(model.getPortState());
            portSingleMembersModel.setRadiusAuthMode(model.getRadiusAuthMode());
            portSingleMembersModel.setUplinkPort(model.isUplinkPort());
            portSingleMembersModel.setDefaultRadiusAuthMode(model.getDefaultRadiusAuthMode());
            portSingleMembersModel.setPowered(model.isPowered());
            portSingleMembersModel.setSelected(model.isSelected());
            portSingleMembersModel.setDeviceID(model.getDeviceID());
            portSingleMembersModel.setSchedulerPort(model.isSchedulerPort());
            portSingleMembersModel.setAlreadyMember(model.isAlreadyMember());
            portSingleMembersModel.setVlansList(model.getVlansList());
            portModelArrayList.add(portSingleMembersModel);
        }
        // A repeated deviceId keeps only the last list passed for it.
        selectedMap.put(deviceId, portModelArrayList);

    }


    /**
     * The public counterpart, with one difference: the main list is both where the switch is found
     * and the source of the values copied onto the employee and guest copies at the same index.
     */
    public void updatePublicPortList(PortSingleMembersModel portSingleMembersModel,
                                     boolean isPublicSelected,
                                     List<SwitchPortMembersModel> getSwitchPortMemberList,
                                     List<SwitchPortMembersModel> getSwitchPortEmployeeMemberList,
                                     List<SwitchPortMembersModel> getSwitchPortGuestMemberList) {
        for (int k = 0; k < getSwitchPortMemberList.size(); k++) {
            if (getSwitchPortMemberList.get(k).getDeviceId()
                    .equalsIgnoreCase(portSingleMembersModel.getDeviceID())) {
                List<PortSingleMembersModel> mainPortList = getSwitchPortMemberList.get(k).getmListOfPort();
                List<PortSingleMembersModel> employeePortList = getSwitchPortEmployeeMemberList.get(k).getmListOfPort();
                List<PortSingleMembersModel> guestPortList = getSwitchPortGuestMemberList.get(k).getmListOfPort();
                for (int j = 0; j < mainPortList.size(); j++) {
                    PortSingleMembersModel singleMainList = mainPortList.get(j);
                    if (singleMainList.getPortName().equalsIgnoreCase(portSingleMembersModel.getPortName())) {
                        // This is the same object as singleMainList; the main copy takes the
                        // public flags directly, without a separate copy step.
                        PortSingleMembersModel singlePublicMemberModel = mainPortList.get(j);
                        singlePublicMemberModel.setPublicPort(isPublicSelected);
                        singlePublicMemberModel.setGuestPort(false);
                        singlePublicMemberModel.setEmployeePort(false);
                        singlePublicMemberModel.setPortSelected(isPublicSelected);
                        PortSingleMembersModel employeePortMember = employeePortList.get(j);
                        employeePortMember.setPublicPort(isPublicSelected);
                        employeePortMember.setGuestPort(false);
                        employeePortMember.setEmployeePort(false);
                        employeePortMember.setPortSelected(isPublicSelected);
                        employeePortMember.setPortState(singlePublicMemberModel.getPortState());
                        employeePortMember.setRadiusAuthMode(singlePublicMemberModel.getRadiusAuthMode());
                        employeePortMember.setUplinkPort(singlePublicMemberModel.isUplinkPort());
                        employeePortMember.setDefaultRadiusAuthMode(singlePublicMemberModel.getDefaultRadiusAuthMode());
                        PortSingleMembersModel singleMembersModel = guestPortList.get(j);
                        singleMembersModel.setPublicPort(isPublicSelected);
                        singleMembersModel.setGuestPort(false);
                        singleMembersModel.setEmployeePort(false);
                        singleMembersModel.setPortSelected(isPublicSelected);
                        singleMembersModel.setPortState(singlePublicMemberModel.getPortState());
                        singleMembersModel.setRadiusAuthMode(singlePublicMemberModel.getRadiusAuthMode());
                        singleMembersModel.setUplinkPort(singlePublicMemberModel.isUplinkPort());
                        singleMembersModel.setDefaultRadiusAuthMode(singlePublicMemberModel.getDefaultRadiusAuthMode());
                        NetgearUtils.showErrorLog(TAG,"switch position public: " + mainPortList.get(j).getPortName());
                    }
                }
            }
        }
    }

    /**
     * Linear scan with an exact, case-sensitive match of each entry's string form; an empty array
     * returns false, so the first id of each kind is always added.
     */
    private boolean containsGroupId(JSONArray groups, String groupId) {
        for (int i = 0; i < groups.length(); i++) {
            if (groups.optString(i).equals(groupId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must be called before mapLagPortInfoWithSwitchList, which calls the navigator on every
     * non-empty run.
     */
    public void setConfigVlanNavigator(ConfigVlanNavigator configVlanNavigator)
    {
        navigator = configVlanNavigator;
    }
}
