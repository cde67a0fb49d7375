package stubs.device;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stand-in for a managed switch on the local network, answering NSDP on 127.0.0.1 port 63322
 * (the smart-switch family would use 63324; replies go to the sender). A read request
 * (op 1) gets op 2 with each asked-for TLV filled from the switch's state, in the order asked; a
 * write request (op 3) is answered with op 4: its password TLV 0x000a (the password XOR-ed with the
 * fast-Ethernet switches' key) must match the switch's password, else the result byte is 7 and
 * nothing changes; then its TLVs (name, IP/mask/gateway, DHCP) are applied to the state. It keeps
 * a random number for the password-hash exchange (TLV 0x0017); a hash (0x0018, 4 bytes, or 0x001a, 8 bytes) must be
 * the one made from its own password, its MAC and the last random number it gave, else the write is refused the
 * same way. The app reaches it through the system property local.device.target.
 */
public final class NsdpSwitch {

    private final Map<Integer, byte[]> tlv = new LinkedHashMap<>();
    private static final byte[] XOR_KEY = "NtgrSmartSwitchRock".getBytes(StandardCharsets.US_ASCII);
    private final byte[] mac;
    private final String password;
    private DatagramSocket socket;

    public NsdpSwitch(String model, String name, String mac, String serial, String ip, String password, boolean dhcp) {
        this.password = password;
        this.mac = hex(mac.replace(":", ""));
        tlv.put(0x0001, ascii(model));
        tlv.put(0x0002, new byte[]{0, 1});
        tlv.put(0x0003, ascii(name));
        tlv.put(0x0004, this.mac);
        tlv.put(0x0005, ascii("lab"));
        tlv.put(0x0006, ipBytes(ip));
        tlv.put(0x0007, ipBytes("255.255.255.0"));
        tlv.put(0x0008, ipBytes("127.0.0.254"));
        tlv.put(0x000b, new byte[]{(byte) (dhcp ? 1 : 0)});
        tlv.put(0x000c, new byte[]{1});
        tlv.put(0x000d, ascii("1.0.0.1"));
        tlv.put(0x000e, ascii("1.0.0.0"));
        tlv.put(0x000f, new byte[]{1});
        tlv.put(0x0014, new byte[]{0});
        // The serial is a NUL-terminated string.
        tlv.put(0x7800, ascii(serial + "\0"));
    }

    public NsdpSwitch start() throws SocketException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 63322));
        Thread t = new Thread(() -> serve(socket), "nsdp-switch");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        if (socket != null) socket.close();
    }

    /** The switch's current value of a TLV (e.g. 0x0003 name, 0x0006 IP, 0x000b DHCP). */
    public synchronized byte[] value(int type) {
        return tlv.get(type);
    }

    private void serve(DatagramSocket socket) {
        byte[] buf = new byte[1500];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                byte[] reply = answer(java.util.Arrays.copyOf(in.getData(), in.getLength()));
                if (reply != null) socket.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
            } catch (Exception e) {
                // closed, or a packet that is no NSDP request: nothing to answer
            }
        }
    }

    private synchronized byte[] answer(byte[] req) {
        if (req.length < 32 || !new String(req, 24, 4, StandardCharsets.US_ASCII).equals("NSDP")) return null;
        int op = req[1];
        boolean write = op == 3;
        if (op != 1 && !write) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        out.write(write ? 4 : 2);
        out.write(req, 2, 6);      // result and reserved
        out.write(req, 8, 6);      // the asking host's MAC, echoed
        out.write(mac, 0, 6);      // this switch
        out.write(req, 20, 12);    // sequence, "NSDP", reserved
        Map<Integer, byte[]> changes = new LinkedHashMap<>();
        boolean refused = false, proved = false; // a write needs the password or its hash, and no wrong one
        for (int i = 32; i + 4 <= req.length; ) {
            int type = ((req[i] & 0xff) << 8) | (req[i + 1] & 0xff);
            int len = ((req[i + 2] & 0xff) << 8) | (req[i + 3] & 0xff);
            if (type == 0xffff) break;
            byte[] value = java.util.Arrays.copyOfRange(req, i + 4, Math.min(req.length, i + 4 + len));
            i += 4 + len;
            if (write) {
                boolean right;
                if (type == 0x000a) right = decode(value).equals(password);
                else if (type == 0x0018 || type == 0x001a) right = java.util.Arrays.equals(value, hash(type == 0x001a ? 8 : 4));
                else {
                    changes.put(type, value);
                    continue;
                }
                refused |= !right;
                proved |= right;
                continue;
            }
            byte[] v = type == 0x0017 ? random() : tlv.getOrDefault(type, new byte[0]);
            out.write(type >> 8);
            out.write(type);
            out.write(v.length >> 8);
            out.write(v.length);
            out.write(v, 0, v.length);
        }
        out.write(new byte[]{(byte) 0xff, (byte) 0xff, 0, 0}, 0, 4);
        byte[] reply = out.toByteArray();
        if (write && (refused || !proved)) {
            reply[2] = 7;
        } else if (write) {
            tlv.putAll(changes);
        }
        return reply;
    }

    /**
     * The password hash the switch expects: bytes of its password (padded to 20 with NULs; a '0' counts as NUL),
     * its MAC and the random number, XOR-ed in the protocol's fixed pattern for a 4- or 8-byte hash.
     */
    private byte[] hash(int length) {
        byte[] r = tlv.get(0x0017);
        if (r == null) return new byte[0];
        int[] p = new int[20];
        for (int i = 0; i < Math.min(20, password.length()); i++) p[i] = password.charAt(i) == '0' ? 0 : password.charAt(i);
        int[] m = new int[6];
        for (int i = 0; i < 6; i++) m[i] = mac[i] & 0xff;
        int[] n = {r[0] & 0xff, r[1] & 0xff, r[2] & 0xff, r[3] & 0xff};
        int[][] pw = length == 4
                ? new int[][]{{1, 7, 9, 13}, {2, 6, 10, 14}, {0, 5, 8, 12}, {3, 4, 11, 15}}
                : new int[][]{{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {9, 10, 11}, {12, 13, 14}, {15, 16, 17}, {18, 19, 0}, {1, 3, 5}};
        int[][] mr = {{1, 5, 2, 3}, {0, 4, 1, 3}, {2, 3, 2, 0}, {4, 5, 1, 0}};
        byte[] out = new byte[length];
        for (int k = 0; k < length; k++) {
            int x = m[mr[k % 4][0]] ^ m[mr[k % 4][1]] ^ n[mr[k % 4][2]] ^ n[mr[k % 4][3]];
            for (int i : pw[k]) x ^= p[i];
            out[k] = (byte) x;
        }
        return out;
    }

    private static String decode(byte[] encoded) {
        byte[] plain = new byte[encoded.length];
        for (int i = 0; i < encoded.length; i++) plain[i] = (byte) (encoded[i] ^ XOR_KEY[i % XOR_KEY.length]);
        return new String(plain, StandardCharsets.ISO_8859_1);
    }

    private byte[] random() {
        byte[] r = new byte[4];
        new SecureRandom().nextBytes(r);
        tlv.put(0x0017, r);
        return r;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] ipBytes(String ip) {
        String[] p = ip.split("\\.");
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) b[i] = (byte) Integer.parseInt(p[i]);
        return b;
    }

    private static byte[] hex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
