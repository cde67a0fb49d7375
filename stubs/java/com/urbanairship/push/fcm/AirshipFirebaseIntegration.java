// Stand-in for Airship's FCM integration (com.urbanairship.android:urbanairship-fcm), which no registry
// here serves: Airship pushes are taken and dropped, since no Airship client runs here.
package com.urbanairship.push.fcm;

import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;

public final class AirshipFirebaseIntegration {
    private AirshipFirebaseIntegration() {
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
    }
}
