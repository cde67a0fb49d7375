package com.torvilor.commonaccount;

import com.torvilor.commonaccount.Model.Mfa.MfaResponse;

/** Result of a RecoveryModelArc run: the factor response and the recovery mode that was asked. */
public interface AccountRecoveryHandlerListener {
    void accountRecoverySuccess(MfaResponse mfaResponse, int action);

    void accountRecoveryFailed(MfaResponse mfaResponse, int resultCode);
}
