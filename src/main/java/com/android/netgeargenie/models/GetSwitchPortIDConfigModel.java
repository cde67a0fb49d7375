/*
 * Wraps a single SwitchPortConfigModel under the JSON key "switchPortConfig" for Gson. The field
 * stays null when that key is absent from the input.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSwitchPortIDConfigModel {

    @SerializedName("switchPortConfig")
    @Expose
    private SwitchPortConfigModel switchPortConfig;

    public SwitchPortConfigModel getSwitchPortConfig() {
        return switchPortConfig;
    }

    public void setSwitchPortConfig(SwitchPortConfigModel switchPortConfig) {
        this.switchPortConfig = switchPortConfig;
    }
}
