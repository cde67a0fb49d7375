/*
 * Groups per-device traffic entries into three lists (weekly, hourly and daily) with an overall
 * traffic total and a timestamp. These values are independent: no method here sums the lists into
 * the total or links the timestamp to them.
 */
package com.android.netgeargenie.models;

import java.util.ArrayList;

public class DeviceTrafficListModel {

    /**
     * Each list starts empty rather than null. The getters return the live list, so adding to the
     * result changes the model, and the setters replace the reference, possibly with null.
     */
    private ArrayList<DeviceTrafficDetailsModel> weeklyDevicesTraffic = new ArrayList<>();
    private ArrayList<DeviceTrafficDetailsModel> hourlyDevicesTraffic = new ArrayList<>();
    private ArrayList<DeviceTrafficDetailsModel> dailyDevicesTraffic = new ArrayList<>();
    private long total_Traffic = 0;
    private long timeStamp = 0;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTotal_Traffic() {
        return total_Traffic;
    }

    public void setTotal_Traffic(long total_Traffic) {
        this.total_Traffic = total_Traffic;
    }

    public ArrayList<DeviceTrafficDetailsModel> getWeeklyDevicesTraffic() {
        return weeklyDevicesTraffic;
    }

    public void setWeeklyDevicesTraffic(ArrayList<DeviceTrafficDetailsModel> weeklyDevicesTraffic) {
        this.weeklyDevicesTraffic = weeklyDevicesTraffic;
    }

    public ArrayList<DeviceTrafficDetailsModel> getHourlyDevicesTraffic() {
        return hourlyDevicesTraffic;
    }

    public void setHourlyDevicesTraffic(ArrayList<DeviceTrafficDetailsModel> hourlyDevicesTraffic) {
        this.hourlyDevicesTraffic = hourlyDevicesTraffic;
    }

    public ArrayList<DeviceTrafficDetailsModel> getDailyDevicesTraffic() {
        return dailyDevicesTraffic;
    }

    public void setDailyDevicesTraffic(ArrayList<DeviceTrafficDetailsModel> dailyDevicesTraffic) {
        this.dailyDevicesTraffic = dailyDevicesTraffic;
    }

}
