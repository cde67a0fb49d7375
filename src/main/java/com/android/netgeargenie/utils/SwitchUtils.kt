/*
 * Looks up which speeds a switch port may take, using two tables held by DataManager.
 * switchModelList gives each model name its groups of ports with a key, and suppSpeedList pairs a
 * configPorts key with a list of speeds. Every lookup ignores case, takes the first match and
 * returns an empty list when no speed entry matches. The port-based methods first turn a model and
 * its ports into a key, defaulting to "Legacy", and then look that key up in suppSpeedList.
 */
package com.android.netgeargenie.utils

import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.SuppSwPortsSpeeds
import com.android.netgeargenie.models.SwitchCapability

class SwitchUtils {
    companion object {

        fun getHighSpeedAccordingToModel(dataManager: DataManager): MutableList<SuppSwPortsSpeeds.Speed> {
            val suppSpeedList = dataManager.suppSpeedList
            var speedList = mutableListOf<SuppSwPortsSpeeds.Speed>()
            for (i in 0 until suppSpeedList.size) {
                // This method matches the key "Legacy", the same key the port lookups below fall
                // back to.
                if ("Legacy".equals(suppSpeedList[i].configPorts, ignoreCase = true)) {
                    speedList = suppSpeedList[i].speed
                    break
                }
            }
            return speedList
        }


        fun getLegacySpeed(dataManager: DataManager): MutableList<SuppSwPortsSpeeds.Speed> {
            val suppSpeedList = dataManager.suppSpeedList
            var speedList = mutableListOf<SuppSwPortsSpeeds.Speed>()
            if (!suppSpeedList.isNullOrEmpty()) {
                for (j in 0 until suppSpeedList.size) {
                    // This method matches "network_speed" instead, and skips the loop entirely
                    // when the list is null or empty.
                    if ("network_speed".equals(suppSpeedList[j].configPorts, ignoreCase = true)) {
                        speedList = suppSpeedList[j].speed
                        break
                    }
                }
            }
            return speedList
        }

        // Get speed of single port
        fun getModelPortSpeed(dataManager: DataManager, strModel: String, port: String?): MutableList<SuppSwPortsSpeeds.Speed> {
            val switchModels = dataManager.switchModelList
            // If no model name matches, the default SwitchCapability() is searched in its place.
            var switchCapability = SwitchCapability()
            for (c in 0 until switchModels.size) {
                if (strModel.equals(switchModels[c].modelName, ignoreCase = true)) {
                    switchCapability = switchModels[c].capability
                    break
                }
            }
            // The first group that lists the port decides the key; a port found in no group keeps
            // "Legacy".
            var key = "Legacy"
            for (c in 0 until switchCapability.portSpeed.size) {
                if (switchCapability.portSpeed[c].ports.contains(port)) {
                    key = switchCapability.portSpeed[c].key
                    break
                }
            }
            val suppSpeedList = dataManager.suppSpeedList
            var speedList = mutableListOf<SuppSwPortsSpeeds.Speed>()
            for (j in 0 until suppSpeedList.size) {
                if (key.equals(suppSpeedList[j].configPorts, ignoreCase = true)) {
                    speedList = suppSpeedList[j].speed
                    break
                }
            }
            return speedList
        }

        // Get speed of multiple port
        fun getSelectedPortsSpeed(dataManager: DataManager, strModel: String, selectedPortsList: MutableList<String>): MutableList<SuppSwPortsSpeeds.Speed> {
            val switchModels = dataManager.switchModelList
            var switchCapability = SwitchCapability()
            for (c in 0 until switchModels.size) {
                if (strModel.equals(switchModels[c].modelName, ignoreCase = true)) {
                    switchCapability = switchModels[c].capability
                    break
                }
            }
            val keySet: MutableSet<String> = HashSet()
            for (c in switchCapability.portSpeed.size - 1 downTo 0) {
                for (p in selectedPortsList.indices) {
                    val ports =  switchCapability.portSpeed[c].ports
                    if (ports.contains(selectedPortsList[p])) {
                        keySet.add(switchCapability.portSpeed[c].key)
                    }
                }
            }
            var key = "Legacy"
            // A key is used only when all selected ports share one. Ports in groups A and B give
            // two keys and fall back to "Legacy", as does an empty selection, which gives none.
            // Because only the count and the single key matter, the reverse loop order above has
            // no effect on the result.
            if (keySet.size == 1) {
                key = keySet.iterator().next()
            }
            val suppSpeedList = dataManager.suppSpeedList
            var speedList = mutableListOf<SuppSwPortsSpeeds.Speed>()
            for (j in 0 until suppSpeedList.size) {
                if (key.equals(suppSpeedList[j].configPorts, ignoreCase = true)) {
                    speedList = suppSpeedList[j].speed
                    break
                }
            }
            return speedList
        }

    }
}
