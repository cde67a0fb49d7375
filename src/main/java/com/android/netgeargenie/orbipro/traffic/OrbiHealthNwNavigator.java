/*
 * Callbacks the health view model uses to give its screen a failure message, a false-status pair
 * of strings, or parsed bar lists together with a graph scale.
 */
package com.android.netgeargenie.orbipro.traffic;

import com.android.netgeargenie.models.BarDataModel;

import java.util.List;

public interface OrbiHealthNwNavigator {

    void failOrbiHealth(String s);

    void falseOrbiHealth(String apI_getOrbiLedSetting, String strResponse);

    void successOrbiHealth(List<BarDataModel> arrList, long maxValueForBarGraph, List<BarDataModel> arrListTraffic);
}
