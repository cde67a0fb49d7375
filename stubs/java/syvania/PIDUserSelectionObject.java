/*
 * Stand-in for the MFA push SDK's user selection (see PingID).
 */
package syvania;

public class PIDUserSelectionObject {
    private PingID.PIDActionType pidActionType;
    private PingID.PIDTrustLevel pidTrustLevel;

    public PingID.PIDActionType getPidActionType() {
        return pidActionType;
    }

    public void setPidActionType(PingID.PIDActionType pidActionType) {
        this.pidActionType = pidActionType;
    }

    public PingID.PIDTrustLevel getPidTrustLevel() {
        return pidTrustLevel;
    }

    public void setPidTrustLevel(PingID.PIDTrustLevel pidTrustLevel) {
        this.pidTrustLevel = pidTrustLevel;
    }
}
