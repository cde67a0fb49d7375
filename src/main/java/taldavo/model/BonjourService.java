package taldavo.model;

import java.net.Inet4Address;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A service found on the local network: its name and type, IPv4 host, port and TXT records. Two
 * services are the same when name and type match.
 */
public class BonjourService {

    private final String name;
    private final String type;
    private final Inet4Address v4Host;
    private final int port;
    private final Map<String, String> txtRecords;

    public BonjourService(String name, String type, Inet4Address v4Host, int port, Map<String, String> txtRecords) {
        this.name = name;
        this.type = type;
        this.v4Host = v4Host;
        this.port = port;
        this.txtRecords = txtRecords == null ? Collections.emptyMap() : new HashMap<>(txtRecords);
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Inet4Address getV4Host() {
        return v4Host;
    }

    public int getPort() {
        return port;
    }

    /**
     * The TXT record under key, or defaultValue when the service has none.
     */
    public String getTxtRecord(String key, String defaultValue) {
        String value = txtRecords.get(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BonjourService)) return false;
        BonjourService that = (BonjourService) o;
        return (name != null ? name.equals(that.name) : that.name == null)
                && (type != null ? type.equals(that.type) : that.type == null);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        return 31 * result + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BonjourService{name=" + name + ", type=" + type + ", v4Host=" + v4Host + ", port=" + port + '}';
    }
}
