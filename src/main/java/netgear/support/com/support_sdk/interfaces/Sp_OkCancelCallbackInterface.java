package netgear.support.com.support_sdk.interfaces;

import android.app.Dialog;

/** Buttons of the dialog shown by Sp_Utility.showOkCancelDialog. */
public interface Sp_OkCancelCallbackInterface {
    void onOkClick(Dialog dialog);

    void onCancelClick(Dialog dialog);
}
