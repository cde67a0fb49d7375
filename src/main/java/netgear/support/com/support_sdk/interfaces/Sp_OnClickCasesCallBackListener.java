package netgear.support.com.support_sdk.interfaces;

import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;

/** A case tapped in a case list. */
public interface Sp_OnClickCasesCallBackListener {
    void onCasesClick(Sp_ViewTicketModel caseDetail, String customerName);
}
