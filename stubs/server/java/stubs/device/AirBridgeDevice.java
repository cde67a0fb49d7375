/*
 * Fakes a bridge's API for tests from in-memory JSON state. start binds the loopback port and
 * sends every /api/ request to handle, which records it, checks the session under the object's
 * lock, reads or updates the matching state object, and wraps the result in a status envelope.
 * Tests set up state through the constructor and the chained setters before start, then read it
 * back through getters that return deep copies, so editing a returned object never changes the
 * device. trustCertificate must run before the app's HTTP client is built, because selfSigned sets
 * the trust-store properties only when none of them names bridge-trust.p12.
 */
package stubs.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for an outdoor bridge's local HTTPS API, for tests: it listens on 127.0.0.1:4430 under
 * /api/ with a self-signed certificate made once per JVM (keytool), which it also makes the JVM trust
 * (javax.net.ssl.trustStore; tests call {@link #trustCertificate()} in @BeforeClass and run with
 * Robolectric's Conscrypt off, so that the JVM's TLS is used), as a phone accepts its bridge. Bodies are snake_case JSON; replies are
 * {status_code, reason_phrase, error_code, error_message, data}. The app reaches it through the bridge
 * address that the bridge scan stores (DataManager.setAirBridgeDeviceIP("127.0.0.1")).
 *
 * It keeps its own state: admin password (factory "password"), session token, name, mode, radio
 * configuration (opmode "wds_ap" or "wds_sta"), bridge SSID, management (set-up) SSID, links to peers (antenna alignment) and the last ping.
 * POST login answers a token for admin and the current password, else HTTP 401; every other call
 * needs "Authorization: Bearer token", else HTTP 401. A ping runs on POST tools/ping; the first
 * GET tools/ping_result after it answers status 202 (still running), the next ones the result.
 */
public final class AirBridgeDevice {

    public final String serial;
    public final String mac;
    private String name;
    private String adminPassword = "password";
    private String token;
    private boolean onboarded;
    private int applied;
    private final JsonObject config = new JsonObject();
    private final JsonObject ssid = new JsonObject();
    private final JsonObject managementSsid = new JsonObject();
    private final JsonArray links = new JsonArray();
    private final Set<String> reachable = Collections.synchronizedSet(new java.util.HashSet<>());
    private String pingResult;
    private boolean pingPolled;
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private HttpsServer server;

    public AirBridgeDevice(String serial, String mac, String name, String opmode) {
        this.serial = serial;
        this.mac = mac;
        this.name = name;
        config.addProperty("opmode", opmode);
        config.addProperty("country", "US");
        config.addProperty("cur_channel", 149);
        config.addProperty("channel", 149);
        config.addProperty("tx_power", 20);
        config.addProperty("distance", 1);
        config.addProperty("ht_mode", "HT80");
        config.addProperty("cur_ht_mode", "HT80");
        config.addProperty("min_bitrate", 6);
        config.addProperty("client_limit", 32);
        config.addProperty("green_mode", false);
        config.addProperty("enable", true);
        config.addProperty("enjet_enable", false);
        JsonObject enjet = new JsonObject();
        JsonObject apRole = new JsonObject();
        apRole.addProperty("ap_time_slot", 2);
        JsonObject stationRole = new JsonObject();
        stationRole.addProperty("priority", "normal");
        enjet.add("AP_role", apRole);
        enjet.add("Station_role", stationRole);
        enjet.addProperty("role", "AP");
        config.add("enjet", enjet);
        String suffix = mac.replace(":", "").substring(6).toUpperCase();
        ssid.addProperty("ssid_name", "NETGEAR" + suffix + "-BRIDGE");
        ssid.addProperty("encryption", "WPA2-PSK");
        ssid.addProperty("auth_type", "PSK");
        managementSsid.addProperty("enable", true);
        managementSsid.addProperty("ssid_name", "NETGEAR" + suffix + "-SETUP");
        managementSsid.addProperty("passphrase", "sharedsecret");
        managementSsid.addProperty("livetime", false);
        reachable.add("127.0.0.1");
    }

    /** A peer bridge this one links to, as antenna alignment reports it. */
    public AirBridgeDevice link(String peerMac, int signal) {
        JsonObject peer = new JsonObject();
        peer.addProperty("mac_addr", peerMac);
        peer.addProperty("signal_strength", String.valueOf(signal));
        peer.addProperty("tx_rate", "866");
        peer.addProperty("rx_rate", "780");
        peer.addProperty("tx_bytes", "0");
        peer.addProperty("rx_bytes", "0");
        synchronized (this) {
            links.add(peer);
        }
        return this;
    }

    /** A session as a login with the admin password opens (for tests that start past the login screen). */
    public synchronized String signIn() {
        token = UUID.randomUUID().toString();
        return token;
    }

    /** The admin password a user set before (the factory one is "password"). */
    public synchronized AirBridgeDevice password(String password) {
        adminPassword = password;
        return this;
    }

    public synchronized void setOnboarded(boolean onboarded) {
        this.onboarded = onboarded;
    }

    /** A host on the bridge's network that answers pings. */
    public void addHost(String ip) {
        reachable.add(ip);
    }

    public synchronized String adminPassword() {
        return adminPassword;
    }

    public synchronized String name() {
        return name;
    }

    public synchronized JsonObject config() {
        return config.deepCopy();
    }

    public synchronized JsonObject ssid() {
        return ssid.deepCopy();
    }

    public synchronized JsonObject managementSsid() {
        return managementSsid.deepCopy();
    }

    public synchronized int applied() {
        return applied;
    }

    /** "METHOD path" of each request, in order. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Binds 127.0.0.1:4430 (waits up to a minute while another test JVM holds it). */
    public AirBridgeDevice start() throws Exception {
        SSLContext ssl = selfSigned();
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 4430), 0);
                break;
            } catch (BindException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                Thread.sleep(200);
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /**
     * Makes the certificate (once per JVM) and makes the JVM trust it. Call it in @BeforeClass: the
     * app's HTTP client reads the trust store when it is built, with the Application.
     */
    public static void trustCertificate() throws Exception {
        selfSigned();
    }

    private static SSLContext selfSigned() throws Exception {
        char[] pass = "bridge".toCharArray();
        String trusted = System.getProperty("javax.net.ssl.trustStore");
        // If the trust store already names bridge-trust.p12, the key store beside it is reused
        // instead of generating a new one. This way every server started in the same JVM presents
        // the certificate that the JVM already trusts.
        File keys = trusted != null && trusted.endsWith("bridge-trust.p12") ? new File(new File(trusted).getParentFile(), "bridge-keys.p12") : null;
        if (keys == null) {
            File dir = Files.createTempDirectory("bridge-tls").toFile();
            keys = new File(dir, "bridge-keys.p12");
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "bridge", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", keys.getPath(), "-storepass", "bridge", "-keypass", "bridge")
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool: " + out);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, pass);
        }
        if (trusted == null || !trusted.endsWith("bridge-trust.p12")) {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, pass);
            trust.setCertificateEntry("bridge", ks.getCertificate("bridge"));
            File trustFile = new File(keys.getParentFile(), "bridge-trust.p12");
            try (OutputStream o = new FileOutputStream(trustFile)) {
                trust.store(o, pass);
            }
            System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "bridge");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        received.add(method + " " + path);
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        int http = 200;
        int status = 200;
        JsonElement data;
        synchronized (this) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            boolean session = token != null && ("Bearer " + token).equals(auth);
            if (path.equals("login")) {
                if ("admin".equals(str(body, "username")) && adminPassword.equals(str(body, "password"))) {
                    token = UUID.randomUUID().toString();
                    JsonObject t = new JsonObject();
                    t.addProperty("token", token);
                    data = t;
                } else {
                    http = 401;
                    status = 401;
                    data = new JsonObject();
                }
            } else if (!session) {
                http = 401;
                status = 401;
                data = new JsonObject();
            } else {
                boolean post = !method.equals("GET");
                switch (path) {
                    case "system/info":
                    case "system/name":
                        if (post) name = str(body, "device_name");
                        data = info();
                        break;
                    case "system/onboarding":
                        JsonObject o = new JsonObject();
                        o.addProperty("insight_mode", true);
                        o.addProperty("insight_onboard", onboarded);
                        data = o;
                        break;
                    case "system/password":
                        adminPassword = str(body, "password");
                        data = new JsonObject();
                        break;
                    case "system/apply":
                        applied++;
                        data = new JsonObject();
                        break;
                    case "system/mode":
                        config.addProperty("opmode", str(body, "opmode"));
                        data = config.deepCopy();
                        break;
                    case "wireless/config":
                        if (post) merge(config, body);
                        data = config.deepCopy();
                        break;
                    case "wireless/ssid":
                        if (post) merge(ssid, body);
                        data = ssid.deepCopy();
                        break;
                    case "wireless/management_ssid":
                    case "wireless/ssid_password":
                        if (post) merge(managementSsid, body);
                        data = managementSsid.deepCopy();
                        break;
                    case "wireless/alignment":
                        JsonObject a = new JsonObject();
                        a.add("connection_list", links.deepCopy());
                        data = a;
                        break;
                    case "tools/ping":
                        pingResult = ping(str(body, "dst_ip_addr"), body.has("number_of_ping") ? body.get("number_of_ping").getAsInt() : 4,
                                body.has("packet_size") ? body.get("packet_size").getAsInt() : 64);
                        pingPolled = false;
                        data = new JsonObject();
                        break;
                    case "tools/ping_result":
                        JsonObject r = new JsonObject();
                        if (pingResult != null && !pingPolled) {
                            pingPolled = true;
                            status = 202; // still running
                        } else {
                            r.addProperty("result", pingResult == null ? "" : pingResult);
                        }
                        data = r;
                        break;
                    default:
                        http = 404;
                        status = 404;
                        data = new JsonObject();
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status_code", status);
        reply.addProperty("reason_phrase", status == 200 ? "OK" : status == 202 ? "Accepted" : status == 401 ? "Unauthorized" : "Not Found");
        reply.addProperty("error_code", status == 200 || status == 202 ? 0 : status);
        reply.addProperty("error_message", status == 401 ? "authentication required" : status == 404 ? "no such path" : "");
        reply.add("data", data);
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private JsonObject info() {
        JsonObject sys = new JsonObject();
        sys.addProperty("device_name", name);
        JsonObject d = new JsonObject();
        d.addProperty("serial_number", serial);
        d.addProperty("mac_address", mac);
        d.add("sys_cfg", sys);
        return d;
    }

    /**
     * No packets are sent: a host in the reachable set answers every ping, and any other host
     * answers none. For example, count 4 to an unlisted host gives 4 transmitted, 0 received and
     * (4 - 0) * 100 / 4 = 100% loss. The max with 1 keeps a count of 0 from dividing by zero.
     */
    private String ping(String host, int count, int size) {
        int got = reachable.contains(host) ? count : 0;
        StringBuilder out = new StringBuilder("PING " + host + ": " + size + " data bytes\n");
        for (int i = 0; i < got; i++) out.append(size + 8).append(" bytes from ").append(host).append(": seq=").append(i).append('\n');
        return out.append(count).append(" packets transmitted, ").append(got).append(" packets received, ")
                .append((count - got) * 100 / Math.max(count, 1)).append("% packet loss").toString();
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
