package netgear.support.com.support_sdk.interfaces;

/** A product chosen in a product list. */
public interface Sp_ListItemClick {
    void onProductClick(int position, String registrationID, String serialNumber, String productName);
}
