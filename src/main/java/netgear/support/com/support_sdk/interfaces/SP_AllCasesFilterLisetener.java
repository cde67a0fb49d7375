package netgear.support.com.support_sdk.interfaces;

import java.util.List;

/** The products chosen in the cases filter. */
public interface SP_AllCasesFilterLisetener {
    void getSelectedProductId(List<String> productIds);
}
