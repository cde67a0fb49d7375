// Stand-in for FirebaseInstanceIdService, which the served firebase-iid (19, 20) no longer holds:
// a Service whose onTokenRefresh the subclasses override; nothing here calls it (push is stood in).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
