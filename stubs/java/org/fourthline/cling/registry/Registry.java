// Stand-in for Cling (org.fourthline.cling, not served here): the devices found so far, by UDN, and
// the listeners told of each change.
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.fourthline.cling.model.meta.RemoteDevice;

public class Registry {
    private final List<DefaultRegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, RemoteDevice> devices = new LinkedHashMap<>();

    public void addListener(DefaultRegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DefaultRegistryListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean hasRemoteDevice(String udn) {
        return devices.containsKey(udn);
    }

    public void removeAllRemoteDevices() {
        List<RemoteDevice> removed;
        synchronized (this) {
            removed = new ArrayList<>(devices.values());
            devices.clear();
        }
        for (RemoteDevice device : removed) {
            for (DefaultRegistryListener listener : listeners) {
                listener.remoteDeviceRemoved(this, device);
            }
        }
    }

    public void discoveryStarted(RemoteDevice device) {
        for (DefaultRegistryListener listener : listeners) {
            listener.remoteDeviceDiscoveryStarted(this, device);
        }
    }

    public void discoveryFailed(RemoteDevice device, Exception e) {
        for (DefaultRegistryListener listener : listeners) {
            listener.remoteDeviceDiscoveryFailed(this, device, e);
        }
    }

    /**
     * Listeners run on the calling thread, and a device stays until removeAllRemoteDevices. Cling
     * notifies through its listener executor and drops devices whose advertised max-age runs out.
     */
    public void addDevice(RemoteDevice device) {
        synchronized (this) {
            devices.put(device.getUdn(), device);
        }
        for (DefaultRegistryListener listener : listeners) {
            listener.remoteDeviceAdded(this, device);
        }
    }
}
