/*
 * Callback contract through which bulk-add results reach the screen. Each method receives lists
 * that are already split in two: succeeded and failed, selected and unselected, or present and
 * absent. Other methods receive mesh detail rows or error values. The list parameters are marked
 * @NotNull, so implementers can rely on non-null lists, though a list may be empty.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices;

import com.android.netgeargenie.models.ProductInformationModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface BulkAddDevicesNavigator {
    void handleBulkAddSuccessResponse(@NotNull ArrayList<ProductInformationModel> bulkAddSuccessList, @NotNull ArrayList<ProductInformationModel> bulkAddFailiredList);
    void handleSelectedUnSelectedList(@NotNull ArrayList<ProductInformationModel> selectedDeviceList, @NotNull ArrayList<ProductInformationModel> unSelectedDevicesList);
    void handleIMDeviceListResponse(@NotNull ArrayList<ProductInformationModel> imPresent, @NotNull ArrayList<ProductInformationModel> imAbsent);
    void handleMeshInfoSuccess(@NotNull ArrayList<BulkMeshInfoResponse.DetailsBean> meshInfoList);
    void handleMeshInfoFalseResponse();
    void handleErrorMessage(@NotNull Object... objects);
}
