/*
 * Receives a confirmed auto-renew change: showAutoRenewPopup calls onOkClick with the row
 * position, the new flag "False", the contract and its earlier auto-renew state.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import androidx.annotation.NonNull;

import com.torvilor.commonbillingsdk.model.ContractsDetailModel;

/** Confirm button of the auto-renew alert (BillingUtils.showAutoRenewPopup). */
public interface AutoRenewAlertClick {
    void onOkClick(int item, @NonNull String newAutoRenew, @NonNull ContractsDetailModel.DataBean.ContractsBean data, @NonNull String previousAutoRenewState);
}
