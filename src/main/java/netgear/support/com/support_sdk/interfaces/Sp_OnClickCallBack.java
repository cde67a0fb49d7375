package netgear.support.com.support_sdk.interfaces;

/** An item tapped in a list, by position. */
public interface Sp_OnClickCallBack {
    void OnItemClicked(int position);
}
