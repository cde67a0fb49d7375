// Stand-in for Cling (org.fourthline.cling, a UPnP stack that no registry here serves): the Android
// service that runs a control point and its registry; binding it gives an AndroidUpnpService.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
    private final Registry registry = new Registry();
    private ControlPoint controlPoint;
    private final IBinder binder = new LocalBinder();

    protected UpnpServiceConfiguration createConfiguration() {
        return new UpnpServiceConfiguration();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        controlPoint = new ControlPoint(createConfiguration(), registry);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        controlPoint.shutdown();
        super.onDestroy();
    }

    private final class LocalBinder extends Binder implements AndroidUpnpService {
        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }
}
