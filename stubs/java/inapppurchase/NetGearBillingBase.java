/*
 * Stand-in for the in-app billing wrapper's base class (not served by any registry here): it only
 * keeps the application context the billing manager is set up with.
 */
package inapppurchase;

import android.content.Context;

public class NetGearBillingBase {
    private Context context;

    protected void setAppContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Forgets the signed-in user; the stand-in store keeps nothing per user, so there is nothing to drop. */
    protected void clearUser() {
    }
}
