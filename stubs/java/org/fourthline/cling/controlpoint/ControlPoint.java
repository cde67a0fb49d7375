// Stand-in for Cling (org.fourthline.cling, a UPnP stack that no registry here serves): searches for
// devices with an SSDP M-SEARCH, fetches the description each new device names in its LOCATION header
// and hands the described device to the registry.
package org.fourthline.cling.controlpoint;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilderFactory;
import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ControlPoint {
    private final UpnpServiceConfiguration configuration;
    private final Registry registry;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public ControlPoint(UpnpServiceConfiguration configuration, Registry registry) {
        this.configuration = configuration;
        this.registry = registry;
    }

    /** Searches for all devices; the answers reach the registry's listeners on another thread. */
    public void search() {
        executor.execute(this::runSearch);
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    /**
     * Only unicast answers to this one M-SEARCH are read, for MX+1 seconds. Cling also listens for
     * multicast NOTIFY advertisements and keeps finding devices while it runs.
     */
    private void runSearch() {
        InetSocketAddress target = configuration.getSearchTarget();
        int maxWait = configuration.getSearchMaxWait();
        String request = "M-SEARCH * HTTP/1.1\r\nHOST: " + target.getHostString() + ":" + target.getPort()
                + "\r\nMAN: \"ssdp:discover\"\r\n"
                + "MX: " + maxWait + "\r\nST: ssdp:all\r\n\r\n";
        Set<String> seen = new HashSet<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] bytes = request.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(bytes, bytes.length, target));
            long deadline = System.currentTimeMillis() + (maxWait + 1) * 1000L;
            byte[] buffer = new byte[4096];
            while (!Thread.currentThread().isInterrupted()) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                socket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String response = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                String location = header(response, "LOCATION");
                String usn = header(response, "USN");
                if (location == null || usn == null) {
                    continue;
                }
                String udn = usn.contains("::") ? usn.substring(0, usn.indexOf("::")) : usn;
                if (seen.add(udn) && !registry.hasRemoteDevice(udn)) {
                    executor.execute(() -> describe(udn, location));
                }
            }
        } catch (Exception e) {
            // the search ends; devices found so far stay in the registry
        }
    }

    private void describe(String udn, String location) {
        RemoteDevice device;
        try {
            device = new RemoteDevice(udn, new URL(location), null, null, null, null);
        } catch (Exception e) {
            return;
        }
        registry.discoveryStarted(device);
        try (InputStream in = new URL(location).openStream()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            Document document = factory.newDocumentBuilder().parse(in);
            Element root = document.getDocumentElement();
            NodeList devices = root.getElementsByTagName("device");
            // Only the first device element's model fields are kept. Cling also reads embedded
            // devices and fetches each service description before it adds the device.
            Element described = devices.getLength() > 0 ? (Element) devices.item(0) : root;
            String base = text(root, "URLBase");
            registry.addDevice(new RemoteDevice(udn, device.getIdentityDescriptor(),
                    base == null ? device.getIdentityDescriptor() : new URL(base),
                    text(described, "modelName"), text(described, "modelDescription"), text(described, "modelNumber")));
        } catch (Exception e) {
            registry.discoveryFailed(device, e);
        }
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    private static String header(String response, String name) {
        for (String line : response.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toUpperCase(Locale.ROOT).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }
}
