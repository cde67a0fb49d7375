/*
 * Answers whether a model name is listed as supported for a category and device type. It uses a
 * nested map from DataManager.getSupportedModelData that goes from category key to device type to
 * a list of model names. The map is read once in the constructor and cached; while it stays null,
 * each lookup tries to read it again. isModelLMSupported and isModelIMSupported just fix the
 * category key to "LM" or "IM".
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class DeviceModelControl {

    @Inject
    DataManager dataManager;

    private Map<String, Map<String, ArrayList<String>>> mSwitchModelList;

    private String TAG = DeviceModelControl.class.getSimpleName();

    public DeviceModelControl() {
        AppController.getInstance().getAppComp().inject(this);
        mSwitchModelList = dataManager.getSupportedModelData();
        if (mSwitchModelList != null) {
            NetgearUtils.showLog(TAG, " mSwitchModelList size : " + mSwitchModelList.size());
        } else {
            NetgearUtils.showErrorLog(TAG, " Switch Model list is null");
        }
    }

    /**
     * A missing category or a still-null map gives false. The arguments change order when handed
     * to isModelInList, which takes the device type before the model name.
     */
    private boolean checkModelSupported(String categoryModel, String modelName, String deviceType) {
        if (mSwitchModelList == null) {
            mSwitchModelList = dataManager.getSupportedModelData();
        }
        if (mSwitchModelList != null && mSwitchModelList.containsKey(categoryModel)) {
            return isModelInList(mSwitchModelList.get(categoryModel), deviceType, modelName);
        }
        return false;
    }

    /**
     * Returns false, logging which case it hit, for a null inner map, a missing device type, or a
     * null or empty model list. For example, with {"Y": ["A", "B"]} and device type "Y", model "B"
     * gives true and "C" gives false.
     */
    private boolean isModelInList(Map<String, ArrayList<String>> deviceModelList, String deviceType, String modelName) {
        if (deviceModelList != null) {
            if (deviceModelList.containsKey(deviceType)) {
                ArrayList<String> mDeviceModelList = deviceModelList.get(deviceType);
                if (mDeviceModelList != null && !mDeviceModelList.isEmpty()) {
                    NetgearUtils.showLog(TAG, " mDeviceModelList  size : " + mDeviceModelList.size());
                    return mDeviceModelList.contains(modelName);
                } else {
                    NetgearUtils.showErrorLog(TAG, "mDevice Model List is empty");
                }
            } else {
                NetgearUtils.showErrorLog(TAG, " Device type not found");
            }
        } else {
            NetgearUtils.showErrorLog(TAG, " No LM model list found");
        }
        return false;
    }

    /**
     * Logs the inputs and the result on every call before returning it.
     */
    public boolean isModelLMSupported(String modelName, String deviceType) {
        boolean isLmModel = checkModelSupported("LM", modelName, deviceType);
        NetgearUtils.showErrorLog(TAG, " MSupport");
        NetgearUtils.showLog(TAG, " Model Number : " + modelName + " device Type : " + deviceType + " isLmModel : " + isLmModel);
        return isLmModel;
    }

    public boolean isModelIMSupported(String modelName, String deviceType) {
        boolean isImModel = checkModelSupported("IM", modelName, deviceType);
        return isImModel;
    }
}
