/*
 * Holds one option of a client filter: the label shown and whether it is ticked.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One option of a client filter: its label and whether it is ticked.
 */
public class FilterPojo implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Defaults to false, unticked, when the JSON leaves it out.
     */
    @SerializedName("checked")
    @Expose
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
