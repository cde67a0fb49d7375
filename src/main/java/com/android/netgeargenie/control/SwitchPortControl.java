/*
 * Builds per-switch port lists for the VLAN and port-mirror screens. Each device becomes a
 * SwitchPortMembersModel whose ports are generated from the capability that a new
 * SwitchModelControl returns for its model number, in the order PoE, non-PoE, combo, then SFP+.
 * The public builders can then mark ports found in a previously received selection as selected
 * (copyPortState, directly or through assignPortLists). Last, they overlay live per-port status
 * from SwitchPortInfoModel entries matched by serial number (mergePortInfo). copyPortList
 * duplicates a switch list with new port objects, and isAllSelected checks whether every relevant
 * enabled port of one switch is selected.
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.fragment.SwitchPortMirror;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.ConfigureVLAN;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.ConfigureVLANNetworkConfStep2;

import java.util.ArrayList;
import java.util.List;

public class SwitchPortControl {

    /**
     * Log tag passed to every NetgearUtils log call in this class.
     */
    private final String tag = SwitchPortControl.class.getSimpleName();

    /**
     * Overlays live status on each switch's ports. A switch matches an info entry when the serial
     * numbers are equal ignoring case. One of its ports then matches a nested info entry when
     * portName equals portId ignoring case, and the enabled, mirror, status, RADIUS mode, STP and
     * uplink fields are copied. Only the outer list is copied, so the switch and port objects
     * passed in are changed in place.
     */
    private List<SwitchPortMembersModel> mergePortInfo(List<SwitchPortMembersModel> selectedLisDuplicate, List<SwitchPortInfoModel> switchPortInfoModelArrayList) {
        List<SwitchPortMembersModel> returnList = new ArrayList<>();
        // Shallow copy: the returned list holds the same SwitchPortMembersModel objects as
        // selectedLisDuplicate.
        returnList.addAll(selectedLisDuplicate);
        // An empty input returns an empty list, and a null or empty info list returns the switches
        // untouched.
        if (!returnList.isEmpty()) {
            if (switchPortInfoModelArrayList != null && !switchPortInfoModelArrayList.isEmpty()) {
                for (int mSwitch = 0; mSwitch < returnList.size(); mSwitch++) {
                    SwitchPortMembersModel switchPortMembersModel = returnList.get(mSwitch);
                    for (int j = 0; j < switchPortInfoModelArrayList.size(); j++) {
                        NetgearUtils.showLog(tag, " mSwitch serial Number :  " + switchPortMembersModel.getDeviceSerialNumber() + " mSwitchPortInfoModelArrayList.get(j).getSerialNo() : " + switchPortInfoModelArrayList.get(j).getSerialNo());
                        // Every switch is compared with every info entry, so the error log below
                        // fires for each non-matching pair. For example, 3 switches and 3 info
                        // entries with one match each produce 6 such logs.
                        if (switchPortMembersModel.getDeviceSerialNumber().equalsIgnoreCase(switchPortInfoModelArrayList.get(j).getSerialNo())) {
                            List<SwitchPortInfoModel> mPort = switchPortInfoModelArrayList.get(j).getListOfPortInfo();
                            if (mPort != null) {
                                List<PortSingleMembersModel> mSingle = switchPortMembersModel.getmListOfPort();
                                if (mSingle != null) {
                                    for (int k = 0; k < mSingle.size(); k++) {
                                        for (int l = 0; l < mPort.size(); l++) {
                                            // All matching info ports are applied in turn, so if
                                            // two share a port id, the later one's values are the
                                            // ones kept.
                                            if (mSingle.get(k).getPortName().equalsIgnoreCase(mPort.get(l).getPortId())) {
                                                NetgearUtils.showLog(tag, " Port Matched : " + mPort.get(l).isEnable());
                                                NetgearUtils.showLog(tag, " mStr Port Mirror : " + mPort.get(l).getStrMirroredState() + "  Port Name : " + mPort.get(l).getPortId());
                                                mSingle.get(k).setPortEnabled(mPort.get(l).isEnable());
                                                mSingle.get(k).setPortMirrorState(mPort.get(l).getStrMirroredState());
                                                mSingle.get(k).setPortStatus(mPort.get(l).getPortStatus());
                                                mSingle.get(k).setDefaultRadiusAuthMode(mPort.get(l).getRadiusAuthMode());
                                                mSingle.get(k).setStpStatus(mPort.get(l).isStpStatus());
                                                mSingle.get(k).setUplinkPort(mPort.get(l).isUplinkPort());
                                            }
                                        }
                                    }
                                } else {
                                    NetgearUtils.showErrorLog(tag, " mSingle port list null");
                                }
                            } else {
                                NetgearUtils.showErrorLog(tag, " Port Info List is null");
                            }
                        } else {
                            NetgearUtils.showErrorLog(tag, " Switch Serial Number doesn't match");
                        }
                    }
                }
            }
        }
        return returnList;
    }

    /**
     * Creates one entry per port number listed in the capability. Each entry is unselected and
     * shown and carries deviceId. Combo and SFP+ entries share the SFP_PORTS type and are placed
     * in one list.
     */
    private ArrayList<PortSingleMembersModel> buildPortList(String deviceId, SwitchModel mSwitchModel) {
        // size depends on the number of ports of the switch model
        ArrayList<PortSingleMembersModel> returnList = new ArrayList<>();
        List<String> mPoePort = mSwitchModel.getCapability().getPoePortNumbers();
        List<String> mNonPoePort = mSwitchModel.getCapability().getNonPoePortNumbers();
        List<String> mComboPort = mSwitchModel.getCapability().getCombpPortNumbers();
        List<String> mSfpPlusPort = mSwitchModel.getCapability().getSfpPlusPortNumbers();
        // The logged total leaves out SFP+ ports. With 8 PoE, 0 non-PoE, 2 combo and 2 SFP+ ports
        // it logs 10, while 12 entries are returned.
        int poeCount = mPoePort.size();
        int nonPoeCount = mNonPoePort.size();
        int comboCount = mComboPort.size();
        NetgearUtils.showLog(tag, " Total port : " + (poeCount + nonPoeCount + comboCount));
        ArrayList<PortSingleMembersModel> mPoePortMembersModel = new ArrayList<>();
        ArrayList<PortSingleMembersModel> mNonPoePortMembersModel = new ArrayList<>();
        ArrayList<PortSingleMembersModel> mComboPortMembersModel = new ArrayList<>();
        NetgearUtils.showLog(tag, " total Poe Port :  " + poeCount + "non poe port start from : " + nonPoeCount + " Combo Port starts from : " + comboCount);
        for (int i = 0; i < mPoePort.size(); i++) {
            PortSingleMembersModel mModel = new PortSingleMembersModel();
            mModel.setPortName("" + mPoePort.get(i));
            mModel.setPortSelected(false);
            mModel.setPortEnabled(true);
            mModel.setPortNeedToShow(true);
            mModel.setDeviceID(deviceId);
            mModel.setPortType("POE_Ports");
            mModel.setLaggedPort(false);
            mPoePortMembersModel.add(mModel);
        }
        for (int i = 0; i < mNonPoePort.size(); i++) {
            PortSingleMembersModel mModel = new PortSingleMembersModel();
            mModel.setPortName("" + mNonPoePort.get(i));
            mModel.setPortSelected(false);
            mModel.setPortEnabled(true);
            mModel.setPortNeedToShow(true);
            mModel.setLaggedPort(false);
            mModel.setDeviceID(deviceId);
            mModel.setPortType("Non_POE_Ports");
            mNonPoePortMembersModel.add(mModel);
        }
        for (int i = 0; i < mComboPort.size(); i++) {
            PortSingleMembersModel mModel = new PortSingleMembersModel();
            mModel.setPortName("" + mComboPort.get(i));
            mModel.setPortSelected(false);
            mModel.setPortNeedToShow(true);
            mModel.setDeviceID(deviceId);
            mModel.setPortEnabled(true);
            mModel.setLaggedPort(false);
            mModel.setPortType("SFP_PORTS");
            mComboPortMembersModel.add(mModel);
        }
        //  now check sfp plus ports
        for (int i = 0; i < mSfpPlusPort.size(); i++) {
            // Unlike the other three loops, SFP+ entries never get setPortEnabled or
            // setLaggedPort, so those fields keep PortSingleMembersModel's defaults;
            // setSfpPlusPort(true) marks them instead.
            PortSingleMembersModel mModel = new PortSingleMembersModel();
            mModel.setPortName("" + mSfpPlusPort.get(i));
            mModel.setPortSelected(false);
            mModel.setPortNeedToShow(true);
            mModel.setDeviceID(deviceId);
            mModel.setSfpPlusPort(true);
            mModel.setPortType("SFP_PORTS");
            mComboPortMembersModel.add(mModel);
        }
        NetgearUtils.showLog(tag, " Poe Port List Size : " + mPoePortMembersModel.size() + " Non Poe Port List Size : " + mNonPoePortMembersModel.size() + "Combo Port List Size : " + mComboPortMembersModel.size());
        // This concatenation order fixes each port's position in the list: PoE first, then
        // non-PoE, then combo followed by SFP+.
        returnList.addAll(mPoePortMembersModel);
        returnList.addAll(mNonPoePortMembersModel);
        returnList.addAll(mComboPortMembersModel);
        return returnList;
    }

    /**
     * For each switch in mainList, finds the fromWhere entries with the same device id (ignoring
     * case) and marks the matching ports as selected through copyPortState. If either list is null
     * or empty, nothing happens and mainList is returned as is.
     */
    private List<SwitchPortMembersModel> assignPortLists(List<SwitchPortMembersModel> mainList, List<SwitchPortMembersModel> fromWhere) {
        // the returned list has the same size as mainList
        List<SwitchPortMembersModel> mFinalList = mainList;
        if (mainList != null && !mainList.isEmpty() && fromWhere != null && !fromWhere.isEmpty()) {
            for (int mainIndex = 0; mainIndex < mainList.size(); mainIndex++) {
                for (int sourceIndex = 0; sourceIndex < fromWhere.size(); sourceIndex++) {
                    // A source entry is applied for every match, so several entries with one
                    // device id add up their selections on that switch.
                    if (mainList.get(mainIndex).getDeviceId().equalsIgnoreCase(fromWhere.get(sourceIndex).getDeviceId())) {
                        List<PortSingleMembersModel> copyList = copyPortState(fromWhere.get(sourceIndex).getmListOfPort(), mainList.get(mainIndex).getmListOfPort());
                        mainList.get(mainIndex).setmListOfPort(copyList);
                    }
                }
            }
        }
        return mFinalList;
    }

    /**
     * Ports are matched by name ignoring case. A matched port also takes the received entry's port
     * state and its public, employee and guest flags. Ports with no match keep their current
     * values, so earlier selections are never cleared. mPortList is changed and returned as the
     * same list object.
     */
    private List<PortSingleMembersModel> copyPortState(List<PortSingleMembersModel> mReceivedPortList,
                                                       List<PortSingleMembersModel> mPortList) {
        // marks the ports of mPortList that also appear in the received list as selected
        for (int i = 0; i < mPortList.size(); i++) {
            // Neither list is checked for null here; each received entry is compared with every
            // port, so the work grows with the product of the two sizes.
            for (int j = 0; j < mReceivedPortList.size(); j++) {
                PortSingleMembersModel model = mReceivedPortList.get(j);
                if (model.getPortName().equalsIgnoreCase(mPortList.get(i).getPortName())) {
                    mPortList.get(i).setPortSelected(true);
                    mPortList.get(i).setPortState(model.getPortState());
                    mPortList.get(i).setPublicPort(model.isPublicPort());
                    mPortList.get(i).setEmployeePort(model.isEmployeePort());
                    mPortList.get(i).setGuestPort(model.isGuestPort());
                }
            }
        }
        return mPortList;
    }

    /**
     * Takes RADIUS status (as both the current and default value), the two firmware-required flags
     * and the RADIUS settings from the first info entry whose device id equals the switch's
     * exactly. This match is case-sensitive, unlike the other id matches here. Entries with a null
     * id are skipped, and with no match the model is left unchanged.
     */
    private void applyRadiusSettings(SwitchPortMembersModel portMembersModel, List<SwitchPortInfoModel> listSwitchPortInfoModels) {
        if (portMembersModel != null) {
            if (listSwitchPortInfoModels != null && !listSwitchPortInfoModels.isEmpty()) {
                for (int i = 0; i < listSwitchPortInfoModels.size(); i++) {
                    SwitchPortInfoModel switchPortInfoModel = listSwitchPortInfoModels.get(i);
                    if (switchPortInfoModel.getDeviceId() != null && switchPortInfoModel.getDeviceId().equals(portMembersModel.getDeviceId())) {
                        portMembersModel.setRadiusAuthenticationStatus(switchPortInfoModel.getRadiusAuthenticationStatus());
                        portMembersModel.setDefaultRadiusAuthenticationStatus(switchPortInfoModel.getRadiusAuthenticationStatus());
                        portMembersModel.setFwUpgradeRequired(switchPortInfoModel.isFwUpgradeRequired());
                        portMembersModel.setGatewayVlanFwRequired(switchPortInfoModel.isGatewayVlanFwRequired());
                        portMembersModel.setRadiusSettings(switchPortInfoModel.getRadiusSettings());
                        // Stops at the first match, so later entries with the same device id are
                        // ignored.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds one switch per device with its name, serial, model and id, plus capability ports and
     * row layout. No selection, RADIUS data or live status is applied. A device whose model has no
     * capability, or whose port-count string converts to 0, is still added, but without a port
     * list.
     */
    public List<SwitchPortMembersModel> addPortInfoAlongWithSwitchList(List<GetDeviceListModel> upnpSwitchLists) {

        // size depends on the number of switches
        List<SwitchPortMembersModel> mummyModel = new ArrayList<>();
        if (upnpSwitchLists != null && !upnpSwitchLists.isEmpty()) {
            for (int i = 0; i < upnpSwitchLists.size(); i++) {
                SwitchPortMembersModel portMembersModel = new SwitchPortMembersModel();
                portMembersModel.setDeviceName(upnpSwitchLists.get(i).getDeviceName());
                portMembersModel.setDeviceSerialNumber(upnpSwitchLists.get(i).getDeviceSerial());
                portMembersModel.setModelNumber(upnpSwitchLists.get(i).getDeviceModel());
                portMembersModel.setDeviceId(upnpSwitchLists.get(i).getDeviceId());
                NetgearUtils.showLog(tag, " Current Switch Model 2: " + portMembersModel.getModelNumber());
                //call for switch capability
                SwitchModelControl mSwitchModelControl = new SwitchModelControl();
                SwitchModel mSwitchModel = mSwitchModelControl.buildSwitchCapabilityModel(portMembersModel.getModelNumber());
                // The null check runs first, so getCapability is only called on a model that
                // exists.
                if (mSwitchModel != null && NetgearUtils.convertStringToInt(mSwitchModel.getCapability().getNumberOfPorts()) != 0) {
                    portMembersModel.setmListOfPort(buildPortList(upnpSwitchLists.get(i).getDeviceId(), mSwitchModel));
                    portMembersModel.setPortsRowCount(NetgearUtils.convertStringToInt(mSwitchModel.getCapability().getPortsRowCount()));
                    portMembersModel.setmPortsInRowModelList(mSwitchModel.getCapability().getPortsInRowModel());
                } else {
                    NetgearUtils.showErrorLog(tag, " Current selected switch model don't have capability.");
                }
                mummyModel.add(portMembersModel);
            }
        } else {
            NetgearUtils.showErrorLog(tag, " returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList UpnpList is null ");
        }
        return mummyModel;
    }

    /**
     * Creates new switch and port objects, so changing ports in the copy leaves listToCopy's port
     * entries alone. A null or empty input gives an empty list.
     */
    public List<SwitchPortMembersModel> copyPortList(List<SwitchPortMembersModel> listToCopy) {

        // the copy has the same size as listToCopy
        List<SwitchPortMembersModel> mummyModel = new ArrayList<>();
        if (listToCopy != null && !listToCopy.isEmpty()) {
            for (int i = 0; i < listToCopy.size(); i++) {
                SwitchPortMembersModel portMembersModel = new SwitchPortMembersModel();
                portMembersModel.setDeviceName(listToCopy.get(i).getDeviceName());
                portMembersModel.setDeviceId(listToCopy.get(i).getDeviceId());
                portMembersModel.setDeviceSerialNumber(listToCopy.get(i).getDeviceSerialNumber());
                portMembersModel.setModelNumber(listToCopy.get(i).getModelNumber());
                portMembersModel.setPortsRowCount(listToCopy.get(i).getPortsRowCount());
                // The row-layout list is shared by reference, not copied.
                portMembersModel.setmPortsInRowModelList(listToCopy.get(i).getmPortsInRowModelList());
                List<PortSingleMembersModel> mPortList = listToCopy.get(i).getmListOfPort();
                List<PortSingleMembersModel> mPortMembersModelList = new ArrayList<>();
                // A switch without a port list gets an empty list in the copy rather than null.
                if (mPortList != null) {
                    for (int j = 0; j < mPortList.size(); j++) {
                        // Only the fields set below are carried over. The public, guest, employee
                        // and lagged flags, for instance, start at the new object's defaults.
                        PortSingleMembersModel mSingle = new PortSingleMembersModel();
                        mSingle.setDeviceID(mPortList.get(j).getDeviceID());
                        mSingle.setPortEnabled(mPortList.get(j).isPortEnabled());
                        mSingle.setPortName(mPortList.get(j).getPortName());
                        mSingle.setPortSelected(mPortList.get(j).isPortSelected());
                        mSingle.setPortNeedToShow(mPortList.get(j).isPortNeedToShow());
                        mSingle.setPortType(mPortList.get(j).getPortType());
                        mSingle.setPortState(mPortList.get(j).getPortState());
                        mSingle.setInitialisedState(mPortList.get(j).getInitialisedState());
                        mSingle.setError(mPortList.get(j).isError());
                        mSingle.setIntFType(mPortList.get(j).getIntFType());
                        mSingle.setDirection(mPortList.get(j).getDirection());
                        mSingle.setAlreadyMember(mPortList.get(j).isAlreadyMember());
                        // Mirror state is set to port_mirror_dest for every port rather than
                        // copied from the source.
                        mSingle.setPortMirrorState("port_mirror_dest");
                        mSingle.setPortStatus(mPortList.get(j).getPortStatus());
                        // The source's current RADIUS auth mode becomes the copy's default mode.
                        mSingle.setDefaultRadiusAuthMode(mPortList.get(j).getRadiusAuthMode());
                        mSingle.setUplinkPort(mPortList.get(j).isUplinkPort());
                        mSingle.setStpStatus(mPortList.get(j).isStpStatus());
                        mSingle.setSfpPlusPort(mPortList.get(j).isSfpPlusPort());
                        mSingle.setPrivateVlanSupported(mPortList.get(j).isPrivateVlanSupported());
                        mPortMembersModelList.add(mSingle);
                    }
                }
                portMembersModel.setmListOfPort(mPortMembersModelList);
                mummyModel.add(portMembersModel);
            }
        }
        return mummyModel;
    }

    /**
     * The result starts false and is changed only by the branches below. It comes out true only
     * when no port triggers a break and at least one port set it to true. Null input, a null port
     * list or an empty port list all give false.
     */
    public boolean isAllSelected(SwitchPortMembersModel mSwitchPortMembersModel) {

        // loop depends on the number of ports of the given switch
        boolean mAllSelected = false;
        if (mSwitchPortMembersModel != null && mSwitchPortMembersModel.getmListOfPort() != null) {
            List<PortSingleMembersModel> mPortList = mSwitchPortMembersModel.getmListOfPort();
            for (int i = 0; i < mPortList.size(); i++) {
                PortSingleMembersModel mTempm = mPortList.get(i);
                // listId is compared by calling equals on the port's value, so every port needs a
                // non-null listId.
                if (mTempm.getListId().equals("public")) {
                    // In the public list, an enabled public port that is unselected ends the check
                    // with false. Public ports that are disabled, and guest or employee ports,
                    // neither block nor count.
                    if (mTempm.isPublicPort() && !mTempm.isSelected() && mTempm.isPortEnabled()) {
                        mAllSelected = false;
                        break;
                    } else if (!mTempm.isPublicPort() && !mTempm.isGuestPort() && !mTempm.isEmployeePort()) {
                        if (!mPortList.get(i).isSelected() && mPortList.get(i).isPortEnabled()) {
                            mAllSelected = false;
                            break;
                        }
                    } else if (mTempm.isPublicPort() && mTempm.isSelected() && mTempm.isPortEnabled()) {
                        mAllSelected = true;
                    }
                } else if (mTempm.getListId().equals("guest")) {
                    if (mTempm.isGuestPort() && !mTempm.isSelected() && mTempm.isPortEnabled()) {
                        mAllSelected = false;
                        break;
                    } else if (!mTempm.isPublicPort() && !mTempm.isGuestPort() && !mTempm.isEmployeePort()) {
                        if (!mPortList.get(i).isSelected() && mPortList.get(i).isPortEnabled()) {
                            mAllSelected = false;
                            break;
                        }
                    } else if (mTempm.isGuestPort() && mTempm.isSelected() && mTempm.isPortEnabled()) {
                        mAllSelected = true;
                    }
                } else if (mTempm.getListId().equals("employee")) {
                    if (mTempm.isEmployeePort() && !mTempm.isSelected() && mTempm.isPortEnabled()) {
                        mAllSelected = false;
                        break;
                    } else if (!mTempm.isPublicPort() && !mTempm.isGuestPort() && !mTempm.isEmployeePort()) {
                        if (!mPortList.get(i).isSelected() && mPortList.get(i).isPortEnabled()) {
                            mAllSelected = false;
                            break;
                        }
                    } else if (mTempm.isEmployeePort() && mTempm.isSelected() && mTempm.isPortEnabled()) {
                        mAllSelected = true;
                    }
                } else {
                    // For any other listId, an enabled, unselected port returns false. Every other
                    // port, including disabled ones, sets the flag to true.
                    if (!mTempm.isSelected() && mTempm.isPortEnabled()) {
                        mAllSelected = false;
                        break;
                    } else {
                        mAllSelected = true;
                    }
                }
            }
            // For example, in the public list, [public selected enabled, unassigned unselected
            // disabled] gives true, while [unassigned selected enabled] alone gives false because
            // nothing set the flag.
            return mAllSelected;
        } else {
            return false;
        }
    }

    /**
     * Builds one switch per received entry, not per device. Name, serial and model come from the
     * device whose id matches ignoring case, and a later match overwrites an earlier one. It then
     * builds capability ports, marks the received ports as selected and overlays live status. A
     * null or empty received list gives an empty result after the merge step.
     */
    public List<SwitchPortMembersModel> returnMultiplePortMembersListOnTheBaseOfReceivedList(List<GetDeviceListModel> upnpSwitchLists,
                                                                                             List<SwitchPortMembersModel> mReceivedListFromSetup, List<SwitchPortInfoModel> listSwitchPortInfoModels) {
        // size depends on the number of switches
        List<SwitchPortMembersModel> mummyModel = new ArrayList<>();
        if (mReceivedListFromSetup != null && !mReceivedListFromSetup.isEmpty()) {
            for (int i = 0; i < mReceivedListFromSetup.size(); i++) {
                SwitchPortMembersModel portMembersModel = new SwitchPortMembersModel();
                // upnpSwitchLists is not checked for null. If no device matches, the model number
                // stays at a new SwitchPortMembersModel's default, and that value is what the
                // capability lookup gets.
                for (int j = 0; j < upnpSwitchLists.size(); j++) {
                    if (upnpSwitchLists.get(j).getDeviceId().equalsIgnoreCase(mReceivedListFromSetup.get(i).getDeviceId())) {
                        portMembersModel.setDeviceName(upnpSwitchLists.get(j).getDeviceName());
                        portMembersModel.setDeviceSerialNumber(upnpSwitchLists.get(j).getDeviceSerial());
                        portMembersModel.setModelNumber(upnpSwitchLists.get(j).getDeviceModel());
                    }
                }
                portMembersModel.setDeviceId(mReceivedListFromSetup.get(i).getDeviceId());
                // The lag id is carried over from the received entry, which no other builder here
                // does.
                portMembersModel.setLagId(mReceivedListFromSetup.get(i).getLagId());
                NetgearUtils.showLog(tag, " Current Switch Model 1: " + portMembersModel.getModelNumber());
                //call for switch capability
                SwitchModelControl mSwitchModelControl = new SwitchModelControl();
                SwitchModel mSwitchModel = mSwitchModelControl.buildSwitchCapabilityModel(portMembersModel.getModelNumber());
                if (mSwitchModel != null && NetgearUtils.convertStringToInt(mSwitchModel.getCapability().getNumberOfPorts()) != 0) {
                    // total ports with their info from the capability
                    ArrayList<PortSingleMembersModel> portSingleMembersModels = buildPortList(mReceivedListFromSetup.get(i).getDeviceId(), mSwitchModel);
                    portMembersModel.setmListOfPort(portSingleMembersModels);
                    portMembersModel.setPortsRowCount(NetgearUtils.convertStringToInt(mSwitchModel.getCapability().getPortsRowCount()));
                    portMembersModel.setmPortsInRowModelList(mSwitchModel.getCapability().getPortsInRowModel());

                    // mark the received ports as selected
                    List<PortSingleMembersModel> copyList = copyPortState(mReceivedListFromSetup.get(i).getmListOfPort(), portSingleMembersModels);
                    portMembersModel.setmListOfPort(copyList);
                    portMembersModel.setPortsRowCount(NetgearUtils.convertStringToInt(mSwitchModel.getCapability().getPortsRowCount()));
                    portMembersModel.setmPortsInRowModelList(mSwitchModel.getCapability().getPortsInRowModel());
                } else {
                    NetgearUtils.showErrorLog(tag, " Current selected switch model don't have capability2.");
                }
                mummyModel.add(portMembersModel);
            }
        } else {
            NetgearUtils.showErrorLog(tag, " returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList UpnpList1 is null ");
        }

        // Live status is merged after selection. mergePortInfo never touches the selected flag, so
        // the selections survive the overlay.
        return mergePortInfo(mummyModel, listSwitchPortInfoModels);
    }

    /**
     * Builds one switch per device, adding private-VLAN support and RADIUS data before the
     * capability ports. For ConfigureVLAN, ConfigureVLANNetworkConfStep2 and SwitchPortMirror, the
     * ports found in mReceivedListFromSetup are marked as selected before live status is merged.
     * Other property values get only the merge.
     */
    public List<SwitchPortMembersModel> returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList(String property, List<GetDeviceListModel> upnpSwitchLists,
                                                                                               List<SwitchPortMembersModel> mReceivedListFromSetup, List<SwitchPortInfoModel> listSwitchPortInfoModels) {
        // size depends on the number of switches
        List<SwitchPortMembersModel> mummyModel = new ArrayList<>();
        if (upnpSwitchLists != null && !upnpSwitchLists.isEmpty()) {
            for (int i = 0; i < upnpSwitchLists.size(); i++) {
                SwitchPortMembersModel portMembersModel = new SwitchPortMembersModel();
                portMembersModel.setDeviceName(upnpSwitchLists.get(i).getDeviceName());
                portMembersModel.setDeviceSerialNumber(upnpSwitchLists.get(i).getDeviceSerial());
                portMembersModel.setModelNumber(upnpSwitchLists.get(i).getDeviceModel());
                portMembersModel.setDeviceId(upnpSwitchLists.get(i).getDeviceId());
                portMembersModel.setIsPrivateVlanSupported(upnpSwitchLists.get(i).getIsPrivateVlanSupported());
                // RADIUS data is matched by device id alone, so it is applied even when the model
                // has no capability.
                applyRadiusSettings(portMembersModel, listSwitchPortInfoModels);
                NetgearUtils.showLog(tag, " Current Switch Model : " + portMembersModel.getModelNumber());
                //call for switch capability
                SwitchModelControl mSwitchModelControl = new SwitchModelControl();
                SwitchModel mSwitchModel = mSwitchModelControl.buildSwitchCapabilityModel(portMembersModel.getModelNumber());
                if (mSwitchModel != null && NetgearUtils.convertStringToInt(mSwitchModel.getCapability().getNumberOfPorts()) != 0) {
                    portMembersModel.setmListOfPort(buildPortList(upnpSwitchLists.get(i).getDeviceId(), mSwitchModel));
                    portMembersModel.setPortsRowCount(NetgearUtils.convertStringToInt(mSwitchModel.getCapability().getPortsRowCount()));
                    portMembersModel.setmPortsInRowModelList(mSwitchModel.getCapability().getPortsInRowModel());
                } else {
                    NetgearUtils.showErrorLog(tag, " Current selected switch model don't have capability1.");
                }
                mummyModel.add(portMembersModel);
            }

            // property is compared against the simple class names ignoring case, and it must be
            // non-null once the device list is non-empty.
            if (property.equalsIgnoreCase(ConfigureVLAN.class.getSimpleName()) ||
                    property.equalsIgnoreCase(ConfigureVLANNetworkConfStep2.class.getSimpleName()) ||
                    property.equalsIgnoreCase(SwitchPortMirror.class.getSimpleName())) {
                return mergePortInfo(assignPortLists(mummyModel, mReceivedListFromSetup), listSwitchPortInfoModels);
            } else {
                return mergePortInfo(mummyModel, listSwitchPortInfoModels);
            }
        }
        // Reached only when upnpSwitchLists is null or empty; the empty list is returned without
        // merging.
        NetgearUtils.showErrorLog(tag, " returnMultiplePortMembersListOnTheBaseOfUpnpSwitchList is null ");
        return mummyModel;
    }
}
