/*
 * Callbacks from the purchase-history screens for opening one purchase's details and for applying
 * the chosen time and category filters.
 */
package com.android.netgeargenie.purchasehistory;

import com.android.netgeargenie.purchasehistory.filter.PurchaseCategoryModel;

public interface PurchaseHistoryNavigationListener {
    void onDetailClick(PurchaseHistoryModel serviceData);
    void onFilterApply(PurchaseCategoryModel timeFilterItem, PurchaseCategoryModel categoryFilterItem);
}
