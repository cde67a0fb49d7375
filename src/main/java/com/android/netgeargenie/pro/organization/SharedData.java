/*
 * Holds two process-wide flags in a singleton that is created on the first getInstance call. Both
 * flags start false and keep their last set value, since nothing here resets them.
 */
package com.android.netgeargenie.pro.organization;

public class SharedData {

    private static SharedData instance = null;
    private boolean freshlyCreated;
    private boolean fromCreateNetwork;

    private SharedData() {
    }

    public static SharedData getInstance() {
        if (instance == null) {
            instance = new SharedData();
        }
        return instance;
    }

    public boolean isFreshlyCreated() {
        return freshlyCreated;
    }

    public boolean isFromCreateNetwork() {
        return fromCreateNetwork;
    }

    public void setFreshlyCreated(boolean freshlyCreated) {
        this.freshlyCreated = freshlyCreated;
    }

    public void setFromCreateNetwork(boolean fromCreateNetwork) {
        this.fromCreateNetwork = fromCreateNetwork;
    }
}
