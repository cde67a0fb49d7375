/*
 * Builds a tree of legend entries. Each entry holds an icon id, a color name and a description,
 * plus child entries of the same type.
 */
package com.android.netgeargenie.models;

import java.util.ArrayList;
import java.util.List;

public class LedLegendsModel {
    private int iconId;
    private String colorName;
    private String colorDesc;
    private List<LedLegendsModel> subLegendList;

    /**
     * Starts the child list empty, so a leaf entry returns an empty list rather than null unless
     * setSubLegendList stores null.
     */
    public LedLegendsModel() {
        subLegendList = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so adding to it changes this entry's children.
     */
    public List<LedLegendsModel> getSubLegendList() {
        return subLegendList;
    }

    public int getIconId() {
        return iconId;
    }

    public String getColorName() {
        return colorName;
    }

    public String getColorDesc() {
        return colorDesc;
    }


    public void setSubLegendList(List<LedLegendsModel> ledLegendsModels) {
        this.subLegendList = ledLegendsModels;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setColorDesc(String colorDesc) {
        this.colorDesc = colorDesc;
    }
}
