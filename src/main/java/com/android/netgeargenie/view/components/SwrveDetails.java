/*
 * Registers a button handler for Swrve in-app messages. The handler turns the button's action into
 * a URI and opens it with a view intent started from the given activity.
 */
package com.android.netgeargenie.view.components;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.swrve.sdk.SwrveSDK;
import com.swrve.sdk.messaging.SwrveCustomButtonListener;

public class SwrveDetails {



    public void SwrveDashboard(Activity mActivity) {
        SwrveSDK.setCustomButtonListener(new SwrveCustomButtonListener() {
            @Override
            public void onAction(String action) {

                if (action != null) {
                    // Actions without a scheme are ignored. For the Swrve scheme only the encoded
                    // query part is opened, so the action wraps the real link. Any other scheme
                    // gets the base64-encoded customer ID appended before opening.
                    if (Uri.parse(action).getScheme() != null) {
                        if (Uri.parse(action).getScheme().equalsIgnoreCase("Swrve")) {
                            String encodedQuery = Uri.parse(action).getEncodedQuery();
                            if (encodedQuery != null) {
                                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(encodedQuery)));
                            }
                        } else {
                            String encodedQuery = action+ NetgearUtils.base64Encoding(SessionManager.
                                    getInstance(mActivity).getCustomerId());
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(encodedQuery)));
                        }
                    }
                }
            }
        });
    }

}
