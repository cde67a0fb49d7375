package netgear.support.com.support_sdk.interfaces;

/** Items of the support home's bottom action menu. */
public interface Sp_BottomViewController {
    void onClickMyProducts();

    void onClickRegisterDevice();

    void onClickRemoveDevice();

    void onClickCreateCase();

    void onClickAllCases();

    void onClickCloseCase();

    void onClickFilters();

    void onClickUserGuidance();
}
