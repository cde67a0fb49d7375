/*
 * Holds the PoE settings of one switch port for an editing screen. readIntentExtras takes the
 * received port config, the switch capability and the port id, and getPowerDataFromIntent
 * translates the config's numeric codes into display names held in modifiedModel.
 * createFinalModelForSavingValues turns those names back into codes for saving. Two fixed maps
 * supply the code-to-name tables for PoE standards and power classes, while the option lists come
 * from the received config and can be extended by the setter methods. The screen observes
 * modifiedModel through a MutableLiveData that notifyModelChanged refreshes.
 */
package com.android.netgeargenie.advancepoe;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.SupportedPoEStandardsModel;
import com.android.netgeargenie.models.SwitchCapability;
import com.android.netgeargenie.portconfig.GetGroupPortConfigByIdModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PowerManagementViewModel extends BaseViewModelNew<PowerManagementNavigator> {
    private final String tag = PowerManagementViewModel.class.getSimpleName();
    /**
     * Maps PoE standard ids to display names; it is filled in initMaps and used in both
     * directions.
     */
    private HashMap<String, String> poeStandardsMap = new HashMap<>();
    /**
     * Maps classification keys to display names; key "6" is user defined and "7"/"8" follow "5",
     * so the keys are not in class order.
     */
    private HashMap<String,String> classificationMap = new HashMap<>();
    /**
     * Standard ids (keys of poeStandardsMap) offered for this port, in display order.
     */
    private List<String> poeStandardsList = new ArrayList<>();
    /**
     * Detection type and priority lists hold display names looked up by position, while
     * powerLimitTypeList holds classification keys.
     */
    private List<String> detectionTypeList = new ArrayList<>();
    private List<String> priorityList = new ArrayList<>();
    private List<String> powerLimitTypeList = new ArrayList<>();
    private MutableLiveData<GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig> powerManagementModelLiveData = new MutableLiveData<>();
    /**
     * Working copy holding display names; the screen edits it and it is converted back to codes on
     * save.
     */
    private GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig modifiedModel = new GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig();
    /**
     * The config as received, kept for its max PoE limit.
     */
    private GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig oldModel = new GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig();
    /**
     * switchCapability and portId together enable the per-port standard check; while either is
     * missing, every standard counts as supported.
     */
    private SwitchCapability switchCapability;
    private String portId;
    // Classification name of the originally received port config
    public String mStrOldClassification;

    public PowerManagementViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
        initMaps();
    }

    private void initMaps() {
        if(poeStandardsMap == null){
            poeStandardsMap = new HashMap<>();
        }
        poeStandardsMap.put("0", "802.3af");
        poeStandardsMap.put("1", "Legacy");
        poeStandardsMap.put("2", "Pre-802.3at");
        poeStandardsMap.put("3","802.3at" );
        poeStandardsMap.put("4", "Pre-802.3bt");
        poeStandardsMap.put("5", "802.3bt-type3");
        poeStandardsMap.put("6","802.3bt-type4");
        poeStandardsMap.put("7","802.3bt");
        if(classificationMap == null){
            classificationMap = new HashMap<>();
        }
        classificationMap.put("0","Detected Class");
        classificationMap.put("1","Class 0 - 15.4 W");
        classificationMap.put("2","Class 1 - 4.0 W");
        classificationMap.put("3","Class 2 - 7.0 W");
        classificationMap.put("4","Class 3 - 15.4 W");
        classificationMap.put("5","Class 4 - 30.0 W");
        classificationMap.put("7","Class 5 - 45.0 W");
        classificationMap.put("8","Class 6 - 60.0 W");
        classificationMap.put("6","User Defined");
    }

    /**
     * Sets the class name only for a non-empty key whose number is at most the map size (9) and
     * that is a map key, e.g. "7" becomes "Class 5 - 45.0 W"; otherwise modifiedModel keeps its
     * previous classification.
     */
    private void applyClassification(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig model) {
        if (!TextUtils.isEmpty(model.getClassification())
                && NetgearUtils.convertStringToInt(model.getClassification()) <= classificationMap.size()
                && classificationMap.containsKey(model.getClassification())) {
            modifiedModel.setClassification(classificationMap.get(model.getClassification()));
        }
    }

    /**
     * Codes are treated as 1-based positions into detectionTypeList, so "2" selects index 1; "0"
     * gives -1 and falls back to index 0, the same entry as "1". A code past the end of the list
     * leaves the old value in place.
     */
    private void applyDetectionType(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig model) {
        if (!TextUtils.isEmpty(model.getDetectionType())) {
            int pos = NetgearUtils.convertStringToInt(model.getDetectionType()) - 1;
            if (pos < 0) {
                pos = NetgearUtils.convertStringToInt(model.getDetectionType());
            }
            if (pos < detectionTypeList.size()) {
                modifiedModel.setDetectionType(detectionTypeList.get(pos));
            }
        }
    }

    /**
     * Only non-null lists replace the current ones, so a config without a list keeps whatever was
     * loaded or added before.
     */
    private void loadConfigLists(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig model) {
        if (model.getPoeStandardsList() != null) {
            this.poeStandardsList = model.getPoeStandardsList();
        }
        if (model.getDetectionTypeList() != null) {
            this.detectionTypeList = model.getDetectionTypeList();
        }
        if (model.getPriorityList() != null) {
            this.priorityList = model.getPriorityList();
        }
        if (model.getPowerLimitTypeList() != null) {
            this.powerLimitTypeList = model.getPowerLimitTypeList();
        }
    }

    /**
     * Unlike the classification check, the bound here is strictly below the map size (8), so ids
     * "0" to "7" qualify; "3" becomes "802.3at".
     */
    private void applyPoeStandard(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig model) {
        if (!TextUtils.isEmpty(model.getPoeStandard()) && NetgearUtils.convertStringToInt(model.getPoeStandard()) < poeStandardsMap.size() && poeStandardsMap.containsKey(model.getPoeStandard())) {
            modifiedModel.setPoeStandard(poeStandardsMap.get(model.getPoeStandard()));
        }
    }

    /**
     * Uses the same 1-based position rule as applyDetectionType, applied to priorityList.
     */
    private void applyPortPriority(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig model) {
        if (!TextUtils.isEmpty(model.getPortPriority())) {
            int pos = NetgearUtils.convertStringToInt(model.getPortPriority()) - 1;
            if (pos < 0) {
                pos = NetgearUtils.convertStringToInt(model.getPortPriority());
            }
            if (pos < priorityList.size()) {
                modifiedModel.setPortPriority(priorityList.get(pos));
            }
        }
    }

    /**
     * Checks per-port support only once both a port id and the capability's PoE standard data
     * exist; otherwise it accepts every id.
     */
    private boolean isPoeStandardSupported(String standardId) {
        if (!TextUtils.isEmpty(portId) && switchCapability != null && switchCapability.getPoeStd() != null) {
            return isStandardAvailableOnPort(switchCapability.getPoeStd().getSuppStdList(), standardId);
        }
        return true;
    }

    /**
     * For "Detected Class" the saved value is the max PoE limit rather than the user's power limit
     * value.
     */
    private String getPowerLimitForSave() {
        if ("Detected Class".equalsIgnoreCase(modifiedModel.getClassification())) {
            return modifiedModel.getMaxPoELimitValue();
        } else {
            return modifiedModel.getPowerLimitValue();
        }
    }

    /**
     * Reverse lookup by case-insensitive name; the map's names are distinct, so at most one key
     * matches, and an empty or unknown name yields "".
     */
    private String getPoeStandardKey() {
        String key = "";
        for (Map.Entry<String, String> entry : poeStandardsMap.entrySet()) {
            if (!TextUtils.isEmpty(modifiedModel.getPoeStandard())
                    && modifiedModel.getPoeStandard().equalsIgnoreCase(entry.getValue())) {
                key = entry.getKey();
            }
        }
        return key;
    }

    /**
     * A useDetectedClass of "1" forces key "0" whatever class name is chosen; otherwise the name
     * is looked up in reverse, giving "" if it is unknown. useDetectedClass, and in the second
     * branch classification, are dereferenced directly, so both must be set before saving.
     */
    private String getClassificationKey() {
        String key;
        if (modifiedModel.getUseDetectedClass().equalsIgnoreCase("1")) {
            key = "0";
        } else {
            key = "";
            for (Map.Entry<String, String> entry : classificationMap.entrySet()) {
                if (modifiedModel.getClassification().equalsIgnoreCase(entry.getValue())) {
                    key = entry.getKey();
                }
            }
        }
        return key;
    }

    /**
     * The first entry whose standard equals stdId decides, returning true only if its port list
     * contains portId. Each non-matching entry sets the flag to false, so an id absent from a
     * non-empty list returns false; e.g. entries for "3" and "5" with stdId "7" give false. A null
     * or empty list allows everything.
     */
    private boolean isStandardAvailableOnPort(List<SupportedPoEStandardsModel> poeStdList, String stdId) {
        boolean poeStandardAvailable = true;
        if (poeStdList != null && !poeStdList.isEmpty()) {
            NetgearUtils.showLog(tag, "Std Id " + stdId);
            for (int i = 0; i < poeStdList.size(); i++) {
                NetgearUtils.showLog(tag, "Std Id " + i + " " + poeStdList.get(i).getSuppStd());
                if (poeStdList.get(i).getSuppStd().equals(stdId)) {
                    List<String> ports = poeStdList.get(i).getPorts();
                    if (ports != null && ports.contains(portId)) {
                        poeStandardAvailable = true;
                    } else {
                        poeStandardAvailable = false;
                    }
                    break;
                }
                poeStandardAvailable = false;
            }
        } else {
            poeStandardAvailable = true;
        }
        return poeStandardAvailable;
    }

    /**
     * Builds a fresh model of codes for saving. Names become map keys, and list names become
     * 1-based positions via indexOf + 1, so a name at index 2 saves as "3" and a name not in the
     * list saves as "0".
     */
    public GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig createFinalModelForSavingValues(){
        GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig model = new GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig();
        model.setEnablePoE(modifiedModel.getEnablePoE());
        model.setPoeStandard(getPoeStandardKey());
        model.setDetectionType(String.valueOf(detectionTypeList.indexOf(modifiedModel.getDetectionType()) + 1));
        model.setPortPriority(String.valueOf(priorityList.indexOf(modifiedModel.getPortPriority()) + 1));
        model.setUseDetectedClass(modifiedModel.getUseDetectedClass());
        model.setClassification(getClassificationKey());
        model.setPowerLimit(getPowerLimitTypeKey());
        model.setPowerLimitValue(getPowerLimitForSave());
        return model;
    }

    /**
     * Uses the same bound as applyClassification but falls back to "Detected Class" for an empty,
     * out-of-range or unknown key.
     */
    public String getClassificationClassNameFromKey(String key){
        String strClassification;
        if(classificationMap != null && NetgearUtils.convertStringToInt(key) <= classificationMap.size()
                && classificationMap.containsKey(key)){

            strClassification = classificationMap.get(key);
        }else{
            strClassification = "Detected Class";
        }

        return strClassification;
    }

    /**
     * Uses the received max PoE limit when it parses to a positive number, otherwise the fixed
     * default "30000"; a non-numeric value makes Double.parseDouble throw NumberFormatException.
     */
    public String getMaxPoEValueForSwitch() {
        return !TextUtils.isEmpty(oldModel.getMaxPoELimitValue()) && Double.parseDouble(oldModel.getMaxPoELimitValue()) > 0 ?
                oldModel.getMaxPoELimitValue() : "30000";
    }

    /**
     * A null model changes nothing. Each field overwrites modifiedModel only when it is non-empty,
     * so earlier values survive gaps in the input.
     */
    public void getPowerDataFromIntent(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig model){
        if(model != null){
            oldModel = model;

            // Must come before applyDetectionType and applyPortPriority, which index into these
            // lists.
            loadConfigLists(model);

            if (!TextUtils.isEmpty(model.getEnablePoE())) {
                modifiedModel.setEnablePoE(model.getEnablePoE());
            }
            applyPoeStandard(model);
            applyDetectionType(model);
            applyPortPriority(model);

            if (!TextUtils.isEmpty(model.getUseDetectedClass())) {
                modifiedModel.setUseDetectedClass(model.getUseDetectedClass());
            }
            applyClassification(model);

            if (!TextUtils.isEmpty(model.getPowerLimit())) {
                modifiedModel.setPowerLimit(model.getPowerLimit());
            }

            if (!TextUtils.isEmpty(model.getPowerLimitValue())) {
                modifiedModel.setPowerLimitValue(model.getPowerLimitValue());
            }

            if (!TextUtils.isEmpty(model.getMaxPoELimitValue())) {
                modifiedModel.setMaxPoELimitValue(model.getMaxPoELimitValue());
            }

            // Keeps the original class name separately, since modifiedModel's classification may
            // be edited later.
            if (!TextUtils.isEmpty(model.getClassification())) {
                mStrOldClassification = getClassificationClassNameFromKey(model.getClassification());
                NetgearUtils.showLog(tag, model.getClassification() + " : mStrOldClassification : " + mStrOldClassification);
            }
        }
    }

    /**
     * Returns names in poeStandardsList order, skipping ids that the map doesn't know or that
     * aren't supported on this port.
     */
    List<String> getSupportedPoeStandardNames(){
        List<String> poeStandardNames = new ArrayList<>();
        if(poeStandardsList!=null && poeStandardsMap!=null){
            for(int i=0;i<poeStandardsList.size();i++){
                if(poeStandardsMap.containsKey(poeStandardsList.get(i))){
                    if(isPoeStandardSupported(poeStandardsList.get(i))){
                        poeStandardNames.add(poeStandardsMap.get(poeStandardsList.get(i)));
                    }
                }
            }
        }
        return poeStandardNames;
    }

    /**
     * Translates class keys to names and puts "Detected Class" first when it isn't already among
     * them, so the result is never empty.
     */
    List<String> getSupportedPowerClassNames(){
        List<String> powerClassNames = new ArrayList<>();
        if(powerLimitTypeList!=null && classificationMap!=null){
            for(int i=0;i<powerLimitTypeList.size();i++){
                if(classificationMap.containsKey(powerLimitTypeList.get(i))){
                    powerClassNames.add(classificationMap.get(powerLimitTypeList.get(i)));
                }
            }
        }
        if(powerClassNames.isEmpty() || !powerClassNames.contains("Detected Class")){
            powerClassNames.add(0,"Detected Class");
        }
        return powerClassNames;
    }

    /**
     * A missing extra leaves the matching field as it was; capability and portId only affect
     * isPoeStandardSupported.
     */
    void readIntentExtras(Intent bundleFromIntent) {
        if (bundleFromIntent != null) {
            if (bundleFromIntent.hasExtra("POWER_MODEL")) {
                getPowerDataFromIntent((GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig) bundleFromIntent.getSerializableExtra("POWER_MODEL"));
            }
            if (bundleFromIntent.hasExtra("capability")) {
                switchCapability = (SwitchCapability) bundleFromIntent.getSerializableExtra("capability");
            }
            if (bundleFromIntent.hasExtra("portId")) {
                this.portId = bundleFromIntent.getStringExtra("portId");
            }
        }
    }

    /**
     * Appends every key whose name matches case-insensitively; there is no duplicate check, so
     * repeated calls add the key again.
     */
    public void setPowerClassListWithItsType(String powerClassification) {
        if (classificationMap != null) {
            for (Map.Entry<String, String> entry : classificationMap.entrySet()) {
                if (!TextUtils.isEmpty(powerClassification) && powerClassification.equalsIgnoreCase(entry.getValue())) {
                    if (powerLimitTypeList != null) {
                        powerLimitTypeList.add(entry.getKey());
                    }
                }
            }
        }
    }

    /**
     * Works like setPowerClassListWithItsType but for standard ids; the names are unique, so at
     * most one key is added per call.
     */
    public void setSupportedPoeStandardsList(String poeStandard) {
        if (poeStandardsMap != null) {
            for (Map.Entry<String, String> entry : poeStandardsMap.entrySet()) {
                if(!TextUtils.isEmpty(poeStandard) && poeStandard.equalsIgnoreCase(entry.getValue())){
                    if(poeStandardsList != null){
                        poeStandardsList.add(entry.getKey());
                    }
                }
            }
        }
    }

    /**
     * Checking appends keys "7" and "8" when the list has at most 7 entries; unchecking with
     * exactly 9 entries drops the last two positions, removing index 8 before 7 so the second
     * index still points at an element. Any other size only logs. E.g. 7 keys, then check gives 9,
     * then uncheck gives 7.
     */
    public void setSupportedPowerClassesList(boolean isChecked) {
        if(powerLimitTypeList != null && classificationMap != null){
            if(isChecked && powerLimitTypeList.size() <= 7){
                powerLimitTypeList.add("7");
                powerLimitTypeList.add("8");
            }else if(!isChecked && powerLimitTypeList.size() == 9){
                powerLimitTypeList.remove(8);
                powerLimitTypeList.remove(7);
            } else{
                NetgearUtils.showLog(tag,"We have nothing to do in else statement.");
            }
        } else if(powerLimitTypeList != null && (powerLimitTypeList.isEmpty() || !powerLimitTypeList.contains("Detected Class"))){
            powerLimitTypeList.add(0,"Detected Class");
        }
    }

    /**
     * Power limit type code: "1" for the detected class, "2" for any explicit class.
     */
    private String getPowerLimitTypeKey() {
        if ("Detected Class".equalsIgnoreCase(modifiedModel.getClassification())) {
            return "1";
        } else {
            return "2";
        }
    }

    /**
     * Returns the field itself, so changes a caller makes affect the position lookups used on
     * save.
     */
    public List<String> getDetectionTypeList() {
        return detectionTypeList;
    }

    public GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig getPowerLimitValuesModel(){
        // Null until a value has been set, or until a posted value is delivered.
        return powerManagementModelLiveData.getValue();
    }

    public MutableLiveData<GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig> getPowerManagementModelMutableLiveData() {
        return powerManagementModelLiveData;
    }

    public List<String> getPriorityList() {
        return priorityList;
    }

    /*Notify observers for their own changes*/
    void notifyModelChanged(){
        // setValue delivers immediately and must run on the main thread.
        powerManagementModelLiveData.setValue(modifiedModel);
    }

    public void setPowerLimitValuesModel(GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig modifiedModel){
        // postValue may be called from any thread, and the value arrives later on the main thread.
        // The parameter shadows the field, so the modifiedModel field itself is not replaced.
        powerManagementModelLiveData.postValue(modifiedModel);
    }
}
