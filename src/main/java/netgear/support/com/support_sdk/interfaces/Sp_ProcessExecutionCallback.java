package netgear.support.com.support_sdk.interfaces;

/** A background process (such as the contracts fetch) has finished. */
public interface Sp_ProcessExecutionCallback {
    void onProcessExecuted();
}
