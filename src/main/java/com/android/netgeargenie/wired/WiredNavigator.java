/*
 * Screen callbacks the wired-port view model uses to start API calls, show an error, or continue
 * with port info.
 */
package com.android.netgeargenie.wired;

import com.android.netgeargenie.models.SwitchPortInfoModel;

import java.util.List;

public interface WiredNavigator {


    void onFailure(String message);

    void callPortCapabilityAPI();

    void callPortInfoAPI();

    void moveToNextScreen(List<SwitchPortInfoModel> switchPortInfoModelList);
}
