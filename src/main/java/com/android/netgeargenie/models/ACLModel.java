/*
 * Holds one access-control entry: a title, mode and action as text, a checked flag, and four
 * separate lists of MacAclModel entries for allowed, custom-allowed, denied and custom-denied
 * devices. Every field starts non-null, so a fresh instance reports empty strings, unchecked and
 * four empty lists. Getters hand out the live lists and setters keep the caller's list reference,
 * so an edit made through either side shows up in the model.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also writes each MacAclModel held in the lists, so those elements must
 * themselves be serializable or the write fails.
 */
public class ACLModel implements Serializable, Cloneable {
    private String strTitle = "";
    private String strMode = "";
    private String strAction = "";
    private List<MacAclModel> allowDevicesItems = new ArrayList<>();
    private List<MacAclModel> customAllowDevicesItems = new ArrayList<>();
    private List<MacAclModel> denyDevicesItems = new ArrayList<>();
    private List<MacAclModel> customDeniedDevicesItems = new ArrayList<>();
    private boolean boolIsChecked = false;

    /**
     * Object.clone copies field references only, so a clone shares all four lists with the
     * original; adding or removing a device through one shows up in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public List<MacAclModel> getAllowDevicesItems() {
        return allowDevicesItems;
    }

    public List<MacAclModel> getCustomAllowDevicesItems() {
        return customAllowDevicesItems;
    }

    public List<MacAclModel> getCustomDeniedDevicesItems() {
        return customDeniedDevicesItems;
    }

    public List<MacAclModel> getDenyDevicesItems() {
        return denyDevicesItems;
    }

    public String getStrAction() {
        return strAction;
    }

    public String getStrMode() {
        return strMode;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public boolean isBoolIsChecked() {
        return boolIsChecked;
    }

    public void setAllowDevicesItems(List<MacAclModel> allowDevicesItems) {
        this.allowDevicesItems = allowDevicesItems;
    }

    public void setBoolIsChecked(boolean boolIsChecked) {
        this.boolIsChecked = boolIsChecked;
    }

    public void setCustomAllowDevicesItems(List<MacAclModel> customAllowDevicesItems) {
        this.customAllowDevicesItems = customAllowDevicesItems;
    }

    public void setCustomDeniedDevicesItems(List<MacAclModel> customDeniedDevicesItems) {
        this.customDeniedDevicesItems = customDeniedDevicesItems;
    }

    public void setDenyDevicesItems(List<MacAclModel> denyDevicesItems) {
        this.denyDevicesItems = denyDevicesItems;
    }

    public void setStrAction(String strAction) {
        this.strAction = strAction;
    }

    public void setStrMode(String strMode) {
        this.strMode = strMode;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }
}
