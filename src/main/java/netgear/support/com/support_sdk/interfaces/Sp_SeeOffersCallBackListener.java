package netgear.support.com.support_sdk.interfaces;

/** "See offers" tapped for a registered product. */
public interface Sp_SeeOffersCallBackListener {
    void onClickSeeOffersCallback(String regID, int position);
}
