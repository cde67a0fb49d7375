package stubs.device;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * A stand-in for a storage device (NAS) on the local network: it listens on UDP 127.0.0.1:22081
 * for the 28-byte discovery request (seven big-endian ints, the first 1423, the length field 28)
 * and answers the sender with its details as TAB-separated text: MAC, name, IP,
 * "sn=..::descr=..::arch=..::flags=..::fw=..", uptime. Flags bit 2 means it is still booting. The
 * app reaches it through the system property local.device.target.
 */
public final class NasDevice {

    private final String mac;
    private final String name;
    private final String serial;
    private final String model;
    private final String firmware;
    private volatile int flags;
    private final long started = System.currentTimeMillis();
    private DatagramSocket socket;

    public NasDevice(String mac, String name, String serial, String model, String firmware) {
        this.mac = mac;
        this.name = name;
        this.serial = serial;
        this.model = model;
        this.firmware = firmware;
    }

    /** The system state flags it reports (2 = booting). */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public NasDevice start() throws SocketException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 22081));
        Thread t = new Thread(this::serve, "nas-device");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        if (socket != null) socket.close();
    }

    private void serve() {
        byte[] buf = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                DataInputStream req = new DataInputStream(new ByteArrayInputStream(in.getData(), 0, in.getLength()));
                if (in.getLength() < 28 || req.readInt() != 1423) continue;
                req.skipBytes(16);
                if (req.readInt() != in.getLength()) continue;
                String reply = mac + "\t" + name + "\t" + socket.getLocalAddress().getHostAddress() + "\t"
                        + "sn=" + serial + "::descr=" + model + "::arch=arm::flags=" + flags + "::fw=" + firmware + "\t"
                        + "up=" + (System.currentTimeMillis() - started) / 1000;
                byte[] out = reply.getBytes(StandardCharsets.US_ASCII);
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (Exception e) {
                // closed: stop answering
            }
        }
    }
}
