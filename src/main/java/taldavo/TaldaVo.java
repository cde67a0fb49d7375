/*
 * Turns NsdManager discovery of one service type into an Observable of BonjourEvent. Each found
 * service goes into a Backlog whose onNext resolves it and calls proceed when that resolve ends,
 * whether it succeeds or fails. Resolved services are emitted as ADDED. Lost services are emitted
 * as REMOVED at once, without a resolve. Unsubscribing quits the backlog and then stops discovery,
 * and BUFFER backpressure holds events the subscriber has not yet taken.
 */
package taldavo;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import rx.Emitter;
import rx.Observable;
import taldavo.internal.Backlog;
import taldavo.model.BonjourEvent;
import taldavo.model.BonjourService;

/**
 * Finds services of one type on the local network through Android's NsdManager. Each found
 * service is resolved (one at a time, as NsdManager requires) and reported as ADDED; a lost one
 * as REMOVED. Unsubscribing stops the discovery.
 */
public final class TaldaVo {

    private TaldaVo() {
    }

    /**
     * @param forceNsdManager kept for callers; NsdManager is the only implementation here
     */
    public static Observable<BonjourEvent> newDiscovery(Context context, String type, boolean forceNsdManager) {
        return Observable.create(emitter -> {
            NsdManager nsdManager = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
            // When the service is missing, the stream ends with an error before any listener or
            // cancellation is set up, so nothing needs stopping.
            if (nsdManager == null) {
                emitter.onError(new IllegalStateException("NsdManager not available"));
                return;
            }
            Backlog<NsdServiceInfo> backlog = new Backlog<NsdServiceInfo>() {
                @Override
                public void onNext(Backlog<NsdServiceInfo> backlog, NsdServiceInfo info) {
                    nsdManager.resolveService(info, new NsdManager.ResolveListener() {
                        @Override
                        public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                            // A failed resolve emits nothing, but it still calls proceed so the
                            // backlog moves on to the next found service instead of waiting
                            // forever.
                            backlog.proceed();
                        }

                        @Override
                        public void onServiceResolved(NsdServiceInfo serviceInfo) {
                            // The event carries the requested discovery type, not the type on the
                            // resolved info.
                            emitter.onNext(new BonjourEvent(BonjourEvent.Type.ADDED, toService(serviceInfo, type)));
                            backlog.proceed();
                        }
                    });
                }
            };
            NsdManager.DiscoveryListener listener = new NsdManager.DiscoveryListener() {
                @Override
                public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                    // Ends the stream with NsdManager's error code in the message; nothing else is
                    // emitted after this.
                    emitter.onError(new IllegalStateException("Discovery failed to start: " + errorCode));
                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                    // nothing left to report to the subscriber
                }

                @Override
                public void onDiscoveryStarted(String serviceType) {
                    // services arrive through onServiceFound
                }

                @Override
                public void onDiscoveryStopped(String serviceType) {
                    // the subscriber has gone
                }

                @Override
                public void onServiceFound(NsdServiceInfo serviceInfo) {
                    backlog.add(serviceInfo);
                }

                @Override
                public void onServiceLost(NsdServiceInfo serviceInfo) {
                    // Built from the unresolved info, so the host and TXT records may be empty.
                    // The event still equals the earlier ADDED service, because BonjourService
                    // compares only name and type.
                    emitter.onNext(new BonjourEvent(BonjourEvent.Type.REMOVED, toService(serviceInfo, type)));
                }
            };
            // Runs when the subscriber unsubscribes; the backlog is quit before discovery is
            // stopped.
            emitter.setCancellation(() -> {
                backlog.quit();
                try {
                    nsdManager.stopServiceDiscovery(listener);
                } catch (IllegalArgumentException ignored) {
                    // discovery had not started
                }
            });
            // Starts only after the cancellation is in place, so an unsubscribe that comes while
            // discovery is starting still stops it.
            nsdManager.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, listener);
        }, Emitter.BackpressureMode.BUFFER);
    }

    private static BonjourService toService(NsdServiceInfo info, String type) {
        Map<String, String> txt = new HashMap<>();
        Map<String, byte[]> attributes = info.getAttributes();
        if (attributes != null) {
            for (Map.Entry<String, byte[]> entry : attributes.entrySet()) {
                // A TXT key with a null value is stored as "", so getTxtRecord returns "" for it
                // rather than the caller's default.
                txt.put(entry.getKey(), entry.getValue() == null ? "" : new String(entry.getValue(), StandardCharsets.UTF_8));
            }
        }
        InetAddress host = info.getHost();
        // A host that is IPv6 or missing gives a null v4Host.
        Inet4Address v4Host = host instanceof Inet4Address ? (Inet4Address) host : null;
        return new BonjourService(info.getServiceName(), type, v4Host, info.getPort(), txt);
    }
}
