/*
 * Two callbacks for a subscription row's auto-renew switch: one carries the flag change along with
 * the contract and its earlier state, and the other asks for the confirmation dialog and also
 * names the event source.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonbillingsdk.model.ContractsDetailModel;

/** Auto-renew switch of a subscription row (SubscriptionDetailAdapter). */
public interface AutoRenewToggleClick {
    void onAutoRenewFlagClick(int position, @NonNull String autoRenewFlag, @NonNull ContractsDetailModel.DataBean.ContractsBean data, @NonNull String previousAutoRenewState);

    /**
     * autoRenewFlag may be null here, unlike in onAutoRenewFlagClick.
     */
    void onAutoRenewDialog(@Nullable String autoRenewFlag, int position, String previousAutoRenewState, @NonNull ContractsDetailModel.DataBean.ContractsBean data, @NonNull String eventSource);
}
