/*
 * Pairs a text value with a checked flag. Both start non-null ("" and false), but the Boolean
 * setter still accepts null, and unboxing that null throws NullPointerException.
 */
package com.android.netgeargenie.models;

public class GenericModelStringCheckbox {

    private String stringName = "";
    private Boolean boolIsChecked = false;

    public String getStringName() {
        return stringName;
    }

    public void setStringName(String stringName) {
        this.stringName = stringName;
    }

    public Boolean getBoolIsChecked() {
        return boolIsChecked;
    }

    public void setBoolIsChecked(Boolean boolIsChecked) {
        this.boolIsChecked = boolIsChecked;
    }
}
