/*
 * Binds an HTTP server and a UDP socket to loopback ports the system picks, then a daemon thread
 * answers each discovery search with the HTTP address of an XML description built from the
 * constructor's values.
 */
package stubs.device;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stand-in for a UPnP device (access point, router or bridge) on the local network: it answers
 * SSDP M-SEARCH requests on a UDP port of 127.0.0.1 with a LOCATION that points at its device
 * description, served over HTTP on 127.0.0.1 from its own details. Cling's stand-in sends its
 * searches to the system property cling.ssdp.target, which a test sets to {@link #ssdpTarget()}.
 */
public final class UpnpDevice {

    private final String udn;
    private final String friendlyName;
    private final String manufacturer;
    private final String modelName;
    private final String modelDescription;
    private final String modelNumber;
    private final String serialNumber;
    private final String firmwareVersion;
    private DatagramSocket ssdp;
    private HttpServer http;

    public UpnpDevice(String friendlyName, String manufacturer, String modelName, String modelDescription,
                      String modelNumber, String serialNumber, String mac, String firmwareVersion) {
        String id = UUID.randomUUID().toString();
        this.udn = "uuid:" + id.substring(0, id.lastIndexOf('-')) + "-" + mac.replace(":", "").toLowerCase();
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.modelDescription = modelDescription;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
    }

    public UpnpDevice start() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/description.xml", ex -> {
            byte[] body = description().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        http.start();
        ssdp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(this::serve, "ssdp-device");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        if (ssdp != null) ssdp.close();
        if (http != null) http.stop(0);
    }

    /** host:port of its SSDP socket, for cling.ssdp.target. */
    public String ssdpTarget() {
        return "127.0.0.1:" + ssdp.getLocalPort();
    }

    private String location() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/description.xml";
    }

    private void serve() {
        byte[] buf = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                ssdp.receive(in);
                String request = new String(in.getData(), 0, in.getLength(), StandardCharsets.US_ASCII);
                if (!request.startsWith("M-SEARCH") || !request.contains("ssdp:discover")) continue;
                // Each M-SEARCH with ssdp:discover gets this one rootdevice reply at once,
                // whatever ST or MX it names, whereas a real UPnP device echoes the search target
                // it was sent and waits a random delay up to MX.
                String reply = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location()
                        + "\r\nSERVER: Linux UPnP/1.0\r\nST: upnp:rootdevice\r\nUSN: " + udn + "::upnp:rootdevice\r\n\r\n";
                byte[] out = reply.getBytes(StandardCharsets.US_ASCII);
                ssdp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (Exception e) {
                // closed: stop answering
            }
        }
    }

    private String description() {
        return "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>urn:schemas-upnp-org:device:Basic:1</deviceType>"
                + "<friendlyName>" + friendlyName + "</friendlyName>"
                + "<manufacturer>" + manufacturer + "</manufacturer>"
                + "<modelDescription>" + modelDescription + "</modelDescription>"
                + "<modelName>" + modelName + "</modelName>"
                + "<modelNumber>" + modelNumber + "</modelNumber>"
                + "<serialNumber>" + serialNumber + "</serialNumber>"
                + "<firmwareVersion>" + firmwareVersion + "</firmwareVersion>"
                + "<UDN>" + udn + "</UDN>"
                + "<presentationURL>http://127.0.0.1:" + http.getAddress().getPort() + "/</presentationURL>"
                + "<serviceList></serviceList></device></root>";
    }
}
