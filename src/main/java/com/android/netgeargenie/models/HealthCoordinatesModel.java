/*
 * One time/usage point whose natural order is ascending time, so sorting a list of them puts the
 * earliest first.
 */
package com.android.netgeargenie.models;

import androidx.annotation.NonNull;

/***
 * Description: This model class is used to Serialized data.
 */
public class HealthCoordinatesModel implements Comparable<HealthCoordinatesModel>{

    private long time;
    private float dataUsage;

    public float getDataUsage() {
        return dataUsage;
    }

    public long getTime() {
        return time;
    }

    public void setDataUsage(float dataUsage) {
        this.dataUsage = dataUsage;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Orders models by ascending time.
     */
    @Override
    public int compareTo(@NonNull HealthCoordinatesModel model) {
        // Compares rather than subtracts, so a large long gap never has to fit in an int; for
        // example, times 5 and 3 give 1, and equal times give 0.
        if (getTime() > model.getTime())
            return 1;
        else if (getTime() < model.getTime()) {
            return -1;
        } else {
            return 0;
        }
    }
}
