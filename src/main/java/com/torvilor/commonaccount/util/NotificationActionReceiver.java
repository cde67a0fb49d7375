/*
 * Maps the broadcast's action string to a PingID user selection. Authentication answers go
 * straight to setAuthenticationUserSelection, while pairing answers are wrapped in a
 * PIDUserSelectionObject that carries a trust level on approval. Only the four known actions reach
 * removeNotification; a missing or unknown action returns before it and leaves the notification in
 * place.
 */
package com.torvilor.commonaccount.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvilor.commonaccount.singleton.PingIDSdkManager;

import syvania.PIDUserSelectionObject;
import syvania.PingID;

/**
 * The Approve and Deny buttons of the sign-in and pairing notifications: hands the user's answer
 * to the MFA SDK and removes the notification.
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "APPROVE_AUTHENTICATION":
                PingID.getInstance().setAuthenticationUserSelection(PingID.PIDActionType.PIDActionTypeApprove);
                break;
            case "DENY_AUTHENTICATION":
                PingID.getInstance().setAuthenticationUserSelection(PingID.PIDActionType.PIDActionTypeDeny);
                break;
            case "APPROVE_PAIRING":
            // Both pairing actions share one object, and only an approval sets a trust level.
            case "DENY_PAIRING":
                PIDUserSelectionObject selection = new PIDUserSelectionObject();
                if (action.equals("APPROVE_PAIRING")) {
                    selection.setPidActionType(PingID.PIDActionType.PIDActionTypeApprove);
                    // Pairs as primary only when the extra equals the name of the Primary trust
                    // level; a missing or different value pairs as trusted.
                    selection.setPidTrustLevel(PingID.PIDTrustLevel.PIDTrustLevelPrimary.getName().equals(intent.getStringExtra("TRUST_LEVEL"))
                            ? PingID.PIDTrustLevel.PIDTrustLevelPrimary : PingID.PIDTrustLevel.PIDTrustLevelTrusted);
                } else {
                    selection.setPidActionType(PingID.PIDActionType.PIDActionTypeDeny);
                }
                PingID.getInstance().setUserSelection(selection);
                break;
            default:
                return;
        }
        PingIDSdkManager.getInstance().removeNotification();
    }
}
