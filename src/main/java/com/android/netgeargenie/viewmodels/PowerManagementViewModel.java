/*
 * Holds the state of a PoE port power settings screen and translates between the numeric codes a
 * device model carries and the text labels shown in dropdowns. getPowerDataFromIntent must run
 * first. It keeps the incoming model as the old values, adopts its option lists and fills a holder
 * model with labels. showLiveDataOverUI then publishes that holder through LiveData, and
 * createFinalModelForSavingValues reads the holder back and turns the labels into codes again for
 * saving. The two fixed maps built in the constructor drive both directions of the translation.
 */
package com.android.netgeargenie.viewmodels;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.android.netgeargenie.appcontroller.BaseViewModel;
import com.android.netgeargenie.models.PowerLimitConfigModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PowerManagementViewModel extends BaseViewModel {

    /**
     * Plain flag that lives as long as the ViewModel; this class only stores it and never reads it
     * itself.
     */
    private boolean isGetDataAlreadyDisplayed = false;
    /**
     * Code-to-label map for PoE standards with keys "0" to "3", used forward when loading and in
     * reverse when saving.
     */
    private HashMap<String, String> poeStdMap = new HashMap<>();
    /**
     * Code-to-label map for power classes with keys "0" to "6"; key "0" is labelled "None".
     */
    private HashMap<String, String> powerClassMap = new HashMap<>();
    /**
     * Empty until getPowerDataFromIntent replaces them with the incoming model's lists. The
     * standards and classes lists hold codes, while the detection and priority lists hold labels
     * picked by 1-based position.
     */
    private List<String> poeStandardsList = new ArrayList<>();
    private List<String> detectionTypeList = new ArrayList<>();
    private List<String> priorityList = new ArrayList<>();
    private List<String> powerClassesList = new ArrayList<>();

    private MutableLiveData<PowerLimitConfigModel> powerManagementModelMutableLiveData = new MutableLiveData<>();
    /**
     * Working copy holding display labels rather than codes; it is the object published to the UI
     * and the one read when saving.
     */
    private PowerLimitConfigModel powerLimitActualValuesHolderModel = new PowerLimitConfigModel();
    /**
     * The incoming model itself, not a copy, kept for the original classification, limit value and
     * maximum.
     */
    private PowerLimitConfigModel modelForOldValues = new PowerLimitConfigModel();


    public PowerManagementViewModel(@NonNull Application application) {
        super(application);
        createMapsForAdvancePoE();
    }

    public boolean isGetDataAlreadyDisplayed() {
        return isGetDataAlreadyDisplayed;
    }

    public void setGetDataAlreadyDisplayed(boolean getDataAlreadyDisplayed) {
        isGetDataAlreadyDisplayed = getDataAlreadyDisplayed;
    }

    /**
     * Runs once from the constructor, so both maps are filled before any lookup; keys are string
     * codes as they arrive in the model.
     */
    private void createMapsForAdvancePoE() {
        if (poeStdMap == null)
            poeStdMap = new HashMap<>();

        poeStdMap.put("0", "802.3af");
        poeStdMap.put("1", "Legacy");
        poeStdMap.put("2", "Pre-802.3at");
        poeStdMap.put("3", "802.3at");

        if (powerClassMap == null) {
            powerClassMap = new HashMap<>();
        }
        powerClassMap.put("0", "None");
        powerClassMap.put("1", "Class 0 - 15.4 W");
        powerClassMap.put("2", "Class 1 - 4.0 W");
        powerClassMap.put("3", "Class 2 - 7.0 W");
        powerClassMap.put("4", "Class 3 - 15.4 W");
        powerClassMap.put("5", "Class 4 - 30.0 W");
        powerClassMap.put("6", "User Defined");
    }


    /**
     * A null model leaves every field unchanged. Each list is replaced only when the model
     * supplies one, and each value is copied only when non-empty, so earlier values otherwise
     * stay.
     */
    public void getPowerDataFromIntent(PowerLimitConfigModel powerLimitModel) {
        if (powerLimitModel != null) {
            modelForOldValues = powerLimitModel;
            //Initializing lists
            if (powerLimitModel.getPoeStandardsList() != null) {
                poeStandardsList = powerLimitModel.getPoeStandardsList();
            }
            if (powerLimitModel.getDetectionTypeList() != null) {
                detectionTypeList = powerLimitModel.getDetectionTypeList();
            }
            if (powerLimitModel.getPriorityList() != null) {
                priorityList = powerLimitModel.getPriorityList();
            }
            if (powerLimitModel.getPowerLimitTypeList() != null) {
                powerClassesList = powerLimitModel.getPowerLimitTypeList();
            }

            //Initializing actual values
            if (!TextUtils.isEmpty(powerLimitModel.getEnablePoE()))
                powerLimitActualValuesHolderModel.setEnablePoE(powerLimitModel.getEnablePoE());
            // The code must be numeric, below the map size of 4 and a known key. For example "3"
            // becomes "802.3at", while "4" is skipped and the holder keeps its prior standard.
            if (!TextUtils.isEmpty(powerLimitModel.getPoeStandard()) && Integer.parseInt(powerLimitModel.getPoeStandard()) < poeStdMap.size() && poeStdMap.containsKey(powerLimitModel.getPoeStandard())) {
                powerLimitActualValuesHolderModel.setPoeStandard(poeStdMap.get(powerLimitModel.getPoeStandard()));
            }
            if (!TextUtils.isEmpty(powerLimitModel.getDetectionType())) {
                // Detection codes are 1-based positions in detectionTypeList, so "2" selects index
                // 1. A code of "0" gives -1, so the raw value 0 is used instead, and both "0" and
                // "1" select the first entry.
                int detectionType = Integer.parseInt(powerLimitModel.getDetectionType()) - 1;
                if (detectionType < 0) {
                    detectionType = Integer.parseInt(powerLimitModel.getDetectionType());
                }
                // An index past the end of the list, including any index when the list is empty,
                // leaves the detection type unset.
                if (detectionType < detectionTypeList.size()) {
                    powerLimitActualValuesHolderModel.setDetectionType(detectionTypeList.get(detectionType));
                }
            }
            if (!TextUtils.isEmpty(powerLimitModel.getPortPriority())) {
                // Same 1-based mapping as the detection type, applied against priorityList.
                int port_priority = Integer.parseInt(powerLimitModel.getPortPriority()) - 1;
                if (port_priority < 0) {
                    port_priority = Integer.parseInt(powerLimitModel.getPortPriority());
                }
                if (port_priority < priorityList.size()) {
                    powerLimitActualValuesHolderModel.setPortPriority(priorityList.get(port_priority));
                }
            }
            if (!TextUtils.isEmpty(powerLimitModel.getUseDetectedClass()))
                powerLimitActualValuesHolderModel.setUseDetectedClass(powerLimitModel.getUseDetectedClass());
            // Unlike the standard check, this allows a code equal to the map size, but containsKey
            // still limits it to "0" through "6"; "6" becomes "User Defined".
            if (!TextUtils.isEmpty(powerLimitModel.getClassification()) && Integer.parseInt(powerLimitModel.getClassification()) <= powerClassMap.size() && powerClassMap.containsKey(powerLimitModel.getClassification())) {
                powerLimitActualValuesHolderModel.setClassification(powerClassMap.get(powerLimitModel.getClassification()));
            }
            if (!TextUtils.isEmpty(powerLimitModel.getPowerLimit()))
                powerLimitActualValuesHolderModel.setPowerLimit(powerLimitModel.getPowerLimit());
            if (!TextUtils.isEmpty(powerLimitModel.getPowerLimitValue()))
                powerLimitActualValuesHolderModel.setPowerLimitValue(powerLimitModel.getPowerLimitValue());
            if (!TextUtils.isEmpty(powerLimitModel.getMaxPoELimitValue()))
                powerLimitActualValuesHolderModel.setMaxPoELimitValue(powerLimitModel.getMaxPoELimitValue());
        }
    }

    /**
     * Builds a fresh model carrying only the original classification, as its label, and the
     * original limit value; other fields keep the model's defaults. Before any load it reads the
     * empty initial model.
     */
    public PowerLimitConfigModel getOldValuesModel() {
        PowerLimitConfigModel model = new PowerLimitConfigModel();
        if (!TextUtils.isEmpty(modelForOldValues.getClassification()) && Integer.parseInt(modelForOldValues.getClassification()) <= powerClassMap.size() && powerClassMap.containsKey(modelForOldValues.getClassification())) {
            model.setClassification(powerClassMap.get(modelForOldValues.getClassification()));
        }
        if (!TextUtils.isEmpty(modelForOldValues.getPowerLimitValue()))
            model.setPowerLimitValue(modelForOldValues.getPowerLimitValue());
        return model;
    }

    public String getMaxPoEValueForSwitch() {
        // Fallback used when the loaded model gave no maximum.
        String maxPoEValue = "30000";
        if (!TextUtils.isEmpty(modelForOldValues.getMaxPoELimitValue()))
            maxPoEValue = modelForOldValues.getMaxPoELimitValue();
        return maxPoEValue;
    }

    public void showLiveDataOverUI() {
        // Publishes the holder object itself, so changes made to the observed value also change
        // what createFinalModelForSavingValues reads. setValue delivers synchronously and must run
        // on the main thread.
        powerManagementModelMutableLiveData.setValue(powerLimitActualValuesHolderModel);
    }

    /**
     * Turns the supported standard codes into labels in list order, dropping codes the map does
     * not know.
     */
    public List<String> getSupportedPoeStandardsList() {
        List<String> listFullValues = new ArrayList<>();
        for (int i = 0; i < poeStandardsList.size(); i++) {
            if (poeStdMap.containsKey(poeStandardsList.get(i))) {
                listFullValues.add(poeStdMap.get(poeStandardsList.get(i)));
            }
        }
        return listFullValues;
    }

    public List<String> getDetectionTypeList() {
        return detectionTypeList;
    }

    public List<String> getPriorityList() {
        return priorityList;
    }

    public List<String> getSupportedPowerClassesList() {
        List<String> mPowerClassList = new ArrayList<>();
        // "None" always comes first. A supported code of "0" would add a second "None", since the
        // map labels "0" that way too.
        mPowerClassList.add("None");
        for (int i = 0; i < powerClassesList.size(); i++) {
            if (powerClassMap.containsKey(powerClassesList.get(i))) {
                mPowerClassList.add(powerClassMap.get(powerClassesList.get(i)));
            }
        }
        return mPowerClassList;
    }

    public PowerLimitConfigModel getPowerLimitValuesModel() {
        // Returns the last value set; a value sent through setPowerLimitValuesModel appears here
        // only after the main thread handles the post.
        return powerManagementModelMutableLiveData.getValue();
    }

    public void setPowerLimitValuesModel(PowerLimitConfigModel powerLimitConfigModel) {
        // postValue may be called from any thread and delivers later; it does not change the
        // holder field that saving reads.
        powerManagementModelMutableLiveData.postValue(powerLimitConfigModel);
    }

    /**
     * Converts the holder's labels back to the codes of the device model. Requires
     * useDetectedClass and classification to be non-null on the holder, because the helpers call
     * equalsIgnoreCase on them.
     */
    public PowerLimitConfigModel createFinalModelForSavingValues() {
        PowerLimitConfigModel model = new PowerLimitConfigModel();
        model.setEnablePoE(powerLimitActualValuesHolderModel.getEnablePoE());
        model.setPoeStandard(getFinalSelectedPoEStd());
        // Stores the 1-based position, so the second label gives "2"; a label missing from the
        // list gives indexOf -1 and so "0".
        model.setDetectionType(String.valueOf(detectionTypeList.indexOf(powerLimitActualValuesHolderModel.getDetectionType()) + 1));
        model.setPortPriority(String.valueOf(priorityList.indexOf(powerLimitActualValuesHolderModel.getPortPriority()) + 1));
        model.setUseDetectedClass(powerLimitActualValuesHolderModel.getUseDetectedClass());
        model.setClassification(getFinalSelectedPowerClass());
        model.setPowerLimit(getPowerLimitValue());
        model.setPowerLimitValue(getFinalPowerLimitWattsValue());
        return model;
    }

    private String getPowerLimitValue() {
        // Three outcomes: "1" when the detected class is used, "3" when no class is chosen, and
        // "2" when a specific class is chosen.
        String powerLimit = "3";

        if (powerLimitActualValuesHolderModel.getUseDetectedClass().equalsIgnoreCase("1")) {
            //user selected use detected class checkbox
            //regardless of which value you have selected on classiication dropdown
            powerLimit = "1";
        } else {
            if (powerLimitActualValuesHolderModel.getClassification().equalsIgnoreCase("None")) {
                //power class kept none
                powerLimit = "3";
            } else {
                //any class is selected but use detected class will be off
                powerLimit = "2";
            }
        }
        return powerLimit;
    }

    private String getFinalSelectedPoEStd() {
        String pos_device_class = "";
        // Reverse lookup by label, ignoring case. The labels are distinct, so at most one key
        // matches; an empty string results when none does or the standard is null.
        for (Map.Entry<String, String> entry : poeStdMap.entrySet()) {
            String key = entry.getKey();
            if (powerLimitActualValuesHolderModel.getPoeStandard() != null && powerLimitActualValuesHolderModel.getPoeStandard().equalsIgnoreCase(entry.getValue())) {
                pos_device_class = key;
            }
        }
        return pos_device_class;
    }

    private String getFinalSelectedPowerClass() {
        String power_class_use_detected_class = "";

        // Using the detected class sends code "0", the same code the map gives to "None".
        if (powerLimitActualValuesHolderModel.getUseDetectedClass().equalsIgnoreCase("1")) {
            //user selected use detected class checkbox
            //regardless of which value you have selected on classiication dropdown
            power_class_use_detected_class = "0";
        } else {

            // Reverse lookup as for the standard; a label matching no entry leaves the empty
            // string.
            for (Map.Entry<String, String> entry : powerClassMap.entrySet()) {
                String key = entry.getKey();
                if (powerLimitActualValuesHolderModel.getClassification().equalsIgnoreCase(entry.getValue())) {
                    power_class_use_detected_class = key;
                }
            }
        }
        return power_class_use_detected_class;
    }

    private String getFinalPowerLimitWattsValue() {

        String valueOfWattsLimit = powerLimitActualValuesHolderModel.getPowerLimitValue();

        // The chosen limit value is sent only when a specific class is selected. Both other cases
        // send the maximum from the loaded model, which stays null if none was given.
        if (powerLimitActualValuesHolderModel.getUseDetectedClass().equalsIgnoreCase("1")) {
            //user selected use detected class checkbox
            //regardless of which value you have selected on classiication dropdown
            valueOfWattsLimit = powerLimitActualValuesHolderModel.getMaxPoELimitValue();
        } else {
            if (powerLimitActualValuesHolderModel.getClassification().equalsIgnoreCase("None")) {
                //power class kept none
                valueOfWattsLimit = powerLimitActualValuesHolderModel.getMaxPoELimitValue();
            } else {
                //a power class is selected, so the chosen limit value is used
                valueOfWattsLimit = powerLimitActualValuesHolderModel.getPowerLimitValue();
            }
        }
        return valueOfWattsLimit;
    }

    public MutableLiveData<PowerLimitConfigModel> getPowerManagementModelMutableLiveData() {
        return powerManagementModelMutableLiveData;
    }
}
