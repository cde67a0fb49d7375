/*
 * Answers questions about switch hardware from the switch model list held in DataManager, loaded
 * in the constructor and reloaded on use if still null. Models are matched by name, ignoring case.
 * buildSwitchCapabilityModel copies the matched capability into a new SwitchModel and works out
 * the non-PoE ports as every port from 1 to the total that is not a PoE, 1G SFP or 10G SFP port.
 * getSwitchModel returns the stored model, and getTotalNumberOfPoePorts counts its PoE ports.
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.models.SwitchCapability;
import com.android.netgeargenie.models.SwitchModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SwitchModelControl {
    private List<SwitchModel> switchModels;
    private String tag = SwitchModelControl.class.getSimpleName();

    @Inject
    DataManager dataManager;


    /**
     * Lists as strings the port numbers 1..actualPortsCount that are absent from currentList;
     * empty when currentCount is not below the total. E.g. total 10, 4 PoE ports, excluded
     * [1,2,3,4,9,10] gives [5,6,7,8].
     */
    private List<String> getMissingPortNumbers(int currentCount, int actualPortsCount, List<String> currentList) {
        List<String> portNumbers = new ArrayList<>();
        if (currentCount < actualPortsCount) {
            for (int i = 1; i <= actualPortsCount; i++) {
                if (!currentList.contains(String.valueOf(i))) {
                    portNumbers.add(i + "");
                }
            }
        }
        return portNumbers;

    }

    /**
     * Counts PoE ports only when the device flag is "1" and the list is non-null; otherwise 0.
     */
    private int getPoePortCount(String isPoeDevice, List<String> poePortsList) {
        int poePortCount = 0;
        if ("1".equalsIgnoreCase(isPoeDevice) && poePortsList != null) {
            poePortCount = poePortsList.size();
        }
        return poePortCount;
    }

    /**
     * Returns a SwitchModel with no capability when no model matches or the match reports 0 ports.
     */
    SwitchModel buildSwitchCapabilityModel(String model) {
        int totalPortsCount = 0;
        int rowPortsCount = 0;
        boolean isPoeSupport = false;
        List<String> poePortNumbers = new ArrayList<>();
        List<String> nonPoePortNumbers = new ArrayList<>();
        List<String> gsfpPortNumbers = new ArrayList<>();
        List<String> sfpPlusPortNumbers = new ArrayList<>();
        List<PortsInRowModel> portsModelArrayList = new ArrayList<>();

        SwitchModel switchModel = new SwitchModel();

        if (null == switchModels) {
            switchModels = dataManager.getSwitchModelList();
        }
        if (null != switchModels && !switchModels.isEmpty()) {
            for (int index = 0; index < switchModels.size(); index++) {
                if (switchModels.get(index).getModel().equalsIgnoreCase(model)) {
                    SwitchCapability switchCapability = switchModels.get(index).getCapability();
                    NetgearUtils.showLog(tag, "Switch Model Matched ");
                    totalPortsCount = NetgearUtils.convertStringToInt(switchCapability.getNumberOfPorts());
                    rowPortsCount = NetgearUtils.convertStringToInt(switchCapability.getPortsRowCount());
                    isPoeSupport = "1".equalsIgnoreCase(switchCapability.getPoeSupport());
                    poePortNumbers = switchCapability.getPoePortNumbers();
                    // Copies the PoE list so adding the SFP lists leaves the capability's PoE list
                    // unchanged.
                    List<String> excludedPorts = new ArrayList<>(poePortNumbers);
                    portsModelArrayList = switchCapability.getPortsInRowModel();
                    gsfpPortNumbers = switchCapability.getPortNumbers1GSFP();
                    excludedPorts.addAll(gsfpPortNumbers);
                    sfpPlusPortNumbers = switchCapability.getPortNumbers10GSFP();
                    excludedPorts.addAll(sfpPlusPortNumbers);
                    // Passing the PoE count means non-PoE ports are listed only when PoE ports
                    // number fewer than the total.
                    nonPoePortNumbers.addAll(getMissingPortNumbers(poePortNumbers.size(), totalPortsCount, excludedPorts));
                }
            }
        } else {
            NetgearUtils.showErrorLog(tag, " No Model exists");
        }
        if (totalPortsCount != 0) {
            NetgearUtils.showErrorLog(tag, " info of model : +" + model + "Total Number of ports : " + totalPortsCount + " isPoe Support : " + isPoeSupport + " Poe Port List size : " + poePortNumbers.size() + " Non Poe Port List Size : " + nonPoePortNumbers + " Combo Port List Size : ");
            SwitchCapability switchCapability = new SwitchCapability();
            switchCapability.setNumberOfPorts(String.valueOf(totalPortsCount));
            switchCapability.setPortsRowCount(String.valueOf(rowPortsCount));
            switchCapability.setPoePortNumbers(poePortNumbers);
            switchCapability.setNonPoePortNumbers(nonPoePortNumbers);
            // The 1G SFP ports are stored as the combo port list.
            switchCapability.setCombpPortNumbers(gsfpPortNumbers);
            switchCapability.setSfpPlusPortNumbers(sfpPlusPortNumbers);
            switchCapability.setPortsInRow(portsModelArrayList);
            switchModel.setCapability(switchCapability);
        } else {
            NetgearUtils.showErrorLog(tag, " This model don't have capability.");
        }
        return switchModel;
    }

    /**
     * First case-insensitive match, or null.
     */
    public SwitchModel getSwitchModel(String model) {
        if (null == switchModels) {
            switchModels = dataManager.getSwitchModelList();
        }
        if (null != switchModels && !switchModels.isEmpty()) {
            for (int index = 0; index < switchModels.size(); index++) {
                if (switchModels.get(index).getModel().equalsIgnoreCase(model)) {
                    return switchModels.get(index);

                }
            }
        }
        return null;
    }

    /**
     * When several entries match, the last one's count is returned; 0 when none match.
     */
    public int getTotalNumberOfPoePorts(String model) {
        int count = 0;
        if (null == switchModels) {
            switchModels = dataManager.getSwitchModelList();
        }
        if (null != switchModels && !switchModels.isEmpty()) {
            for (int index = 0; index < switchModels.size(); index++) {
                if (switchModels.get(index).getModel().equalsIgnoreCase(model))
                    count = getPoePortCount(switchModels.get(index).getCapability().getPoeSupport(), switchModels.get(index).getCapability().getPoePortNumbers());
            }
        }
        return count;
    }

    /**
     * Injection must come before the switch model list is read from dataManager.
     */
    public SwitchModelControl() {
        AppController.getInstance().getAppComp().inject(this);
        switchModels = dataManager.getSwitchModelList();
    }
}
