package com.torvilor.commonaccount;

/** Positive-button click of an alert shown by Util. */
public interface AlertDialogClickListener {
    void onClickOfAlertDialogPositive();
}
