/*
 * Supplies a named header entry for a list through the item-header interface.
 */
package netgear.support.com.support_sdk.beans;

import netgear.support.com.support_sdk.interfaces.Sp_SetItemHeader;

public class Sp_ProductListHeader implements Sp_SetItemHeader {
    public String headerName;

    public String getHeaderName() {
        return this.headerName;
    }

    @Override
    public int getItemType() {
        // Returns 1 for every instance, whatever headerName holds.
        return 1;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }
}
