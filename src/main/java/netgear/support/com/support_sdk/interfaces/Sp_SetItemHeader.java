package netgear.support.com.support_sdk.interfaces;

/** A row of the registered product list: a header or a product. */
public interface Sp_SetItemHeader {
    int getItemType();
}
