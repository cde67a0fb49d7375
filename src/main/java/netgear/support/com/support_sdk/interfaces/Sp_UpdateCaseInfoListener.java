package netgear.support.com.support_sdk.interfaces;

/** Tells the host screen that a case was (or stops being) created from the entitlements. */
public interface Sp_UpdateCaseInfoListener {
    void onCaseCreateFromEntitlements(boolean flag);
}
