/*
 * Stand-in for the MFA push SDK's description of the device asking to pair (see PingID).
 */
package syvania;

public class DeviceDetails {
    private final String name;

    public DeviceDetails(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
